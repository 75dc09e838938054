/*
 * Shows one tab for each group level of an event whose limit is above 0, with a TirenFragment per
 * tab for that event and group. initViews builds a comma-separated label list such as "1级组,3级组"
 * and gives it to the tab view as titles. It then parses the group numbers back out of the same
 * labels into zus, which sets both the page count and the group handed to each fragment.
 */
package com.ralveria.android.activity.huodong.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.fragment.TirenFragment;

public class TirenActivity extends BaseActivity {

    MyTabView tabView;
    ViewPager viewPager;
    HuoDongEntity hdEntity;
    /**
     * Stays empty when the intent carries no extras or no limit is set, which gives zero pages.
     */
    int[] zus = new int[0];

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tiren);
    }

    @Override
    protected void initViews() {
        tabView = (MyTabView) findViewById(R.id.tab_view);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            hdEntity = data.getParcelable("huodong");
            StringBuffer sbGuys = new StringBuffer();
            if (hdEntity.getLimit_1() > 0) sbGuys.append("1级组,");
            if (hdEntity.getLimit_2() > 0) sbGuys.append("2级组,");
            if (hdEntity.getLimit_3() > 0) sbGuys.append("3级组,");
            if (hdEntity.getLimit_4() > 0) sbGuys.append("4级组,");
            if (hdEntity.getLimit_5() > 0) sbGuys.append("5级组,");
            if (hdEntity.getLimit_6() > 0) sbGuys.append("6级组,");
            if (hdEntity.getLimit_7() > 0) sbGuys.append("7级组,");
            if (hdEntity.getLimit_8() > 0) sbGuys.append("8级组,");
            if (hdEntity.getLimit_9() > 0) sbGuys.append("9级组,");
            if (hdEntity.getLimit_10() > 0) sbGuys.append("10级组,");
            // Cuts the trailing comma before using the list. A single group hides the tab strip.
            if (sbGuys.length() > 1) {
                tabView.setTitle(sbGuys.toString().substring(0, sbGuys.length() - 1));
                String[] zuTitles = sbGuys.toString().substring(0, sbGuys.length() - 1).split(",");
                zus = new int[zuTitles.length];
                for (int i=0; i<zuTitles.length; i++) {
                    // Drops the two-character "级组" suffix to get the number back, e.g. "10级组"
                    // gives 10.
                    int zu = Integer.valueOf(zuTitles[i].substring(0, zuTitles[i].length() - 2));
                    zus[i] = zu;
                }
                if (zuTitles.length <= 1) tabView.setVisibility(View.GONE);
            }
        }

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.sign_up_member_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    private class MyPageAdapter extends FragmentPagerAdapter {
        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the event id, its group level and its own position.
            return TirenFragment.newInstance(hdEntity.getId(), zus[position], position);
        }

        @Override
        public int getCount() {
            return zus.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 不调用父类，页面不销毁
        }
    }

}
