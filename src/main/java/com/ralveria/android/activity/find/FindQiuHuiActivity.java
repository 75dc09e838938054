/*
 * Hosts two fragments in one container and switches between them with a tab view:
 * FindQiuHuiFragment on tab 0, FindQiuHuiSearchFragment on the other tab. initViews reuses
 * fragments found by tag or adds new ones, then shows tab 0. Each tab selection calls showPage and
 * retitles the toolbar, and the menu opens CreateQiuHuiActivity.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.create.CreateQiuHuiActivity;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.fragment.FindQiuHuiFragment;
import com.ralveria.android.fragment.FindQiuHuiSearchFragment;

public class FindQiuHuiActivity extends BaseActivity {
    MyTabView tabView;
    BaseFragment fmQiuhui;
    BaseFragment fmSearch;
    Toolbar toolbar;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_qiu_hui);
    }

    @Override
    protected void initViews() {
        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setCallback(new MyTabView.Callback() {
            @Override
            public void onSelect(int index) {
                showPage(index);
                // Uses the toolbar kept by setToolbar, so setToolbar must have run before any tab
                // is selected.
                toolbar.setTitle(index == 0 ? "附近球会" : "匹配搜索");
            }
        });
        // Looking the fragments up by tag lets a recreated activity reuse the ones the fragment
        // manager restored instead of stacking new copies.
        fmQiuhui = (BaseFragment) getSupportFragmentManager().findFragmentByTag("qiuhui");
        fmSearch = (BaseFragment) getSupportFragmentManager().findFragmentByTag("search");
        if (fmQiuhui == null || fmSearch == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fmQiuhui = new FindQiuHuiFragment(), "qiuhui")
                    .add(R.id.container, fmSearch = new FindQiuHuiSearchFragment(), "search")
                    .commit();
        }
        // Both fragments were added visible, so this first call hides the search one.
        showPage(0);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        // Kept for the tab callback, which changes the title on every tab switch.
        this.toolbar = toolbar;
        toolbar.setTitle(R.string.find_qiu_hui_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_find_qiu_hui;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Any menu item leads to the create screen; the item itself is not checked.
        go(CreateQiuHuiActivity.class);
    }

    /**
     * Shows one fragment and hides the other in a single transaction. Tab 0 slides in with the
     * right-push animations, and any other index with the left-push ones.
     */
    private void showPage(int index) {
        if (index == 0) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out)
                    .show(fmQiuhui)
                    .hide(fmSearch)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out)
                    .show(fmSearch)
                    .hide(fmQiuhui)
                    .commit();
        }
    }
}
