/*
 * Runs the last registration step: a 60-second resend countdown for the SMS code, then register,
 * log in and open the main screen. The countdown start time is kept in SharedPreferences named
 * after the activity, so calc() can work out the seconds left even after the activity was stopped
 * or recreated. A Handler message posted every 200 ms drives the button label. Registration is a
 * chain of callbacks into onApiResult: the register reply (service 100) starts the login, and the
 * login reply (service 101) stores the user, connects the IM client, uploads the location and
 * opens MainActivity.
 */
package com.ralveria.android.activity.user;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.LoginApi;
import com.ralveria.android.im.RongIMEvent;
import com.ralveria.android.push.PushManager;
import com.ralveria.android.tools.LbsTool;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.UmUtils;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Register3Activity extends BaseActivity {

    Button btnSend;
    EditText etCode;

    /**
     * time is the countdown length in seconds and count the seconds left; canSend blocks a second
     * code request until the handler sees the countdown end.
     */
    int time = 60;
    int count = time;
    boolean canSend = true;

    String phone;
    String nickname;
    String gender;
    String password;

    /**
     * Each tick shows the count that calc() last computed and then calls calc(), which recomputes
     * it and posts the next tick. Once count is 0 or below, the label and count are reset, canSend
     * is re-armed and no further tick is posted, which ends the loop.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (count > 0) {
                btnSend.setText("重新发送(" + count + ")");
                calc();
            } else {
                btnSend.setText("获取验证码");
                count = time;
                canSend = true;
            }
            return false;
        }
    });

    /**
     * Seconds left are 60 minus the seconds since the stored start; for a start of 1000 and a
     * clock of 1015, count is 45. A negative result, as with the default start of 0, gives 60
     * instead.
     */
    private void calc() {
        int startTime = this.getSharedPreferences(getLocalClassName(), 0).getInt("start_time", 0);
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        count = time - (nowTime - startTime) < 0 ? time : time - (nowTime - startTime);

        // count equal to time marks a fresh countdown: the current second becomes the new start,
        // and a code is requested only while canSend is true. Ticks within that same second come
        // here again but request nothing, because canSend is already false.
        if (count == time) {
            SharedPreferences.Editor editor = getSharedPreferences(getLocalClassName(), 0).edit();
            editor.putInt("start_time", (int) (System.currentTimeMillis() / 1000));
            editor.commit();

            if (canSend) {
                canSend = false;
                LoginApi.getCheckCode(phone, this);
            }
        }

        // Dropping any pending tick first keeps a single loop running, so repeated taps on the
        // send button do not stack timers.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 200);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this the loop starts again in onRestart or when calc() is called again.
        handler.removeMessages(0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Unlike calc(), this leaves count unclamped; if the countdown ran out while stopped,
        // count is zero or negative and the immediate tick takes the reset branch.
        int startTime = this.getSharedPreferences(getLocalClassName(), 0).getInt("start_time", 0);
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        count = time - (nowTime - startTime);
        handler.sendEmptyMessage(0);
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register3);
    }

    @Override
    protected void initViews() {

        btnSend = (Button) findViewById(R.id.btn_send_code);
        etCode = (EditText) findViewById(R.id.edit_code);

        // The four values come in as extras; without extras they stay null.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            phone = bundle.getString("phone");
            nickname = bundle.getString("nickname");
            gender = bundle.getString("gender");
            password = bundle.getString("password");
        }

        // Starts the countdown at once; if one from an earlier visit is still within its 60
        // seconds, only the remaining time is shown and no new code is requested.
        calc();
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.text_regisger);
        toolbar.setBackgroundColor(Color.parseColor("#00000000"));
        toolbar.setTitleTextColor(Color.parseColor("#ff000000"));
        toolbar.setNavigationIcon(R.drawable.back_arrow_left);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code:
                //发送验证码，并倒计时60秒
                calc();
                break;
            case R.id.btn_done:
                //注册
                register();
                break;
        }
    }

    /**
     * Only a non-empty code is sent; the reply comes back to onApiResult as service 100.
     */
    private void register() {
        String code = etCode.getText().toString();
        if (code == null || code.equals("")) {
            ToastUtil.showToast(Register3Activity.this, "请输入验证码");
            return;
        }

        DialogUtil.showProgressDialog(this);
        LoginApi.regist(nickname, password, code, phone, gender, this);
    }

    @Override
    public int onApiResult(int serviceId, String result) {
        super.onApiResult(serviceId, result);

        // code is inherited from BaseActivity and read after super.onApiResult has run; any value
        // but 200 shows the reply's description as a toast and stops the chain for either service.
        if (code != 200) {
            String msg = JsonUtil.getNodeJson(result, "description");
            ToastUtil.showToast(msg);
        } else {
            switch (serviceId) {
                case 100://注册
                    //注册成功，登录
                    LoginApi.login(phone, password, CouheApplication.getUmeng_DeviceToken(), this);
                    break;

                case 101://登录
                    // b records whether the user was stored; it stays false if the reply cannot be
                    // parsed, which keeps this screen open further down.
                    boolean b = false;
                    try {
                        JSONObject object = new JSONObject(result);
                        String s = object.getString("detail");

                        UserInfo info = new Gson().fromJson(s, UserInfo.class);

                        String token = info.getRong_token();
                        // The log line only tells whether the token is empty, never the token
                        // itself.
                        Log.i("xin", "token==========" + (TextUtils.isEmpty(token) ? "empty" : "***"));
                        // The IM connect callback reads the user from CouheApplication, so it
                        // depends on setUserInfo below having stored it by the time the callback
                        // runs.
                        LoginRC(token);

                        b = CouheApplication.setUserInfo(Register3Activity.this, info);
                        if (b) {
                            UmUtils.login(Register3Activity.this, CouheApplication.getUserInfo());
                            ToastUtil.showToast(Register3Activity.this, "登录成功");
                            CouheApplication.setLogin(true);
                            PushManager.addUserAlias(this, CouheApplication.getUserInfo().getId());
                        } else {
                            CouheApplication.setLogin(false);
                            ToastUtil.showToast(Register3Activity.this, "登录失败，请稍后再试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //上传位置信息
                    new LbsTool(new LbsTool.Callback() {
                        @Override
                        public void getLbs(BDLocation location) {
                            if (location != null) {
                                LogUtil.e(location.getLatitude() + "<---lat & lon--->" + location.getLongitude());
                                LoginApi.poi(location.getLatitude(), location.getLongitude(), new HttpUtil.HttpCallback() {
                                    @Override
                                    public int onApiResult(int serviceId, String result) {
                                        LogUtil.e("poi-result : " + result);
                                        return 0;
                                    }

                                    @Override
                                    public void onApiError(int serviceId, VolleyError error) {
                                        LogUtil.e("上传位置失败");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });

                    // Only a stored user leads on to MainActivity; otherwise the activity stays
                    // open after the failure toast.
                    if (b) {
                        go(MainActivity.class);
                        finishResultAnim(null);
                    }
                    break;
            }
        }

        return 0;
    }

    private void LoginRC(String token) {

        // Comparing the current process name with the package name limits the IM connection to the
        // app's main process.
        if (getApplicationInfo().packageName.equals(CouheApplication.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {
                    // The own IM user is built from the stored id, nickname and avatar; an empty
                    // or null avatar becomes an empty Uri.
                    RongIMEvent.getInstance().setOtherListener();

                    UserInfo userInfo;
                    io.rong.imlib.model.UserInfo rcUserInfo;
                    userInfo = CouheApplication.getUserInfo();
                    rcUserInfo = new io.rong.imlib.model.UserInfo(
                            userInfo.getId(),
                            userInfo.getNickname(),
                            Uri.parse(TextUtils.isEmpty(userInfo.getAvatar()) ? "" : userInfo.getAvatar()));
                    RongIMEvent.getInstance().attachSelfUserInfo(rcUserInfo);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError" + errorCode);
                }
            });
        }
    }
}
