/*
 * Holds the name text, avatar and six-image container of an item_message_board row, looked up once
 * when the holder is created so that MessageBoardAdapter can bind without searching the view tree
 * again.
 */
package com.ralveria.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralveria.android.R;
import com.ralveria.android.customView.SixImageContainer;
import com.facebook.drawee.view.SimpleDraweeView;

class MessageBoardViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvUser;
    public SimpleDraweeView draweeAvatar;
    /**
     * MessageBoardAdapter clears this container's children and adds new ones on every bind.
     */
    public SixImageContainer container;

    public MessageBoardViewHolder(View itemView) {
        super(itemView);
        mTvUser = (TextView) itemView.findViewById(R.id.text_user_name);
        draweeAvatar = (SimpleDraweeView) itemView.findViewById(R.id.drawee_avatar);
        container = (SixImageContainer) itemView.findViewById(R.id.six_image_container);
    }
}
