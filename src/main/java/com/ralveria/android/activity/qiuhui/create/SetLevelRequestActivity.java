/*
 * Picks a skill level from a two-column options picker filled from two array resources, one for
 * the levels and one for their descriptions. The chosen level is shown as a number followed by the
 * suffix "级". The menu action strips that suffix and returns the number under "level".
 */
package com.ralveria.android.activity.qiuhui.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class SetLevelRequestActivity extends BaseActivity{

    /**
     * 选择器
     */
    private OptionsPickerView<String> pickerView;
    private TextView tvLevel;
    /**
     * One-based level from the picker. It starts at 1 and changes only when an option is picked,
     * so until then the picker opens on its first row whatever level came in.
     */
    private int playSkill = 1;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_level_request);
    }

    @Override
    protected void initViews() {
        tvLevel = (TextView) findViewById(R.id.text_level);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String level = bundle.getString("level");
            // An incoming level such as "3" is shown as "3级". This does not update playSkill.
            tvLevel.setText(level + "级");
        }

        pickerView = new OptionsPickerView<>(this);
        ArrayList<String> level = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level)));
        ArrayList<String> levelContent = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.qiuji_level_content)));
        pickerView.setPicker(level,levelContent);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Picker rows are zero-based, so row 2 becomes level 3 and is shown as "3级".
                playSkill = options1 + 1;
                tvLevel.setText(playSkill+"级");
            }
        });
        pickerView.setCyclic(false);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.text_level:
                // Converts the level back to a zero-based row. The index is negative only if
                // playSkill is below 1, and in that case the first row is preselected.
                int index = playSkill - 1;
                if(index >= 0){
                    pickerView.setSelectOptions(index);
                }else {
                    pickerView.setSelectOptions(0);
                }
                pickerView.show();
                break;
        }
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_set_level_request;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        String level = tvLevel.getText().toString().trim();
        if(level.equals("")){
            ToastUtil.showToast("请选择级别");
        }else {
            Intent intent = new Intent();
            // Drops the last character, which is the suffix added for display, so "3级" is returned
            // as "3".
            intent.putExtra("level",level.substring(0,level.length() - 1));
            finishResultAnim(intent);
        }
    }

}
