package com.ralveria.android.activity.qiuhui.member.set.caiwu;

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
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.http.LoginApi;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;

/**
 * 提现帐户---验证手机号
 *
 */
public class TiXianAccountVerifyActivity extends BaseActivity{

    EditText etPhone, etCode;
    String phone;
    Button sendButton;

    /**
     * Cooldown in seconds between code requests. count holds the seconds left, shown on the
     * button.
     */
    int time = 60;
    int count = time;
    boolean canSend = true;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ti_xian_find_pwd);
    }

    @Override
    protected void initViews() {
        etPhone = (EditText) findViewById(R.id.edit_phone);
        etCode = (EditText) findViewById(R.id.edit_code);
        sendButton = (Button) findViewById(R.id.btn_send_code);
        phone = CouheApplication.getUserInfo().getMobile();
        etPhone.setText(phone);
        etPhone.setEnabled(false);
        // A code is sent when the screen opens only if the stored mobile number passes
        // Tools.checkPhone.
        if(phone != null && !phone.isEmpty() && Tools.checkPhone(phone)){
            calc();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_verify:
                String code = etCode.getText().toString().trim();
                if(code.isEmpty()){
                    ToastUtil.showToast("请输入验证码");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    goResult(101, TiXianAccountSetActivity.class, bundle);
                }
                break;
            case R.id.btn_send_code:
                calc();
                break;
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Works out the cooldown from a start time saved in shared preferences under this class's
     * local name. Reopening the screen within 60 s resumes the countdown instead of sending again.
     * Example: start 1000 and now 1045 gives count 15. Start 1000 and now 1070 gives elapsed 70,
     * which is past the window, so count is reset to 60, or to 0 while a countdown is running.
     */
    private void calc(){
        int startTime = getSharedPreferences(getLocalClassName(), MODE_PRIVATE).getInt("start_time", 0);
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        count = time - (nowTime - startTime) < 0 ? (canSend ? time : 0) : time - (nowTime - startTime);
        if(count < time){
            canSend = false;
        }
        // count equals time when a new request finds the window expired or it was started this very second. canSend
        // stops the repeated calls during that first second from sending more codes.
        if(count == time){
            SharedPreferences.Editor editor = getSharedPreferences(getLocalClassName(), MODE_PRIVATE).edit();
            editor.putInt("start_time", (int) (System.currentTimeMillis() / 1000));
            editor.commit();
            if(canSend){
                canSend = false;
                LoginApi.getCheckCode(phone, this);
            }
        }
        // Polls every 200 ms. The handler calls calc again while count > 0, so this loop keeps
        // running until the countdown reaches zero.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(count > 0){
                sendButton.setText("重新获取(" + (count) + ")");
                calc();
            }else{
                // At zero, sending is allowed again and polling stops, because calc is not called.
                count = time;
                canSend = true;
                sendButton.setText("获取验证码");
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == 101){
            // Passes success back so the account screen that opened this one also closes.
            finishResultAnim(null);
        }
    }
}
