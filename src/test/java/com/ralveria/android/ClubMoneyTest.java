/*
 * Drives the club money screens of the Android app under Robolectric and checks each result both
 * on screen and in the server's replies. Each test first builds its state through direct calls
 * (register, club, topUp, callAs), then walks the activities with tap, follow, returnTo and back.
 * The private helpers chain these steps: chiefClub makes the user a club's chief, and clubBalance
 * funds that club. The hub, assets and tixian helpers walk down to the screen a test needs. A
 * finished child screen must be handed back to its parent with returnTo, innermost first, before
 * the parent's text is read, so the parent shows what the child changed.
 */
package com.ralveria.android;

import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralveria.android.activity.common.ChargeSuccessActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_BuyCardActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_BuyCardPayActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_RechargeActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_RechargePayActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_SetManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_ManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_MingxiActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_VipCard_ManagerActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_VipCard_SetActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.QH_Caiwu_ZichanActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.TiXianAccountActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.TiXianAccountSetActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.TiXianAccountVerifyActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.TiXianActivity;
import com.ralveria.android.activity.qiuhui.member.set.caiwu.TiXianResultActivity;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Club money: recharge, punch cards, card types, the finance hub, withdraw and its account. */
public class ClubMoneyTest extends ClubTestCase {

    /** Registers the user, who sets up "<nickname>的球会" as its chief from another phone of theirs; returns the club's id. */
    private String chiefClub(String nickname, String mobile, String more) throws Exception {
        // The club is created with quanxian "0". Whatever is in more is appended to the create
        // query, as the card tests do with "&card_1=10&price_1=100".
        register(nickname, mobile, "secret1");
        return club(mobile, nickname + "的球会", "0", more);
    }

    /** Moves money from the user's own account (topped up first) into their club balance. */
    private void clubBalance(String mobile, String club, int yuan) {
        // The account is topped up first so it holds the yuan. The chongzhi call then spends the
        // whole amount from that balance with zhifu_jine 0, so nothing is left to pay. With 150,
        // for example, the account gains 150 and all 150 moves into the club balance.
        topUp(mobile, yuan);
        callAs(mobile, "account/chongzhi?qiuhui_id=" + club + "&chongzhi_jine=" + yuan + "&shiyong_yue=" + yuan + "&zhifu_jine=0");
    }

    /**
     * Unwraps the "detail" object of a reply that callOk accepted, so assertions can read its
     * fields directly.
     */
    private JSONObject reply(String mobile, String pathAndQuery) throws Exception {
        return callOk(mobile, pathAndQuery).getJSONObject("detail");
    }

    /** The chief logs in: Me → 我的球会 → 我开设的 → their club → 设置管理. */
    private QH_SetManagerActivity hub(String nickname, String mobile) {
        // Logs in, opens My clubs on tab 1 (the clubs the user created) and picks the club whose
        // title is built the same way as in chiefClub.
        return hub(myClub(logIn(nickname, mobile), 1, nickname + "的球会"));
    }

    /** The hub → 财务管理 → 资产. */
    private QH_Caiwu_ZichanActivity assets(QH_SetManagerActivity hub) {
        tap(hub, R.id.text_caiwu_manager);
        return assets(follow(hub, QH_Caiwu_ManagerActivity.class));
    }

    /** 财务管理 → 资产. */
    private QH_Caiwu_ZichanActivity assets(QH_Caiwu_ManagerActivity finance) {
        tap(finance, R.id.text_zichan);
        QH_Caiwu_ZichanActivity assets = follow(finance, QH_Caiwu_ZichanActivity.class);
        // Callers read the amounts right after this returns. The wait holds until the current
        // amount carries the "元" suffix, that is, until the assets request has filled the screen.
        waitUntil("the assets", () -> text(assets, R.id.text_dangqian_jine).endsWith("元"));
        return assets;
    }

    /** The hub → 财务管理 → 资产 → 余额提现. */
    private TiXianActivity tixian(QH_SetManagerActivity hub) {
        QH_Caiwu_ZichanActivity assets = assets(hub);
        tap(assets, R.id.text_yue_tixian);
        return follow(assets, TiXianActivity.class);
    }

