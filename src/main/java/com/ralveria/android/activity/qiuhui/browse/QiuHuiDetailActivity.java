/*
 * Shows one club's detail page. initViews binds the views and, when the launching intent has
 * extras, requests the detail for the "qiuhuiID" extra. The reply reaches onApiResult as code 303,
 * which parses the nested "detail" JSON into the club, leader, members, venues, membership status
 * and "my" record, and then show() fills the views. huiyuan_status steers both show() and onClick,
 * and the join, management and activity screens feed back through code 306 and onActivityResult.
 * Leaving returns the current club to the caller as the activity result.
 */
package com.ralveria.android.activity.qiuhui.browse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.activity.qiuhui.member.challenge.QH_ChallengeActivity;
import com.ralveria.android.activity.qiuhui.member.huodong.QH_HuoDongActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberListActivity;
import com.ralveria.android.activity.qiuhui.member.message_board.QH_MessageBoardActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.entity.UserInfoQH;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.PhoneUtil;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;
import com.ralveria.android.wsqoption.WsqManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.TopicItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

import java.util.ArrayList;

public class QiuHuiDetailActivity extends BaseActivity {

    Toolbar toolbar;
    LayoutInflater inflater;

    CollapsingToolbarLayout collapsingToolbar;
    /**
     * show() sets their visibility from huiyuan_status. tableInfoTip is the expand row, and
     * tableInfo is the block that row folds away when the status is above 1.
     */
    TableLayout tableInfo, tableInfoTip, tableMore;
    LinearLayout layQiuGuan;//所属球馆列表
    TextView tvQiuGuan, tvQgLevel;//所属球馆名和级别
    TextView tvQiuhuiId, tvHdNum, tvHuizhang, tvHuiyuanNum, tvLinkQQ, tvLinkWX, tvFee, tvLevel, tvSocial, tvTese, tvIntro, tvMianze, tvJoinManager, tvInfoTip;
    SimpleDraweeView draweeUnionBg, draweeUnionAvatar, draweeLeaderAvatar;

    /**
     * Null until the first 303 result is parsed. show() returns early while it is null, and most
     * onClick cases dereference it, so they need the detail loaded first.
     */
    QiuHuiEntity qiuhuiEntity;
    UserInfo huiZhangEntity;
    /**
     * Parsed from the "my" node. It is passed to the management screen as a parcelable and
     * replaced by the copy that screen returns.
     */
    UserInfoQH my;
    /**
     * Both lists are assigned only by the 303 parse, and show() iterates both, so show() must not
     * run before that parse.
     */
    ArrayList<UserInfo> huiyuanList;
    ArrayList<QiuGuanEntity> qiuguanList;

    /**
     * Taken from "huiyuan.totalRow", so it can exceed huiyuanList.size(). The count shows the
     * total, while at most four avatars are drawn.
     */
    int huiyuanNum = 0;
    /**
     * Replaced by the parsed "huiyuan_status". In show() and onClick, a value above 1 selects the
     * management path, and 1 or less selects the join path.
     */
    int huiyuan_status = 10;

    /**
     * True while the folded info table is expanded. show() resets it to false on the management
     * path, and the tip row toggles it.
     */
    boolean isShowInfo = false;

