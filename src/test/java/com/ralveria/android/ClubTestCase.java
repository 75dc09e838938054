package com.ralveria.android;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.find.FindQiuHuiSearchActivity;
import com.ralveria.android.activity.me.MyClubActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;

import org.json.JSONObject;

/** The steps the club tests share: clubs set up from another phone, the ways to a club, the stand-in's state. */
public abstract class ClubTestCase extends AppTestCase {

    /** A club of the chief (registered) with a venue of its own, fee 30; quanxian 0 open, 1 approval, 2 private. */
    protected String club(String chief, String title, String quanxian, String... more) throws Exception {
        String venue = venue(chief, title + "馆");
        return created(chief, "qiuhui/create?title=" + encode(title) + "&lbs_ids=" + venue + "&lbs_titles=" + encode(title + "馆")
                + "&lbs_latitudes=39.9087&lbs_longitudes=116.3975&price=30&user_level=1&quanxian=" + quanxian
                + "&shejiao_tags=" + encode("技能提升") + "&tese_tags=" + encode("以球会友") + String.join("", more));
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

    /** A venue at the point the location stand-in reports, created by the user. */
    protected String venue(String mobile, String title) throws Exception {
        return created(mobile, "qiuguan/create?title=" + encode(title) + "&latitude=39.9087&longitude=116.3975&address=" + encode("长安街1号"));
    }

    /** The user's membership of the club in the stand-in, null when there is none. */
    protected JSONObject member(String club, String mobile) throws Exception {
        return row(server.state().members, club + "/" + userId(mobile));
    }
}
