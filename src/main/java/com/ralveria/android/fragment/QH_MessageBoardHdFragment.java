/*
 * Shows one club's activities as a paged vertical list and opens HdLiuyanActivity with the tapped
 * entry. initViews reads the club id from the arguments, requests page 0 through HuoDongApi.all
 * with this fragment as the callback, and adds a scroll listener that requests the next page once
 * the last loaded row is visible and no request is pending. onApiResult parses detail.list into
 * data, which both the click handler and the adapter read by position, and then clears onLoading
 * so the scroll listener can fire again. The adapter binds each entry's status icon, image, time
 * range, fees and per-level signup counts.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.HdLiuyanActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.customView.RecyclerItemDivider;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 球会留言板 - 活动消息列表
 */
public class QH_MessageBoardHdFragment extends BaseFragment {

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private MyAdapter adapter;
    private String qiuhuiId = "";   //球会id
    /**
     * Starts true so that scroll events before the first response cannot request page 1; only a
     * 200 result in onApiResult sets it false. If no club id is given, no request is made and it
     * stays true, so paging never starts.
     */
    private boolean onLoading = true;
    /**
     * Page index sent with each request: 0 for the first one, then incremented by the scroll
     * listener just before each later request. onApiResult checks it to decide whether to clear
     * data.
     */
    private int page = 0;
    /**
     * Loaded entries in list order. The adapter and the item click handler both index it by
     * adapter position.
     */
    private ArrayList<HuoDongEntity> data = new ArrayList<>();

    public QH_MessageBoardHdFragment() {
    }

    /**
     * The id is stored under "qiuhuiId" and read back in initViews, so it is still there when the
     * fragment is recreated from its arguments.
     */
    public static QH_MessageBoardHdFragment newInstance(String qiuhuiId) {
        QH_MessageBoardHdFragment fragment = new QH_MessageBoardHdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qiuhuiId", qiuhuiId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_qh_message_board_hd;
    }

