/*
 * Shows one of two fragments in a shared container, a nearby-activity list or a match-search page,
 * and swaps between them from a tab bar. initViews looks both fragments up by tag and creates and
 * adds them only when the list fragment is missing, then shows page 0. Each tab selection calls
 * showPage and retitles the toolbar through the field that setToolbar stores.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.fragment.FindHuoDongFragment;
import com.ralveria.android.fragment.FindHuoDongSearchFragment;

public class FindHuoDongActivity extends BaseActivity {

    Toolbar toolbar;
    MyTabView tabView;
    BaseFragment fmHuodong;
    BaseFragment fmSearch;

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_find_huo_dong);
    }

    @Override
    protected void initViews() {

        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setCallback(new MyTabView.Callback() {
            @Override
            public void onSelect(int pos) {
                showPage(pos);
                // Any position other than 0 counts as the search tab, here and in showPage.
                toolbar.setTitle(pos == 0 ? "附近活动" : "匹配搜索");
            }
        });

        // After the activity is recreated, the fragment manager restores fragments under their
        // tags, so looking them up first keeps a second pair from being stacked in the container.
        fmHuodong = (BaseFragment) getSupportFragmentManager().findFragmentByTag("huodong");
        fmSearch = (BaseFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (fmHuodong == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fmHuodong = new FindHuoDongFragment(), "huodong")
                    .add(R.id.container, fmSearch = new FindHuoDongSearchFragment(), "search")
                    .commit();
        }
        showPage(0);

    }

    @Override
    protected void setToolbar(Toolbar toolBar) {

        toolbar = toolBar;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    /** 切换显示某一页
     * @param pageNum 0 :附近活动页 ; 1： 匹配搜索页
     */
    private void showPage(int pageNum) {

        // Both fragments stay added and only their visibility changes, so each keeps its own view
        // state. Page 0 slides in with the right-push animations and any other value with the
        // left-push ones.
        if (pageNum == 0) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
                    .hide(fmSearch).show(fmHuodong).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                    .hide(fmHuodong).show(fmSearch).commit();

        }
    }

}
