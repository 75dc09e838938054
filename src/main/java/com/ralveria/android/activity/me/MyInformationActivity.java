/*
 * Shows one user's profile, loaded from the server, and lets the viewer invite or remove that user
 * as a friend, open a private chat, or, on their own profile, edit and share it. initViews reads
 * the target user id from the intent extras, decides whether the profile is the viewer's own, and
 * wires the listeners. Every onResume requests the detail again, and onApiResult routes each
 * response by its request code: 601 fills the screen, 1000 confirms an invite and 1007 confirms a
 * removal. Whether a friend was removed is handed back to the caller as the "delete_friend" result
 * extra when the screen is left by the home button or the back key.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.customView.NoScrollListView;
import com.ralveria.android.dialog.ConfirmDialog;
import com.ralveria.android.entity.FriendEntity;
import com.ralveria.android.entity.Qiuhui2;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.ApiUtil;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.im.provider.FriendsListProvider;
import com.ralveria.android.share.OnlineUtils;
import com.ralveria.android.share.SharePopupWindow;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 个人信息 可以添加好友,自己的信息会有编辑按钮
 */ 

public class MyInformationActivity extends BaseActivity
{

    /**
     * Label TextViews for the friend action and private chat; the text of tv_add_friend switches
     * between add and delete according to isFriend.
     */
    TextView tv_add_friend,tv_send_private_message;
    TextView tvUserName, tvAddress;
    SimpleDraweeView head;
    String userId;
    String avatar;
    UserInfo userInfo;
    /**
     * True when the requested id equals the logged-in user's id; it hides the friend and chat
     * buttons and enables the edit/share menu.
     */
    private boolean isMe = false;
    View accountInfoView, birthdayView, hobbyView, signView, playTimeView, skillView,
            activityTimeView, absentTimeView, activitiesRateView, activityGradeView, activitiesView
            , successActivityTimeView, partySuccessRateView, otherGradeView;
    TextView manageEffectView, activityAtmoView, skillLevelView;
    LayoutInflater inflater;

    NoScrollListView clubInManageList;
    /**
     * Set from the "isFromConversation" extra, so that the chat button can return to the chat the
     * user came from instead of opening a new one.
     */
    private boolean isFromConversation = false;
    /**
     * Mirrors whether FriendsListProvider held an entry for userId at the last showUserInfo or
     * delete result; it decides whether tapping tv_add_friend invites or asks for confirmation to
     * delete.
     */
    private boolean isFriend = false;
    /**
     * Becomes true only after a successful delete (code 1007) and is reported to the caller as the
     * "delete_friend" result.
     */
    private boolean isDelete = false;

    @Override
    protected void setContentView(Bundle savedInstanceState)
    {
        // Calls the framework's int overload, not this Bundle overload, so there is no recursion.
        setContentView(R.layout.activity_my_information);
    }

