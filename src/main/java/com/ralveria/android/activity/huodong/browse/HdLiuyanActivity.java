/*
 * Shows one activity, passed in the launching intent's extras under "huodong", as a header row
 * followed by its fetched comments, and lets the user post a new comment. The shared data list
 * drives MyAdapter: index 0 holds the activity entity and every later index holds a Comment.
 * getAllComment rebuilds that list whenever a fetch completes, both on startup and after each
 * successful post. Posting runs in a fixed order: local checks, then UmUtils.login, then
 * UmUtils.commentFeed, then a fresh fetch.
 */
package com.ralveria.android.activity.huodong.browse;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralveria.android.BaseActivity;
import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.CouheApplication;
import com.ralveria.android.R;
import com.ralveria.android.entity.HuoDongEntity;
import com.ralveria.android.entity.UserInfo;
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
import java.util.List;
import java.util.Vector;

public class HdLiuyanActivity extends BaseActivity {
    RecyclerView recyclerView;
    MyAdapter adapter;
    EditText etMsg;
    /**
     * Backing list for the adapter; getAllComment clears and refills it, so it is empty until the
     * first fetch completes and the header row appears only then.
     */
    ArrayList<Object> data = new ArrayList<>();
    /**
     * Read once in initViews; onClick and getAllComment also use it, so it must be set before
     * either runs.
     */
    HuoDongEntity hdEntity = null;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hd_liuyan);
    }

    @Override
    protected void initViews() {
        etMsg = (EditText) findViewById(R.id.msg_edit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new MyAdapter());

        // Assumes the extras bundle exists and holds the entity under "huodong"; otherwise the
        // next line dereferences null.
        hdEntity = getIntent().getExtras().getParcelable("huodong");
        // 获取所有评论
        String feedid = hdEntity.getFeed_id();
        // With no feed id no fetch is made, so the list stays empty and not even the header row is
        // shown.
        if (!TextUtils.isEmpty(feedid)) {
            getAllComment(feedid);
        }

    }



    @Override
    protected void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds title followed by fee and colors only the title part black; e.g. "会员男" and 30 give
     * "会员男30", with characters 0 to 3 black and the "30" keeping the TextView's own color.
     */
    private SpannableString setFee(String title, int fee) {
        String str = title + fee;
        SpannableString span = new SpannableString(str);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Each entry is {level label, signed-up count, limit}, rendered as one line per level and
     * joined by newlines with no trailing newline; e.g. {"一",3,10} and {"三",0,8} give "一级组
     * 3/10人" and "三级组   0/8人" on two lines, while an empty vector gives "暂无".
     */
    private String setGuysNum(Vector<Object[]> level_count) {
        String guys = "";
        int length = level_count.size();
        if (length > 0) {
            for (int i=0;i<length;i++) {
                guys += level_count.get(i)[0]+"级组   "+level_count.get(i)[1]+"/"+level_count.get(i)[2]+"人";
                if (i != length-1) {
                    guys +="\n";
                }
            }
        }else {
            guys = "暂无";
        }

        return guys;
    }
    /**
     * Serves two view types over the shared data list, and onBindViewHolder relies on the type
     * chosen by getItemViewType to know which ViewHolder fields were filled.
     */
    class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Type 0 is the activity header and type 1 a comment row; the type is decided by
            // position alone, not by the object stored there.
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view;
            if (viewType == 0) {
                view = inflater.inflate(R.layout.item_my_huo_dong, parent, false);
            }else {
               view = inflater.inflate(R.layout.activity_qh_challenge_detail_item, parent, false);
            }
            return new ViewHolder(view, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Index 0 is always the HuoDongEntity, because getAllComment adds it first.
            if (position == 0) {
                HuoDongEntity huoDong = (HuoDongEntity)(HuoDongEntity) data.get(position);
                // 活动状态
                int status = huoDong.getStatus();
                // Status 0, 2, and 3 or 4 each pick an image; any other status leaves whatever
                // image the view already has.
                if (status == 0) {
                    holder.ivStatus.setImageResource(R.drawable.baomingzhong);
                } else if (status == 2) {
                    holder.ivStatus.setImageResource(R.drawable.jinxingzhong);
                } else if (status == 3 || status == 4) {
                    holder.ivStatus.setImageResource(R.drawable.yijieshu);
                }
                // 活动图片
                FrescoData.fillDraweeView(holder.draweeView, huoDong.getImg());
                holder.tvHdName.setText(huoDong.getTitle());
                holder.tvVenue.setText(huoDong.getQiuguan_title());
                holder.tvTime.setText(huoDong.getStart_time()+"--"+huoDong.getEnd_time());

                // Non-member prices are shown only when positive; a zero or negative price hides
                // the line instead of showing 0.
                if (huoDong.getPrice_feihuiyuan_nan() > 0) {
                    holder.tvManFee.setText(setFee("非会员男", huoDong.getPrice_feihuiyuan_nan()));
                } else {
                    holder.tvManFee.setVisibility(View.GONE);
                }

                if (huoDong.getPrice_feihuiyuan_nv() > 0) {
                    holder.tvWomanFee.setText(setFee("非会员女", huoDong.getPrice_feihuiyuan_nv()));
                } else {
                    holder.tvWomanFee.setVisibility(View.GONE);
                }

                // Member prices are always shown, even when zero.
                holder.tvVipManFee.setText(setFee("会员男", huoDong.getPrice_huiyuan_nan()));
                holder.tvVipWomanFee.setText(setFee("会员女", huoDong.getPrice_huiyuan_nv()));

                holder.tvType.setText(huoDong.getType_tags());
                // One row is added per level whose limit is positive, in order from level one to
                // level ten; levels with limit 0 are left out of the text entirely.
                Vector<Object[]> allGuys = new Vector<>();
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
            }else if (data.get(position) instanceof Comment){
                Comment comment = (Comment) data.get(position);
                FrescoData.fillDraweeView(holder.draweeView, comment.creator.iconUrl);
                holder.tvUser.setText(comment.creator.name);
                holder.tvTime.setText(comment.createTime);
                holder.tvMsg.setText(comment.text);
            }
        }

        @Override
        public int getItemCount() {
            // Equals the number of comments plus one header row once a fetch has completed, and 0
            // before that.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Looks up only the views of its own layout, so in a comment holder the header-only fields
     * stay null and the reverse. draweeView and tvTime are shared names bound to different view
     * ids in each layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView draweeView;
        TextView tvHdName, tvVenue, tvTime, tvManFee, tvWomanFee, tvVipManFee,
                tvVipWomanFee, tvGuys, tvType;
        TextView tvUser, tvMsg;
        ImageView ivStatus;
        public ViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 0) {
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
            }else {
                draweeView = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar);
                tvUser = (TextView) itemView.findViewById(R.id.text_user);
                tvTime = (TextView) itemView.findViewById(R.id.text_date);
                tvMsg = (TextView) itemView.findViewById(R.id.text_leave_msg);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_msg:// 发送评论
                final String msg = etMsg.getText().toString().trim();
                // Blank or whitespace-only input is rejected before any network call.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast("请输入评论内容。");
                    break;
                }else {
                    // Without a feed id there is nothing to post to, so the post stops here.
                    if (TextUtils.isEmpty(hdEntity.getFeed_id())) {
                        ToastUtil.showToast("评论失败");
                        break;
                    }

                    UserInfo myInfo = CouheApplication.getUserInfo();
                    // Login needs id, nickname and avatar; a missing value stops the post before
                    // login is attempted.
                    if (myInfo == null || myInfo.getId() == null
                            || myInfo.getNickname() == null || myInfo.getAvatar() == null) {
                        ToastUtil.showToast("发表评论失败");
                        break;
                    }

                    // Login runs before every post. The comment is sent only from its onComplete,
                    // and only when login gives back a user.
                    UmUtils.login(this, myInfo.getId(), myInfo.getNickname(), myInfo.getAvatar(), new LoginListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(int i, CommUser commUser) {
                            if (commUser == null) {
                                ToastUtil.showToast("发表评论失败");
                                return;
                            }
                            // msg and hdEntity are captured here; the callback runs after login,
                            // so the text sent is the value trimmed at click time.
                            UmUtils.commentFeed(hdEntity.getFeed_id(), msg, new Listeners.FetchListener<SimpleResponse>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onComplete(SimpleResponse simpleResponse) {
                                    // A true result from handleResponseAll is treated as failure,
                                    // and the input is kept so the user can retry.
                                    if (NetworkUtils.handleResponseAll(simpleResponse)) {
                                        ToastUtil.showToast("发表评论失败");
                                        return;
                                    }
                                    // On success the input is cleared and the whole list is
                                    // fetched again, so the new comment appears in its server
                                    // position instead of being inserted locally.
                                    etMsg.setText("");
                                    getAllComment(hdEntity.getFeed_id());
                                }
                            });
                        }
                    });

                }
                break;
        }
    }

    /**
     * Replaces the list rather than appending, so repeated calls never duplicate rows.
     */
    private void getAllComment(String feedid) {
        if (feedid == null || feedid.isEmpty()) return;
        UmUtils.fetchFeedComments(feedid, new Listeners.SimpleFetchListener<CommentResponse>() {
            @Override
            public void onComplete(CommentResponse commentResponse) {
                List<Comment> comList = commentResponse.result;
                // Clear, then header, then comments: this order keeps the entity at index 0, as
                // getItemViewType and onBindViewHolder require.
                data.clear();
                data.add(hdEntity);
                data.addAll(comList);
                adapter.notifyDataSetChanged();

            }
        });
    }
}
