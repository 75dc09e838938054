/*
 * Sends the typed feedback and waits for the server reply. onClick rejects blank text with a
 * toast; otherwise it shows a progress dialog and calls UserApi.yijian with this activity as the
 * callback. The reply comes back through onApiResult, which closes the screen only on success.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

/**
 * 意见反馈: sends the typed text with UserApi.yijian and closes once the server took it.
 */
public class ResponseActivity extends BaseActivity {

    private EditText responseEdit;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_response);
    }

    @Override
    protected void initViews() {
        responseEdit = (EditText) findViewById(R.id.et_response);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("意见反馈");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_response_submit) {
            String text = responseEdit.getText().toString().trim();
            // Only whitespace counts as empty, so nothing is sent.
            if (text.isEmpty()) {
                ToastUtil.showToast(this, "请输入反馈内容");
            } else {
                DialogUtil.showProgressDialog(this);
                UserApi.yijian(text, this);
            }
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // Only a 200 from the base handling for api 609 shows the thanks and closes; any other
        // outcome leaves the text in place so the user can resend.
        if (super.onApiResult(api, json) == 200 && api == 609) {
            ToastUtil.showToast(this, "感谢您的反馈");
            finishAnim();
        }
        // The same value is returned on every path.
        return 0;
    }
}
