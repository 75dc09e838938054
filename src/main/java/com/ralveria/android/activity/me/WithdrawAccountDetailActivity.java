/*
 * Shows the withdrawal account details as a fixed account line. Its modify button opens
 * ModifyWithdrawAccountActivity through jumpTo.
 */
package com.ralveria.android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;

public class WithdrawAccountDetailActivity extends BaseActivity{
	private TextView zhifubaoInfoView;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_withdraw_account_detail);
	}

	@Override
	protected void initViews() {
		zhifubaoInfoView = (TextView)findViewById(R.id.tv_zhifubao_userinfo);
		// The text is set directly, not read from a stored account or from extras.
		zhifubaoInfoView.setText("13333333333    苍井空");//for test
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_account_modify:
			jumpTo(ModifyWithdrawAccountActivity.class);
			break;

		default:
			break;
		}		
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.withdraw_account);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);		
	}
	
	/**
	 * Starts target with an explicit Intent carrying no extras, leaving this screen on the back
	 * stack underneath.
	 */
	private void jumpTo(Class target){
		Intent intent = new Intent();
		intent.setClass(WithdrawAccountDetailActivity.this, target);
		startActivity(intent);
	}

}
