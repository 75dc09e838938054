/*
 * Builds one swipeable page per group from the HuoDongEntity passed in the intent. initViews
 * collects the numbers of groups whose limit is above 0 into zus and titles the tab view with
 * them. It then gives the pager an adapter whose pages are DaiQiandaoFragment instances keyed by
 * entity id and group number. The menu action calls HuoDongApi.yijiandaiqian with the entity id,
 * and a successful reply refreshes the pager.
 */
package com.ralveria.android.activity.huodong.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.fragment.DaiQiandaoFragment;
import com.ralveria.android.http.HuoDongApi;

public class DaiQiandaoActivity extends BaseActivity {
    ViewPager viewPager;
    MyTabView tabView;
    MyPageAdapter adapter;
    HuoDongEntity hdEntity;
    /**
     * Holds group numbers in page order, for example {1, 3} when only limits 1 and 3 are set. It
     * stays null when there are no extras or no group, which gives zero pages.
     */
    int[] zus;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_dai_qiandao);
    }

    @Override
    protected void initViews() {
        tabView = (MyTabView) findViewById(R.id.tab_view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            hdEntity = bundle.getParcelable("huodong");
            StringBuffer sbGuys = new StringBuffer();
            if (hdEntity.getLimit_1() > 0) {
                sbGuys.append("1级组,");
            }
            if (hdEntity.getLimit_2() > 0) {
                sbGuys.append("2级组,");
            }
            if (hdEntity.getLimit_3() > 0) {
                sbGuys.append("3级组,");
            }
            if (hdEntity.getLimit_4() > 0) {
                sbGuys.append("4级组,");
            }
            if (hdEntity.getLimit_5() > 0) {
                sbGuys.append("5级组,");
            }
            if (hdEntity.getLimit_6() > 0) {
                sbGuys.append("6级组,");
            }
            if (hdEntity.getLimit_7() > 0) {
                sbGuys.append("7级组,");
            }
            if (hdEntity.getLimit_8() > 0) {
                sbGuys.append("8级组,");
            }
            if (hdEntity.getLimit_9() > 0) {
                sbGuys.append("9级组,");
            }
            if (hdEntity.getLimit_10() > 0) {
                sbGuys.append("10级组,");
            }
            // A length above 1 means at least one group was appended. The trailing comma is cut
            // before the string becomes the tab titles, and the string is then split back into
            // titles such as "1级组" and "3级组".
            if (sbGuys.length() > 1) {
                tabView.setTitle(sbGuys.toString().substring(0, sbGuys.length() - 1));
                String[] zuTitles = sbGuys.toString().substring(0, sbGuys.length() - 1).split(",");
                zus = new int[zuTitles.length];
                // 去掉标题末尾的"级组"取出组号
                for (int i = 0; i < zuTitles.length; i++) {
                    // Dropping the last two characters removes 级组, so "10级组" yields 10.
                    int zu = Integer.valueOf(zuTitles[i].substring(0, zuTitles[i].length() - 2));
                    zus[i] = zu;
                }
                // With only one group the tab bar is hidden and only the pager shows.
                if(zuTitles.length<=1){
                    tabView.setVisibility(View.GONE);
                }
            }
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter = new MyPageAdapter(getSupportFragmentManager()));
        tabView.setupWithViewPager(viewPager);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_dai_qiandao;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Any menu item triggers the request, since the item is not checked.
        HuoDongApi.yijiandaiqian(hdEntity.getId(), DaiQiandaoActivity.this);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("代签到");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    public int onApiResult(int api, String json) {
        if (super.onApiResult(api, json) == 200) {
            // Any 200 result calls notifyDataSetChanged, and with the default getItemPosition
            // existing pages keep their fragments.
            adapter.notifyDataSetChanged();
        }
        return 0;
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
            // Each page receives the entity id, its group number and its position.
            return DaiQiandaoFragment.newInstance(hdEntity.getId(), zus[position], position);
        }

        @Override
        public int getCount() {
            return zus == null ? 0 : zus.length;
        }

        /**
         * The empty body skips the base class detach, so fragments of pages scrolled away stay
         * attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
