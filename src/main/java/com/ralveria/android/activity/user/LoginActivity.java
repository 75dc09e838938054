/*
 * Signs a user in, either by phone number and password or through a social-platform authorization,
 * then stores the returned user profile in CouheApplication and moves on to the main screen.
 * onCreate skips the form when a session already exists: it reconnects the RongIM client and the
 * Umeng community account, then opens SplashActivity. A form login goes from onClick through
 * validation to LoginApi.login, and the reply comes back to onApiResult on this activity. A
 * successful reply connects instant messaging, marks the app logged in, registers a push alias and
 * uploads the device location. onActivityResult takes the forgot-password and registration results
 * and hands every result to the social SDK's SSO handler.
 */
package com.ralveria.android.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HttpUtil.HttpCallback;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.LoginApi;
import com.ralveria.android.im.RongIMEvent;
import com.ralveria.android.push.PushManager;
import com.ralveria.android.tools.LbsTool;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.Tools;
import com.ralveria.android.util.UmUtils;
import com.google.gson.Gson;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HttpCallback for the password login, so results from LoginApi.login arrive in
 * onApiResult and onApiError below.
 */
public class LoginActivity extends AppCompatActivity implements HttpCallback {
    /**
     * Bound only in the not-logged-in branch of onCreate; they stay null when the activity
     * finishes straight away for an existing session.
     */
    EditText etLoginPhone,etLoginPwd;

