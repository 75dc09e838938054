/*
 * Lets the user pick a birth date on three vertical wheels for year, month and day. Each wheel
 * uses a BirthdayAdapter, whose item text is a start value plus the item index, followed by a unit
 * suffix. When the year or month wheel moves, a listener recomputes the month's length, gives the
 * day wheel a new adapter of that size and pulls the selected day back if it now falls past the
 * end. The selection lives only in the wheels' current items: the year is index + 1900, the month
 * is index + 1 and the day is index + 1.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class SetBirthdayActivity extends BaseActivity {

    private WheelVerticalView wheelYear;
    private WheelVerticalView wheelMonth;
    private WheelVerticalView wheelDate;

    private OnWheelChangedListener yearWheelChangeListener;
    private OnWheelChangedListener monthWheelChangeListener;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_set_birthday);
    }

    @Override
    protected void initViews() {

        wheelYear = (WheelVerticalView) findViewById(R.id.wheel_view_year);
        wheelMonth = (WheelVerticalView) findViewById(R.id.wheel_view_month);
        wheelDate = (WheelVerticalView) findViewById(R.id.wheel_view_date);

        // 年
        BirthdayAdapter yearAdapter = new BirthdayAdapter("年", 1900, 130);
        // 130 items starting at 1900 cover the years 1900 to 2029. Index 0 is selected first, so
        // the wheel opens on 1900.
        wheelYear.setViewAdapter(yearAdapter);
        wheelYear.setCurrentItem(0);
        // 月
        BirthdayAdapter monthAdapter = new BirthdayAdapter("月", 1, 12);
        wheelMonth.setViewAdapter(monthAdapter);
        wheelMonth.setCurrentItem(0);
        // 日
        BirthdayAdapter dateAdapter = new BirthdayAdapter("日", 1, 31);
        // The day wheel starts with 31 days. It is replaced whenever the year or month wheel
        // changes.
        wheelDate.setViewAdapter(dateAdapter);
        wheelDate.setCurrentItem(0);

        // Runs while the year wheel is changing. It reads both wheels' current items rather than
        // oldValue/newValue, so the outcome is the same whichever wheel moved. A year change only
        // alters the result when February is selected.
        yearWheelChangeListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

                int year = wheelYear.getCurrentItem() + 1900;

                int month = wheelMonth.getCurrentItem() + 1;

                boolean isLeapYear;
                // Gregorian rule. 2024 is leap because it divides by 4 but not by 100. 1900 is not
                // leap because it divides by 100 but not by 400. 2000 is leap because it divides
                // by 400.
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    isLeapYear = true;
                } else {
                    isLeapYear = false;
                }
                int currentDays;
                // February gets 28 or 29 days, months 4, 6, 9 and 11 get 30, and every other month
                // falls to the default of 31.
                switch (month) {

                    case 2:
                        if (isLeapYear) {
                            currentDays = 29;
                            // The day wheel gets a new adapter sized to the month instead of
                            // having its count changed.
                            wheelDate.setViewAdapter(new BirthdayAdapter("日",
                                    1, 29));
                        } else {
                            currentDays = 28;
                            wheelDate.setViewAdapter(new BirthdayAdapter("日",
                                    1, 28));
                        }

                        break;

                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        currentDays = 30;
                        wheelDate
                                .setViewAdapter(new BirthdayAdapter("日", 1, 30));
                        break;

                    default:
                        currentDays = 31;
                        wheelDate
                                .setViewAdapter(new BirthdayAdapter("日", 1, 31));
                }
                // Keeps the selected day inside the new month. Example: the 31st (index 30) is
                // selected and the month moves to April. currentDays is 30, and 30 >= 29, so the
                // selection becomes index 29, the 30th. An index equal to currentDays - 1 is
                // simply set to itself.
                if (wheelDate.getCurrentItem() >= currentDays - 1) {
                    wheelDate.setCurrentItem(currentDays - 1);
                }
            }
        };

        // Does the same computation as the year listener, triggered by the month wheel. For
        // example, moving the month from 1 to 2 in 1999 gives 28 days, so a selected 31st becomes
        // the 28th.
        monthWheelChangeListener = new OnWheelChangedListener() {

            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                                  int newValue) {

                int year = wheelYear.getCurrentItem() + 1900;

                int month = wheelMonth.getCurrentItem() + 1;

                boolean isLeapYear;
                if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
                    isLeapYear = true;
                } else {
                    isLeapYear = false;
                }
                int currentDays;
                switch (month) {

                    case 2:
                        if (isLeapYear) {
                            currentDays = 29;
                            wheelDate.setViewAdapter(new BirthdayAdapter("日",
                                    1, 29));
                        } else {
                            currentDays = 28;
                            wheelDate.setViewAdapter(new BirthdayAdapter("日",
                                    1, 28));
                        }

                        break;

                    case 4:
                    case 6:
                    case 9:
                    case 11:
                        currentDays = 30;
                        wheelDate
                                .setViewAdapter(new BirthdayAdapter("日", 1, 30));
                        break;

                    default:
                        currentDays = 31;
                        wheelDate
                                .setViewAdapter(new BirthdayAdapter("日", 1, 31));
                }
                if (wheelDate.getCurrentItem() >= currentDays - 1) {
                    wheelDate.setCurrentItem(currentDays - 1);
                }
            }
        };

        // The listeners are registered only after all three wheels have their adapters and
        // starting items, so the initial setCurrentItem calls cannot reach them.
        wheelYear.addChangingListener(yearWheelChangeListener);
        wheelMonth.addChangingListener(monthWheelChangeListener);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {

        toolbar.setTitle(R.string.birthday);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Text adapter that shows item i as min + i followed by unitStr, with number items in total.
     */
    private class BirthdayAdapter extends AbstractWheelTextAdapter {

        private String unitStr; // 年月日的单位
        private int number; // 条目数量

        private int min; // 年月日滚动的最下边界

        /**
         * Despite its name, this sets the item count, not an upper value.
         */
        public void setMax(int nunber) {
            this.number = nunber;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public BirthdayAdapter(String index, int min, int number) {

            super(SetBirthdayActivity.this, R.layout.item_spinner_wheel, 0);
            setItemTextResource(R.id.text_wheel_item);
            this.unitStr = index;
            this.number = number;
            this.min = min;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {

            // The base class inflates or reuses the row view; the text is then set explicitly from
            // getItemText.
            View view = super.getItem(index, cachedView, parent);
            TextView question = (TextView) view
                    .findViewById(R.id.text_wheel_item);
            question.setText(getItemText(index));
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {

            // min and index are both ints, so they are added before the string is appended.
            // Example: min 1900, index 5 and unit "年" give "1905年".
            return this.min + index + this.unitStr;
        }

        @Override
        public int getItemsCount() {
            return number;
        }
    }
}
