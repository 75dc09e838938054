/*
 * Tests the club screens under Robolectric: create, edit, browse as a stranger, join by quanxian,
 * My clubs, and the message board. State is built with the base class's helpers and direct API
 * calls. Screens are walked with tap, follow and returnTo, and results are checked on screen and
 * in the maps of server.state() (clubs, members, requests, files).
 */
package com.ralveria.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.ChoseVenueActivity;
import com.ralveria.android.activity.find.FindQiuHuiActivity;
import com.ralveria.android.activity.huodong.browse.HdLiuyanActivity;
import com.ralveria.android.activity.me.MyClubActivity;
import com.ralveria.android.activity.qiuhui.browse.QH_WeChatGroupActivity;
import com.ralveria.android.activity.qiuhui.browse.QiuHuiDetailActivity;
import com.ralveria.android.activity.qiuhui.create.CreateQiuHuiActivity;
import com.ralveria.android.activity.qiuhui.create.SetAverageFeeActivity;
import com.ralveria.android.activity.qiuhui.create.SetjoinRightsActivity;
import com.ralveria.android.activity.qiuhui.member.message_board.QH_MessageBoardActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;
import com.ralveria.android.entity.HuoDongEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clubs: create, edit, browse, join, my clubs, message board. */
public class ClubsTest extends ClubTestCase {

    @Test
    public void createClubFromTheFindClubsMenuMakesTheCreatorItsChief() throws Exception {
        MainActivity main = logIn("建会人", "13900080001");
        // The venue is created before the form opens, so the venue picker can list it.
        venue("13900080001", "建会球馆");
        tap(main, R.id.tab_find);
        tap(main, R.id.text_qiuhui);
        FindQiuHuiActivity find = follow(main, FindQiuHuiActivity.class);
        shadowOf(find).clickMenuItem(R.id.action_settings);
        CreateQiuHuiActivity create = follow(find, CreateQiuHuiActivity.class);

        // The form checks the name first, then the venue, so each refused submit raises the next
        // toast in turn.
        int before = toasts();
        tap(create, R.id.btn_submit);
        assertEquals("请填写球会名称", waitForToast(before));
        type(create, R.id.edit_input_name, "新建球会");
        tap(create, R.id.btn_submit);
        assertEquals("请添加常驻球馆", waitForToast(before + 1));

        tap(create, R.id.layout_set_01);
        SetAverageFeeActivity fee = follow(create, SetAverageFeeActivity.class);
        tap(fee, R.id.switch_compat);
        type(fee, R.id.edit_average_fee, "30");
        shadowOf(fee).clickMenuItem(R.id.action_settings);
        returnTo(create, fee);
        tap(create, R.id.layout_set_07);
        SetjoinRightsActivity rights = follow(create, SetjoinRightsActivity.class);
        AdapterView<?> grid = (AdapterView<?>) rights.findViewById(R.id.grid_join_rights);
        // Grid position 1 shows as "需审核" and is stored as quanxian "1".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(rights).clickMenuItem(R.id.action_settings);
        returnTo(create, rights);
        assertEquals("需审核", text(create, R.id.text_set_07));

        // The icon, then the cover picked while the icon's upload answer still waits: each lands on its own image.
        int files = server.state().files.size();
        for (int photo : new int[]{R.id.image_qh_icon, R.id.text_change_cover}) {
            tap(create, photo);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_personaledit_camara).performClick();
            Intent camera = shadowOf(create).getNextStartedActivityForResult().intent;
            shadowOf(create).receiveResult(camera, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
            settle();
            // Polls up to 1000 × 10 ms for the server's file count to rise above the count taken
            // before the loop.
            for (int i = 0; i < 1000 && server.state().files.size() == files; i++) Thread.sleep(10);
        }
        // Reads the toast at index before + 3, after the two validation toasts.
        assertEquals("上传成功", waitForToast(before + 3));

        tap(create, R.id.text_add_venue);
        ChoseVenueActivity chose = follow(create, ChoseVenueActivity.class);
        tapRow((RecyclerView) chose.findViewById(R.id.recycler_view), "建会球馆");
        returnTo(create, chose);
        tap(create, R.id.btn_submit);
        assertEquals("创建成功", waitForToast(before + 4));

        // The saved club must carry price "30" and quanxian "1". The last path part of img and
        // img_l must each be a file the server received. The creator's membership must have status
        // 5.
        JSONObject club = find(server.state().clubs, "title", "新建球会");
        assertEquals("30", club.getString("price"));
        assertEquals("1", club.getString("quanxian"));
        assertTrue(server.state().files.containsKey(club.getString("img").replaceAll(".*/", "")));
        assertTrue(server.state().files.containsKey(club.getString("img_l").replaceAll(".*/", "")));
        assertEquals(5, member(club.getString("id"), "13900080001").getInt("status"));
    }

