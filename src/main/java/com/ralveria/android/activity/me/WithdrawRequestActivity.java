/*
 * Withdrawal request screen showing a fixed masked account and a fixed balance hint. The account
 * row opens the account detail screen. The withdraw button opens the success screen and finishes
 * this one, so going back from success skips the request form. Nothing typed into the amount field
 * is read.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class WithdrawRequestActivity extends BaseActivity{
	private TextView withdrawAccount;
	private EditText withdrawNumber;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_request);
	}

	@Override
	protected void initViews() {
		withdrawAccount = (TextView)findViewById(R.id.tv_withdraw_account);
		withdrawNumber = (EditText)findViewById(R.id.et_withdraw_sum);
		withdrawAccount.setText("133*******3");
		withdrawNumber.setHint("当前剩余金额100元");
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_withdraw_account_set:
			jumpTo(WithdrawAccountDetailActivity.class);
			break;
			
		case R.id.btn_account_withdraw:
			jumpTo(WithdrawSuccessActivity.class);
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
	
	/**
	 * Uses an explicit Intent with no extras, so the target screens get no amount or account from
	 * here.
	 */
	private void jumpTo(Class target){
		Intent intent = new Intent();
		intent.setClass(WithdrawRequestActivity.this, target);
		startActivity(intent);
	}

}
