/*
 * Covers a club's member screens: join requests, the member list and cards, the chief's edits to a
 * member, kicking, the settings hub and leaving. Each test makes its own club and users with
 * unique names and numbers, does setup as other members through direct calls, then logs one user
 * in and drives the screens. Results are read back as the stored member record through member(id,
 * phone), which is null once the user is no longer in the club. Status numbers seen here are 2 for
 * an ordinary member, 3 after the admin role is set and 4 for a vice chief.
 */
package com.ralveria.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.UserSearchActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.GroupCardActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.ModifyCikaActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.ModifyHuifeiActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.ModifyNicknameActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.ModifyQuanXianActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberListActivity;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetQun_NicknameActivity;
import com.ralveria.android.activity.qiuhui.member.set.shenqing.ShenQingListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A club's members: join requests, the member list and card, managing and kicking, the settings hub, leaving. */
public class ClubMembersTest extends ClubTestCase {

    @Test
    public void chiefApprovesAJoinRequest() throws Exception {
        // The chief logs in before creating the club, so the club is only found later on page 1,
        // the created-clubs page.
        MainActivity main = logIn("批准会长", "13900080051");
        String id = club("13900080051", "批准球会", "1");
        register("待批人", "13900080052", "secret1");
        // With this club the application waits in the request list until the chief agrees.
        callOk("13900080052", "qiuhui/shenqing?id=" + id);
        QH_SetManagerActivity hub = hub(myClub(main, 1, "批准球会"));
        tap(hub, R.id.tr_apply_list);
        ShenQingListActivity list = follow(hub, ShenQingListActivity.class);
        View request = rowShowing((RecyclerView) list.findViewById(R.id.recycler_view), "待批人请求加入批准球会");
        request.findViewById(R.id.btn_agree).performClick();
        // The new member is stored only once the request is agreed, and then with status 2.
        waitUntil("the new member", () -> member(id, "13900080052") != null);
        assertEquals(2, member(id, "13900080052").getInt("status"));
    }

    @Test
    public void memberListOpensAMembersCardAndSearchFindsMembers() throws Exception {
        register("名片会长", "13900080061", "secret1");
        String id = club("13900080061", "名片球会", "0");
        // Setting the chief's club nickname lets the list row be found by "老大", while the card
        // still shows the registered name.
        callOk("13900080061", "qiuhui/nickname?qiuhui_id=" + id + "&user_id=" + userId("13900080061") + "&nickname=" + encode("老大"));
        MainActivity main = logIn("名片会员", "13900080062");
        callOk("13900080062", "qiuhui/shenqing?id=" + id);
        QiuHuiDetailActivity detail = myClub(main, 0, "名片球会");
        tap(detail, R.id.tr_member);
        QH_MemberListActivity members = follow(detail, QH_MemberListActivity.class);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycler_view);
        // The header counts one ordinary member, the applicant, and does not count the chief.
        assertTrue(shows(rowShowing(list, "会员(1人)"), "会员(1人)"));
        tapRow(list, "老大");
        GroupCardActivity card = follow(members, GroupCardActivity.class);
        waitUntil("the card", () -> text(card, R.id.text_user_name).equals("名片会长"));
        assertEquals("群昵称：老大", text(card, R.id.text_qun_name));

