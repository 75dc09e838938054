/*
 * Runs the club challenge screens end to end under Robolectric against a local server whose stored
 * state the assertions read back through server.state(). Each test uses its own phone numbers, so
 * its users, club, event and challenges stay apart from other tests. Setup made as other members
 * goes through direct calls, then one user logs in and walks the screens while the test checks
 * list rows, toasts and stored challenge fields. clubWith must run before event, and both before
 * challenge, because each reads the fields the one before it wrote.
 */
package com.ralveria.android;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.member.challenge.*;
import com.ralveria.android.activity.qiuhui.member.liebiao.QH_MemberListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Club challenges: browse, start, vote and comment, approve or cancel, confirm the winner. */
public class ChallengesTest extends ClubTestCase {
    /**
     * Only the latest club is held: clubWith sets title, club and venue, event sets event, and
     * challenge and challenges read them, so each test must call clubWith before the others.
     */
    private String title, venue, club, event;

    @Test
    public void startASinglesChallengeFromTheClubsChallengeScreen() throws Exception {
        // The defender registers first but holds the second phone number; the club list built next
        // lists the chief, then this member.
        register("球友乙", "13900110012", "secret1");
        register("球友甲", "13900110011", "secret1");
        clubWith("13900110011", "13900110012");
        event("13900110011");
        // Page 1 is the created-clubs page, because the logged-in user is the club's chief.
        QH_ChallengeActivity ch = challenges(logIn("球友甲", "13900110011"), 1);
        shadowOf(ch).clickMenuItem(R.id.action_start);
        QH_ChallengeStartSelectDateActivity date = follow(ch, QH_ChallengeStartSelectDateActivity.class);
        RecyclerView days = (RecyclerView) date.findViewById(R.id.recycler_view);
        // The date list must show the one event made above before moving on, or the next screen
        // would open with nothing chosen.
        waitUntil("the club's event", () -> days.getAdapter().getItemCount() == 1);
        shadowOf(date).clickMenuItem(R.id.action_settings);
        QH_ChallengeStartActivity type = follow(date, QH_ChallengeStartActivity.class);
        // This choice is what the stored challenge later shows as type "单打".
        tap(type, R.id.text_danda);
        shadowOf(type).clickMenuItem(R.id.action_settings);
        QH_ChallengeStartSelectUserActivity users = follow(type, QH_ChallengeStartSelectUserActivity.class);
        tap(users, R.id.drawee_user_shoufang_1);
        QH_MemberListActivity members = follow(users, QH_MemberListActivity.class);
        // Row 3 of the member list turns out to be 球友乙, as the stored shoufang_1 fields checked
        // below prove.
        tapRow((RecyclerView) members.findViewById(R.id.recycler_view), 3);
        returnTo(users, members);
        shadowOf(users).clickMenuItem(R.id.action_settings);
        // The select-user screen finishes only after the create call, so waiting here ensures the
        // challenge is stored before the asserts read it.
        waitUntil("the challenge", users::isFinishing);
        returnTo(type, users);
        returnTo(date, type);
        // The date screen finishing shows the whole start flow closes back to the challenge
        // screen.
        assertTrue(date.isFinishing());

        // Only one challenge exists for this club, so the club id is enough to find it.
        JSONObject t = only("qiuhui_id", club);
        assertEquals("单打", t.getString("type"));
        assertEquals(userId("13900110011"), t.getString("tiaozhan_1"));
        assertEquals(userId("13900110012"), t.getString("shoufang_1"));
        assertEquals("球友乙", t.getString("shoufang_1_name"));
        assertEquals(event, t.getString("huodong_id"));
        // A new challenge is stored with status 0; the other tests show 1 after approval, -1 after
        // cancelling and 3 after confirming.
        assertEquals(0, t.getInt("status"));
        assertFalse(t.getString("feed_id").isEmpty());
    }

