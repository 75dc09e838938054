/*
 * Settings menu that routes row taps to other screens and handles logout. Logout runs in two
 * stages. First, the button shows a confirm dialog whose right action calls UserApi.logout. Then
 * the server reply arrives through onApiResult: for api 611 with status 200, it clears the local
 * login state and logs out of the community SDK, and once that finishes it closes this screen and
 * opens login. The dialog field holds a password-confirm dialog that the confirm-cancel and
 * confirm-ok taps dismiss.
 */
package com.ralveria.android.activity.me;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.push.PushManager;
import com.ralveria.android.util.DialogUtil;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunitySDKImpl;
import com.umeng.comm.core.login.LoginListener;

public class SettingActivity extends BaseActivity {
	private Dialog dialog;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.me_setting);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_setting_phonenum:
			go(ChangePhoneNumberActivity.class);
			break;

		case R.id.tv_setting_response:
			go(ResponseActivity.class);
			break;
		case R.id.tv_setting_about:
			go(AboutActivity.class);
			break;

		case R.id.btn_setting_logout:
			DialogUtil.showDialogStyle2(this, "注销", "确定退出？", "取消", "确定",
					new DialogUtil.IDialog1Callback() {
						@Override
						public void onRight() {
							UserApi.logout( SettingActivity.this );
						}
					});
			break;

		case R.id.tv_confirm_cancel:
			dialog.dismiss();
			dialog = null;
			break;

		case R.id.tv_confirm_ok:
			checkPassword();
			break;

		default:
			break;
		}

	}
	
	@Override
	public int onApiResult(int api, String response) {
		if (super.onApiResult(api, response) == 200) {
			switch (api) {			
			// logout
			case 611:
				// Alias removal reads the user id from the stored user info, so it runs before
				// clearUserInfo.
				CouheApplication.setLogin(false);			
				PushManager.removeAlias(this, CouheApplication.getUserInfo().getId());
				CouheApplication.clearUserInfo(this);

				// Navigation waits for onComplete, so the login screen opens only after the
				// community SDK reports its logout; the status code passed to onComplete is not
				// checked.
				CommunitySDKImpl.getInstance().logout(SettingActivity.this, new LoginListener() {
					@Override
					public void onStart() {
					}
					@Override
					public void onComplete(int stCode, CommUser commUser) {
						finishResultAnim(new Intent());
						go(LoginActivity.class);
					}
				});
				break;
			}
		}
		// Returns 0 whatever the parent reported, so callers cannot see the status from here.
		return 0;
	}

	private void showDialog() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.layout_setting_confirm_password, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(v);
		this.dialog = dialog.show();
	}

	/**
	 * Opens the password change screen, then dismisses the confirm dialog and drops its reference.
	 */
	private void checkPassword() {
		go(ModifyPasswordActivity.class);
		dialog.dismiss();
		dialog = null;
	}
}
