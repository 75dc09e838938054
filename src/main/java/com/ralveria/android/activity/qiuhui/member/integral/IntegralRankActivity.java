/*
 * Shows a two-tab ranking screen in which two text buttons act as a segmented switch over a
 * ViewPager holding a personal-rank fragment and a best-rank fragment. initViews builds both
 * fragments once and hands them to an inner pager adapter, which returns those same instances by
 * position. onClick restyles the pair of buttons so the tapped one looks selected, then moves the
 * pager to the matching page.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.fragment.BestRankFragment;
import com.ralveria.android.fragment.MyRankFragment;

/**
 * 积分排名界面
 */
public class IntegralRankActivity extends BaseActivity {

    private TextView tvMyRank, tvBestRank;
    private ViewPager viewPager;
    private SectionsPagerAdapter pagerAdapter;

    /**
     * Each is created once in initViews and reused by the adapter: page 0 is fmMyRank and page 1
     * is fmBestRank.
     */
    private BaseFragment fmMyRank, fmBestRank;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral_rank);
    }

    @Override
    protected void initViews() {
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        // The fragments are assigned before setAdapter below, so these fields are already set by
        // the time the pager asks the adapter for a page.
        fmMyRank = new MyRankFragment();
        fmBestRank = new BestRankFragment();
        tvMyRank = (TextView) findViewById(R.id.btn_my_rank);
        tvBestRank = (TextView) findViewById(R.id.btn_best_rank);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tapped button gets the solid shape and white text, and the other gets the
            // selector background and primary-colour text. Page indexes must match getItem: 0 for
            // my rank, 1 for best rank.
            case R.id.btn_my_rank:
                tvMyRank.setBackgroundResource(R.drawable.shape_left_corner_bg_blue);
                tvMyRank.setTextColor(getResources().getColor(R.color.color_white));
                tvBestRank.setBackgroundResource(R.drawable.selector_left_corner_bg_blue);
                tvBestRank.setTextColor(getResources().getColor(R.color.primary_color));
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_best_rank:
                tvBestRank.setBackgroundResource(R.drawable.shape_right_corner_bg_blue);
                tvBestRank.setTextColor(getResources().getColor(R.color.color_white));
                tvMyRank.setBackgroundResource(R.drawable.selector_right_corner_bg_blue);
                tvMyRank.setTextColor(getResources().getColor(R.color.primary_color));
                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * It is a non-static inner class so that it can read the activity's fragment fields.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 gives null, and getCount keeps the pager to those
            // two.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = fmMyRank;
                    break;
                case 1:
                    fragment = fmBestRank;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
