/*
 * Shows a list of nearby venues, each with the clubs attached to it as tappable sub-rows.
 * initViews opens a progress dialog, binds a SortedList to the adapter and requests page 0 with
 * this fragment as the callback. onApiResult handles result 301: it adds the venues from
 * "contents" in one batch and stores the clubs from "qiuhuis" in a map keyed by id. At bind time
 * each venue's club id list is resolved through that map, so the rows and the map are read
 * together. A tap on a club sub-row opens its detail screen.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.util.SortedList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.util.SortedListAdapterCallback;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.entity.QiuHuiEntity;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.DistanceUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class FindQiuHuiFragment extends BaseFragment {
    RecyclerView recyclerView;
    MyAdapter adapter;
    SortedList<QiuGuanEntity> data;
    /**
     * Clubs from every handled response, keyed by id; a later club with the same id replaces the
     * earlier one.
     */
    HashMap<String, QiuHuiEntity> allQiuhui = new HashMap<>();
    /**
     * Nothing here changes it, so the request always asks for page 0.
     */
    int page = 0;

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_find_qiu_hui;
    }

    @Override
    protected void initViews(View v) {
        // Opened before the request; the only hide call is in the successful 301 branch of
        // onApiResult.
        DialogUtil.showProgressDialog(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());
        // SortedListAdapterCallback forwards each insert, remove and change to the adapter's
        // notify methods, so adding to data is enough to refresh the list.
        data = new SortedList<>(QiuGuanEntity.class, new SortedListAdapterCallback<QiuGuanEntity>(adapter) {
            // No real ordering and no item is ever treated as a duplicate
            @Override
            public int compare(QiuGuanEntity o1, QiuGuanEntity o2) {
                return -1;
            }

            @Override
            public boolean areContentsTheSame(QiuGuanEntity oldItem, QiuGuanEntity newItem) {
                return false;
            }

            @Override
            public boolean areItemsTheSame(QiuGuanEntity item1, QiuGuanEntity item2) {
                return false;
            }
        });
        // The response comes back through onApiResult, because this fragment is passed as the
        // callback.
        QiuHuiApi.nearby(page, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int which, String json) {
        // Parsing only runs when the base handler returns 200; any other code goes straight to
        // returning 0.
        if (super.onApiResult(which, json) == 200) {
            switch (which) {
                case 301:
                    // The "detail" node holds both arrays: "contents" with the venues and
                    // "qiuhuis" with the clubs they refer to.
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    String qiuhuis = JsonUtil.getNodeJson(detail, "qiuhuis");
                    ArrayList<QiuGuanEntity> qiuguans = JsonUtil.getArr(QiuGuanEntity.class, JsonUtil.getNodeJson(detail, "contents"));
                    // Batching makes the SortedList send its grouped change notifications once, at
                    // endBatchedUpdates, instead of once per add.
                    data.beginBatchedUpdates();
                    for (QiuGuanEntity item : qiuguans) {
                        data.add(item);
                    }
                    data.endBatchedUpdates();

                    // Venue rows look up the ids in their qiuhui_list in this map when they are
                    // bound.
                    ArrayList<QiuHuiEntity> qiuhuiList = JsonUtil.getArr(QiuHuiEntity.class, qiuhuis);
                    for (QiuHuiEntity qiuhui : qiuhuiList) {
                        allQiuhui.put(qiuhui.getId(), qiuhui);
                    }
                    DialogUtil.hideProgressDialog();
                    break;
            }
            return 0;
        }
        return 0;
    }


    /**
     * One row per venue in data, with one sub-row inflated per resolvable club id.
     */
    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        LayoutInflater inflater;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stored in a field because onBindViewHolder reuses it to inflate the club sub-rows.
            inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_find_qiu_hui, parent, false);
            return new ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final QiuGuanEntity qiuguan = data.get(position);
            holder.tvTitle.setText(qiuguan.getTitle());
            holder.tvDistance.setText(DistanceUtil.getKm(qiuguan.getDistance()));
            final String[] qiuhuiIdList = qiuguan.getQiuhui_list();
            // Holders are recycled, so the sub-rows of the venue bound last time must be removed
            // before new ones are added.
            holder.container.removeAllViews();
            if (qiuhuiIdList != null && qiuhuiIdList.length > 0) {
                for (int i = 0; i < qiuhuiIdList.length; i++) {
                    // An id that has no entry in allQiuhui gets no sub-row and is skipped
                    // silently.
                    final QiuHuiEntity qiuhui = allQiuhui.get(qiuhuiIdList[i]);
                    if (qiuhui != null) {
                        View subView = inflater.inflate(R.layout.item_find_qiu_hui_sub, holder.container, false);
                        SimpleDraweeView draweeView = (SimpleDraweeView) subView.findViewById(R.id
                                .item_drawee_club);
                        TextView tvClubName = (TextView) subView.findViewById(R.id
                                .item_text_club_name);
                        TextView tvLevel = (TextView) subView.findViewById(R.id.item_text_level);
                        TextView tvGuysNum = (TextView) subView.findViewById(R.id
                                .item_text_guys_num);
                        TextView tvHdNum = (TextView) subView.findViewById(R.id
                                .item_text_hd_num);
                        TextView tvAverageFee = (TextView) subView.findViewById(R.id
                                .item_text_average_fee);
                        View cutline = subView.findViewById(R.id.cutline);
                        // The image is loaded only for a non-null, non-empty URL; otherwise the
                        // drawee is left as it is.
                        if (qiuhui.getImg() != null && !qiuhui.getImg().isEmpty()) {
                            FrescoData.fillDraweeView(draweeView, qiuhui.getImg());
                        }
                        tvClubName.setText(qiuhui.getTitle());
                        tvLevel.setText("LV" + qiuhui.getLevel());
                        tvGuysNum.setText(qiuhui.getHuiyuan() + "人");
                        tvHdNum.setText(setHdNum(qiuhui.getHuodong_leiji()));
                        tvAverageFee.setText(setAverageFee(qiuhui.getPrice()));
                        // The divider is hidden on the sub-row for the venue's last club id.
                        // For example, with 3 club ids the sub-row at index 2 has no divider.
                        if (i == qiuhuiIdList.length - 1) {
                            cutline.setVisibility(View.INVISIBLE);
                        } else {
                            cutline.setVisibility(View.VISIBLE);
                        }

                        // A tap opens the club detail screen and passes the club id under the key
                        // "qiuhuiID".
                        subView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString("qiuhuiID", qiuhui.getId());
                                go(QiuHuiDetailActivity.class, b);
                            }
                        });
                        holder.container.addView(subView);
                        holder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                    }


                }
            }
        }


        @Override
        public int getItemCount() {
            // The row count comes straight from the SortedList, so it matches whatever onApiResult
            // has added.
            return data.size();
        }
    }

    /**
     * Caches the title row, the sub-row container and the two text views of one venue row, so they
     * are looked up only once.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutTitle;
        LinearLayout container;
        TextView tvTitle;
        TextView tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutTitle = (LinearLayout) itemView.findViewById(R.id.item_layout_title);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            tvTitle = (TextView) itemView.findViewById(R.id.item_text_title);
            tvDistance = (TextView) itemView.findViewById(R.id.item_text_distance);
        }
    }

    /**
     * The span covers characters 0 to 3, the four-character label "活动数："; for hdNum 12 the text is
     * "活动数： 12" and only the label is drawn in color_black.
     */
    private SpannableString setHdNum(int hdNum) {
        String strHdNum = "活动数： " + hdNum;
        SpannableString span = new SpannableString(strHdNum);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)),
                0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * fee must not be null, because equals is called on it; "AA" is shown as is and any other
     * value gets "元", so "30" becomes "平均费用： 30元".
     */
    private SpannableString setAverageFee(String fee) {
        String temFee;
        if (!fee.equals("AA")) {
            temFee = fee + "元";
        } else {
            temFee = fee;
        }
        String strAverageFee = "平均费用： " + temFee;
        SpannableString span = new SpannableString(strAverageFee);
        // Characters 0 to 4 are the five-character label "平均费用：", so only the label is colored and
        // the space and fee are not.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)),
                0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
