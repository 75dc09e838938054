/*
 * Shows the user's account summary and links to related screens. Each onResume calls
 * AccountApi.my. onApiResult parses the detail node into accountUser and shows its cash amount.
 * Tapping the sum row passes accountUser on to AccountSumActivity, and the club-fee row opens
 * MyClubSumActivity. The menu item opens a bottom popup whose tagged views go through one shared
 * listener.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.entity.AccountUser;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.PopupUtil;

public class MyAccountActivity extends BaseActivity {

    AccountUser accountUser;
    TextView accountSum;
    TextView clubFee;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_my_account);
    }

    @Override
    protected void initViews() {
        // isFirst returns false, so the views are always looked up here and the redirect branch is
        // not taken.
        if (isFirst()) {
            go(SetTradePasswordActivity.class);
        } else {
            accountSum = (TextView) findViewById(R.id.tv_account_sum);
            clubFee = (TextView) findViewById(R.id.tv_club_fee);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, so the amount refreshes after returning from a child screen.
        AccountApi.my(this);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.rl_account_sum:
                // Before the first response is handled, accountUser is still null and null is what
                // gets passed.
                bundle.putParcelable("my_account", accountUser);
                go(AccountSumActivity.class, bundle);
                break;

            case R.id.rl_club_fee:
                go(MyClubSumActivity.class);
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.me_account);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                View popView = PopupUtil.createBottomView(this, true,
                        "账号明细");
                // Only the views tagged 0 and -1 get the listener here; tag -1 falls to the
                // default case, so tapping it just hides the popup.
                popView.findViewWithTag(0).setOnClickListener(listener);
                popView.findViewWithTag(-1).setOnClickListener(listener);
                PopupUtil.showBottomPop(this, popView);
                break;
            default:
                break;
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PopupUtil.hideBottomPop();
            // The tag is read through toString, so it works whether the tag is stored as an
            // Integer or a String.
            int tag = Integer.parseInt(v.getTag().toString());
            switch (tag) {
                case 0:
                    go(AccountDetailActivity.class);
                    break;

                case 1:
                    go(SetTradePasswordActivity.class);
                    break;

                case 2:
                    go(FindTradePasswordActivity.class);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public int onApiResult(int api, String json) {
        // Acts only when the base class returns 200 and the api code is 802. For a cash_amount of
        // 12.5 the label reads ￥12.5. The method returns 0 in every case.
        if (super.onApiResult(api, json) == 200) {
            if (api == 802) {
                String detail = JsonUtil.getNodeJson(json, "detail");
                accountUser = JsonUtil.getObj(AccountUser.class, detail);
                accountSum.setText("￥" + accountUser.getCash_amount());
            }
        }
        return 0;
    }

    private boolean isFirst() {
        return false;
    }
}
