/*
 * Shows one member's standing in a club (activity, points, absences, remaining play count and
 * balance) and shows or hides management entries according to a status code from the launching
 * intent. initViews reads the club, the member and the status from the extras, binds the entry
 * views into ViewType and hides entries for that status. Each onResume then requests fresh member
 * detail, and onApiResult redraws it through showMyInfo. Clicks open sub-screens, several of them
 * for a result, and onActivityResult writes their returned nickname, play count or balance into
 * myInfo and the matching text views. Leaving by back or by the menu hands the current club and
 * member back to the caller.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.create.CreateQiuHuiActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberListActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_ManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.shenqing.ShenQingListActivity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.entity.UserInfoQH;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class QH_SetManagerActivity extends BaseActivity {

    SimpleDraweeView draweeUserAvatar;

    ImageView ivGender;
    ImageView ivPosition;

    TextView tvUserName;
    TextView tvQunNickname;

    TextView tvCanyu1;
    TextView tvCanyu2;
    TextView tvHuoyue1;
    TextView tvHuoyue2;
    TextView tvJifen1;
    TextView tvJifen2;
    TextView tvZongjifen1;
    TextView tvZongjifen2;
    TextView tvQueqin;
    TextView tvShengyuDaqiuCishu;
    TextView tvShengyuJine;

    TextView tvShenqing;  //申请列表
    TableRow trShenqing;
    View cutShenqingList;

    TextView tvHuiyuanGuanli; //会员管理
    TextView tvHuiyuanXinxiGuanli;  //会员信息管理
    TextView tvCaiwuGuanli;  //财务管理

    View cutHuiyuanGuanli;
    View cutHuiyuanXinxiGuanli;
    View cutCaiwuGuanli;

    /**
     * Read from the extras "qiuhui" and "my". onResume dereferences both, so the launching intent
     * must carry them.
     */
    QiuHuiEntity qiuHuiEntity;
    UserInfoQH myInfo;
    /**
     * Stays 0 when the intent has no extras. It is 10 when the extras lack the key. Neither value
     * matches a case in setViewByHuiyuanStatus.
     */
    int huiyuan_status;

    //举报弹窗
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is closed before the switch, so it also closes for an id that matches no
            // case.
            PopupUtil.hideBottomPop();
            switch (v.getId()) {
                case R.id.btn_jubao_mingan:
                    ToastUtil.showToast("举报 ： 敏感信息");
                    break;
                case R.id.btn_jubao_qizha:
                    ToastUtil.showToast("举报 ： 欺诈信息");
                    break;
                case R.id.btn_jubao_seqing:
                    ToastUtil.showToast("举报 ： 色情信息");
                    break;
                case R.id.btn_jubao_feifa:
                    ToastUtil.showToast("举报 ： 非法信息");
                    break;
            }
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_qh_set_manager);
    }


    @Override
    protected void onResume() {
        // This runs on every return to the foreground, including after each sub-screen. Member
        // detail is therefore fetched again each time, and the reply is handled in onApiResult.
        super.onResume();

        //更新会员信息
        QiuHuiApi.huiyuan_detail(myInfo.getUser_id(), qiuHuiEntity.getId(), this);
    }

    @Override
    protected void initViews() {

        draweeUserAvatar = (SimpleDraweeView) findViewById(R.id.drawee_user_avatar);
        ivGender = (ImageView) findViewById(R.id.image_gender);
        ivPosition = (ImageView) findViewById(R.id.image_position);

        tvUserName = (TextView) findViewById(R.id.text_user_name);
        tvQunNickname = (TextView) findViewById(R.id.text_qun_nickname);
        tvCanyu1 = (TextView) findViewById(R.id.text_canyu1);
        tvCanyu2 = (TextView) findViewById(R.id.text_canyu2);
        tvHuoyue1 = (TextView) findViewById(R.id.text_huoyue1);
        tvHuoyue2 = (TextView) findViewById(R.id.text_huoyue2);
        tvJifen1 = (TextView) findViewById(R.id.text_jifen1);
        tvJifen2 = (TextView) findViewById(R.id.text_jifen2);
        tvZongjifen1 = (TextView) findViewById(R.id.text_zongjifen1);
        tvZongjifen2 = (TextView) findViewById(R.id.text_zongjifen2);
        tvQueqin = (TextView) findViewById(R.id.text_queqin);

        tvShengyuDaqiuCishu = (TextView) findViewById(R.id.text_shengyu_daqiu);
        tvShengyuJine = (TextView) findViewById(R.id.text_shengyu_jine);

        tvShenqing = (TextView) findViewById(R.id.text_apply_list);
        trShenqing = (TableRow) findViewById(R.id.tr_apply_list);
        cutShenqingList = findViewById(R.id.cut_apply_list);

        tvHuiyuanGuanli = (TextView) findViewById(R.id.text_manager_huiyuan);
        tvHuiyuanXinxiGuanli = (TextView) findViewById(R.id.text_manager_huiyuan_info);
        tvCaiwuGuanli = (TextView) findViewById(R.id.text_caiwu_manager);

        cutHuiyuanGuanli = findViewById(R.id.cut_manager_huiyuan);
        cutHuiyuanXinxiGuanli = findViewById(R.id.cut_manager_huiyuan_info);
        cutCaiwuGuanli = findViewById(R.id.cut_caiwu_manager);

        // The views are stored in the shared enum constants so hide() can take entries by name.
        // This binding must happen before setViewByHuiyuanStatus runs.
        ViewType.HuiYuan.v1 = tvHuiyuanGuanli;
        ViewType.HuiYuan.v2 = cutHuiyuanGuanli;

        ViewType.HuiYuanInfo.v1 = tvHuiyuanXinxiGuanli;
        ViewType.HuiYuanInfo.v2 = cutHuiyuanXinxiGuanli;

        ViewType.ShenqingList.v1 = trShenqing;
        ViewType.ShenqingList.v2= cutShenqingList;

        ViewType.Caiwu.v1 = tvCaiwuGuanli;
        ViewType.Caiwu.v2 = cutCaiwuGuanli;

        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            // A missing key gives 10, which matches no case, so every entry stays visible.
            huiyuan_status = b.getInt("huiyuan_status",10);

            qiuHuiEntity = b.getParcelable("qiuhui");
            myInfo = b.getParcelable("my");

            // Runs only when extras exist. Without extras, every entry keeps its layout
            // visibility.
            setViewByHuiyuanStatus();
        }
    }

    private void setViewByHuiyuanStatus(){
        // Only 2 to 5 change anything. For example, status 3 hides the finance entry and sets the
        // position icon, while 4 only sets the icon. Any other value leaves the layout as it is.
        switch (huiyuan_status) {
            case 2:

                // Hides all four entries. INVISIBLE keeps the icon's space in the layout, whereas
                // the entries use GONE and release theirs.
                hide(ViewType.HuiYuan,ViewType.HuiYuanInfo,ViewType.ShenqingList,ViewType.Caiwu);
                ivPosition.setVisibility(View.INVISIBLE);
                break;
            case 3:

                hide(ViewType.Caiwu);
                ivPosition.setImageResource(R.drawable.icon_guanliyuan);
                break;
            case 4:
                ivPosition.setImageResource(R.drawable.icon_fuhuizhang);
                break;
            case 5:

                // An empty varargs call loops zero times, so status 5 keeps every entry and only
                // changes the icon.
                hide();
                ivPosition.setImageResource(R.drawable.icon_huizhang);
                break;
        }
    }
    /**
     * Each entry is hidden together with its divider. Every constant passed in must already have
     * v1 and v2 set, or the call fails on null.
     */
    private void hide( ViewType ...hideViews){
        for(ViewType vType : hideViews){
            vType.v1.setVisibility(View.GONE);
            vType.v2.setVisibility(View.GONE);
        }
    }

    /**
     * A null member leaves all views as they were. This path runs only after a detail reply parses
     * successfully.
     */
    private void showMyInfo(UserInfoQH info) {
        if (info != null) {

            FrescoData.fillDraweeView(draweeUserAvatar, info.getUser_avatar());
            // Any gender other than "男", including a missing one, shows the female icon.
            ivGender.setImageResource("男".equals(info.getUser_gender()) ? R.drawable.icon_user_male : R.drawable.icon_user_female);
            tvUserName.setText(info.getUser_nickname());
            // Both null and an empty nickname display 未设置.
            tvQunNickname.setText(info.getNickname() != null && !info.getNickname().isEmpty() ? info.getNickname() : "未设置");
            // Counts and ranks get unit text around them. For example, 12 participations ranked
            // 3rd show as "12次" and "第3名".
            tvCanyu1.setText(info.getCanyu_cishu() + "次");
            tvCanyu2.setText("第" + info.getCanyu_paiming() + "名");
            // Prefixing "" makes the argument a String. An int passed directly would select
            // setText(int), which treats the value as a string resource id.
            tvHuoyue1.setText("" + info.getHuoyue_du());
            tvHuoyue2.setText("第" + info.getHuoyue_paiming() + "名");
            tvJifen1.setText("" + info.getSaiji_jifen());
            tvJifen2.setText("第" + info.getSaiji_paiming() + "名");
            tvZongjifen1.setText("" + info.getZong_jifen());
            tvZongjifen2.setText("第" + info.getZong_paiming() + "名");
            tvQueqin.setText("" + info.getQueqin());

            tvShengyuDaqiuCishu.setText(info.getShengyu_cishu() + "次");
            tvShengyuJine.setText(info.getShengyu_jine() + "元");

        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The request codes passed to goResult (101, 201, 301, 401) must match the branches in
     * onActivityResult. Entries opened with go() return nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tr_qun_nickname:
                Bundle bunNickname = new Bundle();
                bunNickname.putString("user_id", myInfo.getUser_id());
                // The club id here comes from myInfo, not from qiuHuiEntity.
                bunNickname.putString("qiuhui_id", myInfo.getQiuhui_id());
                bunNickname.putString("old_nickname", myInfo.getNickname());

                goResult(201, QH_SetQun_NicknameActivity.class, bunNickname);
                break;

            case R.id.tr_buy_card:
                // When no club is known, the sub-screen is started with a null bundle instead of
                // an empty one.
                Bundle bunBuyCard = null;
                if (qiuHuiEntity != null) {
                    bunBuyCard = new Bundle();
                    bunBuyCard.putParcelable("qiuhui", qiuHuiEntity);
                }

                goResult(301, QH_BuyCardActivity.class, bunBuyCard);
                break;

            case R.id.tr_recharge:
                Bundle bunRecharge = null;
                if (qiuHuiEntity != null) {
                    bunRecharge = new Bundle();
                    bunRecharge.putParcelable("qiuhui", qiuHuiEntity);
                }
                goResult(401, QH_RechargeActivity.class, bunRecharge);
                break;

            case R.id.text_manager_huiyuan:
                Bundle bunMember = new Bundle();
                bunMember.putInt("operate", 1);
                bunMember.putInt("huiyuan_status", huiyuan_status);

                // Unlike the card and finance branches, this one does not check qiuHuiEntity for
                // null.
                bunMember.putString("qiuhuiID", qiuHuiEntity.getId());
                go(QH_MemberListActivity.class, bunMember);
                break;

            case R.id.tr_apply_list:

                Bundle bunAppliList = new Bundle();
                bunAppliList.putString("qiuhuiID", qiuHuiEntity.getId());
                go(ShenQingListActivity.class, bunAppliList);
                break;

            case R.id.text_manager_huiyuan_info:
                //编辑球会信息
                Bundle bunEdit = new Bundle();
                bunEdit.putString("qiuhui_id", qiuHuiEntity.getId());
                go(CreateQiuHuiActivity.class, bunEdit);
                break;

            case R.id.text_caiwu_manager:
                Bundle bunCaiwu = null;
                if (qiuHuiEntity != null) {
                    bunCaiwu = new Bundle();
                    bunCaiwu.putParcelable("qiuhui", qiuHuiEntity);
                    bunCaiwu.putInt("huiyuan_status", huiyuan_status);

                }
                goResult(101, QH_Caiwu_ManagerActivity.class, bunCaiwu);
                break;

            // Exit is refused in this order: club head (status 5), then unused play count, then
            // positive balance. Only then does a confirmation dialog appear. Because nothing
            // follows the switch, break and return end the method alike here.
            case R.id.btn_exit_union:
                //退出球会
                //如果是会长, 不允许退出球会
                if (huiyuan_status == 5) {
                    ToastUtil.showToast("您是会长，不能退出球会。");
                    break;
                }

                if (myInfo.getShengyu_cishu() > 0) {
                    ToastUtil.showToast("您在本球会尚有未使用的次卡，不能退出。");
                    return;
                }

                if (myInfo.getShengyu_jine() > 0) {
                    ToastUtil.showToast("您在本球会尚有未消费的金额，不能退出。");
                    return;
                }


                DialogUtil.showDialogStyle2(this, "退出球会", "您确定要退出" + qiuHuiEntity.getTitle(), "取消", "退出", new DialogUtil.IDialog1Callback() {
                    @Override
                    public void onRight() {
                        // The leave request sends status -1 with the id from CouheApplication's
                        // user info, not from myInfo. The screen closes only when onApiResult
                        // later sees api 305.
                        QiuHuiApi.status(qiuHuiEntity.getId(), CouheApplication.getUserInfo().getId(), -1, QH_SetManagerActivity.this);
                    }
                });

                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results change nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 101) {

                // The whole club object is replaced. A result without the extra would set it to
                // null.
                qiuHuiEntity = data.getParcelableExtra("qiuhui");

            } else if (requestCode == 201) {
                String qunNickname = data.getStringExtra("new_nickname");
                myInfo.setNickname(qunNickname);
                tvQunNickname.setText(qunNickname);
            } else if (requestCode == 301) {
                // Missing extras default to 0, so an incomplete result zeroes both remaining
                // values.
                int cardCishu = data.getIntExtra("card_cishu", 0);
                double qiuhuiJine = data.getDoubleExtra("qiuhui_jine", 0);
                myInfo.setShengyu_cishu(cardCishu);//剩余次数
                myInfo.setShengyu_jine(qiuhuiJine);//现金

                // A double concatenates with a decimal, so a balance of 50 shows as "50.0元".
                tvShengyuJine.setText(qiuhuiJine + "元");
                tvShengyuDaqiuCishu.setText(cardCishu + "次");
            }else if(requestCode == 401){
                //充值
                double shengyuJine = data.getDoubleExtra("shengyu_jine", 0);

                // Only the balance changes. The remaining play count from the recharge is not
                // updated here.
                myInfo.setShengyu_jine(shengyuJine);
                tvShengyuJine.setText(shengyuJine + "元");


            }
        }
    }


    @Override
    public int onApiResult(int api, String json) {

        // Only when the base class reports 200 does any branch run. This method returns 0 on every
        // path.
        if (super.onApiResult(api, json) == 200) {

            if (api == 310) {
                //更新会员信息
                Class<UserInfoQH> userInfoClass = UserInfoQH.class;
                String detail = JsonUtil.getNodeJson(json, "detail");
                // myInfo is replaced and redrawn only when parsing yields a member.
                UserInfoQH parsedInfo = JsonUtil.getObj(userInfoClass, detail);
                // A reply that fails to parse keeps the previous myInfo and leaves the displayed
                // values unchanged.
                if (parsedInfo != null) {
                    myInfo = parsedInfo;
                    showMyInfo(myInfo);
                }
            } else if (api == 305) {
                finishAnim();
            }
        }
        return 0;
    }

    /**
     * Each constant pairs an entry (v1) with its divider (v2) so both are hidden together. Enum
     * constants are process-wide, so v1/v2 hold the views of whichever instance of this screen ran
     * initViews last, until that instance is destroyed. hide() needs both set and non-null.
     */
    enum ViewType {
        HuiYuan,//会员管理
        HuiYuanInfo,//会员信息管理
        ShenqingList,//申请列表
        Caiwu;//财务管理

        View v1;
        View v2;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only constants still holding this instance's views are cleared. If a newer instance has
        // already rebound them in its initViews, its views stay in place.
        for (ViewType vType : ViewType.values()) {
            if (vType.v1 == tvHuiyuanGuanli || vType.v1 == tvHuiyuanXinxiGuanli
                    || vType.v1 == trShenqing || vType.v1 == tvCaiwuGuanli) {
                vType.v1 = null;
                vType.v2 = null;
            }
        }
    }

    @Override
    protected void onBackKey() {
        doFinish();
    }

    @Override
    protected void onMenuReturn() {

        doFinish();
    }

    /**
     * The caller receives qiuHuiEntity and myInfo as they stand after any refreshes and sub-screen
     * results, so it sees the latest club and member state.
     */
    private void doFinish(){
        Intent intent = new Intent();
        intent.putExtra("qiuhui",qiuHuiEntity);
        intent.putExtra("my",myInfo);

        finishResultAnim(intent);
    }
}
