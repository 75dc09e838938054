/*
 * Drives the Me and Message tabs end to end: each test sets up users, friendships, clubs or
 * invites with direct server calls, logs in through the screens, walks from activity to activity
 * with tap and follow, and then checks both the views and server.state(). The helpers at the
 * bottom build on each other. tab taps a bottom tab and returns that tab fragment's view by its
 * position in the fragment manager. myFriends and myProfile go through the Me tab, and profileOf
 * waits until the opened profile shows the expected nickname. Each test uses its own mobile
 * numbers, so users never overlap between tests.
 */
package com.ralveria.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.UserSearchActivity;
import com.ralveria.android.activity.me.AddFriendActivity;
import com.ralveria.android.activity.me.MyFriendActivity;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.me.PersonalEditActivity;
import com.ralveria.android.activity.me.SearchUserActivity;
import com.ralveria.android.activity.me.SetLocationActivity;
import com.ralveria.android.activity.me.SetNameActivity;
import com.ralveria.android.activity.me.SetSexActivity;
import com.ralveria.android.activity.me.SetSignActivity;
import com.ralveria.android.activity.me.SkillRuleActivity;
import com.ralveria.android.activity.message.MessageAgreementActivity;
import com.ralveria.android.activity.message.MessageCommentActivity;
import com.ralveria.android.activity.message.MessagePersonListActivity;
import com.ralveria.android.activity.message.MessageRequestActivity;
import com.ralveria.android.activity.message.SystemMessageActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.activity.user.SplashActivity;
import com.ralveria.android.fragment.CustomConverstationListFragment;
import com.ralveria.android.http.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import antistatic.spinnerwheel.AbstractWheel;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, friends and messages: the Me and Message tabs against the backend stand-in. */
public class ProfileFriendsMessagesTest extends AppTestCase {

    @Test
    public void meTabShowsMyFriendClubAndEventCounts() throws Exception {
        register("计数友", "13900050002", "secret1");
        register("计数人", "13900050001", "secret1");
        befriend("13900050002", "13900050001");
        // Creates one club for the logged-in user and no event, which is why the expected counts
        // are club 1 and event 0.
        callOk("13900050001", "qiuhui/create?price=AA&title=" + encode("计数球会") + "&lbs_ids=1");
        MainActivity main = logIn("计数人", "13900050001");
        View me = tab(main, R.id.tab_me, 3);
        // The counts load after the tab opens, so the test waits on the friend count and then
        // reads the other rows directly.
        waitUntil("the counts", () -> count(me, R.id.in_me_friend).equals("1"));
        assertEquals("1", count(me, R.id.in_me_club));
        assertEquals("0", count(me, R.id.in_me_activity));
        assertEquals("计数人", text(me, R.id.tv_personal_name));
    }

    @Test
    public void friendsProfileFromMyFriendsDeletesTheFriend() throws Exception {
        register("删友乙", "13900050012", "secret1");
        register("删友甲", "13900050011", "secret1");
        befriend("13900050012", "13900050011");
        MainActivity main = logIn("删友甲", "13900050011");
        MyFriendActivity friends = myFriends(main);
        clickItem((ListView) friends.findViewById(R.id.rv_friendlist), "删友乙");
        MyInformationActivity profile = profileOf(friends, "删友乙");
        // A profile reached from the friend list belongs to an existing friend, so the add button
        // offers to delete instead.
        assertEquals("删除好友", text(profile, R.id.tv_add_friend));
        tap(profile, R.id.tv_send_private_message);
        // The private-message button passes the friend's server user id to RongIM.
        assertEquals(userId("13900050012"), RongIM.lastPrivateChatTarget);
        tap(profile, R.id.tv_add_friend);
        // Deleting a friend goes through a confirm dialog, and nothing is removed until its
        // confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        waitUntil("the delete", () -> text(profile, R.id.tv_add_friend).equals("加为好友"));
        // The friendship is removed from both users' sets on the server, not only from the
        // caller's.
        assertFalse(friendsOf("13900050011").contains(userId("13900050012")));
        assertFalse(friendsOf("13900050012").contains(userId("13900050011")));
    }

