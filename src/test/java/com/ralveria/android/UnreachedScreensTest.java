package com.ralveria.android;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralveria.android.activity.common.HuiYuanListActivity;
import com.ralveria.android.activity.common.SelectCityActivity;
import com.ralveria.android.activity.faqi.*;
import com.ralveria.android.activity.find.FindPkActivity;
import com.ralveria.android.activity.find.FindPkDetailActivity;
import com.ralveria.android.activity.find.FindTiaoZhanSaiActivity;
import com.ralveria.android.activity.me.*;
import com.ralveria.android.activity.message.MessageAgreementActivity;
import com.ralveria.android.activity.qiuhui.member.integral.*;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens that nothing in the app opens, started directly: PK near me, the launch flow, the points tree. */
public class UnreachedScreensTest extends AppTestCase {

    @Test
    public void pkNearMeShowsTheEmptyViewOnADayWithoutInvitations() throws Exception {
        logIn("约战者", "13900110101");
        // Today's date as yyyyMMdd builds both the invitation id and its start_time (that string
        // followed by 2000), so the invitation falls on the current day whenever the test runs.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        // Seeded after login and before the screen starts, so the first load of the day pages
        // already finds it.
        seedYuezhan("{\"id\":\"pk" + today + "\",\"title\":\"约战\",\"start_time\":\"" + today + "2000\",\"latitude\":39.9087,\"longitude\":116.3975}");
        FindPkActivity pk = start(FindPkActivity.class);
        // The activity's first fragment holds the day pages in its child fragment manager; index 0
        // is read as today and index 1 as tomorrow.
        List<Fragment> days = pk.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        View today0 = days.get(0).getView(), tomorrow = days.get(1).getView();
        // The empty views are checked only once both pages have finished loading, which the
        // progress bars turning GONE marks; checking earlier could catch a page still loading.
        waitUntil("both days", () -> today0.findViewById(R.id.progress_bar).getVisibility() == View.GONE
                && tomorrow.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Today has the seeded invitation, so its list shows and its empty view stays hidden,
        // while tomorrow has none and shows the empty view.
        assertEquals(View.GONE, today0.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.VISIBLE, today0.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, tomorrow.findViewById(R.id.layout_empty).getVisibility());
        // The seeded invitation is the only row on today's page, so row 0 is that invitation and
        // tapping it must open its detail.
        tapRow((RecyclerView) today0.findViewById(R.id.recycler_view), 0);
        follow(pk, FindPkDetailActivity.class);
    }

    @Test
    public void theLaunchScreensOpenOneFromAnother() {
        CreateYuezhanActivity create = start(CreateYuezhanActivity.class);
        // Next with no event picked must stay on the screen and raise 请选择活动; before is the toast
        // count just ahead of it, so waitForToast(before) reads that toast and the complaint check
        // later reads before + 1.
        int before = toasts();
        shadowOf(create).clickMenuItem(R.id.action_next);
        assertEquals("请选择活动", waitForToast(before));
        ListView events = (ListView) create.findViewById(R.id.nslv_create_yuezhan_my_publish);
        // Picks the third row of the list; idle lets the click's handling finish before the row's
        // radio button is read.
        events.getChildAt(2).performClick();
        idle();
        assertTrue(((RadioButton) events.getChildAt(2).findViewById(R.id.rb_activity)).isChecked());
        shadowOf(create).clickMenuItem(R.id.action_next);
        // The detail opened here is kept and checked only after the form's option screens, so it
        // must stay usable while the create screen opens others.
        ActivityDetailActivity detail = follow(create, ActivityDetailActivity.class);

        // The create screen, not the detail, is tapped again: it must still open the new-event
        // form after having started the detail.
        tap(create, R.id.btn_create_new_acticity);
        CreateYuezhanDetailActivity form = follow(create, CreateYuezhanDetailActivity.class);
        // rows and options are paired by index, so both must keep the same length and order:
        // tapping rows[i] must open options.get(i).
        int[] rows = {R.id.in_yuezhan_gymnasium, R.id.in_yuezhan_cost, R.id.in_yuezhan_person_number, R.id.in_yuezhan_ball, R.id.in_yuezhan_limit};
        List<Class<? extends Activity>> options = Arrays.asList(GymnasiumChoiseActivity.class, YuezhanCostActivity.class,
                YuezhanApplyNumberActivity.class, YuezhanBallActivity.class, YuezhanLimitActivity.class);
        for (int i = 0; i < rows.length; i++) {
            tap(form, rows[i]);
            follow(form, options.get(i));
        }

        // The detail's placeholder flag is 2, the organiser's own: both button rows are hidden and the
        // manager menu shows; the sign-up button's and the 投诉 item's handlers still open their screens.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_yuezhan_state_not_apply).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_yuezhan_state_applied).getVisibility());
        shadowOf(detail).clickMenuItem(R.id.action_kick_out);
        KickMemberActivity kick = follow(detail, KickMemberActivity.class);
        // The kick screen's first tab must read 1级组.
        assertEquals("1级组", ((TextView) ((ViewGroup) kick.findViewById(R.id.tab_view)).getChildAt(0)).getText().toString());
        tap(detail, R.id.btn_yuezhan_detail_apply);
        // The sign-up button opens the pay screen, whose name line holds the event title and,
        // after a newline, the fee of 10元.
        assertEquals("以球会友，以球招亲\n报名费用:10元", text(follow(detail, YuezhanPayActivity.class), R.id.tv_yuezhan_pay_name));
        shadowOf(detail).clickMenuItem(R.id.action_complain);
        YuezhanComplainActivity complain = follow(detail, YuezhanComplainActivity.class);
        // Submitting an empty complaint raises the second toast since before, hence before + 1,
        // and keeps the screen open; once a reason is typed, the same tap finishes it.
        tap(complain, R.id.btn_complain_submit);
        assertEquals("请输入投诉原因", waitForToast(before + 1));
        assertFalse(complain.isFinishing());
        type(complain, R.id.et_complain, "迟到");
        tap(complain, R.id.btn_complain_submit);
        assertTrue(complain.isFinishing());
    }

    @Test
    public void thePointsTreeOpensDownToEachRuleScreenAndHandAssignListsWhatComesBack() {
        QiuHuiIntegralActivity points = start(QiuHuiIntegralActivity.class);
        tap(points, R.id.tr_this_season_integral);
        IntegralRankActivity rank = follow(points, IntegralRankActivity.class);
        tap(rank, R.id.btn_best_rank);
        // The best-rank button switches the rank pager to page 1, the second page.
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.view_pager)).getCurrentItem());
        // The points screen takes a second tap after the rank screen has opened, so both links
        // start from it.
        tap(points, R.id.text_integral_rule);
        IntegralRuleActivity rule = follow(points, IntegralRuleActivity.class);
        shadowOf(rule).clickMenuItem(R.id.action_settings);
        RuleManagerActivity manager = follow(rule, RuleManagerActivity.class);

        tap(manager, R.id.tr_challenge_integral);
        RM_ChallengeActivity challenge = follow(manager, RM_ChallengeActivity.class);
        // After two taps on the first rule row, the plan screen's intent must carry whichRule 1;
        // -1 is the default read when the extra is absent, so a missing extra fails the check.
        tap(challenge, R.id.layout_rule_1);
        tap(challenge, R.id.layout_rule_1);
        assertEquals(1, follow(challenge, RM_Challenge_RulePlanActivity.class).getIntent().getIntExtra("whichRule", -1));
        tap(challenge, R.id.layout_season);
        follow(challenge, RM_Challenge_SeasonSetActivity.class);
        tap(manager, R.id.tr_activity_join_integral);
        follow(manager, RM_JoinActivity.class);
        tap(manager, R.id.tr_other_reward);
        RM_OtherRewardActivity other = follow(manager, RM_OtherRewardActivity.class);
        RecyclerView rewards = (RecyclerView) other.findViewById(R.id.recycler_view);
        // The last adapter position holds the add entry, so add is the count minus one (with four
        // items, position 3); scrolling there first lays that row out before tapRow taps it.
        int add = rewards.getAdapter().getItemCount() - 1;
        rewards.scrollToPosition(add);
        tapRow(rewards, add);
        follow(other, RM_OtherRewardAddActivity.class);
        tap(manager, R.id.tr_integral_honour);
        RM_HonourActivity honour = follow(manager, RM_HonourActivity.class);
        tapRow((RecyclerView) honour.findViewById(R.id.recycler_view), 0);
        follow(honour, RM_HonourDescActivity.class);

        tap(manager, R.id.tr_hand_assign_integral);
        RM_HandAssignActivity hand = follow(manager, RM_HandAssignActivity.class);
        RecyclerView assigned = (RecyclerView) hand.findViewById(R.id.recycler_view);
        // Row 0 of the hand-assign list opens the add screen.
        tapRow(assigned, 0);
        RM_HandAssignAddActivity points20 = follow(hand, RM_HandAssignAddActivity.class);
        // Entering 20 and confirming sends the new entry back to the list when the add screen
        // returns to hand.
        type(points20, R.id.edit_reward_integral, "20");
        tap(points20, R.id.btn_ok);
        returnTo(hand, points20);
        // The list then holds two items, with the new one at position 0, so the test waits until
        // that position is laid out before reading its name and points.
        assertEquals(2, assigned.getAdapter().getItemCount());
        waitUntil("the new row", () -> assigned.getLayoutManager().findViewByPosition(0) != null);
        View row = assigned.getLayoutManager().findViewByPosition(0);
        assertEquals("手动分配1", text(row, R.id.item_text_reward_name));
        assertEquals("20", text(row, R.id.item_text_reward_integral));
    }

    @Test
    public void theOtherUnreachedScreensOpen() {
        // Each screen must still be open right after start; its simple name is the failure
        // message, so a failing run names the screen that closed.
        for (Class<? extends Activity> screen : Arrays.asList(FindTiaoZhanSaiActivity.class, HuiYuanListActivity.class,
                SelectCityActivity.class, MyFocusActivity.class, MyChallengeActivity.class, BindActivity.class,
                ClubChargeActivity.class, MessageSettingActivity.class, SetBirthdayActivity.class, MessageAgreementActivity.class,
                CreateChallengeActivity.class, CreateCouheActivity.class, YuezhanGradeActivity.class))
            assertFalse(screen.getSimpleName(), start(screen).isFinishing());
        // A fresh MyFocusActivity is started for the tab checks, separate from the one the loop
        // started.
        MyFocusActivity focus = start(MyFocusActivity.class);
        assertEquals("球馆", ((TextView) ((ViewGroup) focus.findViewById(R.id.tab_view)).getChildAt(0)).getText().toString());
        // Every fragment of the screen must be hidden exactly when its focus_fragment_state
        // argument is 0, and shown otherwise.
        for (Fragment page : focus.getSupportFragmentManager().getFragments())   // the first tab's page: the venues
            assertEquals(page.isHidden(), page.getArguments().getInt("focus_fragment_state") == 0);
    }

    /** Adds a PK invitation to the stand-in's state, as a JSON object of its own Gson (it runs outside the sandbox). */
    @SuppressWarnings("unchecked")
    private void seedYuezhan(String json) throws Exception {
        Object y = Class.forName("com.google.gson.JsonParser", true, Store.class.getClassLoader())
                .getMethod("parseString", String.class).invoke(null, json);
        // The list is changed under the state's lock, the same lock BackendServer holds while it
        // answers an API call, so a request being served never sees the add half done.
        synchronized (server.state()) {
            ((List<Object>) (List<?>) server.state().yuezhans).add(y);
        }
    }
}