        // Searching from the member list opens a separate search screen whose rows open the same
        // card screen.
        search(members.findViewById(R.id.search_view), "名片会员");
        UserSearchActivity found = follow(members, UserSearchActivity.class);
        tapRow((RecyclerView) found.findViewById(R.id.recycler_view), "名片会员");
        GroupCardActivity mine = follow(found, GroupCardActivity.class);
        waitUntil("the card", () -> text(mine, R.id.text_user_name).equals("名片会员"));
    }

    @Test
    public void chiefChangesAMembersRoleBalanceCardUsesAndNickname() throws Exception {
        MainActivity main = logIn("管人会长", "13900080071");
        String id = club("13900080071", "管人球会", "0");
        register("被管人", "13900080072", "secret1");
        callOk("13900080072", "qiuhui/shenqing?id=" + id);
        QH_SetManagerActivity hub = hub(myClub(main, 1, "管人球会"));
        tap(hub, R.id.text_manager_huiyuan);
        QH_MemberListActivity members = follow(hub, QH_MemberListActivity.class);
        tapRow((RecyclerView) members.findViewById(R.id.recycler_view), "被管人");
        QH_MemberManagerActivity manager = follow(members, QH_MemberManagerActivity.class);
        waitUntil("the member", () -> text(manager, R.id.text_user).equals("被管人"));

        tap(manager, R.id.layout_quanxian);
        ModifyQuanXianActivity role = follow(manager, ModifyQuanXianActivity.class);
        tap(role, R.id.text_guanliyuan);
        tap(role, R.id.btn_save);
        waitUntil("the new role", () -> role.isFinishing());
        // The admin role is stored as status 3.
        assertEquals(3, member(id, "13900080072").getInt("status"));

        tap(manager, R.id.layout_huifei);
        ModifyHuifeiActivity fee = follow(manager, ModifyHuifeiActivity.class);
        type(fee, R.id.edit_jine, ".");
        // A lone "." is turned into "0." by the amount field.
        assertEquals("0.", text(fee, R.id.edit_jine));
        type(fee, R.id.edit_jine, "50");
        tap(fee, R.id.btn_ok);
        waitUntil("the new balance", () -> fee.isFinishing());
        // After "50" is entered the stored balance is 50.0.
        assertEquals(50.0, member(id, "13900080072").getDouble("shengyu_jine"), 0.001);

        tap(manager, R.id.layout_cika);
        ModifyCikaActivity cards = follow(manager, ModifyCikaActivity.class);
        tap(cards, R.id.ibtn_jia);
        tap(cards, R.id.ibtn_jia);
        tap(cards, R.id.btn_ok);
        waitUntil("the new card uses", () -> cards.isFinishing());
        // Two taps on the plus button store 2 remaining card uses.
        assertEquals(2, member(id, "13900080072").getInt("shengyu_cishu"));

        tap(manager, R.id.layout_nickname);
        ModifyNicknameActivity nick = follow(manager, ModifyNicknameActivity.class);
        type(nick, R.id.edit_text, "小管");
        shadowOf(nick).clickMenuItem(R.id.action_settings);
        waitUntil("the new nickname", () -> nick.isFinishing());
        assertEquals("小管", member(id, "13900080072").getString("nickname"));
    }

    @Test
    public void kickingIsRefusedForTheChiefAndWhileMoneyRemainsThenRemovesTheMember() throws Exception {
        MainActivity main = logIn("踢人会长", "13900080081");
        String id = club("13900080081", "踢人球会", "0");
        register("被踢人", "13900080082", "secret1");
        String uid = userId("13900080082");
        callOk("13900080082", "qiuhui/shenqing?id=" + id);
        // A starting balance of 20 is what blocks the kick below.
        callOk("13900080081", "qiuhui/shengyu_jine?qiuhui_id=" + id + "&user_id=" + uid + "&shengyu_jine=20");
        QH_SetManagerActivity hub = hub(myClub(main, 1, "踢人球会"));
        tap(hub, R.id.text_manager_huiyuan);
        QH_MemberListActivity members = follow(hub, QH_MemberListActivity.class);
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recycler_view);
        int before = toasts();
        tapRow(list, "踢人会长");
        QH_MemberManagerActivity chief = follow(members, QH_MemberManagerActivity.class);
        waitUntil("the chief", () -> text(chief, R.id.text_user).equals("踢人会长"));
        tap(chief, R.id.btn_tichu);
        // The chief row is refused before any confirmation is asked.
        assertEquals("不能将会长踢出球会。", waitForToast(before));

        tapRow(list, "被踢人");
        QH_MemberManagerActivity manager = follow(members, QH_MemberManagerActivity.class);
        waitUntil("the member", () -> text(manager, R.id.text_huifei).equals("20.0元"));
        tap(manager, R.id.btn_tichu);
        assertEquals("被踢人在本球会尚有未消费的金额，不能踢出。", waitForToast(before + 1));

        // The change is added to the balance: 20 plus -20 leaves 0, shown below as "0.0元".
        callOk("13900080081", "qiuhui/shengyu_jine?qiuhui_id=" + id + "&user_id=" + uid + "&shengyu_jine=-20");
        // A fresh screen from the same intent reloads the member's new balance.
        QH_MemberManagerActivity again = start(QH_MemberManagerActivity.class, manager.getIntent());
        waitUntil("the member", () -> text(again, R.id.text_huifei).equals("0.0元"));
        tap(again, R.id.btn_tichu);
        confirm();
        waitUntil("the kick", () -> again.isFinishing());
        assertNull(member(id, "13900080082"));
    }

    @Test
    public void onlyTheChiefChangesBalancesAndAdminsCannotKickAViceChief() throws Exception {
        register("权限会长", "13900080091", "secret1");
        String id = club("13900080091", "权限球会", "0");
        MainActivity main = logIn("管理员甲", "13900080092");
        register("副会长乙", "13900080093", "secret1");
        callOk("13900080092", "qiuhui/shenqing?id=" + id);
        callOk("13900080093", "qiuhui/shenqing?id=" + id);
        // 92 becomes an admin, status 3, and 93 a vice chief, status 4.
        callOk("13900080091", "qiuhui/status?id=" + id + "&user_id=" + userId("13900080092") + "&status=3");
        callOk("13900080091", "qiuhui/status?id=" + id + "&user_id=" + userId("13900080093") + "&status=4");
        QH_SetManagerActivity hub = hub(myClub(main, 0, "权限球会"));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.text_manager_huiyuan).getVisibility());
        // An admin sees member management but not the finance row.
        assertEquals(View.GONE, hub.findViewById(R.id.text_caiwu_manager).getVisibility());
        tap(hub, R.id.text_manager_huiyuan);
        QH_MemberListActivity members = follow(hub, QH_MemberListActivity.class);
        tapRow((RecyclerView) members.findViewById(R.id.recycler_view), "副会长乙");
        QH_MemberManagerActivity manager = follow(members, QH_MemberManagerActivity.class);
        waitUntil("the member", () -> text(manager, R.id.text_quanxian).equals("副会长"));
        int before = toasts();
        tap(manager, R.id.layout_huifei);
        assertEquals("您不是会长，不能操作", waitForToast(before));
        tap(manager, R.id.btn_tichu);
        confirm();
        // The server refuses the kick after the confirmation, and the vice chief's status stays 4.
        assertEquals("没有权限", waitForToast(before + 1));
        assertEquals(4, member(id, "13900080093").getInt("status"));
    }

    @Test
    public void memberSeesNoManagementRowsAndSetsTheirOwnClubNickname() throws Exception {
        register("昵称会长", "13900080101", "secret1");
        String id = club("13900080101", "昵称球会", "0");
        MainActivity main = logIn("昵称会员", "13900080102");
        callOk("13900080102", "qiuhui/shenqing?id=" + id);
        QH_SetManagerActivity hub = hub(myClub(main, 0, "昵称球会"));
        for (int row : new int[]{R.id.text_manager_huiyuan, R.id.tr_apply_list, R.id.text_manager_huiyuan_info, R.id.text_caiwu_manager})
            assertEquals(View.GONE, hub.findViewById(row).getVisibility());
        // A new member starts with no club nickname and zero participations.
        assertEquals("未设置", text(hub, R.id.text_qun_nickname));
        assertEquals("0次", text(hub, R.id.text_canyu1));
        tap(hub, R.id.tr_qun_nickname);
        QH_SetQun_NicknameActivity nick = follow(hub, QH_SetQun_NicknameActivity.class);
        type(nick, R.id.edit_qun_nickname, "球痴");
        shadowOf(nick).clickMenuItem(R.id.action_settings);
        waitUntil("the new nickname", () -> nick.isFinishing());
        // Returning to the hub shows the new nickname without reopening it.
        returnTo(hub, nick);
        assertEquals("球痴", text(hub, R.id.text_qun_nickname));
        assertEquals("球痴", member(id, "13900080102").getString("nickname"));
        tap(hub, R.id.tr_qun_nickname);
        QH_SetQun_NicknameActivity same = follow(hub, QH_SetQun_NicknameActivity.class);
        type(same, R.id.edit_qun_nickname, "球痴");
        int before = toasts();
        shadowOf(same).clickMenuItem(R.id.action_settings);
        // Saving the same nickname again is refused before any change is stored.
        assertEquals("输入的昵称和原来的一样，请更改", waitForToast(before));
    }

    @Test
    public void memberLeavesTheClubFromTheSettingsHub() throws Exception {
        register("退会会长", "13900080111", "secret1");
        String id = club("13900080111", "退会球会", "0");
        MainActivity main = logIn("退会人", "13900080112");
        callOk("13900080112", "qiuhui/shenqing?id=" + id);
        QiuHuiDetailActivity detail = myClub(main, 0, "退会球会");
        QH_SetManagerActivity hub = hub(detail);
        tap(hub, R.id.btn_exit_union);
        confirm();
        waitUntil("the hub to close", () -> hub.isFinishing());
        // Leaving deletes the member record, and the club detail page then offers "加入" again.
        assertNull(member(id, "13900080112"));
        returnTo(detail, hub);
        waitUntil("the stranger's view", () -> text(detail, R.id.text_apply_set_manager).equals("加入"));
    }

    @Test
    public void leavingIsRefusedToTheChiefAndToAMemberWithBalanceOrCards() throws Exception {
        MainActivity main = logIn("留会会长", "13900080121");
        String id = club("13900080121", "留会球会", "0");
        register("有钱会员", "13900080122", "secret1");
        String uid = userId("13900080122");
        callOk("13900080122", "qiuhui/shenqing?id=" + id);
        callOk("13900080121", "qiuhui/shengyu_jine?qiuhui_id=" + id + "&user_id=" + uid + "&shengyu_jine=5");
        int before = toasts();
        QH_SetManagerActivity hub = hub(myClub(main, 1, "留会球会"));
        tap(hub, R.id.btn_exit_union);
        assertEquals("您是会长，不能退出球会。", waitForToast(before));

        // Clearing the stored user and restarting the process lets a second user log in on the
        // same device.
        CouheApplication.clearUserInfo(RuntimeEnvironment.getApplication());
        restartProcess();
        main = logIn("有钱会员", "13900080122");
        QH_SetManagerActivity mine = hub(myClub(main, 0, "留会球会"));
        // The hub shows the 5 set by the chief as "5.0元".
        waitUntil("the balance", () -> text(mine, R.id.text_shengyu_jine).equals("5.0元"));
        tap(mine, R.id.btn_exit_union);
        assertEquals("您在本球会尚有未消费的金额，不能退出。", waitForToast(before + 1));
        // The balance stays at 5 while a card use is added, and the toast that follows is the card
        // message.
        callOk("13900080121", "qiuhui/shengyu_cishu?qiuhui_id=" + id + "&user_id=" + uid + "&shengyu_cishu=1");
        QH_SetManagerActivity again = start(QH_SetManagerActivity.class, mine.getIntent());
        waitUntil("the card uses", () -> text(again, R.id.text_shengyu_daqiu).equals("1次"));
        tap(again, R.id.btn_exit_union);
        assertEquals("您在本球会尚有未使用的次卡，不能退出。", waitForToast(before + 2));
        // None of the refused attempts changed the membership, so the status stays 2.
        assertEquals(2, member(id, "13900080122").getInt("status"));
    }
}
