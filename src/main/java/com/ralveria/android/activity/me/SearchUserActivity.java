/*
 * Searches users by the query string passed in the starting intent, lists the matches and opens a
 * user's information screen when a row is tapped. initViews sets up the list, shows a progress
 * dialog and sends the search with this activity as the callback. onApiResult later parses the
 * reply into data. The same data list feeds the adapter, which draws it, and the click listener,
 * which reads the tapped entry at the same position.
 */
package com.ralveria.android.activity.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class SearchUserActivity extends BaseActivity {

    /**
     * Backing list for both the adapter and the click handler. It is only refilled in place, so
     * both keep using the same object.
     */
    ArrayList<UserInfo> data = new ArrayList<>();
    RecyclerView recyclerView;
    MyAdapter adapter;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_search_user);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        // Taps open the tapped user's information screen; long presses are accepted but do
        // nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes data directly, which matches the row because the adapter
                // draws data in list order.
                UserInfo userInfo = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("userID", userInfo.getId());
                go(MyInformationActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        DialogUtil.showProgressDialog(this);
        // The starting intent must carry extras holding a "q" string; a null getExtras() would
        // throw here. Results arrive later through onApiResult.
        UserApi.search(getIntent().getExtras().getString("q"), 0, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int api, String result) {
        // The base class turns the raw reply into a status code. Only 200 is processed, and the
        // method returns 0 in every case.
        int code = super.onApiResult(api, result);
        if (code == 200) {
            switch (api) {
                case 603:
                    String detail = JsonUtil.getNodeJson(result, "detail");
                    String jsonList = JsonUtil.getNodeJson(detail, "list");
                    Log.i("xin", detail);
                    // Clearing before addAll replaces the previous results instead of appending.
                    // notifyDataSetChanged then redraws the list from the new contents.
                    data.clear();
                    data.addAll(JsonUtil.getArr(UserInfo.class, jsonList));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        return 0;
    }

    /**
     * Caches the avatar, gender icon and name views of one row so binding does not look them up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView ivGender;
        SimpleDraweeView draweeUser;

        public ViewHolder(View itemView) {
            super(itemView);
            draweeUser = (SimpleDraweeView) itemView.findViewById(R.id.sdv_myfriend_element_head);
            ivGender = (ImageView) itemView.findViewById(R.id.iv_friend_gender);
            tvName = (TextView) itemView.findViewById(R.id.tv_friend_element_name);
        }

    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_element, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserInfo item = data.get(position);
            FrescoData.fillDraweeView(holder.draweeUser, item.getAvatar());
            // Only an exact match with the literal shown selects the male icon; any other value
            // gets the female icon. A null gender throws here.
            holder.ivGender.setImageResource(item.getGender().equals("男") ? R.drawable.icon_user_male : R.drawable.icon_user_female);
            holder.tvName.setText(item.getNickname());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }
}
