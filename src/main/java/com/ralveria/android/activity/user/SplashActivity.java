/*
 * Shows the splash layout for three seconds, then opens MainActivity and finishes. The Timer runs
 * that switch on its own thread, and onDestroy cancels it so a splash closed earlier launches
 * nothing.
 */
package com.ralveria.android.activity.user;

import android.os.Bundle;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private Timer timer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initViews() {

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                go(MainActivity.class);
                SplashActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Clicks are ignored on this screen.
     */
    @Override
    public void onClick(View v) {

    }
}
