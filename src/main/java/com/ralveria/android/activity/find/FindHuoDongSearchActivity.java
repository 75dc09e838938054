/*
 * Runs one activity search from the tag and keyword in the launch extras and lists the results.
 * initViews wires the list, opens a progress dialog and sends a single HuoDongApi.search request
 * with this activity as the callback. onApiResult appends the returned list to data and refreshes
 * the adapter. The adapter reads data by position to build each row, with setFee producing the
 * four price lines and setGuysNum the per-level sign-up summary. A tapped row opens
 * BrowseHuoDongActivity with that entry's id.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

public class FindHuoDongSearchActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Backing list shared by the adapter and the click listener; results are only appended, never
     * cleared, so the adapter position is also the index into this list.
     */
    ArrayList<HuoDongEntity> data = new ArrayList<>();
    /**
     * Passed as the page number of the search request; the shown code leaves it at 0.
     */
    int page = 0;

    @Override
    protected void setContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_find_huo_dong_search);
    }

    @Override
    protected void initViews() {

        DialogUtil.showProgressDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this
                , recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position reported by the touch listener indexes data directly, which holds
                // because the adapter draws its rows from the same list in the same order.
                bundle.putString("huodongID", data.get(position).getId());
                go(BrowseHuoDongActivity.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The tag picks which of the five search arguments gets the keyword, and the other four
        // are sent as empty strings. For example, tag "shiduan" with keyword k sends ("", "", "",
        // k, ""). A missing bundle, a null tag or an unknown tag sends no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String tag = bundle.getString("tag");
            String keyword = bundle.getString("keyword");
            if (tag != null) {
                if (tag.equals("q")) {
                    HuoDongApi.search(keyword, "", "", "", "", page, this);
                } else if (tag.equals("level")) {
                    HuoDongApi.search("", keyword, "", "", "", page, this);
                } else if (tag.equals("leixing")) {
                    HuoDongApi.search("", "", keyword, "", "", page, this);
                } else if (tag.equals("shiduan")) {
                    HuoDongApi.search("", "", "", keyword, "", page, this);
                } else if (tag.equals("feihuiyuan")) {
                    HuoDongApi.search("", "", "", "", keyword, page, this);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void setToolbar(Toolbar toolBar) {

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public int onApiResult(int api, String json) {

        // Only a status of 200 from the base handler is parsed; any other value leaves the list
        // unchanged. The return value is always 0.
        if (super.onApiResult(api, json) == 200) {
            // The entries sit under detail then list, so each node is pulled out in turn before
            // the array is mapped to HuoDongEntity objects.
            String detailJson = JsonUtil.getNodeJson(json, "detail");
            String listJson = JsonUtil.getNodeJson(detailJson, "list");
            ArrayList<HuoDongEntity> allHd = JsonUtil.getArr(HuoDongEntity.class, listJson);
            // Appending rather than replacing lets later pages add to rows already on screen.
            data.addAll(allHd);
            adapter.notifyDataSetChanged();
        }

        return 0;
    }

    /**
     * Joins a label and an amount and colours only the label black, leaving the number in the
     * view's own colour. For example, setFee("会员男", 30) gives "会员男30" with the span over the first
     * three characters.
     */
    private SpannableString setFee(String title, int fee) {

        String temp = title + fee;

        SpannableString str = new SpannableString(temp);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_black));
        str.setSpan(span, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    /**
     * Builds one line per level entry in the form level + "级组   " + signed-up + "/" + limit + "人",
     * with a newline between lines but none after the last. For example, {"一", 3, 8} and {"三", 0,
     * 4} give "一级组   3/8人\n三级组   0/4人".
     */
    private String setGuysNum(Vector<Object[]> level_count) {

        int length;
        String guys = "";
        length = level_count.size();

        if (length > 0) {
            for (int i = 0; i < length; i++) {
                guys += level_count.get(i)[0] + "级组   " + level_count.get(i)[1] + "/" + level_count.get(i)[2] + "人";
                if (i != length - 1) {
                    guys += "\n";
                }
            }
        } else {
            // With no level entries the view shows "暂无" instead of an empty string.
            guys = "暂无";
        }

        return guys;
    }

    /**
     * Caches the row's child views once per inflated item so binding does not repeat the
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView draweeView;
        TextView tvHdName;
        TextView tvDistance;
        TextView tvVenue;                //球馆名字:
        TextView tvTime;                //时间
        TextView tvManFee;                //非会员男
        TextView tvWomanFee;                //非会员女
        TextView tvVipManFee;                //会员男
        TextView tvVipWomanFee;            //会员女
        TextView tvGuys;                //级别
        TextView tvType;                //活动分类
        View cutline;

        public ViewHolder(View itemView) {
            super(itemView);

            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_user);
            tvHdName = (TextView) itemView.findViewById(R.id.item_text_hd_name);
            tvDistance = (TextView) itemView.findViewById(R.id.item_text_distance);
            tvVenue = (TextView) itemView.findViewById(R.id.item_text_venue);
            tvTime = (TextView) itemView.findViewById(R.id.item_text_time);
            tvManFee = (TextView) itemView.findViewById(R.id.item_text_man_fee);
            tvWomanFee = (TextView) itemView.findViewById(R.id.item_text_woman_fee);
            tvVipManFee = (TextView) itemView.findViewById(R.id.item_text_vip_man_fee);
            tvVipWomanFee = (TextView) itemView.findViewById(R.id.item_text_vip_woman_fee);
            tvGuys = (TextView) itemView.findViewById(R.id.item_text_guys_num);
            tvType = (TextView) itemView.findViewById(R.id.item_text_hd_type);
            cutline = itemView.findViewById(R.id.cut_line);

        }
    }

    /**
     * Adapter over the outer data list; it holds no copy, so notifyDataSetChanged after an append
     * is enough to show new rows.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_find_huo_dong, parent, false);
            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Each row shows an image, a title, a venue, a time range, four prices, a type string
            // and a level summary.
            HuoDongEntity entity = data.get(position);
            FrescoData.fillDraweeView(holder.draweeView, entity.getImg());
            holder.tvHdName.setText(entity.getTitle());                    //活动名字
            holder.tvVenue.setText(entity.getQiuguan_title());            //球馆名字

            // Start and end times are formatted by two different TimeUtil methods and joined with
            // " -- ".
            String hour_start = TimeUtil.convertDate3(entity.getStart_time());            //时间
            String hour_end = TimeUtil.getHHmm(entity.getEnd_time());
            holder.tvTime.setText(hour_start + " -- " + hour_end);

            holder.tvManFee.setText(setFee("非会员男", entity.getPrice_feihuiyuan_nan()));            //非会员男费用
            holder.tvWomanFee.setText(setFee("非会员女", entity.getPrice_feihuiyuan_nv()));            //非会员女费用
            holder.tvVipManFee.setText(setFee("会员男", entity.getPrice_huiyuan_nan()));                //会员男费用
            holder.tvVipWomanFee.setText(setFee("会员女", entity.getPrice_huiyuan_nv()));                //会员女费用

            holder.tvType.setText(entity.getType_tags());

            // Each element is {level name, signed-up count, limit}, the order that setGuysNum
            // reads by index 0, 1 and 2.
            Vector<Object[]> allGuys = new Vector<>();
            String level;            //级别
            int baoming;                //报名人数
            int limitMax;            //级别总人数

            // A level is listed only when its limit is above 0, so levels with no quota are
            // skipped. The checks run from one to ten, and that keeps the lines in ascending
            // order.
            if (entity.getLimit_1() > 0) {
                level = "一";
                baoming = entity.getBaoming_1();
                limitMax = entity.getLimit_1();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_2() > 0) {
                level = "二";
                baoming = entity.getBaoming_2();
                limitMax = entity.getLimit_2();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_3() > 0) {
                level = "三";
                baoming = entity.getBaoming_3();
                limitMax = entity.getLimit_3();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_4() > 0) {
                level = "四";
                baoming = entity.getBaoming_4();
                limitMax = entity.getLimit_4();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_5() > 0) {
                level = "五";
                baoming = entity.getBaoming_5();
                limitMax = entity.getLimit_5();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_6() > 0) {
                level = "六";
                baoming = entity.getBaoming_6();
                limitMax = entity.getLimit_6();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_7() > 0) {
                level = "七";
                baoming = entity.getBaoming_7();
                limitMax = entity.getLimit_7();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_8() > 0) {
                level = "八";
                baoming = entity.getBaoming_8();
                limitMax = entity.getLimit_8();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_9() > 0) {
                level = "九";
                baoming = entity.getBaoming_9();
                limitMax = entity.getLimit_9();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }
            if (entity.getLimit_10() > 0) {
                level = "十";
                baoming = entity.getBaoming_10();
                limitMax = entity.getLimit_10();
                allGuys.add(new Object[]{level, baoming, limitMax});
            }

            // When no level has a positive limit the vector is empty and the row shows "暂无".
            holder.tvGuys.setText(setGuysNum(allGuys));

            // The divider is hidden only on the last row and shown on every other. Both branches
            // are set because recycled holders keep the visibility of their previous row.
            if (position == getItemCount() - 1) {
                holder.cutline.setVisibility(View.GONE);
            } else {
                holder.cutline.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

    }
}
