/*
 * Lists QiuHuiEntity clubs for one of two tabs chosen by the index passed to newInstance: 0 calls
 * QiuHuiApi.canyu and any other value calls QiuHuiApi.my. initViews wires the RecyclerView, its
 * adapter and an item click that opens QiuHuiDetailActivity with the club id, and only then sends
 * the request. onApiResult replaces the shared data list and toggles the empty text, progress bar
 * and list. ClubAdapter binds each club's image, title, level, member count, activity count and
 * average fee into a row, formatting the last two through setHdNum and setAverageFee.
 */
package com.ralveria.android.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ClubListFragment extends BaseFragment {
    /**
     * Arguments key for the tab index read at the end of initViews.
     */
    protected static final String KEY_INDEX = "key_index";
    TextView tvEmpty;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    ClubAdapter adapter;
    /**
     * Shared by ClubAdapter and the click handler; each successful response replaces its entire
     * contents.
     */
    ArrayList<QiuHuiEntity> data = new ArrayList<QiuHuiEntity>();

    public static ClubListFragment newInstance(int index) {
        ClubListFragment fp = new ClubListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fp.setArguments(bundle);
        return fp;
    }

    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_find_huo_dong_by_day;
    }

    @Override
    protected void initViews(View v) {
        tvEmpty = (TextView) v.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new ClubAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The adapter binds rows straight from data, so the clicked position indexes the
                // same entry.
                QiuHuiEntity qiuHui = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("qiuhuiID", qiuHui.getId());
                go(QiuHuiDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // The request is sent after the adapter and listener are set, so the list is ready before
        // any response is handled. getArguments must come from newInstance or this line throws.
        int index = getArguments().getInt(KEY_INDEX);
        if (index == 0) {
            QiuHuiApi.canyu(this);
        } else {
            QiuHuiApi.my(this);
        }
    }

    @Override
    public int onApiResult(int ID, String result) {
        // Only a 200 code from the base handling refreshes the list; other codes leave the views
        // untouched. The request id is ignored, so either tab's response takes this path.
        int code = super.onApiResult(ID, result);
        if (code == 200) {
            String detail = JsonUtil.getNodeJson(result, "detail");
            data.clear();
            data.addAll(JsonUtil.getArr(QiuHuiEntity.class,
                    detail));
            // Non-empty: the list is shown, the empty text and progress bar are hidden, and the
            // adapter is notified. Empty: only the empty text stays visible.
            if (data.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            LogUtil.e("data------------> " + data.size());
        }
        // Returns 0 in every case.
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Colours the 4-character label "活动数：" black, leaving the space and the count in the default
     * colour; 7 gives "活动数： 7".
     */
    private SpannableString setHdNum(int hdNum) {
        String strHdNum = "活动数： " + hdNum;
        SpannableString spStr = new SpannableString(strHdNum);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black))//
                , 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * "AA" is shown as it is, and any other value gets "元" appended, so "120" becomes "平均费用：
     * 120元". The first 5 characters, the label with its colon, are black. fee must be non-null,
     * which onBindViewHolder checks before calling.
     */
    private SpannableString setAverageFee(String fee) {
        String strAverageFee = "平均费用： " + (fee.equals("AA") ? fee : (fee + "元"));
        SpannableString spStr = new SpannableString(strAverageFee);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black))//
                , 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

    /**
     * Inner class so it can read the fragment's data list and its span helpers.
     */
    class ClubAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_qiu_hui_sub, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            QiuHuiEntity qiuhui = data.get(position);
            LogUtil.e("pos ----------------------------> " + position);
            LogUtil.e(" ------> " + qiuhui.getImg());
            LogUtil.e(" ------> " + qiuhui.getTitle());
            LogUtil.e(" ------> " + qiuhui.getLevel());
            LogUtil.e(" ------> " + qiuhui.getHuiyuan());
            LogUtil.e(" ------> " + qiuhui.getHuodong_leiji());
            LogUtil.e(" ------> " + qiuhui.getPrice());

            // An empty URL clears the image and a null price clears the fee, so a reused row keeps
            // nothing of its last item.
            if (qiuhui.getImg() != null && !qiuhui.getImg().isEmpty())
                FrescoData.fillDraweeView(holder.head, qiuhui.getImg());
            else
                holder.head.setImageURI((Uri) null);
            // A null title becomes an empty string so the recycled row's old title is overwritten.
            holder.tvTitle.setText(qiuhui.getTitle() == null ? "" : qiuhui.getTitle());
            // Level and member count are shown as "LV" plus the level and the count plus "人", e.g.
            // level 3 and 20 members give "LV3" and "20人".
            holder.tvLevel.setText("LV" + qiuhui.getLevel());
            holder.tvGuys.setText(qiuhui.getHuiyuan() + "人");
            holder.activitesTime.setText(setHdNum(qiuhui.getHuodong_leiji()));
            if (qiuhui.getPrice() != null) {
                holder.averageFee.setText(ClubListFragment.this.setAverageFee(qiuhui.getPrice()));
            } else {
                holder.averageFee.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /*
     复用*
      */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView head;
        TextView tvTitle, tvLevel,
                tvGuys, activitesTime, averageFee;

        /**
         * Looks up the row's views once per holder, so binding only sets their contents.
         */
        public ViewHolder(View v) {
            super(v);
            head = (SimpleDraweeView) v.findViewById(R.id.item_drawee_club);
            tvTitle = (TextView) v.findViewById(R.id.item_text_club_name);
            tvLevel = (TextView) v.findViewById(R.id.item_text_level);
            tvGuys = (TextView) v.findViewById(R.id.item_text_guys_num);
            activitesTime = (TextView) v.findViewById(R.id.item_text_hd_num);
            averageFee = (TextView) v.findViewById(R.id.item_text_average_fee);
        }
    }

}