    @Test
    public void rechargeFromMyBalanceShowsTheNewClubBalanceInTheHub() throws Exception {
        // The account holds 100 and the club 0. Recharging 40 with the balance box ticked leaves
        // 0.0 to pay, because 40 is no more than 100. Afterwards the club holds 40 and the account
        // 100 − 40 = 60.
        String club = chiefClub("会钱甲", "13900071001", "");
        topUp("13900071001", 100);
        QH_SetManagerActivity hub = hub("会钱甲", "13900071001");
        tap(hub, R.id.tr_recharge);
        QH_RechargeActivity recharge = follow(hub, QH_RechargeActivity.class);
        waitUntil("the club balance", () -> text(recharge, R.id.text_balance).equals("0元"));
        tap(recharge, R.id.btn_recharge);
        QH_RechargePayActivity pay = follow(recharge, QH_RechargePayActivity.class);
        assertEquals("100元", text(pay, R.id.text_zhuanghu_yue));
        // The amount field accepts digits only.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) pay.findViewById(R.id.edit_jine)).getInputType());
        ((CheckBox) pay.findViewById(R.id.check_box1)).setChecked(true);
        type(pay, R.id.edit_jine, "40");
        assertEquals("0.0", text(pay, R.id.text_zhifu_jine));
        tap(pay, R.id.btn_pay);
        ChargeSuccessActivity done = waitAndFollow(pay, ChargeSuccessActivity.class);
        tap(done, R.id.btn_got);
        // Finished screens are handed back innermost first, success screen then pay screen, before
        // the recharge screen's balance is read.
        returnTo(pay, done);
        returnTo(recharge, pay);
        waitUntil("the new club balance", () -> text(recharge, R.id.text_balance).equals("40元"));
        back(recharge);
        returnTo(hub, recharge);
        // The hub formats the same 40 as "40.0元", while the recharge screen showed "40元".
        assertEquals("40.0元", text(hub, R.id.text_shengyu_jine));
        assertEquals(60, reply("13900071001", "qiuhui/account?id=" + club).getDouble("my_amount"), 0.001);
    }

    @Test
    public void rechargeNeedsAnAmountAndWhatIsLeftToPayMovesOnlyWhenPaid() throws Exception {
        // The account holds 100 and the recharge is 150, so 150 − 100 = 50.0 is left to pay by
        // another channel. A failed payment must move nothing, and a successful one must move both
        // parts.
        String club = chiefClub("会钱乙", "13900071002", "");
        topUp("13900071002", 100);
        QH_SetManagerActivity hub = hub("会钱乙", "13900071002");
        tap(hub, R.id.tr_recharge);
        QH_RechargeActivity recharge = follow(hub, QH_RechargeActivity.class);
        waitUntil("the club balance", () -> text(recharge, R.id.text_balance).equals("0元"));
        tap(recharge, R.id.btn_recharge);
        QH_RechargePayActivity pay = follow(recharge, QH_RechargePayActivity.class);
        // The toast count is taken before the tap, so waitForToast waits for a toast raised after
        // it rather than reading an older one.
        int before = toasts();
        tap(pay, R.id.btn_pay);
        assertEquals("请输入金额", waitForToast(before));
        ((CheckBox) pay.findViewById(R.id.check_box1)).setChecked(true);
        type(pay, R.id.edit_jine, "150");
        assertEquals("50.0", text(pay, R.id.text_zhifu_jine));
        tap(pay, R.id.btn_pay);
        // Payment fails here: the screen shows a "支付失败" dialog and finishes. The server still
        // reports cash_amount 0 and my_amount 100, so no part of the money moved.
        pay(pay, false);
        assertEquals("支付失败", dialogMessage());
        assertTrue(pay.isFinishing());
        JSONObject account = reply("13900071002", "qiuhui/account?id=" + club);
        assertEquals(0, account.getDouble("cash_amount"), 0.001);
        assertEquals(100, account.getDouble("my_amount"), 0.001);

        returnTo(recharge, pay);
        tap(recharge, R.id.btn_recharge);
        // A new pay screen is opened because the failed one has finished.
        pay = follow(recharge, QH_RechargePayActivity.class);
        ((CheckBox) pay.findViewById(R.id.check_box1)).setChecked(true);
        type(pay, R.id.edit_jine, "150");
        tap(pay, R.id.btn_pay);
        pay(pay, true);
        follow(pay, ChargeSuccessActivity.class);
        account = reply("13900071002", "qiuhui/account?id=" + club);
        // After the paid retry the club holds the full 150: 100 from the account, which drops to
        // 0, plus the 50 paid.
        assertEquals(150, account.getDouble("cash_amount"), 0.001);
        assertEquals(0, account.getDouble("my_amount"), 0.001);
    }