    @Test
    public void sharingMyProfileListsThePlatforms() {
        MainActivity main = logIn("分享人", "13900050021");
        MyInformationActivity profile = myProfile(main, "分享人");
        shadowOf(profile).clickMenuItem(R.id.action_personal_share);
        // The share menu item opens a popup window rather than an activity, so it is read from the
        // application's latest popup.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        rowShowing((RecyclerView) share.getContentView().findViewById(R.id.share_list), "微信");
    }

    @Test
    public void editingMyProfileSavesEveryFieldAndTheNewAvatar() throws Exception {
        MainActivity main = logIn("旧名字", "13900050031");
        MyInformationActivity profile = myProfile(main, "旧名字");
        shadowOf(profile).clickMenuItem(R.id.action_personal_edit);
        PersonalEditActivity edit = follow(profile, PersonalEditActivity.class);

        tap(edit, R.id.text_name);
        SetNameActivity name = follow(edit, SetNameActivity.class);
        assertEquals("旧名字", text(name, R.id.et_user_name));
        tap(name, R.id.iv_clear_name);
        // Toasts are counted first so that waitForToast only picks a toast shown after this point.
        int before = toasts();
        // Saving an empty name shows a toast and keeps the screen open, as the next two asserts
        // check.
        shadowOf(name).clickMenuItem(R.id.action_settings);
        assertEquals("请输入名字", waitForToast(before));
        assertFalse(name.isFinishing());
        type(name, R.id.et_user_name, "新名字");
        shadowOf(name).clickMenuItem(R.id.action_settings);
        // returnTo delivers the name screen's result back to the edit screen before the next field
        // is opened.
        returnTo(edit, name);

        tap(edit, R.id.text_gender);
        SetSexActivity sex = follow(edit, SetSexActivity.class);
        tap(sex, R.id.tv_sex_female);
        returnTo(edit, sex);

        tap(edit, R.id.text_addr);
        SetLocationActivity provinces = follow(edit, SetLocationActivity.class);
        clickItem((ListView) provinces.findViewById(R.id.lv_location_set), "浙江省");
        // Choosing a province opens a second SetLocationActivity that lists its cities.
        SetLocationActivity cities = follow(provinces, SetLocationActivity.class);
        clickItem((ListView) cities.findViewById(R.id.lv_location_set), "杭州市");
        returnTo(provinces, cities);
        // Both levels are the same screen, which the host's result matching cannot tell apart.
        assertTrue(provinces.isFinishing());
        // Hands the province screen's result to the edit screen by hand, under the location
        // request code.
        shadowOf(edit).callOnActivityResult(PersonalEditActivity.EDIT_FLAG_LOCATION, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());

        tap(edit, R.id.text_sign);
        SetSignActivity sign = follow(edit, SetSignActivity.class);
        type(sign, R.id.et_sign, "天天打球");
        shadowOf(sign).clickMenuItem(R.id.action_settings);
        returnTo(edit, sign);

        tap(edit, R.id.text_birth);
        // The birthday dialog's three wheels are set by item position, and together they yield the
        // stored birth of 19900228 asserted below.
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((AbstractWheel) birthday.findViewById(R.id.wheel_view_year)).setCurrentItem(90);
        ((AbstractWheel) birthday.findViewById(R.id.wheel_view_date)).setCurrentItem(30);
        ((AbstractWheel) birthday.findViewById(R.id.wheel_view_month)).setCurrentItem(1);
        birthday.findViewById(R.id.tv_setbirthday_confirm).performClick();
        tap(edit, R.id.text_qiu_age);
        Dialog playAge = ShadowDialog.getLatestDialog();
        ((AbstractWheel) playAge.findViewById(R.id.wv_setplaytime)).setCurrentItem(5);
        playAge.findViewById(R.id.tv_setplaytime_confirm).performClick();
        tap(edit, R.id.text_skill);
        // Picking item 3 of the skill dialog is stored as qiuji "4" in the asserts below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        AdapterView<?> hobbies = (AdapterView<?>) edit.findViewById(R.id.nsgv_persona_edit_hobby);
        // Selects the third hobby cell, and the saved hobby list below then holds exactly that one
        // hobby.
        hobbies.performItemClick(hobbies.getChildAt(2), 2, 2);
        String hobby = edit.getResources().getString(2131165742 + 2);

        tap(edit, R.id.rl_personal_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_personaledit_camara).performClick();
        // The camera button starts an activity, and its intent is taken so a result can be sent
        // back against it.
        Intent camera = shadowOf(edit).getNextStartedActivity();
        SimpleDraweeView head = (SimpleDraweeView) edit.findViewById(R.id.sdv_personal_edit_head);
        // Returns a 40 by 40 bitmap under the "data" extra, as a camera thumbnail result.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // The head view's controller only points under picUrlHead once the upload has finished.
        waitUntil("the uploaded avatar", () -> String.valueOf(head.getController()).contains(HttpUtil.picUrlHead));

        shadowOf(edit).clickMenuItem(R.id.action_settings);
        // The edit screen finishes only after the save completes, so finishing marks the end of
        // the save.
        waitUntil("the save", edit::isFinishing);
        JSONObject me = user("13900050031");
        assertEquals("新名字", me.getString("nickname"));
        assertEquals("女", me.getString("gender"));
        assertEquals("浙江省", me.getString("region"));
        assertEquals("杭州市", me.getString("city"));
        // The city id comes from the city picked in the second location level.
        assertEquals("330100", me.getString("city_id"));
        assertEquals("天天打球", me.getString("signature"));
        assertEquals("19900228", me.getString("birth"));
        assertEquals("5", me.getString("qiuling"));
        assertEquals("4", me.getString("qiuji"));
        // Hobbies are saved as a list with a trailing comma, so one hobby is stored as its name
        // followed by ",".
        assertEquals(hobby + ",", me.getString("shejiao_pianhao"));
        String avatar = me.getString("avatar");
        assertTrue(avatar, avatar.startsWith(HttpUtil.picUrlHead));
        // The avatar URL minus the picUrlHead prefix must be a key among the files the server has
        // received.
        assertTrue(server.state().files.containsKey(avatar.substring(HttpUtil.picUrlHead.length())));
        assertTrue(head.getController().toString().contains(avatar));
        // The saved nickname also reaches the locally held user info, not only the server.
        assertEquals("新名字", CouheApplication.getUserInfo().getNickname());

        // A second edit changes only the signature, which shows that a later save keeps the fields
        // it did not touch.
        returnTo(profile, edit);
        settle();
        shadowOf(profile).clickMenuItem(R.id.action_personal_edit);
        PersonalEditActivity again = follow(profile, PersonalEditActivity.class);
        tap(again, R.id.text_sign);
        SetSignActivity sign2 = follow(again, SetSignActivity.class);
        type(sign2, R.id.et_sign, "周末打球");
        shadowOf(sign2).clickMenuItem(R.id.action_settings);
        returnTo(again, sign2);
        shadowOf(again).clickMenuItem(R.id.action_settings);
        waitUntil("the second save", again::isFinishing);
        assertEquals("周末打球", user("13900050031").getString("signature"));
        // Birth still reads 19900228 after the second save, even though that save never touched
        // the birthday dialog.
        assertEquals("19900228", user("13900050031").getString("birth"));
    }

