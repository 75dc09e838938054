/*
 * Fragment whose layout holds a ViewPager and a TabLayout. initViews gives the pager a two-page
 * state adapter that builds a ClubActivitesFragmentSub for each position. It then binds the tabs
 * to the pager, so the tab labels come from getPageTitle.
 */
package com.ralveria.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;

/**
 * 球会活动: two tabs of ClubActivitesFragmentSub, 0 current (当前参与) and 1 history (历史记录).
 */
public class ClubActivitesFragment extends BaseFragment {

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_club_activites;
    }

    @Override
    protected void initViews(View view) {
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // Child fragment manager: the pages belong to this fragment, itself a pager page.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position, 0 or 1, is passed on, so the sub fragment decides what each page
                // shows.
                return ClubActivitesFragmentSub.newInstance(position);
            }

            @Override
            public int getCount() {
                // A fixed count; getPageTitle gives the second label to any position other than 0.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "当前参与" : "历史记录";
            }
        });
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
    }
}
