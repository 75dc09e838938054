/*
 * Shows the challenges waiting for confirmation for one qiuhui id and lets the user pick a winning
 * side or cancel each one. initViews binds an empty list to the RecyclerView, then sends the
 * daiqueren request with this activity as the callback. A kind 1104 reply in onApiResult rebuilds
 * the shared data list and userMap, which the adapter reads on every bind. Row buttons open a
 * confirm dialog and then send queren or quxiao. A reply of kind 1107 or 1108 requests the whole
 * list again with the same qiuhuiID.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.TiaoZhanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own API callback: every request sent from here, row button requests included,
 * returns through onApiResult with a numeric kind.
 */
public class QH_ChallengeDaiquerenActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Read once from the intent extras and reused for every reload, so it must be set before any
     * reload reply arrives.
     */
    String qiuhuiID;

    /**
     * Rows backing MyAdapter, in server order; replaced as a whole on each 1104 reply and empty
     * until the first one.
     */
    ArrayList<TiaoZhanEntity> data = new ArrayList<>();

    /**
     * Maps a user id to its UserInfo so rows can turn player and creator ids into nicknames and
     * avatars; rebuilt on each 1104 reply.
     */
    HashMap<String,UserInfo> userMap = new HashMap<>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qh__challenge_daiqueren);

    }

    @Override
    protected void initViews() {
        // The progress dialog is shown before the extras are checked, so it opens even when no
        // request follows.
        DialogUtil.showProgressDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

        // Without extras no request is sent and the list stays empty.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null) {
            this.qiuhuiID = bundle.getString("qiuhuiID");

            TiaoZhanApi.daiqueren(this.qiuhuiID, this);
        }
    }

    @Override
    public void onClick(View v){

    }


    @Override
    protected void setToolbar(Toolbar toolbar){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Acts only when the base class handling returns HTTP_OK (200); any other status skips the
     * switch, and the method returns 0 in every case.
     */
    @Override
    public int onApiResult(int kind, String val){
        if(super.onApiResult(kind, val) == HttpURLConnection.HTTP_OK){
            switch (kind){
                case 1104:

                    // The reply is nested: users and contents are both read from under the detail
                    // node.
                    String detail = JsonUtil.getNodeJson(val, "detail");
                    String users = JsonUtil.getNodeJson(detail, "users");
                    String contents = JsonUtil.getNodeJson(detail, "contents");
                    JsonUtil.getNodeJson(detail, "huodongs");

                    ArrayList<UserInfo> userList = JsonUtil.getArr(UserInfo.class, users);
                    // Cleared before refilling so users from an earlier load cannot resolve ids in
                    // the new rows. Null entries are skipped, and if two users share an id the
                    // later one overwrites the earlier one.
                    this.userMap.clear();
                    for(UserInfo user : userList){
                        if(user != null) {
                            this.userMap.put(user.getId(), user);
                        }
                    }

                    // Both userMap and data are rebuilt before the single notify, so rows never
                    // bind against a half-updated map.
                    this.data.clear();
                    this.data.addAll(JsonUtil.getArr(TiaoZhanEntity.class, contents));
                    this.adapter.notifyDataSetChanged();

                    break;

                // Kinds 1107 and 1108 do the same thing: they reload the list rather than editing
                // the affected row in place.
                case 1107:
                    TiaoZhanApi.daiqueren(this.qiuhuiID, this);
                    break;

                case 1108:
                    TiaoZhanApi.daiqueren(this.qiuhuiID, this);
                    break;
            }
        }


        return 0;
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Only a type equal to the literal "单打" gives view type 0; any other type gives 1.
            // onBindViewHolder uses this to decide whether the second slots are shown.
            TiaoZhanEntity item = data.get(position);

            return item.getType().equals("单打")? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate the same row layout; the difference between them is applied
            // only in onBindViewHolder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_challenge_daipizhun, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TiaoZhanEntity entity = data.get(position);

            // A player slot is filled only when its id is present in userMap. Otherwise the slot
            // is cleared.
            if(entity.getTiaozhan_1() != null && userMap.containsKey(entity.getTiaozhan_1())){
                UserInfo tiao1 = userMap.get(entity.getTiaozhan_1());
                holder.tvUserLeft1.setText(tiao1.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarLeft1, tiao1.getAvatar());
            }else{
                holder.tvUserLeft1.setText("");
                // Clearing the controller matters because holders are recycled; without it an
                // unmatched slot would keep the avatar of the row it last showed.
                holder.ivAvatarLeft1.setController(null);
            }

            if(entity.getTiaozhan_2() != null && userMap.containsKey(entity.getTiaozhan_2())){
                UserInfo tiao2 = userMap.get(entity.getTiaozhan_2());
                holder.tvUserLeft2.setText(tiao2.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarLeft2, tiao2.getAvatar());
            }else{
                holder.tvUserLeft2.setText("");
                holder.ivAvatarLeft2.setController(null);
            }

            if(entity.getShoufang_1() != null && userMap.containsKey(entity.getShoufang_1())){
                UserInfo shou1 = userMap.get(entity.getShoufang_1());
                holder.tvUserRight1.setText(shou1.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarRight1, shou1.getAvatar());
            }else{
                holder.tvUserRight1.setText("");
                holder.ivAvatarRight1.setController(null);
            }

            if(entity.getShoufang_2() != null && userMap.containsKey(entity.getShoufang_2())){
                UserInfo shou2 = userMap.get(entity.getShoufang_2());
                holder.tvUserRight2.setText(shou2.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarRight2, shou2.getAvatar());
            }else{
                holder.tvUserRight2.setText("");
                holder.ivAvatarRight2.setController(null);
            }

            holder.tvPkType.setText("挑战\n" + entity.getType());
            // The start time goes through convertDate3 and the end time through getHHmm, joined by
            // " -- ". The exact formats are decided by TimeUtil.
            holder.tvTime.setText(TimeUtil.convertDate3(entity.getStart_time()) + " -- " + TimeUtil.getHHmm(entity.getEnd_time()));
            holder.tvAddr.setText(entity.getQiuguan_title());
            String zuzhizheID = entity.getCreater();
            // The organizer line is set only for a non-empty creator id that maps to a known user,
            // and cleared otherwise.
            if(zuzhizheID != null && !zuzhizheID.isEmpty() && userMap.get(zuzhizheID) != null){
                holder.tvZuzhizhe.setText("组织者 ： " + userMap.get(zuzhizheID).getNickname());
            }else{
                holder.tvZuzhizhe.setText("");
            }

            // View type 0 hides the whole second-slot layout on both sides. The other branch sets
            // visibility only on the right-hand second avatar and name views.
            if (getItemViewType(position) == 0) {
                holder.layoutLeft2.setVisibility(View.GONE);
                holder.layoutRight2.setVisibility(View.GONE);
            }else{
                holder.ivAvatarRight2.setVisibility(View.VISIBLE);
                holder.tvUserRight2.setVisibility(View.VISIBLE);
            }

            // The status label gets the same fixed text and grey-on-white colours on every row,
            // whatever the entity holds.
            holder.tvPizhun.setText("已批准");
            holder.tvPizhun.setTextColor(getResources().getColor(R.color.color_grey));
            holder.tvPizhun.setBackgroundColor(getResources().getColor(R.color.color_white));

            // Captured as final so the three click listeners below send the id of the row bound
            // here, not a later one.
            final String tiaozhanID = entity.getId();

            // A request is sent only after the positive dialog button. The left-side button sends
            // queren with 1 for this challenge id and shows a progress dialog first.
            holder.tvShengLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmAndCancelDialog(QH_ChallengeDaiquerenActivity.this, "确认要判挑战方获胜？", new DialogUtil.PositiveButtonCallback() {
                        @Override
                        public void onPositiveButtonClick() {
                            DialogUtil.showProgressDialog(QH_ChallengeDaiquerenActivity.this);
                            TiaoZhanApi.queren(tiaozhanID, 1, QH_ChallengeDaiquerenActivity.this);
                        }
                    });
                }
            });

            // Same flow as the left button, but queren gets 2 for the other side.
            holder.tvShengRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmAndCancelDialog(QH_ChallengeDaiquerenActivity.this, "确认要判被挑战方获胜？", new DialogUtil.PositiveButtonCallback() {
                        @Override
                        public void onPositiveButtonClick() {
                            DialogUtil.showProgressDialog(QH_ChallengeDaiquerenActivity.this);
                            TiaoZhanApi.queren(tiaozhanID, 2, QH_ChallengeDaiquerenActivity.this);
                        }
                    });
                }
            });

            // Cancelling goes through quxiao rather than queren and needs the same dialog
            // confirmation first.
            holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showConfirmAndCancelDialog(QH_ChallengeDaiquerenActivity.this, "确认要取消本次挑战赛？", new DialogUtil.PositiveButtonCallback() {
                        @Override
                        public void onPositiveButtonClick() {
                            DialogUtil.showProgressDialog(QH_ChallengeDaiquerenActivity.this);
                            TiaoZhanApi.quxiao(tiaozhanID, QH_ChallengeDaiquerenActivity.this);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts only data, so the list shows no rows until the first 1104 reply fills it.
            return data.size();
        }

    }//end class MyAdapter


    /**
     * Looks up every row view once when a row is inflated, so binding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivAvatarLeft1;
        SimpleDraweeView ivAvatarLeft2;
        TextView tvUserLeft1;
        TextView tvUserLeft2;
        /**
         * The container for the left second player; it is hidden as a whole for view type 0.
         */
        LinearLayout layoutLeft2;

        SimpleDraweeView ivAvatarRight1;
        SimpleDraweeView ivAvatarRight2;
        TextView tvUserRight1;
        TextView tvUserRight2;
        /**
         * The right-side counterpart of layoutLeft2, hidden with it for view type 0.
         */
        LinearLayout layoutRight2;

        TextView tvShengLeft;// 胜利
        TextView tvShengRight;// 胜利

        TextView tvPkType;
        TextView tvTime;
        TextView tvAddr;
        TextView tvZuzhizhe;

        TextView tvPizhun;
        TextView tvCancel;

        public ViewHolder(View itemView) {
            super(itemView);

            layoutLeft2 = (LinearLayout) itemView.findViewById(R.id.layout_user_left_2);
            layoutRight2 = (LinearLayout) itemView.findViewById(R.id.layout_user_right_2);

            ivAvatarLeft1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_1);
            ivAvatarLeft2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_2);
            tvUserLeft1 = (TextView) itemView.findViewById(R.id.text_user_left_1);
            tvUserLeft2 = (TextView) itemView.findViewById(R.id.text_user_left_2);

            ivAvatarRight1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_1);
            ivAvatarRight2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_2);
            tvUserRight1 = (TextView) itemView.findViewById(R.id.text_user_right_1);
            tvUserRight2 = (TextView) itemView.findViewById(R.id.text_user_right_2);

            tvShengLeft = (TextView) itemView.findViewById(R.id.text_sheng_left);
            tvShengRight = (TextView) itemView.findViewById(R.id.text_sheng_right);
            tvPkType = (TextView) itemView.findViewById(R.id.text_pk_type);
            tvTime = (TextView) itemView.findViewById(R.id.text_race_time);
            tvAddr = (TextView) itemView.findViewById(R.id.text_race_address);
            tvZuzhizhe = (TextView) itemView.findViewById(R.id.text_race_organizer);

            tvPizhun = (TextView) itemView.findViewById(R.id.text_challenge_pizhun);
            tvCancel = (TextView) itemView.findViewById(R.id.text_challenge_cancel);
        }
    }//end class ViewHolder
}