    @Test
    public void chiefEditsTheClubInfoFromTheSettingsHub() throws Exception {
        MainActivity main = logIn("改会人", "13900080011");
        // The club is created by a direct call, then reached through tab 1 of My clubs, the
        // created clubs.
        String id = club("13900080011", "旧名球会", "0");
        QiuHuiDetailActivity detail = myClub(main, 1, "旧名球会");
        QH_SetManagerActivity hub = hub(detail);
        tap(hub, R.id.text_manager_huiyuan_info);
        CreateQiuHuiActivity edit = follow(hub, CreateQiuHuiActivity.class);
        waitUntil("the club's info", () -> text(edit, R.id.edit_input_name).equals("旧名球会"));
        assertEquals("30", text(edit, R.id.text_set_01));
        type(edit, R.id.edit_input_name, "新名球会");
        int before = toasts();
        tap(edit, R.id.btn_submit);
        assertEquals("编辑成功", waitForToast(before));
        JSONObject club = row(server.state().clubs, id);
        assertEquals("新名球会", club.getString("title"));
        assertEquals("30", club.getString("price"));
        // Exactly one club has the new title, so the edit changed the existing row and made no
        // second club.
        assertEquals(1, count(server.state().clubs.values(), "\"title\":\"新名球会\""));
    }

    @Test
    public void strangerBrowsesAClubItsChiefPhoneAndWeChatGroup() throws Exception {
        register("浏览会长", "13900080021", "secret1");
        // weixin_qr and qq_id are added to the create query. The fee of 30 shows as "30元/次" and
        // user_level 1 as "1". A non-member sees "加入" on the action button.
        club("13900080021", "浏览球会", "0", "&weixin_qr=wxgroup&qq_id=12345");
        MainActivity main = logIn("浏览人", "13900080022");
        QiuHuiDetailActivity detail = findClub(main, "浏览球会");
        assertEquals("浏览会长", text(detail, R.id.text_huizhang));
        assertEquals("1", text(detail, R.id.text_huiyuan_num));
        assertEquals("30元/次", text(detail, R.id.text_average_fee));
        assertEquals("1", text(detail, R.id.text_level_request));
        assertEquals("QQ群  12345", text(detail, R.id.text_link_way_qq));
        assertTrue(shows(detail.findViewById(R.id.layout_common_venue), "浏览球会馆"));
        assertEquals("加入", text(detail, R.id.text_apply_set_manager));

        // The phone dialog starts ACTION_DIAL with a tel: URI holding the chief's mobile.
        tap(detail, R.id.btn_hz_phone);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900080021", dial.getDataString());
        tap(detail, R.id.layout_wx);
        follow(detail, QH_WeChatGroupActivity.class);
    }

