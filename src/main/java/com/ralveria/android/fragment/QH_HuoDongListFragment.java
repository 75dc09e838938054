/*
 * Lists activities passed in through arguments as cards, and a tap opens the browse screen for
 * that activity's id. initViews installs the adapter and tap listener, then swaps in the argument
 * list and notifies the adapter. MyAdapter reads the outer data field on every call, so
 * reassigning the field is enough for it to see the new list. Each card shows an image, title,
 * venue, time span, fees, type tags and per-level sign-up counts. The fee text is formatted by
 * setFee and the counts text by setGuysNum.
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
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

public class QH_HuoDongListFragment extends BaseFragment {

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Starts empty, so the adapter reports zero items until initViews loads the arguments.
     */
    ArrayList<HuoDongEntity> data = new ArrayList<>();
    LayoutInflater inflater;

    public QH_HuoDongListFragment() {
    }

    public static QH_HuoDongListFragment newInstance(ArrayList<HuoDongEntity> data) {
        QH_HuoDongListFragment fragment = new QH_HuoDongListFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList("huodong_list", data);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_qh_huo_dong_list;
    }

    @Override
    protected void initViews(View view) {
        inflater = LayoutInflater.from(getActivity());

        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle b = new Bundle();
                // Uses the current data field, so taps map to the same list the adapter binds
                // from.
                b.putString("huodongID", data.get(position).getId());
                go(BrowseHuoDongActivity.class, b);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Reassigning is safe here because MyAdapter reads data through the outer instance rather
        // than keeping its own copy.
        data = getArguments().getParcelableArrayList("huodong_list");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Appends the fee to the label and colours only the label. For "会员男" and 50 the result is
     * "会员男50": the span covers indexes 0 to 3, the label, and the number keeps the view's default
     * colour.
     */
    private SpannableString setFee(String text, int fee) {
        String s = text + fee;
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0,
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Each entry holds label, signed-up count and limit, and becomes "label级组   count/limit人".
     * Entries are joined by newlines with no trailing one, and an empty vector gives "暂无". For
     * {"一",3,8} and {"三",0,4} the text is "一级组   3/8人\n三级组   0/4人".
     */
    private String setGuysNum(Vector<Object[]> level_count) {
        String s = "";
        int num = level_count.size();
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                s += (level_count.get(i)[0] + "级组   " + level_count.get(i)[1] + "/" + level_count.get(i)[2] + "人");
                if (i != num-1) s += "\n";
            }
        } else s = "暂无";
        return s;
    }

    /**
     * Holds every view of one card so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View cutline;
        SimpleDraweeView draweeView;
        TextView tvHdName;//item_text_hd_name
        TextView tvDistance;//item_text_distance
        TextView tvVenue;//item_text_venue
        TextView tvTime;//item_text_time
        TextView tvManFee;//item_text_man_fee
        TextView tvWomanFee;//item_text_woman_fee
        TextView tvVipManFee;//item_text_vip_man_fee
        TextView tvVipWomanFee;//item_text_vip_woman_fee
        TextView tvGuys;//item_text_guys_num
        TextView tvType;//item_text_hd_type

        public ViewHolder(View itemView) {
            super(itemView);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_drawee_user);
            tvHdName =(TextView) itemView.findViewById(R.id.item_text_hd_name);
            tvDistance =(TextView) itemView.findViewById(R.id.item_text_distance);
            tvVenue =(TextView) itemView.findViewById(R.id.item_text_venue);
            tvTime =(TextView) itemView.findViewById(R.id.item_text_time);
            tvManFee =(TextView) itemView.findViewById(R.id.item_text_man_fee);
            tvWomanFee =(TextView) itemView.findViewById(R.id.item_text_woman_fee);
            tvVipManFee =(TextView) itemView.findViewById(R.id.item_text_vip_man_fee);
            tvVipWomanFee =(TextView) itemView.findViewById(R.id.item_text_vip_woman_fee);
            tvGuys = (TextView) itemView.findViewById(R.id.item_text_guys_num);
            tvType = (TextView) itemView.findViewById(R.id.item_text_hd_type);
            cutline = itemView.findViewById(R.id.cut_line);
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself; the parent
            // only supplies layout params.
            View view = inflater.inflate(R.layout.item_find_huo_dong, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HuoDongEntity item = data.get(position);
            FrescoData.fillDraweeView(holder.draweeView, item.getImg());
            holder.tvHdName.setText(item.getTitle());
            holder.tvVenue.setText(item.getQiuguan_title());
            // The start shows in the convertDate3 format and the end only as hours and minutes,
            // e.g. start text then " -- " then the end time.
            String sTime = TimeUtil.convertDate3(item.getStart_time());
            String eTime = TimeUtil.getHHmm(item.getEnd_time());
            holder.tvTime.setText(sTime+" -- "+eTime);
            // Non-member fees are shown only when above zero. Visibility is set in both branches
            // because holders are recycled and may still carry a previous row's state.
            if (item.getPrice_feihuiyuan_nan()>0) {
                holder.tvManFee.setVisibility(View.VISIBLE);
                holder.tvManFee.setText(setFee("非会员男", item.getPrice_feihuiyuan_nan()));
            } else
                holder.tvManFee.setVisibility(View.GONE);
            if (item.getPrice_feihuiyuan_nv()>0) {
                holder.tvWomanFee.setVisibility(View.VISIBLE);
                holder.tvWomanFee.setText(setFee("非会员女", item.getPrice_feihuiyuan_nv()));
            } else
                holder.tvWomanFee.setVisibility(View.GONE);
            // Member fees are always shown, including a fee of 0.
            holder.tvVipManFee.setText(setFee("会员男", item.getPrice_huiyuan_nan()));
            holder.tvVipWomanFee.setText(setFee("会员女", item.getPrice_huiyuan_nv()));
            holder.tvType.setText(item.getType_tags());
            // Levels one to ten are added in order, and only those with a limit above zero. If
            // only levels 2 and 5 have limits, the text has two lines, for 二 then 五.
            Vector<Object[]> allGuys = new Vector<>();
            if (item.getLimit_1()>0) allGuys.add(new Object[]{"一", item.getBaoming_1(), item.getLimit_1()});   //level_count
            if (item.getLimit_2()>0) allGuys.add(new Object[]{"二", item.getBaoming_2(), item.getLimit_2()});   //level_count
            if (item.getLimit_3()>0) allGuys.add(new Object[]{"三", item.getBaoming_3(), item.getLimit_3()});   //level_count
            if (item.getLimit_4()>0) allGuys.add(new Object[]{"四", item.getBaoming_4(), item.getLimit_4()});   //level_count
            if (item.getLimit_5()>0) allGuys.add(new Object[]{"五", item.getBaoming_5(), item.getLimit_5()});   //level_count
            if (item.getLimit_6()>0) allGuys.add(new Object[]{"六", item.getBaoming_6(), item.getLimit_6()});   //level_count
            if (item.getLimit_7()>0) allGuys.add(new Object[]{"七", item.getBaoming_7(), item.getLimit_7()});   //level_count
            if (item.getLimit_8()>0) allGuys.add(new Object[]{"八", item.getBaoming_8(), item.getLimit_8()});   //level_count
            if (item.getLimit_9()>0) allGuys.add(new Object[]{"九", item.getBaoming_9(), item.getLimit_9()});   //level_count
            if (item.getLimit_10()>0) allGuys.add(new Object[]{"十", item.getBaoming_10(), item.getLimit_10()});   //level_count
            holder.tvGuys.setText(setGuysNum(allGuys));
            // Hides the divider under the last card only; both branches are needed because a
            // recycled holder may come from the last position.
            if (position == getItemCount()-1) holder.cutline.setVisibility(View.GONE);
            else holder.cutline.setVisibility(View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
