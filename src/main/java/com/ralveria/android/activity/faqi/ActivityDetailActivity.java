/*
 * Shows a challenge's detail screen, with its bottom buttons and toolbar menu chosen by
 * yuezhanFlag. The flag is assigned in setContentView and read by both initViews and setMenuId, so
 * it must be set before either runs. A value of -1, or anything outside 0 to 2, matches no branch,
 * so the layout's own visibility and the inherited menuId stay as they are. Menu items either
 * route to other screens or open a confirm dialog tagged with the chosen action's index.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.DialogUtil;

/**
 * 约战详情页面，根据报名状态显示不同的按钮和菜单
 *
 * @className ActivityDetailActivity
 */
public class ActivityDetailActivity extends BaseActivity {
    private int yuezhanFlag = -1; //0:未报名，1:已报名，2:自己发起的约战
    private View appliedButtonsView;//已报名时显示的按钮组
    private View notApplyButtonsView;//未报名时显示的按钮组


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        yuezhanFlag = 2;//用于测试的假数据
        setContentView(R.layout.activity_activity_detail);
    }

    @Override
    protected void initViews() {
        appliedButtonsView = findViewById(R.id.ll_yuezhan_state_applied);
        notApplyButtonsView = findViewById(R.id.ll_yuezhan_state_not_apply);
        // Flag 0 shows only the not-applied buttons and flag 1 only the applied buttons. Flag 2
        // hides both groups, so the organiser's screen offers its actions through the menu.
        if (yuezhanFlag == 0) {//未报名
            appliedButtonsView.setVisibility(View.GONE);
            notApplyButtonsView.setVisibility(View.VISIBLE);
        } else if (yuezhanFlag == 1) {//已报名
            appliedButtonsView.setVisibility(View.VISIBLE);
            notApplyButtonsView.setVisibility(View.GONE);
        } else if (yuezhanFlag == 2) {//自己发起的约战
            appliedButtonsView.setVisibility(View.GONE);
            notApplyButtonsView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The apply button is the only id handled here; any other clicked view falls through
            // the switch with no effect.
            case R.id.btn_yuezhan_detail_apply:
                go(YuezhanPayActivity.class);
                break;

        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        // Flag 0 leaves menuId untouched, so the applied menu and the manager menu appear only for
        // flags 1 and 2.
        if (yuezhanFlag == 0) {//未报名进入页面，不显示菜单
        } else if (yuezhanFlag == 1) {//已报名进入页面
            menuId = R.menu.menu_yuezhan_detail_applied;
        } else if (yuezhanFlag == 2) { //自己发起的约战
            menuId = R.menu.menu_yuezhan_detail_manager;
        }
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_complain://投诉
                go(YuezhanComplainActivity.class);
                break;
            case R.id.action_stop_apply://停止报名
                // The second argument tells the dialog callback which action was confirmed: 1 for
                // stopping sign-ups and 2 for cancelling the activity.
                showDialog("停止报名后，其他人将无法报名", 1);
                break;
            case R.id.action_next:
                go(ActivityDetailActivity.class);
                break;
            case R.id.action_kick_out:
                go(KickMemberActivity.class);
                break;
            case R.id.action_activity_cancel://取消活动
                showDialog("取消活动", 2);
                break;
        }
    }

    /**
     * index is final so the anonymous callback can still read it when the user presses confirm,
     * which happens after showDialog has returned.
     */
    private void showDialog(String message,final int index) {
        DialogUtil.showConfirmAndCancelDialog(
                ActivityDetailActivity.this, message, new DialogUtil.PositiveButtonCallback() {
                    @Override
                    public void onPositiveButtonClick() {
                        // 点击确定按钮之后要做什么
                        switch (index){//根据传入的标识确定是取消活动还是停止报名
                            case 1://停止报名
                                break;
                            case 2://取消活动
                                break;
                        }
                    }
                });
    }

}