    @Test
    public void punchCardPaidFromTheClubBalanceShowsInTheHub() throws Exception {
        // A club with one card type (10 uses for 100) and a club balance of 150. The price fits
        // the balance, so nothing is left to pay, and the balance drops to 150 − 100 = 50.0.
        String club = chiefClub("会钱丙", "13900071003", "&card_1=10&price_1=100");
        clubBalance("13900071003", club, 150);
        QH_SetManagerActivity hub = hub("会钱丙", "13900071003");
        tap(hub, R.id.tr_buy_card);
        QH_BuyCardActivity buy = follow(hub, QH_BuyCardActivity.class);
        ViewGroup cards = (ViewGroup) buy.findViewById(R.id.container);
        // A card row reads "<uses>次卡", four spaces, then "<price>元".
        assertEquals("10次卡    100元", ((TextView) cards.getChildAt(0)).getText().toString());
        cards.getChildAt(0).performClick();
        QH_BuyCardPayActivity pay = follow(buy, QH_BuyCardPayActivity.class);
        waitUntil("the club balance", () -> text(pay, R.id.text_zhanghu).equals("￥150.0"));
        assertEquals("￥0.0", text(pay, R.id.text_surplus_fee));
        tap(pay, R.id.btn_pay);
        ChargeSuccessActivity done = waitAndFollow(pay, ChargeSuccessActivity.class);
        tap(done, R.id.btn_got);
        returnTo(pay, done);
        returnTo(buy, pay);
        waitUntil("my cards", () -> text(buy, R.id.text_info).equals("剩余次数：10次    球会余额：50.0元"));
        back(buy);
        returnTo(hub, buy);
        assertEquals("10次", text(hub, R.id.text_shengyu_daqiu));
        assertEquals("50.0元", text(hub, R.id.text_shengyu_jine));
    }

    @Test
    public void punchCardAboveTheClubBalanceGoesToPingppAndMovesNothingUnpaid() throws Exception {
        // The club balance is 30, so the pay screen asks for 100 − 30 = 70.0 from another channel.
        String club = chiefClub("会钱丁", "13900071004", "&card_1=10&price_1=100");
        clubBalance("13900071004", club, 30);
        QH_SetManagerActivity hub = hub("会钱丁", "13900071004");
        tap(hub, R.id.tr_buy_card);
        QH_BuyCardActivity buy = follow(hub, QH_BuyCardActivity.class);
        ((ViewGroup) buy.findViewById(R.id.container)).getChildAt(0).performClick();
        QH_BuyCardPayActivity pay = follow(buy, QH_BuyCardPayActivity.class);
        waitUntil("the rest to pay", () -> text(pay, R.id.text_surplus_fee).equals("￥70.0"));
        tap(pay, R.id.btn_pay);
        pay(pay, false);
        assertEquals("支付失败", dialogMessage());
        // The pay screen's result carries pay_result 0 after the failure. The default of -1
        // separates that from a missing extra.
        assertEquals(0, shadowOf(pay).getResultIntent().getIntExtra("pay_result", -1));
        // The member record of the logged-in user still shows the balance of 30 and zero uses, so
        // a failed payment neither spends the balance nor grants the card.
        JSONObject me = reply("13900071004", "qiuhui/huiyuan_detail?qiuhui_id=" + club + "&user_id=" + CouheApplication.getUserInfo().getId());
        assertEquals(30, me.getDouble("shengyu_jine"), 0.001);
        assertEquals(0, me.getInt("shengyu_cishu"));
    }

