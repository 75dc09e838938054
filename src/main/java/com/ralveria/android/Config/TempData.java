package com.ralveria.android.Config;

import com.ralveria.android.entity.ChoseItem;

import java.util.ArrayList;

/** Fixed choice lists; the chosen flags are shared by every screen showing a list. */
public class TempData {

    public static class Items {
        public final ArrayList<ChoseItem> data = new ArrayList<>();

        Items(String... contents) {
            for (int i = 0; i < contents.length; i++) {
                data.add(new ChoseItem(i, contents[i]));
            }
        }
    }

    public static final Items choseItem_activity_type = new Items("球友切磋", "技术培训", "友谊比赛", "休闲娱乐");
    public static final Items choseItem_signup_rights = new Items("所有人", "仅会员");
    // Order is the club's quanxian code: 0 anyone, 1 approval, 2 private.
    public static final Items choseItem_join_rights = new Items("允许任何人", "需审核", "私密");
    public static final Items choseItem_repeate = new Items("单次", "每周", "每月");
    public static final Items choseItem_social = new Items("技能提升", "结交球友", "健身减压", "休闲娱乐");
    public static final Items choseItem_characteristic = new Items("以球会友", "专业教练", "氛围活跃", "费用实惠");
    // Position gives the level sent: 1, 3, 6.
    public static final Items choseItem_level_request = new Items("1级", "3级", "6级");
    // Position + 1 is the time slot sent.
    public static final Items choseItem_time_filter = new Items("上午", "下午", "晚上");
    public static final Items choseItem_other_condition = new Items("允许非会员");
    public static final Items choseItem_time = new Items("今天", "本周", "周末");
    public static final Items choseItem_cost = new Items("免费", "付费");
}
