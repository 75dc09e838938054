/*
 * Confirmation screen shown after a withdrawal. initViews fills the arrival-time, account and
 * amount lines with fixed text rather than values passed in, and the done button closes the
 * screen.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class WithdrawSuccessActivity extends BaseActivity{
	private TextView withdrawTimeView;
	private TextView withdrawAccountView;
	private TextView withdrawNummberView;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_success);
	}

	@Override
	protected void initViews() {
		withdrawTimeView = (TextView)findViewById(R.id.tv_withdraw_time);
		withdrawAccountView = (TextView)findViewById(R.id.tv_withdraw_account);
		withdrawNummberView = (TextView)findViewById(R.id.tv_withdraw_number);
		withdrawTimeView.setText("预计一个工作日内到账");
		withdrawAccountView.setText("提现账号    13333333333");
		withdrawNummberView.setText("提现金额    500元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_withdraw_done:
			// finish returns to whatever is below on the back stack. That is not the request form,
			// because WithdrawRequestActivity finishes itself when it opens this screen.
			finish();
			break;
			
		default:
			break;
		}		
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.withdraw);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);			
	}

}
