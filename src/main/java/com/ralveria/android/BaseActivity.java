/*
 * Base screen for the app's activities. onCreate first runs the subclass hooks
 * setContentView(Bundle), initViews and setMenuId in that order, then looks up a toolbar and
 * routes its navigation button to onMenuReturn. The back key and the navigation button both end in
 * finishAnim unless a subclass overrides them. go and goResult open screens with a left-push
 * animation, and finishAnim closes with a right-push one. As the HTTP callback, onApiResult hides
 * the progress dialog and reacts to the server's return code. onResume and onPause report to
 * MobclickAgent.
 */
package com.ralveria.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.VolleyError;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.customView.MyTitleBar;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.push.PushManager;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements HttpUtil.HttpCallback{

    public Context context;
    /**
     * A value of -1 means no toolbar menu. Subclasses set a menu resource in setMenuId, and
     * onPrepareOptionsMenu inflates it.
     */
    protected int menuId=-1;
    private Toolbar toolbar;
    /**
     * Holds the return code from the latest onApiResult call. It is reset to 0 at the start of
     * each call.
     */
    public int code = 0;

    protected MyTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // The subclass's setContentView(Bundle) must set the layout here, before initViews and the
        // toolbar lookup, because both of them find views in that layout.
        setContentView(savedInstanceState);
        initViews();

        // Runs before the toolbar is set up, so menuId is ready when the menu is prepared.
        setMenuId();
        // If the layout has no R.id.toolbar, the field stays null and setting the listener throws.
        // The catch only logs it, and onPrepareOptionsMenu then skips the menu.
        try {
            PushManager.onActivityCreate(this);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setToolbar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuReturn();
                }
            });
        } catch (Exception e) {
            LogUtil.e("No Toolbar in Layout");
        }

        // getRunningTasks(1) returns at most one task. The first one's top activity class name is
        // logged.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo cinfo = runningTasks.get(0);
        ComponentName component = cinfo.topActivity;
        LogUtil.e("class--------> "+component.getClassName());
    }

    protected abstract void initViews();

    protected abstract void setContentView(Bundle savedInstanceState);

    protected void setToolbar(Toolbar toolbar){}

    public abstract void onClick(View v);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and onBackKey
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Both default to closing with the right-push animation. A subclass overrides one to intercept
     * back or navigation separately.
     */
    protected void onBackKey(){finishAnim();}
    protected void onMenuReturn(){finishAnim();}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared before inflating so that repeated prepare calls do not add duplicate
        // items.
        if (this.toolbar != null) {
            this.toolbar.getMenu().clear();
            if (menuId != -1)
                this.toolbar.inflateMenu(menuId);
        }
        return true;
    }

    /**
     * onMenuItemClick runs first, then super's result is returned unchanged.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {onMenuItemClick(item);return super.onOptionsItemSelected(item);}
    protected void setMenuId(){}
    protected void onMenuItemClick(MenuItem item){}


    protected void go(Class<?> cls){
        startActivity(new Intent(this, cls));
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    protected void go(Class<?> cls,Bundle bundle){
        Intent intent=new Intent(this, cls);
        // A null bundle is allowed and simply adds no extras.
        if (bundle!=null)intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    protected void goResult(int requestCode,Class<?> cls,Bundle bundle){
        Intent intent=new Intent(this, cls);
        if (bundle!=null)intent.putExtras(bundle);
        startActivityForResult(intent,requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * overridePendingTransition is called after finish so that the close uses the right-push
     * animation.
     */
    protected void finishAnim(){finish();overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);}
    /**
     * Always reports RESULT_OK, with data that may be null.
     */
    protected void finishResultAnim(Intent data){setResult(Activity.RESULT_OK, data);finishAnim();}


    /**
     * The code is also kept in the public field code. 202 clears the login flag,
     * opens LoginActivity and closes this screen. 201 shows the response's description as a toast.
     * An unparsable body returns 0.
     */
    @Override
    public int onApiResult(int api, String json) {
        LogUtil.e("json ----> "+json);
        DialogUtil.hideProgressDialog();
        // Because of this reset, a body that JsonUtil cannot parse leaves 0 as the returned code.
        code = 0;
        try {
            code = JsonUtil.getReturnCode(json);
            if (code == 202){
                ToastUtil.showToast("您还未登录");
                CouheApplication.setLogin(false);
                // The login screen is started before finish, so it replaces this screen on the
                // back stack.
                go(LoginActivity.class);
                finish();
            }
            if (code == 201){
                String description = JsonUtil.getNodeJson(json, "description");
                ToastUtil.showToast(description);
            }
        } catch (Exception e) {
            LogUtil.e("未能获取返回码");
        }
        return code;
    }

    @Override
    public void onApiError(int api, VolleyError volleyError) {
        ToastUtil.showToast("网络请求失败，请检查网络配置");
        DialogUtil.hideProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
