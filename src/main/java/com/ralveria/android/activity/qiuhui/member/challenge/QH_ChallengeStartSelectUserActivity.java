/*
 * Completes a challenge by choosing its players and then creating it on the server. initViews
 * reads the entity passed under "tiaozhan_entity", puts the logged-in user in the first challenger
 * slot, and hides the second slot on each side for the "单打" type. Tapping a slot opens
 * QH_MemberListActivity with a request code for that slot and the ids already taken, and
 * onActivityResult writes the returned user into the slot. The menu action checks the required
 * slots, logs the user in through UmUtils, posts a feed, stores the feed id on the entity and
 * calls TiaoZhanApi.create, whose code-1109 reply finishes the screen with a result.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberListActivity;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.TiaoZhanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.UmUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

import java.util.ArrayList;

/**
 * 球会挑战赛发起新建挑战赛
 */
public class QH_ChallengeStartSelectUserActivity extends BaseActivity {

    /**
     * Avatar views for two challenger and two defender slots; the first challenger view is filled
     * from the current user in initViews and has no request code of its own.
     */
    SimpleDraweeView draweeTZ1;
    SimpleDraweeView draweeTZ2;
    SimpleDraweeView draweeSF1;
    SimpleDraweeView draweeSF2;

    /**
     * These request codes tell onActivityResult which slot a member-list result belongs to.
     */
    protected static final int RC_TIAOZHAN_2 = 12;
    protected static final int RC_SHOUFANG_1 = 21;
    protected static final int RC_SHOUFANG_2 = 22;

    String qiuhuiID;

