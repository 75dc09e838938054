/*
 * Binds HuoDongEntity records into rows of the same item_my_huo_dong layout, filling the same
 * views with the same fee and signup-level text as HD_CommonAdapter. The status image is picked
 * from the status alone, before the other views are filled. Status 0 never checks whether the
 * levels are full, and 3 and 4 share one image. There is no manager mode and no logging. setFee
 * and setGuysNum build the fee labels and the level summary, and the ViewHolder caches the child
 * views found at inflation.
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
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Vector;

public class Index1Adapter extends RecyclerView.Adapter<Index1Adapter.ViewHolder> {

    /**
     * Needed by setFee to resolve the black color. The list field keeps the caller's reference, so
     * changes to it show after the adapter is notified.
     */
    private Context context;
    private ArrayList<HuoDongEntity> data;

    public Index1Adapter(Context context, ArrayList<HuoDongEntity> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public Index1Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_huo_dong, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HuoDongEntity huoDong = data.get(position);

        //活动状态
        int status = huoDong.getStatus();
        if (status == 0) {//报名中
            holder.ivStatus.setImageResource(R.drawable.baomingzhong);
        } else if (status == 2) {//进行中
            holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
        } else if (status == 3 || status == 4) {//已结束
            holder.ivStatus.setImageResource(R.drawable.yijieshu);
        } else {
            // Status 1 and any unlisted value clear the image, so a reused holder drops the
            // previous row's badge.
            holder.ivStatus.setImageDrawable(null);
        }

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
            // Visibility is reset on both branches because holders are recycled. A non-member
            // price of zero or below hides its line entirely.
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
        // Member prices have no such check, so they show even when zero.
        holder.tvVipManFee.setText(setFee("会员男", huoDong.getPrice_huiyuan_nan()));
        holder.tvVipWomanFee.setText(setFee("会员女", huoDong.getPrice_huiyuan_nv()));
        //活动类型
        holder.tvType.setText(huoDong.getType_tags());
        //限制人数
        Vector<Object[]> allGuys = new Vector<>();//元素:level, curr, total    e.g. [一,1,1]
        // Only levels with a positive limit are collected, in order from 1 to 10, each as {label,
        // signed-up count, limit}. When every limit is zero the list stays empty and the summary
        // reads "暂无".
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
        // Entries {"一",2,6} and {"三",5,5} give two lines, "一级组   2/6人" and "三级组   5/5人", separated
        // by one newline.
        holder.tvGuys.setText(setGuysNum(allGuys));

    }

    @Override
    public int getItemCount() {
        // A null list is reported as 0 items, so onBindViewHolder is never called for it.
        return data == null ? 0 : data.size();
    }

    /**
     * 各类人群的费用的显示处理
     */
    private SpannableString setFee(String title, int fee) {
        // For title "非会员女" and fee 50 the text is "非会员女50", and the span covers indices 0 to 3,
        // leaving the number in the TextView's default color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // color from spreading onto text inserted at either edge.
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
        // Lines are joined by string concatenation, with a newline added only when i is not the
        // last index, so the text ends without a trailing blank line.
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
     * Holds the row's views, found once at creation. The ids match those used by
     * HD_CommonAdapter's holder, since both inflate the same layout.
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
