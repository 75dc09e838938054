/*
 * Withdrawal account form: initViews binds the name and id inputs, and the withdraw button closes
 * the screen without reading them or sending any request.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class WithdrawAccountSetActivity extends BaseActivity {
	private EditText accountName;
	private EditText accountId;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_account_set);
	}

	@Override
	protected void initViews() {
		accountName = (EditText) findViewById(R.id.et_withdraw_account_name);
		accountId = (EditText) findViewById(R.id.et_withdraw_sum);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// finish returns to the previous screen with no result set.
		case R.id.btn_account_withdraw:
			finish();
			break;

		default:
			break;			
		}
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.personal_account_withdraw);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);			
	}
	
	private void jumpTo(Class target){
		Intent intent = new Intent();
		intent.setClass(WithdrawAccountSetActivity.this, target);
		startActivity(intent);
	}

}
