/*
 * Shows a club's members in a RecyclerView grouped into sections by status, and sends a tapped
 * member to one of three actions chosen by the "operate" extra. initViews wires the search box,
 * the adapter and the tap listener. It then reads the extras and asks QiuHuiApi for the user list,
 * passing this activity so the reply comes back through onApiResult. For api 304, onApiResult
 * sorts the users into four status lists and flattens them into `data`, putting an Integer section
 * marker before each group. The adapter and the tap listener both index `data` by position, and
 * the section headers read the list sizes for their counts.
 */
package com.ralveria.android.activity.qiuhui.member.liebiao;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.activity.common.UserSearchActivity;
import com.ralveria.android.customView.MySearchView;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.QiuHuiApi;
import com.ralveria.android.util.LogUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class QH_MemberListActivity extends BaseActivity {

    LayoutInflater inflater;
    RecyclerView recyclerView;
    MyAdapter adapter;
    MySearchView searchView;

    /**
     * Holds a mix of Integer section markers (1 to 4) and UserInfo rows, in display order, so an
     * adapter position is also an index into this list.
     */
    ArrayList<Object> data = new ArrayList<Object>();
    /**
     * These four lists hold the users by status ("5", "4", "3", anything else). They are filled
     * only in onApiResult, and their sizes feed the header counts.
     */
    ArrayList<UserInfo> huizhangList = new ArrayList<>();
    ArrayList<UserInfo> fuhuizhangList = new ArrayList<>();
    ArrayList<UserInfo> guanliyuanList = new ArrayList<>();
    ArrayList<UserInfo> huiyuanList = new ArrayList<>();

    /**
     * This is the viewer's own status, taken from the extras and passed on unchanged to
     * QH_MemberManagerActivity.
     */
    private int huiyuan_status = 0;

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_member_list);
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        searchView = (MySearchView) findViewById(R.id.search_view);
        searchView.setMode(1);
        searchView.setCallback(new MySearchView.Callback() {
            @Override
            public void search(String keywords) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                bundle.putString("q", keywords);
                // qiuhuiID is read when a search runs, not when the callback is built, so it
                // already holds the value loaded from the extras further down.
                bundle.putString("qiuhui_id", qiuhuiID);
                go(UserSearchActivity.class, bundle);
            }
        });

        adapter = new MyAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Object item = data.get(position);
                // Section markers are Integer, so taps on headers fall through this check and do
                // nothing.
                if (item instanceof UserInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qiuhui_id", qiuhuiID);
                    bundle.putString("user_id", ((UserInfo) item).getUser_id());
                    // With operate 0 the member's card opens, and with 1 the manager screen opens.
                    // With 2 the screen works as a picker and returns the tapped user to the
                    // caller. Any other value does nothing.
                    if (operate == 0)
                        go(GroupCardActivity.class, bundle);
                    else if (operate == 1) {
                        bundle.putInt("huiyuan_status", huiyuan_status);
                        go(QH_MemberManagerActivity.class, bundle);
                    } else if (operate == 2) {
                        // In picker mode, ids the caller passed in "selected_ids" are refused with
                        // a toast. A null or empty list skips the check.
                        if (null!=userIds && userIds.size()>0) {
                            String id = ((UserInfo) item).getUser_id();
                            if (userIds.contains(id)) {
                                ToastUtil.showToast("不能重复选择");
                                return;
                            }
                        }
                        Intent intent = new Intent();
                        // The picked UserInfo goes back to the caller under "user_entity".
                        intent.putExtra("user_entity", (UserInfo) item);
                        finishResultAnim(intent);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Without extras, operate stays 0, no request is sent and the list stays empty. Note that
        // the id is read here under "qiuhuiID" but passed on under "qiuhui_id".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            operate = bundle.getInt("operate", 0);
            huiyuan_status = bundle.getInt("huiyuan_status", 0);
            LogUtil.e("huiyuan_status : " + huiyuan_status);
            qiuhuiID = bundle.getString("qiuhuiID");
            userIds = bundle.getStringArrayList("selected_ids");
            // The list is requested with the arguments 0 and 50 from this one call. The code makes
            // no further request.
            QiuHuiApi.users(qiuhuiID, 0, 50, this);
        }
    }

    /**
     * These fields are set from the extras in initViews and read later by the click and search
     * callbacks.
     */
    private int operate = 0;
    private String qiuhuiID = "";
    private ArrayList<String> userIds = null;

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int onApiResult(int api, String json) {
        // Only replies for which the base class returns 200 are handled. Anything else is ignored
        // here.
        if (super.onApiResult(api, json) == 200) {
            if (api == 304) {
                Class<UserInfo> c = UserInfo.class;
                String nodeJson = JsonUtil.getNodeJson(json, "detail");
                String list = JsonUtil.getNodeJson(nodeJson, "list");
                ArrayList<UserInfo> userList = JsonUtil.getArr(c, list);

                for (int i = 0; i < userList.size(); i++) {
                    UserInfo item = userList.get(i);
                    // Status is compared as a string. Any value other than "5", "4" or "3" lands
                    // in huiyuanList.
                    if (item.getStatus().equals("5"))
                        huizhangList.add(item);
                    else if (item.getStatus().equals("4"))
                        fuhuizhangList.add(item);
                    else if (item.getStatus().equals("3"))
                        guanliyuanList.add(item);
                    else
                        huiyuanList.add(item);
                }

                // Sections 1 and 4 are always added, even if empty, while 2 and 3 appear only when
                // they have members. Example: one "5", no "4", two "3" and three others give [1,
                // u, 3, u, u, 4, u, u, u], nine rows.
                data.add(0, 1);
                for (UserInfo ui : huizhangList)
                    data.add(ui);
                if (fuhuizhangList.size() > 0) {
                    data.add(2);
                    for (UserInfo ui : fuhuizhangList) {
                        data.add(ui);
                    }
                }
                if (guanliyuanList.size() > 0) {
                    data.add(3);
                    for (UserInfo ui : guanliyuanList) {
                        data.add(ui);
                    }
                }
                data.add(4);
                for (UserInfo ui : huiyuanList) {
                    data.add(ui);
                }
                // The whole list is rebuilt in one pass, so a full refresh is used rather than
                // per-item notifications.
                adapter.notifyDataSetChanged();
            }
        }
        return 0;
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        // Integer entries are section headers (1-4), everything else is a member row (5)
        @Override
        public int getItemViewType(int position) {
            Object item = data.get(position);
            // A marker's own value (1 to 4) becomes its view type, so the marker numbers and the
            // header cases in onBindViewHolder must stay in step.
            return (item instanceof Integer) ? Integer.parseInt(item.toString()) : 5;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 5 gets the member row layout. Every header type shares the title layout.
            if (viewType == 5)
                view = inflater.inflate(R.layout.item_qh_member_list_content, parent, false);
            else
                view = inflater.inflate(R.layout.item_qh_member_list_title, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case 1:
                    // Header 1 puts labels over the two value columns. Headers 2 to 4 clear them
                    // and show their list size as a count.
                    holder.tvTiTle.setText("会长");
                    holder.tvJineng.setText("技能等级");
                    holder.tvHuoyue.setText("活跃度");
                    break;
                case 2:
                    holder.tvTiTle.setText("副会长(" + fuhuizhangList.size() + "人)");
                    holder.tvJineng.setText("");
                    holder.tvHuoyue.setText("");
                    break;
                case 3:
                    holder.tvTiTle.setText("管理员(" + guanliyuanList.size() + "人)");
                    holder.tvJineng.setText("");
                    holder.tvHuoyue.setText("");
                    break;
                case 4:
                    holder.tvTiTle.setText("会员(" + huiyuanList.size() + "人)");
                    holder.tvJineng.setText("");
                    holder.tvHuoyue.setText("");
                    break;

                case 5:
                    UserInfo userInfo = (UserInfo) data.get(position);
                    FrescoData.fillDraweeView(holder.draweeView, userInfo.getAvatar());
                    holder.tvUsername.setText(userInfo.getNickname());
                    // Any gender other than the exact string "男" gets the female icon.
                    holder.ivGender.setImageResource(userInfo.getGender().equals("男") ? R.drawable.icon_user_male : R.drawable.icon_user_female);

                    int jineng_level = userInfo.getJineng_dengji();
                    // The skill level and activity value are shown as plain numbers, with a unit
                    // suffix on the level.
                    holder.tvJineng.setText(jineng_level + "级");
                    holder.tvHuoyue.setText(userInfo.getHuoyue_du() + "");

                    // Only statuses "5" and "3" get a role icon here. Every other status sets
                    // INVISIBLE so the space is kept. Because holders are recycled, visibility
                    // must be set in every branch.
                    if (userInfo.getStatus().equals("5")) {
                        holder.ivPosition.setVisibility(View.VISIBLE);
                        holder.ivPosition.setImageResource(R.drawable.icon_huizhang);
                    } else if (userInfo.getStatus().equals("3")) {
                        holder.ivPosition.setVisibility(View.VISIBLE);
                        holder.ivPosition.setImageResource(R.drawable.icon_guanliyuan);
                    } else {
                        holder.ivPosition.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView tvTiTle, tvUsername, tvJineng, tvHuoyue;
        ImageView ivGender, ivPosition;

        /**
         * Only the views of the inflated layout are looked up. On header holders the member fields
         * stay null, and on member holders tvTiTle stays null, so binding must follow the same
         * view type.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 5) {
                draweeView = (SimpleDraweeView) itemView.findViewById(R.id.item_image_avatar);
                tvUsername = (TextView) itemView.findViewById(R.id.item_text_user);
                ivGender = (ImageView) itemView.findViewById(R.id.item_image_gender);
                ivPosition = (ImageView) itemView.findViewById(R.id.item_image_position);
                tvJineng = (TextView) itemView.findViewById(R.id.item_text_jineng);
                tvHuoyue = (TextView) itemView.findViewById(R.id.item_text_huoyue);
            } else {
                tvTiTle = (TextView) itemView.findViewById(R.id.item_text_title);
                tvJineng = (TextView) itemView.findViewById(R.id.item_text_jineng_dengji);
                tvHuoyue = (TextView) itemView.findViewById(R.id.item_text_huoyuedu);
            }
        }
    }
}
