/*
 * Second step of a password reset. It requests an SMS verification code for the phone number
 * passed in, runs a resend countdown on the button, and submits the code together with a new
 * password. calc and the handler form a loop: calc works out the seconds left from a start time
 * stored in SharedPreferences, begins a new window (and requests a code) when none is running, and
 * posts a message 200 ms later. The handler shows the count and calls calc again until the count
 * reaches zero, then re-enables sending. After a successful reset, the phone number is returned to
 * the caller as the activity result.
 */
package com.ralveria.android.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.http.LoginApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

/**
 * 重置密码2
 */
public class ForgetPassword2Activity extends BaseActivity {

    EditText passwordView;
    EditText codeView;
    Button sendButton;
    String phoneNum;

    /**
     * time is the window length in seconds; count holds the seconds left and is recomputed by
     * every calc call.
     */
    int time = 60, count = time;
    /**
     * Blocks a second code request while a window runs; the handler sets it back to true at zero.
     */
    boolean canSend = true;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password2);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown loop so the handler no longer updates the button once the screen is
        // stopped. onRestart resumes it.
        handler.removeMessages(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the countdown; a window that ran out meanwhile re-arms sending at once.
        int old_time = getSharedPreferences(getLocalClassName(), 0).getInt("start_time", 0);
        count = time - ((int) (System.currentTimeMillis() / 1000) - old_time);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void initViews() {
        passwordView = (EditText) findViewById(R.id.et_forget_reset_password);
        codeView = (EditText) findViewById(R.id.et_forget_phone_number);
        sendButton = (Button) findViewById(R.id.btn_send_code);

        Bundle data = getIntent().getExtras();
        // The intent must carry extras with a "phone" string, as ForgetPasswordActivity supplies.
        phoneNum = data.getString("phone");

        // Starting the loop here sends the first code request, unless a window saved by an earlier
        // visit is still running.
        calc();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap during a running window only recomputes the count; no new code is requested.
            case R.id.btn_send_code:
                calc();
                break;
            case R.id.btn_reset_ok:
                resetPassword();
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(R.string.title_activity_reset_password);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int api, String result) {
        if (super.onApiResult(api, result) == 200) {
            if (api == 102) {

            } else if (api == 105) { // 重置密码
                // After a successful reset (api 105), the phone number goes back to
                // ForgetPasswordActivity as the result data.
                Intent intent = new Intent();
                intent.putExtra("phone", phoneNum);
                finishResultAnim(intent);
            }
        }
        return 0;
    }

    private Handler handler = new Handler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    // Above zero, the loop continues through calc. At zero, no message is posted,
                    // so the loop stops until the next click or onRestart.
                    if (count > 0) {
                        sendButton.setText("重新获取(" + count + ")");
                        calc();
                    } else {
                        count = time;
                        canSend = true;
                        sendButton.setText("获取验证码");
                    }

                    return false;
                }
            });

    private void calc() {
        SharedPreferences pf = getSharedPreferences(getLocalClassName(), 0);
        int old_time = pf.getInt("start_time", 0);
        int now_time = (int) (System.currentTimeMillis() / 1000);
        // Seconds left in the current window, or a full window once it has run out. Example: with
        // a stored start of 1000, now 1045 gives 60-45 = 15, while now 1061 gives -1, so count
        // becomes 60. A stored start of 0 (never set) also gives a full window.
        count = time - (now_time - old_time) >= 0 ? time - (now_time - old_time) : time;
        // A full count starts a new window: the start time is saved and, if sending is allowed, a
        // code is requested. Within the same second as a saved start the count is also 60, which
        // only re-saves the start because canSend is already false.
        if (count == time) {
            SharedPreferences.Editor edit = getSharedPreferences(getLocalClassName(), 0).edit();
            edit.putInt("start_time", (int) (System.currentTimeMillis() / 1000));
            edit.commit();
            if (canSend) {
                canSend = false;
                LoginApi.getCheckCode(phoneNum, this);
            }
        }
        // Clearing pending messages first keeps a single tick queued, so repeated clicks don't
        // speed up the countdown.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    private void resetPassword() {
        String code = codeView.getText().toString();
        String password = passwordView.getText().toString();

        // The code and password must be non-empty, and the password must be 6 to 16 characters
        // long. Each failure shows a toast and sends nothing.
        if (code == null || code.equals("")) {
            ToastUtil.showToast(ForgetPassword2Activity.this, "请输入验证码");
            return;
        }
        if (password == null || password.equals("")) {
            ToastUtil.showToast(ForgetPassword2Activity.this, "请输入密码");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(ForgetPassword2Activity.this, "请正确输入密码");
            return;
        }
        DialogUtil.showProgressDialog(this);
        LoginApi.resetPassword(phoneNum, password, code, this);
    }
}
