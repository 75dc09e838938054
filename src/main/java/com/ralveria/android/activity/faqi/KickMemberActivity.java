/*
 * Shows a screen whose ViewPager holds one SignUpMemberLevelFragment per entry of zus, with a
 * MyTabView tab strip bound to the pager. initViews first builds the tab title text and hands it
 * to the tab view. It then parses each comma-separated title back into a level number and stores
 * it in zus. The pager adapter reads zus and the shared hdEntity when it builds each page.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.MyTabView;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.fragment.SignUpMemberLevelFragment;

public class KickMemberActivity extends BaseActivity {
    ViewPager viewPager;
    MyTabView tabView;
    /** The yuezhan detail opens this screen without an event, so the lists are asked for with no id. */
    HuoDongEntity hdEntity = new HuoDongEntity();
    /**
     * Holds the level for each page. Its length of 3 sets the page count and caps how many titles
     * the parse loop may write. Entries the loop does not write stay 0.
     */
    int[] zus = new int[]{0, 0, 0};

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sing_up_members);
    }

    @Override
    protected void initViews() {

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        tabView = (MyTabView) findViewById(R.id.tab_view);
        tabView.setupWithViewPager(viewPager);

        StringBuffer sbGuys = new StringBuffer();
        // Each title is appended with a trailing comma, and substring(0, length-1) then strips it,
        // so the single title here becomes "1级组".
        sbGuys.append(1+"级组,");
        tabView.setTitle(sbGuys.toString().substring(0,sbGuys.length()-1));

        //从各组标题中解析出级别
        String[] zuTitles = sbGuys.toString().substring(0,sbGuys.length()-1).split(",");
        for (int i=0;i<zuTitles.length;i++){
            // Drops the last two characters to leave the number, so "1级组" becomes "1" and zus ends
            // as {1, 0, 0}. A prefix that is not an integer makes valueOf throw
            // NumberFormatException, and more than three titles would overrun zus.
            int zu = Integer.valueOf(zuTitles[i].substring(0,zuTitles[i].length()-2));
            zus[i] = zu;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.sign_up_member_title);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Passes the event id, this page's parsed level and the page index, so pages 1 and 2
            // get level 0.
            return SignUpMemberLevelFragment.newInstance(hdEntity.getId(),zus[position],position);
        }

        @Override
        public int getCount() {
            return zus.length;
        }
    }
}
