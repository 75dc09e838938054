/*
 * Shows a list of activities for the id passed in the "qiuhui_id" extra. initViews sets up the
 * list, shows a progress dialog and requests page 0 through HuoDongApi, passing this activity as
 * the callback. onApiResult parses the reply's "detail" then "list" node into HuoDongEntity
 * objects and replaces the shared data list. MyAdapter draws each row from that same list. A tap
 * on a row opens BrowseHuoDongActivity with that row's entity id.
 */
package com.ralveria.android.activity.qiuhui.browse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class LeaveWordsActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Stays empty until initViews reads it from the intent extras; it is the id sent with the list
     * request.
     */
    String qiuhuiId = "";
    boolean onLoading = true;

    /**
     * Page number sent with the request; nothing in the shown code changes it from 0.
     */
    int page = 0;

    /**
     * Shared by the click listener, the adapter and onApiResult, so row positions index straight
     * into it; each successful result replaces its whole contents.
     */
    ArrayList<HuoDongEntity> data = new ArrayList<>();

    @Override
    protected void setContentView(Bundle saveState) {
        setContentView(R.layout.activity_leave_words);
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is safe to use as an index because the adapter creates exactly one
                // row per element of data.
                HuoDongEntity huoDongEntity = data.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("huodongID",huoDongEntity.getId());
                go(BrowseHuoDongActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastItems = layoutManager.findFirstVisibleItemPosition();
                // True once the last item is on screen, e.g. 10 items, first visible position 6
                // and 4 visible children gives 6 + 4 >= 10.
                if (!onLoading && (pastItems + visibleItemCount >= totalItemCount)) {
                    onLoading = true;
                }
            }
        });

        // Without extras no request is sent and the list stays empty.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            DialogUtil.showProgressDialog(this);
            qiuhuiId = bundle.getString("qiuhui_id");
            // The reply comes back asynchronously through onApiResult on this activity.
            HuoDongApi.all(qiuhuiId,page,this);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int onApiResult(int method, String json) {
        // Parsing runs only when the base class reports 200; the method returns 0 whatever the
        // outcome.
        if (super.onApiResult(method, json) == 200) {
            String s = JsonUtil.getNodeJson(json, "detail");
            s = JsonUtil.getNodeJson(s, "list");
            // Clearing before addAll makes each reply replace the list rather than append to it.
            data.clear();
            data.addAll(JsonUtil.getArr(HuoDongEntity.class, s));
            adapter.notifyDataSetChanged();
        }
        return 0;
    }

    /**
     * Holds the row's child views so binding a recycled row does not repeat the findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivStatus;
        SimpleDraweeView draweeView;
        TextView tvHdName;
        TextView tvVenue;
        TextView tvTime;
        TextView tvManFee;
        TextView tvWomanFee;
        TextView tvVipManFee;
        TextView tvVipWomanFee;
        TextView tvGuys;
        TextView tvType;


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
            int statusValue = huoDong.getStatus();
            // Status 0, 2 and 3 or 4 each get an icon; any other value, such as 1, clears the
            // image so a recycled row does not keep an earlier row's icon.
            if (0 == statusValue) {
                holder.ivStatus.setImageResource(R.drawable.baomingzhong);
            } else if (2 == statusValue) {
                holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
            } else if (3 == statusValue || 4 == statusValue) {
                holder.ivStatus.setImageResource(R.drawable.yijieshu);
            } else {
                holder.ivStatus.setImageDrawable(null);
            }
            FrescoData.fillDraweeView(holder.draweeView, huoDong.getImg());
            holder.tvHdName.setText(huoDong.getTitle());
            holder.tvVenue.setText(huoDong.getQiuguan_title());
            holder.tvTime.setText(TimeUtil.convertDate3(huoDong.getStart_time()) + "--" + TimeUtil.getHHmm(huoDong.getEnd_time()));
            //1:设置非会员费用
            if (huoDong.getPrice_feihuiyuan_nan() > 0) {
                // Both branches set visibility because holders are recycled, and a row hidden for
                // one entity must be shown again for the next.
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
            //2:设置会员费用
            holder.tvVipManFee.setText(setFee("会员男", huoDong.getPrice_huiyuan_nan()));
            // Unlike the non-member fees, member fees are always shown, even when the value is 0
            // or less.
            holder.tvVipWomanFee.setText(setFee("会员女", huoDong.getPrice_huiyuan_nv()));
            //3:设置活动类型
            holder.tvType.setText(huoDong.getType_tags());
            //4:设置每个级别的报名人数
            Vector<Object[]> levelVector = new Vector<>();
            // Each level with a limit above 0 adds {label, signed-up count, limit}, in level order
            // one to ten; levels with limit 0 or less are left out of the text.
            if (huoDong.getLimit_1() > 0) {
                levelVector.add(new Object[]{"一", huoDong.getBaoming_1(), huoDong.getLimit_1()});
            }
            if (huoDong.getLimit_2() > 0) {
                levelVector.add(new Object[]{"二", huoDong.getBaoming_2(), huoDong.getLimit_2()});
            }
            if (huoDong.getLimit_3() > 0) {
                levelVector.add(new Object[]{"三", huoDong.getBaoming_3(), huoDong.getLimit_3()});
            }
            if (huoDong.getLimit_4() > 0) {
                levelVector.add(new Object[]{"四", huoDong.getBaoming_4(), huoDong.getLimit_4()});
            }
            if (huoDong.getLimit_5() > 0) {
                levelVector.add(new Object[]{"五", huoDong.getBaoming_5(), huoDong.getLimit_5()});
            }
            if (huoDong.getLimit_6() > 0) {
                levelVector.add(new Object[]{"六", huoDong.getBaoming_6(), huoDong.getLimit_6()});
            }
            if (huoDong.getLimit_7() > 0) {
                levelVector.add(new Object[]{"七", huoDong.getBaoming_7(), huoDong.getLimit_7()});
            }
            if (huoDong.getLimit_8() > 0) {
                levelVector.add(new Object[]{"八", huoDong.getBaoming_8(), huoDong.getLimit_8()});
            }
            if (huoDong.getLimit_9() > 0) {
                levelVector.add(new Object[]{"九", huoDong.getBaoming_9(), huoDong.getLimit_9()});
            }
            if (huoDong.getLimit_10() > 0) {
                levelVector.add(new Object[]{"十", huoDong.getBaoming_10(), huoDong.getLimit_10()});
            }
            holder.tvGuys.setText(setGuysNum(levelVector));
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, though data is initialised at declaration and only
            // cleared and refilled.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Appends the number to the label and colours only the label characters black; flag 33 is
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE. For example ("会员男", 50) gives "会员男50" with the first three
     * characters black.
     */
    private SpannableString setFee(String textContent, int value) {
        String str = textContent + value;
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, textContent.length(), 33);
        return ss;
    }

    /**
     * Builds one line per level and puts newlines only between lines. For example {"一",3,10} and
     * {"三",5,8} give "一级组   3/10人\n三级组   5/8人", and an empty vector gives "暂无".
     */
    private String setGuysNum(Vector<Object[]> guys) {
        int len = guys.size();
        String s = "";
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                s += guys.get(i)[0]+"级组"+"   "+guys.get(i)[1]+"/"+guys.get(i)[2]+"人";
                if(i != len-1){
                    s +="\n";
                }
            }
        } else {
            s = "暂无";
        }
        return s;
    }
}
