/*
 * Lists the users signed up for one group of an activity. newInstance stores the activity id, the
 * group and a group index in the arguments. initViews reads them, attaches the adapter and calls
 * HuoDongApi.baoming_list with the id and group. onApiResult handles api 407 by replacing data
 * with the UserInfo list parsed from detail. The adapter then shows each user's avatar, gender,
 * nickname, organizer tag and skill level, plus the companion counts chosen by the group index.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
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
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Use the {@link SignUpMemberLevelFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SignUpMemberLevelFragment extends BaseFragment {
    /**
     * Argument keys shared by newInstance and initViews. The two must match for the values to
     * round-trip.
     */
    private static final String ARG_hdId = "hdid";

    private static final String ARG_zu = "zu";
    private static final String ARG_zuIndex = "zuindex";

    private String mHuodongID;


    MyAdapter adapter;
    /**
     * mZu is sent with the request, while mZuIndex only chooses which nan_/nv_ getter pair the
     * adapter reads.
     */
    private int mZu;
    private int mZuIndex;

    RecyclerView recyclerView;

    ArrayList<UserInfo> data = new ArrayList<>();

    public static SignUpMemberLevelFragment newInstance(String huodongID, int zu, int zuIndex) {
        SignUpMemberLevelFragment fragment = new SignUpMemberLevelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_hdId, huodongID);
        args.putInt(ARG_zu, zu);
        args.putInt(ARG_zuIndex, zuIndex);
        fragment.setArguments(args);
        return fragment;
    }

    public SignUpMemberLevelFragment() {
        // Required empty public constructor
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_sign_up_member_level;
    }

    @Override
    protected void initViews(View view) {
        // Without arguments, mHuodongID stays null and both ints stay 0, yet the request below is
        // still sent.
        if (getArguments() != null) {
            mHuodongID = getArguments().getString(ARG_hdId);
            mZu = getArguments().getInt(ARG_zu);
            mZuIndex = getArguments().getInt(ARG_zuIndex);
        }
        adapter=new MyAdapter();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The request is sent each time the views are set up, and its result replaces whatever
        // data already holds.
        HuoDongApi.baoming_list(mHuodongID, mZu,this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Only api 407 with a 200 status is handled; other results are ignored.
        if ((super.onApiResult(api, json) == 200)) {
            switch (api) {
                case 407:
                    String data = JsonUtil.getNodeJson(json,"detail");
                    // A null or empty detail leaves the previous list on screen instead of
                    // clearing it.
                    if(null!=data&&!data.isEmpty()){
                        this.data.clear();
                        this.data.addAll(JsonUtil.getArr(UserInfo.class,data));
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
        return 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView draweeUser;
        ImageView ivGender;
        TextView tvUser;
        TextView tvTag;
        TextView tvLevel;
        TextView tvAddNv;
        TextView tvAddNan;

        public ViewHolder(View itemView) {
            super(itemView);
            draweeUser = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
            ivGender = (ImageView) itemView.findViewById(R.id.image_gender);
            tvUser = (TextView) itemView.findViewById(R.id.text_user);
            tvTag = (TextView) itemView.findViewById(R.id.text_tag);
            tvLevel = (TextView) itemView.findViewById(R.id.text_level);
            tvAddNv = (TextView) itemView.findViewById(R.id.text_add_nv);
            tvAddNan = (TextView) itemView.findViewById(R.id.text_add_nan);
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<SignUpMemberLevelFragment.ViewHolder> {

        @Override
        public SignUpMemberLevelFragment.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_up_member_level, parent, false);
            SignUpMemberLevelFragment.ViewHolder holder = new SignUpMemberLevelFragment.ViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public void onBindViewHolder(SignUpMemberLevelFragment.ViewHolder holder, int position) {
            UserInfo item = data.get(position);
            FrescoData.fillDraweeView(holder.draweeUser,item.getAvatar());
            // Only the exact value "女" gets the female icon; any other value gets the male icon.
            holder.ivGender.setImageResource(item.getGender().equals("女")?R.drawable.icon_user_female:R.drawable.icon_user_male);
            holder.tvUser.setText(item.getNickname());
            // INVISIBLE rather than GONE keeps the tag's space, so rows stay aligned whether or
            // not zuzhizhe is 1.
            holder.tvTag.setVisibility(item.getZuzhizhe()==1?View.VISIBLE:View.INVISIBLE);
            holder.tvLevel.setText(item.getJineng_shuiping()+"级");
            int nan=0;
            int nv=0;
            // Index 0 to 2 maps to the getters with suffix _1 to _3. For example, index 1 with
            // nan_2 = 2 and nv_2 = 1 shows "+1女" and "+2男". Any other index leaves both at 0,
            // giving "+0女" and "+0男".
            switch (mZuIndex){
                case 0:
                    nan=item.getNan_1();
                    nv=item.getNv_1();
                    break;
                case 1:
                    nan=item.getNan_2();
                    nv=item.getNv_2();
                    break;
                case 2:
                    nan=item.getNan_3();
                    nv=item.getNv_3();
                    break;
            }
            holder.tvAddNv.setText("+"+nv+"女");
            holder.tvAddNan.setText("+"+nan+"男");
        }
    }

}
