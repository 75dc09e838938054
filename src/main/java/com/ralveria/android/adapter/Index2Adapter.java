/*
 * Renders a mixed feed of IndexEntity items in a RecyclerView, one of five row layouts per item.
 * getItemViewType maps each entity's type code to a view-type constant. onCreateViewHolder
 * inflates the matching layout and hands that constant to ViewHolder, which looks up only that
 * layout's views. onBindViewHolder recomputes the type from the entity and sends it to one setter
 * per type. The entity list and the user map are kept as the references passed to the constructor,
 * so the caller's later changes to them show up at the next bind.
 */
package com.ralveria.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralveria.android.Config.FrescoData;
import com.ralveria.android.R;
import com.ralveria.android.entity.IndexEntity;
import com.ralveria.android.entity.UserInfo;
import com.ralveria.android.util.TimeUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;

public class Index2Adapter extends RecyclerView.Adapter<Index2Adapter.ViewHolder> {

    private Context context;
    /**
     * Adapter positions index straight into this list, and getItemCount treats null as an empty
     * list.
     */
    private ArrayList<IndexEntity> data;
    /**
     * Keyed by the user id strings held in a challenge's creator and participant fields. When it
     * is null, every avatar and nickname slot of a challenge row stays blank.
     */
    private HashMap<String, UserInfo> userMap;

    /**
     * These values are not the entity type codes. getItemViewType maps code 1 to 6, 4 to 5 and 5
     * to 4, while codes 2 and 3 keep their own value.
     */
    private final int TYPE_USER_RACE = 2;
    private final int TYPE_USER_CHALLENGE = 3;
    private final int TYPE_CLUB = 4;
    private final int TYPE_CLUB_COACH = 5;
    private final int TYPE_CLUB_USER = 6;

    public Index2Adapter(Context context, ArrayList<IndexEntity> data, HashMap<String, UserInfo> userMap) {
        this.context = context;
        this.data = data;
        this.userMap = userMap;
    }

