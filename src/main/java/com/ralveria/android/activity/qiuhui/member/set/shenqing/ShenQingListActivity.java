/*
 * Shows a list of friend applications and club-membership applications. initViews builds the
 * RecyclerView. When the launching intent carries extras, it requests the list with
 * FriendApi.my_invite. The reply comes back through onApiResult, which appends the parsed ApplyMsg
 * entries to the shared data list and refreshes the adapter. MyAdapter reads that same list to
 * bind each row and picks the labels from each entry's type and status. A row's agree button calls
 * FriendApi.accept, whose reply also arrives through onApiResult.
 */
package com.ralveria.android.activity.qiuhui.member.set.shenqing;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.customView.RecyclerItemClickListener;
import com.ralveria.android.entity.ApplyMsg;
import com.ralveria.android.http.FriendApi;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.util.DialogUtil;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ShenQingListActivity extends BaseActivity {

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Backing list shared by onApiResult, which appends to it, and MyAdapter, which reads it.
     * Entries are only ever added, so a second 1001 reply adds its entries after the first.
     */
    ArrayList<ApplyMsg> data = new ArrayList<ApplyMsg>();

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shen_qing_list);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initViews() {
        DialogUtil.showProgressDialog(this);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is kept in a field so that onApiResult can notify it once the data arrives.
        recyclerView.setAdapter(adapter = new MyAdapter());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Tapping a row only shows a toast with its position, and a long press
                        // does nothing.
                        ToastUtil.showToast("item : " + position);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                }));

        Bundle extras = getIntent().getExtras();
        // The list is fetched only when the intent has extras, using their "qiuhuiID" string;
        // otherwise it stays empty.
        if (extras != null) {
            FriendApi.my_invite(extras.getString("qiuhuiID"), 0, this);
        }
    }

    @Override
    protected void setToolbar(Toolbar mToolbar) {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int onApiResult(int api, String result) {
        // Only a result for which the base class returns 200 is handled here, and this method
        // returns 0 in every case.
        if (super.onApiResult(api, result) == 200) {
            if (api == 1001) {
                // Reply 1001 carries the entries under detail.list; they are parsed into ApplyMsg
                // objects and appended to data rather than replacing it.
                String detail = JsonUtil.getNodeJson(result, "detail");
                String body = JsonUtil.getNodeJson(detail, "list");
                data.addAll(JsonUtil.getArr(ApplyMsg.class, body));
                adapter.notifyDataSetChanged();

            } else if (api == 1003) {
                String detail = JsonUtil.getNodeJson(result, "detail");

            }
        }
        return 0;
    }

    /**
     * Caches the row's child views once, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;//用户 头像

        TextView tvApplyType;//验证信息
        TextView tvApplyInfo;//时间  系统
        TextView tvApplyMsg;//申请说明
        TextView tvResult;//申请结果  已同意 / 已添加
        Button btnAgree;//同意申请按钮

        public ViewHolder(View itemView) {
            super(itemView);
            draweeView = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
            tvApplyType = (TextView) itemView.findViewById(R.id.text_apply_type);
            tvApplyInfo = (TextView) itemView.findViewById(R.id.text_apply_info);
            tvApplyMsg = (TextView) itemView.findViewById(R.id.text_apply_msg);
            tvResult = (TextView) itemView.findViewById(R.id.text_result);
            btnAgree = (Button) itemView.findViewById(R.id.btn_agree);
        }
    }


    /**
     * A non-static inner class, so it can read the activity's data list and pass the activity as
     * the callback for FriendApi.accept.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shen_qing_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ApplyMsg msg = data.get(position);

            String type, msgInfo;
            FrescoData.fillDraweeView(holder.draweeView, msg.getAvatar());
            // Type 0 is worded as a friend request and any other type as a club-membership
            // request, each split into pending (status 0) and handled (any other status). Example:
            // type 1 with status 0 gives "球会成员申请" and "<nickname>请求加入<club title>".
            if (msg.getType() == 0) {
                if (msg.getStatus() == 0) {
                    type = "加好友申请";
                    msgInfo = msg.getNickname() + "申请加好友";
                } else {
                    type = "添加好友成功";
                    msgInfo = "通过了" + msg.getNickname() + "的好友申请";
                }

            } else {
                if (msg.getStatus() == 0) {
                    type = "球会成员申请";
                    msgInfo = msg.getNickname() + "请求加入" + msg.getQiuhui_title();
                } else {
                    type = "加入球会成功";
                    msgInfo = msg.getNickname() + "加入了" + msg.getQiuhui_title();
                }
            }
            holder.tvApplyType.setText(type);
            holder.tvApplyMsg.setText(msgInfo);
            holder.tvApplyInfo.setText(TimeUtil.convertDate3(msg.getTime()) + ":00  系统");

            // Both views get their visibility set in every branch because holders are recycled;
            // otherwise a handled row could keep a button left over from a pending one.
            if (msg.getStatus() == 0) {
                holder.tvResult.setVisibility(View.GONE);
                holder.btnAgree.setVisibility(View.VISIBLE);
            } else {
                holder.tvResult.setVisibility(View.VISIBLE);
                holder.btnAgree.setVisibility(View.GONE);

                if (msg.getType() == 0) {
                    holder.tvResult.setText("已同意");
                } else {
                    holder.tvResult.setText("已添加");
                }
            }
            // The listener is replaced on every bind, so a recycled holder accepts the entry now
            // at its position; the server reply reaches onApiResult.
            holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendApi.accept(msg.getFrom(), msg.getType(), msg.getQiuhui_id(), ShenQingListActivity.this);
                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
