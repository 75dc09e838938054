/*
 * Searches users by the "q" extra and lists each match with avatar, nickname and a gender icon.
 * initViews starts UserApi.search, and onApiResult rebuilds the list from the reply's detail.list.
 * The "type" extra, read once in initViews, decides where a tapped row leads: GroupCardActivity or
 * MyInformationActivity.
 */
package com.ralveria.android.activity.common;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.GroupCardActivity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.UserApi;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class UserSearchActivity extends BaseActivity{

    RecyclerView recyclerView;
    ArrayList<UserInfo> data = new ArrayList<>();
    MyAdapter adapter;
    int type = 0;       //0:群名片， 1：个人名片
    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_user_search);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // A missing "type" reads as 0, which leads to the group card.
            type = bundle.getInt("type");
            String q = bundle.getString("q");
            // The dialog and the search start only when extras exist; otherwise the list stays
            // empty.
            DialogUtil.showProgressDialog(this);
            UserApi.search(q,0,this);
        }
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
    public int onApiResult(int api, String json) {
        // Only replies that pass base handling with 200 and come from the user search call are
        // applied.
        if(super.onApiResult(api,json) == 200){
            // 603: user search
            if (api == 603){
                String list = JsonUtil.getNodeJson(json,"detail");
                list = JsonUtil.getNodeJson(list,"list");
                // Clearing first makes each reply replace the rows rather than add to them.
                data.clear();
                data.addAll(JsonUtil.getArr(UserInfo.class,list));
                adapter.notifyDataSetChanged();
            }
        }
        return 0;
    }


    class MyAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_search,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserInfo userInfo = data.get(position);
            FrescoData.fillDraweeView(holder.draweeView,userInfo.getAvatar());
            holder.tvUsername.setText(userInfo.getNickname());
            // Only the exact value "男" gets the male icon; any other gender string shows the
            // female icon.
            holder.ivGender.setImageResource(userInfo.getGender().equals("男") ? R.drawable.icon_user_male:R.drawable.icon_user_female);

            // A new listener is set on every bind, so a recycled row always opens the user it
            // currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0){
                        // Rows exist only after a search, and a search needs extras, so this
                        // bundle is non-null here. It forwards the caller's extras plus user_id.
                        Bundle bundle = getIntent().getExtras();
                        bundle.putString("user_id",userInfo.getId());
                        go(GroupCardActivity.class,bundle);
                    }
                    if(type == 1){
                        // This path builds a fresh bundle holding only userID. A type other than 0
                        // or 1 leads nowhere.
                        Bundle bundle = new Bundle();
                        bundle.putString("userID",userInfo.getId());
                        go(MyInformationActivity.class,bundle);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        SimpleDraweeView draweeView;
        TextView tvUsername;
        ImageView ivGender;
        public ViewHolder(View itemView) {
            super(itemView);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_avatar);
            tvUsername = (TextView) itemView.findViewById(R.id.item_text_user);
            ivGender = (ImageView) itemView.findViewById(R.id.item_image_gender);
        }
    }
}
