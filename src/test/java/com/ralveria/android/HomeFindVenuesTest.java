/*
 * Drives the app's Home and Find tabs end to end, together with the city picker, venue screens and
 * map pickers. Each test first seeds data by calling the fake server as other users, then logs in
 * its own user and taps through screens. It checks the extras of the intents that get started, the
 * toasts shown, and the records the server keeps. The class-level setup fixes the phone's reported
 * position before any test runs and clears it after the last one, so lists filtered by nearness
 * see the seeded venues. The helpers at the bottom create venues, clubs and events through create
 * calls, and search view trees for text to tap.
 */
package com.ralveria.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.BaiduMap2Activity;
import com.ralveria.android.activity.common.BaiduMapActivity;
import com.ralveria.android.activity.common.ChoseVenueActivity;
import com.ralveria.android.activity.common.ChoseVenueSearchActivity;
import com.ralveria.android.activity.common.SelectCity2Activity;
import com.ralveria.android.activity.common.WebViewActivity;
import com.ralveria.android.activity.find.FindHuoDongActivity;
import com.ralveria.android.activity.find.FindHuoDongSearchActivity;
import com.ralveria.android.activity.find.FindQiuGuanActivity;
import com.ralveria.android.activity.find.FindQiuGuanSearchActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuHuiSearchActivity;
import com.ralveria.android.activity.find.FindQiuYouActivity;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.qiuguan.BrowseQiuGuanActivity;
import com.ralveria.android.activity.qiuguan.QG_CreateActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.create.CreateQiuHuiActivity;
import com.ralveria.android.activity.qiuhui.member.challenge.QH_ChallengeDetailActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.util.PListFileUtil;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Find tabs, the city, venues and the map picker (user search: ProfileFriendsMessagesTest, ClubMembersTest). */
public class HomeFindVenuesTest extends AppTestCase {

    /** The phone is in Hangzhou, so "near me" lists hold only what these tests put there. */
    @BeforeClass
    public static void inHangzhou() {
        // Set once for the whole class, before any activity starts. The venue helper creates every
        // venue at exactly this latitude and longitude, so each one is at the phone's own point.
        System.setProperty("couhe.lat", "30.2741");
        System.setProperty("couhe.lng", "120.1551");
        // The address has four slash-separated parts. The create-venue test expects the first
        // three to be joined as the area and the last one to be used as the street.
        System.setProperty("couhe.address", "浙江省/杭州市/西湖区/龙井路");
    }

    @AfterClass
    public static void backHome() {
        // Cleared after the last test so this fixed position does not carry over into other test
        // classes that run in the same JVM.
        System.clearProperty("couhe.lat");
        System.clearProperty("couhe.lng");
        System.clearProperty("couhe.address");
    }

