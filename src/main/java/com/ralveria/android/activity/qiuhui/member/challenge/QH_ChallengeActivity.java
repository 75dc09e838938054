/*
 * Hosts three swipeable tabs of challenge lists for one club and an options menu that opens other
 * challenge screens. initViews wires a MyTabView to a ViewPager whose adapter builds each page as
 * a QH_ChallengeListFragment from its tab position and the club id. It then reads the club id and
 * membership status from the launching intent's extras. onMenuItemClick passes that club id on and
 * uses the status to gate the management screen.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.fragment.QH_ChallengeListFragment;
import com.ralveria.android.util.ToastUtil;

public class QH_ChallengeActivity extends BaseActivity {

    ViewPager viewPager;
    MyTabView tabView;

    /**
     * Set from the intent extras in initViews; stays null when the activity is started without
     * extras.
     */
    String qiuhuiID;
    /**
     * Bundle.getInt yields 0 when the key is absent, so a missing status leaves the manage action
     * refused.
     */
    int huiyuan_status;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh_challenge);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setupWithViewPager(viewPager);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            huiyuan_status = data.getInt("huiyuan_status");
            qiuhuiID = data.getString("qiuhuiID");
        }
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
        this.menuId = R.menu.menu_qh_challenge;
    }


    /**
     * getItem reads qiuhuiID when a page is first created, not when the adapter is set, so each
     * fragment gets the field's value at that moment.
     */
    class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return QH_ChallengeListFragment.newInstance(
                    position, qiuhuiID);

        }

        @Override
        public int getCount() {
            // Three tabs, so getItem only sees positions 0, 1 and 2.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Defers to PagerAdapter, whose default title is null.
            return super.getPageTitle(position);
        }

    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        Bundle data = new Bundle();
        data.putString("qiuhuiID", qiuhuiID);
        switch (item.getItemId()) {
            case R.id.action_start:
                go(QH_ChallengeStartSelectDateActivity.class, data);
                break;
            case R.id.action_manager:
                // Only a status above 2 may manage; for example 3 opens the screen, while 2 or the
                // default 0 shows the no-permission toast.
                if (huiyuan_status > 2) {
                    go(QH_ChallengeManageActivity.class, data);
                } else {
                    ToastUtil.showToast("你没有管理权限");
                }
                break;
        }
    }
}
