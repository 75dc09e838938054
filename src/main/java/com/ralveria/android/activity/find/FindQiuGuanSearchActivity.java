/*
 * Shows the QiuGuan entries that match a keyword passed in the launching intent, and opens
 * BrowseQiuGuanActivity for a tapped entry. initViews shows a progress dialog, wires the
 * RecyclerView and sends one QiuGuanApi.search request for page 0. The response arrives in
 * onApiResult, which appends the parsed entries to data. MyAdapter and the click listener both
 * read that same list, so list positions and row positions stay in step.
 */
package com.ralveria.android.activity.find;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuGuanEntity2;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuGuanApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.DistanceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FindQiuGuanSearchActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Backing list shared by the adapter and the click listener; rows are added to it only in
     * onApiResult.
     */
    ArrayList<QiuGuanEntity2> data = new ArrayList<>();
    int page = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_qiu_guan_search);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        // The tapped position is used directly as an index into data, which holds because
        // getItemCount reports data.size().
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QiuGuanEntity2 entity = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("qiuguanID", entity.getQiuguan_id());
                go(BrowseQiuGuanActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        Bundle bundle = getIntent().getExtras();
        // With no extras no search is sent and the list stays empty.
        if (bundle != null) {
            String q = bundle.getString("keyword");
            QiuGuanApi.search(q, page, this);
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

    /**
     * Caches the row's child views once per inflated row, so binding does not repeat the
     * findViewById lookups.
     */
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

    /**
     * Inner rather than static so it can read the activity's data list and call setInfo.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_qiu_guan, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            QiuGuanEntity2 item = data.get(position);
            FrescoData.fillDraweeView(holder.draweeView, item.getImg());
            holder.tvTitle.setText(item.getTitle());
            holder.tvDistance.setText(DistanceUtil.getKm(item.getDistance()));
            holder.tvInfo.setText(setInfo(item.getPrice()));
            holder.tvAddress.setText(item.getAddress());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Builds the price line and colors only the label black. For fee "50" the text is
     * "平均费用：50元/小时" and the full-width colon sits at index 4, so the span covers indices 0 to 4
     * while the amount keeps the view's own color.
     */
    private SpannableString setInfo(String fee) {
        String info = "平均费用：" + fee + "元/小时";
        SpannableString span = new SpannableString(info);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, info.indexOf("：") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public int onApiResult(int action, String json) {
        // The base class handles the response first; only a 200 code lets the list be filled.
        int err = super.onApiResult(action, json);
        if (err == 200) {
            // Entries sit under detail, then list, in the JSON. They are appended rather than
            // replacing earlier rows, so a repeated result adds its rows again.
            String contents = JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "list");
            ArrayList<QiuGuanEntity2> qiuguans = JsonUtil.getArr(QiuGuanEntity2.class, contents);
            data.addAll(qiuguans);
            adapter.notifyDataSetChanged();
        }
        // Returns 0 whatever the outcome.
        return 0;
    }
}
