/*
 * Shows the user's activities in a ViewPager linked to a MyTabView. initViews creates one
 * club-activities fragment and one PK-activities fragment and hands them to an inner adapter,
 * which returns those same instances instead of building new ones.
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
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.fragment.ClubActivitesFragment;
import com.ralveria.android.fragment.PKActivitiesFragment;

public class MyActivitiesActivity extends BaseActivity {


    MyTabView tabView;
    ViewPager viewPager;
    /**
     * Built once in initViews; the adapter reads these fields, so they must be set before
     * setAdapter.
     */
    BaseFragment fmClubActivites;
    BaseFragment fmPKActivites;


    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_myactivites);
    }

    @Override
    protected void initViews() {
        fmClubActivites = new ClubActivitesFragment();
        fmPKActivites = new PKActivitiesFragment();

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new ActivitiesAdapter(getSupportFragmentManager()));

        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.me_activity);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    class ActivitiesAdapter extends FragmentStatePagerAdapter {

        public ActivitiesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? fmClubActivites : fmPKActivites;
        }

        @Override
        public int getCount() {
            // One page is reported, so the pager only requests position 0 and shows the club
            // fragment.
            return 1;
        }
    }
}
