/*
 * Holds the views of one challenge row so the adapter can bind them without searching the layout
 * again. The constructor finds every view by id once. ChallengeListAdapter then fills the support
 * bar, the creator, the four player slots, the time and the place through these package-private
 * fields.
 */
package com.ralveria.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Package-private, so only classes in this package, such as ChallengeListAdapter, can create it.
 */
class ChallengeListViewHolder extends RecyclerView.ViewHolder {

    /**
     * The option views carry the support or win/loss labels, and the number views the support
     * count for each side.
     */
    TextView tvBarOptLeft;
    TextView tvBarOptRight;
    TextView tvBarNumLeft;
    TextView tvBarNumRight;
    SimpleDraweeView draweeCreater;
    ImageView ivPkState;
    TextView tvCreater;
    /**
     * Containers of the second player on each side, which the adapter hides for "单打" rows.
     */
    LinearLayout layoutLeft2;
    LinearLayout layoutRight2;

    /**
     * When bound by ChallengeListAdapter, left slots show the tiaozhan players and right slots the
     * shoufang players.
     */
    SimpleDraweeView ivAvatarLeft1;
    SimpleDraweeView ivAvatarLeft2;
    TextView tvUserLeft1;
    TextView tvUserLeft2;

    SimpleDraweeView ivAvatarRight1;
    SimpleDraweeView ivAvatarRight2;
    TextView tvUserRight1;
    TextView tvUserRight2;

    TextView tvRaceTime;
    TextView tvRaceAddress;

    //评论
    protected View vComment;
    //赞
    protected View vZan;

    //分享
    protected View vShare;

    protected TextView tvComment;
    protected TextView tvZan;

    protected TextView tvShare;

    /**
     * Every id must exist in the row layout; findViewById returns null for a missing one and that
     * field then stays null.
     */
    public ChallengeListViewHolder(View itemView) {
        super(itemView);

        tvBarOptLeft = (TextView) itemView.findViewById(R.id.text_pkbar_left_option);
        tvBarOptRight = (TextView) itemView.findViewById(R.id.text_pkbar_right_option);
        tvBarNumLeft = (TextView) itemView.findViewById(R.id.text_pkbar_left_num);
        tvBarNumRight = (TextView) itemView.findViewById(R.id.text_pkbar_right_num);
        draweeCreater = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar);
        ivPkState = (ImageView) itemView.findViewById(R.id.image_pk_state);
        tvCreater = (TextView) itemView.findViewById(R.id.text_user);
        layoutLeft2 = (LinearLayout) itemView.findViewById(R.id.layout_user_left_2);
        layoutRight2 = (LinearLayout) itemView.findViewById(R.id.layout_user_right_2);
        ivAvatarLeft1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_1);
        ivAvatarLeft2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_2);
        tvUserLeft1 = (TextView) itemView.findViewById(R.id.text_user_left_1);
        tvUserLeft2 = (TextView) itemView.findViewById(R.id.text_user_left_2);
        ivAvatarRight1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_1);
        ivAvatarRight2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_2);
        tvUserRight1 = (TextView) itemView.findViewById(R.id.text_user_right_1);
        tvUserRight2 = (TextView) itemView.findViewById(R.id.text_user_right_2);
        tvRaceTime = (TextView) itemView.findViewById(R.id.text_race_time);
        tvRaceAddress = (TextView) itemView.findViewById(R.id.text_race_address);

        vComment = itemView.findViewById(R.id.layout_comment);
        vZan = itemView.findViewById(R.id.layout_zan);
        vShare = itemView.findViewById(R.id.layout_share);

        tvComment = (TextView) itemView.findViewById(R.id.text_race_comment);
        tvZan = (TextView) itemView.findViewById(R.id.text_race_zan);
        tvShare = (TextView) itemView.findViewById(R.id.text_race_share);
    }
}
