// Stand-in for the Ping++ client (com.pingplusplus.android.PaymentActivity): billing. There is no
// payment channel here, so every charge ends unpaid: RESULT_OK with pay_result "fail".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    /** For tests only: true makes payments answer "success". App code never sets it. */
    public static boolean testPaid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", testPaid ? "success" : "fail");
        result.putExtra("error_msg", testPaid ? "" : "channel_returns_fail");
        setResult(RESULT_OK, result);
        finish();
    }
}