    @Test
    public void strangerJoinsAnOpenClubAtOnce() throws Exception {
        register("开放会长", "13900080031", "secret1");
        // With quanxian "0" the join takes effect at once: status 2, the button turns into "设置管理",
        // the count rises to 2, and the extra table becomes visible.
        String id = club("13900080031", "开放球会", "0");
        MainActivity main = logIn("入会人", "13900080032");
        QiuHuiDetailActivity detail = findClub(main, "开放球会");
        int before = toasts();
        tap(detail, R.id.text_apply_set_manager);
        assertEquals("您成功已加入开放球会", waitForToast(before));
        assertEquals(2, member(id, "13900080032").getInt("status"));
        waitUntil("the member's view", () -> text(detail, R.id.text_apply_set_manager).equals("设置管理"));
        assertEquals("2", text(detail, R.id.text_huiyuan_num));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_common_venue)).getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.table_qiuhui_more).getVisibility());
    }

    @Test
    public void approvalClubsFileARequestOnceAndPrivateClubsRefuse() throws Exception {
        register("审核会长", "13900080041", "secret1");
        // For quanxian "1" the first tap files a request and creates no membership. The second tap
        // is refused and the request count stays at 1. A quanxian "2" club refuses outright and
        // adds no request.
        String approval = club("13900080041", "审核球会", "1");
        club("13900080041", "私密球会", "2");
        MainActivity main = logIn("申请人", "13900080042");
        String me = userId("13900080042");
        QiuHuiDetailActivity detail = findClub(main, "审核球会");
        int before = toasts();
        tap(detail, R.id.text_apply_set_manager);
        assertEquals("加入申请已发送。", waitForToast(before));
        assertNull(member(approval, "13900080042"));
        tap(detail, R.id.text_apply_set_manager);
        assertEquals("已提交过申请，请等待审核", waitForToast(before + 1));
        assertEquals(1, count(server.state().requests, "\"from\":\"" + me + "\""));

        detail = findClub(main, "私密球会");
        tap(detail, R.id.text_apply_set_manager);
        assertEquals("该球会拒绝陌生人加入", waitForToast(before + 2));
        assertEquals(1, count(server.state().requests, "\"from\":\"" + me + "\""));
    }

    @Test
    public void myClubsListsTheJoinedAndTheCreatedOnes() throws Exception {
        MainActivity main = logIn("双会人", "13900080131");
        // The logged-in user creates one club and joins another by a direct call, so each tab must
        // hold one row. The joined club shows 2 members (its chief and this user), and the created
        // one shows 1.
        club("13900080131", "我建的球会", "0");
        register("别人会长", "13900080132", "secret1");
        String other = club("13900080132", "我入的球会", "0");
        callOk("13900080131", "qiuhui/shenqing?id=" + other);
        tap(main, R.id.tab_me);
        tap(main, R.id.in_me_club);
        MyClubActivity mine = follow(main, MyClubActivity.class);
        RecyclerView joined = clubList(mine, 0), created = clubList(mine, 1);
        waitUntil("both lists", () -> joined.getAdapter().getItemCount() == 1 && created.getAdapter().getItemCount() == 1);
        assertTrue(shows(rowShowing(joined, "我入的球会"), "2人"));
        assertTrue(shows(rowShowing(created, "我建的球会"), "1人"));
        tapRow(joined, "我入的球会");
        QiuHuiDetailActivity detail = follow(mine, QiuHuiDetailActivity.class);
        waitUntil("the club", () -> text(detail, R.id.text_qiuhui_id).equals(other));
    }

    @Test
    public void messageBoardListsTheClubsEventsAndOpensTheirComments() throws Exception {
        register("留言会长", "13900080141", "secret1");
        String id = club("13900080141", "留言球会", "0");
        // The club's lbs_ids holds the venue made by club(), which serves as the event's
        // qiuguan_id.
        String venue = row(server.state().clubs, id).getString("lbs_ids");
        callOk("13900080141", "huodong/create?qiuhui_id=" + id + "&title=" + encode("周末约球") + "&qiuguan_id=" + venue
                + "&start_time=203001011000&end_time=203001011200&limit_1=8");
        MainActivity main = logIn("留言会员", "13900080142");
        callOk("13900080142", "qiuhui/shenqing?id=" + id);
        QiuHuiDetailActivity detail = myClub(main, 0, "留言球会");
        tap(detail, R.id.text_leave_words);
        QH_MessageBoardActivity board = follow(detail, QH_MessageBoardActivity.class);
        // The board receives the club as a parcelable "topic" extra. Tapping the event row opens
        // its comments with the event passed as "huodong".
        assertNotNull(board.getIntent().getParcelableExtra("topic"));
        tapRow((RecyclerView) board.findViewById(R.id.recycler_view), "周末约球");
        HdLiuyanActivity comments = follow(board, HdLiuyanActivity.class);
        assertEquals("周末约球", ((HuoDongEntity) comments.getIntent().getParcelableExtra("huodong")).getTitle());
    }
}
