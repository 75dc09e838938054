/*
 * Shows a list of club activities, either current participation or history, depending on the index
 * passed to newInstance. initViews reads that index from the arguments and wires the RecyclerView,
 * its adapter and an item click handler. It then sends one HuoDongApi request with this fragment
 * as the callback. onApiResult refills the shared data list and switches between the list and the
 * empty view. MyAdapter and the click handler both read that same list, so a row position maps
 * straight to an entry; each row shows status, image, venue, time, fees and per-level sign-up
 * counts.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 球会活动
 *
 */
public class ClubActivitesFragmentSub extends BaseFragment {

    /**
     * Arguments key for the tab index that initViews reads, so the fragment has to be built
     * through newInstance.
     */
    protected static final String KEY_INDEX = "key_index";
    View emptyView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    MyAdapter adapter;

    /**
     * Backing list shared by MyAdapter and the click handler; only onApiResult changes it.
     */
    ArrayList<HuoDongEntity> data = new ArrayList<HuoDongEntity>();

    /**
     * Index 0 selects HuoDongApi.dangqian_canyu in initViews, and any other value selects
     * HuoDongApi.lishi_jilu.
     */
    public static ClubActivitesFragmentSub newInstance(int index) {
        ClubActivitesFragmentSub fp = new ClubActivitesFragmentSub();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_INDEX, index);
        fp.setArguments(bundle);
        return fp;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_club_activites_fragment_sub;
    }

    @Override
    protected void initViews(View v) {
        // getArguments is null when the fragment was created without newInstance, and this line
        // then throws.
        int index = getArguments().getInt(KEY_INDEX);
        emptyView = v.findViewById(R.id.empty_view);
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the same RecyclerView that MyAdapter fills from data, so it
                // indexes data directly.
                HuoDongEntity hd = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("huodongID", hd.getId());
                go(BrowseHuoDongActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        //0 -当前参与 ， 1 -历史记录
        if (index == 0) {
            HuoDongApi.dangqian_canyu(this);
        } else {
            HuoDongApi.lishi_jilu(this);
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // super.onApiResult returns the response code, and any code other than 200 leaves every
        // view untouched. The api id is not checked, so whichever of the two requests was sent
        // lands here.
        int code = super.onApiResult(api, json);
        if (code == 200) {
            String detail = JsonUtil.getNodeJson(json, "detail");
            // Parsed entries replace whatever data already holds.
            data.clear();
            data.addAll(JsonUtil.getArr(HuoDongEntity.class,
                    detail));
            // A non-empty result hides the empty view and progress bar, shows the list and
            // notifies the adapter. An empty result shows only the empty view and skips the
            // notify.
            if (data.size() > 0) {
                emptyView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Returns 0 whatever the response was.
        return 0;
    }

    @Override
    public void onClick(View v) {
    }

    /*
         set 会员级别各级报名人数*/
    private String setGuysNum(Vector<Object[]> level_count) {
        // Each entry is {level label, signed up, limit}, and lines join with newlines, with none
        // after the last. For {"一",3,10} and {"二",0,5} the result is "一级组   3/10人\n二级组   0/5人",
        // and an empty vector yields "暂无".
        String ss = "";
        int count = level_count.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                ss += level_count.get(i)[0] + "级组   " + level_count.get(i)[1] + "/" + level_count.get(i)[2] + "人";
                if (i != count - 1) {
                    ss += "\n";
                }
            }
        } else {
            ss = "暂无";
        }
        return ss;
    }

    /*
             复用rc item*/
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        SimpleDraweeView draweeView;
        TextView tvHdName, tvVenue, tvTime, tvManFee, tvWomanFee, tvVipManFee, tvVipWomanFee, tvGuys, tvType;

        /**
         * Looks up every row view once per holder, so each bind only sets contents.
         */
        public ViewHolder(View itemview) {
            super(itemview);
            ivStatus = (ImageView) itemview.findViewById(R.id.image_status);
            draweeView = (SimpleDraweeView) itemview.findViewById(R.id.item_drawee_user);
            tvHdName = (TextView) itemview.findViewById(R.id.item_text_hd_name);
            tvVenue = (TextView) itemview.findViewById(R.id.item_text_venue);
            tvTime = (TextView) itemview.findViewById(R.id.item_text_time);
            tvManFee = (TextView) itemview.findViewById(R.id.item_text_man_fee);
            tvWomanFee = (TextView) itemview.findViewById(R.id.item_text_woman_fee);
            tvVipManFee = (TextView) itemview.findViewById(R.id.item_text_vip_man_fee);
            tvVipWomanFee = (TextView) itemview.findViewById(R.id.item_text_vip_woman_fee);
            tvGuys = (TextView) itemview.findViewById(R.id.item_text_guys_num);
            tvType = (TextView) itemview.findViewById(R.id.item_text_hd_type);
        }
    }

    /**
     * Binds data entries into item_my_huo_dong rows. It is a non-static inner class so it can read
     * the fragment's data list and setFee.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_huo_dong, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HuoDongEntity hd = data.get(position);
            int status = hd.getStatus();//0：报名中 2：进行中 3：已完结 4：已关闭

            // Status 0 and 2 each get their own badge, and 3 and 4 share one. Any other value
            // clears the image, so a recycled row does not keep the previous item's badge.
            if (status == 0) {
                holder.ivStatus.setImageResource(R.drawable.baomingzhong);
            } else if (status == 2) {
                holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
            } else if (status == 3 || status == 4) {
                holder.ivStatus.setImageResource(R.drawable.yijieshu);
            } else {
                holder.ivStatus.setImageDrawable(null);
            }
            FrescoData.fillDraweeView(holder.draweeView, hd.getImg());
            holder.tvHdName.setText(hd.getTitle());

            holder.tvVenue.setText(hd.getQiuguan_title());
            // The start goes through TimeUtil.convertDate3 and the end through TimeUtil.getHHmm,
            // joined by "--".
            holder.tvTime.setText(TimeUtil.convertDate3(hd.getStart_time()) + "--" + TimeUtil.getHHmm(hd.getEnd_time()));

            // Non-member fees show only when above zero. Visibility is set in both branches so a
            // recycled row never keeps a stale state.
            if (hd.getPrice_feihuiyuan_nan() > 0) {
                holder.tvManFee.setVisibility(View.VISIBLE);
                holder.tvManFee.setText(setFee("非会员男", hd.getPrice_feihuiyuan_nan()));
            } else {
                holder.tvManFee.setVisibility(View.GONE);
            }

            if (hd.getPrice_feihuiyuan_nv() > 0) {
                holder.tvWomanFee.setVisibility(View.VISIBLE);
                holder.tvWomanFee.setText(setFee("非会员女", hd.getPrice_feihuiyuan_nv()));
            } else {
                holder.tvWomanFee.setVisibility(View.GONE);
            }


            // Member fees are always shown, even when zero, because their visibility is never
            // changed.
            holder.tvVipManFee.setText(setFee("会员男", hd.getPrice_huiyuan_nan()));
            holder.tvVipWomanFee.setText(setFee("会员女", hd.getPrice_huiyuan_nv()));

            holder.tvType.setText(hd.getType_tags());
            // 有名额的各级：已报/总人数
            Vector<Object[]> allGuys = new Vector<>();
            // Levels one to ten are added in order, and only when their limit is above zero. With
            // limit_1 = 10, baoming_1 = 3 and limit_2 = 0, only {"一", 3, 10} goes in, and the row
            // reads "一级组   3/10人".
            if (hd.getLimit_1() > 0) {
                allGuys.add(new Object[]{"一", hd.getBaoming_1(), hd.getLimit_1()});
            }
            if (hd.getLimit_2() > 0) {
                allGuys.add(new Object[]{"二", hd.getBaoming_2(), hd.getLimit_2()});
            }
            if (hd.getLimit_3() > 0) {
                allGuys.add(new Object[]{"三", hd.getBaoming_3(), hd.getLimit_3()});
            }
            if (hd.getLimit_4() > 0) {
                allGuys.add(new Object[]{"四", hd.getBaoming_4(), hd.getLimit_4()});
            }
            if (hd.getLimit_5() > 0) {
                allGuys.add(new Object[]{"五", hd.getBaoming_5(), hd.getLimit_5()});
            }
            if (hd.getLimit_6() > 0) {
                allGuys.add(new Object[]{"六", hd.getBaoming_6(), hd.getLimit_6()});
            }if (hd.getLimit_7() > 0) {
                allGuys.add(new Object[]{"七", hd.getBaoming_7(), hd.getLimit_7()});
            }
            if (hd.getLimit_8() > 0) {
                allGuys.add(new Object[]{"八", hd.getBaoming_8(), hd.getLimit_8()});
            }
            if (hd.getLimit_9() > 0) {
                allGuys.add(new Object[]{"九", hd.getBaoming_9(), hd.getLimit_9()});
            }
            if (hd.getLimit_10() > 0) {
                allGuys.add(new Object[]{"十", hd.getBaoming_10(), hd.getLimit_10()});
            }

            holder.tvGuys.setText(setGuysNum(allGuys));
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }

    }

    /**
     * Appends fee to title and colours only the title black, leaving the number in the TextView's
     * own colour. For "会员男" and 50 the text is "会员男50", with characters 0 to 3 black. getResources
     * needs the fragment to be attached.
     */
    private SpannableString setFee(String title, int fee) {
        String ss = title + fee;
        SpannableString spStr = new SpannableString(ss);
        spStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black))//
                , 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }

}
