/*
 * Shows the user's clubs as two pager tabs. The ViewPager is bound to a MyTabView, and each page
 * is a ClubListFragment made by newInstance with the page index.
 */
package com.ralveria.android.activity.me;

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
import com.ralveria.android.fragment.ClubListFragment;

public class MyClubActivity extends BaseActivity {

    MyTabView tabView;
    ViewPager viewPager;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_my_club);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));

        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.me_club);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    class MyPageAdapter extends FragmentStatePagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 and 1 each get a fresh fragment. FragmentStatePagerAdapter may destroy a
            // page and call this again later, which creates a new instance.
            return ClubListFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