    @Test
    public void skillRulesOpenFromTheProfileAndFromTheEditScreen() {
        MainActivity main = logIn("规则人", "13900050041");
        MyInformationActivity profile = myProfile(main, "规则人");
        // The rule link is the extra text view inside the profile's skill row.
        TextView rule = (TextView) profile.findViewById(R.id.in_personal_skill).findViewById(R.id.tv_personal_info_other);
        assertEquals("规则说明", rule.getText().toString());
        rule.performClick();
        SkillRuleActivity rules = follow(profile, SkillRuleActivity.class);
        assertEquals("技能等级规则", ((Toolbar) rules.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(profile).clickMenuItem(R.id.action_personal_edit);
        PersonalEditActivity edit = follow(profile, PersonalEditActivity.class);
        // The edit screen opens the same rules screen through its own link.
        tap(edit, R.id.tv_edit_rule);
        follow(edit, SkillRuleActivity.class);
    }

    @Test
    public void myFriendsAreListedUnderTheirLettersAndSearchOpensAProfile() throws Exception {
        register("赵六零五", "13900050052", "secret1");
        register("李四零五", "13900050053", "secret1");
        register("列友人", "13900050051", "secret1");
        befriend("13900050052", "13900050051");
        befriend("13900050053", "13900050051");
        MainActivity main = logIn("列友人", "13900050051");
        MyFriendActivity friends = myFriends(main);
        ListView list = (ListView) friends.findViewById(R.id.rv_friendlist);
        // The adapter is null until the friend list loads, so both conditions are checked.
        waitUntil("two friends", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
        // Rows are ordered by the letter shown in each row's catalog header, so the L friend comes
        // before the Z friend.
        assertEquals("李四零五", text(first, R.id.tv_friend_element_name));
        assertEquals("L", text(first, R.id.catalog));
        assertEquals("赵六零五", text(second, R.id.tv_friend_element_name));
        assertEquals("Z", text(second, R.id.catalog));

        // Searching from the friend list opens UserSearchActivity, whose result row leads to that
        // user's profile.
        search(friends.findViewById(R.id.msv_personlist_find), "赵六零五");
        UserSearchActivity found = follow(friends, UserSearchActivity.class);
        rowShowing((RecyclerView) found.findViewById(R.id.recycler_view), "赵六零五").performClick();
        profileOf(found, "赵六零五");
    }

    @Test
    public void addingAFriendBySearchSendsTheInviteFromTheProfileOnce() throws Exception {
        register("被加人零七", "13900050072", "secret1");
        MainActivity main = logIn("加人者", "13900050071");
        MyFriendActivity friends = myFriends(main);
        // On the friend list the settings menu item opens the add-friend screen.
        shadowOf(friends).clickMenuItem(R.id.action_settings);
        AddFriendActivity add = follow(friends, AddFriendActivity.class);
        search(add.findViewById(R.id.search_view), "被加人零七");
        SearchUserActivity found = follow(add, SearchUserActivity.class);
        RecyclerView rows = (RecyclerView) found.findViewById(R.id.recycler_view);
        tapRow(rows, "被加人零七");
        MyInformationActivity profile = profileOf(found, "被加人零七");
        assertEquals("加为好友", text(profile, R.id.tv_add_friend));
        int before = toasts();
        tap(profile, R.id.tv_add_friend);
        assertEquals("好友请求已发送", waitForToast(before));
        String from = userId("13900050071"), to = userId("13900050072");
        List<?> sent = server.state().requests;
        // Exactly one request from this user to the target must be in the server's list, matched
        // on the from and to fields of its JSON text.
        assertEquals(1, sent.stream().filter(q -> String.valueOf(q).contains("\"from\":\"" + from + "\",\"to\":\"" + to + "\"")).count());
        tap(profile, R.id.tv_add_friend);
        // A second tap gives a different toast, counted from before plus one because the first
        // toast has already been shown.
        assertEquals("已发送过好友请求", waitForToast(before + 1));
    }

    @Test
    public void incomingFriendAndClubJoinRequestsAreAgreedTo() throws Exception {
        register("求友者", "13900050082", "secret1");
        register("求会者", "13900050083", "secret1");
        register("处理人", "13900050081", "secret1");
        // The friend invite is sent straight to the server by the other user, so it shows up as an
        // incoming request.
        callOk("13900050082", "friend/invite?user_id=" + userId("13900050081"));
        // created returns the id of the new club, which the join application and the member key
        // below both use.
        String club = created("13900050081", "qiuhui/create?price=AA&quanxian=1&lbs_ids=1&title=" + encode("零八审核会"));
        callOk("13900050083", "qiuhui/shenqing?id=" + club);
        MainActivity main = logIn("处理人", "13900050081");
        tab(main, R.id.tab_message, 2);
        tap(main, R.id.request_message);
        MessageRequestActivity requests = follow(main, MessageRequestActivity.class);
        RecyclerView rows = (RecyclerView) requests.findViewById(R.id.rv_messagerequest_list);
        assertEquals("加好友申请", text(rowShowing(rows, "求友者请求加你为好友"), R.id.tv_messagerequest_type));
        settle();    // a page reply that came after the reload of an agree would clear the list
        rowShowing(rows, "求友者请求加你为好友").findViewById(R.id.btn_messagerequest_agree).performClick();
        // Waits for both the server's friend set and the row's button to read "已同意", because these
        // change at different times.
        waitUntil("the new friend", () -> friendsOf("13900050081").contains(userId("13900050082"))
                && text(rowShowing(rows, "求友者"), R.id.btn_messagerequest_agree).equals("已同意"));
        settle();
        int before = toasts();
        rowShowing(rows, "求友者").findViewById(R.id.btn_messagerequest_agree).performClick();
        settle();
        // Tapping an already agreed request shows no toast, so the toast count stays the same.
        assertEquals(before, toasts());
        assertEquals("球会成员申请", text(rowShowing(rows, "求会者申请加入零八审核会"), R.id.tv_messagerequest_type));
        rowShowing(rows, "求会者申请加入零八审核会").findViewById(R.id.btn_messagerequest_agree).performClick();
        Map<String, ?> members = server.state().members;
        String member = club + "/" + userId("13900050083");
        waitUntil("the new member", () -> members.containsKey(member));
        // An approved member record on the server holds status 2.
        assertEquals(2, new JSONObject(String.valueOf(members.get(member))).getInt("status"));
        waitUntil("the club request agreed", () -> text(rowShowing(rows, "求会者"), R.id.btn_messagerequest_agree).equals("已同意"));
    }

    @Test
    public void messageTabShowsItsHeaderRowsAndABadgeForNewRequests() throws Exception {
        register("徽标甲", "13900050092", "secret1");
        register("徽标乙", "13900050093", "secret1");
        register("徽标丙", "13900050094", "secret1");
        register("徽标人", "13900050091", "secret1");
        callOk("13900050092", "friend/invite?user_id=" + userId("13900050091"));
        callOk("13900050093", "friend/invite?user_id=" + userId("13900050091"));
        MainActivity main = logIn("徽标人", "13900050091");
        View messages = tab(main, R.id.tab_message, 2);
        // The message tab fragment hosts the conversation list as a child fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().get(2).getChildFragmentManager()
                .findFragmentById(R.id.conversationlist) instanceof CustomConverstationListFragment);
        assertEquals("系统消息", text(messages.findViewById(R.id.system_message), R.id.tv_message));
        assertEquals("请求", text(messages.findViewById(R.id.request_message), R.id.tv_message));
        assertEquals("评论", text(messages.findViewById(R.id.comment_message), R.id.tv_message));
        TextView badge = (TextView) messages.findViewById(R.id.tv_unread);
        waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
        // Two pending invites give a badge of 2.
        assertEquals("2", badge.getText().toString());
        tap(main, R.id.request_message);
        follow(main, MessageRequestActivity.class);
        // Opening the request screen hides the badge.
        assertEquals(View.GONE, badge.getVisibility());

        callOk("13900050094", "friend/invite?user_id=" + userId("13900050091"));
        // After the restart, the stored login goes through the splash screen to a new main
        // activity without the log-in form.
        restartProcess();
        MainActivity again = waitAndFollow(follow(start(LoginActivity.class), SplashActivity.class), MainActivity.class);
        TextView badge2 = (TextView) tab(again, R.id.tab_message, 2).findViewById(R.id.tv_unread);
        waitUntil("the badge", () -> badge2.getVisibility() == View.VISIBLE);
        // The badge shows 3 after the restart, counting the two requests already opened as well as
        // the new one.
        assertEquals("3", badge2.getText().toString());
    }

    @Test
    public void pickingAFriendForAPrivateChatFiltersByNameAndCloses() throws Exception {
        register("钱七一零", "13900050102", "secret1");
        register("孙八一零", "13900050103", "secret1");
        register("聊天人", "13900050101", "secret1");
        befriend("13900050102", "13900050101");
        befriend("13900050103", "13900050101");
        MainActivity main = logIn("聊天人", "13900050101");
        View messages = tab(main, R.id.tab_message, 2);
        tapMenu((Toolbar) messages.findViewById(R.id.toolbar), R.id.action_settings);
        MessagePersonListActivity pick = follow(main, MessagePersonListActivity.class);
        ListView list = (ListView) pick.findViewById(R.id.rv_message_friendlist);
        waitUntil("two friends", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        type(pick, R.id.search_edit, "孙八");
        // Typing in the search box filters the list by name, leaving one row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("孙八一零", text(list.getAdapter().getView(0, null, list), R.id.tv_friend_element_name));
        list.performItemClick(null, 0, 0);
        // Picking a friend closes the picker and opens a private chat with that friend's user id.
        assertTrue(pick.isFinishing());
        assertEquals(userId("13900050103"), RongIM.lastPrivateChatTarget);
    }

    @Test
    public void systemCommentAndAgreementMessagesOpenAndShow() {
        MainActivity main = logIn("消息人", "13900050111");
        tab(main, R.id.tab_message, 2);
        tap(main, R.id.system_message);
        SystemMessageActivity system = follow(main, SystemMessageActivity.class);
        // A freshly registered user has no system messages.
        assertEquals(0, ((RecyclerView) system.findViewById(R.id.rv_systemmessage_list)).getAdapter().getItemCount());
        tap(main, R.id.comment_message);
        MessageCommentActivity comments = follow(main, MessageCommentActivity.class);
        assertEquals("评论", ((Toolbar) comments.findViewById(R.id.toolbar)).getTitle().toString());
        // The agreement screen is started directly, and it shows ten rows for a new user with no
        // server setup.
        MessageAgreementActivity agreements = start(MessageAgreementActivity.class);
        RecyclerView rows = (RecyclerView) agreements.findViewById(R.id.rv_systemmessage_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("小明 VS  小红；", text(rowShowing(rows, "小明赞了你的挑战"), R.id.tv_systemmessage_content));
    }

    // The steps these tests share.

    private View tab(MainActivity main, int tabId, int index) {
        tap(main, tabId);
        // The index is the tab's position among the fragments: 2 is the message tab and 3 is the
        // Me tab.
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private MyFriendActivity myFriends(MainActivity main) {
        tab(main, R.id.tab_me, 3);
        tap(main, R.id.in_me_friend);
        return follow(main, MyFriendActivity.class);
    }

    private MyInformationActivity myProfile(MainActivity main, String nickname) {
        tab(main, R.id.tab_me, 3);
        tap(main, R.id.in_personal_head);
        return profileOf(main, nickname);
    }

    private static MyInformationActivity profileOf(Activity from, String nickname) {
        MyInformationActivity profile = follow(from, MyInformationActivity.class);
        // The profile fills in after it opens, so a matching nickname is the sign that it has
        // loaded.
        waitUntil("the profile", () -> text(profile, R.id.tv_personal_name).equals(nickname));
        return profile;
    }

    private static String count(View me, int row) {
        // Reads the number text inside one of the Me tab's count rows.
        return text(me.findViewById(row), R.id.tv_me_element_number);
    }

    /** Taps the first row of a list view whose row shows the text, once the rows are there. */
    private static void clickItem(ListView list, String text) {
        waitUntil("a row " + text, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (shows(list.getAdapter().getView(i, null, list), text)) {
                // The click goes through the list's item listener with no view, using the row's
                // index as both position and id.
                list.performItemClick(null, i, i);
                // Runs pending work on the main looper so the activity started by the click can be
                // followed.
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private Set<String> friendsOf(String mobile) throws Exception {
        Set<String> f = server.state().friends.get(userId(mobile));
        // A user with no entry in the server's friend map has no friends, so an empty set is
        // returned instead of null.
        return f == null ? Collections.<String>emptySet() : f;
    }
}
