package com.ralveria.android;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuHuiSearchActivity;
import com.ralveria.android.activity.me.MyClubActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The steps the club tests share: clubs set up from another phone, the ways to a club, rows, the stand-in's state. */
public abstract class ClubTestCase extends AppTestCase {

    /** A club of the chief (registered) with a venue of its own, fee 30; quanxian 0 open, 1 approval, 2 private. */
    protected String club(String chief, String title, String quanxian, String... more) throws Exception {
        String venue = venue(chief, title + "馆");
        return callOk(chief, "qiuhui/create?title=" + encode(title) + "&lbs_ids=" + venue + "&lbs_titles=" + encode(title + "馆")
                + "&lbs_latitudes=39.9087&lbs_longitudes=116.3975&price=30&user_level=1&quanxian=" + quanxian
                + "&shejiao_tags=" + encode("技能提升") + "&tese_tags=" + encode("以球会友") + String.join("", more))
                .getJSONObject("detail").getString("id");
    }

    /** Me → My clubs → tab (0 joined, 1 created) → the club's row: its detail screen, loaded. */
    protected static QiuHuiDetailActivity myClub(MainActivity main, int tab, String title) {
        tap(main, R.id.tab_me);
        tap(main, R.id.in_me_club);
        MyClubActivity mine = follow(main, MyClubActivity.class);
        tapRow(clubList(mine, tab), title);
        return loaded(follow(mine, QiuHuiDetailActivity.class), title);
    }

    /** Find → Clubs → search by name → the club's row: its detail screen, loaded. */
    protected static QiuHuiDetailActivity findClub(MainActivity main, String title) {
        tap(main, R.id.tab_find);
        tap(main, R.id.text_qiuhui);
        FindQiuHuiActivity find = follow(main, FindQiuHuiActivity.class);
        search(find.findViewById(R.id.search_view), title);
        FindQiuHuiSearchActivity found = follow(find, FindQiuHuiSearchActivity.class);
        tapRow((RecyclerView) found.findViewById(R.id.recycler_view), title);
        return loaded(follow(found, QiuHuiDetailActivity.class), title);
    }

    protected static QiuHuiDetailActivity loaded(QiuHuiDetailActivity detail, String title) {
        waitUntil("the club " + title, () -> text(detail, R.id.text_qiuguan_name).equals(title));
        return detail;
    }

    /** The club's settings hub, with my membership loaded. */
    protected static QH_SetManagerActivity hub(QiuHuiDetailActivity detail) {
        tap(detail, R.id.text_apply_set_manager);
        QH_SetManagerActivity hub = follow(detail, QH_SetManagerActivity.class);
        waitUntil("my membership", () -> !text(hub, R.id.text_user_name).isEmpty());
        return hub;
    }

    protected static RecyclerView clubList(MyClubActivity mine, int tab) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().getInt("key_index", -1) == tab)
                return (RecyclerView) f.getView().findViewById(R.id.recycler_listview);
        throw new AssertionError("no tab " + tab);
    }

    /** Types into a MySearchView and presses the keyboard's search key. */
    protected static void search(View searchView, String text) {
        EditText edit = (EditText) searchView.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Taps the row that shows the text, a while after any earlier tap (not a double tap). */
    protected static void tapRow(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(list, list.getChildAdapterPosition(rowShowing(list, text)));
    }

    /** Waits for the list to fill, then scrolls it to the row that shows the text. */
    protected static View rowShowing(RecyclerView list, String text) {
        waitUntil("a row " + text, () -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && shows(row, text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** callAs, refused replies failing the test. */
    protected JSONObject callOk(String mobile, String pathAndQuery) throws Exception {
        JSONObject reply = new JSONObject(callAs(mobile, pathAndQuery));
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply;
    }

    /** A venue at the point the location stand-in reports, created by the user. */
    protected String venue(String mobile, String title) throws Exception {
        return callOk(mobile, "qiuguan/create?title=" + encode(title) + "&latitude=39.9087&longitude=116.3975&address=" + encode("长安街1号"))
                .getJSONObject("detail").getString("id");
    }

    protected String userId(String mobile) throws Exception {
        return find(server.state().users, "mobile", mobile).getString("id");
    }

    protected static JSONObject row(Map<String, ?> rows, String key) throws Exception {
        Object o = rows.get(key);
        return o == null ? null : new JSONObject(o.toString());
    }

    protected static int count(Collection<?> rows, String text) {
        int n = 0;
        for (Object o : rows) if (o.toString().contains(text)) n++;
        return n;
    }

    protected static JSONObject find(Map<String, ?> rows, String field, String value) throws Exception {
        for (Object o : rows.values()) {
            JSONObject j = new JSONObject(o.toString());
            if (value.equals(j.optString(field))) return j;
        }
        throw new AssertionError("no row with " + field + " " + value);
    }

    /** The user's membership of the club in the stand-in, null when there is none. */
    protected JSONObject member(String club, String mobile) throws Exception {
        return row(server.state().members, club + "/" + userId(mobile));
    }

    /** Presses the confirm button of the dialog the screen showed last. */
    protected static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
