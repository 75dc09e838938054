/*
 * Takes a recharge amount for a club and splits it between the user's account balance, when the
 * check box is ticked, and an Alipay payment. Both the amount field and the check box recompute
 * allPay, useZhanghu and zhifu through calc. The pay button then sends the last computed values
 * with chongzhi. The 801 reply starts Alipay or opens the success page, and onActivityResult
 * closes this page after a failed payment or after returning from the success page.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.ChargeSuccessActivity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.PingppUtil;
import com.ralveria.android.util.ToastUtil;

public class QH_RechargePayActivity extends BaseActivity
{
	EditText etJine;
	TextView tvZhuanghu;
	TextView tvZhifu;
	CheckBox checkBox1;

	// 球会
	String accountUser;
	QiuHuiEntity qiuHuiEntity;
	
	// 计算支付
	double zhanghu = 0;		// 账户
	double allPay = 0;		// 总共要支付的金额
	double zhifu = 0;		// 支付
	double useZhanghu=0;	// 账户支付
	
	@Override
	protected void setContentView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_qh_recharge_pay);
	}

	@Override
	protected void initViews()
	{
		etJine = (EditText)findViewById(R.id.edit_jine);
		tvZhuanghu = (TextView)findViewById(R.id.text_zhuanghu_yue);
		tvZhifu = (TextView)findViewById(R.id.text_zhifu_jine);
		checkBox1 = (CheckBox)findViewById(R.id.check_box1);
		
		
		etJine.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Runs on every edit, so the totals always follow the current text.
				calc(s.toString(), checkBox1.isChecked());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
		
		checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean flag)
			{
				String s = etJine.getText().toString().trim();
				calc(s, flag);
			}
		});
		
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			accountUser = bundle.getString("user_account");
			qiuHuiEntity = bundle.getParcelable("qiuhui");
			if(accountUser != null)
			{
				// user_account must parse as a decimal number.
				zhanghu = Double.parseDouble(accountUser);
				tvZhuanghu.setText(accountUser + "元");
			}
		}
	}
	
	private void calc(String strJine, boolean useZH)
	{
		if(strJine==null || strJine.isEmpty())
		{
			allPay = 0;
		}
		else
		{
			// Reads the field itself, not strJine. Only whole numbers within the int range
			// parse; anything else counts as 0, as in ModifyCikaActivity.
			try {
				allPay = Integer.parseInt(etJine.getText().toString().trim());
			} catch (NumberFormatException e) {
				allPay = 0;
			}
		}
		
		// With the box ticked the balance pays up to the whole amount. Amount 50, balance 20:
		// useZhanghu=20, zhifu=30. Amount 10: useZhanghu=10, zhifu=-10, which is clamped to 0
		// below.
		if(useZH)
		{
			useZhanghu = allPay>zhanghu ? zhanghu : allPay;
			zhifu = allPay-zhanghu;
		}
		else
		{
			useZhanghu = 0;
			zhifu = allPay;
		}
		
		// Keeps the online part non-negative when the balance exceeds the amount.
		zhifu = zhifu>0 ? zhifu : 0;
		// Shown as a double, so 30 appears as 30.0.
		tvZhifu.setText(zhifu+"");
		LogUtil.e("useZhanghu : " + useZhanghu);
	}

	@Override
	protected void setToolbar(Toolbar toolbar)
	{
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true); 
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_pay:
				String jine = etJine.getText().toString().trim();
				// Only an empty field is stopped here; the values sent were already set by calc.
				if(jine.isEmpty())
				{
					ToastUtil.showToast("请输入金额");
					return;
				}
				DialogUtil.showProgressDialog(this);
				AccountApi.chongzhi(qiuHuiEntity.getId(), allPay, useZhanghu, zhifu, this);
				break;
			default:
				break;
		}
	}

	@Override
	public int onApiResult(int api, String result)
	{
		if(super.onApiResult(api, result) == 200)
		{
			if(api == 801)
			{
				String detail = JsonUtil.getNodeJson(result, "detail");
				String charge = JsonUtil.getNodeJson(detail, "charge");
				// 仍需支付时调起支付宝，否则表示完全由余额支付
				if(zhifu>0 && charge!=null && !charge.isEmpty())
				{
					PingppUtil.alipay(this, charge);
				}
				else
				{
					showSuccess();
				}
			}
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			// Code 837 carries the payment outcome; code 1 is the return from the success page
			// opened by showSuccess. Results other than RESULT_OK are ignored.
			if (requestCode == 837 && data != null)
			{
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg");
				// 错误信息
				String msg = "";
				if(result.equals("success"))
				{
					// 支付成功
					ToastUtil.showToast("支付成功");
					showSuccess();
				}
				else if(result.equals("cancel"))
				{
					// 支付取消
					if (errorMsg != null && errorMsg.equals("user_cancelled"))
					{
						msg = "用户取消支付";
					}
					else
					{
						msg = "支付已取消";
					}
				}
				else if(result.equals("fail"))
				{
					// 支付失败
					msg = "支付失败";
				}
				else if(result.equals("invalid"))
				{
					// 未安装支付插件
					msg = "未检测到支付插件";
				}
				// msg stays empty after success or an unrecognised pay_result, so no dialog
				// appears then.
				if(!msg.isEmpty())
				{
					DialogUtil.showDialogStyle3(this, 
												"系统提示", 
												msg, 
												"稍后重试", 
												new DialogUtil.IDialog1Callback()
					{
						@Override
						public void onRight()
						{
							// Closes without a result, unlike the return from the success page,
							// which goes through finishResultAnim.
							finishAnim();
						}
					});
				}
			}
			else if(requestCode == 1)
			{
				// 从充值成功页返回
				finishResultAnim(null);
			}
		}
	}
	
	private void showSuccess()
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", "充值");
		bundle.putString("tip", "充值成功");
		// The amount shown is the field's current text, not allPay.
		bundle.putString("msg", "已向<font color='#00cccc'>"+ qiuHuiEntity.getTitle() + "</font>" + "充值" + etJine.getText().toString().trim() + "元成功");
		goResult(1, ChargeSuccessActivity.class, bundle);
	}

}
