/*
 * Hosts HD_currentFragment and HD_schemeFragment in two tabs, and opens HD_CreateActivity from the
 * menu. Both fragments read the qiuhui ID from this activity's intent extras, so the caller's
 * extras have to carry "qiuhuiID". The two fragment instances are created once in initViews, and
 * the pager adapter hands out exactly those instances.
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.create.HD_CreateActivity;

public class QH_HuoDongOperateActivity extends BaseActivity {
    MyPageAdapter adapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    BaseFragment fmCurrent;
    BaseFragment fmScheme;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_huo_dong_operate);
    }

    @Override
    protected void initViews() {
        // Both fragments must exist before the adapter is attached on the next lines, because
        // getItem returns these fields directly.
        fmCurrent = new HD_currentFragment();
        fmScheme = new HD_schemeFragment();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter = new MyPageAdapter(getSupportFragmentManager()));
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_huo_dong_operate;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // The create screen receives this activity's extras unchanged. Without extras the menu
            // action does nothing.
            go(HD_CreateActivity.class,bundle);
        }
    }

    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the current tab and every other position is the scheme tab, which with
            // two pages means position 1.
            return (position == 0) ? fmCurrent : fmScheme;
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match the two fragments and the two titles below.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (position == 0) ? "当前活动" : "活动方案";
        }
    }

}
