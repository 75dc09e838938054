/*
 * Shows one of two fragments in a shared container, a nearby-PK list or a match-search page, and
 * switches between them from a tab bar. initViews looks up both fragments by tag and adds new ones
 * only when the PK fragment is missing, then shows page 0. Tab selections call showPage and
 * retitle the toolbar that setToolbar stored.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.fragment.FindPkFragment;
import com.ralveria.android.fragment.FindPkSearchFragment;

public class FindPkActivity extends BaseActivity {

    MyTabView tabView;
    Toolbar toolbar;
    BaseFragment fmPk;
    BaseFragment fmPkSearch;

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_find_pk);
    }

    @Override
    protected void initViews() {

        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setCallback(new MyTabView.Callback() {
            @Override
            public void onSelect(int pos) {
                showPage(pos);
                toolbar.setTitle(pos == 0 ? "附近PK" : "匹配搜索");
            }
        });

        // Fragments restored after recreation are found again by tag, so the pair is created and
        // added only on a fresh start and never doubled.
        fmPk = (BaseFragment) getSupportFragmentManager().findFragmentByTag("pk");
        fmPkSearch = (BaseFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (fmPk == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container
                    , fmPk = new FindPkFragment(), "pk").add(R.id.container
                    , fmPkSearch = new FindPkSearchFragment(), "search").commit();
        }

        showPage(0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolBar) {

        toolbar = toolBar;
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Page 0 shows the PK list with the right-push animations; any other value shows the search
     * page with the left-push ones. Both fragments stay added and only their visibility changes.
     */
    private void showPage(int pageNum) {
        if (pageNum == 0) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
                    .show(fmPk).hide(fmPkSearch).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                    .show(fmPkSearch).hide(fmPk).commit();
        }
    }

}