    @Test
    public void cardTypesAreAddedChangedAndDeletedAndReachTheBuyCardList() throws Exception {
        // A club with no cards gets two card types, 10 for 100 and 20 for 180. The first is
        // repriced to 120 and the second is deleted, and the result is checked on the server and
        // in the buy-card list.
        String club = chiefClub("会钱戊", "13900071005", "");
        QH_SetManagerActivity hub = hub("会钱戊", "13900071005");
        tap(hub, R.id.text_caiwu_manager);
        QH_Caiwu_ManagerActivity finance = follow(hub, QH_Caiwu_ManagerActivity.class);
        QH_Caiwu_ZichanActivity assets = assets(finance);
        tap(assets, R.id.text_huiyuan_card);
        QH_Caiwu_VipCard_ManagerActivity cards = follow(assets, QH_Caiwu_VipCard_ManagerActivity.class);
        ViewGroup rows = (ViewGroup) cards.findViewById(R.id.container);
        addCard(cards, "10", "100", 1);
        addCard(cards, "20", "180", 2);
        // The edit form opens filled with the row's values, so only the price is retyped before
        // saving through the menu item.
        rows.getChildAt(0).findViewById(R.id.text_modify).performClick();
        QH_Caiwu_VipCard_SetActivity set = follow(cards, QH_Caiwu_VipCard_SetActivity.class);
        assertEquals("10", text(set, R.id.edit_cishu));
        type(set, R.id.edit_jine, "120");
        shadowOf(set).clickMenuItem(R.id.action_settings);
        returnTo(cards, set);
        // Saving is answered later, so the test waits on the row's text instead of reading it at
        // once.
        waitUntil("the new price", () -> text(rows.getChildAt(0), R.id.text_card_price).equals("120元"));
        rows.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        waitUntil("one card", () -> rows.getChildCount() == 1);
        JSONObject c = reply("13900071005", "qiuhui/detail?id=" + club).getJSONObject("qiuhui");
        // The three fields are joined with "/" so one assertion covers them. The trailing empty
        // part shows card_2 was cleared by the delete.
        assertEquals("10/120/", c.getString("card_1") + "/" + c.getString("price_1") + "/" + c.getString("card_2"));

        // Each screen is backed out and returned to in order, down to the hub, so the buy-card
        // list is loaded fresh.
        back(cards);
        returnTo(assets, cards);
        back(assets);
        returnTo(finance, assets);
        back(finance);
        returnTo(hub, finance);
        tap(hub, R.id.tr_buy_card);
        QH_BuyCardActivity buy = follow(hub, QH_BuyCardActivity.class);
        assertEquals("10次卡    120元", ((TextView) ((ViewGroup) buy.findViewById(R.id.container)).getChildAt(0)).getText().toString());
    }

