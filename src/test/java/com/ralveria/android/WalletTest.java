package com.ralveria.android;

import android.support.v7.widget.RecyclerView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.ChargeSuccessActivity;
import com.ralveria.android.activity.me.AccountSumActivity;
import com.ralveria.android.activity.me.ChargeActivity;
import com.ralveria.android.activity.me.FindTradePasswordActivity;
import com.ralveria.android.activity.me.ModifyWithdrawAccountActivity;
import com.ralveria.android.activity.me.MyAccountActivity;
import com.ralveria.android.activity.me.MyClubSumActivity;
import com.ralveria.android.activity.me.SetTradePasswordActivity;
import com.ralveria.android.activity.me.WithdrawAccountDetailActivity;
import com.ralveria.android.activity.me.WithdrawAccountSetActivity;
import com.ralveria.android.activity.me.WithdrawRequestActivity;
import com.ralveria.android.activity.me.WithdrawSuccessActivity;
import com.ralveria.android.activity.qiuhui.member.set.QH_RechargePayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, top-up, club balances, withdraw and trade password screens (Me tab → 我的账户). */
public class WalletTest extends AppTestCase {

    /**
     * Logs in, switches to the Me tab and opens 我的账户, returning the account screen that the last
     * tap started.
     */
    private MyAccountActivity account(String nickname, String mobile) {
        MainActivity main = logIn(nickname, mobile);
        tap(main, R.id.tab_me);
        tap(main, R.id.in_me_account);
        return follow(main, MyAccountActivity.class);
    }

    private AccountSumActivity accountSum(String nickname, String mobile) {
        MyAccountActivity account = account(nickname, mobile);
        // The sum row is tapped only once the balance text has loaded (it starts with ￥), so the
        // sum screen opens on a loaded account.
        waitUntil("the balance", () -> text(account, R.id.tv_account_sum).startsWith("￥"));
        tap(account, R.id.rl_account_sum);
        return follow(account, AccountSumActivity.class);
    }

    private double balance(String mobile) throws Exception {
        return callOk(mobile, "account/my").getJSONObject("detail").getDouble("cash_amount");
    }

    @Test
    public void meTabShowsMyBalanceAndItsDetails() {
        register("钱包甲", "13900070001", "secret1");
        // The 80 is topped up before login, so the first load already shows it, written as ￥80.0
        // from the amount as a double.
        topUp("13900070001", 80);
        MyAccountActivity account = account("钱包甲", "13900070001");
        waitUntil("the balance", () -> text(account, R.id.tv_account_sum).equals("￥80.0"));
        tap(account, R.id.rl_account_sum);
        assertEquals("￥80.0", text(follow(account, AccountSumActivity.class), R.id.tv_account_sum_number));
    }

    @Test
    public void paidTopUpShowsSuccessAndRaisesTheBalance() throws Exception {
        AccountSumActivity sum = accountSum("钱包乙", "13900070002");
        tap(sum, R.id.btn_account_sum_charge);
        ChargeActivity charge = follow(sum, ChargeActivity.class);
        type(charge, R.id.et_charge_number, "50");
        tap(charge, R.id.btn_account_charge);
        pay(charge, true);
        ChargeSuccessActivity done = follow(charge, ChargeSuccessActivity.class);
        assertEquals("充值成功", text(done, R.id.text_tip));
        tap(done, R.id.btn_got);
        // done and then charge return in turn, landing on the sum screen, which must reload to
        // show ￥50.0.
        returnTo(charge, done);
        returnTo(sum, charge);
        waitUntil("the new balance", () -> text(sum, R.id.tv_account_sum_number).equals("￥50.0"));
        assertEquals(50, balance("13900070002"), 0.001);
    }

    @Test
    public void topUpChecksTheAmountAndAnUnpaidChargeMovesNothing() throws Exception {
        AccountSumActivity sum = accountSum("钱包丙", "13900070003");
        tap(sum, R.id.btn_account_sum_charge);
        ChargeActivity charge = follow(sum, ChargeActivity.class);
        // Three attempts in order: no amount, then 0.00, each raising the next toast after before,
        // then an unpaid 30.
        int before = toasts();
        tap(charge, R.id.btn_account_charge);
        assertEquals("请输入充值金额", waitForToast(before));
        type(charge, R.id.et_charge_number, "0.00");
        tap(charge, R.id.btn_account_charge);
        assertEquals("充值金额为0", waitForToast(before + 1));
        type(charge, R.id.et_charge_number, "30");
        tap(charge, R.id.btn_account_charge);
        // The failed payment shows 支付失败 and closes the top-up screen; since the charge's callback
        // never ran, the server balance stays 0.
        pay(charge, false);
        assertEquals("支付失败", dialogMessage());
        assertTrue(charge.isFinishing());
        assertEquals(0, balance("13900070003"), 0.001);
    }

