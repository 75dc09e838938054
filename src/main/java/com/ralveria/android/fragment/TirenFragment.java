/*
 * Shows the sign-up list of one activity group in a swipeable RecyclerView and lets the user
 * remove a listed person. newInstance packs the activity id, group number and group index into the
 * arguments. initViews reads them back, wires the adapter and requests the list with this fragment
 * as the callback. onApiResult refills the shared data list from the "detail" JSON of a
 * HD_BAOMING_LIST reply, and after a HD_TIREN reply it requests the list again, so a removal
 * appears only once that reload arrives. The adapter reads the same data list and the group index
 * to draw each row.
 */
package com.ralveria.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.util.Attributes;
import com.ralveria.android.BaseFragment;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.ApiUtil.HuoDong;
import com.ralveria.android.http.HuoDongApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class TirenFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and initViews; renaming one without the other leaves the
     * fields at their defaults.
     */
    private static final String ARG_hdId = "hdid";
    private static final String ARG_zu = "zu";
    private static final String ARG_zuIndex = "zuindex";

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Backing list for the adapter; only onApiResult replaces its contents, and it always calls
     * notifyDataSetChanged right after.
     */
    ArrayList<UserInfo> data = new ArrayList<>();

    private String mHuodongID;
    private int mZu;
    /**
     * Chooses which of the three per-user count pairs a row shows: 0, 1 or 2 (see
     * onBindViewHolder).
     */
    private int mZuIndex;

    public static TirenFragment newInstance(String huodongID, int zu, int zuIndex) {
        TirenFragment fragment = new TirenFragment();
        Bundle args = new Bundle();
        args.putString(ARG_hdId, huodongID);
        args.putInt(ARG_zu, zu);
        args.putInt(ARG_zuIndex, zuIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setFragmentId() {
        fragmentId = R.layout.fragment_sign_up_member_level;
    }

    @Override
    protected void initViews(View view) {
        // Without arguments the three fields keep null and 0, and the list request goes out with
        // those values.
        if (getArguments() != null) {
            mHuodongID = getArguments().getString(ARG_hdId);
            mZu = getArguments().getInt(ARG_zu);
            mZuIndex = getArguments().getInt(ARG_zuIndex);
        }

        adapter = new MyAdapter();
        // Single mode keeps at most one row's swipe menu open at a time.
        adapter.setMode(Attributes.Mode.Single);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The reply comes back through onApiResult with the id HD_BAOMING_LIST.
        HuoDongApi.baoming_list(mHuodongID, mZu, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String result) {
        // Only replies the base handler rates as 200 are handled here; 0 is returned in every
        // case.
        if (super.onApiResult(api, result) == 200) {
            if (api == HuoDong.HD_BAOMING_LIST) {
                String detail = JsonUtil.getNodeJson(result, "detail");
                // A missing or empty detail leaves the old rows on screen instead of clearing
                // them.
                if (detail != null && !detail.isEmpty()) {
                    data.clear();
                    data.addAll(JsonUtil.getArr(UserInfo.class, detail));
                    adapter.notifyDataSetChanged();
                }
            }
            if (api == HuoDong.HD_TIREN) {
                // A successful removal reloads the whole list rather than dropping the row
                // locally.
                HuoDongApi.baoming_list(mHuodongID, mZu, this);
            }
        }
        return 0;
    }

    private class MyAdapter extends RecyclerSwipeAdapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiren, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final UserInfo item = data.get(position);
            // Rows are recycled, so each bind resets the show mode and closes any swipe left open
            // by the previous item.
            holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
            holder.swipeLayout.close();
            FrescoData.fillDraweeView(holder.draweeUser, item.getAvatar());
            // Only the exact string "女" gets the female icon; any other value shows the male icon.
            holder.ivGender.setImageResource(item.getGender().equals("女")? R.drawable.icon_user_female : R.drawable.icon_user_male);
            holder.tvUser.setText(item.getNickname());
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the tag
            // shows.
            holder.tvTag.setVisibility(item.getZuzhizhe() == 1 ? View.VISIBLE : View.INVISIBLE);
            holder.tvLevel.setText(item.getJineng_shuiping() + "级");

            int nvZu = 0;
            int nanZu = 0;
            // Example: with mZuIndex 1 and an item having nv_2 = 2 and nan_2 = 1, the row shows
            // "+2女" and "+1男"; an index outside 0..2 leaves both counts at 0.
            switch (mZuIndex) {
                case 0: {
                    nvZu = item.getNv_1();
                    nanZu = item.getNan_1();
                    break;
                }
                case 1: {
                    nvZu = item.getNv_2();
                    nanZu = item.getNan_2();
                    break;
                }
                case 2: {
                    nvZu = item.getNv_3();
                    nanZu = item.getNan_3();
                    break;
                }
            }

            holder.tvAddNv.setText("+" + nvZu + "女");
            holder.tvAddNan.setText("+" + nanZu + "男");
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog opens before the request; the HD_TIREN reply in
                    // onApiResult then triggers the list reload.
                    DialogUtil.showProgressDialog(getActivity());
                    HuoDongApi.tiren(mHuodongID, item.getUser_id(), TirenFragment.this);
                }
            });
            // Lets the swipe adapter's item manager track the open or closed state for this
            // position, which Single mode relies on.
            mItemManger.bindView(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe layout id, the one ViewHolder also looks up.
            return R.id.swipe;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        public SimpleDraweeView draweeUser;
        public ImageView ivGender;
        public TextView tvUser;
        public TextView tvTag;
        public TextView tvLevel;
        public TextView tvAddNv;
        public TextView tvAddNan;
        public Button btnDelete;

        public ViewHolder(View v) {
            super(v);
            swipeLayout = (SwipeLayout) v.findViewById(R.id.swipe);
            draweeUser = (SimpleDraweeView) v.findViewById(R.id.drawee_user);
            ivGender = (ImageView) v.findViewById(R.id.image_gender);
            tvUser = (TextView) v.findViewById(R.id.text_user);
            tvTag = (TextView) v.findViewById(R.id.text_tag);
            tvLevel = (TextView) v.findViewById(R.id.text_level);
            tvAddNv = (TextView) v.findViewById(R.id.text_add_nv);
            tvAddNan = (TextView) v.findViewById(R.id.text_add_nan);
            btnDelete = (Button) v.findViewById(R.id.btn_delete);
        }
    }
}
