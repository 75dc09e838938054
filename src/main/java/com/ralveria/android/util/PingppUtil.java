package com.ralveria.android.util;

import android.app.Activity;
import android.content.Intent;

import com.pingplusplus.android.PaymentActivity;

/**
 * Starts a Ping++ payment for a charge made by the server. The result comes back to the activity's
 * onActivityResult with REQUEST_CODE_PAYMENT and the extras "pay_result" and "error_msg".
 */
public class PingppUtil {
    public static final int REQUEST_CODE_PAYMENT = 837;

    public static void alipay(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