    @Test
    public void clubBalancesListEachClubAndOpenItsTopUp() throws Exception {
        register("钱包丁", "13900070004", "secret1");
        topUp("13900070004", 100);
        // created returns the new club's id, which the club top-up below uses.
        String club = created("13900070004", "qiuhui/create?price=AA&title=" + encode("钱包球会") + "&lbs_ids=1");
        callAs("13900070004", "account/chongzhi?qiuhui_id=" + club + "&chongzhi_jine=30&shiyong_yue=30&zhifu_jine=0");
        MyAccountActivity account = account("钱包丁", "13900070004");
        tap(account, R.id.rl_club_fee);
        MyClubSumActivity clubs = follow(account, MyClubSumActivity.class);
        RecyclerView list = (RecyclerView) clubs.findViewById(R.id.rv_account_list);
        // The user belongs to exactly one club, so the list settles at one row.
        waitUntil("the club row", () -> list.getChildCount() == 1);
        assertEquals("钱包球会", text(list.getChildAt(0), R.id.tv_account_element_name));
        assertEquals("30.0元", text(list.getChildAt(0), R.id.tv_account_element_money));
        // The row's own charge button, not the row, opens the club recharge screen, which must
        // show the 70元 left in the wallet after 30 of the 100 moved to the club.
        list.getChildAt(0).findViewById(R.id.tv_account_element_charge).performClick();
        QH_RechargePayActivity recharge = follow(clubs, QH_RechargePayActivity.class);
        assertEquals("70元", text(recharge, R.id.text_zhuanghu_yue));
    }

    @Test
    public void withdrawScreensOpenFromTheAccountSum() {
        AccountSumActivity sum = accountSum("钱包戊", "13900070005");
        tap(sum, R.id.btn_account_sum_withdraw);
        WithdrawRequestActivity request = follow(sum, WithdrawRequestActivity.class);
        tap(request, R.id.rl_withdraw_account_set);
        WithdrawAccountDetailActivity detail = follow(request, WithdrawAccountDetailActivity.class);
        tap(detail, R.id.btn_account_modify);
        ModifyWithdrawAccountActivity modify = follow(detail, ModifyWithdrawAccountActivity.class);
        type(modify, R.id.et_tradepw_phone_number, "13900070005");
        // Sending a code starts a countdown; the button's text turning to digits marks it, and the
        // check button must then be clickable.
        tap(modify, R.id.btn_send_code);
        String code = smsCode("13900070005");
        waitUntil("the countdown", () -> text(modify, R.id.btn_send_code).matches("\\d+"));
        assertTrue(modify.findViewById(R.id.btn_check_tradepw_code).isClickable());
        int before = toasts();
        // Checking with no code typed raises 请输入验证码 and opens nothing, which
        // getNextStartedActivity returning null confirms.
        tap(modify, R.id.btn_check_tradepw_code);
        assertEquals("请输入验证码", waitForToast(before));
        assertNull(shadowOf(modify).getNextStartedActivity());
        type(modify, R.id.et_findtradepw_code, code);
        tap(modify, R.id.btn_check_tradepw_code);
        WithdrawAccountSetActivity set = follow(modify, WithdrawAccountSetActivity.class);
        // Saving the account closes the set screen, and the withdraw request screen is the one
        // tapped next.
        tap(set, R.id.btn_account_withdraw);
        assertTrue(set.isFinishing());
        tap(request, R.id.btn_account_withdraw);
        // A withdrawal opens the success screen with its arrival notice and closes the request
        // screen.
        WithdrawSuccessActivity success = follow(request, WithdrawSuccessActivity.class);
        assertEquals("预计一个工作日内到账", text(success, R.id.tv_withdraw_time));
        assertTrue(request.isFinishing());
    }

    @Test
    public void tradePasswordIsFoundBySmsAndMustBeTypedTheSameTwice() {
        logIn("钱包己", "13900070006");
        FindTradePasswordActivity find = start(FindTradePasswordActivity.class);
        int before = toasts();
        // A seven-digit number is refused with a toast before any code is sent.
        type(find, R.id.et_tradepw_phone_number, "1390007");
        tap(find, R.id.btn_send_code);
        assertEquals("请输入正确手机号", waitForToast(before));
        type(find, R.id.et_tradepw_phone_number, "13900070006");
        tap(find, R.id.btn_send_code);
        String code = smsCode("13900070006");
        waitUntil("the countdown", () -> text(find, R.id.btn_send_code).matches("\\d+"));
        assertTrue(find.findViewById(R.id.btn_check_tradepw_code).isClickable());
        tap(find, R.id.btn_check_tradepw_code);
        assertEquals("请输入验证码", waitForToast(before + 1));
        assertNull(shadowOf(find).getNextStartedActivity());
        type(find, R.id.et_findtradepw_code, code);
        tap(find, R.id.btn_check_tradepw_code);
        SetTradePasswordActivity set = follow(find, SetTradePasswordActivity.class);
        GridPasswordView grid = (GridPasswordView) set.findViewById(R.id.pswView);
        // The grid takes the password twice: after the first entry it clears for the retype, which
        // its empty text marks.
        grid.setText("123456");
        waitUntil("the retype step", () -> grid.getPassWord().isEmpty());
        grid.setText("123457");
        tap(set, R.id.tv_set_tradepassword_done);
        // A mismatch raises a toast and the notice goes back to the first-entry text, so the next
        // two entries start over.
        assertEquals("两次密码不一致，请重新输入", waitForToast(before + 2));
        assertEquals(set.getString(R.string.set_trade_password), text(set, R.id.tv_settradepw_notice));
        grid.setText("123456");
        waitUntil("the retype step", () -> grid.getPassWord().isEmpty());
        grid.setText("123456");
        // Two matching entries of 123456 close the screen.
        tap(set, R.id.tv_set_tradepassword_done);
        assertTrue(set.isFinishing());
    }
}
