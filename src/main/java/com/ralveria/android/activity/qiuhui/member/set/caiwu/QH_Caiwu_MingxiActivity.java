/*
 * Shows three fixed fragments as swipeable pages under a tab strip. initViews builds all three
 * fragments once and keeps them in fields, and the adapter hands them back by position. The pager
 * and the tab view, which is bound after the pager has its adapter, therefore share one set of
 * fragment instances for the life of the activity.
 */
package com.ralveria.android.activity.qiuhui.member.set.caiwu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;

public class QH_Caiwu_MingxiActivity extends BaseActivity {
    MyTabView tabView;
    ViewPager viewPager;
    Fragment fm01, fm02, fm03;
    MyPagerAdapter adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__caiwu__mingxi);
    }

    @Override
    protected void initViews() {
        fm01 = new QH_Caiwu_Mingxi_01Fragment();
        fm02  =new QH_Caiwu_Mingxi_02Fragment();
        fm03 =new QH_Caiwu_Mingxi_03Fragment();
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View view) {

    }

    class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps positions 0, 1 and 2 to the three stored fragments. Any other position yields
            // null, and getCount's fixed 3 keeps the pager from asking for one.
            return position == 0 ? fm01 : position == 1 ? fm02 : position == 2 ? fm03 : null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
