/*
 * Shows the user's balance in one club and opens the recharge page. Every onResume requests the
 * account for the club from the qiuhui extra, so the balance is fetched again on return from the
 * pay page. The 307 reply stores cash_amount for display and for the caller, and stores my_amount
 * as the string handed to the pay page. Leaving by the back key or the toolbar returns
 * shengyu_jine to the caller, and the list shows three fixed rows.
 */
package com.ralveria.android.activity.qiuhui.member.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemDivider;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;

public class QH_RechargeActivity extends BaseActivity
{
	TextView mTvBalance;
	TextView tvTip;
	
	RecyclerView recyclerView;
	
	
	/**
	 * Starts at 0, so leaving before the 307 reply returns 0.
	 */
	double shengyuJine = 0;
	String accountUser;
	QiuHuiEntity qiuHuiEntity;
	
	@Override
	protected void setContentView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_qh_recharge);
	}

	@Override
	protected void initViews()
	{
		DialogUtil.showProgressDialog(this);
		tvTip = (TextView)findViewById(R.id.text_tip);
		mTvBalance = (TextView)findViewById(R.id.text_balance);
		recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new RecyclerItemDivider(this, null));
		recyclerView.setAdapter(new MyAdapter());
		
		tvTip.setText(Html.fromHtml("<font color='#FF9000'>温馨提示：</font>球会为用户创建，向球会充值前，请确认球会信息真实性。"));
		Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			qiuHuiEntity = bundle.getParcelable("qiuhui");
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Needs the qiuhui extra, since qiuHuiEntity is set only in initViews.
		QiuHuiApi.account(qiuHuiEntity.getId(), this);
	}
	
	@Override
	protected void onBackKey()
	{
		doFinish();
	}
	
	@Override
	protected void onMenuReturn()
	{
		doFinish();
	}
	
	private void doFinish()
	{
		Intent intent = new Intent();
		intent.putExtra("shengyu_jine", shengyuJine);
		finishResultAnim(intent);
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
			case R.id.btn_recharge:
				Bundle bundle = new Bundle();
				bundle.putString("user_account", accountUser);
				bundle.putParcelable("qiuhui", qiuHuiEntity);
				// The result of request 100 is not read here because onActivityResult is empty;
				// the balance is refreshed by onResume instead.
				goResult(100, QH_RechargePayActivity.class, bundle);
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
			if(api == 307)
			{
				String detail = JsonUtil.getNodeJson(result, "detail");
				String amount = JsonUtil.getNodeJson(detail, "cash_amount");
				// cash_amount must parse as a decimal; it is kept as a number for doFinish and
				// shown as the raw text.
				shengyuJine = Double.parseDouble(amount);
				// Passed on unparsed as user_account; QH_RechargePayActivity parses it as its
				// balance.
				accountUser = JsonUtil.getNodeJson(detail, "my_amount");
				mTvBalance.setText(amount + "元");
			}
		}
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
	}
	
	
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		TextView textView;
		public ViewHolder(View itemView)
		{
			super(itemView);
			textView = (TextView)itemView;
		}
	}
	
	class MyAdapter extends RecyclerView.Adapter<ViewHolder>
	{
		
		MyAdapter()
		{
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_text_01, parent, false);
			return new ViewHolder(v);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position)
		{
			holder.textView.setText("2015年4月22日  报名参加活动  打球次数-1");
		}

		@Override
		public int getItemCount()
		{
			// Every row shows the same fixed text, and the count does not depend on any data.
			return 3;
		}
	}

}
