/*
 * Lists the user's club accounts and lets each be recharged. initViews sets up the RecyclerView
 * with a divider and shows a progress dialog. Each onResume calls AccountApi.my. onApiResult
 * refills data from the qiuhuis array and stores cash_amount in userAccount. The adapter binds
 * each AccountUnion to a row. The row's charge button opens QH_RechargePayActivity with the club's
 * id and title and the stored account amount.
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
import com.ralveria.android.activity.qiuhui.member.set.QH_RechargePayActivity;
import com.ralveria.android.customView.RecyclerItemDivider;
import com.ralveria.android.entity.AccountUnion;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.AccountApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;

import java.util.ArrayList;

public class MyClubSumActivity extends BaseActivity {

    /**
     * Backing list for the adapter; it is refilled in place rather than replaced, so the adapter
     * keeps the same reference.
     */
    ArrayList<AccountUnion> data = new ArrayList<>();
    RecyclerView recyclerView;
    AccountAdapter adapter;
    /**
     * Read when a charge button is clicked, not when the row is bound, so a row always passes the
     * latest stored amount.
     */
    String userAccount;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_my_club_sum);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_account_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerItemDivider(this, null));
        recyclerView.setAdapter(adapter = new AccountAdapter());

        DialogUtil.showProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountApi.my(this);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.me_account);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public int onApiResult(int api, String json) {
        // Only a 200 result for api 802 is handled; any other result leaves the list as it was.
        if (super.onApiResult(api, json) == 200 && api == 802) {
            String detail = JsonUtil.getNodeJson(json, "detail");
            String qiuhuis = JsonUtil.getNodeJson(detail, "qiuhuis");
            userAccount = JsonUtil.getNodeJson(detail, "cash_amount");
            // Clearing before adding stops rows from repeating, since every onResume triggers a
            // new request. A response with 3 entries leaves exactly 3 rows.
            data.clear();
            data.addAll(JsonUtil.getArr(AccountUnion.class, qiuhuis));
            adapter.notifyDataSetChanged();
        }

        return 0;
    }

    class AccountAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public MyClubSumActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.layout_account_element, parent, false);
            return new MyClubSumActivity.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyClubSumActivity.ViewHolder holder, int position) {
            // Final so the click listener below can capture this row's item.
            final AccountUnion item = data.get(position);
            holder.accountName.setText(item.getQiuhui_title());
            // Adds the yuan unit to the amount, so 50 shows as 50元; the next line adds 次 after the
            // card count.
            holder.accountMoney.setText(item.getCash_amount() + "元");
            holder.accountTime.setText(item.getCard() + "次");
            holder.clubChargeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id and title are copied into the entity; the other QiuHuiEntity
                    // fields keep their defaults.
                    QiuHuiEntity qiuHuiEntity = new QiuHuiEntity();
                    qiuHuiEntity.setId(item.getQiuhui_id());
                    qiuHuiEntity.setTitle(item.getQiuhui_title());
                    Bundle bundle = new Bundle();
                    bundle.putString("user_account", userAccount);
                    bundle.putParcelable("qiuhui", qiuHuiEntity);
                    go(QH_RechargePayActivity.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // data is set at declaration and never reassigned, so in practice this is data.size().
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Static, so holders keep no reference to the activity; it caches the four row views found
     * once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView accountName;
        TextView accountMoney;
        TextView accountTime;
        /**
         * Looked up as a TextView even though it acts as the row's charge button.
         */
        TextView clubChargeButton;

        public ViewHolder(View view) {
            super(view);
            accountName = (TextView) view.findViewById(R.id.tv_account_element_name);
            accountMoney = (TextView) view.findViewById(R.id.tv_account_element_money);
            accountTime = (TextView) view.findViewById(R.id.tv_account_element_time);
            clubChargeButton = (TextView) view.findViewById(R.id.tv_account_element_charge);
        }
    }
}