    @Test
    public void browseCurrentMineAndPastChallengesAndOpenOne() throws Exception {
        // substring(9) keeps the last two digits, so "13900110021" registers as "浏览21".
        for (String m : new String[]{"13900110021", "13900110022", "13900110023"}) register("浏览" + m.substring(9), m, "secret1");
        clubWith("13900110021", "13900110022", "13900110023");
        event("13900110021");
        // This challenge leaves out the logged-in user, and the vote right after it puts one
        // supporter on its left side.
        String current23 = challenge("13900110022", "13900110023");
        callOk("13900110022", "tiaozhan/zhichi?zhichi=1&id=" + current23);
        String mine = challenge("13900110022", "13900110021");
        callAs("13900110021", "tiaozhan/pizhun?id=" + mine);
        // Approving, then confirming with sheng=2, moves this challenge out of the current tab and
        // into the past tab.
        callAs("13900110021", "tiaozhan/queren?sheng=2&id=" + mine);
        QH_ChallengeActivity ch = challenges(logIn("浏览21", "13900110021"), 1);
        RecyclerView current = tab(ch, 0);
        // Only current23 remains current, because the other challenge was confirmed above.
        waitUntil("current", () -> current.getAdapter().getItemCount() == 1);
        assertEquals("浏览23", rowText(current, 0, R.id.text_user_right_1));
        assertEquals("1", rowText(current, 0, R.id.text_pkbar_left_num));
        assertEquals("支持", rowText(current, 0, R.id.text_pkbar_left_option));
        // The right-hand option is stored as option 2, so the expected vote key is "id/userId/2".
        current.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_pkbar_right_option).performClick();
        waitUntil("the row's vote", () -> "已投".equals(rowText(current, 0, R.id.text_pkbar_right_option)));
        assertTrue(server.state().votes.contains(current23 + "/" + userId("13900110021") + "/2"));
        RecyclerView my = tab(ch, 1), past = tab(ch, 2);
        waitUntil("mine and past", () -> my.getAdapter().getItemCount() == 1 && past.getAdapter().getItemCount() == 1);
        // With sheng=2 the right-hand side, the defender, is marked "胜" in the past list, and the
        // detail view shows "负" on the left.
        assertEquals("胜", rowText(past, 0, R.id.text_pkbar_right_option));
        tapRow(past, 0);
        QH_ChallengeDetailActivity detail = follow(ch, QH_ChallengeDetailActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        waitUntil("the challenge", () -> "浏览21".equals(rowText(list, 0, R.id.text_user_right_1)));
        assertEquals("浏览22", rowText(list, 0, R.id.text_user));
        assertEquals("负", rowText(list, 0, R.id.text_pkbar_left_option));
    }

