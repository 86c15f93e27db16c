/*
 * Walks the phone-and-SMS login through the launcher with a stub server: the driver types into
 * views by id name and clicks them, and the server hands back the code it sent so the test can
 * enter it. The launcher opens login when no session exists and main once one does, and it caches
 * the server's choice of interface. A new number is sent to complete its profile, and bad input is
 * refused before anything reaches the server.
 */
package com.bravatro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.model.BaseRuntimeData;
import com.bravatro.assemble.activity.LoginActivity;
import com.bravatro.assemble.activity.MainActivity;
import com.bravatro.assemble.main.AuthMainWidget;
import com.cyretor.login.AuthLoginWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * server() returns the stub the driver's app talks to, so users added and codes sent here are
     * the ones the app sees.
     */
    private final AppDriver app = new AppDriver();
    private final StubServer server = AppDriver.server();

    @Test
    public void launcherWithoutSessionOpensLoginWithItsFields() {
        app.launch();
        assertTrue(app.top() instanceof LoginActivity);
        AuthLoginWidget widget = app.top().findViewById(R.id.widget);
        // Both input fields must exist on the widget before any of the typing below can work.
        assertNotNull(widget.phoneInput);
        assertNotNull(widget.verifyCodeInput);
        assertEquals("获取验证码", widget.sendCodeView.getText().toString());
        assertTrue(widget.agreementView.getText().toString().contains("《用户协议》"));
    }

    @Test
    public void logsInWithTheSmsCodeAndTheNextStartSkipsLogin() {
        server.addUser("13800000001", "小明", 1);
        app.launch();
        app.type("et_phone", "13800000001");
        app.click("tv_send_verifycode");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After a code is sent, the send button turns into a countdown whose text ends in "s".
        assertTrue(((android.widget.TextView) app.find("tv_send_verifycode")).getText().toString().endsWith("s"));
        app.type("et_verifiycode", server.lastCode("13800000001"));
        app.click("tv_phone_login");

        assertTrue(app.top() instanceof MainActivity);
        AuthMainWidget main = app.top().findViewById(R.id.widget);
        assertEquals(AuthMainWidget.TAB_YUANFEN, main.getCurrentTab());
        assertEquals("小明", BaseRuntimeData.getInstance().getUser().getNickname());

        // Clearing only the in-memory user and launching with a new driver still lands on main, so
        // the session survives outside the runtime data.
        BaseRuntimeData.getInstance().setUser(null);
        new AppDriver().launch();
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void theLauncherCachesTheServersChoiceOfUserInterface() {
        // The flag is put back and the cached "auth_version" cleared in finally, so later tests
        // start in the normal interface even if an assertion fails.
        server.authVersion = true;
        try {
            app.launch();
            assertTrue(base.AppController.getInstance().getRouter().isAuthMode());
        } finally {
            server.authVersion = false;
            data.LocalCache.getInstance().put("auth_version", null);
        }
    }

    @Test
    public void aNewUserIsSentToCompleteTheProfile() {
        // 13800000002 is never added to the server, so logging in with it creates a new user whose
        // redirect url is the profile page.
        app.launch();
        app.type("et_phone", "13800000002");
        app.click("tv_send_verifycode");
        app.type("et_verifiycode", server.lastCode("13800000002"));
        app.click("tv_phone_login");
        assertEquals("app://users/complete_profile", BaseRuntimeData.getInstance().getUser().getRedirect_url());
        assertTrue(app.top() instanceof com.bravatro.assemble.activity.PerfectActivity);
    }

    @Test
    public void refusesAWrongCodeAShortPhoneAndAnUntickedAgreement() {
        app.launch();
        app.type("et_phone", "1380000");
        app.click("tv_send_verifycode");
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());
        // A phone shorter than 11 digits is refused in the app, so the outbox holds no message for
        // it.
        assertEquals(0, server.outbox.stream().filter(s -> s.phone.equals("1380000")).count());

        app.type("et_phone", "13800000003");
        // view_bottom toggles the agreement tick: this click unticks it and the click after the
        // refusal ticks it again.
        app.click("view_bottom");
        app.click("tv_send_verifycode");
        assertEquals("请先勾选同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("13800000003"));

        app.click("view_bottom");
        app.click("tv_send_verifycode");
        // Whichever code was sent, the one typed differs from it.
        app.type("et_verifiycode", "000000".equals(server.lastCode("13800000003")) ? "111111" : "000000");
        app.click("tv_phone_login");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof LoginActivity);
        // After a wrong code the field holds nothing but digits.
        assertEquals("", ((EditText) app.find("et_verifiycode")).getText().toString().replaceAll("\\d", ""));
    }
}
