/*
 * Shows one qiuhui's HuoDongEntity list in manager mode and opens BrowseHuoDongActivity for a
 * tapped row. initViews wires the list to the shared data list and reads the qiuhui ID from the
 * host activity's intent extras. Each onResume then asks HuoDongApi.weijiesuan for the list. The
 * 412 reply in onApiResult empties and refills data and then refreshes the adapter.
 */
package com.ralveria.android.activity.qiuhui.member.huodong;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.adapter.HD_CommonAdapter;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;

import java.util.ArrayList;

public class HD_currentFragment extends BaseFragment {
    RecyclerView recyclerView;
    HD_CommonAdapter adapter;
    String qiuhuiID = "";
    /**
     * HD_CommonAdapter is given this same list object, and the code only clears and refills it and
     * never reassigns it, so the adapter keeps reading the current rows.
     */
    ArrayList<HuoDongEntity> data = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // qiuhuiID stays "" when the intent has no extras, and getString may set it to null.
        // TextUtils.isEmpty treats both as no ID, so no request is sent.
        if(!TextUtils.isEmpty(qiuhuiID)){
            HuoDongApi.weijiesuan(qiuhuiID,this);
        }
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_hd_current;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Manager mode is switched on right after the adapter is built, before any rows arrive
        // from the request.
        recyclerView.setAdapter(adapter = new HD_CommonAdapter(getActivity(),data));
        adapter.setManagerMode(true);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(),
                recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped position indexes data directly, so the list shown has to match data;
                // each refill below is followed by notifyDataSetChanged.
                bundle.putString("huodongID",data.get(position).getId());
                go(BrowseHuoDongActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        Bundle bundle = getActivity().getIntent().getExtras();
        if(bundle != null){
            qiuhuiID = bundle.getString("qiuhuiID");
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Only replies that the base class rates 200 are handled. The method returns 0 whichever
        // branch runs.
        if(super.onApiResult(api, json) == 200){
            switch (api){
                case 412:
                    String detail = JsonUtil.getNodeJson(json,"detail");
                    data.clear();
                    data.addAll(JsonUtil.getArr(HuoDongEntity.class,detail));
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        return 0;
    }
}
