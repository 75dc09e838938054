package com.ralveria.android.activity.faqi;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;

/**
 * 投诉: a complaint form for a match. The backend has no complaint call, so the typed reason
 * is only checked and the form closes.
 */
public class YuezhanComplainActivity extends BaseActivity {

    private EditText reasonEdit;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yuezhan_complain);
    }

    @Override
    protected void initViews() {
        reasonEdit = (EditText) findViewById(R.id.et_complain);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("投诉");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_complain_submit) {
            if (reasonEdit.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast(this, "请输入投诉原因");
            } else {
                finishAnim();
            }
        }
    }
}
