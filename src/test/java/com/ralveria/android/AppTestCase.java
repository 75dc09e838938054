package com.ralveria.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralveria.android.activity.MainActivity;
import com.ralveria.android.activity.user.LoginActivity;
import com.ralveria.android.http.HttpUtil;
import com.ralveria.android.util.CheckCodeUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.AppTestRunner;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for every test: the running task that BaseActivity reads, the backend stand-in
 * (AppTestRunner), and the steps a user takes: start a screen, type, tap, follow to the next one.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected final BackendServer server = AppTestRunner.SERVER;

    @Before
    public void newProcess() {
        restartProcess();
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, LoginActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /**
     * The process ends with the test: replies still on their way would otherwise reach the next
     * test's screens, as no second process on a device would see them.
     */
    @After
    public void endProcess() throws ReflectiveOperationException, InterruptedException {
        queue().removeRequestEventListener(counter);
        queue().cancelAll(request -> true);
        // An SMS countdown's thread posts to its screen every 50 ms for a minute: end it too.
        CheckCodeUtil.startTime = System.currentTimeMillis() - CheckCodeUtil.WAIT_TIME;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getName().startsWith("com.ralveria.android.activity.")) t.join();
        idle();
    }

    /** The requests this test's screens sent whose replies are not handled yet. */
    private static final java.util.Set<Object> inFlight = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The addresses of the requests this test's screens sent. */
    protected static final java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final RequestQueue.RequestEventListener counter = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.add(request);
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.add(request.getUrl());
        if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.remove(request);
    };

    private static RequestQueue queue() throws ReflectiveOperationException {
        java.lang.reflect.Field queue = HttpUtil.class.getDeclaredField("queue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(null);
    }

    @Before
    public void countRequests() throws ReflectiveOperationException {
        inFlight.clear();
        sent.clear();
        queue().addRequestEventListener(counter);
    }

    /** Waits until every request the screens sent has had its reply handled. */
    protected static void settle() {
        waitUntil("the replies", inFlight::isEmpty);
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen that `from` opened last, started as the system would, or a failure. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        return start(cls, opened(from, cls));
    }

    /** The intent of the screen that `from` opened last, which must be of that class; not started. */
    protected static Intent opened(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper, where Volley answers, until the condition holds (10 s at most). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Throwable last = null;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                if (condition.call()) return;
            } catch (Exception | AssertionError e) {
                last = e;    // the screen is still between two states
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    protected static int toasts() {
        return ShadowToast.shownToastCount();
    }

    /** Waits for a toast after the first `before` ones, and returns the text of the latest. */
    protected static String waitForToast(final int before) {
        waitUntil("a toast", () -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen `from` opens, once it opens it (Volley's replies arrive meanwhile). */
    protected static <T extends Activity> T waitAndFollow(final Activity from, Class<T> cls) {
        waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    /**
     * A new start of the app's process: the static state that CouheApplication keeps is dropped
     * and read again from what was stored, as onCreate does.
     */
    protected static void restartProcess() {
        try {
            for (String name : new String[]{"userInfo", "dbUtils", "Cookie"}) {
                java.lang.reflect.Field f = CouheApplication.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            for (String name : new String[]{"jsessionid", "user_token"}) {
                java.lang.reflect.Field f = CouheApplication.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, "");
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.ralveria.android.Config.Config.curCity = "北京";
        CouheApplication.setLogin(false);
        CouheApplication.readUserInfo(RuntimeEnvironment.getApplication());
    }

    /** Calls the backend stand-in directly, as another phone would, and returns its reply. */
    protected String call(String pathAndQuery) {
        try {
            java.net.URL url = new java.net.URL("http://127.0.0.1:" + server.port() + "/api/" + pathAndQuery);
            java.io.InputStream in = url.openStream();
            java.util.Scanner scanner = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            in.close();
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String encode(String value) {
        try {
            return java.net.URLEncoder.encode(value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user with the stand-in through its SMS code, as the register screens do. */
    protected void register(String nickname, String mobile, String password) {
        register(nickname, mobile, password, "男");
    }

    protected void register(String nickname, String mobile, String password, String gender) {
        call("user/sendCode?mobile=" + mobile);
        String code = server.state().codes.get(mobile);
        call("user/signUP?nickname=" + encode(nickname) + "&gender=" + encode(gender) + "&mobile=" + mobile + "&password=" + password + "&code=" + code);
    }

    /** The SMS code the stand-in sent to the phone, once it has sent one. */
    protected String smsCode(String mobile) {
        waitUntil("an SMS code", () -> server.state().codes.containsKey(mobile));
        return server.state().codes.get(mobile);
    }

    /** Registers the user, then logs in through the login form: MainActivity, on its first tab. */
    protected MainActivity logIn(String nickname, String mobile) {
        if (count(server.state().users.values(), "\"mobile\":\"" + mobile + "\"") == 0) register(nickname, mobile, "secret1");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phonenum, mobile);
        type(login, R.id.et_login_password, "secret1");
        tap(login, R.id.btn_login_login);
        MainActivity main = waitAndFollow(login, MainActivity.class);
        idle();
        return main;
    }

    /** Taps the item of a toolbar's menu, as a fragment's own toolbar handles it. */
    protected static void tapMenu(android.support.v7.widget.Toolbar toolbar, int itemId) {
        assertTrue(toolbar.getMenu().performIdentifierAction(itemId, 0));
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View view = a.findViewById(id);
        assertNotNull("no view to tap", view);
        view.performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Types into a MySearchView (or a view around it) and presses the keyboard's search key. */
    protected static void search(View searchView, String text) {
        EditText edit = (EditText) searchView.findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The first row of the list that shows the text, scrolled into view, or null. */
    protected static View listed(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null && shows(row, text)) return row;
        }
        return null;
    }

    /** The row that shows the text, once the list shows it, scrolled into view. */
    protected static View rowShowing(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil("a row " + text, () -> (row[0] = listed(list, text)) != null);
        return row[0];
    }

    /** Taps the row that shows the text, a while after any earlier tap (not a double tap). */
    protected static void tapRow(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(list, list.getChildAdapterPosition(rowShowing(list, text)));
    }

    /** Presses the confirm button of the dialog the screen showed last (an AlertDialog's or btn_right). */
    protected static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) : d.findViewById(R.id.btn_right)).performClick();
        idle();
    }

    /** The message of the notice dialog on screen, which it then closes. */
    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String msg = ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString();
        dialog.findViewById(R.id.button).performClick();
        return msg;
    }

    /** callAs, refused replies failing the test. */
    protected JSONObject callOk(String mobile, String pathAndQuery) throws Exception {
        JSONObject reply = new JSONObject(callAs(mobile, pathAndQuery));
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply;
    }

    /** callOk for a new row: its id. */
    protected String created(String mobile, String pathAndQuery) throws Exception {
        return callOk(mobile, pathAndQuery).getJSONObject("detail").getString("id");
    }

    /** The first phone's user invites the second's, who accepts. */
    protected void befriend(String from, String to) throws Exception {
        callOk(from, "friend/invite?user_id=" + userId(to));
        callOk(to, "friend/accept?type=0&user_id=" + userId(from));
    }

    /** The stand-in's stored user with this phone. */
    protected JSONObject user(String mobile) throws Exception {
        return find(server.state().users, "mobile", mobile);
    }

    protected String userId(String mobile) throws Exception {
        return user(mobile).getString("id");
    }

    /** A row of the stand-in's state (read as text: its Gson is not the sandbox's), null when there is none. */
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

    /** Calls the stand-in as the user with this mobile (password secret1, as logIn registers) from another phone of theirs. */
    protected String callAs(String mobile, String pathAndQuery) {
        try {
            String head = "http://127.0.0.1:" + server.port() + "/api/", cookie = "";
            java.net.URLConnection c = new java.net.URL(head + "user/login?password=secret1&mobile=" + mobile).openConnection();
            for (int i = 1; c.getHeaderFieldKey(i) != null; i++)
                if (c.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) cookie += c.getHeaderField(i).split(";")[0] + "; ";
            c.getInputStream().close();
            c = new java.net.URL(head + pathAndQuery).openConnection();
            c.setRequestProperty("Cookie", cookie);
            java.util.Scanner scanner = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The id of a Ping++ charge, from the JSON that holds it. */
    protected static String chargeId(String json) {
        return json.replaceAll("(?s).*\"id\":\"(ch_[^\"]+)\".*", "$1");
    }

    /** Puts money in the user's own account: a top-up from another phone of theirs, paid. */
    protected void topUp(String mobile, int yuan) {
        String reply = callAs(mobile, "user/chongzhi?chongzhi_jine=" + yuan);
        assertTrue(reply, server.state().confirm(chargeId(reply)));
    }

    /** Ping++ answers the payment that `from` opened, paid (the stand-in has its charge confirmed first) or not. */
    protected void pay(Activity from, boolean paid) {
        com.pingplusplus.android.PaymentActivity.testPaid = paid;
        try {
            Activity ping = waitAndFollow(from, com.pingplusplus.android.PaymentActivity.class);
            if (paid) assertTrue(server.state().confirm(chargeId(ping.getIntent()
                    .getStringExtra(com.pingplusplus.android.PaymentActivity.EXTRA_CHARGE))));
            returnTo(from, ping);
        } finally {
            com.pingplusplus.android.PaymentActivity.testPaid = false;
        }
    }

    /** The system's part when `child`, opened by `parent`, has finished: `parent` gets its result (RESULT_CANCELED when it set none) if it asked for one, and resumes. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " is still open", child.isFinishing());
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(parent);
        try {
            shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (NullPointerException e) {
            // "No intent matches": the child was not started for a result, so none is delivered
            if (!String.valueOf(e.getMessage()).startsWith("No intent matches")) throw e;
        }
        in.callActivityOnResume(parent);
        idle();
    }

    /** Presses the back key on the screen. */
    protected static void back(Activity a) {
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Taps row `position` of a list as a finger does (RecyclerItemClickListener reads the touch). */
    protected static void tapRow(final RecyclerView list, final int position) {
        waitUntil("row " + position, () -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