    @Override
    protected void initViews()
    {
        DialogUtil.showProgressDialog(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null)
        {
            userId = bundle.getString("userID");
            isFromConversation = bundle.getBoolean("isFromConversation", false);
            // Comparing with the logged-in user's id is what separates the own-profile view from a
            // stranger's view.
            if (userId.equals(CouheApplication.getUserInfo().getId()))
            {
                isMe = true;
                // On the own profile the whole button row is hidden, and no listeners are attached
                // below.
                findViewById(R.id.ll_personal_info_buttons).setVisibility(View.GONE);
            }
        }

        head = (SimpleDraweeView) findViewById(R.id.sdv_personal_head);
        tvUserName = (TextView) findViewById(R.id.tv_personal_name);
        tvAddress = (TextView) findViewById(R.id.tv_personal_location);

        tv_send_private_message = (TextView) findViewById(R.id.tv_send_private_message);
        tv_add_friend = (TextView) findViewById(R.id.tv_add_friend);
        if (!isMe)
        {
            tv_add_friend.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("user_id", userId);
                    // When not yet a friend, an invite is sent as request 1000; when already a
                    // friend, removal goes through a confirmation dialog first.
                    if (!isFriend)
                    {
                        HttpUtil.get(1000, ApiUtil.makeUrl("friend/invite", map), MyInformationActivity.this);
                    }
                    else
                    {
                        showDialog();
                    }
                }
            });

            tv_send_private_message.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Finishing returns to the conversation this screen was opened from, which
                    // avoids stacking a second chat on top of it.
                    if (isFromConversation)
                    {
                        finish();
                    }
                    else
                    {
                        // userInfo stays null until the 601 response arrives, so a tap before the
                        // load finishes does nothing.
                        String user_id = userInfo == null ? null : userInfo.getId();
                        if (RongIM.getInstance() != null && !TextUtils.isEmpty(user_id))
                        {
                            RongIM.getInstance().startPrivateChat(context, user_id, userInfo.getNickname
                                    ());
                        }
                    }
                }
            });
        }

        accountInfoView = findViewById(R.id.in_personal_account_info);
        birthdayView = findViewById(R.id.in_personal_birthday);
        hobbyView = findViewById(R.id.in_personal_hobby);
        signView = findViewById(R.id.in_personal_sign);
        playTimeView = findViewById(R.id.in_personal_playtime);
        skillView = findViewById(R.id.in_personal_skill);
        activityTimeView = findViewById(R.id.in_personal_activity_times);
        activitiesRateView = findViewById(R.id.in_personal_activity_rate);
        absentTimeView = findViewById(R.id.in_personal_absent_times);
        activityGradeView = findViewById(R.id.in_personal_activity_grade);
        activitiesView = findViewById(R.id.in_personal_activity_activeness);
        successActivityTimeView = findViewById(R.id.in_personal_successactivitytimes);
        partySuccessRateView = findViewById(R.id.in_personal_partysuccessrate);
        otherGradeView = findViewById(R.id.in_personal_othergrade);

        manageEffectView = (TextView) findViewById(R.id.tv_personal_info_manageseffect);
        activityAtmoView = (TextView) findViewById(R.id.tv_personal_info_activityatmo);
        skillLevelView = (TextView) findViewById(R.id.tv_personal_info_skilllevel);

        ((TextView) accountInfoView.findViewById(R.id.tv_personal_info_key)).setText("用户ID");
        ((TextView) birthdayView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_birthday);
        ((TextView) hobbyView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_hobby);
        ((TextView) signView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_sign);
        ((TextView) playTimeView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_playtime);
        ((TextView) skillView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_skill);
        // The skill row reuses the row layout's extra "other" TextView as a link that opens
        // SkillRuleActivity.
        TextView skillRuleView = (TextView) skillView.findViewById(R.id.tv_personal_info_other);
        skillRuleView.setVisibility(View.VISIBLE);
        skillRuleView.setText("规则说明");
        skillRuleView.setTextColor(getResources().getColor(R.color.primary_color));
        skillRuleView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                go(SkillRuleActivity.class);
            }
        });
        ((TextView) activityTimeView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_activitytimes);
        ((TextView) activitiesRateView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_activityrank);
        ((TextView) absentTimeView.findViewById(R.id.tv_personal_info_key)).setText(R.string.personal_info_absenttimes);
        ((TextView) activityGradeView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_activitygrade);
        ((TextView) activitiesView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_activeness);
        ((TextView) successActivityTimeView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_successactivitytimes);
        ((TextView) partySuccessRateView.findViewById(R.id.tv_personal_info_key)).setText(R.string
                .personal_info_clubsuccessrate);
        ((TextView) otherGradeView.findViewById(R.id.tv_personal_info_key)).setText(R.string.personal_info_othergrade);


    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Asking again on each resume means edits made in PersonalEditActivity show up on return;
        // onApiResult treats request code 601 as this detail response.
        UserApi.detail(userId, this);
    }

    @Override
    protected void setToolbar(Toolbar toolbar)
    {
        // The title depends on isMe, so it is only right if initViews has already run.
        if (isMe)
        {
            toolbar.setTitle(R.string.personal_info_title);
        }
        else
        {
            toolbar.setTitle("用户信息");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v)
    {
    }


    @Override
    protected void setMenuId()
    {
        // Only the own profile gets the edit/share menu; for other users menuId keeps whatever
        // value the base class set.
        if (isMe)
            this.menuId = R.menu.menu_my_information;
    }
    @Override
    protected void onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_personal_edit:
                Bundle b = new Bundle();
                // The loaded UserInfo is passed on as a Parcelable, so edit opens with the current
                // values; before the 601 response it is null.
                b.putParcelable("userInfo", userInfo);
                go(PersonalEditActivity.class, b);
                break;
            case R.id.action_personal_share:
                share(tvUserName);
                break;
            // Same result as the back key in onKeyDown: the caller learns through "delete_friend"
            // whether a friend was removed here.
            case android.R.id.home:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("delete_friend",isDelete);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public int onApiResult(int what, String resultJson)
    {
        // The base class handles the response first, and only a status of 200 gets to the
        // request-code branches below.
        int api = super.onApiResult(what, resultJson);
        if (api == 200)
        {
            if (what == 601)
            {
                // The user object is read from the "detail" node of the response and then drawn at
                // once.
                userInfo = JsonUtil.getObj(UserInfo.class, JsonUtil.getNodeJson(resultJson, "detail"));
                showUserInfo();
            }
            else if (1000==what)
            {
                Log.i("xin",resultJson);
                ToastUtil.showToast("好友请求已发送");
                // The invited user is added to the local friends list at once, but isFriend and
                // the button text are not changed until the next showUserInfo, for example on the
                // next resume.
                FriendsListProvider.getInstance().addFriendEntity(userInfo);
            }else if (1007==what)
            {
                // Removing the local entry, clearing isFriend and resetting the label keeps the
                // button consistent without another detail request.
                FriendsListProvider.getInstance().removeFriendEntity(userId);
                isFriend=false;
                isDelete = true;
                tv_add_friend.setText(R.string.text_add_friend);
            }
        }
        // Always returns 0, whatever the status or request code.
        return 0;
    }

    private void showUserInfo()
    {
        if (userInfo != null)
        {
            // The avatar URL is also kept in the avatar field as it is drawn.
            FrescoData.fillDraweeView(this.head, (this.avatar = userInfo.getAvatar()));
            this.tvUserName.setText(userInfo.getNickname());
            // The address is region and city joined by three spaces, for example "A" and "B" give
            // "A   B".
            this.tvAddress.setText(userInfo.getRegion() + "   " + userInfo.getCity());
            // Only a gender equal to that exact literal gets icon_user_male; any other value gets
            // icon_user_female.
            this.setIcon(tvUserName, userInfo.getGender().equals("男") ? R.drawable.icon_user_male :
                    R.drawable.icon_user_female);
            // The three score lines are label, four spaces, value and a fixed suffix. In the rows
            // below, the hobby value drops one trailing comma, so "a,b," shows as "a,b" and "a,,"
            // shows as "a,".
            manageEffectView.setText(getResources().getString(R.string.personal_info_manageseffect) + "    " + userInfo.getZuzhi_xiaoguo() + "分");
            activityAtmoView.setText(getResources().getString(R.string.personal_info_activityatmo) + "    " + userInfo.getHuodong_fenwei() + "分");
            skillLevelView.setText(getResources().getString(R.string.personal_info_skilllevel) + "    " + userInfo.getJineng_shuiping() + "分");
            ((TextView) accountInfoView.findViewById(R.id.tv_personal_info_value)).setText(userInfo.getId());
            ((TextView) birthdayView.findViewById(R.id.tv_personal_info_value)).setText(TimeUtil.convertDate4
                    (userInfo.getBirth()));
            ((TextView) hobbyView.findViewById(R.id.tv_personal_info_value)).setText(userInfo.getShejiao_pianhao()
                    .endsWith(",") ? userInfo.getShejiao_pianhao().substring(0,
                    userInfo.getShejiao_pianhao().length() - 1) : userInfo.getShejiao_pianhao());
            ((TextView) signView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getSignature());
            ((TextView) playTimeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getQiuling() + "年");
            ((TextView) skillView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getJineng_shuiping() + "级");
            ((TextView) activityTimeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo.getHuodong_cishu() + "次");
            ((TextView) activitiesRateView.findViewById(R.id.tv_personal_info_value)).setText
                    (userInfo.getChuqin_lv());
            ((TextView) absentTimeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo.getQueqin_cishu() + "次");
            ((TextView) activityGradeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getHuodong_pingfen());
            ((TextView) activitiesView.findViewById(R.id.tv_personal_info_value)).setText(userInfo.getHuoyue_du());
            ((TextView) successActivityTimeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getZuzhi_huodong() + "次");
            ((TextView) partySuccessRateView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getZuzhi_chenggonglv());
            ((TextView) otherGradeView.findViewById(R.id.tv_personal_info_value)).setText(userInfo
                    .getQiuyou_pingfen() + "分");
            // The inflater is stored in a field because manageClubAdapter.getView uses it; it must
            // be set before the adapter is attached.
            inflater = getLayoutInflater();
            clubInManageList = (NoScrollListView) findViewById(R.id.nslv_manage_club);
            // A new adapter is built on each load, replacing the list from the previous resume.
            clubInManageList.setAdapter(new manageClubAdapter(userInfo.getQiuhuis()));
            // Friend state comes from the local FriendsListProvider cache, not from the detail
            // response.
            FriendEntity entity = FriendsListProvider.getInstance().getFriendEntity(userId);
            if (entity!=null)
            {
                tv_add_friend.setText(R.string.text_delete_friend);
                isFriend=true;
            }else
            {
                tv_add_friend.setText(R.string.text_add_friend);
                isFriend=false;
            }
        }
    }

    private void setIcon(TextView text, int res_id)
    {
        // Chooses the getDrawable overload that fits the running API level; the two-argument form
        // only exists from Lollipop on.
        Drawable drawable = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? getResources()
                .getDrawable(res_id) : getResources().getDrawable(res_id, null);
        // setCompoundDrawables draws nothing useful without bounds, so they are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The gender icon sits to the right of the name text.
        text.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean flag=false;
    	// Back is consumed here so that the "delete_friend" result is always set before finishing;
    	// every other key goes to the superclass.
    	if (keyCode== KeyEvent.KEYCODE_BACK)
    	{
			Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("delete_friend",isDelete);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
            flag=true;
		}else
		{
			flag=super.onKeyDown(keyCode, event);
		}
    	
    	return flag;
    }

    /**
     * Lists the user's Qiuhui2 entries, each with its title, image and a badge chosen from the
     * user's status in it.
     */
    private class manageClubAdapter extends BaseAdapter
    {

        ArrayList<Qiuhui2> data;

        manageClubAdapter(ArrayList<Qiuhui2> data)
        {
            this.data = data;
        }

        @Override
        public int getCount()
        {
            // The size comes straight from the list given to the constructor, so a null list from
            // getQiuhuis fails here.
            return data.size();
        }

        @Override
        public Object getItem(int position)
        {
            // No item object or stable id is exposed; rows are built only by position in getView.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            Qiuhui2 qiuHui = data.get(position);
            // A new row is inflated on every call and convertView is never reused.
            View view = inflater.inflate(R.layout.layout_manageclub_element, parent, false);
            TextView clubNameView = (TextView) view.findViewById(R.id.tv_manageclub_name);
            ImageView ivUserIcon = (ImageView) view.findViewById(R.id.image_user_icon);
            SimpleDraweeView head = (SimpleDraweeView) view.findViewById(R.id.iv_club_head);
            clubNameView.setText(qiuHui.getTitle());
            FrescoData.fillDraweeView(head, qiuHui.getImg());
            // Statuses 5, 4 and 3 each pick their own badge drawable; any other status takes the
            // final -1 branch.
            ivUserIcon.setImageResource(qiuHui.getUser_status() == 5 ? R.drawable.icon_huizhang :
                    (qiuHui.getUser_status() == 4 ? R.drawable.icon_fuhuizhang : (qiuHui
                            .getUser_status() == 3 ? R.drawable.icon_guanliyuan : -1)));
            return view;
        }
    }

    /**
     * Created lazily by showDialog and then reused for every later delete confirmation.
     */
    private ConfirmDialog confirmDialog;

    private void showDialog()
    {
        // Building the dialog and its callback only once stops a second listener from being
        // attached on repeated taps.
        if (confirmDialog == null)
        {
            confirmDialog = new ConfirmDialog(MyInformationActivity.this, R.style.dialog);
            confirmDialog.setOnInfoCallback(new ConfirmDialog.InfoCallback()
            {
                @Override
                public void onComplete()
                {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("user_id", userId);
                    // Confirming sends request 1007, and onApiResult updates the local state only
                    // after a 200 reply.
                    HttpUtil.get(1007, ApiUtil.makeUrl("friend/delete",
                            map), MyInformationActivity.this);
                }

                @Override
                public void onCancel()
                {
                }

                @Override
                public void onError(String err_msg)
                {
                }
            });
        }
        confirmDialog.show();
    }
    
    /**
     * Built on the first share and reused afterwards, so its content is fixed from that first
     * call.
     */
    private SharePopupWindow share;
    
    private void share(View parent)
	{
		// Share content is set up only once, when the window is created.
		if(share==null)
		{
	    	share =new SharePopupWindow(this,parent, false);
	    	// The share URL is an online configuration value read under the key "information".
	    	String url = OnlineUtils.getOnlineValue(this,"information");
	    	String title = "我在凑合，与你约球";
			
			// The description is the logged-in user's avatar, not the viewed user's; null becomes
			// an empty string.
			String desc = CouheApplication.getUserInfo().getAvatar();
			desc=desc==null?"":desc;
	    	share.initShareContent(url, title, desc, false, false);
		}
		share.show();
	}

}
