/*
 * Lists users near the stored location, optionally filtered by gender, and opens
 * MyInformationActivity for a tapped user. initViews requests the unfiltered list. The menu item
 * opens a bottom popup whose buttons, routed through the listener field, ask MyAdapter to refetch
 * with male set to 1, 0 or -1. Each successful response replaces data and switches between the
 * list and an empty-state text. Rows are swipe layouts whose open state is tracked by
 * RecyclerSwipeAdapter's item manager.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.DistanceUtil;
import com.ralveria.android.util.PopupUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FindQiuYouActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyAdapter adapter;
    TextView tvEmpty;
    int male = -1;//-1全部，1：男；0：女


    /**
     * Replaced wholesale on each successful response; the adapter and the click listener both
     * index into it.
     */
    ArrayList<UserInfo> data = new ArrayList<>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_qiu_you);
    }

    @Override
    protected void initViews() {
        adapter = new MyAdapter();
        tvEmpty = (TextView) findViewById(R.id.text_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter assigned here is the one bound to the list and the one the popup listener
        // later calls.
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserInfo userInfo = data.get(position);
                Bundle bundle = new Bundle();
                // Passes the tapped user's id under the key "userID".
                bundle.putString("userID", userInfo.getUser_id());
                go(MyInformationActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        getDataByCondition(male);
    }

    /**
     * Asks for page 0 with the coordinates held in static fields of CouheApplication. The
     * parameter, not the male field, decides the filter.
     */
    private void getDataByCondition(int male) {
        UserApi.nearby(male, CouheApplication.longitude, CouheApplication.latitude, 0, this);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Handles the cancel text of a popup; the filter popup's own buttons use the listener
        // field instead.
        switch (v.getId()) {
            case R.id.text_cancel:
                PopupUtil.hideBottomPop();
                break;
        }
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_find_qiu_you;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        showPopMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The popup view is inflated fresh on each menu tap, so its buttons get the listener anew
     * every time.
     */
    private void showPopMenu() {
        View popView = View.inflate(this, R.layout.pop_check_guys, null);
        PopupUtil.showBottomPop(this, popView);
        popView.findViewById(R.id.btn_check_girls).setOnClickListener(listener);
        popView.findViewById(R.id.btn_check_boys).setOnClickListener(listener);
        popView.findViewById(R.id.btn_check_all).setOnClickListener(listener);
        popView.findViewById(R.id.btn_cancel).setOnClickListener(listener);
    }


    @Override
    public int onApiResult(int action, String json) {
        int err = super.onApiResult(action, json);
        if (err == 200) {
            // Users sit under detail, then contents, in the JSON.
            String userList = JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "contents");
            ArrayList<UserInfo> array = JsonUtil.getArr(UserInfo.class, userList);
            // A null parse and an empty list both show the empty text and hide the list; only a
            // non-empty result shows rows.
            if (array != null) {
                if (array.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Clearing before adding means a new filter's result replaces the old rows instead
                // of following them.
                data.clear();
                data.addAll(array);
                adapter.notifyDataSetChanged();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Returns 0 whatever the outcome.
        return 0;
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        SimpleDraweeView draweeView;
        ImageView ivGender;//1：男 0：女
        ImageView ivPosition;
        TextView tvUserName;
        TextView tvUserLevel;
        TextView tvDistance;


        public ViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
            ivGender = (ImageView) itemView.findViewById(R.id.image_gender);
            ivPosition = (ImageView) itemView.findViewById(R.id.image_position);
            tvUserName = (TextView) itemView.findViewById(R.id.text_user_name);
            tvUserLevel = (TextView) itemView.findViewById(R.id.text_user_level);
            tvDistance = (TextView) itemView.findViewById(R.id.text_distance);
        }
    }

    private class MyAdapter extends RecyclerSwipeAdapter<ViewHolder> {

        /**
         * Tells the swipe adapter which child view id in each row is the SwipeLayout.
         */
        @Override
        public int getSwipeLayoutResourceId(int i) {
            return R.id.swipe;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_find_qiu_you, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            UserInfo userInfo = data.get(position);
            FrescoData.fillDraweeView(holder.draweeView, userInfo.getAvatar());
            holder.tvUserName.setText(userInfo.getUser_name());
            // The distance arrives as a string and is parsed to an integer first; text that is not
            // a whole number makes Integer.valueOf throw NumberFormatException.
            holder.tvDistance.setText(DistanceUtil.getKm(Integer.valueOf(userInfo.getDistance())));
            holder.tvUserLevel.setText(userInfo.getJineng_dengji() + "级");
            // A male value of 1 picks the male icon; any other value, not just 0, picks the female
            // one.
            holder.ivGender.setImageResource(userInfo.getMale() == 1 ? R.drawable.icon_user_male : R.drawable.icon_user_female);
            // Only a huizhang value of 5 shows the badge. Otherwise the image is cleared, so a
            // recycled row does not keep an earlier user's badge.
            if (userInfo.getHuizhang() == 5) {
                holder.ivPosition.setImageResource(R.drawable.icon_huizhang);
            } else {
                holder.ivPosition.setImageDrawable(null);
            }
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            // Lets the item manager restore or close this row's swipe state for its new position.
            mItemManger.bindView(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }


        //显示“男”
        private void showBoys() {
            // Each show method hides the popup, shows a progress dialog and refetches with its own
            // filter value; here it is 1.
            PopupUtil.hideBottomPop();
            DialogUtil.showProgressDialog(FindQiuYouActivity.this);
            getDataByCondition(1);
        }

        //显示“女”
        private void showGirls() {
            PopupUtil.hideBottomPop();
            DialogUtil.showProgressDialog(FindQiuYouActivity.this);
            // Filter value 0.
            getDataByCondition(0);
        }

        //显示“全部”
        private void showAll() {
            PopupUtil.hideBottomPop();
            DialogUtil.showProgressDialog(FindQiuYouActivity.this);
            // Filter value -1 asks for all users.
            getDataByCondition(-1);
        }
    }

    /**
     * Routes the popup's four buttons: the three filters go through the adapter's show methods,
     * and cancel only hides the popup.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_check_girls:
                    adapter.showGirls();
                    break;
                case R.id.btn_check_boys:
                    adapter.showBoys();
                    break;
                case R.id.btn_check_all:
                    adapter.showAll();
                    break;
                case R.id.btn_cancel:
                    PopupUtil.hideBottomPop();
                    break;
            }
        }
    };
}