    TiaoZhanEntity entity;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__challenge_start_select_user);
    }

    @Override
    protected void initViews() {
        draweeTZ1 = (SimpleDraweeView) findViewById(R.id.drawee_user_tiaozhan_1);
        draweeTZ2 = (SimpleDraweeView) findViewById(R.id.drawee_user_tiaozhan_2);
        draweeSF1 = (SimpleDraweeView) findViewById(R.id.drawee_user_shoufang_1);
        draweeSF2 = (SimpleDraweeView) findViewById(R.id.drawee_user_shoufang_2);

        // Expects the launching intent to carry the entity; the club id it holds is reused for
        // every member-list request.
        entity = getIntent().getExtras().getParcelable("tiaozhan_entity");
        qiuhuiID = entity.getQiuhui_id();
        UserInfo my = CouheApplication.getUserInfo();
        if (my != null) {
            entity.setTiaozhan_1(my.getId());
            entity.setTiaozhan_1_name(my.getNickname());
            FrescoData.fillDraweeView(draweeTZ1, my.getAvatar());
            // Singles needs one player per side, so the second slots are hidden and the menu
            // action does not check them; this hiding runs only when the current user info is
            // present.
            if (entity.getType().equals("单打")) {
                draweeTZ2.setVisibility(View.GONE);
                draweeSF2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Stays 0 when the view id matches none of the three slots.
        int rcCode = 0;
        switch (view.getId()) {
            case R.id.drawee_user_tiaozhan_2:
                rcCode = RC_TIAOZHAN_2;
                break;
            case R.id.drawee_user_shoufang_1:
                rcCode = RC_SHOUFANG_1;
                break;
            case R.id.drawee_user_shoufang_2:
                rcCode = RC_SHOUFANG_2;
                break;
        }
        // Collects each non-empty id already assigned, including the current user's, and sends it
        // as "selected_ids" along with "operate" 2. For example, when only the first challenger is
        // set, the list holds one id.
        ArrayList<String> uids = new ArrayList<>();
        if (entity.getTiaozhan_1() != null && !entity.getTiaozhan_1().isEmpty()) {
            uids.add(entity.getTiaozhan_1());
        }
        if (entity.getTiaozhan_2() != null && !entity.getTiaozhan_2().isEmpty()) {
            uids.add(entity.getTiaozhan_2());
        }
        if (entity.getShoufang_1() != null && !entity.getShoufang_1().isEmpty()) {
            uids.add(entity.getShoufang_1());
        }
        if (entity.getShoufang_2() != null && !entity.getShoufang_2().isEmpty()) {
            uids.add(entity.getShoufang_2());
        }
        Bundle bundle = new Bundle();
        bundle.putInt("operate", 2);
        bundle.putString("qiuhuiID", qiuhuiID);
        bundle.putStringArrayList("selected_ids", uids);
        goResult(rcCode, QH_MemberListActivity.class, bundle);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_challenge_start;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // For "单打" only the first defender is required; otherwise the second challenger and both
        // defenders must be set. The first missing slot stops the flow with a toast.
        if (entity.getType().equals("单打")) {
            String shou1 = entity.getShoufang_1();
            if (shou1 == null || shou1.isEmpty()) {
                ToastUtil.showToast("请选择被挑战方人员");
                return;
            }
        } else {
            String tiao2 = entity.getTiaozhan_2();
            String shou1 = entity.getShoufang_1();
            String shou2 = entity.getShoufang_2();
            if (tiao2 == null || tiao2.isEmpty()) {
                ToastUtil.showToast("请选择挑战方人员");
                return;
            }
            if (shou1 == null || shou1.isEmpty()) {
                ToastUtil.showToast("请选择被挑战方人员");
                return;
            }
            if (shou2 == null || shou2.isEmpty()) {
                ToastUtil.showToast("请选择被挑战方人员");
                return;
            }
        }
        // The feed text is the challenger name, a fixed phrase and the current time in whole
        // seconds; integer division drops the milliseconds, so 12345 ms gives 12.
        final String feedText = entity.getTiaozhan_1_name() + "发起挑战" + System.currentTimeMillis() / 1000;
        final UserInfo myInfo = CouheApplication.getUserInfo();
        // Login needs an id and a nickname; without them the method fails at once, before any
        // progress dialog is shown.
        if (myInfo != null && myInfo.getId() != null && myInfo.getNickname() != null) {
            // The dialog stays up through login and posting; each failure path below hides it, and
            // the success path does not hide it here.
            DialogUtil.showProgressDialog(this);
            UmUtils.login(this, myInfo.getId(), myInfo.getNickname(), myInfo.getAvatar(), new LoginListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(int i, CommUser commUser) {
                    // A null user means the login failed, so the feed is never posted.
                    if (commUser == null) {
                        DialogUtil.hideProgressDialog();
                        ToastUtil.showToast("发起挑战赛失败");
                        return;
                    }
                    UmUtils.postFeed(feedText, new Listeners.SimpleFetchListener<FeedItemResponse>() {
                        @Override
                        public void onComplete(FeedItemResponse feedItemResponse) {
                            // Treats a handled error response, or a result that is missing or has
                            // an empty id, as failure.
                            if (NetworkUtils.handleResponseAll(feedItemResponse) || feedItemResponse.result == null
                                    || feedItemResponse.result.id == null || feedItemResponse.result.id.isEmpty()) {
                                DialogUtil.hideProgressDialog();
                                ToastUtil.showToast("发起挑战赛失败");
                                return;
                            }
                            String feedid = feedItemResponse.result.id;
                            // The feed id links the challenge to the post; create replies through
                            // onApiResult with code 1109.
                            entity.setFeed_id(feedid);
                            TiaoZhanApi.create(entity, QH_ChallengeStartSelectUserActivity.this);
                        }
                    });
                }
            });
        } else ToastUtil.showToast("发起挑战赛失败");
    }

    @Override
    public int onApiResult(int r, String result) {
        // Acts only when the base class returns 200; this method returns 0 in every case.
        if (super.onApiResult(r, result) == 200)
            switch (r) {
                case 1109://挑战赛创建完成
                    finishResultAnim(null);
                    break;
            }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request 55 finishes this screen with a result; the slot codes below are handled
            // separately.
            if (requestCode == 55) {//结束
                finishResultAnim(null);
            }
            if (data != null) {
                // The member list returns the picked user under "user_entity"; its user id (not
                // its id field) goes into the matching slot along with the nickname, and the
                // avatar is shown in that slot's view.
                UserInfo userInfo = data.getParcelableExtra("user_entity");
                switch (requestCode) {
                    case RC_TIAOZHAN_2://人员选择完成
                        entity.setTiaozhan_2(userInfo.getUser_id());
                        entity.setTiaozhan_2_name(userInfo.getNickname());
                        FrescoData.fillDraweeView(draweeTZ2, userInfo.getAvatar());
                        break;
                    case RC_SHOUFANG_1://人员选择完成
                        entity.setShoufang_1(userInfo.getUser_id());
                        entity.setShoufang_1_name(userInfo.getNickname());
                        FrescoData.fillDraweeView(draweeSF1, userInfo.getAvatar());
                        break;
                    case RC_SHOUFANG_2://人员选择完成
                        entity.setShoufang_2(userInfo.getUser_id());
                        entity.setShoufang_2_name(userInfo.getNickname());
                        FrescoData.fillDraweeView(draweeSF2, userInfo.getAvatar());
                        break;
                }
            }
        }
    }

}
