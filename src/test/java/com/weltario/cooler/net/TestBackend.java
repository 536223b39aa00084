package com.weltario.cooler.net;

import static com.weltario.cooler.TestSupport.waitFor;

import com.weltario.cooler.MApp;
import com.weltario.cooler.net.req.LoginRequest;
import com.weltario.cooler.net.resp.InitResp;
import com.weltario.cooler.net.resp.LoginResp;

import app.support.Md5Utils;
import app.user.AppSettings;

import backend.BackendServer;
import backend.Seed;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.Locale;

/**
 * Test helper: starts the backend stand-in (stubs/server) on loopback ports and points the app's
 * settings (API base URL, OSS endpoint, bucket, URL prefix) at it.
 */
public final class TestBackend {

    public final BackendServer server;

    private TestBackend(BackendServer server) {
        this.server = server;
    }

    public static TestBackend start() {
        return start(Seed.defaults());
    }

    public static TestBackend start(Seed seed) {
        BackendServer server = BackendServer.start(seed);
        AppSettings settings = AppSettings.getInstance();
        settings.putString(EnpcryptionRetrofitWrapper.KEY_API_HOST, server.apiBaseUrl());
        settings.putString("KEY_OSS_ENDPOINT", server.ossEndpoint());
        settings.putString("KEY_OSS_BUCKET", server.bucket());
        settings.putString("KEY_OSS_URL_PREFIX", server.ossUrlPrefix());
        return new TestBackend(server);
    }

    public void stop() {
        server.stop();
    }

    /** Runs the app's init call and stores its answer the way SplashCSJActivity.getConfig does. */
    public InitResp initSession() {
        InitResp resp = await(EnpcryptionRetrofitWrapper.getInstance().init()).values().get(0);
        MApp.getInstance().setConfigureItems(resp.configure);
        AppSettings.getInstance().saveAesKey(resp.aesKey);
        AppSettings.getInstance().saveAesKeyTime(System.currentTimeMillis());
        AppSettings.getInstance().saveAesKeyExpireTime(resp.expiresIn);
        MApp.getInstance().setDiffTime(System.currentTimeMillis() / 1000 - resp.timestamp);
        return resp;
    }

    /** Logs in with the app's password login (as LoginActivity sends it) and stores the login. */
    public LoginResp login(String phone, String password) {
        LoginRequest request = new LoginRequest();
        request.phone = phone;
        request.password = Md5Utils.md5(password).toLowerCase(Locale.ROOT);
        LoginResp resp = await(EnpcryptionRetrofitWrapper.getInstance().doLogin(request)).values().get(0);
        AppSettings.getInstance().saveLogin(resp);
        return resp;
    }

    /** Subscribes and runs the main looper until the stream ends (results arrive on the main thread). */
    public static <T> TestObserver<T> await(Observable<T> observable) {
        TestObserver<T> observer = observable.test();
        waitFor(observer::isTerminated);
        return observer;
    }
}