    /**
     * Social-login controller for the descriptor "com.umeng.login"; login(SHARE_MEDIA), logout and
     * getUserInfo all go through it, and onActivityResult asks its config for the SSO handler.
     */
    UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.login");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // An existing session bypasses the form: messaging reconnects with the stored token, the
        // community login runs only if it is missing, and this screen closes after opening the
        // splash screen.
        if(CouheApplication.isLogin()){
                LoginRC(CouheApplication.getUserInfo().getRong_token());
                //判断是否登陆友盟，未登录的话就登录
                if(!CommonUtils.isLogin(this)){
                    UmUtils.login(this, CouheApplication.getUserInfo());
                }
            // Calling finish() after starting the splash screen removes the login screen from the
            // back stack.
            jumpTo(SplashActivity.class);
            finish();
        }else {
            etLoginPhone = (EditText) findViewById(R.id.et_login_phonenum);
            etLoginPwd = (EditText) findViewById(R.id.et_login_password);
            // The SINA callback address must be on the shared config before any OAuth request for
            // that platform is made through mController.
            addWeiboPlatform();
        }
    }

    /**
     * Wired from the layout by view id. Fields are checked in order, and only the first failure
     * shows a toast: empty phone number, then a number Tools.checkPhone rejects, then an empty
     * password. Both inputs are trimmed first, so a password made only of spaces counts as empty.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_login:
                String loginPhone = etLoginPhone.getText().toString().trim();
                String loginPwd = etLoginPwd.getText().toString().trim();

                if(loginPhone.isEmpty()){
                    ToastUtil.showToast("手机号码不能为空");
                }else if(!Tools.checkPhone(loginPhone)){
                    ToastUtil.showToast("手机号码格式错误");
                }else if(loginPwd.isEmpty()){
                    ToastUtil.showToast("密码不能为空");
                }else {
                    login(loginPhone, loginPwd);
                }
                break;
            case R.id.tv_login_forget: {
                Intent forgetIntent = new Intent(this, ForgetPasswordActivity.class);
                // Request code 56 is matched in onActivityResult, which copies the returned phone
                // number back into the form.
                startActivityForResult(forgetIntent, 56);
                break;
            }
            case R.id.tv_login_register: {
                Intent registerIntent = new Intent(this, Register1Activity.class);
                // Request code 55 is matched in onActivityResult, where a RESULT_OK reply closes
                // this screen as well.
                startActivityForResult(registerIntent, 55);
                break;
            }
        }
    }

    /**
     * Starts the given activity with a left-slide transition; callers that leave the login flow
     * call finish() themselves.
     */
    private void jumpTo(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The progress dialog shown here is hidden at the top of onApiResult. The Umeng device token
     * is sent along with the credentials, and this activity receives the reply.
     */
    private void login(String id, String password) {
        DialogUtil.showProgressDialog(this);
        LoginApi.login(id, password, CouheApplication.getUmeng_DeviceToken(), this);
    }

    @Override
    public int onApiResult(int api, String json) {
        // Hidden first so that the dialog closes for every reply, success or failure.
        DialogUtil.hideProgressDialog();
        // Only return code 200 counts as success; any other code shows the reply's description
        // node as a toast.
        int code = JsonUtil.getReturnCode(json);
        if (code == 200) {
            switch (api) {
                // Api id 101 is handled as the password-login reply; any other id with code 200
                // only closes the dialog.
                case 101: {
                    // Stays false unless the profile was parsed and stored, so a JSONException or
                    // a failed setUserInfo keeps the user on this screen.
                    boolean b = false;
                    try {
                        JSONObject jsonObj = new JSONObject(json);
                        // The user profile sits under the "detail" key and is mapped onto UserInfo
                        // by Gson.
                        String detailJSON = jsonObj.getString("detail");
                        Gson gson = new Gson();
                        UserInfo userInfo = gson.fromJson(detailJSON, UserInfo.class);

                        String token = userInfo.getRong_token();
                        // Messaging connects with the token from this reply, but its success
                        // callback later reads the profile from CouheApplication, not from this
                        // local object.
                        LoginRC(token);
                        // Storing the profile decides the outcome; on success the Umeng login and
                        // the push alias both read the stored copy back through getUserInfo().
                        b = CouheApplication.setUserInfo(this, userInfo);
                        if (b){
                            UmUtils.login(this, CouheApplication.getUserInfo());
                            ToastUtil.showToast(this, "登录成功");
                            CouheApplication.setLogin(true);
                            PushManager.addUserAlias(this, CouheApplication.getUserInfo().getId());
                        }else {
                            CouheApplication.setLogin(false);
                            ToastUtil.showToast(this, "登录失败，请稍后再试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The location lookup starts whether or not the profile was stored. When a fix
                    // arrives, its latitude and longitude go to LoginApi.poi, and upload results
                    // or failures are only logged.
                    new LbsTool(new LbsTool.Callback() {
                        @Override
                        public void getLbs(BDLocation location) {
                            // A null location means no fix, and nothing is uploaded.
                            if (location != null) {
                                LogUtil.e(location.getLatitude()+"<---lat & lon--->"+ location.getLongitude());
                                LoginApi.poi(location.getLatitude(), location.getLongitude(), new HttpCallback() {
                                    @Override
                                    public void onApiError(int api, VolleyError volleyError) {
                                        LogUtil.e("上传位置失败");
                                    }

                                    @Override
                                    public int onApiResult(int api, String json) {
                                        LogUtil.e("poi-result : "+json);
                                        return 0;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    // Navigation happens after the location request has been started; MainActivity
                    // then replaces this screen.
                    if(b){
                        jumpTo(MainActivity.class);
                        finish();
                    }
                    break;
                }
            }
        } else {
            String description = JsonUtil.getNodeJson(json, "description");
            ToastUtil.showToast(description);
        }

        // Every path returns 0, so the int result carries no status here.
        return 0;
    }

    /**
     * 连接融云
     */
    private void LoginRC(String token) {
        // Connects only when the current process name equals the package name, which is the app's
        // default process; any other process of the app skips the connection.
        if (getApplicationInfo().packageName.equals(CouheApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String userid) {
                    // Once connected, the RongIMEvent singleton installs its listeners and is
                    // given this user's id, nickname and avatar.
                    RongIMEvent.getInstance().setOtherListener();
                    // TextUtils.isEmpty guards the avatar so Uri.parse never receives null; a
                    // missing avatar becomes an empty Uri.
                    io.rong.imlib.model.UserInfo myCurrent = new io.rong.imlib.model.UserInfo(CouheApplication.getUserInfo().getId() , CouheApplication.getUserInfo().getNickname() ,Uri.parse(TextUtils.isEmpty(CouheApplication.getUserInfo().getAvatar())?"":CouheApplication.getUserInfo().getAvatar()));
                    RongIMEvent.getInstance().attachSelfUserInfo(myCurrent);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        }
    }


    @Override
    public void onApiError(int api, VolleyError volleyError) {

    }

    /**
     * Asks the social SDK to drop its stored authorization for the platform; the completion
     * callback reads status 200 as success and any other status as failure.
     */
    private void logout(final SHARE_MEDIA platform) {
        mController.deleteOauth(this, platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, SocializeEntity entity) {
                String showText = "解除" + platform.toString() + "平台授权";
                if (status == 200) {
                    showText += "成功";
                } else {
                    showText += "失败[" + status + "]";
                }
            }
        });
    }

    /**
     * OAuth counterpart of the password login for one platform. The SDK returns the authorization
     * bundle to onComplete, possibly after an SSO round trip through onActivityResult.
     */
    private void login(SHARE_MEDIA platform) {
        mController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // A usable authorization needs a non-null bundle with a non-empty uid; anything
                // else shows the authorization-failed toast.
                if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                    // Only the SINA platform exchanges its access_key, uid and expires_in with the
                    // server; any other platform only shows a toast saying authorization
                    // succeeded.
                    if (platform == SHARE_MEDIA.SINA) { // 如果是微博
                        LoginApi.loginWeibo(value.getString("access_key"), value.getString("uid"), value.getString("expires_in"), new HttpCallback() {
                            @Override
                            public void onApiError(int api, VolleyError volleyError) {

                            }

                            @Override
                            public int onApiResult(int api, String json) {
                                // A non-200 reply shows the server's description and returns
                                // before any profile parsing or location upload.
                                if (JsonUtil.getReturnCode(json) != 200) {
                                    ToastUtil.showToast(JsonUtil.getNodeJson(json, "description"));
                                    return 0;
                                }
                                try {
                                    JSONObject jsonObj = new JSONObject(json);
                                    String detailJSON = jsonObj.getString("detail");

                                    Gson gson = new Gson();
                                    UserInfo userInfo = gson.fromJson(detailJSON, UserInfo.class);
                                    // The login flag is set only when the parsed profile is stored
                                    // successfully.
                                    if (CouheApplication.setUserInfo(LoginActivity.this, userInfo)) {
                                        ToastUtil.showToast(LoginActivity.this, "登录成功");
                                        CouheApplication.setLogin(true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Same location upload as in the password login, started whether
                                // or not the profile was stored.
                                new LbsTool(new LbsTool.Callback() {
                                    @Override
                                    public void getLbs(BDLocation location) {
                                        if (location != null) {
                                            LogUtil.e(location.getLatitude()+"<---lat & lon--->"+ location.getLongitude());
                                            LoginApi.poi(location.getLatitude(), location.getLongitude(), new HttpCallback() {
                                                @Override
                                                public void onApiError(int api, VolleyError volleyError) {
                                                    LogUtil.e("上传位置失败");
                                                }

                                                @Override
                                                public int onApiResult(int api, String json) {
                                                    LogUtil.e("poi-result : "+json);
                                                    return 0;
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                                return 0;
                            }
                        });

                    } else {
                        Toast.makeText(LoginActivity.this, "授权成功.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    /**
     * Requests the platform's profile through mController; the completion callback receives a
     * status and a profile map.
     */
    private void getUserInfo(SHARE_MEDIA platform) {
        mController.getPlatformInfo(this, platform, new SocializeListeners.UMDataListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
            }
        });
    }

    /**
     * Handles the screens started from onClick, then passes every result to the social SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A registration that finishes closes the login screen too.
        if (resultCode == RESULT_OK && requestCode == 55) {
            finish();
        }
        // The forgot-password screen returns a phone number under "phone", and that number is put
        // back into the phone field.
        if (resultCode == RESULT_OK && data != null && requestCode == 56) {
            String phone = data.getStringExtra("phone");
            etLoginPhone.setText(phone);
        }
        // An SSO authorization started by doOauthVerify comes back as an activity result. Passing
        // it to the handler registered for this request code lets the SDK finish and call the
        // UMAuthListener; results with no matching handler are ignored.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 授权微博
     */
    private void addWeiboPlatform() {
        // Sets the SINA OAuth callback address on the process-wide SocializeConfig singleton.
        SocializeConfig sc = SocializeConfig.getSocializeConfig();
        sc.setSinaCallbackUrl("http://app-login.example/weibologincallback");
    }


}