    @Override
    public int getItemViewType(int position) {
        // A type code outside 1 to 5 keeps -1.
        int viewType = -1;
        IndexEntity item = data.get(position);
        // For example, an entity with type 1 becomes TYPE_CLUB_USER (6), so it is inflated from
        // index_item_club_user and bound by setClubUser.
        switch (item.getType()) {
            case 1:
                viewType = TYPE_CLUB_USER;
                break;
            case 2:
                viewType = TYPE_USER_RACE;
                break;
            case 3:
                viewType = TYPE_USER_CHALLENGE;
                break;
            case 4:
                viewType = TYPE_CLUB_COACH;
                break;
            case 5:
                viewType = TYPE_CLUB;
                break;
        }
        return viewType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = -1;
        switch (viewType) {
            case TYPE_USER_RACE:
                layout = R.layout.index_item_user_race;
                break;
            case TYPE_USER_CHALLENGE:
                layout = R.layout.index_item_user_challenge;
                break;
            case TYPE_CLUB:
                layout = R.layout.index_item_club;
                break;
            case TYPE_CLUB_COACH:
                layout = R.layout.index_item_club_coach;
                break;
            case TYPE_CLUB_USER:
                layout = R.layout.index_item_club_user;
                break;
        }
        // attachToRoot is false because RecyclerView attaches the row itself, and passing parent
        // still lets the layout's root params apply.
        View view = inflater.inflate(layout, parent, false);
        // The view type goes to the holder so that it looks up only the views of the layout just
        // inflated.
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        IndexEntity item = data.get(position);
        // The type is derived again from the entity at this position, and it matches the holder's
        // type because getItemViewType depends only on the data.
        switch (getItemViewType(position)) {
            case TYPE_USER_RACE:
                setUserRace(holder, item);
                break;
            case TYPE_USER_CHALLENGE:
                setUserChallenge(holder, item);
                break;
            case TYPE_CLUB:
                // Only the two image views are loaded, with an empty URI, and the text views keep
                // what the layout defines.
                setClub(holder);
                break;
            case TYPE_CLUB_COACH:
                // As with setClub, only the club and coach images are set, both with an empty URI.
                setClubCoach(holder);
                break;
            case TYPE_CLUB_USER:
                setClubUser(holder, item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Declares fields for all five layouts, but the constructor fills only the group for its own
     * view type and leaves the rest null. A holder may therefore be passed only to the setter for
     * the type it was created with.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        //队友找球会活动
        SimpleDraweeView ur_dvUserAvatar, ur_dvClubAvatar;
        TextView ur_tvUserName, ur_tvInfo, ur_tvRaceName, ur_tvRaceTime, ur_tvRaceAddr;

        //队员pk
        ImageView uc_ivPkType;//图片
        SimpleDraweeView uc_dvUser,
                uc_dvUserLeft1, uc_dvUserLeft2,
                uc_dvUserRight1, uc_dvUserRight2;//用户头像
        TextView uc_tvUser,
                uc_tvUserLeft1, uc_tvUserLeft2,
                uc_tvUserRight1, uc_tvUserRight2;//用户昵称
        LinearLayout uc_layoutUserLeft2, uc_layoutUserRight2;//第二位用户的layout
        TextView uc_tvBarOptLeft, uc_tvBarOptRight;//consoleBar选项
        TextView uc_tvBarNumLeft, uc_tvBarNumRight;//consoleBar数量
        TextView uc_tvQiuhui, uc_tvRaceTime, uc_tvRaceAddress;//球会和比赛

        //球队参加球会活动
        SimpleDraweeView club_dvClub, club_dvClubBig;//主办方球会logo 和大的
        TextView club_tvClub, club_tvInfo, club_tvClubName, club_tvFee, club_tvType;//球会主办方和参与活动的球会

        //球会聘请教练
        SimpleDraweeView cc_dvClub, cc_dvCoach;//主办球会和教练头像
        TextView cc_tvClub, cc_tvInfo, cc_tvCoach, cc_tvCoachGender, cc_tvCoachCertify, cc_tvCoachYear, cc_tvCoachPrice;

        //新球友加入球会
        SimpleDraweeView cu_dvClub, cu_dvUser;
        TextView cu_tvClub, cu_tvInfo, cu_tvUserName, cu_tvUserLevel, cu_tvAddFriend;
        ImageView cu_ivUserGender;

        /**
         * Several layouts reuse the same ids (drawee_club, text_info, text_race_time). Each lookup
         * searches only this itemView, so the ids do not clash.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (viewType) {
                case TYPE_USER_RACE:
                    ur_dvUserAvatar = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
                    ur_dvClubAvatar = (SimpleDraweeView) itemView.findViewById(R.id.drawee_club);
                    ur_tvUserName = (TextView) itemView.findViewById(R.id.text_user_name);
                    ur_tvInfo = (TextView) itemView.findViewById(R.id.text_info);
                    ur_tvRaceName = (TextView) itemView.findViewById(R.id.text_race_name);
                    ur_tvRaceTime = (TextView) itemView.findViewById(R.id.text_race_time);
                    ur_tvRaceAddr = (TextView) itemView.findViewById(R.id.text_race_addr);
                    break;

                case TYPE_USER_CHALLENGE:
                    uc_ivPkType = (ImageView) itemView.findViewById(R.id.image_pk_state);
                    uc_dvUser = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar);
                    uc_dvUserLeft1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_1);
                    uc_dvUserLeft2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_left_2);
                    uc_dvUserRight1 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_1);
                    uc_dvUserRight2 = (SimpleDraweeView) itemView.findViewById(R.id.image_avatar_right_2);
                    uc_tvUser = (TextView) itemView.findViewById(R.id.text_user);
                    uc_tvUserLeft1 = (TextView) itemView.findViewById(R.id.text_user_left_1);
                    uc_tvUserLeft2 = (TextView) itemView.findViewById(R.id.text_user_left_2);
                    uc_tvUserRight1 = (TextView) itemView.findViewById(R.id.text_user_right_1);
                    uc_tvUserRight2 = (TextView) itemView.findViewById(R.id.text_user_right_2);
                    uc_layoutUserLeft2 = (LinearLayout) itemView.findViewById(R.id.layout_user_left_2);
                    uc_layoutUserRight2 = (LinearLayout) itemView.findViewById(R.id.layout_user_right_2);
                    uc_tvBarOptLeft = (TextView) itemView.findViewById(R.id.text_pkbar_left_option);
                    uc_tvBarOptRight = (TextView) itemView.findViewById(R.id.text_pkbar_right_option);
                    uc_tvBarNumLeft = (TextView) itemView.findViewById(R.id.text_pkbar_left_num);
                    uc_tvBarNumRight = (TextView) itemView.findViewById(R.id.text_pkbar_right_num);
                    uc_tvQiuhui = (TextView) itemView.findViewById(R.id.text_qiuhui);
                    uc_tvRaceTime = (TextView) itemView.findViewById(R.id.text_race_time);
                    uc_tvRaceAddress = (TextView) itemView.findViewById(R.id.text_race_address);
                    break;

                case TYPE_CLUB:
                    club_dvClub = (SimpleDraweeView) itemView.findViewById(R.id.drawee_club);
                    club_dvClubBig = (SimpleDraweeView) itemView.findViewById(R.id.drawee_club_big);
                    club_tvClub = (TextView) itemView.findViewById(R.id.text_club);
                    club_tvInfo = (TextView) itemView.findViewById(R.id.text_info);
                    club_tvClubName = (TextView) itemView.findViewById(R.id.text_club_name);
                    club_tvFee = (TextView) itemView.findViewById(R.id.text_fee);
                    club_tvType = (TextView) itemView.findViewById(R.id.text_type);
                    break;

                case TYPE_CLUB_COACH:
                    cc_dvClub = (SimpleDraweeView) itemView.findViewById(R.id.drawee_club);
                    cc_dvCoach = (SimpleDraweeView) itemView.findViewById(R.id.drawee_coach);
                    cc_tvClub = (TextView) itemView.findViewById(R.id.text_club);
                    cc_tvInfo = (TextView) itemView.findViewById(R.id.text_info);
                    cc_tvCoach = (TextView) itemView.findViewById(R.id.text_coach_name);
                    cc_tvCoachGender = (TextView) itemView.findViewById(R.id.text_coach_gender);
                    cc_tvCoachCertify = (TextView) itemView.findViewById(R.id.text_coach_certify);
                    cc_tvCoachYear = (TextView) itemView.findViewById(R.id.text_coach_year);
                    cc_tvCoachPrice = (TextView) itemView.findViewById(R.id.text_coach_price);
                    break;

                case TYPE_CLUB_USER:
                    cu_dvClub = (SimpleDraweeView) itemView.findViewById(R.id.drawee_club);
                    cu_dvUser = (SimpleDraweeView) itemView.findViewById(R.id.drawee_user);
                    cu_tvClub = (TextView) itemView.findViewById(R.id.text_club_name);
                    cu_tvInfo = (TextView) itemView.findViewById(R.id.text_info);
                    cu_tvUserName = (TextView) itemView.findViewById(R.id.text_user_name);
                    cu_ivUserGender = (ImageView) itemView.findViewById(R.id.image_user_gender);
                    cu_tvUserLevel = (TextView) itemView.findViewById(R.id.text_user_level);
                    cu_tvAddFriend = (TextView) itemView.findViewById(R.id.text_add_friend);
                    break;
            }
        }
    }

    /**
     * 队员找球会活动
     */
    private void setUserRace(ViewHolder holder, IndexEntity entity) {
        // The view named for the user avatar is filled from the entity's qiuhui image and the name
        // field from its qiuhui title, while the club view gets the huodong image.
        FrescoData.fillDraweeView(holder.ur_dvUserAvatar, entity.getQiuhui_img());
        // Each line below calls getHuodong() again and dereferences it, so type-2 entities must
        // carry a non-null huodong.
        FrescoData.fillDraweeView(holder.ur_dvClubAvatar, entity.getHuodong().getImg());
        holder.ur_tvUserName.setText(entity.getQiuhui_title());
        holder.ur_tvInfo.setText(
                TimeUtil.convertDate3(entity.getHuodong().getCreate_time()) + "  发布球会活动");
        holder.ur_tvRaceName.setText(entity.getHuodong().getTitle());
        // The start is formatted with convertDate3 and the end with getHHmm, and the two are
        // joined by " -- ".
        holder.ur_tvRaceTime.setText(
                TimeUtil.convertDate3(entity.getHuodong().getStart_time()) +
                        " -- " +
                        TimeUtil.getHHmm(entity.getHuodong().getEnd_time()));
        holder.ur_tvRaceAddr.setText(entity.getHuodong().getQiuguan_title());
    }

    /**
     * 队员PK赛事
     */
    private void setUserChallenge(ViewHolder holder, IndexEntity entity) {
        //fill in avatar
        // Each slot is cleared first, then filled only when its id is in userMap, so a missing
        // id shows nothing of what the recycled holder last showed.
        holder.uc_tvUser.setText("");
        holder.uc_dvUser.setController(null);
        holder.uc_tvUserLeft1.setText("");
        holder.uc_dvUserLeft1.setController(null);
        holder.uc_tvUserLeft2.setText("");
        holder.uc_dvUserLeft2.setController(null);
        holder.uc_tvUserRight1.setText("");
        holder.uc_dvUserRight1.setController(null);
        holder.uc_tvUserRight2.setText("");
        holder.uc_dvUserRight2.setController(null);
        // containsKey is checked before get, so an id that is absent from the map leaves its slot
        // as the clearing above left it.
        if (userMap != null && userMap.containsKey(entity.getTiaozhan().getCreater())) {
            UserInfo user = userMap.get(entity.getTiaozhan().getCreater());
            FrescoData.fillDraweeView(holder.uc_dvUser, user.getAvatar());
            holder.uc_tvUser.setText(user.getNickname());
        }
        // The left side shows tiaozhan_1 and tiaozhan_2, and the right side shows shoufang_1 and
        // shoufang_2.
        if (userMap != null && userMap.containsKey(entity.getTiaozhan().getTiaozhan_1())) {
            UserInfo user = userMap.get(entity.getTiaozhan().getTiaozhan_1());
            holder.uc_tvUserLeft1.setText(user.getNickname());
            FrescoData.fillDraweeView(holder.uc_dvUserLeft1, user.getAvatar());
        }
        if (userMap != null && userMap.containsKey(entity.getTiaozhan().getTiaozhan_2())) {
            UserInfo user = userMap.get(entity.getTiaozhan().getTiaozhan_2());
            holder.uc_tvUserLeft2.setText(user.getNickname());
            FrescoData.fillDraweeView(holder.uc_dvUserLeft2, user.getAvatar());
        }
        if (userMap != null && userMap.containsKey(entity.getTiaozhan().getShoufang_1())) {
            UserInfo user = userMap.get(entity.getTiaozhan().getShoufang_1());
            holder.uc_tvUserRight1.setText(user.getNickname());
            FrescoData.fillDraweeView(holder.uc_dvUserRight1, user.getAvatar());
        }
        if (userMap != null && userMap.containsKey(entity.getTiaozhan().getShoufang_2())) {
            UserInfo user = userMap.get(entity.getTiaozhan().getShoufang_2());
            holder.uc_tvUserRight2.setText(user.getNickname());
            FrescoData.fillDraweeView(holder.uc_dvUserRight2, user.getAvatar());
        }
        // equals is called on getType(), so the type must be non-null. Both branches set
        // visibility because a recycled holder may still carry the other state.
        if (entity.getTiaozhan().getType().equals("单打")) {
            holder.uc_layoutUserLeft2.setVisibility(View.GONE);
            holder.uc_layoutUserRight2.setVisibility(View.GONE);
        } else {
            holder.uc_layoutUserLeft2.setVisibility(View.VISIBLE);
            holder.uc_layoutUserRight2.setVisibility(View.VISIBLE);
        }

        holder.uc_tvQiuhui.setText(entity.getQiuhui_title());
        holder.uc_tvRaceTime.setText(
                TimeUtil.convertDate3(entity.getTiaozhan().getStart_time()) +
                        " -- " +
                        TimeUtil.getHHmm(entity.getTiaozhan().getEnd_time()));
        holder.uc_tvRaceAddress.setText(entity.getTiaozhan().getQiuguan_title());

        //根据不同的pk状态设置按钮
        int pkStatus = entity.getTiaozhan().getStatus();
        // Statuses 0, 1, 2 and -1 take the sign-up branch, and 3 takes the finished branch. Any
        // other status, such as 4, sets neither the icon nor the option buttons, so they keep
        // whatever this holder last showed.
        if (pkStatus != 0
                && pkStatus != 1
                && pkStatus != 2
                && pkStatus != -1) {

            if (pkStatus == 3) {
                holder.uc_ivPkType.setImageResource(R.drawable.yijieshu);

                //sheng:1左胜，2右胜，其余双胜
                int sheng = entity.getTiaozhan().getSheng();

                // The winning side gets white text on its win background and the losing side grey
                // text on the disabled background. Any sheng other than 1 or 2 marks both sides as
                // won.
                if (sheng == 1) {
                    holder.uc_tvBarOptLeft.setText("胜");
                    holder.uc_tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);
                    holder.uc_tvBarOptRight.setText("负");
                    holder.uc_tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_grey));
                    holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
                } else if (sheng == 2) {
                    holder.uc_tvBarOptLeft.setText("负");
                    holder.uc_tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_grey));
                    holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);
                    holder.uc_tvBarOptRight.setText("胜");
                    holder.uc_tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
                } else {
                    holder.uc_tvBarOptLeft.setText("胜");
                    holder.uc_tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_win_left);
                    holder.uc_tvBarOptRight.setText("胜");
                    holder.uc_tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_white));
                    holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_win_right);
                }
            }
        } else {
            holder.uc_ivPkType.setImageResource(R.drawable.baomingzhong);

            // Example: zhichi_1 = 1 and zhichi_2 = 0 show "已投" on the left and a disabled "支持" on
            // the right. A pair matched by none of the three branches, such as 1 and 1, leaves
            // both buttons as last bound.
            int supportLeft = entity.getTiaozhan().getZhichi_1();
            int supportRight = entity.getTiaozhan().getZhichi_2();

            if (supportLeft == 0 && supportRight == 0) {
                holder.uc_tvBarOptLeft.setText("支持");
                holder.uc_tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
                holder.uc_tvBarOptRight.setText("支持");
                holder.uc_tvBarOptRight.setTextColor(context.getResources().getColor(R.color.primary_color));
                holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_zhichi);
            } else if (supportLeft == 1 && supportRight == 0) {
                holder.uc_tvBarOptLeft.setText("已投");
                // A raw ARGB int is passed directly instead of a color resource.
                holder.uc_tvBarOptLeft.setTextColor(0xffffcc66);
                holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_yitou);
                holder.uc_tvBarOptRight.setText("支持");
                holder.uc_tvBarOptRight.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_disable);
            } else if (supportLeft == 0 && supportRight == 1) {
                holder.uc_tvBarOptLeft.setText("支持");
                holder.uc_tvBarOptLeft.setTextColor(context.getResources().getColor(R.color.color_grey));
                holder.uc_tvBarOptLeft.setBackgroundResource(R.drawable.btn_pk_option_disable);
                holder.uc_tvBarOptRight.setText("已投");
                holder.uc_tvBarOptRight.setTextColor(0xffffcc66);
                holder.uc_tvBarOptRight.setBackgroundResource(R.drawable.btn_pk_option_yitou);
            }
        }

        //设置赞助数
        holder.uc_tvBarNumLeft.setText(entity.getTiaozhan().getSupport_1() + "");
        // Appending "" turns the int count into a string, because setText(int) would read the
        // number as a string resource id.
        holder.uc_tvBarNumRight.setText(entity.getTiaozhan().getSupport_2() + "");
    }

    /**
     * 球会参加赛事
     */
    private void setClub(ViewHolder holder) {
        FrescoData.fillDraweeView(holder.club_dvClub, "");
        FrescoData.fillDraweeView(holder.club_dvClubBig, "");
    }

    /**
     * 球会聘请教练
     */
    private void setClubCoach(ViewHolder holder) {
        FrescoData.fillDraweeView(holder.cc_dvClub, "");
        FrescoData.fillDraweeView(holder.cc_dvCoach, "");
    }

    /**
     * 新球友加入球会
     */
    private void setClubUser(ViewHolder holder, IndexEntity entity) {
        // The club image and title come from the entity's qiuhui fields, and the user's avatar,
        // nickname, gender and level come from its user_ fields.
        FrescoData.fillDraweeView(holder.cu_dvClub, entity.getQiuhui_img());
        FrescoData.fillDraweeView(holder.cu_dvUser, entity.getUser_avatar());
        holder.cu_tvClub.setText(entity.getQiuhui_title());
        holder.cu_tvInfo.setText(TimeUtil.convertDate3(entity.getTime()) + "  新球友加入");
        holder.cu_tvUserName.setText(entity.getUser_nickname());
        // Only the exact string "男" picks the male icon, and any other value, including an empty
        // one, picks the female icon. A null gender throws when equals is called on it.
        holder.cu_ivUserGender.setImageResource(
                entity.getUser_gender().equals("男") ? R.drawable.icon_user_male : R.drawable.icon_user_female);
        holder.cu_tvUserLevel.setText("等级：" + entity.getUser_level());
    }

    /**
     * View.setBackground exists only from API 16, so older devices fall back to
     * setBackgroundDrawable, the older form of the same call.
     */
    private void setBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
