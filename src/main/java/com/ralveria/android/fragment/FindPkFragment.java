/*
 * Same seven-day tab strip as the activity list, but each page is a FindPkFragmentByDay. initViews
 * fills the dates list, creates the adapter, attaches it to the pager and binds the scrollable
 * TabLayout. The adapter derives titles from dates and rebuilds each page's date argument from
 * that title plus a year.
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

public class FindPkFragment extends BaseFragment {
	@Override
	protected void setFragmentId() {
		fragmentId = R.layout.fragment_find_pk2;
	}

	ArrayList<String> dates;
	TabLayout tabLayout;
	ViewPager viewPager;
	MyPagerAdapter adapter;
	@Override
	protected void initViews(View view) {
		// Filled before the adapter is attached, since count and titles read this list.
		dates = TimeUtil.getDates(0, 7, "\n", true);
		adapter = new MyPagerAdapter(getChildFragmentManager());
		viewPager = (ViewPager) view.findViewById(R.id.view_pager);
		viewPager.setAdapter(adapter);
		tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
		//设置Tab为可滚动模式
		tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		//绑定ViewPager
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onClick(View v) {

	}

	class MyPagerAdapter extends FragmentStatePagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment;
			// The "今天" page uses the current date and weekday directly.
			if (getPageTitle(position).toString().equals("今天")) {
				fragment = FindPkFragmentByDay.newInstance(TimeUtil.dateToString1(new Date()), TimeUtil.getWeekOfDate(new Date()));
			} else {
			   String monthAndDay = getPageTitle(position).toString().split("\n")[0];
			   Calendar c = Calendar.getInstance();
			   // Treats the page position as a day offset from now, so the year follows that day;
			   // e.g. on 30 December, position 3 falls in January of the next year.
			   c.add(Calendar.DAY_OF_MONTH, position);
			   // Titles carry no year, so the year of this page's day is put in front.
			   int year = c.get(Calendar.YEAR);
			   String parameter= TimeUtil.convertDate2(year+"年"+monthAndDay);
			   // The part of the title after the first newline is passed as the second argument.
			   fragment = FindPkFragmentByDay.newInstance(parameter, getPageTitle(position).toString().split("\n")[1]);
		    }
			return fragment;
		}

		@Override
		public int getCount() {
			return dates.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Drops one leading zero from the month and from the text after 月, e.g. "05月0…"
			// becomes "5月…"; entries starting with "今天" become just "今天".
			String title = dates.get(position);
			String date;
			if (title.startsWith("今天")) {
				date = "今天";
			} else {
				String month = title.split("月")[0];
				String day = title.split("月")[1];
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
