/*
 * Drives the login screen against a TestBackend through the MineTests helper. Password login
 * started from the Mine tab passes through an agreement dialog, and a bad phone number or password
 * leaves the app logged out with a toast. After a log-out, a WeChat auth response sent through the
 * SDK's message channel reaches WXEntryActivity and logs in a new account. The agreement links
 * start their own pages. Each test gets a fresh MineTests in setUp, and tearDown stops it, which
 * waits out the toast timer and destroys every activity launched through it.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.app;
import static com.weltario.cooler.mine.MineTests.dialog;
import static com.weltario.cooler.mine.MineTests.tap;
import static com.weltario.cooler.mine.MineTests.toast;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.activity.user.UserSetActivity;
import com.weltario.cooler.data.entity.UserMemberInfo;
import com.weltario.cooler.fragment.MineFragment;
import com.weltario.cooler.wxapi.WXEntryActivity;

import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MineTests t;

    @Before
    public void setUp() {
        t = new MineTests();
        // initSession stores the session key and configuration that the encrypted API needs before
        // any login request is made.
        t.backend.initSession();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /**
     * Only fills the two fields; it neither ticks the agreement box nor taps login, so each test
     * decides whether the agreement dialog comes up.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
    }

    @Test
    public void loginWallThenAgreementThenPasswordLoginShowsTheUser() {
        MineFragment mine = t.mineTab();
        // Tapping feedback while logged out must start LoginActivity, which opened() checks is the
        // next started screen before launching it.
        tap(mine.getView(), R.id.iv_feedback);
        LoginActivity login = t.opened(LoginActivity.class);
        type(login, "13800138000", "123456");

        tap(login, R.id.tv_login);
        // With the agreement box unticked, the first tap only raises the dialog, so nothing is
        // stored yet.
        assertFalse(AppSettings.getInstance().isLoggedIn());
        // Submitting the agreement dialog carries the login on to the server.
        tap(dialog(), R.id.tv_submit);

        waitFor(login::isFinishing);
        assertTrue(AppSettings.getInstance().isLoggedIn());
        // The server records one device binding once the logged-in app has bound this device, so
        // waiting here keeps that request from running into tearDown.
        waitFor(() -> t.backend.server.channelInfo().size() == 1);
        assertEquals("清凉用户", mine.tvName.getText().toString());
    }

    @Test
    public void wrongPhoneOrPasswordLeavesTheUserLoggedOut() {
        LoginActivity login = t.launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // Ticking the agreement first lets each login tap go straight to the input checks, with no
        // dialog.
        tap(login, R.id.checkBox);

        // A seven-digit number fails the phone format check, and the toast is read right away
        // without waiting.
        type(login, "1380013", "123456");
        tap(login, R.id.tv_login);
        assertEquals("手机号格式不正确", toast());

        // The custom toast takes no new toast until its 2 s timer has run, so 2.5 s of idle lets
        // the second message show.
        MineTests.idleFor(2500);
        type(login, "13800138000", "654321");
        tap(login, R.id.tv_login);
        // The wrong password is rejected by the server, so its toast arrives only after the reply
        // and has to be awaited.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        // The login screen stays open, so the user can try again.
        assertFalse(login.isFinishing());
    }

    @Test
    public void afterALogOutWeChatLoginBindsTheDeviceToTheNewAccountWithoutTheOldMembership() {
        // Starts from a logged-in user who also holds a membership, so the log-out can be shown to
        // clear both.
        t.loggedIn();
        MApp.getInstance().setUserMemberInfo(new UserMemberInfo());
        tap(t.launch(UserSetActivity.class, new Intent(app(), UserSetActivity.class)), R.id.tv_logout);
        assertNull(MApp.getInstance().getUserMemberInfo());
        // Log-out leaves an empty token rather than a null one.
        assertEquals("", AppSettings.getInstance().getToken());
        // Drops the screens the log-out started, so the next getNextStartedActivity call sees only
        // the intent the WeChat channel sends.
        shadowOf(app()).clearNextStartedActivities();

        LoginActivity login = t.launch(LoginActivity.class, new Intent(app(), LoginActivity.class));
        // Builds a successful SendAuth response with errCode 0 and an auth code, writes it into a
        // bundle and sends it to this app's package through the SDK's message channel, as the
        // WeChat client would.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-1";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app(), args);

        // The SDK's send only starts WXEntryActivity; the test takes that intent and launches the
        // activity itself.
        Intent fromWeChat = shadowOf(app()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), fromWeChat.getComponent().getClassName());
        // The intent gets the token extra that a real WeChat callback carries before it is
        // launched.
        fromWeChat.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        t.launch(WXEntryActivity.class, fromWeChat);

        // The login screen finishes once the auth code has been exchanged with the server for a
        // WeChat account with its own nickname.
        waitFor(login::isFinishing);
        assertTrue(AppSettings.getInstance().isLoggedIn());
        assertEquals("微信用户", AppSettings.getInstance().getUserInfo().nickname);
        waitFor(() -> !t.backend.server.channelInfo().isEmpty());
        // The server's device binding names the new account's id as customerId, not the account
        // that logged out.
        assertEquals(AppSettings.getInstance().getUserInfo().id, t.backend.server.channelInfo().get(0).get("customerId"));
    }

    @Test
    public void agreementLinksOpenTheirOwnPages() {
        LoginActivity login = t.launch(LoginActivity.class, new Intent(app(), LoginActivity.class));

        // Reading the next started intent right after each tap pairs each intent with the link
        // that started it.
        tap(login, R.id.tv_user_protol);
        Intent agreement = shadowOf(app()).getNextStartedActivity();
        tap(login, R.id.tv_privacy_protol);
        Intent privacy = shadowOf(app()).getNextStartedActivity();

        assertEquals("用户协议", agreement.getStringExtra("title"));
        // Only the title extra and the end of the url are compared, so the url's host may differ.
        assertTrue(agreement.getStringExtra("url").endsWith("cooler_userAgreement.html"));
        assertEquals("隐私策略", privacy.getStringExtra("title"));
        assertTrue(privacy.getStringExtra("url").endsWith("cooler_privacy.html"));
    }
}
