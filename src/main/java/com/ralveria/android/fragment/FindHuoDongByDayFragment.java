/*
 * Lists, for one day, the venues near the device location, with the activities each venue holds
 * that day shown under it. initViews sends a nearby request with the day from the arguments. The
 * 401 reply fills data with venue entries and hdMap with activity entries keyed by id, then
 * refreshes the adapter. Each bound venue row rebuilds its child rows by looking up the venue's
 * activity ids in hdMap, so the adapter reads both collections together. setFee and setGuysNum
 * format the price text and the per-level sign-up text for those child rows.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.entity.QiuGuanEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DistanceUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class FindHuoDongByDayFragment extends BaseFragment {

    /**
     * Argument key for the day string that is passed to the nearby request.
     */
    private static final String KEY_DAY = "key_day";

    RecyclerView recyclerView;
    TextView tvEmpty;
    ProgressBar progressBar;
    LayoutInflater inflater;
    MyAdapter adapter;

    /**
     * Venues in the order the server returns them, one RecyclerView row each.
     */
    ArrayList<QiuGuanEntity> data = new ArrayList<>();
    /**
     * Activity lookup by id, used when building child rows; it is filled from the same reply as
     * data.
     */
    HashMap<String, HuoDongEntity> hdMap = new HashMap<>();
    String date;

    /**
     * Only the day is stored in the arguments.
     */
    public static FindHuoDongByDayFragment newInstance(String day, String week) {
        FindHuoDongByDayFragment fragment = new FindHuoDongByDayFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DAY, day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_find_huo_dong_by_day;
    }

    @Override
    protected void initViews(View onCreateView) {

        // Assumes the fragment was built by newInstance; otherwise getArguments would be null.
        date = getArguments().getString(KEY_DAY);

        tvEmpty = (TextView) onCreateView.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) onCreateView.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) onCreateView.findViewById(R.id.recycler_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());
        // Sends the coordinates held in CouheApplication at this moment; the reply comes back as
        // api 401.
        HuoDongApi.nearby(date, CouheApplication.longitude, CouheApplication.latitude, 0, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        if (super.onApiResult(api, json) == 200) {
            switch (api) {
                case 401:
                    Class<QiuGuanEntity> c = QiuGuanEntity.class;
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    String qiuguans = JsonUtil.getNodeJson(detail, "contents");
                    ArrayList<QiuGuanEntity> allQg = JsonUtil.getArr(c, qiuguans);
                    // data is cleared on every 401 reply, so an empty or missing contents list
                    // leaves the empty view showing; the progress bar is hidden in both branches.
                    data.clear();
                    if (allQg != null && allQg.size() > 0) {
                        data.addAll(allQg);
                    }
                    if (data.size() > 0) {
                        tvEmpty.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                    Class<HuoDongEntity> c1 = HuoDongEntity.class;
                    String huodongs = JsonUtil.getNodeJson(detail, "huodongs");
                    ArrayList<HuoDongEntity> allHd = JsonUtil.getArr(c1, huodongs);
                    // hdMap is cleared only when the new huodongs list is non-empty, so an empty
                    // list keeps the entries from the previous reply.
                    if (allHd != null && allHd.size() > 0) {
                        hdMap.clear();
                        for (HuoDongEntity item : allHd) {
                            hdMap.put(item.getId(), item);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        return 0;
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The inflater is kept in a field because onBindViewHolder uses it for child rows;
            // RecyclerView creates a holder before binding it, so the field is set by then.
            inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_find_huo_dong_container, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final QiuGuanEntity qiuGuanEntity = data.get(position);
            // count drives both the title suffix and the loop below; the loop indexes hdIDs by i,
            // so huodong_list must hold at least count ids.
            int count = qiuGuanEntity.getHuodong();
            holder.tvTitle.setText(qiuGuanEntity.getTitle() + "(" + count + "场)");
            holder.tvDistance.setText(DistanceUtil.getKm(qiuGuanEntity.getDistance()));

            String[] hdIDs = qiuGuanEntity.getHuodong_list();
            // Holders are recycled, so the children of a previous venue are removed before
            // rebuilding.
            holder.container.removeAllViews();
            for (int i = 0; i < count; i++) {
                // The holder's root is passed only so that layout params can be generated; the row
                // is attached later to container.
                View item = inflater.inflate(R.layout.item_find_huo_dong, (ViewGroup) holder.getView(), false);

                SimpleDraweeView draweeView = (SimpleDraweeView) item.findViewById(R.id.item_drawee_user);

                TextView tvHdName = (TextView) item.findViewById(R.id.item_text_hd_name);
                TextView tvVenue = (TextView) item.findViewById(R.id.item_text_venue);
                TextView tvTime = (TextView) item.findViewById(R.id.item_text_time);

                TextView tvManFee = (TextView) item.findViewById(R.id.item_text_man_fee);
                TextView tvWomanFee = (TextView) item.findViewById(R.id.item_text_woman_fee);
                TextView tvVipManFee = (TextView) item.findViewById(R.id.item_text_vip_man_fee);
                TextView tvVipWomanFee = (TextView) item.findViewById(R.id.item_text_vip_woman_fee);
                TextView tvGuys = (TextView) item.findViewById(R.id.item_text_guys_num);
                TextView tvType = (TextView) item.findViewById(R.id.item_text_hd_type);

                final HuoDongEntity huoDongEntity = hdMap.get(hdIDs[i]);

                // An id missing from hdMap still inflates a row, but the row is never added, so
                // that activity does not appear.
                if (huoDongEntity != null) {

                    FrescoData.fillDraweeView(draweeView, huoDongEntity.getImg());

                    tvHdName.setText(huoDongEntity.getTitle());
                    tvVenue.setText(qiuGuanEntity.getAddress());
                    tvTime.setText(TimeUtil.convertDate3(huoDongEntity.getStart_time()) + "--" + TimeUtil.getHHmm(huoDongEntity.getEnd_time()));


                    // Non-member prices are hidden when zero or below, while the member prices
                    // further down are always shown; each child is freshly inflated per bind, so a
                    // hidden state does not carry over to another activity.
                    if (huoDongEntity.getPrice_feihuiyuan_nan() > 0) {
                        tvManFee.setText(setFee("非会员男", huoDongEntity.getPrice_feihuiyuan_nan()));
                    } else {
                        tvManFee.setVisibility(View.GONE);
                    }

                    if (huoDongEntity.getPrice_feihuiyuan_nv() > 0) {
                        tvWomanFee.setText(setFee("非会员女", huoDongEntity.getPrice_feihuiyuan_nv()));
                    } else {
                        tvWomanFee.setVisibility(View.GONE);
                    }

                    tvVipManFee.setText(setFee("会员男", huoDongEntity.getPrice_huiyuan_nan()));
                    tvVipWomanFee.setText(setFee("会员女", huoDongEntity.getPrice_huiyuan_nv()));

                    tvType.setText(huoDongEntity.getType_tags());
                    // each entry: level name, signed-up count, limit
                    Vector<Object[]> allGuys = new Vector<Object[]>();
                    // Only levels with a positive limit are included, so if limit_2 is 0, levels 1
                    // and 3 still appear in order without a gap.
                    if (huoDongEntity.getLimit_1() > 0) {
                        allGuys.add(new Object[]{"一", huoDongEntity.getBaoming_1(), huoDongEntity.getLimit_1()});
                    }
                    if (huoDongEntity.getLimit_2() > 0) {
                        allGuys.add(new Object[]{"二", huoDongEntity.getBaoming_2(), huoDongEntity.getLimit_2()});
                    }
                    if (huoDongEntity.getLimit_3() > 0) {
                        allGuys.add(new Object[]{"三", huoDongEntity.getBaoming_3(), huoDongEntity.getLimit_3()});
                    }
                    if (huoDongEntity.getLimit_4() > 0) {
                        allGuys.add(new Object[]{"四", huoDongEntity.getBaoming_4(), huoDongEntity.getLimit_4()});
                    }
                    if (huoDongEntity.getLimit_5() > 0) {
                        allGuys.add(new Object[]{"五", huoDongEntity.getBaoming_5(), huoDongEntity.getLimit_5()});
                    }
                    if (huoDongEntity.getLimit_6() > 0) {
                        allGuys.add(new Object[]{"六", huoDongEntity.getBaoming_6(), huoDongEntity.getLimit_6()});
                    }
                    if (huoDongEntity.getLimit_7() > 0) {
                        allGuys.add(new Object[]{"七", huoDongEntity.getBaoming_7(), huoDongEntity.getLimit_7()});
                    }
                    if (huoDongEntity.getLimit_8() > 0) {
                        allGuys.add(new Object[]{"八", huoDongEntity.getBaoming_8(), huoDongEntity.getLimit_8()});
                    }
                    if (huoDongEntity.getLimit_9() > 0) {
                        allGuys.add(new Object[]{"九", huoDongEntity.getBaoming_9(), huoDongEntity.getLimit_9()});
                    }
                    if (huoDongEntity.getLimit_10() > 0) {
                        allGuys.add(new Object[]{"十", huoDongEntity.getBaoming_10(), huoDongEntity.getLimit_10()});
                    }

                    tvGuys.setText(setGuysNum(allGuys));
                    // The divider is hidden on the child at index count - 1, the last one the loop
                    // handles.
                    if (i == count - 1) {
                        item.findViewById(R.id.cut_line).setVisibility(View.GONE);
                    }

                    // Tapping a child opens BrowseHuoDongActivity with the activity id under
                    // "huodongID".
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("huodongID", huoDongEntity.getId());
                            go(BrowseHuoDongActivity.class, bundle);
                        }
                    });

                    holder.container.addView(item);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns 0 when data is null.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Example: a 4-character title with fee 30 gives a 6-character string in which characters 0 to
     * 3 are colored black and the digits keep the TextView's own color.
     */
    private SpannableString setFee(String title, int fee) {
        String str = title + fee;
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Example: entries {一, 4, 10} and {三, 8, 8} give "一级组   4/10人" and "三级组   8/8人" on two lines,
     * with no trailing newline; an empty vector gives 暂无.
     */
    private String setGuysNum(Vector<Object[]> level_count) {

        String guys = "";
        int length = level_count.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                guys += level_count.get(i)[0] + "级组   " + level_count.get(i)[1] + "/" + level_count.get(i)[2] + "人";
                if (i != (length - 1)) {
                    guys += "\n";
                }
            }
        } else {
            guys = "暂无";
        }
        return guys;
    }

    /**
     * Holds the venue-level views; the root is kept in v so that getView can return it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View v;
        TextView tvTitle;
        TextView tvDistance;
        LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            v = itemView;
            container = (LinearLayout) itemView.findViewById(R.id.container);
            tvTitle = (TextView) itemView.findViewById(R.id.item_text_title);
            tvDistance = (TextView) itemView.findViewById(R.id.item_text_distance);
        }

        /**
         * Returns the row root, used as the inflation parent for child rows.
         */
        public View getView() {
            return v;
        }
    }
}
