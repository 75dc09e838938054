/*
 * Builds a scrollable strip of day tabs over a pager whose pages are FindHuoDongByDayFragment
 * instances, one per date string from TimeUtil.getDates(0, 7, "\n", true). initViews fills the
 * shared dates list, installs the adapter on the pager, then binds the TabLayout so the tabs take
 * their text from the adapter's getPageTitle. The adapter reads dates for both count and titles,
 * and getItem parses its own title back into the arguments for each page.
 */
package com.ralveria.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FindHuoDongFragment extends BaseFragment {
    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_find_huo_dong;
    }

    ArrayList<String> dates;
    TabLayout tabLayout;
    ViewPager viewPager;
    MyAdapter adapter;

    @Override
    protected void initViews(View view) {
        // Must run before setAdapter, because the adapter's getCount and getPageTitle read this
        // list and would hit a null list otherwise.
        dates = TimeUtil.getDates(0, 7, "\n", true);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter = new MyAdapter(getChildFragmentManager()));

        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        //设置Tab为可滚动模式
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //绑定ViewPager
        tabLayout.setupWithViewPager(viewPager);

        // Asks the pager, and through it the bound tabs, to re-read the count and titles after
        // binding.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {

    }

    class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            Fragment fragment;
            // The "今天" title has no month or day in it, so today's date and weekday are taken
            // straight from the current clock.
            if (getPageTitle(i).toString().equals("今天")) {
                fragment = FindHuoDongByDayFragment.newInstance(TimeUtil.dateToString1(new Date()), TimeUtil.getWeekOfDate(new Date()));
            } else {
               // The title has only month and day, so the year is put in front before
               // conversion, taking the next year when the month is earlier than the current one.
               String monthAndDay = getPageTitle(i).toString().split("\n")[0];
               Calendar c = Calendar.getInstance();
               int year = c.get(Calendar.YEAR);
               // Example: in December (MONTH 11, plus one gives 12), a title starting "1月" gives 1
               // < 12, so the year is increased by one.
               if (Integer.parseInt(monthAndDay.split("月")[0].trim()) < c.get(Calendar.MONTH) + 1) {
                   year++;
               }
               String parameter= TimeUtil.convertDate2(year+"年"+monthAndDay);
               // The text after the first newline of the title becomes the second argument of
               // newInstance.
               fragment = FindHuoDongByDayFragment.newInstance(parameter, getPageTitle(i).toString().split("\n")[1]);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per date string, so the tab count follows whatever getDates returned.
            return dates.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Entries starting with "今天" collapse to just "今天", which getItem tests for; other
            // entries drop one leading zero from the month and one from the text after 月, so
            // "05月0…" becomes "5月…".
            String date1 = dates.get(position);
            String date;
            if (date1.startsWith("今天")) {
                date = "今天";
            } else {
                String month = date1.split("月")[0];
                String day = date1.split("月")[1];
                if (month.startsWith("0")) {
                    month = month.substring(1, month.length());
                }
                if (day.startsWith("0")) {
                    day = day.substring(1, day.length());
                }
                date = month + "月" + day;
            }
            return date;
        }

    }
}
