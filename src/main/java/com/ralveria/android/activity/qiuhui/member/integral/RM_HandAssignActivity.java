/*
 * Keeps a list of hand-assigned point values in memory and shows them in a RecyclerView followed
 * by one extra add row. A tap on any row, entry or add, opens RM_HandAssignAddActivity with
 * request code 1 and the row's position as "index". onActivityResult reads "index" and "integral"
 * from the result and either overwrites that entry or appends a new one, then refreshes the whole
 * list. Positions, indexes and the add row's place all depend on the list's size, so the list
 * should change only through onActivityResult.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

import android.app.Activity;
import android.content.Intent;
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
import com.ralveria.android.customView.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * 手动分配积分: lists the hand-assigned rewards; a row, or the add row after them, opens
 * RM_HandAssignAddActivity with its index and takes back the points for that index.
 */
public class RM_HandAssignActivity extends BaseActivity {

    /**
     * Points for each hand-assigned entry; entry i is labelled "手动分配" + (i + 1).
     */
    private ArrayList<Integer> integrals = new ArrayList<>();
    private RecyclerView.Adapter<ViewHolder> adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_hand_assign);
    }

    @Override
    protected void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // The position equal to the list size is the add row, so with 2 entries positions
                // 0 and 1 are entries and position 2 is the add row.
                return position == integrals.size() ? 1 : 0;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // View type 0 inflates an entry row, type 1 the add row.
                return new ViewHolder(inflater.inflate(viewType == 0 ? R.layout.item_rm_other_reward
                        : R.layout.item_rm_other_reward_add, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                // The add row has no bound data, so it is skipped here.
                if (position < integrals.size()) {
                    holder.tvRewardName.setText("手动分配" + (position + 1));
                    holder.tvRewardIntegral.setText(integrals.get(position) + "");
                }
            }

            @Override
            public int getItemCount() {
                // One more than the entries, so an empty list still shows the add row.
                return integrals.size() + 1;
            }
        });
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // For the add row the position equals integrals.size(), which tells the add screen
                // and onActivityResult that a new entry is meant.
                bundle.putInt("index", position);
                goResult(1, RM_HandAssignAddActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing "index" defaults to the current size, so the value is appended.
            int index = data.getIntExtra("index", integrals.size());
            int integral = data.getIntExtra("integral", 0);
            // With 2 entries, index 1 overwrites the second value, while index 2 or more appends
            // and the list grows to 3.
            if (index < integrals.size()) integrals.set(index, integral);
            else integrals.add(integral);
            // A full refresh also moves the add row one place down after an append.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        toolbar.setTitle("手动分配积分");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The add row's holder runs the same lookups, but its views are never used, since
         * onBindViewHolder skips that row.
         */
        private TextView tvRewardName, tvRewardIntegral;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRewardName = (TextView) itemView.findViewById(R.id.item_text_reward_name);
            tvRewardIntegral = (TextView) itemView.findViewById(R.id.item_text_reward_integral);
        }
    }
}
