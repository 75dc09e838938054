/*
 * Robolectric UI tests for the club-event screens. They run against the server fake that
 * ClubTestCase exposes as server.state(). Each test seeds clubs, events, members and sign-ups
 * through calls made as other phones, logs one user in, and walks the screens by tapping views and
 * following the activities each tap starts. It then checks on-screen text, toasts and the fake's
 * maps: clubs, events, signups, members and files. Before an action that should toast, a test
 * counts toasts() and passes that count to waitForToast. Each later toast in the same test raises
 * the count by one.
 */
package com.ralveria.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.ChoseVenueActivity;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.activity.huodong.browse.DaiQiandaoActivity;
import com.ralveria.android.activity.huodong.browse.HdLiuyanActivity;
import com.ralveria.android.activity.huodong.browse.SignUpMembersActivity;
import com.ralveria.android.activity.huodong.browse.SignupVipUserActivity;
import com.ralveria.android.activity.huodong.browse.TirenActivity;
import com.ralveria.android.activity.huodong.create.HD_CreateActivity;
import com.ralveria.android.activity.huodong.create.HD_Create_EndTimeActivity;
import com.ralveria.android.activity.huodong.create.HD_Create_FeeActivity;
import com.ralveria.android.activity.huodong.create.HD_Create_MoreSet1Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_MoreSet3Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_MoreSet4Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_MoreSet5Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_MoreSet6Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_NameActivity;
import com.ralveria.android.activity.huodong.create.HD_Create_OrganizerActivity;
import com.ralveria.android.activity.huodong.create.HD_Create_Signup2Activity;
import com.ralveria.android.activity.huodong.create.HD_Create_SignupActivity;
import com.ralveria.android.activity.me.MyActivitiesActivity;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.member.huodong.HD_currentFragment;
import com.ralveria.android.activity.qiuhui.member.huodong.HD_schemeFragment;
import com.ralveria.android.activity.qiuhui.member.huodong.QH_HuoDongActivity;
import com.ralveria.android.activity.qiuhui.member.huodong.QH_HuoDongIntroActivity;
import com.ralveria.android.activity.qiuhui.member.huodong.QH_HuoDongManagerActivity;
import com.ralveria.android.activity.qiuhui.member.huodong.QH_HuoDongOperateActivity;
import com.ralveria.android.fragment.ClubActivitesFragment;
import com.ralveria.android.fragment.ClubActivitesFragmentSub;
import com.ralveria.android.fragment.DaiQiandaoFragment;
import com.ralveria.android.fragment.SignUpMemberLevelFragment;
import com.ralveria.android.fragment.TirenFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Events: club activities, the create wizard, browse, sign up, check in, members, kick, comments. */
public class EventsTest extends ClubTestCase {
    /** Tomorrow, as the stand-in stores dates. */
    private static final String DAY = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));

    /**
     * The chief opens the club's event list, sees a seeded event and the venue, then edits the
     * event intro through the manager screen. The new text must reach both the list screen and the
     * club row on the server.
     */
    @Test
    public void clubEventsListAndTheChiefEditsTheirIntro() throws Exception {
        MainActivity main = logIn("活动会长", "13900100001");
        String[] club = club("13900100001", "周末羽球会");
        event("13900100001", club, "周六羽球", 19, "");
        // The chief's tests pass 1 to myClub and the members' tests pass 0. clubEvents then opens
        // the events screen of that club and waits for its list.
        QH_HuoDongActivity events = clubEvents(myClub(main, 1, "周末羽球会"));
        rowShowing((RecyclerView) events.findViewById(R.id.recycler_view), "周六羽球");
        // The venue name is the club name plus 馆, because club() seeds the venue that way.
        assertEquals("周末羽球会馆", text(events, R.id.text_venue));

        shadowOf(events).clickMenuItem(R.id.action_settings);
        QH_HuoDongManagerActivity manager = follow(events, QH_HuoDongManagerActivity.class);
        QH_HuoDongIntroActivity intro = open(manager, R.id.text_hd_intro, QH_HuoDongIntroActivity.class);
        type(intro, R.id.edit_hd_intro, "每周六晚七点开打");
        shadowOf(intro).clickMenuItem(R.id.action_settings);
        // Saving the intro is asynchronous. Waiting for the screen to finish makes sure its result
        // is ready before returnTo hands it back.
        waitUntil("the intro saved", intro::isFinishing);
        // Results travel back one screen at a time: the intro returns to the manager, the manager
        // goes back, and the manager's result returns to the events list.
        returnTo(manager, intro);
        back(manager);
        returnTo(events, manager);
        // The events screen shows the intro under text_rules only after the manager's result has
        // come back.
        assertEquals("每周六晚七点开打", text(events, R.id.text_rules));
        assertEquals("每周六晚七点开打", row(server.state().clubs, club[0]).getString("huodong_jieshao"));
    }

    /**
     * A plain member taps the management menu. The test expects the no-permission toast and no new
     * activity, and on the event detail no popup menu at all.
     */
    @Test
    public void onlyManagersManageTheClubsEvents() throws Exception {
        register("管理会长", "13900100006", "secret1");
        String[] club = club("13900100006", "管理球会");
        event("13900100006", club, "会员局", 19, "");
        MainActivity main = logIn("普通会员", "13900100007");
        join("13900100007", club);
        QH_HuoDongActivity events = clubEvents(myClub(main, 0, "管理球会"));
        // The toast count is taken before the tap, so waitForToast(before) reads the toast this
        // tap causes.
        int before = toasts();
        shadowOf(events).clickMenuItem(R.id.action_settings);
        assertEquals("没有管理权限", waitForToast(before));
        assertNull(shadowOf(events).getNextStartedActivity());

        BrowseHuoDongActivity browse = browse(events, "会员局");
        shadowOf(browse).clickMenuItem(R.id.action_settings);
        // A null latest popup shows that the detail's menu offered no organizer actions to a
        // non-manager.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * A chief sees one unsettled event on the current page and one template on the template page.
     * The chief renames the template in the wizard, then deletes it, and the server's events map
     * must follow both steps.
     */
    @Test
    public void theChiefEditsAndDeletesTemplatesBesideTheUnsettledEvents() throws Exception {
        MainActivity main = logIn("方案会长", "13900100011");
        String[] club = club("13900100011", "方案球会");
        event("13900100011", club, "周日双打", 19, "");
        // Calling huodong/save instead of huodong/create stores a template. Its returned id is the
        // key checked in server.state().events below.
        String draft = created("13900100011", "huodong/save?qiuhui_id=" + club[0] + "&title=" + encode("夜场方案")
                + "&xunhuan=" + encode("每周") + "&jieshao=" + encode("介绍") + "&mianze=" + encode("免责"));
        QH_HuoDongOperateActivity op = operate(clubEvents(myClub(main, 1, "方案球会")));
        // HD_currentFragment with group index 0 holds the club's unsettled events, and the seeded
        // event must show there.
        rowShowing(list(op, HD_currentFragment.class, 0), "周日双打");
        RecyclerView schemes = list(op, HD_schemeFragment.class, 0);
        // The edit control of the template row opens the wizard already filled with that template.
        rowShowing(schemes, "夜场方案").findViewById(R.id.item_text_edit).performClick();

        HD_CreateActivity edit = follow(op, HD_CreateActivity.class);
        assertEquals("夜场方案", text(edit, R.id.text_hd_name));
        name(edit, "夜场双打方案");
        int before = toasts();
        tap(edit, R.id.btn_save);
        assertEquals("保存成功", waitForToast(before));
        // The template keeps its id when saved, so the same draft key now carries the new title.
        assertEquals("夜场双打方案", row(server.state().events, draft).getString("title"));
        returnTo(op, edit);

        rowShowing(schemes, "夜场双打方案").findViewById(R.id.btn_delete).performClick();
        // The template list holds only this one row, so a count of zero means the delete went
        // through.
        waitUntil("the template deleted", () -> schemes.getAdapter().getItemCount() == 0);
        assertFalse(server.state().events.containsKey(draft));
    }

    /**
     * The whole create wizard: organizer, name, times, venue, fees, sign-up groups, six extra
     * settings and a cover upload. Publishing must store every field on the server.
     */
    @Test
    public void theChiefCreatesAnEventInTheWizard() throws Exception {
        MainActivity main = logIn("向导会长", "13900100021");
        String[] club = club("13900100021", "向导球会");
        register("向导会员", "13900100022", "secret1");
        // join returns the member's user id. The event's zuzhizhe_id must equal it after the
        // organizer is switched.
        String organizer = join("13900100022", club);
        HD_CreateActivity create = newEvent(main, "向导球会");
        // Before any change, the wizard names the logged-in chief as organizer.
        assertEquals("向导会长", text(create, R.id.text_hd_organizer));
        // Extra setting 6 reads as unset until its terms are saved at the end of this test.
        assertEquals("未设置", text(create, R.id.text_set_06));
        HD_Create_OrganizerActivity people = open(create, R.id.tr_hd_organizer, HD_Create_OrganizerActivity.class);
        RecyclerView members = (RecyclerView) people.findViewById(R.id.recycler_view);
        tapRow(members, "向导会员");
        returnTo(create, people);
        assertEquals("向导会员", text(create, R.id.text_hd_organizer));

        name(create, "周四夜场");
        // Day 1 on the date wheel and hour 19 give tomorrow at 19:00. That is why start_time is
        // checked as DAY + "1900" below.
        time(create, R.id.tr_hd_start_time, 1, 19);
        time(create, R.id.tr_hd_end_time, 1, 21);
        ChoseVenueActivity venue = open(create, R.id.tr_hd_venue, ChoseVenueActivity.class);
        RecyclerView venues = (RecyclerView) venue.findViewById(R.id.recycler_view);
        tapRow(venues, "向导球会馆");
        returnTo(create, venue);
        HD_Create_FeeActivity fee = open(create, R.id.tr_hd_fee, HD_Create_FeeActivity.class);
        type(fee, R.id.edit_nan_vip, "30");
        type(fee, R.id.edit_nv_vip, "20");
        type(fee, R.id.edit_nan, "50");
        type(fee, R.id.edit_nv, "40");
        save(create, fee);
        HD_Create_SignupActivity signup = open(create, R.id.tr_hd_signup, HD_Create_SignupActivity.class);
        // One level-3 group of 4 places makes the running total 4.
        group(signup, 3, "4");
        assertEquals("总共 ： 4人", text(signup, R.id.text_all_guys));
        save(create, signup);
        assertEquals("3级场4人", text(create, R.id.text_hd_signup).trim());
        HD_Create_SignupActivity more = open(create, R.id.tr_hd_signup, HD_Create_SignupActivity.class);
        // A level-5 group of 2 is added here and removed again with the next screen.
        group(more, 5, "2");
        save(create, more);
        HD_Create_SignupActivity fewer = open(create, R.id.tr_hd_signup, HD_Create_SignupActivity.class);
        ((ViewGroup) fewer.findViewById(R.id.layout_container)).getChildAt(1).findViewById(R.id.btn_delete).performClick();
        save(create, fewer);
        assertEquals("3级场4人", text(create, R.id.text_hd_signup).trim());

        HD_Create_MoreSet1Activity kind = open(create, R.id.layout_set_01, HD_Create_MoreSet1Activity.class);
        ((AdapterView<?>) kind.findViewById(R.id.grid_view)).performItemClick(null, 2, 2);
        save(create, kind);
        HD_Create_EndTimeActivity hours = open(create, R.id.layout_set_02, HD_Create_EndTimeActivity.class);
        // Typing 3 here is stored as limit_time 3.
        type(hours, R.id.edit_text, "3");
        save(create, hours);
        HD_Create_MoreSet3Activity repeat = open(create, R.id.layout_set_03, HD_Create_MoreSet3Activity.class);
        ((AdapterView<?>) repeat.findViewById(R.id.grid_view1)).performItemClick(null, 1, 1);
        save(create, repeat);
        HD_Create_MoreSet4Activity ball = open(create, R.id.layout_set_04, HD_Create_MoreSet4Activity.class);
        // The second check box is stored as qiu, the fourth word of the joined string.
        tap(ball, R.id.check_box2);
        save(create, ball);
        HD_Create_MoreSet5Activity intro = open(create, R.id.layout_set_05, HD_Create_MoreSet5Activity.class);
        type(intro, R.id.edit_text, "自带球拍");
        save(create, intro);
        HD_Create_MoreSet6Activity terms = open(create, R.id.layout_set_06, HD_Create_MoreSet6Activity.class);
        type(terms, R.id.edit_text, "责任自负");
        save(create, terms);
        assertEquals("已设置", text(create, R.id.text_set_06));

        int before = toasts();
        tap(create, R.id.text_change_cover);
        // The cover dialog's camera button starts an activity for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_personaledit_camara).performClick();
        // That started intent is answered with RESULT_OK and a 40×20 bitmap under the data extra.
        // The wizard then uploads the bitmap and toasts.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertEquals("上传成功", waitForToast(before));
        tap(create, R.id.btn_publish);
        // The upload toast used up the first count, so the publish toast is read at before + 1.
        assertEquals("创建成功", waitForToast(before + 1));
        assertTrue(create.isFinishing());
        JSONObject e = find(server.state().events, "title", "周四夜场");
        assertEquals(club[0], e.getString("qiuhui_id"));
        assertEquals(club[1], e.getString("qiuguan_id"));
        // The stored times are DAY followed by the hour and minutes, from the wheels set above.
        assertEquals(DAY + "1900", e.getString("start_time"));
        assertEquals(DAY + "2100", e.getString("end_time"));
        assertEquals(4, e.getInt("limit_3"));
        assertEquals(0, e.getInt("limit_5"));
        assertEquals(30, e.getInt("price_huiyuan_nan"));
        assertEquals(40, e.getInt("price_feihuiyuan_nv"));
        assertEquals(organizer, e.getString("zuzhizhe_id"));
        // Six stored fields are joined with spaces, so a single assertion reports them all at
        // once.
        assertEquals("友谊比赛 3 每周 球友自备 自带球拍 责任自负", e.getString("type_tags") + " " + e.getInt("limit_time") + " "
                + e.getString("xunhuan") + " " + e.getString("qiu") + " " + e.getString("jieshao") + " " + e.getString("mianze"));
        // The regex strips everything up to the last slash of the image URL. What remains, the
        // file name, must be a key of the fake's files map.
        assertTrue(server.state().files.containsKey(e.getString("img").replaceAll(".*/", "")));
        assertEquals(0, e.getInt("draft"));
        // A published event is no draft, and it gets a non-empty feed id.
        assertFalse(e.getString("feed_id").isEmpty());
    }

    /**
     * Publishing checks the fields in a fixed order. Each tap fixes one field and exposes the next
     * toast: name, start time, start not in the past, end not before start, then venue. The fee
     * step also refuses a missing or zero fee.
     */
    @Test
    public void theWizardRefusesIncompleteInput() throws Exception {
        MainActivity main = logIn("校验会长", "13900100026");
        club("13900100026", "校验球会");
        HD_CreateActivity create = newEvent(main, "校验球会");
        int before = toasts();
        tap(create, R.id.btn_publish);
        assertEquals("活动名称不能为空", waitForToast(before));
        HD_Create_NameActivity name = open(create, R.id.tr_hd_name, HD_Create_NameActivity.class);
        shadowOf(name).clickMenuItem(R.id.action_settings);
        // Each toast raises the count, so the pre-increment reads the toast that this step causes.
        assertEquals("请输入活动名称", waitForToast(++before));
        type(name, R.id.edit_text, "校验局");
        save(create, name);
        tap(create, R.id.btn_publish);
        assertEquals("开始时间不能为空", waitForToast(++before));
        // Day 0 at hour 0 is today at midnight, which is already past, so the start-time check
        // fails.
        time(create, R.id.tr_hd_start_time, 0, 0);
        tap(create, R.id.btn_publish);
        assertEquals("开始时间不能早于当前时间", waitForToast(++before));
        time(create, R.id.tr_hd_start_time, 1, 19);
        // An end at 18 against a start at 19 triggers the end-before-start toast.
        time(create, R.id.tr_hd_end_time, 1, 18);
        tap(create, R.id.btn_publish);
        assertEquals("结束时间不能早于开始时间", waitForToast(++before));
        time(create, R.id.tr_hd_end_time, 1, 21);
        tap(create, R.id.btn_publish);
        assertEquals("球馆不能为空", waitForToast(++before));

        HD_Create_FeeActivity fee = open(create, R.id.tr_hd_fee, HD_Create_FeeActivity.class);
        type(fee, R.id.edit_nan_vip, "30");
        // Only one of the four fee fields is filled, so saving is refused as incomplete.
        shadowOf(fee).clickMenuItem(R.id.action_settings);
        assertEquals("请填写费用", waitForToast(++before));
        type(fee, R.id.edit_nv_vip, "0");
        shadowOf(fee).clickMenuItem(R.id.action_settings);
        // A zero in a fee field is refused next, and the fee screen stays open.
        assertEquals("费用不能为0", waitForToast(++before));
        assertFalse(fee.isFinishing());
    }

    /**
     * On the sign-up screen, saving needs at least one group, and a new group needs a level that
     * no other group uses. Tapping an existing group reopens it with its level kept, so only the
     * places change.
     */
    @Test
    public void signUpGroupsNeedALevelOfTheirOwnAndKeepItWhenChanged() throws Exception {
        MainActivity main = logIn("分组会长", "13900100028");
        club("13900100028", "分组球会");
        HD_CreateActivity create = newEvent(main, "分组球会");
        HD_Create_SignupActivity signup = open(create, R.id.tr_hd_signup, HD_Create_SignupActivity.class);
        int before = toasts();
        shadowOf(signup).clickMenuItem(R.id.action_settings);
        // Saving with no groups gives the add-groups toast.
        assertEquals("请添加场次", waitForToast(before));
        HD_Create_Signup2Activity level = open(signup, R.id.text_add_zu, HD_Create_Signup2Activity.class);
        type(level, R.id.edit_guys, "6");
        shadowOf(level).clickMenuItem(R.id.action_settings);
        // Places without a level give the choose-level toast.
        assertEquals("请选择等级", waitForToast(++before));
        group(signup, 2, "6");
        level = open(signup, R.id.text_add_zu, HD_Create_Signup2Activity.class);
        // Level 2 is already taken by the group of 6 added just above, so this save is refused as
        // a duplicate level.
        pickLevel(level, 2);
        type(level, R.id.edit_guys, "3");
        shadowOf(level).clickMenuItem(R.id.action_settings);
        assertEquals("已存在的等级", waitForToast(++before));

        ((ViewGroup) signup.findViewById(R.id.layout_container)).getChildAt(0).findViewById(R.id.layout_zu).performClick();
        level = follow(signup, HD_Create_Signup2Activity.class);
        // The editor shows the group's level, 2, and the level stays the same.
        assertEquals("2", text(level, R.id.text_zu_level));
        type(level, R.id.edit_guys, "8");
        save(signup, level);
        // Changing 6 places to 8 updates both the group row and the total. That shows the group
        // was edited, not added.
        assertEquals("8人", text(signup, R.id.text_zu_guys));
        assertEquals("总共 ： 8人", text(signup, R.id.text_all_guys));
    }

    /**
     * The wizard's save button, used with only a name, stores a draft that the template page then
     * lists.
     */
    @Test
    public void aDraftSavedInTheWizardIsListedAsATemplate() throws Exception {
        MainActivity main = logIn("草稿会长", "13900100031");
        String[] club = club("13900100031", "草稿球会");
        QH_HuoDongOperateActivity op = operate(clubEvents(myClub(main, 1, "草稿球会")));
        shadowOf(op).clickMenuItem(R.id.action_settings);
        HD_CreateActivity create = follow(op, HD_CreateActivity.class);
        name(create, "周二草稿");
        int before = toasts();
        tap(create, R.id.btn_save);
        assertEquals("保存成功", waitForToast(before));
        JSONObject draft = find(server.state().events, "title", "周二草稿");
        // The save button stores draft 1, while publishing stored draft 0 in the wizard test.
        assertEquals(1, draft.getInt("draft"));
        assertEquals(club[0], draft.getString("qiuhui_id"));
        // No repeat was chosen, so the draft keeps the repeat value 单次.
        assertEquals("单次", draft.getString("xunhuan"));
        returnTo(op, create);
        rowShowing(list(op, HD_schemeFragment.class, 0), "周二草稿");
    }

    /**
     * A member opens an event, checks its venue, club, organizer, groups and access text, and
     * follows the phone, venue and club links. Events deleted on the server before or during
     * viewing must then ignore taps.
     */
    @Test
    public void aMemberBrowsesAnEventWithItsVenueClubAndOrganizer() throws Exception {
        register("浏览会长", "13900100041", "secret1");
        String[] club = club("13900100041", "看局球会");
        String first = event("13900100041", club, "周三单打", 19, "");
        String gone = event("13900100041", club, "周四单打", 20, "");
        MainActivity main = logIn("浏览会员", "13900100042");
        join("13900100042", club);
        QH_HuoDongActivity events = clubEvents(myClub(main, 0, "看局球会"));
        RecyclerView list = (RecyclerView) events.findViewById(R.id.recycler_view);
        // The row is made to show before the delete, so the list still offers an event that no
        // longer exists.
        rowShowing(list, "周四单打");
        callAs("13900100041", "huodong/delete?id=" + gone);
        tapRow(list, "周四单打");
        BrowseHuoDongActivity none = follow(events, BrowseHuoDongActivity.class);
        settle();
        // On the detail of the deleted event, neither the sign-up button nor the phone button may
        // start anything.
        tap(none, R.id.btn_baoming);
        tap(none, R.id.ibtn_phone);
        assertNull(shadowOf(none).getNextStartedActivity());

        BrowseHuoDongActivity browse = browse(events, "周三单打");
        assertEquals("看局球会", text(browse, R.id.text_hd_qiuhui));
        assertEquals("看局球会馆", text(browse, R.id.text_hd_qiuguan));
        assertEquals("浏览会长", text(browse, R.id.text_hd_zuzhizhe));
        // The group line comes from event(): level 3 with 4 places and level 5 with 2, none taken
        // yet.
        assertEquals("三级组    0/4人\n五级组    0/2人", text(browse, R.id.text_hd_guys).trim());
        assertEquals("所有人", text(browse, R.id.text_hd_auth));
        assertEquals("报名", text(browse, R.id.btn_baoming));

        tap(browse, R.id.ibtn_phone);
        // The phone button starts a dial intent with the chief's mobile as a tel: URI.
        assertEquals("tel:13900100041", shadowOf(browse).getNextStartedActivity().getDataString());
        BrowseQiuGuanActivity venue = open(browse, R.id.tr_sign_up_venue, BrowseQiuGuanActivity.class);
        // The venue and club pages load their data after opening, so each is awaited before the
        // next screen opens.
        waitUntil("the venue", () -> text(venue, R.id.text_qg_name).equals("看局球会馆"));
        QiuHuiDetailActivity page = open(browse, R.id.tr_sign_up_meeting, QiuHuiDetailActivity.class);
        waitUntil("the club", () -> text(page, R.id.text_qiuhui_id).equals(club[0]));

        // Deleted while its detail shows: the sign-up screen gets no sign-up info, and taps send nothing.
        callAs("13900100041", "huodong/delete?id=" + first);
        SignupVipUserActivity late = open(browse, R.id.btn_baoming, SignupVipUserActivity.class);
        settle();
        tap(late, R.id.btn_nan_jia);
        tap(late, R.id.btn_sign_up);
        assertFalse(late.isFinishing());
    }

    /**
     * A member signs up one man and one woman. A punch card and the club balance pay the fee, and
     * the stored sign-up and the member's balances must match the amounts traced here.
     */
    @Test
    public void aMemberSignsUpTwoPlayersPaidWithAPunchCardAndTheClubBalance() throws Exception {
        register("报名会长", "13900100051", "secret1");
        String[] club = club("13900100051", "报名球会");
        String id = event("13900100051", club, "周五混双", 19, "&price_cika=1");
        MainActivity main = logIn("报名会员", "13900100052");
        // The key holds the club id followed by &user_id=, so the two calls below pass both the
        // club and the member in one query.
        String me = join("13900100052", club), key = club[0] + "&user_id=" + me;
        // The chief gives the member a balance of 100 and one remaining punch use.
        callAs("13900100051", "qiuhui/shengyu_jine?qiuhui_id=" + key + "&shengyu_jine=100");
        callAs("13900100051", "qiuhui/shengyu_cishu?qiuhui_id=" + key + "&shengyu_cishu=1");
        BrowseHuoDongActivity browse = browse(clubEvents(myClub(main, 0, "报名球会")), "周五混双");
        SignupVipUserActivity signup = open(browse, R.id.btn_baoming, SignupVipUserActivity.class);
        waitUntil("the sign-up info", () -> text(signup, R.id.text_zu_1).equals("3级组"));
        assertEquals("5级组", text(signup, R.id.text_zu_2));
        tap(signup, R.id.btn_nan_jia);
        tap(signup, R.id.btn_nv_jia);
        // Member prices of 30 for the man and 20 for the woman add up to ￥50 for 2 people.
        assertEquals("￥50.0/2人", text(signup, R.id.text_all_fee));
        tap(signup, R.id.layout_cika);
        assertEquals("剩余1次，本次最多可用1次", text(signup, R.id.text_cika));
        // With the card, 20 of the 50 remains, which means the single use covered the 30 price.
        assertEquals("￥20.0", text(signup, R.id.text_more_fee).trim());
        tap(signup, R.id.layout_zhanghu);
        // The club balance of 100 covers the remaining 20, so nothing is left to pay.
        assertEquals("￥0.0", text(signup, R.id.text_more_fee).trim());
        tap(signup, R.id.btn_sign_up);
        waitUntil("the sign-up sent", signup::isFinishing);

        JSONObject mine = row(server.state().signups, id + "/" + me), member = row(server.state().members, club[0] + "/" + me);
        // The sign-up row records one man and one woman in group 1, one card use and 20 taken from
        // the balance.
        assertEquals("1 1 1 20", mine.getInt("nan_1") + " " + mine.getInt("nv_1") + " " + mine.getInt("card") + " " + mine.getInt("shiyong_yue"));
        // After paying, the member has 0 uses and 100 − 20 = 80 left.
        assertEquals("0 80", member.getInt("shengyu_cishu") + " " + member.getInt("shengyu_jine"));
        returnTo(browse, signup);
        waitUntil("the sign-up shown", () -> text(browse, R.id.btn_baoming).equals("取消报名"));
        // Both people count against the level-3 group, giving 2 of 4.
        assertEquals("三级组    2/4人\n五级组    0/2人", text(browse, R.id.text_hd_guys).trim());
    }

    /**
     * A non-member is refused by a members-only event. On an open event with one place, the
     * non-member fails a payment, finds the place taken, then pays 50 once the place is freed.
     */
    @Test
    public void signUpRulesRestToPayMembersOnlyAndFullGroups() throws Exception {
        register("规则会长", "13900100056", "secret1");
        String[] club = club("13900100056", "规则球会");
        // limit_5=0 and limit_3=1 leave a single level-3 place. The other member fills and frees
        // that place below.
        String open = event("13900100056", club, "开放局", 19, "&limit_5=0&limit_3=1");
        event("13900100056", club, "会员专场", 20, "&price_feihuiyuan=0");
        register("占位会员", "13900100058", "secret1");
        join("13900100058", club);
        MainActivity main = logIn("外来球友", "13900100057");
        // The outsider never joins, so the user id is fetched directly instead of from join.
        String me = userId("13900100057");
        QiuHuiDetailActivity page = findClub(main, "规则球会");

        BrowseHuoDongActivity members = browse(clubEvents(page), "会员专场");
        int before = toasts();
        tap(members, R.id.btn_baoming);
        assertEquals("本活动只允许会员报名", waitForToast(before));
        // After the members-only toast, no sign-up screen starts.
        assertNull(shadowOf(members).getNextStartedActivity());

        BrowseHuoDongActivity browse = browse(clubEvents(page), "开放局");
        SignupVipUserActivity signup = open(browse, R.id.btn_baoming, SignupVipUserActivity.class);
        waitUntil("the non-member price", () -> text(signup, R.id.text_more_fee).trim().equals("￥50.0"));
        tap(signup, R.id.btn_sign_up);
        // A failed payment toasts and stores no sign-up.
        pay(signup, false);
        assertEquals("支付失败", waitForToast(++before));
        assertFalse(server.state().signups.containsKey(open + "/" + me));

        callAs("13900100058", "huodong/baoming?huodong_id=" + open + "&m_nan_1=1");
        tap(signup, R.id.btn_sign_up);
        // The other member has taken the single place, so the sign-up is refused as full.
        assertEquals("报名人数已满", waitForToast(++before));
        callAs("13900100058", "huodong/quxiao_baoming?huodong_id=" + open);
        tap(signup, R.id.btn_sign_up);
        pay(signup, true);
        assertEquals("支付成功", waitForToast(++before));
        // Once the place is free again, the payment succeeds and stores 50, the non-member price
        // for one man.
        assertEquals(50, row(server.state().signups, open + "/" + me).getInt("zhifu_jine"));
    }

    /**
     * The member is signed up for two events. After checking in at one, cancelling it is refused.
     * The other event is cancelled, and then its check-in button disappears.
     */
    @Test
    public void aMemberChecksInAtOneEventAndCancelsAnother() throws Exception {
        register("签到会长", "13900100061", "secret1");
        String[] club = club("13900100061", "签到球会");
        // The two events start at 9 and 19, so the titles tell them apart in the list.
        String first = event("13900100061", club, "早场", 9, ""), second = event("13900100061", club, "晚场", 19, "");
        MainActivity main = logIn("签到会员", "13900100062");
        String me = join("13900100062", club);
        callAs("13900100062", "huodong/baoming?huodong_id=" + first + "&m_nan_1=1");
        callAs("13900100062", "huodong/baoming?huodong_id=" + second + "&m_nan_1=1");
        QH_HuoDongActivity events = clubEvents(myClub(main, 0, "签到球会"));

        BrowseHuoDongActivity browse = browse(events, "早场");
        assertEquals(View.VISIBLE, browse.findViewById(R.id.btn_qiandao).getVisibility());
        tap(browse, R.id.btn_qiandao);
        // After check-in, the same button changes to the review label.
        waitUntil("the check-in shown", () -> text(browse, R.id.btn_qiandao).equals("评价"));
        assertEquals(1, row(server.state().signups, first + "/" + me).getInt("qiandao"));
        int before = toasts();
        tap(browse, R.id.btn_baoming);
        // Cancelling needs a confirmation. After check-in the server refuses, and the sign-up row
        // stays.
        confirm();
        assertEquals("已签到，不能取消报名", waitForToast(before));
        assertTrue(server.state().signups.containsKey(first + "/" + me));

        BrowseHuoDongActivity later = browse(events, "晚场");
        tap(later, R.id.btn_baoming);
        confirm();
        waitUntil("the cancel shown", () -> text(later, R.id.btn_baoming).equals("报名"));
        // With no sign-up left, the check-in button is gone.
        assertEquals(View.GONE, later.findViewById(R.id.btn_qiandao).getVisibility());
        assertFalse(server.state().signups.containsKey(second + "/" + me));
    }

    /**
     * The members screen shows one page per level group, each listing that group's people with
     * their added men and women.
     */
    @Test
    public void signedUpMembersAreListedPerLevelGroup() throws Exception {
        // clubWithSignUps uses the phones chief+1 and chief+2 for its two members, so the
        // logged-in user at chief+3 is a third member.
        String[] club = clubWithSignUps("13900100071", "名单");
        MainActivity main = logIn("名单会员三", "13900100074");
        join("13900100074", club);
        BrowseHuoDongActivity browse = browse(clubEvents(myClub(main, 0, "名单球会")), "名单局");
        SignUpMembersActivity members = open(browse, R.id.tr_sign_up_num, SignUpMembersActivity.class);
        // On the level-3 page, member one's m_nan_1=2 and m_nv_1=1 show as +2男 and +1女.
        View first = rowShowing(list(members, SignUpMemberLevelFragment.class, 0), "名单会员一");
        assertEquals("+1女", text(first, R.id.text_add_nv));
        assertEquals("+2男", text(first, R.id.text_add_nan));
        View second = rowShowing(list(members, SignUpMemberLevelFragment.class, 1), "名单会员二");
        assertEquals("+1男", text(second, R.id.text_add_nan));
        // The level-5 page lists only member two, who signed up with m_nan_2=1.
        assertEquals(1, list(members, SignUpMemberLevelFragment.class, 1).getAdapter().getItemCount());
    }

    /**
     * The organizer checks one member in, then the rest through the menu, kicks member one from
     * the level-3 group, and cancels the event. Cancelling must set status -1 and remove the
     * remaining sign-up.
     */
    @Test
    public void theOrganizerChecksMembersInKicksOneAndCancelsTheEvent() throws Exception {
        clubWithSignUps("13900100081", "组织");
        String id = find(server.state().events, "title", "组织局").getString("id");
        // Per clubWithSignUps, members one and two are at chief+1 and chief+2.
        String one = userId("13900100082"), two = userId("13900100083");
        MainActivity main = logIn("组织会长", "13900100081");
        BrowseHuoDongActivity browse = browse(clubEvents(myClub(main, 1, "组织球会")), "组织局");

        manage(browse, R.id.action_hd_dai_sign);
        DaiQiandaoActivity sign = follow(browse, DaiQiandaoActivity.class);
        RecyclerView firstGroup = list(sign, DaiQiandaoFragment.class, 0);
        rowShowing(firstGroup, "组织会员一").findViewById(R.id.text_qiandao).performClick();
        waitUntil("the row checked in", () -> text(rowShowing(firstGroup, "组织会员一"), R.id.text_qiandao).equals("已签到"));
        // Checking in one row changes only that member's sign-up.
        assertEquals(1, row(server.state().signups, id + "/" + one).getInt("qiandao"));
        assertEquals(0, row(server.state().signups, id + "/" + two).getInt("qiandao"));
        shadowOf(sign).clickMenuItem(R.id.action_settings);
        // The check-in screen's menu checks in everyone, which is shown by member two's flag
        // turning 1.
        waitUntil("all checked in", () -> row(server.state().signups, id + "/" + two).getInt("qiandao") == 1);

        manage(browse, R.id.action_hd_kick);
        TirenActivity kick = follow(browse, TirenActivity.class);
        RecyclerView kickList = list(kick, TirenFragment.class, 0);
        View row = rowShowing(kickList, "组织会员一");
        assertEquals("+1女", text(row, R.id.text_add_nv));
        assertEquals("+2男", text(row, R.id.text_add_nan));
        row.findViewById(R.id.btn_delete).performClick();
        // Member two is in the level-5 group, so the level-3 kick list is empty once member one is
        // removed.
        waitUntil("the member kicked", () -> kickList.getAdapter().getItemCount() == 0);
        assertFalse(server.state().signups.containsKey(id + "/" + one));

        manage(browse, R.id.action_hd_cancel);
        confirm();
        // Status -1 after the confirmed cancel, and member two's sign-up is gone too.
        waitUntil("the event cancelled", () -> row(server.state().events, id).getInt("status") == -1);
        assertFalse(server.state().signups.containsKey(id + "/" + two));
    }

    /**
     * A member opens an event's comments. The list first shows a row with the event title. An
     * empty send is refused, and a sent comment shows under the member's name and clears the
     * input.
     */
    @Test
    public void membersReadAndPostCommentsOnAnEvent() throws Exception {
        register("留言会长", "13900100091", "secret1");
        String[] club = club("13900100091", "留言球会");
        // The event is seeded with an explicit feed_id that the comment screen can use.
        event("13900100091", club, "留言局", 19, "&feed_id=feed13900100091");
        MainActivity main = logIn("留言会员", "13900100092");
        join("13900100092", club);
        BrowseHuoDongActivity browse = browse(clubEvents(myClub(main, 0, "留言球会")), "留言局");
        HdLiuyanActivity talk = open(browse, R.id.btn_liuyan, HdLiuyanActivity.class);
        RecyclerView list = (RecyclerView) talk.findViewById(R.id.recycler_view);
        rowShowing(list, "留言局");
        int before = toasts();
        tap(talk, R.id.send_msg);
        assertEquals("请输入评论内容。", waitForToast(before));
        type(talk, R.id.msg_edit, "几点到场？");
        tap(talk, R.id.send_msg);
        View comment = rowShowing(list, "几点到场？");
        assertEquals("留言会员", text(comment, R.id.text_user));
        // After sending, the input field is empty again.
        assertEquals("", text(talk, R.id.msg_edit));
    }

    /**
     * The member's own events screen splits sign-ups into current and past pages and hides the PK
     * tab. Tapping a current row opens that event by its id.
     */
    @Test
    public void myEventsListCurrentAndPastSignUps() throws Exception {
        register("我的会长", "13900100101", "secret1");
        String[] club = club("13900100101", "我的球会");
        String now = event("13900100101", club, "下周局", 19, ""), past = event("13900100101", club, "上周局", 20, "");
        MainActivity main = logIn("我的会员", "13900100102");
        join("13900100102", club);
        callAs("13900100102", "huodong/baoming?huodong_id=" + now + "&m_nan_1=1");
        callAs("13900100102", "huodong/baoming?huodong_id=" + past + "&m_nan_1=1");
        // Re-posting the second event under its id with 2019 times puts it in the past, so it
        // lists under history.
        callAs("13900100101", "huodong/create?id=" + past + "&title=" + encode("上周局") + "&qiuguan_id=" + club[1]
                + "&start_time=201901011900&end_time=201901012100&limit_3=4");
        tap(main, R.id.tab_me);
        MyActivitiesActivity mine = open(main, R.id.in_me_activity, MyActivitiesActivity.class);
        assertFalse(shows(mine.findViewById(R.id.tab_view), "PK活动"));
        RecyclerView current = sub(mine, 0), history = sub(mine, 1);
        rowShowing(current, "下周局");
        rowShowing(history, "上周局");
        // Each page holds exactly one event.
        assertEquals(1, current.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
        tapRow(current, 0);
        BrowseHuoDongActivity browse = follow(mine, BrowseHuoDongActivity.class);
        // The detail screen receives the event id in its huodongID extra.
        assertEquals(now, browse.getIntent().getStringExtra("huodongID"));
        waitUntil("the event", () -> text(browse, R.id.text_hd_title).equals("下周局"));
    }

    // ---- the stand-in's data, as other phones make it ----

    /** The chief's open club with its venue ("<name>馆"): {club id, venue id}. */
    private String[] club(String chief, String name) throws Exception {
        // The three-argument club overload returns the club id. The club row's lbs_ids holds the
        // id of its venue.
        String id = club(chief, name, "0");
        return new String[]{id, row(server.state().clubs, id).getString("lbs_ids")};
    }

    /** An event of the club tomorrow from the hour for two hours: levels 3 (4 places) and 5 (2), members 30/20, others 50/40. */
    private String event(String chief, String[] club, String title, int hour, String more) throws Exception {
        // The query fixes both groups and all prices, and appends the extra parameters last. Hour
        // 9 gives start DAY+"0900" and end DAY+"1100", because %02d zero-pads the hour.
        return created(chief, "huodong/create?qiuhui_id=" + club[0] + "&qiuguan_id=" + club[1] + "&title=" + encode(title)
                + String.format("&start_time=%s%02d00&end_time=%s%02d00", DAY, hour, DAY, hour + 2) + "&limit_3=4&limit_5=2&price_huiyuan_nan=30"
                + "&price_huiyuan_nv=20&price_feihuiyuan=1&price_feihuiyuan_nan=50&price_feihuiyuan_nv=40&price_daibao=1" + more);
    }

    /** A club whose "<name>局" has 会员一 (2 men, 1 woman at level 3) and 会员二 (1 man at level 5) signed up. */
    private String[] clubWithSignUps(String chief, String name) throws Exception {
        // The two member phones come from adding 1 and 2 to the chief's number, read as a long.
        String one = String.valueOf(Long.parseLong(chief) + 1), two = String.valueOf(Long.parseLong(chief) + 2);
        register(name + "会长", chief, "secret1");
        String[] club = club(chief, name + "球会");
        String id = event(chief, club, name + "局", 19, "");
        register(name + "会员一", one, "secret1");
        register(name + "会员二", two, "secret1");
        join(one, club);
        join(two, club);
        // Suffix _1 is the level-3 group and _2 the level-5 group, as the members and kick tests
        // show.
        callAs(one, "huodong/baoming?huodong_id=" + id + "&m_nan_1=2&m_nv_1=1");
        callAs(two, "huodong/baoming?huodong_id=" + id + "&m_nan_2=1");
        return club;
    }

    /** Joins the open club; the member's user id. */
    private String join(String mobile, String[] club) throws Exception {
        // A shenqing call for the club joins it, and join then looks up the member's user id.
        callAs(mobile, "qiuhui/shenqing?id=" + club[0]);
        return userId(mobile);
    }

    // ---- the user's steps ----

    private static QH_HuoDongActivity clubEvents(QiuHuiDetailActivity detail) {
        // The events screen fills its list asynchronously, so the wait keeps later lookups from
        // finding a null list.
        QH_HuoDongActivity events = open(detail, R.id.tr_qiu_hui_activity, QH_HuoDongActivity.class);
        waitUntil("the club's events", () -> events.findViewById(R.id.recycler_view) != null);
        return events;
    }

    private static BrowseHuoDongActivity browse(QH_HuoDongActivity events, String title) {
        // tapRow picks the row by its title text, and the wait holds until the detail shows that
        // same title.
        tapRow((RecyclerView) events.findViewById(R.id.recycler_view), title);
        BrowseHuoDongActivity browse = follow(events, BrowseHuoDongActivity.class);
        waitUntil("the event", () -> text(browse, R.id.text_hd_title).equals(title));
        return browse;
    }

    /** Club events menu → manager → 活动编辑与创建. */
    private static QH_HuoDongOperateActivity operate(QH_HuoDongActivity events) {
        // The menu opens the manager for a chief. The members test shows that a plain member gets
        // a toast here and no new screen.
        shadowOf(events).clickMenuItem(R.id.action_settings);
        QH_HuoDongManagerActivity manager = follow(events, QH_HuoDongManagerActivity.class);
        tap(manager, R.id.layout_hd_edit_create);
        return follow(manager, QH_HuoDongOperateActivity.class);
    }

    /** Club events menu → manager → 活动编辑与创建 → its menu: the wizard for a new event. */
    private static HD_CreateActivity newEvent(MainActivity main, String club) {
        // Wizards always start from the chief's club, index 1.
        QH_HuoDongOperateActivity op = operate(clubEvents(myClub(main, 1, club)));
        shadowOf(op).clickMenuItem(R.id.action_settings);
        return follow(op, HD_CreateActivity.class);
    }

    /** Taps the view, then follows to the screen it opens. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> step) {
        // The tap has to start an activity of the expected class, otherwise follow fails.
        tap(from, row);
        return follow(from, step);
    }

    /** The step's menu (save), and its result back to the wizard. */
    private static void save(Activity wizard, Activity step) {
        // The step's menu item saves. returnTo then delivers the step's result to the wizard, so
        // that screen updates.
        shadowOf(step).clickMenuItem(R.id.action_settings);
        returnTo(wizard, step);
    }

    /** The wizard's name row. */
    private static void name(HD_CreateActivity create, String title) {
        // Used both for new events and for renaming a template.
        HD_Create_NameActivity name = open(create, R.id.tr_hd_name, HD_Create_NameActivity.class);
        type(name, R.id.edit_text, title);
        save(create, name);
    }

    /** A time row of the wizard, set on the wheels to the day (0 today) at the hour. */
    private static void time(HD_CreateActivity create, int row, int day, int hour) {
        // The tap opens a dialog with date and hour wheels. Both are set directly, OK is pressed,
        // and idle runs the queued UI work.
        tap(create, row);
        Dialog pop = ShadowDialog.getLatestDialog();
        ((antistatic.spinnerwheel.AbstractWheel) pop.findViewById(R.id.wheel_date)).setCurrentItem(day);
        ((antistatic.spinnerwheel.AbstractWheel) pop.findViewById(R.id.wheel_hour)).setCurrentItem(hour);
        pop.findViewById(R.id.pop_text_ok).performClick();
        idle();
    }

    /** Adds a group of the level with the number of places on the sign-up screen. */
    private static void group(HD_Create_SignupActivity signup, int level, String places) {
        // The level must be picked before saving. Otherwise the save gives the choose-level toast.
        HD_Create_Signup2Activity zu = open(signup, R.id.text_add_zu, HD_Create_Signup2Activity.class);
        pickLevel(zu, level);
        type(zu, R.id.edit_guys, places);
        save(signup, zu);
    }

    private static void pickLevel(HD_Create_Signup2Activity zu, int level) {
        tap(zu, R.id.tr_level);
        // The dialog's items are zero-based, so level 2 is item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(level - 1);
        idle();
    }

    /** The event's toolbar menu, then an item of the organizer's popup. */
    private static void manage(BrowseHuoDongActivity browse, int item) {
        shadowOf(browse).clickMenuItem(R.id.action_settings);
        // The organizer menu is a popup window. Its ListView is found anywhere inside the popup's
        // content view.
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) {
                // The item is chosen by its MenuItem id rather than its position, so the order of
                // the popup does not matter.
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        // If no entry has the wanted id, the test fails here.
        throw new AssertionError("no such item in the organizer's menu");
    }

    private static ListView listIn(View v) {
        // A depth-first search that returns the first ListView found, or null when none is nested
        // inside.
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (listIn(((ViewGroup) v).getChildAt(i)) != null) return listIn(((ViewGroup) v).getChildAt(i));
        return null;
    }

    /** The list of the screen's page of that class whose group index ("zuindex", else 0) is given. */
    private static RecyclerView list(FragmentActivity a, Class<?> page, int index) {
        // Pages without arguments count as group index 0. A page's RecyclerView is read from its
        // view, so the fragment must already be created.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (page.isInstance(f) && (f.getArguments() == null ? 0 : f.getArguments().getInt("zuindex")) == index)
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no page " + page.getSimpleName() + " " + index);
    }

    /** The list of My events' page: 0 current, 1 history. */
    private static RecyclerView sub(MyActivitiesActivity mine, int index) {
        // The current and history pages are child fragments of the club-activities fragment. Each
        // one is chosen by its key_index argument.
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f instanceof ClubActivitesFragment)
                for (Fragment s : f.getChildFragmentManager().getFragments())
                    if (s instanceof ClubActivitesFragmentSub && s.getArguments().getInt("key_index") == index)
                        return (RecyclerView) s.getView().findViewById(R.id.recycler_view);
        throw new AssertionError("no page " + index);
    }
}
