package com.ralveria.android;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.common.WebViewActivity;
import com.ralveria.android.activity.me.AboutActivity;
import com.ralveria.android.activity.me.ChangePhoneNumberActivity;
import com.ralveria.android.activity.me.ResponseActivity;
import com.ralveria.android.activity.me.SettingActivity;
import com.ralveria.android.activity.me.TypeCheckCodeActivity;
import com.ralveria.android.activity.user.ForgetPassword2Activity;
import com.ralveria.android.activity.user.ForgetPasswordActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.activity.user.Register1Activity;
import com.ralveria.android.activity.user.Register2Activity;
import com.ralveria.android.activity.user.Register3Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: log in, register, reset the password, change the phone, log out, feedback, about. */
public class AccountJobsTest extends AppTestCase {

    private String password(String mobile) throws Exception {
        return server.state().passwords.get(userId(mobile));
    }

    /**
     * Logs in (registering with secret1 when needed), opens the Me tab and its settings entry, and
     * starts the settings screen MainActivity opened.
     */
    private SettingActivity settings(String nickname, String mobile) {
        MainActivity main = logIn(nickname, mobile);
        tap(main, R.id.tab_me);
        tap(main, R.id.in_me_setting);
        return follow(main, SettingActivity.class);
    }

    @Test
    public void logInChecksTheFormThenShowsTheServersReason() {
        register("小林", "13900040001", "secret1");
        LoginActivity login = start(LoginActivity.class);
        // The first three cases fail the form's own checks (a blank phone, a 7-digit number, a
        // blank password); the last two are the server's replies for an unknown number and a wrong
        // password.
        String[][] cases = {{" ", "secret1", "手机号码不能为空"}, {"1390004", "secret1", "手机号码格式错误"},
                {"13900040002", "  ", "密码不能为空"}, {"13900040002", "secret1", "该手机号未注册"}, {"13900040001", "wrong99", "密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.et_login_phonenum, c[0]);
            type(login, R.id.et_login_password, c[1]);
            // Counting toasts first lets waitForToast wait for the one this tap shows rather than
            // return an older one.
            int before = toasts();
            tap(login, R.id.btn_login_login);
            assertEquals(c[2], waitForToast(before));
        }
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(CouheApplication.isLogin());
        assertFalse(sent.toString().contains("password"));
    }

    @Test
    public void registerInThreeStepsLogsInAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_login_register);
        Register1Activity r1 = follow(login, Register1Activity.class);
        tap(r1, R.id.text_yonghu_xieyi);
        WebViewActivity terms = follow(r1, WebViewActivity.class);
        assertEquals("用户协议", ((Toolbar) terms.findViewById(R.id.toolbar)).getTitle());
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("http"));
        type(r1, R.id.et_register_nickName, "阿强");
        tap(r1, R.id.rl_register_sex_female);
        tap(r1, R.id.btn_register_done);
        Register2Activity r2 = follow(r1, Register2Activity.class);
        type(r2, R.id.et_register2_phone_number, "13900040003");
        type(r2, R.id.et_register_password, "secret3");
        tap(r2, R.id.btn_register2_next);
        confirm();
        Register3Activity r3 = follow(r2, Register3Activity.class);
        type(r3, R.id.edit_code, smsCode("13900040003"));
        tap(r3, R.id.btn_done);
        // waitAndFollow idles until Register3 has opened MainActivity, letting the sign-up reply
        // arrive meanwhile.
        waitAndFollow(r3, MainActivity.class);
        assertTrue(CouheApplication.isLogin());
        assertEquals("13900040003", CouheApplication.getUserInfo().getMobile());
        assertEquals("女", user("13900040003").getString("gender"));
        assertEquals("secret3", password("13900040003"));
        assertFalse(sent.toString().contains("password"));
        // returnTo asserts the child is finishing, so each register screen and the login form must
        // close themselves once the next step has succeeded.
        returnTo(r2, r3);
        returnTo(r1, r2);
        assertTrue(r1.isFinishing());
        returnTo(login, r1);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerStepsRefuseBadInputAndTheServersReasons() throws Exception {
        register("老王", "13900040004", "secret1");
        Register1Activity r1 = start(Register1Activity.class);
        int before = toasts();
        type(r1, R.id.et_register_nickName, "王");
        tap(r1, R.id.btn_register_done);
        // A one-character nickname is refused first; the gender check is reached only once the
        // name has two characters.
        assertEquals("用户名长度为2到10个字符", waitForToast(before));
        type(r1, R.id.et_register_nickName, "小王");
        tap(r1, R.id.btn_register_done);
        assertEquals("请选择性别", waitForToast(before + 1));
        assertNull(shadowOf(r1).getNextStartedActivity());

        // The extras Register1 would pass, so Register2 and Register3 can be tested without the
        // earlier steps.
        Intent extras = new Intent().putExtra("nickname", "小王").putExtra("gender", "男");
        Register2Activity r2 = start(Register2Activity.class, extras);
        type(r2, R.id.et_register2_phone_number, "1390004");
        tap(r2, R.id.btn_register2_next);
        assertEquals("请输入正确手机号", waitForToast(before + 2));
        type(r2, R.id.et_register2_phone_number, "13900040004");
        type(r2, R.id.et_register_password, "12345");
        tap(r2, R.id.btn_register2_next);
        assertEquals("密码长度为6到16位字符", waitForToast(before + 3));
        assertNull(ShadowDialog.getLatestDialog());

        // A taken number with a different password: the refusal must leave the stored secret1 in
        // place.
        Register3Activity r3 = start(Register3Activity.class, new Intent(extras).putExtra("phone", "13900040004").putExtra("password", "secret9"));
        type(r3, R.id.edit_code, smsCode("13900040004"));
        before = toasts();
        tap(r3, R.id.btn_done);
        assertEquals("该手机号已注册", waitForToast(before));
        assertEquals("secret1", password("13900040004"));
        assertFalse(CouheApplication.isLogin());
    }

    @Test
    public void resetForgottenPasswordBringsThePhoneBackToLogin() throws Exception {
        register("阿芳", "13900040005", "secret1");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_login_forget);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_reset_phonenum, "13900040005");
        // The next step is a menu item, not a button, so it is clicked through the activity's
        // shadow.
        shadowOf(forget).clickMenuItem(R.id.action_next);
        confirm();
        ForgetPassword2Activity forget2 = follow(forget, ForgetPassword2Activity.class);
        type(forget2, R.id.et_forget_phone_number, smsCode("13900040005"));
        type(forget2, R.id.et_forget_reset_password, "newpass5");
        tap(forget2, R.id.btn_reset_ok);
        waitUntil("the reset", forget2::isFinishing);
        assertEquals("newpass5", password("13900040005"));
        assertFalse(sent.toString().contains("password"));
        returnTo(forget, forget2);
        returnTo(login, forget);
        // Back through both screens, the login form shows the phone number whose password was
        // reset.
        assertEquals("13900040005", text(login, R.id.et_login_phonenum));
    }

    @Test
    public void resetPasswordRefusesAWrongCodeAndAShortPassword() throws Exception {
        register("阿芬", "13900040006", "secret1");
        ForgetPassword2Activity forget2 = start(ForgetPassword2Activity.class, new Intent().putExtra("phone", "13900040006"));
        String code = smsCode("13900040006");
        type(forget2, R.id.et_forget_phone_number, code);
        // A five-character password is refused even with the right code typed.
        type(forget2, R.id.et_forget_reset_password, "12345");
        int before = toasts();
        tap(forget2, R.id.btn_reset_ok);
        assertEquals("请正确输入密码", waitForToast(before));
        // Types a code sure to differ from the real one: 000000, or 111111 when the real code
        // happens to be 000000.
        type(forget2, R.id.et_forget_phone_number, code.equals("000000") ? "111111" : "000000");
        type(forget2, R.id.et_forget_reset_password, "newpass6");
        tap(forget2, R.id.btn_reset_ok);
        assertEquals("验证码错误", waitForToast(before + 1));
        // A refused reset keeps the screen open and the stored password unchanged.
        assertFalse(forget2.isFinishing());
        assertEquals("secret1", password("13900040006"));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        SettingActivity setting = settings("小周", "13900040007");
        tap(setting, R.id.tv_setting_phonenum);
        ChangePhoneNumberActivity change = follow(setting, ChangePhoneNumberActivity.class);
        assertTrue(text(change, R.id.text_old_phone).endsWith("13900040007"));
        type(change, R.id.edit_new_phone, "13900040008");
        type(change, R.id.edit_password, "secret1");
        shadowOf(change).clickMenuItem(R.id.action_settings);
        confirm();
        TypeCheckCodeActivity check = follow(change, TypeCheckCodeActivity.class);
        type(check, R.id.edit_text, smsCode("13900040008"));
        tap(check, R.id.btn_done);
        waitUntil("the change", check::isFinishing);
        assertEquals("13900040008", user("13900040008").getString("mobile"));
        assertFalse(sent.toString().contains("password"));
        returnTo(change, check);
        assertTrue(change.isFinishing());
        // After the static state is dropped and read again from storage, the phone screen must
        // still show the new number, so it was stored on the phone too.
        restartProcess();
        tap(setting, R.id.tv_setting_phonenum);
        assertTrue(text(follow(setting, ChangePhoneNumberActivity.class), R.id.text_old_phone).endsWith("13900040008"));
    }

    @Test
    public void changePhoneRefusesAWrongPasswordAndATakenNumber() throws Exception {
        register("小郑", "13900040009", "secret1");
        logIn("小吴", "13900040010");
        // Started directly with the extras ChangePhoneNumberActivity would pass: a free number and
        // a wrong password.
        TypeCheckCodeActivity check = start(TypeCheckCodeActivity.class,
                new Intent().putExtra("phone", "13900040011").putExtra("password", "wrong99"));
        type(check, R.id.edit_text, smsCode("13900040011"));
        int before = toasts();
        tap(check, R.id.btn_done);
        assertEquals("密码错误", waitForToast(before));
        assertFalse(check.isFinishing());
        // No stored user row mentions the number that was refused.
        assertEquals(0, count(server.state().users.values(), "13900040011"));
        check = start(TypeCheckCodeActivity.class, new Intent().putExtra("phone", "13900040009").putExtra("password", "secret1"));
        // Any code will do here: the expected refusal is that the number already belongs to
        // another user.
        type(check, R.id.edit_text, "123456");
        tap(check, R.id.btn_done);
        assertEquals("该手机号已注册", waitForToast(before + 1));
        assertEquals("小吴", user("13900040010").getString("nickname"));
        assertEquals("小郑", user("13900040009").getString("nickname"));
    }

    @Test
    public void logOutReturnsToTheLoginFormAlsoAfterARestart() {
        MainActivity main = logIn("小陈", "13900040012");
        tap(main, R.id.tab_me);
        // Waits for the replies to the Me tab's requests before going on to settings.
        settle();
        tap(main, R.id.in_me_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        String id = CouheApplication.getUserInfo().getId();
        tap(setting, R.id.btn_setting_logout);
        confirm();
        LoginActivity login = waitAndFollow(setting, LoginActivity.class);
        assertFalse(login.isFinishing());
        assertFalse(CouheApplication.isLogin());
        assertFalse(server.state().sessions.containsValue(id));
        returnTo(main, setting);
        assertTrue(main.isFinishing());
        restartProcess();
        // A restart must find no stored user, so the logout cleared storage as well as memory.
        assertNull(CouheApplication.getUserInfo());
        assertFalse(start(LoginActivity.class).isFinishing());
    }

    @Test
    public void sendFeedback() {
        SettingActivity setting = settings("小杨", "13900040013");
        tap(setting, R.id.tv_setting_response);
        ResponseActivity response = follow(setting, ResponseActivity.class);
        type(response, R.id.et_response, "希望增加夜场活动");
        tap(response, R.id.btn_response_submit);
        waitUntil("the feedback", response::isFinishing);
        assertTrue(server.state().feedback.toString().contains("希望增加夜场活动"));
    }

    @Test
    public void about() {
        SettingActivity setting = settings("小徐", "13900040014");
        tap(setting, R.id.tv_setting_about);
        // follow asserts that the screen opened is the about screen; nothing else is checked.
        follow(setting, AboutActivity.class);
    }
}