    @Test
    public void homeShowsRecommendedEventsTheBannerAndTheFriendsFeed() throws Exception {
        // Each test uses its own phone numbers. Here b owns the venue, club, event and challenge,
        // c applies to the club and is the challenged side, and me only views the home screen.
        String me = "13900060001", b = "13900060002", c = "13900060003";
        register("主页乙", b, "secret1");
        register("主页丙", c, "secret1");
        register("主页甲", me, "secret1");
        // Both others are made friends of me, which is what lets their activity reach me's feed
        // rows checked below.
        befriend(b, me);
        befriend(c, me);
        // The event is set one day ahead at the default hour of 19.
        String venue = venue(b, "主页球馆", "北京市"), club = club(b, "主页球会", venue), event = event(b, club, venue, "主页活动", 1);
        callAs(c, "qiuhui/shenqing?id=" + club);
        // The challenge names b on the challenging side and c on the receiving side. The detail
        // intent later is expected to carry both of them, hence the size of 2.
        String challenge = created(b, "tiaozhan/create?type=" + encode("单打") + "&qiuhui_id=" + club
                + "&huodong_id=" + event + "&tiaozhan_1=" + userId(b) + "&shoufang_1=" + userId(c));
        // Stores a banner with an image, a link and a title in the fake server's state. The first
        // pager page should open the link in a web view whose toolbar shows the title.
        server.state().banner("http://img.example/b.png", "http://news.example/1", "主页横幅");

        MainActivity main = logIn("主页甲", me);
        // Fragment 0 is the Home tab; fragment 1 is the Find tab, as used further down.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView events = home.findViewById(R.id.recycler_view1), feed = home.findViewById(R.id.recycler_view2);
        // The row is found by its text. Tapping it must start the event screen with the created
        // event's id as the huodongID extra.
        tapRow(events, "主页活动");
        assertEquals(event, opened(main, BrowseHuoDongActivity.class).getStringExtra("huodongID"));

        ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("主页横幅", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://news.example/1", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((ViewGroup) home.findViewById(R.id.tab_view)).getChildAt(2).performClick();
        // After the third tab is clicked, the second list is expected to hold feed rows, each of
        // which opens a different screen.
        tapRow(feed, "新球友加入");
        assertEquals(userId(c), opened(main, MyInformationActivity.class).getStringExtra("userID"));
        tapRow(feed, "发布球会活动");
        assertEquals(event, opened(main, BrowseHuoDongActivity.class).getStringExtra("huodongID"));
        tapRow(feed, "主页乙");
        // The challenge row is found by b's name, because the challenge was created by b.
        Intent pk = opened(main, QH_ChallengeDetailActivity.class);
        assertEquals(challenge, pk.getStringExtra("tiaozhanID"));
        assertEquals(2, pk.getParcelableArrayListExtra("users").size());

        // These two arrays run in parallel, so the same index pairs a shortcut button with the
        // screen it should open.
        int[] shortcuts = {R.id.btn_huodong, R.id.btn_qiuhui, R.id.btn_qiuguan, R.id.btn_qiuyou};
        Class<?>[] screens = {FindHuoDongActivity.class, FindQiuHuiActivity.class, FindQiuGuanActivity.class, FindQiuYouActivity.class};
        for (int i = 0; i < 4; i++) {
            tap(main, shortcuts[i]);
            opened(main, screens[i]);
        }
    }

    @Test
    public void chosenCityIsSavedShownAndHomeReloadsForIt() throws Exception {
        String me = "13900060011", b = "13900060012";
        register("城市乙", b, "secret1");
        // Two venues in different cities, each with an event one day out. After Hangzhou is
        // chosen, only the Hangzhou event may stay in the home list.
        String venue = venue(b, "杭州球馆", "杭州市");
        event(b, club(b, "杭州球会", venue), venue, "杭州活动", 1);
        String beijing = venue(b, "北京球馆", "北京市");
        event(b, club(b, "北京球会", beijing), beijing, "北京活动", 1);
        MainActivity main = logIn("选城市", me);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_select_city, 0);
        SelectCity2Activity pick = follow(main, SelectCity2Activity.class);
        ListView list = pick.findViewById(R.id.list_view);
        // The city list fills in asynchronously from PListFileUtil.citys, so the test waits until
        // it holds more than 300 rows before using positions.
        waitUntil("the cities", () -> list.getCount() > 300);

        // h is the index of the first city whose pinyin starts with H. Touching the letter H on
        // the side bar should scroll there.
        int h = 0;
        while (!PListFileUtil.citys.get(h).getPinyin().startsWith("H")) h++;
        View bar = pick.findViewById(R.id.sideBar);
        // "!ABCDEFGH" has 9 characters, so y is the height times 8.5 over 28, which is the middle
        // of the ninth of 28 equal slots. The test expects that slot to be H. With a height of 560
        // px, y is 170.
        float y = bar.getHeight() * ("!ABCDEFGH".length() - 0.5f) / 28;
        // A single ACTION_DOWN event at x = 5, with both times and the meta state set to 0.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertEquals(h, list.getFirstVisiblePosition());

        // The view is null and the id is 0; only the position, looked up by city name, matters
        // here.
        list.performItemClick(null, city("杭州市"), 0);
        // The toast count is taken before returning, so waitForToast waits for the next toast
        // rather than an older one.
        int before = toasts();
        // Hands the picker's result back to the main activity, which saves the city and shows the
        // confirmation toast.
        returnTo(main, pick);
        assertEquals("设置城市成功", waitForToast(before));
        assertEquals("杭州市", toolbar.getMenu().findItem(R.id.action_select_city).getTitle());
        JSONObject user = user(me);
        assertEquals("杭州市", user.getString("city"));
        assertEquals("330100", user.getString("city_id"));
        RecyclerView events = home.findViewById(R.id.recycler_view1);
        // Home is expected to reload its events for the chosen city.
        rowShowing(events, "杭州活动");
        toolbar.getMenu().performIdentifierAction(R.id.action_select_city, 0);
        pick = follow(main, SelectCity2Activity.class);
        // Backing out of the picker without choosing a city must keep the Hangzhou filter in
        // place. settle lets any reload finish before both rows are checked.
        back(pick);
        returnTo(main, pick);
        settle();
        assertNotNull(listed(events, "杭州活动"));
        assertNull(listed(events, "北京活动"));

        // The Find tab has its own city menu. A choice made there must update that toolbar and the
        // user's record on the server.
        tap(main, R.id.tab_find);
        Toolbar find = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.toolbar);
        find.getMenu().performIdentifierAction(R.id.action_select_city, 0);
        pick = follow(main, SelectCity2Activity.class);
        ((ListView) pick.findViewById(R.id.list_view)).performItemClick(null, city("宁波市"), 0);
        returnTo(main, pick);
        // The count is before + 1 because one toast has already appeared since before was taken.
        assertEquals("设置城市成功", waitForToast(before + 1));
        assertEquals("宁波市", find.getMenu().findItem(R.id.action_select_city).getTitle());
        assertEquals("宁波市", user(me).getString("city"));
    }

    @Test
    public void homeSendsAnExpiredSessionBackToLogIn() {
        MainActivity main = logIn("过期甲", "13900060131");
        // Logs the same user out on the server while the app still holds the session, so the next
        // server call made by the host screen should be refused.
        callAs("13900060131", "user/logout");
        int before = toasts();
        tap(main, R.id.btn_qiuyou);
        Activity players = follow(main, FindQiuYouActivity.class);
        back(players);
        returnTo(main, players);
        // On the refused session the host is expected to toast, close itself, open log-in and drop
        // the logged-in state.
        assertEquals("您还未登录", waitForToast(before));
        waitUntil("the host to close", main::isFinishing);
        opened(main, LoginActivity.class);
        assertTrue(!CouheApplication.isLogin());
    }

    @Test
    public void eventsNearMeByDayAreGroupedUnderTheirVenues() throws Exception {
        String b = "13900060022";
        register("附近乙", b, "secret1");
        String venue = venue(b, "附近球馆", "杭州市"), club = club(b, "附近球会", venue);
        String first = event(b, club, venue, "明天活动一", 1);
        event(b, club, venue, "明天活动二", 1);
        // The day-after event must not appear on the tomorrow card. The two tomorrow events give
        // the card heading its count of 2.
        event(b, club, venue, "后天活动", 2);
        MainActivity main = logIn("附近甲", "13900060021");
        FindHuoDongActivity find = fromFind(main, R.id.text_huodong, FindHuoDongActivity.class);
        ViewPager pager = find.findViewById(R.id.view_pager);
        ((android.support.design.widget.TabLayout) find.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        View today = page(pager, 0), tomorrow = page(pager, 1);
        RecyclerView venues = tomorrow.findViewById(R.id.recycler_listview);
        View card = rowShowing(venues, "附近球馆(2场)");
        assertTrue(shows(card, "明天活动二") && !shows(card, "后天活动"));
        // No event was created for today, so the today page must show its empty view.
        waitUntil("today's empty page", () -> today.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        tapText(card, "明天活动一");
        assertEquals(first, opened(find, BrowseHuoDongActivity.class).getStringExtra("huodongID"));
    }

    @Test
    public void eventsAreFoundByKeywordAndByTimeOfDay() throws Exception {
        String b = "13900060032";
        register("搜活动乙", b, "secret1");
        String venue = venue(b, "搜活动球馆", "杭州市"), club = club(b, "搜活动球会", venue);
        String night = event(b, club, venue, "羽球夜赛", 3);
        // This overload takes an hour, so the event runs from 09:00 to 11:00, while the night
        // event keeps the default of 19:00.
        event(b, club, venue, "羽球早场", 3, 9);
        MainActivity main = logIn("搜活动甲", "13900060031");
        FindHuoDongActivity find = fromFind(main, R.id.text_huodong, FindHuoDongActivity.class);
        ((ViewGroup) find.findViewById(R.id.tab_view)).getChildAt(2).performClick();
        search(find.findViewById(R.id.search_view), "羽球夜赛");
        FindHuoDongSearchActivity found = follow(find, FindHuoDongSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.recycler_view);
        tapRow(list, "羽球夜赛");
        assertEquals(night, opened(found, BrowseHuoDongActivity.class).getStringExtra("huodongID"));

        android.widget.GridView times = find.findViewById(R.id.grid_time_filter);
        // The first cell of the time grid is expected to select a range that holds 09:00 but not
        // 19:00.
        times.performItemClick(times.getChildAt(0), 0, 0);
        FindHuoDongSearchActivity morning = follow(find, FindHuoDongSearchActivity.class);
        RecyclerView rows = morning.findViewById(R.id.recycler_view);
        rowShowing(rows, "羽球早场");
        assertNull(listed(rows, "羽球夜赛"));
    }

    @Test
    public void clubsAreFoundNearMeAndByKeyword() throws Exception {
        String b = "13900060042";
        register("找球会乙", b, "secret1");
        String club = club(b, "断桥球会", venue(b, "断桥球馆", "杭州市"));
        MainActivity main = logIn("找球会甲", "13900060041");
        FindQiuHuiActivity find = fromFind(main, R.id.text_qiuhui, FindQiuHuiActivity.class);
        RecyclerView near = find.findViewById(R.id.recycler_view);
        // Clubs near me are listed under their venue's row. Tapping the club name inside that row
        // opens the club itself.
        View venueRow = rowShowing(near, "断桥球馆");
        tapText(venueRow, "断桥球会");
        assertEquals(club, opened(find, QiuHuiDetailActivity.class).getStringExtra("qiuhuiID"));

        ((ViewGroup) find.findViewById(R.id.tab_view)).getChildAt(2).performClick();
        search(find.findViewById(R.id.search_view), "断桥球会");
        FindQiuHuiSearchActivity found = follow(find, FindQiuHuiSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.recycler_view);
        tapRow(list, "断桥球会");
        assertEquals(club, opened(found, QiuHuiDetailActivity.class).getStringExtra("qiuhuiID"));
    }

    @Test
    public void venuesAreFoundNearMeAndByName() throws Exception {
        String b = "13900060052";
        register("找球馆乙", b, "secret1");
        String venue = venue(b, "孤山球馆", "杭州市");
        MainActivity main = logIn("找球馆甲", "13900060051");
        FindQiuGuanActivity find = fromFind(main, R.id.text_qiuguan, FindQiuGuanActivity.class);
        RecyclerView near = find.findViewById(R.id.recycler_view);
        tapRow(near, "孤山球馆");
        assertEquals(venue, opened(find, BrowseQiuGuanActivity.class).getStringExtra("qiuguanID"));

        // A partial name is enough for the venue search.
        search(find.findViewById(R.id.search_view), "孤山");
        FindQiuGuanSearchActivity found = follow(find, FindQiuGuanSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.recycler_view);
        tapRow(list, "孤山球馆");
        assertEquals(venue, opened(found, BrowseQiuGuanActivity.class).getStringExtra("qiuguanID"));
    }

    @Test
    public void playersNearMeAreFilteredByGender() throws Exception {
        String boy = "13900060062", girl = "13900060063";
        register("球友男", boy, "secret1");
        register("球友女", girl, "secret1", "女");
        // Both users report a point 0.0004 degrees north and east of the phone, so they count as
        // near.
        for (String m : new String[]{boy, girl}) callAs(m, "user/poi?latitude=30.2745&longitude=120.1555");
        MainActivity main = logIn("找球友", "13900060061");
        FindQiuYouActivity find = fromFind(main, R.id.text_qiuyou, FindQiuYouActivity.class);
        RecyclerView list = find.findViewById(R.id.recycler_view);
        rowShowing(list, "球友男");
        rowShowing(list, "球友女");
        shadowOf(find).clickMenuItem(R.id.action_settings);
        // Tapping the women-only button in the settings dialog makes the list reload. The test
        // waits until the man's row is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_girls).performClick();
        waitUntil("only the women", () -> listed(list, "球友男") == null);
        tapRow(list, "球友女");
        assertEquals(userId(girl), opened(find, MyInformationActivity.class).getStringExtra("userID"));
    }

    @Test
    public void venueShowsItsDetailsItsPlaceOnTheMapAndDialsItsPhones() throws Exception {
        String b = "13900060072";
        register("看球馆乙", b, "secret1");
        // This venue is created by hand so it can carry two phone numbers, separated by a space,
        // along with opening hours and a price.
        String venue = created(b, "qiuguan/create?title=" + encode("宝石球馆") + "&city=" + encode("杭州市")
                + "&latitude=30.2760&longitude=120.1500&address=" + encode("宝石山下1号") + "&phone=" + encode("0571-1 0571-2")
                + "&time=9-22&price=40");
        club(b, "宝石球会", venue);
        MainActivity main = logIn("看球馆甲", "13900060071");
        FindQiuGuanActivity find = fromFind(main, R.id.text_qiuguan, FindQiuGuanActivity.class);
        RecyclerView near = find.findViewById(R.id.recycler_view);
        tapRow(near, "宝石球馆");
        BrowseQiuGuanActivity view = follow(find, BrowseQiuGuanActivity.class);
        waitUntil("the venue", () -> text(view, R.id.text_qg_name).equals("宝石球馆"));
        // The five texts are joined with "|" so one assertion shows all of them. "1|0" means one
        // club and no events.
        assertEquals("宝石山下1号|9-22|40元|1|0", text(view, R.id.text_qg_address) + "|" + text(view, R.id.text_qg_time)
                + "|" + text(view, R.id.text_qg_fee) + "|" + text(view, R.id.text_qg_qiuhui) + "|" + text(view, R.id.text_qg_huodong));

        tap(view, R.id.text_qg_address);
        BaiduMap2Activity map = follow(view, BaiduMap2Activity.class);
        idle();
        // The map must be centred on the venue's own coordinates, within 1e-9.
        LatLng at = ((MapView) map.findViewById(R.id.map_view)).getMap().getMapStatus().target;
        assertEquals(30.2760, at.latitude, 1e-9);
        assertEquals(120.1500, at.longitude, 1e-9);

        tap(view, R.id.text_qg_phone);
        // The dialog lists each phone number. Tapping the second one must start a dial intent with
        // a tel: URI for that number.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0571-2");
        Intent dial = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0571-2", dial.getAction() + " " + dial.getData());
    }

    @Test
    public void venueWithoutPhoneClubsOrEventsSaysSo() throws Exception {
        String b = "13900060082";
        register("空球馆乙", b, "secret1");
        // Only a title and coordinates are given, so the venue has no phone, clubs or events.
        created(b, "qiuguan/create?title=" + encode("空空球馆") + "&latitude=30.2741&longitude=120.1551");
        MainActivity main = logIn("空球馆甲", "13900060081");
        FindQiuGuanActivity find = fromFind(main, R.id.text_qiuguan, FindQiuGuanActivity.class);
        RecyclerView near = find.findViewById(R.id.recycler_view);
        tapRow(near, "空空球馆");
        BrowseQiuGuanActivity view = follow(find, BrowseQiuGuanActivity.class);
        waitUntil("the venue", () -> text(view, R.id.text_qg_name).equals("空空球馆"));
        int before = toasts();
        tap(view, R.id.text_qg_phone);
        // The three taps each add one toast, so the count grows by one each time.
        assertEquals("该球馆未提供联系方式", waitForToast(before));
        tap(view, R.id.layout_qiuhui);
        assertEquals("暂无球会", waitForToast(before + 1));
        tap(view, R.id.layout_huodong);
        assertEquals("暂无活动", waitForToast(before + 2));
        // None of the three taps may start a screen.
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void newVenueWithPictureAndPlaceIsThenFoundNearMe() throws Exception {
        MainActivity main = logIn("建球馆", "13900060091");
        FindQiuGuanActivity find = fromFind(main, R.id.text_qiuguan, FindQiuGuanActivity.class);
        shadowOf(find).clickMenuItem(R.id.action_settings);
        QG_CreateActivity create = follow(find, QG_CreateActivity.class);
        int before = toasts();
        tap(create, R.id.btn_submit);
        // Validation checks the name first and the area second, one toast per missing field.
        assertEquals("场馆名称不能为空", waitForToast(before));
        type(create, R.id.edit_qg_name, "新建球馆");
        tap(create, R.id.btn_submit);
        assertEquals("所在区域不能为空", waitForToast(before + 1));

        // Counting the server's stored files before the photo lets the test wait for exactly one
        // new upload.
        int files = server.state().files.size();
        tap(create, R.id.drawee_qg_avatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_personaledit_camara).performClick();
        Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
        // The camera result is faked as a 40 by 40 bitmap placed under the "data" extra.
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)));
        waitUntil("the upload", () -> server.state().files.size() > files);
        tap(create, R.id.tr_qg_area);
        BaiduMapActivity map = follow(create, BaiduMapActivity.class);
        idle();
        MapStatus status = ((MapView) map.findViewById(R.id.map_view)).getMap().getMapStatus();
        assertEquals(30.2741, status.target.latitude, 1e-9);
        // The map picker opens at the phone's position with a zoom of exactly 18.
        assertEquals(18, status.zoom, 0);
        shadowOf(map).clickMenuItem(R.id.action_settings);
        idle();
        returnTo(create, map);
        // The area is the first three address parts joined without separators; the street is the
        // last part.
        assertEquals("浙江省杭州市西湖区", text(create, R.id.text_qg_area));
        assertEquals("龙井路", text(create, R.id.edit_qg_addr));
        type(create, R.id.edit_qg_tel, "0571-9");
        type(create, R.id.edit_qg_time, "8-22");
        type(create, R.id.edit_qg_fee, "35");
        before = toasts();
        tap(create, R.id.btn_submit);
        assertEquals("创建成功", waitForToast(before));
        assertTrue(create.isFinishing());
        JSONObject v = find(server.state().venues, "title", "新建球馆");
        assertEquals("浙江省|杭州市|龙井路|0571-9|35|30.2741,120.1551", v.getString("region") + "|" + v.getString("city") + "|"
                + v.getString("address") + "|" + v.getString("phone") + "|" + v.getString("price") + "|" + v.getString("latitude") + "," + v.getString("longitude"));
        // replaceAll keeps only the text after the last slash of the image URL, so "a/b/c.png"
        // becomes "c.png". That name must be a key in the server's stored files.
        assertTrue(server.state().files.containsKey(v.getString("img").replaceAll(".*/", "")));

        // Reopening the Find venues screen must list the new venue, because it was placed at the
        // phone's point.
        tap(main, R.id.text_qiuguan);
        FindQiuGuanActivity again = follow(main, FindQiuGuanActivity.class);
        RecyclerView near = again.findViewById(R.id.recycler_view);
        rowShowing(near, "新建球馆");
    }

    @Test
    public void venueIsChosenFromSearchAndHandedBackToTheNewClub() throws Exception {
        String b = "13900060102";
        register("选球馆乙", b, "secret1");
        venue(b, "柳浪球馆", "杭州市");
        MainActivity main = logIn("选球馆甲", "13900060101");
        FindQiuHuiActivity find = fromFind(main, R.id.text_qiuhui, FindQiuHuiActivity.class);
        shadowOf(find).clickMenuItem(R.id.action_settings);
        CreateQiuHuiActivity create = follow(find, CreateQiuHuiActivity.class);
        tap(create, R.id.text_add_venue);
        ChoseVenueActivity chose = follow(create, ChoseVenueActivity.class);
        RecyclerView near = chose.findViewById(R.id.recycler_view);
        rowShowing(near, "柳浪球馆");
        int before = toasts();
        search(chose.findViewById(R.id.search_view), "柳");
        // A one-character keyword is refused with a toast and opens no search screen; two
        // characters are enough.
        assertEquals("请输入至少2位关键字", waitForToast(before));
        search(chose.findViewById(R.id.search_view), "柳浪");
        ChoseVenueSearchActivity found = follow(chose, ChoseVenueSearchActivity.class);
        RecyclerView list = found.findViewById(R.id.recycler_view);
        tapRow(list, "柳浪球馆");
        // The choice passes back through two results: from the search screen to the venue chooser,
        // then from the chooser to the new-club screen.
        returnTo(chose, found);
        returnTo(create, chose);
        assertTrue(shows(create.findViewById(android.R.id.content), "柳浪球馆"));
    }

    // ---- helpers ----

    /** Opens the screen that a row of the Find tab leads to. */
    private static <T extends Activity> T fromFind(MainActivity main, int row, Class<T> cls) {
        // Switches to the Find tab first so that its row is present to be tapped.
        tap(main, R.id.tab_find);
        tap(main, row);
        return follow(main, cls);
    }

    /** The position of the city in the city list, which holds PListFileUtil.citys. */
    private static int city(String name) {
        // Returns the first index whose city name matches. If the name is absent, the loop ends
        // when get throws after i passes the list's size.
        for (int i = 0; ; i++) if (PListFileUtil.citys.get(i).getCityName().equals(name)) return i;
    }

    /** The view of the pager's page at the position. */
    private static View page(ViewPager pager, int position) {
        // instantiateItem is used to get the fragment that the adapter keeps for that position.
        // The cast assumes the pages are support fragments.
        return ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** Taps the text within the view: the nearest view around it that takes clicks. */
    private static void tapText(View root, String text) {
        // Finds the first TextView, searched depth first, whose text contains the given string.
        View v = textView(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Lets the work posted by the click run before the caller checks what was started.
        idle();
    }

    /**
     * Searches depth first in pre-order. It returns the view itself if it is a TextView whose text
     * contains the string, otherwise the first match among its children in index order, or null
     * when nothing matches. Because it matches on contains, "柳浪" would also match "柳浪球馆".
     */
    private static View textView(View v, String text) {
        // Covers a missing root view or a child slot that is null.
        if (v == null) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** A venue in the city, at the point the phone reports (Hangzhou). */
    private String venue(String mobile, String title, String city) throws Exception {
        // The address is the title followed by a fixed suffix. The coordinates equal the phone's,
        // so every venue made here is at zero distance from it.
        return created(mobile, "qiuguan/create?title=" + encode(title) + "&city=" + encode(city)
                + "&latitude=30.2741&longitude=120.1551&address=" + encode(title + "路1号") + "&phone=0571-1&price=30");
    }

    /**
     * Creates a club priced AA with the venue as its lbs_ids, and returns the id reported by
     * created.
     */
    private String club(String mobile, String title, String venue) throws Exception {
        return created(mobile, "qiuhui/create?price=AA&title=" + encode(title) + "&lbs_ids=" + venue);
    }

    /**
     * Uses the default hour of 19, so the event runs from 19:00 to 21:00.
     */
    private String event(String mobile, String club, String venue, String title, int days) throws Exception {
        return event(mobile, club, venue, title, days, 19);
    }

    /** An event of the club at the venue, `days` from today, two hours from the hour, for level 1 (8 people). */
    private String event(String mobile, String club, String venue, String title, int days, int hour) throws Exception {
        // Adds days times 86400000 ms to the current time; the long literal keeps the product from
        // overflowing an int. With days = 2 the date is 172,800,000 ms ahead.
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        // Start and end are the day followed by the hour padded to four digits. For hour 9 this
        // gives day + "0900" and day + "1100".
        return created(mobile, "huodong/create?qiuhui_id=" + club + "&title=" + encode(title) + "&qiuguan_id=" + venue
                + "&start_time=" + day + String.format("%02d00", hour) + "&end_time=" + day + String.format("%02d00", hour + 2)
                + "&limit_1=8&price_huiyuan_nan=20&price_feihuiyuan_nan=30");
    }
}
