/*
 * Covers the app's start: logging in opens MainActivity with four tab fragments and sends the
 * location to the server, a recreated MainActivity still holds one set of four tabs, and after a
 * process restart a stored user is taken through SplashActivity to MainActivity.
 */
package com.ralveria.android;

import android.support.v4.app.Fragment;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.activity.user.SplashActivity;
import com.ralveria.android.fragment.IndexFragment;
import com.ralveria.android.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start: LoginActivity, the log-in form, then MainActivity's four tabs (the form's refusals: AccountJobsTest). */
public class StartTest extends AppTestCase {

    @Test
    public void logInOpensMainActivityWithItsFourTabsAndSendsTheLocation() throws Exception {
        MainActivity main = logIn("小明", "13800000001");
        assertTrue(CouheApplication.isLogin());
        assertEquals("13800000001", CouheApplication.getUserInfo().getMobile());
        // The location is sent after log-in, so the test waits until the server's latitude is
        // filled in.
        waitUntil("user/poi", () -> !user("13800000001").getString("latitude").isEmpty());
        // The expected coordinates come from system properties, with fixed defaults when they are
        // unset.
        assertEquals(System.getProperty("couhe.lat", "39.9087") + "," + System.getProperty("couhe.lng", "116.3975"),
                user("13800000001").getString("latitude") + "," + user("13800000001").getString("longitude"));
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0) instanceof IndexFragment && tabs.get(0).isVisible());
        tap(main, R.id.tab_me);
        assertTrue(tabs.get(3) instanceof MeFragment && tabs.get(3).isVisible());
        assertFalse(tabs.get(0).isVisible());
    }

    @Test
    public void aRecreatedMainActivityKeepsOneSetOfTabs() {
        MainActivity main = logIn("小转", "13800000004");
        // Recreating the activity must not add a second set of tab fragments, and the first tab
        // stays the visible one.
        List<Fragment> tabs = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().recreate().get()
                .getSupportFragmentManager().getFragments();
        assertEquals(4, tabs.size());
        assertTrue(tabs.get(0).isVisible());
        assertFalse(tabs.get(1).isVisible() || tabs.get(2).isVisible() || tabs.get(3).isVisible());
    }

    @Test
    public void storedUserGoesOnThroughSplashToMainActivity() {
        logIn("小刚", "13800000003");
        restartProcess();
        LoginActivity again = start(LoginActivity.class);
        // With a stored user, LoginActivity finishes at once and opens SplashActivity.
        assertTrue(again.isFinishing());
        SplashActivity splash = follow(again, SplashActivity.class);
        waitAndFollow(splash, MainActivity.class);
    }
}
