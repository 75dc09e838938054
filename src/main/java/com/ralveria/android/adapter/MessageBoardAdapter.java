/*
 * Fills a message-board list with a fixed thirty rows of one layout, binding from the position
 * alone. Each row gets an empty-URI avatar, a name label ending in position % 10, and that many
 * empty-URI image views added to the holder's container.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MessageBoardAdapter extends RecyclerView.Adapter<MessageBoardViewHolder> {

    private Context context;

    public MessageBoardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MessageBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_message_board, parent, false);
        return new MessageBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageBoardViewHolder holder, int position) {
        FrescoData.fillDraweeView(holder.draweeAvatar, "");
        // Example: position 23 shows "毛毛虫 : 3" and adds three images to the container.
        holder.mTvUser.setText("毛毛虫 : " + position % 10);

        // Holders are recycled, so the old images must be removed first, or rows would pile up
        // images from earlier binds.
        holder.container.removeAllViews();
        for (int i = 0; i < position % 10; i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
            FrescoData.fillDraweeView(simpleDraweeView, "");
            holder.container.addView(simpleDraweeView);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30 and does not depend on any data.
        return 30;
    }
}