    @Test
    public void cardTypeFormRefusesEmptyZeroRepeatedAndCheapCards() throws Exception {
        // The club already has a card for 10 uses. Each case retypes both fields over the previous
        // ones and saves. The cases are: empty uses; 0 uses; "010", refused as the existing 10, so
        // uses are compared as numbers; and a price of "05", that is 5, which is below 10.
        chiefClub("会钱己", "13900071006", "&card_1=10&price_1=100");
        QH_SetManagerActivity hub = hub("会钱己", "13900071006");
        QH_Caiwu_ZichanActivity assets = assets(hub);
        tap(assets, R.id.text_huiyuan_card);
        QH_Caiwu_VipCard_ManagerActivity cards = follow(assets, QH_Caiwu_VipCard_ManagerActivity.class);
        tap(cards, R.id.layout_add_new_card);
        QH_Caiwu_VipCard_SetActivity set = follow(cards, QH_Caiwu_VipCard_SetActivity.class);
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) set.findViewById(R.id.edit_jine)).getInputType());
        String[][] cases = {{"", "50", "请输入次数"}, {"0", "50", "次数不能为0"}, {"010", "50", "已存在的次数"}, {"20", "05", "金额不能小于10元"}};
        for (String[] c : cases) {
            int before = toasts();
            type(set, R.id.edit_cishu, c[0]);
            type(set, R.id.edit_jine, c[1]);
            shadowOf(set).clickMenuItem(R.id.action_settings);
            assertEquals(c[2], waitForToast(before));
        }
        // No refused save may close the form.
        assertFalse(set.isFinishing());
    }

    @Test
    public void financeHubShowsTheClubsAssetsAndItsDetailTabs() throws Exception {
        // A second user joins the open club, funds its balance with 150, then buys card 1 with 100
        // of that balance and nothing paid. The assets screen should show 150 current and
        // lifetime, 0 withdrawn, 150 − 100 = 50 left on the member's balance, and 10 uses sold.
        String club = chiefClub("会钱庚", "13900071007", "&card_1=10&price_1=100");
        register("会员庚", "13900071008", "secret1");
        callAs("13900071008", "qiuhui/shenqing?id=" + club);
        clubBalance("13900071008", club, 150);
        callAs("13900071008", "account/gouka?card_n=1&qiuhui_yue=100&zhifu_jine=0&qiuhui_id=" + club);
        QH_SetManagerActivity hub = hub("会钱庚", "13900071007");
        tap(hub, R.id.text_caiwu_manager);
        QH_Caiwu_ManagerActivity finance = follow(hub, QH_Caiwu_ManagerActivity.class);
        QH_Caiwu_ZichanActivity assets = assets(finance);
        assertEquals("150元", text(assets, R.id.text_dangqian_jine));
        assertEquals("150元", text(assets, R.id.text_lishi_leiji));
        assertEquals("0元", text(assets, R.id.text_leiji_tixian));
        assertEquals("50元", text(assets, R.id.text_huiyuan_jine));
        assertEquals("10次", text(assets, R.id.text_cika_cishu));
        back(assets);
        returnTo(finance, assets);
        tap(finance, R.id.text_mingxi);
        QH_Caiwu_MingxiActivity details = follow(finance, QH_Caiwu_MingxiActivity.class);
        // The pager and the tab view must both have three entries, so every tab has a page.
        assertEquals(3, ((ViewPager) details.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals(3, ((com.ralveria.android.customView.MyTabView) details.findViewById(R.id.tab_view)).getTabCount());
    }

    @Test
    public void chiefWithdrawsClubFundsToTheAccountSet() throws Exception {
        // The withdraw account is set by a direct call, so the withdraw screen opens with it
        // filled in. Taking 25 from 80 leaves cash_amount 55 and raises leiji_tixian to 25.
        String club = chiefClub("会钱辛", "13900071009", "");
        clubBalance("13900071009", club, 80);
        callAs("13900071009", "user/tixian_zhanghao?tixian_name=" + encode("辛某") + "&tixian_zhanghao=xin@pay.cn");
        QH_SetManagerActivity hub = hub("会钱辛", "13900071009");
        TiXianActivity tixian = tixian(hub);
        waitUntil("my account", () -> text(tixian, R.id.text_zhanghu).equals("xin@pay.cn"));
        type(tixian, R.id.edit_jine, "25");
        tap(tixian, R.id.btn_submit);
        TiXianResultActivity result = waitAndFollow(tixian, TiXianResultActivity.class);
        assertEquals("xin@pay.cn", text(result, R.id.text_tixian_zhanghao));
        assertEquals("25元", text(result, R.id.text_tixian_jine));
        JSONObject funds = reply("13900071009", "qiuhui/zichan?id=" + club);
        assertEquals(55, funds.getDouble("cash_amount"), 0.001);
        assertEquals(25, funds.getDouble("leiji_tixian"), 0.001);
    }

    @Test
    public void withdrawRefusesNoAmountTooMuchAndAWrongCodeForANewAccount() throws Exception {
        // The club holds 80. An empty amount and a bare "." get the same toast, and 81 exceeds the
        // 80 available. The screen stays open through all three.
        String club = chiefClub("会钱壬", "13900071010", "");
        clubBalance("13900071010", club, 80);
        callAs("13900071010", "user/tixian_zhanghao?tixian_name=" + encode("壬某") + "&tixian_zhanghao=ren@pay.cn");
        QH_SetManagerActivity hub = hub("会钱壬", "13900071010");
        TiXianActivity tixian = tixian(hub);
        waitUntil("my account", () -> text(tixian, R.id.text_zhanghu).equals("ren@pay.cn"));
        int before = toasts();
        tap(tixian, R.id.btn_submit);
        assertEquals("请输入提现金额", waitForToast(before));
        type(tixian, R.id.edit_jine, ".");
        tap(tixian, R.id.btn_submit);
        // ++before moves the index past the first toast. The later toasts are then read at before
        // + 1 and before + 2.
        assertEquals("请输入提现金额", waitForToast(++before));
        type(tixian, R.id.edit_jine, "81");
        tap(tixian, R.id.btn_submit);
        assertEquals("提现金额超出可提现金额", waitForToast(before + 1));
        assertFalse(tixian.isFinishing());

        tap(tixian, R.id.layout_zhanghu);
        TiXianAccountActivity account = follow(tixian, TiXianAccountActivity.class);
        tap(account, R.id.btn_modify);
        TiXianAccountVerifyActivity verify = follow(account, TiXianAccountVerifyActivity.class);
        // Putting "1" in front makes the code differ from the one sent by SMS. The verify screen
        // still moves on; the save is what rejects it.
        type(verify, R.id.edit_code, "1" + smsCode("13900071010"));
        tap(verify, R.id.btn_verify);
        TiXianAccountSetActivity set = follow(verify, TiXianAccountSetActivity.class);
        type(set, R.id.edit_username, "壬某");
        type(set, R.id.edit_alipay_account, "other@pay.cn");
        tap(set, R.id.btn_save);
        assertEquals("验证码错误", waitForToast(before + 2));
        assertTrue(set.isFinishing());
        // The rejected save leaves the account the server holds unchanged.
        assertEquals("ren@pay.cn", reply("13900071010", "account/my").getString("tixian_zhanghao"));
    }

    @Test
    public void onlyTheChiefMayWithdraw() throws Exception {
        // A second user joins, and the chief sets that user to status 4. That user reaches the hub
        // through tab 0, the joined clubs, and can open the assets, but the withdraw entry only
        // answers with a toast.
        String club = chiefClub("会钱癸", "13900071011", "");
        register("副会癸", "13900071012", "secret1");
        callAs("13900071012", "qiuhui/shenqing?id=" + club);
        String vice = userId("13900071012");
        callAs("13900071011", "qiuhui/status?status=4&id=" + club + "&user_id=" + vice);
        QH_SetManagerActivity hub = hub(myClub(logIn("副会癸", "13900071012"), 0, "会钱癸的球会"));
        QH_Caiwu_ZichanActivity assets = assets(hub);
        int before = toasts();
        tap(assets, R.id.text_yue_tixian);
        assertEquals("只有会长才能提现", waitForToast(before));
    }

    @Test
    public void withdrawAccountIsSetThenChangedWithTheSmsCode() throws Exception {
        // No withdraw account exists yet, so submitting 10 is refused. Tapping the account row
        // then opens the set form directly. Once an account exists, the same row opens the account
        // screen, where a change must first pass the SMS code.
        String club = chiefClub("会钱子", "13900071013", "");
        clubBalance("13900071013", club, 20);
        QH_SetManagerActivity hub = hub("会钱子", "13900071013");
        TiXianActivity tixian = tixian(hub);
        // With no account text to wait on, settle lets the screen's loads finish before the amount
        // is typed.
        settle();
        type(tixian, R.id.edit_jine, "10");
        int before = toasts();
        tap(tixian, R.id.btn_submit);
        assertEquals("请设置提现账号", waitForToast(before));
        tap(tixian, R.id.layout_zhanghu);
        TiXianAccountSetActivity first = follow(tixian, TiXianAccountSetActivity.class);
        type(first, R.id.edit_username, "子某");
        type(first, R.id.edit_alipay_account, "zi@pay.cn");
        tap(first, R.id.btn_save);
        waitUntil("the account saved", first::isFinishing);
        returnTo(tixian, first);
        waitUntil("my account", () -> text(tixian, R.id.text_zhanghu).equals("zi@pay.cn"));

        tap(tixian, R.id.layout_zhanghu);
        TiXianAccountActivity account = follow(tixian, TiXianAccountActivity.class);
        assertEquals("子某", text(account, R.id.text_tx_name));
        tap(account, R.id.btn_modify);
        TiXianAccountVerifyActivity verify = follow(account, TiXianAccountVerifyActivity.class);
        type(verify, R.id.edit_code, smsCode("13900071013"));
        tap(verify, R.id.btn_verify);
        TiXianAccountSetActivity set = follow(verify, TiXianAccountSetActivity.class);
        type(set, R.id.edit_username, "子某");
        type(set, R.id.edit_alipay_account, "zi2@pay.cn");
        tap(set, R.id.btn_save);
        waitUntil("the account changed", set::isFinishing);
        returnTo(verify, set);
        returnTo(account, verify);
        returnTo(tixian, account);
        waitUntil("my new account", () -> text(tixian, R.id.text_zhanghu).equals("zi2@pay.cn"));
        assertEquals("zi2@pay.cn", reply("13900071013", "account/my").getString("tixian_zhanghao"));
    }

    /**
     * Adds one card type through the form. count is the row total expected after the save, so the
     * caller passes 1 for the first card and 2 for the second, and the wait ends once the list has
     * reloaded to that size.
     */
    private void addCard(QH_Caiwu_VipCard_ManagerActivity cards, String times, String price, int count) {
        tap(cards, R.id.layout_add_new_card);
        QH_Caiwu_VipCard_SetActivity set = follow(cards, QH_Caiwu_VipCard_SetActivity.class);
        type(set, R.id.edit_cishu, times);
        type(set, R.id.edit_jine, price);
        shadowOf(set).clickMenuItem(R.id.action_settings);
        returnTo(cards, set);
        waitUntil(count + " cards", () -> ((ViewGroup) cards.findViewById(R.id.container)).getChildCount() == count);
    }
}
