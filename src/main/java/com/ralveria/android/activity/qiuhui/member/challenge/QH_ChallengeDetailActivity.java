/*
 * Shows one challenge as a list: a header row with its status, the two sides, their support counts
 * and the players, followed by the comments of the feed linked to it, and lets the user post a
 * comment. The launch extras give the challenge id and a list of users; the users are indexed by
 * id, and the id drives a detail request whose result comes back through onApiResult. That result
 * fills tiaozhan, makes it the only entry of data and starts a comment fetch, which rebuilds data
 * as the challenge followed by every fetched comment. Posting first logs the current user in to
 * the community service, then comments on the feed, then refetches the list.
 */
package com.ralveria.android.activity.qiuhui.member.challenge;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.http.JsonUtil;
import com.ralveria.android.http.TiaoZhanApi;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;
import com.ralveria.android.util.UmUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QH_ChallengeDetailActivity extends BaseActivity {
    /**
     * Challenge id from the launch extras, reused for every detail request and for both support
     * votes.
     */
    String tiaozhanID;
    /**
     * Parsed challenge; null until the first detail result, which is why the send path checks it
     * before reading its feed id.
     */
    TiaoZhanEntity tiaozhan;
    /**
     * Users from the launch extras keyed by id, so creator and player ids in the challenge resolve
     * to names and avatars; an id missing from the map leaves that slot's views as inflated.
     */
    HashMap<String, UserInfo> userMap = new HashMap<>();
    EditText etMsg;

    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * Backing list of the adapter: once loaded, index 0 is always the challenge (the header) and
     * later entries are Comment objects; getItemViewType and onBindViewHolder rely on that order.
     */
    ArrayList<Object> data = new ArrayList<>();
    ArrayList<Comment> comments = new ArrayList<>();

    @Override
    protected void setContentView(Bundle inState) {
        setContentView(R.layout.activity_qh_challenge_detail);
    }

    @Override
    protected void initViews() {
        etMsg = (EditText) findViewById(R.id.msg_edit);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any data arrives; with data empty it shows no rows at
        // all.
        recyclerView.setAdapter(adapter = new MyAdapter());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tiaozhanID = bundle.getString("tiaozhanID");

            // Each user is stored under its own id, so a later entry with the same id replaces an
            // earlier one.
            ArrayList<UserInfo> users = bundle.getParcelableArrayList("users");
            for (UserInfo user : users) {
                userMap.put(user.getId(), user);
            }

            // The detail is requested only when extras exist; without them the screen stays empty.
            TiaoZhanApi.detail(tiaozhanID, this);
        }
    }

    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msg: {
                // Trimmed so that a whitespace-only message counts as empty and is rejected with a
                // prompt.
                final String msg = etMsg.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast("请输入评论内容。");
                    return;
                }
                // The comment target is the challenge's feed id, so sending is refused until the
                // detail has loaded and carries a non-empty one.
                if (tiaozhan == null || TextUtils.isEmpty(tiaozhan.getFeed_id())) {
                    ToastUtil.showToast("评论失败");
                    return;
                }

                // Id, nickname and avatar are all passed to the community login below; any null
                // aborts with a failure toast before a request is made.
                UserInfo myInfo = CouheApplication.getUserInfo();
                if (myInfo == null
                        || myInfo.getId() == null
                        || myInfo.getNickname() == null
                        || myInfo.getAvatar() == null) {
                    ToastUtil.showToast("发表评论失败");
                    return;
                }

                // Posting is chained: the login completes, then the feed comment is sent, then on
                // success the input is cleared and the list refetched, so a new comment only
                // appears after this full round trip.
                UmUtils.login(this, myInfo.getId(), myInfo.getNickname(), myInfo.getAvatar(), new LoginListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int i, CommUser commUser) {
                        // A null user from the login means no account to post as, so nothing is
                        // sent.
                        if (commUser == null) {
                            ToastUtil.showToast("发表评论失败");
                            return;
                        }
                        UmUtils.commentFeed(tiaozhan.getFeed_id(), msg, new Listeners.FetchListener<SimpleResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onComplete(SimpleResponse simpleResponse) {
                                // A true result from handleResponseAll is treated as a failure
                                // here, and the typed text is kept so the user can send it again.
                                if (NetworkUtils.handleResponseAll(simpleResponse)) {
                                    ToastUtil.showToast("发表评论失败");
                                    return;
                                }
                                etMsg.setText("");
                                // The list is rebuilt from the server instead of appending the new
                                // comment locally, so what is shown matches the feed.
                                getAllComment(tiaozhan.getFeed_id());
                            }
                        });
                    }
                });
            }
            break;
        }
    }

    @Override
    public int onApiResult(int api, String json) {
        // The base class extracts the status code; only code 200 is acted on, and this method
        // returns 0 in every case.
        int code = super.onApiResult(api, json);
        if (code == 200) {
            // Result of the detail request: the "detail" node is parsed into the challenge, the
            // list is reset to just the header, and its comments are then requested.
            if (api == 1110) {
                String detail = JsonUtil.getNodeJson(json, "detail");
                JsonUtil.getNodeJson(detail, "users");
                JsonUtil.getNodeJson(detail, "huodong");
                tiaozhan = JsonUtil.getObj(TiaoZhanEntity.class, detail);
                // Clearing before adding keeps the challenge as the single header at index 0, even
                // on a repeated detail result.
                data.clear();
                data.add(tiaozhan);
                adapter.notifyDataSetChanged();

                String feedid = tiaozhan.getFeed_id();
                // getAllComment ignores a null or empty feed id, so a challenge without a feed
                // shows only its header.
                getAllComment(feedid);
            } else if (api == 1105) {
                // A result for this api triggers a fresh detail request, so the header is redrawn
                // from newly loaded values.
                TiaoZhanApi.detail(tiaozhanID, this);
            }
        }

        return 0;
    }

    /**
     * Fetches the feed's comments and replaces data with the challenge followed by them in the
     * order returned; for example two comments give three rows, the header at 0 and the comments
     * at 1 and 2. Returns at once for a null or empty id.
     */
    private void getAllComment(String feedid) {
        if (feedid == null || feedid.isEmpty()) return;
        UmUtils.fetchFeedComments(feedid, new Listeners.SimpleFetchListener<CommentResponse>() {
            @Override
            public void onComplete(CommentResponse commentResponse) {
                List<Comment> comList = commentResponse.result;
                // The whole list is rebuilt on each fetch, so repeated fetches never duplicate
                // comments.
                data.clear();
                data.add(tiaozhan);
                data.addAll(comList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shared by both option views of the header: the left option sends side 1, the right sends
     * side 2. It is attached only while both zhichi flags are 0.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_pkbar_left_option: {
                    TiaoZhanApi.zhichi(tiaozhanID, 1, QH_ChallengeDetailActivity.this);
                }
                break;
                case R.id.text_pkbar_right_option: {
                    TiaoZhanApi.zhichi(tiaozhanID, 2, QH_ChallengeDetailActivity.this);
                }
                break;
            }
        }
    };

    /**
     * Binds the header view from tiaozhan and does nothing before the detail has loaded; child
     * views are looked up again on each bind.
     */
    private void showPkDetail(View view) {
        if (tiaozhan != null) {
            SimpleDraweeView draweeCreater = (SimpleDraweeView) view.findViewById(R.id.image_avatar);
            TextView tvCreater = (TextView) view.findViewById(R.id.text_user);

            ImageView ivPkStatus = (ImageView) view.findViewById(R.id.image_pk_state);
            TextView tvBarNumLeft = (TextView) view.findViewById(R.id.text_pkbar_left_num);
            TextView tvBarNumRight = (TextView) view.findViewById(R.id.text_pkbar_right_num);
            TextView tvBarOptLeft = (TextView) view.findViewById(R.id.text_pkbar_left_option);
            TextView tvBarOptRight = (TextView) view.findViewById(R.id.text_pkbar_right_option);

            TextView tvRaceTime = (TextView) view.findViewById(R.id.text_race_time);
            TextView tvRaceAddress = (TextView) view.findViewById(R.id.text_race_address);

            SimpleDraweeView ivAvatarLeft1 = (SimpleDraweeView) view.findViewById(R.id.image_avatar_left_1);
            SimpleDraweeView ivAvatarLeft2 = (SimpleDraweeView) view.findViewById(R.id.image_avatar_left_2);
            TextView tvUserLeft1 = (TextView) view.findViewById(R.id.text_user_left_1);
            TextView tvUserLeft2 = (TextView) view.findViewById(R.id.text_user_left_2);

            SimpleDraweeView ivAvatarRight1 = (SimpleDraweeView) view.findViewById(R.id.image_avatar_right_1);
            SimpleDraweeView ivAvatarRight2 = (SimpleDraweeView) view.findViewById(R.id.image_avatar_right_2);
            TextView tvUserRight1 = (TextView) view.findViewById(R.id.text_user_right_1);
            TextView tvUserRight2 = (TextView) view.findViewById(R.id.text_user_right_2);

            LinearLayout layoutLeft2 = (LinearLayout) view.findViewById(R.id.layout_user_left_2);
            LinearLayout layoutRight2 = (LinearLayout) view.findViewById(R.id.layout_user_right_2);

            // Statuses 0, 1, 2 and -1 share the open layout and 3 the ended layout; any other
            // value leaves the state icon and both options as they were.
            int pkStatus = tiaozhan.getStatus();
            switch (pkStatus) {
                case 0:
                case 1:
                case 2:
                case -1:
                    //报名中
                {
                    ivPkStatus.setImageResource(R.drawable.baomingzhong);

                    int supportLeft = tiaozhan.getZhichi_1();
                    int supportRight = tiaozhan.getZhichi_2();
                    // The zhichi flags are read per side: both 0 makes both options votable,
                    // exactly one set to 1 marks that side as voted and disables both; any other
                    // combination leaves the options unchanged.
                    if (supportLeft == 0 && supportRight == 0) {
                        tvBarOptLeft.setText("支持");
                        tvBarOptLeft.setTextColor(getResources().getColor(R.color.primary_color));
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
                        tvBarOptLeft.setOnClickListener(listener);

                        tvBarOptRight.setText("支持");
                        tvBarOptRight.setTextColor(getResources().getColor(R.color.primary_color));
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
                        tvBarOptRight.setOnClickListener(listener);
                    } else if (supportLeft == 1 && supportRight == 0) {
                        tvBarOptLeft.setText("已投");
                        tvBarOptLeft.setTextColor(0xffffcc66);
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_yitou);

                        tvBarOptRight.setText("支持");
                        tvBarOptRight.setTextColor(getResources().getColor(R.color.color_grey));
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
                        // Removing the listeners stops a second vote once a side shows as voted,
                        // including on a header view that had them attached earlier.
                        tvBarOptLeft.setOnClickListener(null);
                        tvBarOptRight.setOnClickListener(null);
                    } else if (supportLeft == 0 && supportRight == 1) {
                        tvBarOptLeft.setText("支持");
                        tvBarOptLeft.setTextColor(getResources().getColor(R.color.color_grey));
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);

                        tvBarOptRight.setText("已投");
                        tvBarOptRight.setTextColor(0xffffcc66);
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_yitou);
                        tvBarOptLeft.setOnClickListener(null);
                        tvBarOptRight.setOnClickListener(null);
                    }
                }
                break;
                case 3:
                    //已结束
                {
                    ivPkStatus.setImageResource(R.drawable.yijieshu);

                    // sheng picks the winner: 1 marks the left side won, 2 the right side; any
                    // other value shows both sides as winners.
                    int sheng = tiaozhan.getSheng();
                    if (sheng == 1) {
                        tvBarOptLeft.setText("胜");
                        tvBarOptLeft.setTextColor(getResources().getColor(R.color.color_white));
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);

                        tvBarOptRight.setText("负");
                        tvBarOptRight.setTextColor(getResources().getColor(R.color.color_grey));
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
                    } else if (sheng == 2) {
                        tvBarOptLeft.setText("负");
                        tvBarOptLeft.setTextColor(getResources().getColor(R.color.color_grey));
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);

                        tvBarOptRight.setText("胜");
                        tvBarOptRight.setTextColor(getResources().getColor(R.color.color_white));
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
                    } else {
                        tvBarOptLeft.setText("胜");
                        tvBarOptLeft.setTextColor(getResources().getColor(R.color.color_white));
                        tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);

                        tvBarOptRight.setText("胜");
                        tvBarOptRight.setTextColor(getResources().getColor(R.color.color_white));
                        tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
                    }
                }
                break;
            }

            // Concatenating with "" produces a String, so the CharSequence overload of setText
            // shows the number instead of the int overload, which takes a resource id.
            tvBarNumLeft.setText("" + tiaozhan.getSupport_1());
            tvBarNumRight.setText("" + tiaozhan.getSupport_2());

            UserInfo creater = userMap.get(tiaozhan.getCreater());
            if (creater != null) {
                tvCreater.setText(creater.getNickname());
                FrescoData.fillDraweeView(draweeCreater, creater.getAvatar());
            }

            // Only the hour and minute of the end are shown, after the start as formatted by
            // convertDate3 and a " -- " separator.
            tvRaceTime.setText(TimeUtil.convertDate3(tiaozhan.getStart_time()) + " -- " + TimeUtil.getHHmm(tiaozhan.getEnd_time()) + "  ");
            tvRaceAddress.setText(tiaozhan.getQiuguan_title());

            // Each of the four player slots is filled only when its id is non-empty and found in
            // userMap; tiaozhan_1 and tiaozhan_2 go to the left column, shoufang_1 and shoufang_2
            // to the right.
            if (tiaozhan.getTiaozhan_1() != null && !tiaozhan.getTiaozhan_1().isEmpty()) {
                UserInfo userInfo = userMap.get(tiaozhan.getTiaozhan_1());
                if (userInfo != null) {
                    tvUserLeft1.setText(userInfo.getNickname());
                    FrescoData.fillDraweeView(ivAvatarLeft1, userInfo.getAvatar());
                }
            }
            if (tiaozhan.getTiaozhan_2() != null && !tiaozhan.getTiaozhan_2().isEmpty()) {
                UserInfo userInfo = userMap.get(tiaozhan.getTiaozhan_2());
                if (userInfo != null) {
                    tvUserLeft2.setText(userInfo.getNickname());
                    FrescoData.fillDraweeView(ivAvatarLeft2, userInfo.getAvatar());
                }
            }
            if (tiaozhan.getShoufang_1() != null && !tiaozhan.getShoufang_1().isEmpty()) {
                UserInfo userInfo = userMap.get(tiaozhan.getShoufang_1());
                if (userInfo != null) {
                    tvUserRight1.setText(userInfo.getNickname());
                    FrescoData.fillDraweeView(ivAvatarRight1, userInfo.getAvatar());
                }
            }
            if (tiaozhan.getShoufang_2() != null && !tiaozhan.getShoufang_2().isEmpty()) {
                UserInfo userInfo = userMap.get(tiaozhan.getShoufang_2());
                if (userInfo != null) {
                    tvUserRight2.setText(userInfo.getNickname());
                    FrescoData.fillDraweeView(ivAvatarRight2, userInfo.getAvatar());
                }
            }

            //单打
            if (tiaozhan.getType().equals("单打")) {
                layoutLeft2.setVisibility(View.GONE);
                layoutRight2.setVisibility(View.GONE);
            } else {
                ivAvatarRight2.setVisibility(View.VISIBLE);
                tvUserRight2.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Holder for both row types; only comment rows (viewType 1) look up their child views, so the
     * header holder's fields stay null and the header is bound through itemView instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView tvUser;
        TextView tvTime;
        TextView tvMsg;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 1) {
                draweeView = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar);
                tvUser = (TextView) itemView.findViewById(R.id.text_user);
                tvTime = (TextView) itemView.findViewById(R.id.text_date);
                tvMsg = (TextView) itemView.findViewById(R.id.text_leave_msg);
            }
        }
    }

    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Position 0 is always the challenge header, every other position a comment row.
            return (position == 0) ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == 0) {
                view = inflater.inflate(R.layout.activity_qh_challenge_detail_header, parent, false);
            } else {
                view = inflater.inflate(R.layout.activity_qh_challenge_detail_item, parent, false);
            }

            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The header is redrawn from tiaozhan rather than from data.get(0).
            if (getItemViewType(position) == 0) {
                showPkDetail(holder.itemView);
            } else {
                // Only Comment entries are bound; any other entry leaves the row as inflated or as
                // last recycled.
                if (data.get(position) instanceof Comment) {
                    Comment comment = (Comment) data.get(position);
                    FrescoData.fillDraweeView(holder.draweeView, comment.creator.iconUrl);
                    holder.tvUser.setText(comment.creator.name);
                    holder.tvTime.setText(comment.createTime);
                    holder.tvMsg.setText(comment.text);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Zero until the detail result arrives, so no header is ever bound before tiaozhan
            // exists.
            return data.size();
        }
    }
}
