/*
 * Sets up a screen of two included row views, each given a label: one for skill level and one for
 * head count, whose label states a six-person maximum.
 */
package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class YuezhanApplyNumberActivity extends BaseActivity {
    private View skillLevelView;
    private View applyNumberView;

    @Override
    public void onClick(View v) {
        // The switch has no cases, so every click is ignored.
        switch (v.getId()) {
        }
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_apply_number);
    }

    @Override
    protected void initViews() {
        // Both rows reuse one element layout, so each label is found inside its own included view
        // by the shared id tv_me_element_name rather than from the activity root.
        skillLevelView = findViewById(R.id.in_yuezhan_apply_skill_level);
        applyNumberView = findViewById(R.id.in_yuezhan_apply_apply_number);
        ((TextView) skillLevelView.findViewById(R.id.tv_me_element_name)).setText("水平等级");
        ((TextView) applyNumberView.findViewById(R.id.tv_me_element_name)).setText("人数(最大为6人)");
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.title_activity_yuezhan_apply_number);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