    /**
     * Four avatar slots, filled in initViews from ids named drawee_member_01 to drawee_member_04.
     */
    SimpleDraweeView[] draweeHuiyuan = new SimpleDraweeView[4];

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qiu_hui_detail);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        layQiuGuan = (LinearLayout) findViewById(R.id.layout_common_venue);
        tableInfo = (TableLayout) findViewById(R.id.table_qiuhui_info);
        tableInfoTip = (TableLayout) findViewById(R.id.table_qiuhui_info_tip);
        tableMore = (TableLayout) findViewById(R.id.table_qiuhui_more);
        draweeLeaderAvatar = (SimpleDraweeView) findViewById(R.id.drawee_leader_avatar);
        draweeUnionAvatar = (SimpleDraweeView) findViewById(R.id.drawee_union_avatar);
        draweeUnionBg = (SimpleDraweeView) findViewById(R.id.drawee_union_bg);
        tvQiuGuan = (TextView) findViewById(R.id.text_qiuguan_name);
        tvQgLevel = (TextView) findViewById(R.id.text_qiuguan_level);
        tvQiuhuiId = (TextView) findViewById(R.id.text_qiuhui_id);
        tvHdNum = (TextView) findViewById(R.id.text_hd_num);
        tvHuizhang = (TextView) findViewById(R.id.text_huizhang);
        tvHuiyuanNum = (TextView) findViewById(R.id.text_huiyuan_num);
        tvLinkQQ = (TextView) findViewById(R.id.text_link_way_qq);
        tvLinkWX = (TextView) findViewById(R.id.text_link_way_wx);
        tvFee = (TextView) findViewById(R.id.text_average_fee);
        tvLevel = (TextView) findViewById(R.id.text_level_request);
        tvSocial = (TextView) findViewById(R.id.text_social_category);
        tvTese = (TextView) findViewById(R.id.text_union_trait);
        tvIntro = (TextView) findViewById(R.id.text_detail_intro);
        tvMianze = (TextView) findViewById(R.id.text_disclaimer);
        tvJoinManager = (TextView) findViewById(R.id.text_apply_set_manager);
        tvInfoTip = (TextView) findViewById(R.id.text_info_tip);
        // Ids are resolved by resource name, so i = 0 looks up "drawee_member_01" and i = 3 looks
        // up "drawee_member_04".
        for (int i = 0; i < 4; i++) {
            int id = getResources().getIdentifier("drawee_member_0" + (i + 1), "id", getPackageName());
            draweeHuiyuan[i] = (SimpleDraweeView) findViewById(id);
        }

        // The progress dialog is shown before the detail request. The club id is also kept in
        // mQiuhuiID for later reloads and for the message board.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            DialogUtil.showProgressDialog(this);
            mQiuhuiID = extra.getString("qiuhuiID");
            QiuHuiApi.detail(mQiuhuiID, this);
        } else {
            ToastUtil.showToast("无此球会");
        }

    }

    /**
     * Copies the parsed club, leader, venue and member data into the views. It runs after every
     * 303 result, so it must give the same screen when called again on a page that is already
     * filled.
     */
    private void show() {
        if (qiuhuiEntity == null) {
            return;
        }

        if (huiZhangEntity != null) {
            FrescoData.fillDraweeView(draweeLeaderAvatar, huiZhangEntity.getAvatar());
        }

        FrescoData.fillDraweeView(draweeUnionAvatar, qiuhuiEntity.getImg());
        FrescoData.fillDraweeView(draweeUnionBg, qiuhuiEntity.getImg_l());
        tvQiuGuan.setText(qiuhuiEntity.getTitle());
        collapsingToolbar.setTitle(qiuhuiEntity.getTitle());
        tvQgLevel.setText("LV" + qiuhuiEntity.getLevel());

        // The string resource has {hd_current} and {hd_all} placeholders. With 3 current and 20
        // cumulative activities, they become 3 and 20.
        tvHdNum.setText(getResources().getString(R.string.qiu_hui_member_hd_number)
                .replace("{hd_current}", "" + qiuhuiEntity.getHuodong())
                .replace("{hd_all}", "" + qiuhuiEntity.getHuodong_leiji()));

        tvQiuhuiId.setText(qiuhuiEntity.getId());
        if (huiZhangEntity != null) {
            tvHuizhang.setText(huiZhangEntity.getNickname());
        }

        tvHuiyuanNum.setText("" + huiyuanNum);
        // A price of "AA" is shown as it is, and any other value gets a unit suffix, so "50"
        // becomes "50元/次".
        tvFee.setText(qiuhuiEntity.getPrice().equals("AA") ? "AA" : qiuhuiEntity.getPrice() + "元/次");
        tvLevel.setText(qiuhuiEntity.getUser_level());
        tvSocial.setText(qiuhuiEntity.getShejiao_tags());
        tvTese.setText(qiuhuiEntity.getTese_tags());
        tvIntro.setText(qiuhuiEntity.getJieshao());
        tvMianze.setText(qiuhuiEntity.getMianze());

        //为球馆名称添加点击事件
        layQiuGuan.removeAllViews();
        // Each venue becomes a clickable row that opens BrowseQiuGuanActivity with its id. The
        // earlier removeAllViews keeps rows from doubling when show() runs again after a reload.
        for (int i = 0; i < qiuguanList.size(); i++) {
            final QiuGuanEntity item = qiuguanList.get(i);
            TextView tvQiuGuan = (TextView) inflater.inflate(R.layout.item_list_browse_qiu_hui, layQiuGuan, false);
            tvQiuGuan.setText(item.getTitle());
            tvQiuGuan.setClickable(true);
            tvQiuGuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qiuguanID", item.getId());
                    go(BrowseQiuGuanActivity.class, bundle);
                }
            });
            layQiuGuan.addView(tvQiuGuan);

            //添加分割线
            if (i < qiuguanList.size() - 1) {
                View cutlLine = inflater.inflate(R.layout.cut_line_horizontal, layQiuGuan, false);
                layQiuGuan.addView(cutlLine);
            }
        }

        //联系方式
        String qq = qiuhuiEntity.getQq_id();
        String wx = qiuhuiEntity.getWeixin_qr();
        // show() only ever sets the QQ text and only ever reveals the QR image, so on a redraw
        // neither is undone when the new value is empty.
        if (qq != null && !qq.isEmpty())
            tvLinkQQ.setText("QQ群  " + qq);
        if (wx != null && !wx.isEmpty()) {
            findViewById(R.id.text_wx_unset).setVisibility(View.GONE);
            findViewById(R.id.image_wx_qrcode).setVisibility(View.VISIBLE);
        }

        //填充成员头像
        int showHeadCount = huiyuanList.size() <= 4 ? huiyuanList.size() : 4;
        for (int i = 0; i < showHeadCount; i++) {
            UserInfo item = huiyuanList.get(i);
            draweeHuiyuan[i].setVisibility(View.VISIBLE);
            FrescoData.fillDraweeView(draweeHuiyuan[i], item.getAvatar());
        }

        // On the management path the info table folds behind the expand row and the extra table
        // appears. On the join path the info table is always open and both other tables are
        // hidden.
        if (huiyuan_status > 1) {
            tvJoinManager.setText("设置管理");
            tableInfo.setVisibility(View.GONE);
            isShowInfo = false;
            tvInfoTip.setText("展开");
            tableMore.setVisibility(View.VISIBLE);
            tableInfoTip.setVisibility(View.VISIBLE);
        } else {
            tvJoinManager.setText("加入");
            tableInfo.setVisibility(View.VISIBLE);
            tableMore.setVisibility(View.GONE);
            tableInfoTip.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the toolbar transparent and installs it as the action bar with the up arrow enabled.
     */
    @Override
    protected void setToolbar(Toolbar mToolbar) {
        this.toolbar = mToolbar;
        mToolbar.setBackgroundResource(R.color.transparent);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Routes every clickable view on the page and in the leader popup by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the status along so the member list can work from the same membership level
            // as this page.
            case R.id.tr_member: //会员信息点击事件
                Bundle bunMember = new Bundle();
                bunMember.putInt("huiyuan_status", huiyuan_status);
                bunMember.putString("qiuhuiID", qiuhuiEntity.getId());
                go(QH_MemberListActivity.class, bunMember);
                break;
            case R.id.tr_qiuhui_info_tip: //球会信息展开点击事件
                // Flips the flag first, so the first tap after show() expands the table and labels
                // the row "收起".
                isShowInfo = !isShowInfo;
                if (isShowInfo) {
                    tvInfoTip.setText("收起");
                    tableInfo.setVisibility(View.VISIBLE);
                } else {
                    tvInfoTip.setText("展开");
                    tableInfo.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_wx: //微信群
                if (qiuhuiEntity.getWeixin_qr() == null || qiuhuiEntity.getWeixin_qr().isEmpty()) {
                    ToastUtil.showToast("该球会没有建立微信群");
                } else {
                    go(QH_WeChatGroupActivity.class);
                }
                break;
            case R.id.tr_qiu_hui_activity: //球会活动
                Bundle bunQhActs = new Bundle();
                bunQhActs.putString("qiuhuiIntro", qiuhuiEntity.getHuodong_jieshao());
                bunQhActs.putString("qiuhuiID", qiuhuiEntity.getId());
                bunQhActs.putInt("huiyuan_status", huiyuan_status);
                // Request code 102 is matched in onActivityResult, which stores the returned
                // activity intro on qiuhuiEntity.
                goResult(102, QH_HuoDongActivity.class, bunQhActs);
                break;
            case R.id.tr_qiu_hui_challenge: //球会挑战赛
                Bundle bunChallenge = new Bundle();
                bunChallenge.putString("qiuhuiID", qiuhuiEntity.getId());
                bunChallenge.putInt("huiyuan_status", huiyuan_status);
                go(QH_ChallengeActivity.class, bunChallenge);
                break;
            case R.id.text_leave_words: //留言板
                boolean test = false;
                if (test) {
                    ToastUtil.showToast("功能完善中...");
                    Bundle bunLeaveWords = new Bundle();
                    bunLeaveWords.putString("qiuhui_id", qiuhuiEntity.getId());
                    go(LeaveWordsActivity.class, bunLeaveWords);
                } else {
                    goMessageBoard();
                }
                break;
            case R.id.text_apply_set_manager: //申请加入/设置管理
                // Management opens with request code 101, and every return from it reloads the
                // detail. Otherwise a quanxian value of "2" stops the join with a toast, and any
                // other value sends a join request that comes back as code 306.
                if (huiyuan_status > 1) {
                    Bundle bunSetManager = new Bundle();
                    bunSetManager.putInt("huiyuan_status", huiyuan_status);
                    bunSetManager.putParcelable("my", my);
                    bunSetManager.putParcelable("qiuhui", qiuhuiEntity);
                    goResult(101, QH_SetManagerActivity.class, bunSetManager);
                } else {
                    LogUtil.e("权限------> " + qiuhuiEntity.getQuanxian());
                    if (qiuhuiEntity.getQuanxian().equals("2")) {
                        ToastUtil.showToast("该球会拒绝陌生人加入");
                        return;
                    }
                    DialogUtil.showProgressDialog(this);
                    QiuHuiApi.shenqing(qiuhuiEntity.getId(), this);
                }
                break;
            case R.id.btn_hz_phone: //领队号码
                // The popup holds the cancel, phone and SMS items handled below, and each of them
                // closes the popup.
                View popView = View.inflate(this, R.layout.pop_browse_qiu_hui, null);
                PopupUtil.showBottomPop(this, popView);
                break;
            case R.id.text_cancel: //取消领队号码
                PopupUtil.hideBottomPop();
                break;
            case R.id.text_phone: //打电话
                // Calling and texting use the leader's mobile number only when a leader was
                // parsed, but the popup closes in either case.
                if (huiZhangEntity != null)
                    PhoneUtil.takePhoneCall(this, huiZhangEntity.getMobile(), true);//调用拨号程序
                PopupUtil.hideBottomPop();
                break;
            case R.id.text_sms: //发短信
                if (huiZhangEntity != null)
                    PhoneUtil.sendSms(this, huiZhangEntity.getMobile());
                PopupUtil.hideBottomPop();
                break;
        }
    }

    @Override
    protected void setMenuId() {

    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        super.onMenuItemClick(item);
    }

    /**
     * Acts only when the base class reports 200 for the response, and it always returns 0.
     */
    @Override
    public int onApiResult(int code, String str) {
        if (super.onApiResult(code, str) == 200) {
            if (code == 303) {
                // The reply nests its data under "detail". Members come from detail.huiyuan, with
                // the array in "list" and the total in "totalRow", and venues, leader, club and
                // "my" are siblings under detail.
                String detailStr = JsonUtil.getNodeJson(str, "detail");
                String qiuguanStr = JsonUtil.getNodeJson(detailStr, "qiuguans");
                String huiyuanStr = JsonUtil.getNodeJson(detailStr, "huiyuan");
                String huiyuanListStr = JsonUtil.getNodeJson(huiyuanStr, "list");
                String huizhangStr = JsonUtil.getNodeJson(detailStr, "huizhang");
                String qiuhuiStr = JsonUtil.getNodeJson(detailStr, "qiuhui");
                String relStr = JsonUtil.getNodeJson(detailStr, "my");
                huiyuanNum = JsonUtil.getNodeInt(huiyuanStr, "totalRow");
                qiuhuiEntity = JsonUtil.getObj(QiuHuiEntity.class, qiuhuiStr);
                huiZhangEntity = JsonUtil.getObj(UserInfo.class, huizhangStr);
                huiyuanList = JsonUtil.getArr(UserInfo.class, huiyuanListStr);
                qiuguanList = JsonUtil.getArr(QiuGuanEntity.class, qiuguanStr);
                huiyuan_status = JsonUtil.getNodeInt(detailStr, "huiyuan_status");
                my = JsonUtil.getObj(UserInfoQH.class, relStr);
                mQiuhuiTopicId = JsonUtil.getNodeJson(qiuhuiStr, "qiuhui_topic");

                // An empty "qiuhui_topic" falls back to DEFAULT_TOPIC_ID. After a successful
                // parse, goMessageBoard therefore always has a topic id to fetch.
                if (Tools.isNullString(mQiuhuiTopicId)) {
                    mQiuhuiTopicId = DEFAULT_TOPIC_ID;
                }

                // show() runs after every field is assigned, because it reads the lists, the
                // leader and the status together.
                show();
            }

            // 申请加入或管理员加入
            if (code == 306) {
                // A quanxian of "1" means the request awaits approval, and "0" means the join was
                // immediate, so the detail is fetched again and the next 303 result redraws the
                // page. Any other value shows nothing.
                if (qiuhuiEntity.getQuanxian().equals("1")) {
                    ToastUtil.showToast("加入申请已发送。");
                } else if (qiuhuiEntity.getQuanxian().equals("0")) {
                    ToastUtil.showToast("您成功已加入" + qiuhuiEntity.getTitle());
                    //刷新界面
                    QiuHuiApi.detail(qiuhuiEntity.getId(), this);
                }
            }
        }

        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the management screen, a left club too, reloads the detail and redraws.
        if (requestCode == 101) QiuHuiApi.detail(mQiuhuiID, this);
        // Results other than RESULT_OK change no fields here, apart from the reload that 101
        // already started.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Request 101 returns from the management screen with the updated qiuhui and my.
                // Request 102 returns only the new activity intro, which reaches the caller
                // through doFinish.
                if (requestCode == 101) {
                    // These values hold only until the reload started above is parsed, when the
                    // 303 branch replaces qiuhuiEntity and my again.
                    qiuhuiEntity = data.getParcelableExtra("qiuhui");
                    my = data.getParcelableExtra("my");
                } else if (requestCode == 102) {
                    String hdIntro = data.getStringExtra("huodong_intro");
                    qiuhuiEntity.setHuodong_jieshao(hdIntro);
                }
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
     * Both the back key and the toolbar return end here. The result carries whatever qiuhuiEntity
     * holds at that moment, including any activity intro edited on the activity screen.
     */
    private void doFinish() {
        Intent intent = new Intent();
        intent.putExtra("qiuhui", qiuhuiEntity);
        finishResultAnim(intent);
    }

    private Topic mQiuhuiTopic;
    /**
     * Filled by the 303 parse from the club's "qiuhui_topic" node, or defaulted, and read by
     * goMessageBoard.
     */
    private String mQiuhuiTopicId;
    private String mQiuhuiID;
    private final String DEFAULT_TOPIC_ID = "565810597019c934081897b0";

    private void getQiuhuiTopic() {
        WsqManager.getInstance().getmComSDK().fetchTopicWithId(mQiuhuiID, new Listeners.FetchListener<TopicItemResponse>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(TopicItemResponse topicItemResponse) {
                if (!NetworkUtils.handleResponseAll(topicItemResponse)) {
                    mQiuhuiTopic = topicItemResponse.result;
                }
            }
        });
    }

    /**
     * With messageTest false, this checks for a topic id and then fetches that topic before
     * opening the message board.
     */
    private void goMessageBoard() {
        boolean messageTest = false; //跳转社区时使用

        if (messageTest) {
            WsqManager.getInstance().getmComSDK().openCommunity(this);
        } else {
            // The guard and the fetch both use mQiuhuiTopicId, which the detail parse fills or
            // defaults.
            if (Tools.isNullString(mQiuhuiTopicId)) {
                ToastUtil.showToast(this, "该球会没有留言板");
            } else {
                // The progress dialog is shown on start and hidden on completion.
                // handleResponseAll returning true means the fetch failed, so only a false result
                // stores the topic and opens the board with the topic and the club id.
                WsqManager.getInstance().getmComSDK().fetchTopicWithId(mQiuhuiTopicId, new Listeners.FetchListener<TopicItemResponse>() {

                    @Override
                    public void onStart() {
                        DialogUtil.showProgressDialog(QiuHuiDetailActivity.this);
                    }

                    @Override
                    public void onComplete(TopicItemResponse topicItemResponse) {
                        DialogUtil.hideProgressDialog();
                        if (NetworkUtils.handleResponseAll(topicItemResponse)) {
                            ToastUtil.showToast(QiuHuiDetailActivity.this, "进入留言板失败，请稍后再试");
                        } else {
                            mQiuhuiTopic = topicItemResponse.result;
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("topic", mQiuhuiTopic);
                            bundle.putString("qiuhui_id", mQiuhuiID);
                            go(QH_MessageBoardActivity.class, bundle);
                        }
                    }
                });
            }
        }
    }
}
