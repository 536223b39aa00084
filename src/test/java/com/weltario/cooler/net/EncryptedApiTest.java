/*
 * Calls the app's encrypted Retrofit wrapper directly, against a fresh TestBackend per test. Init
 * hands out a 16-character key, which AppSettings keeps and later calls use. After account
 * cancellation, a call with the old token completes empty, clears the login and starts
 * LoginActivity. TestBackend.await subscribes and runs the main looper until each stream ends.
 */
package com.weltario.cooler.net;

import static com.weltario.cooler.net.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.data.entity.good.GoodItem;
import com.weltario.cooler.net.resp.InitResp;

import app.user.AppSettings;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's encrypted API through EnpcryptionRetrofitWrapper, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedApiTest {

    private TestBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The wrapper is a shared instance; TestBackend.start writes each test's server into the API
     * host setting it reads.
     */
    private static EnpcryptionRetrofitWrapper api() {
        return EnpcryptionRetrofitWrapper.getInstance();
    }

    @Test
    public void initHandsOutTheSessionKeyThatSignsLaterCalls() {
        // initSession stores the key, and a later list call that succeeds shows that the key works
        // for requests signed after init.
        InitResp init = backend.initSession();

        assertEquals(16, init.aesKey.length());
        assertEquals(init.aesKey, AppSettings.getInstance().getAesKey());
        // The expected title is read from the first item of the first emitted list.
        TestObserver<ArrayList<GoodItem>> more = await(api().getReleaseGoodListByType("1", "5", "0"));
        more.assertNoErrors();
        assertEquals("更多散热好物", more.values().get(0).get(0).title);
    }

    @Test
    public void afterCancellationTheOldTokenLogsTheAppOut() {
        backend.initSession();
        backend.login("13800138000", "123456");

        // Cancellation must emit exactly one value, so the old token is no longer valid for the
        // next call.
        await(api().cancellation()).assertValueCount(1);
        TestObserver<UserInfo> info = await(api().getUserInfo());

        // With the stale token, the call ends without a value or an error; instead the app logs
        // out and opens the login screen.
        info.assertNoValues().assertNoErrors().assertComplete();
        assertFalse(AppSettings.getInstance().isLoggedIn());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
