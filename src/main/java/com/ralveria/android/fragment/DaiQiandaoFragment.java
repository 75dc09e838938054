/*
 * Shows the members of one group of an activity in a list, each with a qiandao button, and
 * re-requests that list whenever the server reports a qiandao action. Arguments stored by
 * newInstance are read in initViews, which installs the adapter and sends baoming_list. The 407
 * reply refills data, which the adapter binds rows from. Tapping an unmarked row sends daiqiandao,
 * and its 417 or 418 reply triggers another baoming_list call, so a row's state comes from the
 * server rather than being flipped locally.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class DaiQiandaoFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and initViews; both must use the same constants or the
     * arguments read back as null and 0.
     */
    private static final String ARG_hdId = "hdid";
    private static final String ARG_zu = "zu";
    private static final String ARG_zuIndex = "zuindex";

    /**
     * mZu is sent with the list request, while mZuIndex picks which of the three per-member count
     * pairs a row shows (0 to 2).
     */
    private String mHuodongID;
    private int mZu;
    private int mZuIndex;

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Backing list read by the adapter; it is cleared and refilled in place on each 407 reply, so
     * the adapter keeps the same reference.
     */
    ArrayList<UserInfo> data = new ArrayList<>();

    /**
     * Arguments go in a Bundle via setArguments so they survive the system recreating the
     * fragment.
     */
    public static DaiQiandaoFragment newInstance(String huodongID, int zu, int zuIndex) {
        DaiQiandaoFragment fragment = new DaiQiandaoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_hdId, huodongID);
        args.putInt(ARG_zu, zu);
        args.putInt(ARG_zuIndex, zuIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        this.fragmentId = R.layout.fragment_sign_up_member_level;
    }

    @Override
    protected void initViews(View onCreateView) {

        // Without arguments the fields stay null and 0, and the list request below is still sent
        // with those values.
        if (getArguments() != null) {
            mHuodongID = getArguments().getString(ARG_hdId);
            mZu = getArguments().getInt(ARG_zu);
            mZuIndex = getArguments().getInt(ARG_zuIndex);
        }

        recyclerView = (RecyclerView) onCreateView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new MyAdapter());

        // The reply arrives in onApiResult under api code 407.
        HuoDongApi.baoming_list(mHuodongID, mZu, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Replies are acted on only when the base handler returns 200; 0 is returned in every
        // case.
        if (super.onApiResult(api, json) == 200) {
            switch (api) {
                case 407:
                    String detail = JsonUtil.getNodeJson(json, "detail");
                    // A null or empty detail leaves the current rows untouched rather than
                    // clearing them.
                    if (detail != null && !detail.isEmpty()) {
                        data.clear();
                        data.addAll(JsonUtil.getArr(UserInfo.class, detail));
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // after a sign-in, reload the list
                case 417:
                case 418:
                    HuoDongApi.baoming_list(mHuodongID, mZu, this);
                    break;
            }
        }
        return 0;
    }

    private class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_dai_qiandao, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final UserInfo item = data.get(position);
            FrescoData.fillDraweeView(holder.draweeUser, item.getAvatar());
            // Any gender value other than the literal 女 gets the male icon.
            holder.ivGender.setImageResource(item.getGender().equals("女") ? R.drawable.icon_user_female : R.drawable.icon_user_male);
            holder.tvUser.setText(item.getNickname());

            // Rows are recycled, so both branches set text, color, background and listener;
            // clearing the listener in the else branch stops a reused marked row from sending a
            // request for the member it showed before.
            if (item.getQiandao() == 0) {
                holder.tvQiandao.setText("签到");
                holder.tvQiandao.setTextColor(getResources().getColor(R.color.primary_color));
                holder.tvQiandao.setBackgroundResource(R.drawable.shape_all_fillet_border_grey);
                holder.tvQiandao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // item is final, so the listener sends the user id of the member bound to
                        // this row; the reply is handled as 417 or 418.
                        DialogUtil.showProgressDialog(getActivity());
                        HuoDongApi.daiqiandao(mHuodongID, item.getUser_id(), DaiQiandaoFragment.this);
                    }
                });
            } else {
                holder.tvQiandao.setText("已签到");
                holder.tvQiandao.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_grey));
                holder.tvQiandao.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                holder.tvQiandao.setOnClickListener(null);
            }

            // Example: with mZuIndex 1, nan_2 = 3 and nv_2 = 2, the row shows "+2女" and "+3男"; an
            // index outside 0 to 2 shows +0 for both.
            int add_nan = 0;
            int add_nv = 0;
            switch (mZuIndex) {
                case 0:
                    add_nan = item.getNan_1();
                    add_nv = item.getNv_1();
                    break;
                case 1:
                    add_nan = item.getNan_2();
                    add_nv = item.getNv_2();
                    break;
                case 2:
                    add_nan = item.getNan_3();
                    add_nv = item.getNv_3();
                    break;
            }

            holder.tvAddNv.setText("+" + add_nv + "女");
            holder.tvAddNan.setText("+" + add_nan + "男");
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Looks up the six row views once per inflated row so that binding does no findViewById calls.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView draweeUser;
        ImageView ivGender;
        TextView tvUser;
        TextView tvAddNv;
        TextView tvAddNan;
        TextView tvQiandao;

        public ViewHolder(View itemView) {
            super(itemView);
            draweeUser = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
            ivGender = (ImageView) itemView.findViewById(R.id.image_gender);
            tvUser = (TextView) itemView.findViewById(R.id.text_user);
            tvAddNv = (TextView) itemView.findViewById(R.id.text_add_nv);
            tvAddNan = (TextView) itemView.findViewById(R.id.text_add_nan);
            tvQiandao = (TextView) itemView.findViewById(R.id.text_qiandao);
        }
    }
}
