/*
 * Lets the user set a level from 0 to 12 through a bottom popup wheel. Each click on the level
 * text builds a new popup and fills its wheel from data through WheelAdapter. Cancel closes the
 * popup, and OK copies the chosen value into the text before closing it.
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

import java.util.Arrays;

/**
 * 参加活动奖励
 */
public class RM_JoinActivity extends BaseActivity {
    /**
     * Choices shown on the wheel; the wheel index equals the array index, so index 5 yields "5".
     */
    private String[] data = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private TextView tvLevel;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_join);
    }

    @Override
    protected void initViews() {
        tvLevel = (TextView) findViewById(R.id.text_level);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);//渲染标题栏
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_level:
                View popView = View.inflate(this, R.layout.pop_wheel_view, null);

                final WheelVerticalView mWheelView = (WheelVerticalView) popView.findViewById(R.id.pop_wheel_view);
                mWheelView.setViewAdapter(new WheelAdapter(this, Arrays.asList(data)));
                // The wheel always opens on "0", whatever the level text currently shows.
                mWheelView.setCurrentItem(0);

                popView.findViewById(R.id.pop_text_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopupUtil.hideBottomPop();
                    }
                });
                popView.findViewById(R.id.pop_text_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mWheelView is final so this listener can read the wheel's position at
                        // the moment OK is pressed.
                        tvLevel.setText(data[mWheelView.getCurrentItem()]);
                        PopupUtil.hideBottomPop();
                    }
                });

                PopupUtil.showBottomPop(this, popView);
                break;
        }
    }
}
