/*
 * Lists reward entries followed by one extra row that opens RM_OtherRewardAddActivity. The entries
 * come from a static list of 20 placeholder IntegralReward objects shared by every instance of the
 * activity. MyAdapter reports one item more than the list holds and gives that extra row view type
 * 1 and its own layout. The touch listener treats a tap at that same position as the add action.
 */
package com.ralveria.android.activity.qiuhui.member.integral;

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
import com.ralveria.android.entity.IntegralReward;

import java.util.ArrayList;

/**
 * 其他奖励
 */
public class RM_OtherRewardActivity extends BaseActivity {
    /**
     * Static and filled once when the class loads, so its size stays 20 unless other code changes
     * it, and the add row sits at position 20.
     */
    private static ArrayList<IntegralReward> data = new ArrayList<>();

    static {
        for (int i = 0; i < 20; i++) {
            data.add(new IntegralReward());
        }
    }

    private MyAdapter adapter;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rm_other_reward);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the last row is the "add" entry
                if (position == data.size()) {
                    go(RM_OtherRewardAddActivity.class);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Only position data.size(), the last of the data.size() + 1 items, gets type 1;
            // onCreateViewHolder uses the type to choose the add layout.
            if (position == data.size()) return 1;
            else return 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == 0) {
                view = inflater.inflate(R.layout.item_rm_other_reward, parent, false);
            } else {
                view = inflater.inflate(R.layout.item_rm_other_reward_add, parent, false);
            }
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The add row is skipped. Every entry row shows the same fixed name, integral value 3
            // and description, without reading the IntegralReward at that position.
            if (position < data.size()) {
                holder.tvRewardName.setText("新人奖");
                holder.tvRewardIntegral.setText(3 + "");
                holder.tvRewardDesc.setText("新加入会员第一次参加活动");
            }
        }

        @Override
        public int getItemCount() {
            return data.size() + 1;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRewardName, tvRewardIntegral, tvRewardDesc,tvRewardAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both row layouts share this holder, so lookups for ids missing from the inflated
            // layout return null; only the three reward fields are used, and only on entry rows.
            tvRewardName = (TextView) itemView.findViewById(R.id.item_text_reward_name);
            tvRewardIntegral = (TextView) itemView.findViewById(R.id.item_text_reward_integral);
            tvRewardDesc = (TextView) itemView.findViewById(R.id.item_text_reward_desc);

            tvRewardAdd= (TextView) itemView.findViewById(R.id.item_rm_reward_add);
        }
    }
}