    /**
     * The taller screen gets both rows laid out, because findViewByPosition returns null for rows
     * not on screen.
     */
    @Test
    @Config(qualifiers = "+h1200dp")
    public void aListedChallengeThatEndsTakesNoMoreVotes() throws Exception {
        for (String m : new String[]{"13900110081", "13900110082", "13900110083"}) register("结束" + m.substring(9), m, "secret1");
        clubWith("13900110081", "13900110082", "13900110083");
        event("13900110081");
        String ends = challenge("13900110082", "13900110081");
        // A second challenge against the same user gives the list another row that stays open
        // after the first one ends.
        challenge("13900110083", "13900110081");
        RecyclerView my = tab(challenges(logIn("结束81", "13900110081"), 1), 1);
        waitUntil("mine", () -> my.getAdapter().getItemCount() == 2);
        callAs("13900110081", "tiaozhan/pizhun?id=" + ends);
        // The challenge ends only after the list has loaded, so the rows on screen still show it
        // as open.
        callAs("13900110081", "tiaozhan/queren?sheng=1&id=" + ends);
        // Row 1 is the challenge that stays open; after this vote the test waits for row 0 to show
        // the ended result.
        my.getLayoutManager().findViewByPosition(1).findViewById(R.id.text_pkbar_left_option).performClick();
        // sheng=1 gives the left side, the challenger, the "胜" mark.
        waitUntil("the ended row", () -> "胜".equals(rowText(my, 0, R.id.text_pkbar_left_option)));
        int before = toasts();
        my.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_pkbar_left_option).performClick();
        // settle lets any reply to the tap finish, so the equal toast count shows the ended row
        // made no call and no message.
        settle();
        assertEquals(before, toasts());
    }

    @Test
    public void voteAndCommentOnAFriendsChallengeFromTheHomeFeed() throws Exception {
        register("看客", "13900110031", "secret1");
        register("发起人", "13900110032", "secret1");
        // Befriending the starter puts the starter's challenge into the viewer's home feed.
        befriend("13900110032", "13900110031");
        clubWith("13900110031", "13900110032");
        event("13900110031");
        String t = challenge("13900110032", "13900110031");
        MainActivity main = logIn("看客", "13900110031");
        // The first fragment of the main screen holds the home tabs, and the "动态" tab's list is
        // recycler_view2.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        home.findViewById(R.id.tab_view).findViewWithTag("动态").performClick();
        tapRow((RecyclerView) home.findViewById(R.id.recycler_view2), 0);
        QH_ChallengeDetailActivity detail = follow(main, QH_ChallengeDetailActivity.class);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recycler_view);
        waitUntil("the challenge", () -> "发起人".equals(rowText(list, 0, R.id.text_user)));
        assertEquals("看客", rowText(list, 0, R.id.text_user_right_1));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_pkbar_left_option).performClick();
        waitUntil("the vote", () -> "已投".equals(rowText(list, 0, R.id.text_pkbar_left_option)));
        assertEquals("1", rowText(list, 0, R.id.text_pkbar_left_num));
        // The left-hand option is stored as option 1.
        assertTrue(server.state().votes.contains(t + "/" + userId("13900110031") + "/1"));
        int before = toasts();
        // A second vote on the same challenge must produce no toast, and the count staying equal
        // checks that.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_pkbar_right_option).performClick();
        settle();
        assertEquals(before, toasts());

        type(detail, R.id.msg_edit, "加油");
        tap(detail, R.id.send_msg);
        // The comment becomes row 1, under the challenge row, and the input is cleared afterwards.
        waitUntil("the comment", () -> "加油".equals(rowText(list, 1, R.id.text_leave_msg)));
        assertEquals("看客", rowText(list, 1, R.id.text_user));
        assertEquals("", text(detail, R.id.msg_edit));
    }

    @Test
    public void aManagerApprovesOnePendingChallengeAndCancelsAnother() throws Exception {
        for (String m : new String[]{"13900110041", "13900110042", "13900110043"}) register("批准" + m.substring(9), m, "secret1");
        clubWith("13900110041", "13900110042", "13900110043");
        event("13900110041");
        // Both pending challenges are started by 42, so each row's organizer line reads "组织者 ：
        // 批准42".
        String approved = challenge("13900110042", "13900110043"), cancelled = challenge("13900110042", "13900110041");
        QH_ChallengeDaipizhunActivity pending = manage(logIn("批准41", "13900110041"), R.id.text_daipizhun, QH_ChallengeDaipizhunActivity.class);
        RecyclerView list = (RecyclerView) pending.findViewById(R.id.recycler_view);
        waitUntil("two pending", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("组织者 ： 批准42", rowText(list, 0, R.id.text_race_organizer));
        // Row 0 is the first created, as the stored status 1 for approved confirms.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_challenge_pizhun).performClick();
        waitUntil("one pending", () -> list.getAdapter().getItemCount() == 1);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_challenge_cancel).performClick();
        // Cancelling asks for confirmation first; approving does not.
        confirm();
        waitUntil("none pending", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(1, only("id", approved).getInt("status"));
        assertEquals(-1, only("id", cancelled).getInt("status"));
    }

    @Test
    public void aManagerConfirmsTheDefenderAsWinner() throws Exception {
        for (String m : new String[]{"13900110051", "13900110052"}) register("确认" + m.substring(9), m, "secret1");
        clubWith("13900110051", "13900110052");
        event("13900110051");
        String t = challenge("13900110052", "13900110051");
        callAs("13900110051", "tiaozhan/pizhun?id=" + t);
        QH_ChallengeDaiquerenActivity waiting = manage(logIn("确认51", "13900110051"), R.id.text_daiqueren, QH_ChallengeDaiquerenActivity.class);
        RecyclerView list = (RecyclerView) waiting.findViewById(R.id.recycler_view);
        waitUntil("one to confirm", () -> list.getAdapter().getItemCount() == 1);
        // Choosing the right-hand winner stores sheng 2 with status 3.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_sheng_right).performClick();
        confirm();
        waitUntil("none to confirm", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(3, only("id", t).getInt("status"));
        assertEquals(2, only("id", t).getInt("sheng"));
    }

    @Test
    public void startingChecksTheEventThePlayersAndTheManagersRole() throws Exception {
        register("会长", "13900110061", "secret1");
        register("会员", "13900110062", "secret1");
        clubWith("13900110061", "13900110062");
        // The member is not the chief, so the club is on the joined page, 0.
        QH_ChallengeActivity ch = challenges(logIn("会员", "13900110062"), 0);
        int before = toasts();
        shadowOf(ch).clickMenuItem(R.id.action_manager);
        assertEquals("你没有管理权限", waitForToast(before));
        // The refusal must start no screen at all.
        assertNull(shadowOf(ch).getNextStartedActivity());
        shadowOf(ch).clickMenuItem(R.id.action_start);
        QH_ChallengeStartSelectDateActivity date = follow(ch, QH_ChallengeStartSelectDateActivity.class);
        shadowOf(date).clickMenuItem(R.id.action_settings);
        // No event exists yet, so the date list is empty and moving on only shows a toast; each
        // later toast is one more past the saved count.
        assertEquals("无法获取日期数据", waitForToast(before + 1));

        event("13900110061");
        // The same challenge screen is reused after the event is added, so the new date screen
        // loads the event.
        shadowOf(ch).clickMenuItem(R.id.action_start);
        QH_ChallengeStartSelectDateActivity date2 = follow(ch, QH_ChallengeStartSelectDateActivity.class);
        waitUntil("the event", () -> ((RecyclerView) date2.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        shadowOf(date2).clickMenuItem(R.id.action_settings);
        QH_ChallengeStartActivity type = follow(date2, QH_ChallengeStartActivity.class);
        tap(type, R.id.text_nanshuang);
        shadowOf(type).clickMenuItem(R.id.action_settings);
        QH_ChallengeStartSelectUserActivity users = follow(type, QH_ChallengeStartSelectUserActivity.class);
        shadowOf(users).clickMenuItem(R.id.action_settings);
        // Moving on with no challenger chosen is refused with a toast and the screen stays open.
        assertEquals("请选择挑战方人员", waitForToast(before + 2));
        tap(users, R.id.drawee_user_tiaozhan_2);
        QH_MemberListActivity members = follow(users, QH_MemberListActivity.class);
        tapRow((RecyclerView) members.findViewById(R.id.recycler_view), 3);
        // Row 3 is, by the toast, a player already on the form, and the member list stays open
        // instead of returning.
        assertEquals("不能重复选择", waitForToast(before + 3));
        assertFalse(members.isFinishing());
    }

    @Test
    public void approvingAChallengeCancelledMeanwhileShowsTheServersReason() throws Exception {
        register("管理者", "13900110071", "secret1");
        register("挑战者", "13900110072", "secret1");
        clubWith("13900110071", "13900110072");
        event("13900110071");
        String t = challenge("13900110072", "13900110071");
        QH_ChallengeDaipizhunActivity pending = manage(logIn("管理者", "13900110071"), R.id.text_daipizhun, QH_ChallengeDaipizhunActivity.class);
        RecyclerView list = (RecyclerView) pending.findViewById(R.id.recycler_view);
        waitUntil("one pending", () -> list.getAdapter().getItemCount() == 1);
        // The challenge is cancelled directly while the pending list still shows it.
        callAs("13900110071", "tiaozhan/quxiao?id=" + t);
        int before = toasts();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_challenge_pizhun).performClick();
        // The toast carries the server's reason, and the stored status stays -1 from the cancel.
        assertEquals("该挑战已处理", waitForToast(before));
        assertEquals(-1, only("id", t).getInt("status"));
    }

    // ---- the club, its event and challenges, made from the members' other phones ----

    private void clubWith(String chief, String... members) throws Exception {
        // The title includes the chief's phone, so myClub can find this test's club by name among
        // others.
        title = "挑战球会" + chief;
        club = club(chief, title, "0");
        // The club's own lbs_ids value serves as the venue for the event.
        venue = row(server.state().clubs, club).getString("lbs_ids");
        // Every listed phone applies to join; the chief is not passed in members.
        for (String m : members) callOk(m, "qiuhui/shenqing?id=" + club);
    }

    /** An event of the club that is under way: from an hour from now for two hours. */
    private void event(String chief) throws Exception {
        // At 10:00 the event is sent as start 11:00 and end 13:00, since 3600000 ms is one hour,
        // in the yyyyMMddHHmm form.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm");
        long now = System.currentTimeMillis();
        event = created(chief, "huodong/create?qiuhui_id=" + club + "&title=" + encode("周赛") + "&qiuguan_id=" + venue
                + "&limit_1=4&start_time=" + f.format(new Date(now + 3600000)) + "&end_time=" + f.format(new Date(now + 3 * 3600000)));
    }

    /** A singles challenge that the first phone's user starts against the second's. */
    private String challenge(String from, String against) throws Exception {
        // System.nanoTime makes each feed_id distinct, so every challenge gets its own feed entry.
        return created(from, "tiaozhan/create?type=" + encode("单打") + "&feed_id=feed" + System.nanoTime() + "&qiuhui_id=" + club
                + "&huodong_id=" + event + "&tiaozhan_1=" + userId(from) + "&shoufang_1=" + userId(against));
    }

    /** The stored challenge whose field has the value. */
    private JSONObject only(String field, String value) throws Exception {
        return find(server.state().challenges, field, value);
    }

    // ---- the screens ----

    /** Me → My clubs → the club on the page (0 joined, 1 created) → its challenges. */
    private QH_ChallengeActivity challenges(MainActivity main, int page) {
        // Tapping the challenge row of the club's detail page opens the challenge screen.
        QiuHuiDetailActivity detail = myClub(main, page, title);
        tap(detail, R.id.tr_qiu_hui_challenge);
        return follow(detail, QH_ChallengeActivity.class);
    }

    /** The challenge screen's 管理 menu, then one of the two lists. */
    private <T extends android.app.Activity> T manage(MainActivity main, int item, Class<T> cls) {
        // Page 1 is fixed, so only a user who created the club can reach the manage screen this
        // way.
        QH_ChallengeActivity ch = challenges(main, 1);
        shadowOf(ch).clickMenuItem(R.id.action_manager);
        QH_ChallengeManageActivity manage = follow(ch, QH_ChallengeManageActivity.class);
        tap(manage, item);
        return follow(manage, cls);
    }

    /**
     * Picks a challenge tab by its "mode" argument rather than by fragment order, and throws if no
     * fragment has that mode.
     */
    private static RecyclerView tab(QH_ChallengeActivity ch, int mode) {
        ((ViewPager) ch.findViewById(R.id.view_pager)).setCurrentItem(mode);
        // Idling lets the pager attach the chosen page's fragment before the fragments are
        // searched.
        idle();
        for (Fragment f : ch.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("mode") == mode) return (RecyclerView) f.getView();
        throw new AssertionError("no tab " + mode);
    }

    private static String rowText(RecyclerView list, int position, int id) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // A row not laid out gives null rather than throwing, so waitUntil conditions such as
        // "胜".equals(...) stay false and keep waiting.
        return row == null ? null : text(row, id);
    }
}
