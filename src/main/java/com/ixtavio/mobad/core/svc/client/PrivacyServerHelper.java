/*
 * Lazily holds one PrivacyService client and forwards the three privacy web page requests to it,
 * returning the service's boolean result. init creates the service once from the application
 * context and the ConfigProvider bundle and filter. The forwarding methods time each call with
 * CallStats, recording the elapsed milliseconds on success, or the elapsed time plus the exception
 * on failure, before rethrowing.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.core.callback.PrivacyWebCallback;
import com.ixtavio.mobad.core.svc.PrivacyService;
import com.ixtavio.mobad.core.util.CallStats;
import com.ixtavio.mobad.core.util.ConfigProvider;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

public class PrivacyServerHelper {

    /**
     * volatile, so a service set by init on one thread is seen by forwarding calls on another. It
     * stays null until an init succeeds.
     */
    private volatile PrivacyService server;
    private static volatile PrivacyServerHelper instance;

    private PrivacyServerHelper() {
    }

    /**
     * Double-checked lazy creation. The volatile instance field lets the unlocked first check see
     * a fully built helper, and the check inside the lock stops racing callers from creating two.
     */
    public static PrivacyServerHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceServerHelper.class) {
                if (instance == null) {
                    instance = new PrivacyServerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * A null context fails at getApplicationContext and lands in the catch, giving null. Only
     * Exception is caught, so an Error during construction reaches the caller.
     */
    public static PrivacyService createServer(Context context) {
        PrivacyService service = null;

        try {
            Context applicationContext = context.getApplicationContext();
            Bundle bundle = ConfigProvider.getInstance().getBundle();
            ServerFilter filter = ConfigProvider.getInstance().getServerFilter();
            service = new PrivacyService(applicationContext, bundle);
            service.setServerFilter(filter);
        } catch (Exception e) {
            // creation failure leaves the result null
            LogTool.info("mcc_AdPrivacyServerClientHelper", "createServer failed: " + e);
        }

        return service;
    }

    public void init(Context context) {
        // Once a service exists, later calls keep it. A failed attempt leaves null, so the next
        // init tries again.
        if (this.server == null) {
            this.server = createServer(context);
        }

    }

    public boolean startPrivacyPolicyWeb(ComplianceInfo info, PrivacyWebCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            // If server is still null, this call throws, and the failure is recorded and rethrown
            // like a service failure.
            result = this.server.startPrivacyPolicyWeb(info, callback);
        } catch (BridgeException e) {
            CallStats.record("AdPrivacyServer#startPrivacyPolicyWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdPrivacyServer#startPrivacyPolicyWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdPrivacyServer#startPrivacyPolicyWeb", System.currentTimeMillis() - startTime);
        return result;
    }

    public boolean startPrivacyPermissionWeb(ComplianceInfo info, PrivacyWebCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            result = this.server.startPrivacyPermissionWeb(info, callback);
        } catch (BridgeException e) {
            CallStats.record("AdPrivacyServer#startPrivacyPermissionWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdPrivacyServer#startPrivacyPermissionWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdPrivacyServer#startPrivacyPermissionWeb", System.currentTimeMillis() - startTime);
        return result;
    }

    public boolean startPrivacyAppDescWeb(ComplianceInfo info, PrivacyWebCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        boolean result;
        try {
            result = this.server.startPrivacyAppDescWeb(info, callback);
        } catch (BridgeException e) {
            CallStats.record("AdPrivacyServer#startPrivacyAppDescWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdPrivacyServer#startPrivacyAppDescWeb", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdPrivacyServer#startPrivacyAppDescWeb", System.currentTimeMillis() - startTime);
        return result;
    }

}
