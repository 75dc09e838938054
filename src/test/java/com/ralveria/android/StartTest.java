package com.ralveria.android;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.activity.user.SplashActivity;
import com.ralveria.android.fragment.IndexFragment;
import com.ralveria.android.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: LoginActivity, the log-in form, then MainActivity's four tabs. */
public class StartTest extends AppTestCase {

    @Test
    public void logInOpensMainActivityWithItsFourTabs() {
        MainActivity main = logIn("小明", "13800000001");
        assertEquals("13800000001", CouheApplication.getUserInfo().getMobile());
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof IndexFragment && tabs.get(0).isVisible());
        tap(main, R.id.tab_me);
        assertTrue(tabs.get(3) instanceof MeFragment && tabs.get(3).isVisible());
        assertFalse(tabs.get(0).isVisible());
    }

    @Test
    public void wrongPasswordKeepsTheLoginFormWithTheServersReason() {
        register("小红", "13800000002", "secret2");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phonenum, "13800000002");
        type(login, R.id.et_login_password, "wrong99");
        int before = toasts();
        tap(login, R.id.btn_login_login);
        assertEquals("密码错误", waitForToast(before));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CouheApplication.isLogin());
    }

    @Test
    public void storedUserGoesOnThroughSplashToMainActivity() {
        logIn("小刚", "13800000003");
        restartProcess();
        LoginActivity again = start(LoginActivity.class);
        assertTrue(again.isFinishing());
        SplashActivity splash = follow(again, SplashActivity.class);
        waitAndFollow(splash, MainActivity.class);
    }
}
