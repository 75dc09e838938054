/*
 * Form for adding a manually assigned reward item. It keeps the "index" extra it was started with,
 * and on OK returns that index and the entered whole-number points in the result intent through
 * finishResultAnim. Cancel calls finishAnim instead.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

/**
 * 手动分配添加奖励项界面
 */
public class RM_HandAssignAddActivity extends BaseActivity {

    EditText etDesc, etIntegral;

    int index;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_hand_assign_add);
    }

    @Override
    protected void initViews() {
        // The starting intent must carry extras, and this value is passed back unchanged in the
        // result.
        index = getIntent().getExtras().getInt("index");
        etDesc = (EditText) findViewById(R.id.edit_reward_desc);
        etIntegral = (EditText) findViewById(R.id.edit_reward_integral);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String integral = etIntegral.getText().toString().trim();
                // Empty input is rejected, and so is input that Integer.parseInt cannot read
                // (non-digit text or a value outside the int range).
                if (integral.isEmpty()) {
                    ToastUtil.showToast(this, "请输入奖励积分");
                } else {
                    int value;
                    try {
                        value = Integer.parseInt(integral);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(this, "请输入奖励积分");
                        // This leaves the switch without finishing, so the form stays open for the
                        // value to be corrected.
                        break;
                    }
                    // The result carries the index unchanged and the parsed points; for example,
                    // input " 20 " is trimmed and returned as 20.
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putExtra("integral", value);
                    finishResultAnim(intent);
                }
                break;
            case R.id.btn_cancel:
                finishAnim();
                break;
        }
    }
}
