/*
 * Lists nearby venues and opens the venue search and venue creation screens. initViews shows a
 * progress dialog, wires the list and the search box, and sends a single QiuGuanApi.nearby
 * request. onApiResult appends the parsed venues to data for the adapter to draw. Tapping a row
 * opens BrowseQiuGuanActivity, a submitted search opens FindQiuGuanSearchActivity, and the toolbar
 * menu opens QG_CreateActivity.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.activity.qiuguan.QG_CreateActivity;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.DistanceUtil;
import com.ralveria.android.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FindQiuGuanActivity extends BaseActivity {

    MyAdapter adapter;
    RecyclerView recyclerView;
    MySearchView searchView;

    /**
     * Shared by the adapter and the click listener and only ever appended to, so a row position is
     * also an index into this list.
     */
    ArrayList<QiuGuanEntity> data = new ArrayList<>();
    /**
     * Page number sent with the nearby request.
     */
    int page = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_find_qiu_guan);
    }

    @Override
    protected void initViews() {

        DialogUtil.showProgressDialog(this);

        adapter = new MyAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this
                , recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The venue's qiuguan_id, not its list position, is what gets passed on to the
                // browse screen.
                QiuGuanEntity entity = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("qiuguanID", entity.getQiuguan_id());
                go(BrowseQiuGuanActivity.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        searchView = (MySearchView) findViewById(R.id.search_view);
        searchView.setMode(1);
        // The search box does not filter this list. It hands the keywords to a separate search
        // activity under the "keyword" extra.
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {

                Bundle bundle = new Bundle();
                bundle.putString("keyword", keywords);
                go(FindQiuGuanSearchActivity.class, bundle);
            }
        });

        QiuGuanApi.nearby(page, this);

    }

    @Override
    protected void setToolbar(Toolbar toolBar) {

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setMenuId() {

        // The base activity uses menuId to choose the toolbar menu, and onMenuItemClick handles
        // its clicks.
        menuId = R.menu.menu_find_qiu_guan;
    }

    @Override
    protected void onMenuItemClick(MenuItem item) {

        // The item is not checked, so any menu entry opens the venue creation screen.
        go(QG_CreateActivity.class);

    }

    /**
     * Formats an average hourly fee and colours the five-character label "平均费用：" black. That label
     * fills span indices 0 to 5, so changing its text means changing the end index as well.
     */
    private SpannableString setInfo(String fee) {

        String temp = "平均费用：" + fee + "元/小时";
        SpannableString str = new SpannableString(temp);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_black));
        str.setSpan(span, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Override
    public int onApiResult(int api, String json) {

        // Venues are read from detail then contents; the list changes only when the base handler
        // returns 200, and the method always returns 0.
        if (super.onApiResult(api, json) == 200) {
            String detailJson = JsonUtil.getNodeJson(json, "detail");
            String contentsJson = JsonUtil.getNodeJson(detailJson, "contents");
            ArrayList<QiuGuanEntity> qiuguans = JsonUtil.getArr(QiuGuanEntity.class, contentsJson);
            data.addAll(qiuguans);
            adapter.notifyDataSetChanged();

            // total is read from the same detail node as the venue array.
            int total = JsonUtil.getNodeInt(detailJson, "total");
            if ((page + 1) * 50 >= total) {
            }
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView draweeView;
        TextView tvTitle;
        TextView tvDistance;
        TextView tvInfo;
        TextView tvAddress;

        public ViewHolder(View itemView) {
            super(itemView);

            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_user);
            tvTitle = (TextView) itemView.findViewById(R.id.item_text_qg_name);
            tvDistance = (TextView) itemView.findViewById(R.id.item_text_distance);
            tvInfo = (TextView) itemView.findViewById(R.id.item_text_info);
            tvAddress = (TextView) itemView.findViewById(R.id.item_text_address);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_qiu_guan, parent, false);
            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            QiuGuanEntity entity = data.get(position);

            LogUtil.e("qg_img : " + entity.getImg());

            FrescoData.fillDraweeView(holder.draweeView, entity.getImg());
            holder.tvTitle.setText(entity.getTitle());
            // The distance string is built by DistanceUtil.getKm from the entity's distance, and
            // the fee is run through setInfo to get the coloured label.
            holder.tvDistance.setText(DistanceUtil.getKm(entity.getDistance()));
            holder.tvInfo.setText(setInfo(entity.getPrice()));
            holder.tvAddress.setText(entity.getAddress());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


}
