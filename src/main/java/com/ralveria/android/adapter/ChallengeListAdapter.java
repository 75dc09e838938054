/*
 * Binds challenge entries into rows of one layout, looking up the creator and each player by id in
 * a shared users map. The status picks between support buttons while a challenge is open and win
 * or loss labels once it has ended. Taps on open support buttons reach the ChallengeCallback with
 * the challenge id kept in the button's tag. Entries typed "单打" are view type 0, which hides the
 * second player on each side. Because rows are reused, player names and avatars are cleared before
 * they are filled.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.TiaoZhanEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.util.TimeUtil;
import com.ralveria.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListViewHolder> {

    /**
     * The list and map are kept by reference, so the caller may change them and call
     * notifyDataSetChanged to rebind.
     */
    Context context;
    ArrayList<TiaoZhanEntity> data;
    HashMap<String, UserInfo> users;

    /**
     * Set through setCallback; the listener reads it on each tap, so it may be set or replaced
     * after rows are bound.
     */
    ChallengeCallback callback;

    /**
     * One listener shared by every row. It forwards support taps, with the row's challenge id from
     * the tapped view's tag, to the callback only if one is set. The toast shows either way.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.text_pkbar_left_option:
                    if(callback != null){
                        callback.onSupportLeft((String) v.getTag());
                    }
                    ToastUtil.showToast("支持左边");
                    break;

                case R.id.text_pkbar_right_option:
                    if(callback != null){
                        callback.onSupportRight((String) v.getTag());
                    }
                    ToastUtil.showToast("支持右边");
                    break;
            }
        }
    };

    public ChallengeListAdapter(Context context, ArrayList<TiaoZhanEntity> data, HashMap<String, UserInfo> users) {
        this.context = context;
        this.data = data;
        this.users = users;
    }

    public void setCallback(ChallengeCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        TiaoZhanEntity item = data.get(position);
        // getType must be non-null, since equals is called on it; "单打" gives 0 and every other
        // value 1.
        return item.getType().equals("单打") ? 0 : 1;
    }

    @Override
    public ChallengeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; their difference is applied in
        // onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_challenge, parent, false);
        ChallengeListViewHolder holder = new ChallengeListViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ChallengeListViewHolder holder, int position) {
        TiaoZhanEntity item = data.get(position);

        // Statuses 0, 1, 2 and -1 all count as open and 3 as ended. Any other status leaves the
        // state icon and both buttons as the row was last bound.
        int pkStatus = item.getStatus();
        if (pkStatus == 0 || pkStatus == 1 || pkStatus == 2 || pkStatus == -1) {//报名中
            holder.ivPkState.setImageResource(R.drawable.baomingzhong);

            int supportLeft = item.getZhichi_1();
            int supportRight = item.getZhichi_2();

            // zhichi_1 and zhichi_2 are the viewer's 0/1 vote flags. Only when both are 0 do the
            // buttons get the click listener. Other combinations, such as both 1, change nothing.
            if (supportLeft == 0 && supportRight == 0) {
                //可以支持左右选项， 支持
                holder.tvBarOptLeft.setText("支持");
                holder.tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
                holder.tvBarOptLeft.setOnClickListener(listener);
                // The tag holds the challenge id, which the shared listener casts back to String.
                holder.tvBarOptLeft.setTag(item.getId());

                holder.tvBarOptRight.setText("支持");
                holder.tvBarOptRight.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
                holder.tvBarOptRight.setOnClickListener(listener);
                holder.tvBarOptRight.setTag(item.getId());
            } else if (supportLeft == 1 && supportRight == 0) {
                //支持左边， 已投，支持
                holder.tvBarOptLeft.setText("已投");
                holder.tvBarOptLeft.setTextColor(0xFFFFCC66);
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_yitou);

                holder.tvBarOptRight.setText("支持");
                holder.tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
                // Clearing both listeners removes those a reused row may still hold from an open,
                // unvoted binding.
                holder.tvBarOptLeft.setOnClickListener(null);
                holder.tvBarOptRight.setOnClickListener(null);
            } else if (supportLeft == 0 && supportRight == 1) {
                //支持右边，支持， 已投
                holder.tvBarOptLeft.setText("支持");
                holder.tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);

                holder.tvBarOptRight.setText("已投");
                holder.tvBarOptRight.setTextColor(0xFFFFCC66);
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_yitou);
                holder.tvBarOptLeft.setOnClickListener(null);
                holder.tvBarOptRight.setOnClickListener(null);
            }

        } else if (pkStatus == 3) {//结束

            holder.ivPkState.setImageResource(R.drawable.yijieshu);
            // An ended challenge takes no votes, also on a row that was bound as votable before.
            holder.tvBarOptLeft.setOnClickListener(null);
            holder.tvBarOptRight.setOnClickListener(null);

            // sheng 1 makes the left side the winner and 2 the right; any other value shows both
            // sides as 胜 with win backgrounds.
            int sheng = item.getSheng();

            if (sheng == 1) {
                holder.tvBarOptLeft.setText("胜");
                holder.tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);

                holder.tvBarOptRight.setText("负");
                holder.tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
            } else if (sheng == 2) {
                holder.tvBarOptLeft.setText("负");
                holder.tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);

                holder.tvBarOptRight.setText("胜");
                holder.tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
            } else {
                holder.tvBarOptLeft.setText("胜");
                holder.tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);

                holder.tvBarOptRight.setText("胜");
                holder.tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_white));
                holder.tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
            }
        }

        // Prefixing "" turns the counts into text; an int passed straight to setText would be read
        // as a string resource id.
        holder.tvBarNumLeft.setText("" + item.getSupport_1());
        holder.tvBarNumRight.setText("" + item.getSupport_2());

        // An id missing from users clears its name and avatar, so a reused row shows nothing of
        // its last challenge.
        UserInfo creater = users.get(item.getCreater());
        if (creater != null) {
            holder.tvCreater.setText(creater.getNickname());
            FrescoData.fillDraweeView(holder.draweeCreater, creater.getAvatar());
        } else {
            holder.tvCreater.setText("");
            holder.draweeCreater.setController(null);
        }
        // Start and end times are formatted by two different TimeUtil methods and joined with " --
        // ".
        holder.tvRaceTime.setText(TimeUtil.convertDate3(item.getStart_time()) + " -- " + TimeUtil.getHHmm(item.getEnd_time()) + "  ");
        holder.tvRaceAddress.setText(item.getQiuguan_title());

        // Clearing all four slots first means a slot whose id is null, empty or absent from users
        // stays blank instead of showing the row's previous player.
        holder.tvUserLeft1.setText("");
        holder.ivAvatarLeft1.setController(null);
        holder.tvUserLeft2.setText("");
        holder.ivAvatarLeft2.setController(null);
        holder.tvUserRight1.setText("");
        holder.ivAvatarRight1.setController(null);
        holder.tvUserRight2.setText("");
        holder.ivAvatarRight2.setController(null);
        UserInfo userInfo;
        //用户1
        if (item.getTiaozhan_1() != null && !item.getTiaozhan_1().isEmpty()) {
            userInfo = users.get(item.getTiaozhan_1());
            if (userInfo != null) {
                holder.tvUserLeft1.setText(userInfo.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarLeft1, userInfo.getAvatar());
            }
        }

        //用户2
        if (item.getTiaozhan_2() != null && !item.getTiaozhan_2().isEmpty()) {
            userInfo = users.get(item.getTiaozhan_2());
            if (userInfo != null) {
                holder.tvUserLeft2.setText(userInfo.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarLeft2, userInfo.getAvatar());
            }
        }

        //用户3
        if (item.getShoufang_1() != null && !item.getShoufang_1().isEmpty()) {
            userInfo = users.get(item.getShoufang_1());
            if (userInfo != null) {
                holder.tvUserRight1.setText(userInfo.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarRight1, userInfo.getAvatar());
            }
        }

        //用户4
        if (item.getShoufang_2() != null && !item.getShoufang_2().isEmpty()) {
            userInfo = users.get(item.getShoufang_2());
            if (userInfo != null) {
                holder.tvUserRight2.setText(userInfo.getNickname());
                FrescoData.fillDraweeView(holder.ivAvatarRight2, userInfo.getAvatar());
            }
        }

        // Type 0 hides the whole second slot on both sides. Type 1 only sets the second right
        // avatar and name visible and leaves both layout containers as they are.
        if (getItemViewType(position) == 0) {
            holder.layoutLeft2.setVisibility(View.GONE);
            holder.layoutRight2.setVisibility(View.GONE);
        } else {
            holder.ivAvatarRight2.setVisibility(View.VISIBLE);
            holder.tvUserRight2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list size directly, so changes to the list need a notify call
        // before the next layout.
        return data.size();
    }

    /**
     * Each method receives the id of the challenge whose left or right support button was tapped
     * while it was open and unvoted.
     */
    public interface ChallengeCallback{
        public void onSupportLeft(String id);
        public void onSupportRight(String id);
    }
}