    @Override
    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerItemDivider(getActivity(), null));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Adapter positions match data indices one to one, so the tapped entry is read
                // directly and passed as a Parcelable under "huodong".
                HuoDongEntity item = data.get(position);
                Bundle bunLiuyan = new Bundle();
                bunLiuyan.putParcelable("huodong", item);
                go(HdLiuyanActivity.class, bunLiuyan);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // For example, with 20 rows loaded, the first visible at position 14 and 6 on
                // screen, 14 + 6 >= 20 triggers a request for the next page.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastItems = layoutManager.findFirstVisibleItemPosition();
                if (!onLoading && (pastItems + visibleItemCount) >= totalItemCount) {
                    // Set before the call so that further scroll events are ignored until the
                    // response arrives through onApiResult.
                    onLoading = true;
                    page++;
                    HuoDongApi.all(qiuhuiId, page, QH_MessageBoardHdFragment.this);
                }
            }
        });

        // The progress dialog and first request only happen when a non-empty id was supplied.
        if (getArguments() != null) {
            qiuhuiId = getArguments().getString("qiuhuiId");
            if (!TextUtils.isEmpty(qiuhuiId)){
                DialogUtil.showProgressDialog(getContext());
                HuoDongApi.all(qiuhuiId, page, QH_MessageBoardHdFragment.this);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Any status other than 200 leaves data, page and onLoading unchanged.
        if ((super.onApiResult(api, json) == 200)) {
            String list = JsonUtil.getNodeJson(JsonUtil.getNodeJson(json, "detail"), "list");
            // The first page replaces the whole list with detail.list, and later pages add to it.
            if (page == 0) {
                data.clear();
            }
            data.addAll(JsonUtil.getArr(HuoDongEntity.class, list));
            adapter.notifyDataSetChanged();
            onLoading = false;
        }
        // Returns 0 whatever the base class reported.
        return 0;
    }

    /**
     * Builds the title followed by the fee, and colours only the title black. For example, "会员男"
     * and 150 give "会员男150", with the span covering characters 0 to 3 and the number keeping the
     * TextView's own colour.
     */
    private SpannableString setFee(String title, int fee) {
        String str = title + fee;
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black))
                , 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Each row is {level label, signed up, limit}. For example, {"一", 5, 8} and {"二", 3, 6} give
     * "一级组   5/8人\n二级组   3/6人", with no newline after the last row. An empty vector gives "暂无".
     */
    private String setGuysNum(Vector<Object[]> level_count) {
        String guys = "";
        int length = level_count.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                guys += level_count.get(i)[0] + "级组   " + level_count.get(i)[1] + "/" + level_count.get(i)[2] + "人";
                if (i != length - 1) {
                    guys += "\n";
                }
            }
        } else {
            guys = "暂无";
        }
        return guys;
    }

    /**
     * Caches the child views of item_my_huo_dong so that binding does not repeat the findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivStatus;
        SimpleDraweeView draweeView;
        TextView tvHdName;
        TextView tvType;
        TextView tvVenue;
        TextView tvTime;
        TextView tvGuys;
        TextView tvVipManFee;
        TextView tvVipWomanFee;
        TextView tvManFee;
        TextView tvWomanFee;

        public ViewHolder(View itemView) {
            super(itemView);
            ivStatus = (ImageView) itemView.findViewById(R.id.image_status);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_user);
            tvHdName = (TextView) itemView.findViewById(R.id.item_text_hd_name);
            tvVenue = (TextView) itemView.findViewById(R.id.item_text_venue);
            tvTime = (TextView) itemView.findViewById(R.id.item_text_time);
            tvManFee = (TextView) itemView.findViewById(R.id.item_text_man_fee);
            tvWomanFee = (TextView) itemView.findViewById(R.id.item_text_woman_fee);
            tvVipManFee = (TextView) itemView.findViewById(R.id.item_text_vip_man_fee);
            tvVipWomanFee = (TextView) itemView.findViewById(R.id.item_text_vip_woman_fee);
            tvGuys = (TextView) itemView.findViewById(R.id.item_text_guys_num);
            tvType = (TextView) itemView.findViewById(R.id.item_text_hd_type);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_huo_dong, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HuoDongEntity huoDong = data.get(position);
            int status = huoDong.getStatus();
            // Status 0, 2, and 3 or 4 each get their own icon. Any other status clears the image,
            // which is needed because a recycled holder would otherwise keep the previous entry's
            // icon.
            if (status == 0) {
                holder.ivStatus.setImageResource(R.drawable.baomingzhong);
            } else if (status == 2) {
                holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
            } else if (status == 3 || status == 4) {
                holder.ivStatus.setImageResource(R.drawable.yijieshu);
            } else {
                holder.ivStatus.setImageDrawable(null);
            }

            FrescoData.fillDraweeView(holder.draweeView, huoDong.getImg());
            holder.tvHdName.setText(huoDong.getTitle());
            holder.tvVenue.setText(huoDong.getQiuguan_title());
            // The start is formatted by convertDate3 and the end by getHHmm, joined by "--".
            holder.tvTime.setText(TimeUtil.convertDate3(huoDong.getStart_time()) + "--" + TimeUtil.getHHmm(huoDong.getEnd_time()));

            // Non-member fees are shown only when above 0, and GONE is set explicitly for recycled
            // holders. Member fees below are always shown, even when 0.
            if (huoDong.getPrice_feihuiyuan_nan() > 0){
                holder.tvManFee.setVisibility(View.VISIBLE);
                holder.tvManFee.setText(setFee("非会员男", huoDong.getPrice_feihuiyuan_nan()));
            }else {
                holder.tvManFee.setVisibility(View.GONE);
            }

            if (huoDong.getPrice_feihuiyuan_nv() > 0){
                holder.tvWomanFee.setVisibility(View.VISIBLE);
                holder.tvWomanFee.setText(setFee("非会员女", huoDong.getPrice_feihuiyuan_nv()));
            }else {
                holder.tvWomanFee.setVisibility(View.GONE);
            }

            holder.tvVipManFee.setText(setFee("会员男", huoDong.getPrice_huiyuan_nan()));
            holder.tvVipWomanFee.setText(setFee("会员女", huoDong.getPrice_huiyuan_nv()));
            holder.tvType.setText(huoDong.getType_tags());

            // Only levels whose limit is above 0 are listed, in order 1 to 10, each labelled with
            // its Chinese numeral for setGuysNum.
            Vector<Object[]> allGuys = new Vector<>();
            if (huoDong.getLimit_1() > 0) {
                allGuys.add(new Object[]{"一", huoDong.getBaoming_1(), huoDong.getLimit_1()});
            }
            if (huoDong.getLimit_2() > 0) {
                allGuys.add(new Object[]{"二", huoDong.getBaoming_2(), huoDong.getLimit_2()});
            }
            if (huoDong.getLimit_3() > 0) {
                allGuys.add(new Object[]{"三", huoDong.getBaoming_3(), huoDong.getLimit_3()});
            }
            if (huoDong.getLimit_4() > 0) {
                allGuys.add(new Object[]{"四", huoDong.getBaoming_4(), huoDong.getLimit_4()});
            }
            if (huoDong.getLimit_5() > 0) {
                allGuys.add(new Object[]{"五", huoDong.getBaoming_5(), huoDong.getLimit_5()});
            }
            if (huoDong.getLimit_6() > 0) {
                allGuys.add(new Object[]{"六", huoDong.getBaoming_6(), huoDong.getLimit_6()});
            }
            if (huoDong.getLimit_7() > 0) {
                allGuys.add(new Object[]{"七", huoDong.getBaoming_7(), huoDong.getLimit_7()});
            }
            if (huoDong.getLimit_8() > 0) {
                allGuys.add(new Object[]{"八", huoDong.getBaoming_8(), huoDong.getLimit_8()});
            }
            if (huoDong.getLimit_9() > 0) {
                allGuys.add(new Object[]{"九", huoDong.getBaoming_9(), huoDong.getLimit_9()});
            }
            if (huoDong.getLimit_10() > 0) {
                allGuys.add(new Object[]{"十", huoDong.getBaoming_10(), huoDong.getLimit_10()});
            }
            holder.tvGuys.setText(setGuysNum(allGuys));
        }

        @Override
        public int getItemCount() {
            // Falls back to 0 if data is null.
            return data == null ? 0 : data.size();
        }
    }
}
