/*
 * Lets the user buy one club card, paying from the club account balance first and through Alipay
 * for whatever is left. initViews reads the club id, name and card from the extras and requests
 * the account. The 307 reply fills in the fee split, which the pay button sends with gouka. The
 * 800 reply either starts Alipay or goes straight to the success page, and onActivityResult turns
 * the payment outcome, or the return from that page, into a pay_result for the caller.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.ChargeSuccessActivity;
import com.ralveria.android.entity.CikaEntity;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.PingppUtil;
import com.ralveria.android.util.ToastUtil;

public class QH_BuyCardPayActivity extends BaseActivity
{
	TextView tvInfo;
	TextView tvAllFee;
	TextView tvZhanghu;
	TextView tvSurplusFee;
	AppCompatRadioButton radioAlipay;	// 单选支付方式
	
	// 球会
	String qiuhuiId;
	String qiuhuiName;
	CikaEntity cikaEntity;
	
	// 计算支付
	double allFee;			// 该卡总金额
	double zhanghu;			// 账户
	double useZhanghu;		// 账户支付
	double surplusFee;		// 剩余要支付金额
	
	
	@Override
	protected void setContentView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_qh_buy_card_pay);
	}

	@Override
	protected void initViews()
	{
		DialogUtil.showProgressDialog(this);
		tvInfo = (TextView)findViewById(R.id.text_info);
		tvAllFee = (TextView)findViewById(R.id.text_all_fee);
		tvZhanghu = (TextView)findViewById(R.id.text_zhanghu);
		tvSurplusFee = (TextView)findViewById(R.id.text_surplus_fee);
		radioAlipay = (AppCompatRadioButton)findViewById(R.id.radio_pay_by_alipay);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			qiuhuiId = bundle.getString("qiuhuiId");
			qiuhuiName = bundle.getString("qiuhuiName");
			cikaEntity = bundle.getParcelable("card");
			
			// The card value must be a whole-number string for parseInt, and the card extra is
			// required whenever extras are present.
			allFee = Integer.parseInt(cikaEntity.getCardValue());
			
			// The balance arrives later as api 307 in onApiResult; until then useZhanghu and
			// surplusFee stay 0, and those are the values a pay tap would send.
			QiuHuiApi.account(qiuhuiId, this);
			
			tvInfo.setText("购买" + qiuhuiName + "  " + cikaEntity.getCardCishu() + "次卡  数量1");
			tvAllFee.setText("￥" + cikaEntity.getCardValue());
		}
		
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
				DialogUtil.showProgressDialog(this);
				AccountApi.gouka(cikaEntity.getIndex(), qiuhuiId, useZhanghu, surplusFee, this);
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
			switch (api)
			{
				case 307:
					String detail = JsonUtil.getNodeJson(result, "detail");
					zhanghu = JsonUtil.getNodeInt(detail, "cash_amount");
					
					// The balance covers as much of the fee as it can, and surplusFee is the rest
					// to pay online. Balance 30, fee 100: 30-100=-70, so useZhanghu=30 and
					// surplusFee=70. Balance 150: 50>0, so useZhanghu=100 and surplusFee=0.
					surplusFee = zhanghu - allFee;
					useZhanghu = surplusFee <=0 ? zhanghu : allFee;
					surplusFee = surplusFee <=0 ? 0 - surplusFee : 0;
					tvZhanghu.setText("￥" + zhanghu);
					tvSurplusFee.setText("￥" + surplusFee);
					break;
				case 800:
					detail = JsonUtil.getNodeJson(result, "detail");
					String charge = JsonUtil.getNodeJson(detail, "charge");
					
					// Alipay starts only when part of the fee is unpaid and the server sent a
					// charge; otherwise this goes directly to the success page.
					if(surplusFee>0 && charge!=null && !charge.isEmpty())
					{
						PingppUtil.alipay(this, charge);
					}
					else
					{
						// 购卡成功
						showSuccess();
					}
					break;
				default:
					break;
			}
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (resultCode == RESULT_OK)
		{
			// Code 837 carries the payment outcome in pay_result and error_msg; code 1 is the
			// return from the success page opened by showSuccess. Results other than RESULT_OK are
			// ignored.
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
				// msg stays empty on success and on any unrecognised pay_result, so no dialog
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
							Intent intent = new Intent();
							// 0 tells the caller the purchase did not complete; the return from
							// the success page sends 1.
							intent.putExtra("pay_result", 0);
							finishResultAnim(intent);
						}
					});
				}
			}
			else if(requestCode == 1)
			{
				// 从购卡成功页返回
				Intent intent = new Intent();
				intent.putExtra("pay_result", 1);
				finishResultAnim(intent);
			}
		}
	}
	
	private void showSuccess()
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", "购卡");
		bundle.putString("tip", "购卡成功");
		bundle.putString("msg", "已购买<font color='#00cccc'>" + qiuhuiName + "  " + cikaEntity.getCardCishu() + "次卡</font>成功");
		goResult(1, ChargeSuccessActivity.class, bundle);
	}
	

}
