/*
 * Lists the template entries of one qiuhui in swipeable rows, each with a delete button and an
 * edit link. initViews reads the qiuhui ID from the host activity's intent, and every onResume
 * requests the templates through HuoDongApi.template. The 404 reply refills the shared data list
 * and the inner adapter redraws from it. Delete sends HuoDongApi.delete with this fragment as the
 * callback, and edit opens HD_CreateActivity with the row's entity.
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.create.HD_CreateActivity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;

import java.util.ArrayList;

public class HD_schemeFragment extends BaseFragment {
    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Filled from the extras key "qiuhuiID", with the upper-case D, even though the field name
     * differs.
     */
    String qiuhuiId = "";
    ArrayList<HuoDongEntity> data = new ArrayList<>();


    @Override
    public void onResume() {
        super.onResume();
        // An empty or null ID skips the request, so the list stays as it was.
        if(!TextUtils.isEmpty(qiuhuiId)){
            HuoDongApi.template(qiuhuiId,this);
        }
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_hd_scheme;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());
        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle != null){
            qiuhuiId = bundle.getString("qiuhuiID");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        if(super.onApiResult(api, json) == 200){
            switch (api){
                case 404:
                    String detail = JsonUtil.getNodeJson(json,"detail");
                    // The list is replaced rather than appended to, so each reload shows exactly
                    // the entries of the latest reply.
                    data.clear();
                    data.addAll(JsonUtil.getArr(HuoDongEntity.class,detail));
                    adapter.notifyDataSetChanged();
                    break;
                case 410:
                    // A 410 reply does not touch data locally. It requests the templates again, so
                    // the rows are redrawn only when the next 404 reply arrives.
                    HuoDongApi.template(qiuhuiId,this);
                    break;
            }
        }
        return 0;
    }

    /**
     * Fields are looked up only when isItem is true and stay null otherwise. onCreateViewHolder
     * always passes true.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        Button btnDelete;
        TextView tvHdName;
        TextView tvHdXunhuan;
        TextView tvEdit;
        TextView tvPuhlisher;

        public ViewHolder(View itemView,boolean isItem) {
            super(itemView);
            if(isItem){
                swipeLayout = (SwipeLayout)itemView.findViewById(R.id.swipe_layout);
                btnDelete = (Button)itemView.findViewById(R.id.btn_delete);
                tvHdName = (TextView)itemView.findViewById(R.id.item_text_hd_name);
                tvHdXunhuan = (TextView)itemView.findViewById(R.id.item_text_hd_xunhuan);
                tvEdit = (TextView)itemView.findViewById(R.id.item_text_edit);
                tvPuhlisher = (TextView)itemView.findViewById(R.id.item_text_publisher);
            }
        }
    }

    /**
     * Declared as an inner class so it can read the fragment's data list and call go on the
     * fragment.
     */
    class MyAdapter extends RecyclerSwipeAdapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hd_scheme,parent,false);
            return new ViewHolder(view,true);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The entity is final so that the click listeners below each capture the row bound at
            // this position.
            final HuoDongEntity entity = data.get(position);
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.tvHdName.setText(entity.getTitle());
            holder.tvHdXunhuan.setText(entity.getXunhuan());
            holder.tvPuhlisher.setText(entity.getZuzhizhe_name());
            // The library's item manager records each row's swipe state by position. Calling it on
            // every bind keeps a recycled holder from showing another row's open state.
            mItemManger.bindView(holder.itemView, position);
            // The listeners are set again on each bind because holders are reused for other rows.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HuoDongApi.delete(entity.getId(), HD_schemeFragment.this);
                }
            });
            holder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // mode 1 and the parcelable entity under "huodong" are the only extras given
                    // to HD_CreateActivity from here.
                    bundle.putInt("mode",1);
                    bundle.putParcelable("huodong",entity);
                    go(HD_CreateActivity.class,bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Must name the same SwipeLayout id that ViewHolder looks up in item_hd_scheme.
            return R.id.swipe_layout;
        }
    }
}
