/*
 * Lets the user set a season's start and end time through a bottom popup with four wheels: date,
 * morning or afternoon, hour and minute. Tapping either time row records which one in current and
 * shows a freshly built popup. The popup's OK button reads the selected label from each wheel,
 * parseTime turns them into a date-time string, and setTime writes it to the row chosen by
 * current. Cancel only hides the popup.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.adapter.WheelAdapter;
import com.ralveria.android.util.PopupUtil;
import com.ralveria.android.util.TimeUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * 积分赛季界面
 */
public class RM_Challenge_SeasonSetActivity extends BaseActivity {

    TextView tvStartTime, tvEndTime;
    /**
     * 0 means the start-time row and 1 the end-time row; onClick sets it before showing the popup,
     * and setTime reads it when OK is pressed.
     */
    int current = 0;

    WheelVerticalView mWheelDate, mWheelPmAm, mWheelHour, mWheelMinute;
    /**
     * These are rebuilt on every initPop call, so they always refer to the popup currently shown.
     */
    WheelAdapter mAdapterDate, mAdapterPmAm, mAdapterHour, mAdapterMinute;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_challenge_season_set);
    }

    @Override
    protected void initViews() {
        tvStartTime = (TextView) findViewById(R.id.text_start_time);
        tvEndTime = (TextView) findViewById(R.id.text_end_time);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_start_time:
                current = 0;
                PopupUtil.showBottomPop(this, initPop());
                break;
            case R.id.layout_end_time:
                current = 1;
                PopupUtil.showBottomPop(this, initPop());
                break;
        }
    }

    private View initPop() {
        View view = View.inflate(this, R.layout.pop_rm_challenge_season_set, null);
        mWheelDate = (WheelVerticalView) view.findViewById(R.id.wheel_date);
        mWheelPmAm = (WheelVerticalView) view.findViewById(R.id.wheel_pm_am);
        mWheelHour = (WheelVerticalView) view.findViewById(R.id.wheel_hour);
        mWheelMinute = (WheelVerticalView) view.findViewById(R.id.wheel_minute);
        // Each adapter is kept in a field so that the OK handler can turn the wheel's current
        // index back into its label.
        mWheelDate.setViewAdapter(mAdapterDate = new WheelAdapter(this, TimeUtil.getDates(0, 45)));
        mWheelPmAm.setViewAdapter(mAdapterPmAm = new WheelAdapter(this, Arrays.asList(new String[]{"上午", "下午"})));
        mWheelHour.setViewAdapter(mAdapterHour = new WheelAdapter(this, TimeUtil.getHours(12)));
        mWheelMinute.setViewAdapter(mAdapterMinute = new WheelAdapter(this, TimeUtil.getMinute(5)));
        view.findViewById(R.id.pop_text_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is hidden first, but the wheel fields still hold the selection, so
                // reading them afterwards still works.
                PopupUtil.hideBottomPop();
                String date = mAdapterDate.getItemString(mWheelDate.getCurrentItem());
                String pmam = mAdapterPmAm.getItemString(mWheelPmAm.getCurrentItem());
                String hour = mAdapterHour.getItemString(mWheelHour.getCurrentItem());
                String minure = mAdapterMinute.getItemString(mWheelMinute.getCurrentItem());
                setTime(parseTime(date, pmam, hour, minure));
            }
        });
        view.findViewById(R.id.pop_text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupUtil.hideBottomPop();
            }
        });
        return view;
    }

    private void setTime(String time) {
        // Any value other than 0 goes to the end time.
        if (current == 0) {
            tvStartTime.setText(time);
        } else {
            tvEndTime.setText(time);
        }
    }

    /**
     * Builds "year-month-day   hour:minute" with three spaces before the time, and the year is
     * the current year, or the next year when the picked month is before the current month.
     * For example, 3月5日, 下午, "3", "30" gives "<year>-3-5   15:30".
     */
    private String parseTime(String date, String pmam, String hour, String minute) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String month;
        String day;
        // Today's month and day come from the calendar and are zero-padded to two digits. A picked
        // date keeps the digits from its label, so 3月5日 gives month 3 and day 5 without padding.
        if (date.equals("今天")) {
            int _month = cal.get(Calendar.MONTH) + 1;
            if (_month < 10) {
                month = "0" + _month;
            } else {
                month = _month + "";
            }
            int _day = cal.get(Calendar.DAY_OF_MONTH);
            if (_day < 10) {
                day = "0" + _day;
            } else {
                day = _day + "";
            }
        } else {
            // Splitting 3月5日 at 月 gives 3 and 5日, and the second split at 日 leaves 5.
            month = date.split("月")[0];
            day = date.split("月")[1].split("日")[0];
            // A month earlier than the current month is taken as next year, so in November a pick
            // of 2月 gives next year; the current month stays in this year.
            if (Integer.parseInt(month) < cal.get(Calendar.MONTH) + 1) {
                year++;
            }
        }
        // Any label other than 上午 adds 12 to the hour, so 下午 with 3 becomes 15.
        if (!pmam.equals("上午")) {
            hour = Integer.parseInt(hour) + 12 + "";
        }

        // Only the hour is zero-padded, so 上午 with 9 becomes 09, while the minute label is used as
        // it is.
        return year + "-" + month + "-" + day + "   " + (Integer.parseInt(hour) < 10 ? "0" + hour : hour) + ":" + minute;
    }
}
