/*
 * Collects a trade password twice through a grid input and accepts it only when both entries
 * match. The firstInput flag splits the flow: the first time the grid fills, its value is kept in
 * firstPassword, the prompt switches to the retype text, the done button appears and the grid is
 * cleared. Later fills are ignored until reset restores the first-entry state. Tapping done
 * compares the second entry with the first and either closes the screen or starts over.
 */
package com.ralveria.android.activity.me;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.util.ToastUtil;
import com.jungly.gridpasswordview.GridPasswordView;

public class SetTradePasswordActivity extends BaseActivity{
	private TextView noticeView;
	private TextView buttonView;
	private GridPasswordView gridPasswordView;
	
	private boolean firstInput;
	private String firstPassword;
	private String retypePassword;

	@Override
	protected void setContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_set_trade_password);
	}

	@Override
	protected void initViews() {
		firstInput = true;
		noticeView = (TextView)findViewById(R.id.tv_settradepw_notice);
		buttonView = (TextView)findViewById(R.id.tv_set_tradepassword_done);
		gridPasswordView = (GridPasswordView)findViewById(R.id.pswView);
		
		gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener(){

			@Override
			public void onChanged(String psw) {
			}

			@Override
			public void onMaxLength(String psw) {
				if(firstInput){
					firstPassword = psw;
					firstInput = false;
					noticeView.setText(getResources().getString(R.string.set_trade_password_retype));
					buttonView.setVisibility(View.VISIBLE);
					// The empty background task only delays clearPassword until onPostExecute on
					// the main thread, so the grid is cleared after this onMaxLength callback has
					// returned rather than inside it.
					new AsyncTask<Void, Void, Void>(){
						@Override
						protected Void doInBackground(Void... params) {
							return null;
						}
						@Override
						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							gridPasswordView.clearPassword();
						}						
					}.execute();
				}
			}			
		});
		reset();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_set_tradepassword_done:
			retypePassword = gridPasswordView.getPassWord();
			System.out.println();
			// An empty second entry, or one that differs from the first, shows a mismatch toast
			// and calls reset. Because reset sets firstInput back to true, both entries must be
			// typed again.
			if(retypePassword.isEmpty()||!retypePassword.equals(firstPassword)){
				ToastUtil.showToast(SetTradePasswordActivity.this, "两次密码不一致，请重新输入");
				reset();
				return;
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setToolbar(Toolbar toolbar) {
		toolbar.setTitle(R.string.title_set_trade_password);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);			
	}
	
	private void reset(){
		firstInput = true;
		noticeView.setText(getResources().getString(R.string.set_trade_password));
		buttonView.setVisibility(View.GONE);
		gridPasswordView.clearPassword();
	}

}
