/*
 * Lists account transactions in a vertical RecyclerView, filled by an inner adapter with fixed
 * sample rows. initViews builds the list and stores the layout inflater in a field that the
 * adapter reads when it creates rows, so initViews must run before the list lays out. Each row is
 * one inflated layout_account_detail_element whose four text views are cached in the inner
 * ViewHolder, and the adapter writes type, time, source and amount into them on bind.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemDivider;

//账户明细
public class AccountDetailActivity extends BaseActivity {
    private RecyclerView tradeDetailView;
    /**
     * Set in initViews and read by AccountDetailAdapter.onCreateViewHolder; it is null until
     * initViews has run.
     */
    private LayoutInflater inflater;
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_account_detail);
    }

    @Override
    protected void initViews() {
        inflater = getLayoutInflater();
        tradeDetailView = (RecyclerView) findViewById(R.id.rv_account_detail_list);
        // Fixed size lets the RecyclerView skip re-measuring itself when adapter content changes,
        // which holds here because the item count is constant.
        tradeDetailView.setHasFixedSize(true);
        tradeDetailView.setLayoutManager(new LinearLayoutManager(this));
        tradeDetailView.addItemDecoration(new RecyclerItemDivider(this,null));
        AccountDetailAdapter adapter = new AccountDetailAdapter();
        tradeDetailView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        tradeDetailView = (RecyclerView) findViewById(R.id.rv_account_detail_list);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.account_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private class AccountDetailAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.layout_account_detail_element,viewGroup,false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Position 2 is the single credit row: it shows +40 in the primary color, while every
            // other position shows -40 in black. With 10 items, that gives one +40 row among nine
            // -40 rows.
            if (i==2){
                viewHolder.type.setText("取消报名");
                viewHolder.time.setText("2015-8-25 11:50");
                viewHolder.moneyFrom.setText("账户余额");
                viewHolder.moneyNumber.setText("+40");
                viewHolder.moneyNumber.setTextColor(getResources().getColor(R.color.primary_color));
            }else {
                viewHolder.type.setText("活动报名");
                viewHolder.time.setText("2015-8-25 11:50");
                viewHolder.moneyFrom.setText("账户余额");
                viewHolder.moneyNumber.setText("-40");
                viewHolder.moneyNumber.setTextColor(getResources().getColor(R.color.text_black));
            }
        }

        @Override
        public int getItemCount() {
            // Constant count, so positions 0 to 9 are bound.
            return 10;
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder{

        private TextView type,time,moneyFrom,moneyNumber;
        public ViewHolder(final View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.tv_account_detail_element_type);
            time = (TextView) view.findViewById(R.id.tv_account_detail_element_time);
            moneyFrom= (TextView) view.findViewById(R.id.tv_money_from);
            moneyNumber= (TextView) view.findViewById(R.id.tv_account_detail_element_nummber);
        }
    }
}
