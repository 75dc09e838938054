/*
 * Checks the user's phone with a requested code before opening WithdrawAccountSetActivity. It
 * reuses the activity_find_trade_password layout and its view ids. getCode checks the number,
 * locks the send button, calls LoginApi and starts a worker thread. Every 50 ms that thread
 * derives the remaining seconds from CheckCodeUtil.startTime and posts them to handler. handler
 * shows the countdown on the button and unlocks sending at 0. buttonAvailable and remainIime are
 * shared across these three.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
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
import com.ralveria.android.util.CheckCodeUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;

public class ModifyWithdrawAccountActivity extends BaseActivity {

    /**
     * False from the start of a request until handler sees the countdown reach 0; getCode returns
     * early while it is false.
     */
    private boolean buttonAvailable = true;
    private int remainIime;
    private EditText phoneNumberView;
    private EditText codeView;
    private Button sendButton;

    @Override
    protected void setContentView(Bundle inState) {
        // Same layout as the trade-password recovery screen, which is why the ids below are the
        // et_tradepw and et_findtradepw ones.
        setContentView(R.layout.activity_find_trade_password);
    }

    @Override
    protected void initViews() {
        sendButton = (Button) findViewById(R.id.btn_send_code);
        phoneNumberView = (EditText) findViewById(R.id.et_tradepw_phone_number);
        codeView = (EditText) findViewById(R.id.et_findtradepw_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                getCode();
                break;

            // A trimmed, non-blank code is all that is required to move on; otherwise a prompt is
            // shown and this screen stays open.
            case R.id.btn_check_tradepw_code:
                if (codeView.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(this, "请输入验证码");
                    break;
                }
                Intent jump = new Intent();
                jump.setClass(this, WithdrawAccountSetActivity.class);
                startActivity(jump);
                finish();
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.modify_withdraw_account);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void getCode() {

        String phoneNumber = phoneNumberView.getText().toString();

        if (phoneNumber == null || phoneNumber.equals("")) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }

        if (!Tools.checkPhone(phoneNumber)) {
            ToastUtil.showToast(this, "请输入正确手机号");
            return;
        }

        // Comes after the phone checks, so invalid input is still reported during a countdown.
        if (buttonAvailable == false) return;

        CheckCodeUtil.getCodeTime();
        buttonAvailable = false;
        sendButton.setClickable(false);
        // Must be positive before the thread starts, or its loop would not run at all.
        remainIime = 60;

        LoginApi.getCheckCode(phoneNumber, this);

        new Thread() {
            @Override
            public void run() {
                while (remainIime > 0) {

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The remaining time is derived from the clock each pass, so irregular sleeps
                    // do not skew it. For example, 30,500 ms elapsed gives 29,500 ms left, shown
                    // as 29.
                    long elapsedTime = System.currentTimeMillis() - CheckCodeUtil.startTime;
                    long remainTime = 60 * 1000 - elapsedTime;

                    // The integer division truncates, so the button shows 0 only once fewer than
                    // 1,000 ms remain.
                    remainIime = (int) remainTime / 1000;

                    // A negative value is clamped to 0, which both stops the loop and triggers the
                    // reset in handler.
                    if (remainIime <= 0) {
                        remainIime = 0;
                    }

                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = remainIime;
                    handler.sendMessage(msg);

                }
            }
        }.start();
    }

    /**
     * Bound to the main thread's looper because it is built during activity construction; the
     * worker thread only posts to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.arg1 > 0) {
                        sendButton.setText("" + msg.arg1);
                    } else {
                        sendButton.setText(getString(R.string.text_send_code));
                        sendButton.setClickable(true);
                        buttonAvailable = true;
                    }
                    break;
            }
        }
    };
}
