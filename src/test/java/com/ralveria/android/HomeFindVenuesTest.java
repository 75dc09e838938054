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

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.SelectCity2Activity;
import com.ralveria.android.activity.common.WebViewActivity;
import com.ralveria.android.activity.find.FindHuoDongActivity;
import com.ralveria.android.activity.find.FindQiuGuanActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuYouActivity;
import com.ralveria.android.activity.huodong.browse.BrowseHuoDongActivity;
import com.ralveria.android.activity.me.MyInformationActivity;
import com.ralveria.android.activity.qiuhui.member.challenge.QH_ChallengeDetailActivity;
import com.ralveria.android.entity.plist.PLCity;
import com.ralveria.android.util.PListFileUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the Home and Find tabs, the city, venues, the map picker and user search. */
public class HomeFindVenuesTest extends AppTestCase {

    /** The phone is in Hangzhou, so "near me" lists hold only what these tests put there. */
    @Before
    public void inHangzhou() {
        System.setProperty("couhe.lat", "30.2741");
        System.setProperty("couhe.lng", "120.1551");
        System.setProperty("couhe.address", "浙江省/杭州市/西湖区/龙井路");
    }

    @After
    public void backHome() {
        System.clearProperty("couhe.lat");
        System.clearProperty("couhe.lng");
        System.clearProperty("couhe.address");
    }

    @Test
    public void homeShowsRecommendedEventsTheBannerAndTheFriendsFeed() throws Exception {
        String me = "13900060001", b = "13900060002", c = "13900060003";
        register("主页乙", b, "secret1");
        register("主页丙", c, "secret1");
        register("主页甲", me, "secret1");
        befriend(me, b);
        befriend(me, c);
        String venue = venue(b, "主页球馆", "北京市"), club = club(b, "主页球会", venue), event = event(b, club, venue, "主页活动", 1);
        callAs(c, "qiuhui/shenqing?id=" + club);
        String challenge = detailId(callAs(b, "tiaozhan/create?type=" + encode("单打") + "&qiuhui_id=" + club
                + "&huodong_id=" + event + "&tiaozhan_1=" + userId(b) + "&shoufang_1=" + userId(c)));
        server.state().banner("http://img.example/b.png", "http://news.example/1", "主页横幅");

        MainActivity main = logIn("主页甲", me);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView events = home.findViewById(R.id.recycler_view1), feed = home.findViewById(R.id.recycler_view2);
        tapRow(events, row(events, "主页活动"));
        assertEquals(event, opened(main, BrowseHuoDongActivity.class).getStringExtra("huodongID"));

        ((ViewPager) home.findViewById(R.id.view_pager)).getChildAt(0).performClick();
        WebViewActivity web = follow(main, WebViewActivity.class);
        assertEquals("主页横幅", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        assertEquals("http://news.example/1", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        ((ViewGroup) home.findViewById(R.id.tab_view)).getChildAt(2).performClick();
        tapRow(feed, row(feed, "新球友加入"));
        assertEquals(userId(c), opened(main, MyInformationActivity.class).getStringExtra("userID"));
        tapRow(feed, row(feed, "发布球会活动"));
        assertEquals(event, opened(main, BrowseHuoDongActivity.class).getStringExtra("huodongID"));
        tapRow(feed, row(feed, "主页乙"));
        Intent pk = opened(main, QH_ChallengeDetailActivity.class);
        assertEquals(challenge, pk.getStringExtra("tiaozhanID"));
        assertEquals(2, pk.getParcelableArrayListExtra("users").size());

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
        String venue = venue(b, "杭州球馆", "杭州市");
        event(b, club(b, "杭州球会", venue), venue, "杭州活动", 1);
        MainActivity main = logIn("选城市", me);
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_select_city, 0);
        SelectCity2Activity pick = follow(main, SelectCity2Activity.class);
        ListView list = pick.findViewById(R.id.list_view);
        waitUntil("the cities", () -> list.getCount() > 300);

        int h = -1, hz = -1;
        for (int i = list.getCount() - 1; i >= 0; i--) {
            PLCity city = PListFileUtil.citys.get(i);
            if (city.getPinyin().toUpperCase().startsWith("H")) h = i;
            if (city.getCityName().equals("杭州市")) hz = i;
        }
        View bar = pick.findViewById(R.id.sideBar);
        float y = bar.getHeight() * ("!ABCDEFGH".length() - 0.5f) / 28;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertEquals(h, list.getFirstVisiblePosition());

        list.performItemClick(null, hz, hz);
        int before = toasts();
        returnTo(main, pick);
        assertEquals("设置城市成功", waitForToast(before));
        assertEquals("杭州市", toolbar.getMenu().findItem(R.id.action_select_city).getTitle());
        JSONObject user = user(me);
        assertEquals("杭州市", user.getString("city"));
        assertEquals("330100", user.getString("city_id"));
        RecyclerView events = home.findViewById(R.id.recycler_view1);
        row(events, "杭州活动");
    }

    // ---- helpers ----

    /** The screen `from` opened last, without starting it: its intent, for the class asked. */
    private static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The position of the first row of the list that shows the text, once one does. */
    private static int row(final RecyclerView list, final String text) {
        final int[] at = {-1};
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++)
                if (shows(list.getChildAt(i), text)) {
                    at[0] = list.getChildAdapterPosition(list.getChildAt(i));
                    return true;
                }
            return false;
        });
        return at[0];
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String detailId(String reply) throws Exception {
        JSONObject o = new JSONObject(reply);
        assertEquals(reply, 200, o.getInt("code"));
        return o.getJSONObject("detail").getString("id");
    }

    private JSONObject user(String mobile) throws Exception {
        for (Object u : ((java.util.Map<String, ?>) server.state().users).values()) {
            JSONObject o = new JSONObject(u.toString());
            if (o.getString("mobile").equals(mobile)) return o;
        }
        throw new AssertionError("no user " + mobile);
    }

    private String userId(String mobile) throws Exception {
        return user(mobile).getString("id");
    }

    private void befriend(String a, String b) throws Exception {
        callAs(b, "friend/invite?user_id=" + userId(a));
        assertEquals(200, new JSONObject(callAs(a, "friend/accept?type=0&user_id=" + userId(b))).getInt("code"));
    }

    /** A venue in the city, at the point the phone reports (Hangzhou). */
    private String venue(String mobile, String title, String city) throws Exception {
        return detailId(callAs(mobile, "qiuguan/create?title=" + encode(title) + "&city=" + encode(city)
                + "&latitude=30.2741&longitude=120.1551&address=" + encode(title + "路1号") + "&phone=0571-1&price=30"));
    }

    private String club(String mobile, String title, String venue) throws Exception {
        return detailId(callAs(mobile, "qiuhui/create?title=" + encode(title) + "&lbs_ids=" + venue));
    }

    /** An event of the club at its venue, `days` from today, 19:00 to 21:00, for level 1 (8 people). */
    private String event(String mobile, String club, String venue, String title, int days) throws Exception {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        return detailId(callAs(mobile, "huodong/create?qiuhui_id=" + club + "&title=" + encode(title) + "&qiuguan_id=" + venue
                + "&start_time=" + day + "1900&end_time=" + day + "2100&limit_1=8&price_huiyuan_nan=20&price_feihuiyuan_nan=30"));
    }
}
