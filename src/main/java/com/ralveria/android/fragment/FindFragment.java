/*
 * Builds the find tab: a toolbar whose city menu item opens a city picker, and four entries that
 * each start a different find activity. The picker is started with request code 100. Its result
 * arrives in onActivityResult, which stores the chosen name in Config.curCity and sends
 * UserApi.city. The 602 reply then refreshes the menu title from that shared value, so
 * Config.curCity changes before the server confirms, while the toolbar shows it only after
 * success.
 */
package com.ralveria.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.Config;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.SelectCity2Activity;
import com.ralveria.android.activity.find.FindHuoDongActivity;
import com.ralveria.android.activity.find.FindQiuGuanActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuYouActivity;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

public class FindFragment extends BaseFragment {

    static String city = "";

    Toolbar toolbar;

    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_find;
    }

    @Override
    protected void initViews(View onCreateView) {

        toolbar = (Toolbar) onCreateView.findViewById(R.id.toolbar);
        toolbar.setTitle("发现");

        toolbar.inflateMenu(R.menu.menu_main_find);
        // At view creation the menu title mirrors the shared Config.curCity.
        toolbar.getMenu().findItem(R.id.action_select_city).setTitle(Config.curCity);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_select_city) {
                    // Request code 100 must match the case handled in onActivityResult.
                    goResult(100, SelectCity2Activity.class, null);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });

        onCreateView.findViewById(R.id.text_huodong).setOnClickListener(onClickListener);
        onCreateView.findViewById(R.id.text_qiuhui).setOnClickListener(onClickListener);
        onCreateView.findViewById(R.id.text_qiuguan).setOnClickListener(onClickListener);
        onCreateView.findViewById(R.id.text_qiuyou).setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View v) {
        // Each of the four text views registered in initViews maps to one activity; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.text_huodong:
                go(FindHuoDongActivity.class);
                break;
            case R.id.text_qiuhui:
                go(FindQiuHuiActivity.class);
                break;
            case R.id.text_qiuguan:
                go(FindQiuGuanActivity.class);
                break;
            case R.id.text_qiuyou:
                go(FindQiuYouActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    // The picker returns a PLCity under the key "city"; its id is a string that is
                    // parsed to int for the request, so it must be numeric.
                    PLCity plCity = (PLCity) data.getParcelableExtra("city");
                    plCity.getCityId();
                    Config.curCity = plCity.getCityName();
                    // The progress dialog is shown before the request, and the reply is handled as
                    // api 602.
                    DialogUtil.showProgressDialog(getActivity());
                    UserApi.city(Integer.parseInt(plCity.getCityId()), plCity.getCityName(), this);
                    break;
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {

        // Only when the base handler returns 200 does 602 show the toast and refresh the title.
        if (super.onApiResult(api, json) == 200) {
            switch (api) {
                case 602:
                    ToastUtil.showToast("设置城市成功");
                    toolbar.getMenu().findItem(R.id.action_select_city).setTitle(Config.curCity);
                    break;
            }
        }

        return 0;
    }
}
