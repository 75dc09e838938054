/*
 * Lets a member pick one in-progress event of a club to attach to a new challenge, then passes the
 * partly filled challenge on. initViews creates a fresh TiaoZhanEntity, stores the club id from
 * the launching extras and requests the events. onApiResult fills the list and preselects the
 * first entry, and each tap moves the selection and writes the chosen event id into the entity.
 * The menu action forwards the entity under "tiaozhan_entity" with request code 55, and a
 * RESULT_OK for that code closes this screen too.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;

/**
 * 球会挑战赛发起新建挑战赛
 */
public class QH_ChallengeStartSelectDateActivity extends BaseActivity {

    /**
     * Pairs an event with a selection flag so each row can show a radio button; the click handler
     * clears every flag before setting one, giving a radio-style single choice.
     */
    class HuoDongPkg {
        HuoDongEntity huodong;
        boolean checked = false;

        HuoDongPkg() {
        }

        HuoDongPkg(HuoDongEntity huodong, boolean checked) {
            this.huodong = huodong;
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public HuoDongEntity getHuodong() {
            return huodong;
        }

        public void setHuodong(HuoDongEntity huodong) {
            this.huodong = huodong;
        }

    }

    /**
     * Backing list shared by the adapter and the click handler; RecyclerView positions index
     * straight into it, and each load appends to it without clearing it first.
     */
    ArrayList<HuoDongPkg> data = new ArrayList<>();
    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Challenge being built: it holds the club id and the chosen event id, and it is what gets
     * handed to the next screen.
     */
    TiaoZhanEntity entity;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__challenge_start_select_date);
    }

    @Override
    protected void initViews() {
        // Created before the listener and the API call are set up, since both write into it.
        entity = new TiaoZhanEntity();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears all flags first so only the tapped row stays checked;
                // notifyDataSetChanged then redraws every radio button. Tapping position 2 of 3
                // leaves the flags false, false, true and puts the third event's id into the
                // entity.
                for (HuoDongPkg pkg : data) {
                    pkg.setChecked(false);
                }
                data.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
                entity.setHuodong_id(data.get(position).getHuodong().getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // Without extras no club id is set and no request goes out, so the list stays empty and
        // the menu action shows the error toast.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String qiuhuiID = bundle.getString("qiuhuiID");
            entity.setQiuhui_id(qiuhuiID);
            // The reply comes back through onApiResult with code 409.
            HuoDongApi.jinxinzhong(qiuhuiID, this);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void setMenuId() {
        menuId = R.menu.menu_qh_challenge_start_select_date;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {
        // Refuses to continue when nothing is loaded or no event is chosen; an empty id counts the
        // same as a null one.
        if (data.size() == 0 || entity.getHuodong_id() == null || entity.getHuodong_id().isEmpty()) {
            ToastUtil.showToast("无法获取日期数据");
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("tiaozhan_entity", entity);
            // Request code 55 ties the result of the next screen back to onActivityResult below.
            goResult(55, QH_ChallengeStartActivity.class, bundle);
        }
    }

    @Override
    public int onApiResult(int r, String result) {
        // Acts only when the base class reports status 200; this method returns 0 in every case.
        if (super.onApiResult(r, result) == 200) {
            switch (r) {
                case 409://进行中的挑战赛
                    // Parses the "detail" node into events and wraps each one; the first (i == 0)
                    // starts checked and its id goes into the entity, so the menu action works
                    // without a tap. An empty array leaves the id unset.
                    ArrayList<HuoDongEntity> huodongs = JsonUtil.getArr(HuoDongEntity.class, JsonUtil.getNodeJson(result, "detail"));
                    for (int i = 0; i < huodongs.size(); i++) {
                        HuoDongPkg item = new HuoDongPkg();
                        if (i == 0) {
                            item.setChecked(true);
                            entity.setHuodong_id(huodongs.get(i).getId());
                        }
                        item.setHuodong(huodongs.get(i));
                        data.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when the next screen returns RESULT_OK for request 55; any other
        // result keeps it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 55://新建结果添加完成
                    finishAnim();
                    break;
            }
        }
    }


    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_qh__challenge_start_select_date_item, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // Binds the row's checked state, the weekday that TimeUtil derives from the event
            // start time, and the venue title.
            HuoDongPkg huoDongPkg = data.get(i);
            viewHolder.radioButton.setChecked(huoDongPkg.isChecked());
            viewHolder.tvWeek.setText(TimeUtil.getWeek(huoDongPkg.getHuodong().getStart_time()));
            viewHolder.tvVenue.setText(huoDongPkg.getHuodong().getQiuguan_title());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
            radioButton = (RadioButton) v.findViewById(R.id.radio_button);
            tvWeek = (TextView) v.findViewById(R.id.text_week);
            tvVenue = (TextView) v.findViewById(R.id.text_venue);
        }

        RadioButton radioButton;
        TextView tvWeek;
        TextView tvVenue;

    }
}
