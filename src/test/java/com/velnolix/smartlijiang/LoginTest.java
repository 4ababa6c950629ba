/*
 * Exercises the SMS-code login screen and exposes its steps as static helpers that other tests use
 * to reach a logged-in state. sendCode types a phone, taps the code button and waits until server
 * holds a code for that phone and the button shows its countdown. logIn builds a screen, fills in
 * that code, taps login and waits for the screen to finish. The class subscribes itself to
 * EventBus to count LoginEvents, and the tests also cover the countdown timing, the stored token
 * and uuid, the privacy link and each input error.
 */
package com.velnolix.smartlijiang;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnolix.smartlijiang.activity.EventActivity;
import com.velnolix.smartlijiang.bean.LoginEvent;
import com.velnolix.smartlijiang.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** The LoginEvents posted while a test listens. */
    public final List<LoginEvent> events = new ArrayList<>();

    @Subscribe
    public void on(LoginEvent event) {
        events.add(event);
    }

    /** Asks for the SMS code on the login screen as a user would; returns the code the server sent. */
    static String sendCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_sms).performClick();
        // Both conditions are needed: a code recorded for this phone, and the label switched to
        // its countdown, so the request has fully gone through.
        waitFor(() -> server.smsCodeOf(phone) != null
                && ((TextView) login.findViewById(R.id.tv_sms)).getText().toString().endsWith("秒后重发"));
        return server.smsCodeOf(phone);
    }

    /** Logs in on a login screen opened with this intent; returns the finished screen. */
    static LoginActivity logIn(Intent intent, String phone) {
        // setup runs create, start and resume, so the views and their listeners exist before any
        // text is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.et_sms)).setText(sendCode(login, phone));
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the screen, so isFinishing marks the end of the asynchronous
        // request.
        waitFor(login::isFinishing);
        return login;
    }

    /**
     * Wraps an explicit intent for callers that have no launching intent of their own.
     */
    static LoginActivity logIn(String phone) {
        return logIn(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone);
    }

    @Test
    public void sendsCodeCountsDownAndLogsIn() {
        // Registers before the login starts, so the LoginEvent posted on success is counted.
        EventBus.getDefault().register(this);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TextView sms = login.findViewById(R.id.tv_sms);
            ((EditText) login.findViewById(R.id.et_sms)).setText(sendCode(login, "13900001201"));
            assertEquals("60秒后重发", sms.getText().toString());
            // idleFor advances the main looper's clock and drives the countdown with no real
            // waiting. At 30 seconds the label may read 29 or 30, depending on when the timer's
            // first tick ran.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertTrue(sms.getText().toString(), sms.getText().toString().matches("(29|30)秒后重发"));
            // 30 plus 31 seconds passes the 60-second countdown, so the label returns to its
            // resend text.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertEquals("点击重新发送", sms.getText().toString());

            // The code typed before the countdown is still in the box, so login works after the
            // countdown has ended.
            login.findViewById(R.id.login_btn).performClick();
            waitFor(login::isFinishing);
            assertEquals(2, shadowOf(login).getResultCode());
            assertFalse(prefs("login").getString("token", "").isEmpty());
            assertFalse(prefs("login").getString("uuid", "").isEmpty());
            assertEquals(1, events.size());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void agreementOpensPrivacyPage() {
        // The agreement link reads its URL from the "setting" preferences, so the test seeds a
        // server page before building the screen.
        String url = System.getProperty("smartlijiang.server") + "/page/privacy";
        prefs("setting").edit().putString("sys-privacypolicy-url", url).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.ll_xy).performClick();
        Intent next = nextStarted();
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }

    /** Empty phone (for the code and the login), empty code and a wrong code each stop with their toast. */
    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_sms);
        TextView sms = login.findViewById(R.id.tv_sms);

        // A phone of only spaces counts as empty. The label keeps its initial text, which shows
        // that no code was requested.
        phone.setText("  ");
        sms.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", sms.getText().toString());
        code.setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        String right = sendCode(login, "13900001202");
        code.setText(" ");
        // Clears the earlier toast, so the next assertion can only see a toast from this tap.
        ShadowToast.reset();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Chooses a six-digit code that differs from the real one whatever it is: 000001 if the
        // sent code is 000000, otherwise 000000.
        code.setText(right.equals("000000") ? "000001" : "000000");
        login.findViewById(R.id.login_btn).performClick();
        // A wrong code is rejected only after the request returns, so the test waits for the toast
        // instead of checking at once.
        waitFor(() -> "手机号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The null default shows that no token was written at all.
        assertNull(prefs("login").getString("token", null));
    }
}
