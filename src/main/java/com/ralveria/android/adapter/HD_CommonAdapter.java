/*
 * Binds a list of HuoDongEntity records into RecyclerView rows inflated from item_my_huo_dong, one
 * record per row. onCreateViewHolder inflates a row, and its ViewHolder caches the child views.
 * onBindViewHolder then fills those views from the record at the given position, building fee
 * labels with setFee and a per-level signup summary with setGuysNum. The isManagerMode flag, set
 * through setManagerMode, changes only the status image chosen for status 3. Each branch in
 * binding sets every view it touches, because RecyclerView reuses holders and an earlier row's
 * values would otherwise remain.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 活动展示的通用适配器
 */
public class HD_CommonAdapter extends RecyclerView.Adapter<HD_CommonAdapter.ViewHolder> {

    /**
     * Used only by setFee to read the black color resource, so it must be non-null before any row
     * binds.
     */
    Context context;
    ArrayList<HuoDongEntity> data = new ArrayList<>();
    boolean isManagerMode = false;//默认非管理我的活动界面

    /**
     * Stores the caller's list reference rather than a copy, which replaces the field
     * initializer's empty list. Later edits to that list appear only when the adapter is told to
     * refresh.
     */
    public HD_CommonAdapter(Context context, ArrayList<HuoDongEntity> data) {
        this.context = context;
        this.data = data;
    }

    /**设置管理我的活动界面*/
    public void setManagerMode(boolean isManagerMode){
        // Takes effect on the next bind only, so rows already on screen keep their status image
        // until the adapter is notified.
        this.isManagerMode = isManagerMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params come from the
        // RecyclerView while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_huo_dong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final HuoDongEntity huoDong = data.get(position);

        //显示(点)位图
        FrescoData.fillDraweeView(holder.draweeView, huoDong.getImg());
        //显示名称
        holder.tvHdName.setText(huoDong.getTitle());
        //显示场馆名称
        holder.tvVenue.setText(huoDong.getQiuguan_title());
        //显示日期、时间
        holder.tvTime.setText(TimeUtil.convertDate3(huoDong.getStart_time()) + "--" + TimeUtil.getHHmm(huoDong.getEnd_time()));
        //非会员男   非会员女   会员经费
        if (huoDong.getPrice_feihuiyuan_nan() > 0) {
            // VISIBLE is set again explicitly because a reused holder may have been hidden by an
            // earlier row whose price was zero or below.
            holder.tvManFee.setVisibility(View.VISIBLE);
            holder.tvManFee.setText(setFee("非会员男", huoDong.getPrice_feihuiyuan_nan()));
        } else {
            holder.tvManFee.setVisibility(View.GONE);
        }
        if (huoDong.getPrice_feihuiyuan_nv() > 0) {
            holder.tvWomanFee.setVisibility(View.VISIBLE);
            holder.tvWomanFee.setText(setFee("非会员女", huoDong.getPrice_feihuiyuan_nv()));
        } else {
            holder.tvWomanFee.setVisibility(View.GONE);
        }
        // Member prices are shown unconditionally, so a zero price still renders as the label
        // followed by 0.
        holder.tvVipManFee.setText(setFee("会员男", huoDong.getPrice_huiyuan_nan()));
        holder.tvVipWomanFee.setText(setFee("会员女", huoDong.getPrice_huiyuan_nv()));
        //活动类型
        holder.tvType.setText(huoDong.getType_tags());
        //限制人数
        Vector<Object[]> allGuys = new Vector<>();//元素:level, curr, total    e.g. [一,1,1]
        // Levels 1 to 10 are checked in order, and only those with a positive limit are kept. Each
        // entry is {label, signed-up count, limit}, with the counts boxed as Objects. For limit_1
        // = 8 and baoming_1 = 3 the entry is {"一", 3, 8}.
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


        //活动状态
        int status = huoDong.getStatus();
        // Logs every bind at error level with the record's title and status.
        LogUtil.e(huoDong.getTitle() + " <------status------> " + status);

        if (status == 0) {//报名中
            // Totals are taken over the kept levels only. With entries {一,3,8} and {二,4,4}, sign
            // is 7 and limit is 12, so 7 < 12 picks baomingzhong. When no level has a positive
            // limit, both totals stay 0, and 0 < 0 is false, so the yiman image is shown.
            int sign = 0;//目前报名人数
            int limit = 0;//总共能报名人数
            for (Object[] objs : allGuys) {
                // The counts were boxed as Integer objects, so toString followed by parseInt
                // recovers the int value.
                sign += Integer.parseInt(objs[1].toString());
                limit += Integer.parseInt(objs[2].toString());
            }

            //如果目前报名人数小于总共能报名人数--> 报名中; 否则--> 已满
            if (sign < limit) {
                holder.ivStatus.setImageResource(R.drawable.baomingzhong);
            } else {
                holder.ivStatus.setImageResource(R.drawable.yiman);
            }

        } else if (status == 2) {//进行中
            holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
        } else if (status == 3) {//已结束但未结算
            if (isManagerMode) {//管理我的活动界面
                holder.ivStatus.setImageResource(R.drawable.weijiesuan);
            } else {
                holder.ivStatus.setImageResource(R.drawable.yijieshu);
            }
        } else if (status == 4) {//已结算
            holder.ivStatus.setImageResource(R.drawable.yijieshu);
        } else {
            // Any other status, including 1, clears the image so a recycled holder does not keep
            // the previous row's badge.
            holder.ivStatus.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() { return data == null ? 0 : data.size(); }


    /**
     * 各类人群的费用的显示处理
     */
    private SpannableString setFee(String title, int fee) {
        // The label is prefixed to the number, and only the label's characters receive the black
        // color span, so the number keeps the TextView's own color. For title "会员男" and fee 30 the
        // text is "会员男30", with characters 0 to 2 colored.
        String str = title + fee;
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black)),
                0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 限制人数的解析
     */
    private String setGuysNum(Vector<Object[]> level_count) {
        // Each entry becomes one line made of the label, "级组   ", signed-up/limit and "人", with a
        // newline between entries but none after the last. {"一",3,8} gives "一级组   3/8人". An empty
        // vector yields "暂无" instead.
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
     * Looks up each child view once when the row is inflated, so binding does not repeat the
     * findViewById searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        SimpleDraweeView draweeView;
        TextView tvHdName, tvVenue, tvTime, tvManFee, tvWomanFee, tvVipManFee, tvVipWomanFee, tvGuys, tvType;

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
}
