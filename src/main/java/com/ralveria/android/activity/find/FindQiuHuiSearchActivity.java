/*
 * Lists QiuHui entries that match a keyword in one of four search fields, and opens
 * QiuHuiDetailActivity for a tapped entry. The launching intent carries a tag naming the field
 * plus the keyword, and initViews turns them into one QiuHuiApi.search call for page 0.
 * onApiResult parses action 302 results into data. MyAdapter binds each entry into a row of image,
 * title, level, member count, activity count and average fee, the last two styled by the setHdNum
 * and setAverageFee span helpers.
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
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class FindQiuHuiSearchActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Shared by the adapter and the click listener; entries are added to it only in onApiResult.
     */
    ArrayList<QiuHuiEntity> data = new ArrayList<>();
    int page = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_find_qiu_hui_search);
    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position maps straight into data because getItemCount returns data.size().
                QiuHuiEntity qiuhui = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("qiuhuiID", qiuhui.getId());
                go(QiuHuiDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tag = bundle.getString("tag");
            String keyword = bundle.getString("keyword");
            // The tag picks which of the four positional search arguments receives the keyword,
            // and the other three are empty strings; for tag "qiuhui_tese" the keyword goes third.
            // Missing extras, a missing tag or an unknown tag send no request.
            if (tag != null) {
                if (tag.equals("q")) {
                    QiuHuiApi.search(keyword, "", "", "", page, this);
                }
                if (tag.equals("shejiao_fangxiang")) {
                    QiuHuiApi.search("", keyword, "", "", page, this);
                }
                if (tag.equals("qiuhui_tese")) {
                    QiuHuiApi.search("", "", keyword, "", page, this);
                }
                if (tag.equals("shuiping_yaoqiu")) {
                    QiuHuiApi.search("", "", "", keyword, page, this);
                }
            }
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
    public int onApiResult(int action, String json) {
        int err = super.onApiResult(action, json);
        if (err == 200) {
            // Results of any other action are ignored.
            switch (action) {
                // club search result
                case 302:
                    String contents = JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "list");
                    ArrayList<QiuHuiEntity> qiuhuis = JsonUtil.getArr(QiuHuiEntity.class, contents);
                    // Appends rather than replaces, so the list grows with each 302 result.
                    data.addAll(qiuhuis);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        // Returns 0 whatever the outcome.
        return 0;
    }


    /**
     * Colors the label black up to and including the full-width colon. For hdNum 7 the text is
     * "活动数： 7" and "： " starts at index 3, so the span covers indices 0 to 3 while the space and
     * count keep the view's color.
     */
    private SpannableString setHdNum(int hdNum) {
        String strHdNum = "活动数： " + hdNum;
        SpannableString span = new SpannableString(strHdNum);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, strHdNum.indexOf("： ") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * The value "AA" is shown as is, and any other fee gets "元" appended. For "30" the text
     * becomes "平均费用： 30元", and the black span covers the first five characters, up to the colon.
     */
    private SpannableString setAverageFee(String fee) {
        String strAverageFee = "平均费用： " + (fee.equals("AA") ? fee : fee + "元");
        SpannableString span = new SpannableString(strAverageFee);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, strAverageFee.indexOf("： ") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Looks up the row's child views once per inflated row for reuse in onBindViewHolder.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView tvClubName;
        TextView tvLevel;
        TextView tvGuysNum;
        TextView tvHdNum;
        TextView tvAverageFee;
        View cutline;

        public ViewHolder(View itemView) {
            super(itemView);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_club);
            tvClubName = (TextView) itemView.findViewById(R.id.item_text_club_name);
            tvLevel = (TextView) itemView.findViewById(R.id.item_text_level);
            tvGuysNum = (TextView) itemView.findViewById(R.id.item_text_guys_num);
            tvHdNum = (TextView) itemView.findViewById(R.id.item_text_hd_num);
            tvAverageFee = (TextView) itemView.findViewById(R.id.item_text_average_fee);
            cutline = itemView.findViewById(R.id.cutline);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Reassigned from the parent's context on each onCreateViewHolder call.
         */
        LayoutInflater inflater;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_find_qiu_hui_sub, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            QiuHuiEntity qiuhui = data.get(position);
            // An empty URL clears the image, so a reused row keeps nothing of its last club.
            FrescoData.fillDraweeView(holder.draweeView, qiuhui.getImg());
            holder.tvClubName.setText(qiuhui.getTitle());
            // The level gets an "LV" prefix and the member count a "人" suffix.
            holder.tvLevel.setText("LV" + qiuhui.getLevel());
            holder.tvGuysNum.setText(qiuhui.getHuiyuan() + "人");
            holder.tvHdNum.setText(setHdNum(qiuhui.getHuodong_leiji()));
            holder.tvAverageFee.setText(setAverageFee(qiuhui.getPrice()));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

}
