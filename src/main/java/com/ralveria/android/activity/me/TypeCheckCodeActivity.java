/*
 * Takes the verification code sent to a new phone number and submits the change of mobile number.
 * The phone and password arrive as extras; when they are present, calc starts a 60-second resend
 * countdown. The countdown survives leaving the screen, because its start second is stored in this
 * activity's SharedPreferences under "start_time". The handler ticks every 200 ms, calling calc to
 * recompute the seconds left and showing them on the resend button until they reach zero. When the
 * server accepts the change, the new number is written into the cached user info.
 */
package com.ralveria.android.activity.me;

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
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.LoginApi;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.ToastUtil;

public class TypeCheckCodeActivity extends BaseActivity {
	EditText editText;
	Button btnResend;
	String phone;
	String password;

	/**
	 * time is the countdown length in seconds and count is the seconds left. canSend is true only
	 * while no countdown runs, and it gates every code request.
	 */
	int time = 60;
	int count = time;
	boolean canSend = true;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_type_check_code);
	}

	@Override
	protected void initViews() {
		btnResend = (Button) findViewById(R.id.btn_resend_code);
		editText = (EditText) findViewById(R.id.edit_text);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			phone = bundle.getString("phone");
			password = bundle.getString("password");
			calc();
		}
	}

	/**
	 * 根据当前时间重设计数器
	 */
	private void calc() {
		int start = getSharedPreferences(getLocalClassName(), MODE_PRIVATE)
				.getInt("start_time", 0);
		int now = (int) (System.currentTimeMillis() / 1000);
		// Example: time 60, start 100, now 130 gives count 30; elapsed over 60 or no stored start
		// (0) gives count 60, or 0 while a countdown is running.
		count = time - (now - start) < 0 ? (canSend ? time : 0) : time - (now - start);
		if (count < time) {
			canSend = false;
		}
		// A full count starts a new countdown: the current second becomes the stored start, and a
		// code is requested only if canSend was still true. Example: reopening 20 s after a send
		// gives count 40 above, so canSend turns false and nothing is sent.
		if (count == time) {
			SharedPreferences.Editor editor = getSharedPreferences(getLocalClassName(),
					MODE_PRIVATE).edit();
			editor.putInt("start_time",
					(int) (System.currentTimeMillis() / 1000));
			editor.commit();
			if (canSend) {
				canSend = false;
				LoginApi.getCheckCode(phone, this);
			}
		}
		// Removing pending ticks first keeps a single 200 ms chain, even when calc runs from both
		// the handler and the resend button.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, 200);
	}

	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (count > 0) {
				// 倒计时
				btnResend.setText("重新获取(" + count + ")");
				calc();
			} else {
				// 倒计时结束
				count = time;
				canSend = true;
				btnResend.setText("获取验证码");
			}
			return false;
		}
	});

	@Override
	protected void onDestroy() {
		// Stops the tick chain, so the handler no longer updates the button after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.enter_check_code);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_done:
			String code = editText.getText().toString().trim();
			if (code.isEmpty()) {
				ToastUtil.showToast("请输入验证码");
				return;
			}
			DialogUtil.showProgressDialog(TypeCheckCodeActivity.this);
			UserApi.changeMobile(password, phone, code, TypeCheckCodeActivity.this);
			break;

		case R.id.btn_resend_code:
			calc();
			break;
		default:
			break;
		}

	}

	@Override
	public int onApiResult(int api, String response) {
		int status = super.onApiResult(api, response);
		switch (api) {
		// change mobile
		case 608:
			if (status == 200) {
				CouheApplication.getUserInfo().setMobile(phone);
				CouheApplication.setUserInfo(this, CouheApplication.getUserInfo());
				finishResultAnim(null);
			} else if (status == 201) {
				// With status 201, the screen closes without a result only when the description
				// node is 6 to 8 characters long; any other 201 reply leaves it open.
				String message = JsonUtil.getNodeJson(response, "description");
				if (message != null && message.length() > 5
						&& message.length() < 9) {
					finishAnim();
				}

			}
			break;
		default:
			break;
		}
		return 0;
	}
}
