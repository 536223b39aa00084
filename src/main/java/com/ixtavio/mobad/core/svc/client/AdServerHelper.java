/*
 * Keeps one process-wide client for the ad service and forwards each ad operation to it, timing
 * every call with CallStats. init must run first. It builds the AdService from the application
 * context and the shared ConfigProvider bundle and filter, then attaches a connection listener.
 * Every forwarding method records the elapsed milliseconds on success, or the elapsed time plus
 * the exception on failure, and then rethrows, so the caller still sees the original error.
 * DisconnectListener objects registered through addListener are told when the service connection
 * drops, and exit clears them and shuts the service down on a pool thread.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.core.callback.AdLoadCallback;
import com.ixtavio.mobad.core.callback.MultiAdLoadCallback;
import com.ixtavio.mobad.core.callback.TemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.KitInfo;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdDestroyData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;
import com.ixtavio.mobad.core.entity.data.RenderData;
import com.ixtavio.mobad.core.svc.AdService;
import com.ixtavio.mobad.core.util.CallStats;
import com.ixtavio.mobad.core.util.ConfigProvider;
import com.ixtavio.mobad.core.util.ErrorHandler;
import com.ixtavio.mobad.core.util.ServiceUtils;
import com.ixtavio.process.bridge.client.BaseServiceClient;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AdServerHelper {
    /**
     * Set by init and cleared by exit. Every forwarding method dereferences it, so a call made
     * before a successful init or after exit throws. That failure is recorded and rethrown like
     * any other.
     */
    private AdService server;
    /**
     * The synchronized wrapper runs add, remove and clear from different threads under the set's
     * own lock. Iterating still needs that lock held by hand, which the disconnect handler does
     * while copying the set.
     */
    private final Set<DisconnectListener> listeners = Collections.synchronizedSet(new HashSet());
    private static volatile AdServerHelper instance;

    private AdServerHelper() {
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two racing callers from each
     * creating one.
     */
    public static AdServerHelper getInstance() {
        if (instance == null) {
            synchronized (AdServerHelper.class) {
                if (instance == null) {
                    instance = new AdServerHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Stores the result in server even when creation fails, so a failed init leaves server null
     * and replaces any earlier service. A null context or a null application context returns early
     * and leaves server untouched.
     */
    public void init(Context context) {
        AdService service = null;

        try {
            if (context == null) {
                LogTool.error("mcc_AdServerClientHelper", "init() fail: context is null");
                return;
            }

            // The service is built from the application context rather than the caller's context,
            // so it does not keep a short-lived component context alive.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                LogTool.error("mcc_AdServerClientHelper", "init() fail: getApplicationContext() is null");
                return;
            }

            Bundle bundle = ConfigProvider.getInstance().getBundle();
            ServerFilter filter = ConfigProvider.getInstance().getServerFilter();
            service = new AdService(applicationContext, bundle);
            service.setServerFilter(filter);
        } catch (Throwable e) {
            LogTool.error("mcc_AdServerClientHelper", "newInstance() fail", e);
        }

        this.server = service;
        if (service != null) {
            // The listener only logs connections; a disconnection is what fans out to the
            // registered DisconnectListener objects.
            service.setServiceListener(new BaseServiceClient.ServiceListener() {
                public void onServiceConnected(ComponentName name) {
                    LogTool.debug("mcc_AdServerClientHelper", "onServiceConnected() componentName=", new Object[]{name});
                }

                public void onServiceDisconnected(ComponentName name) {
                    LogTool.debug("mcc_AdServerClientHelper", "onServiceDisconnected() componentName=", name, "mListeners.size()=", AdServerHelper.this.listeners.size());
                    Iterator iterator;
                    // The set is copied under its own lock and the copy is iterated unlocked.
                    // Listeners can therefore add or remove themselves during onDisconnect without
                    // a ConcurrentModificationException, and the lock is not held while outside
                    // code runs.
                    synchronized (AdServerHelper.this.listeners) {
                        iterator = new HashSet(AdServerHelper.this.listeners).iterator();
                    }

                    while (iterator.hasNext()) {
                        AdServerHelper.DisconnectListener listener = (AdServerHelper.DisconnectListener) iterator.next();
                        if (listener != null) {
                            // An Exception from one listener is logged and the loop goes on, so
                            // the remaining listeners are still told. An Error is not caught and
                            // ends the loop.
                            try {
                                listener.onDisconnect();
                            } catch (Exception e) {
                                LogTool.error("mcc_AdServerClientHelper", "onServiceDisconnected() listener.onDisconnect() exception", e);
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * The methods below share one forwarding pattern: startTime is taken before the service call,
     * and each exit path records the call name with the difference. For example, a call started at
     * 1000 ms that throws at 1035 ms is recorded as 35 ms with the exception and rethrown
     * unchanged. One that returns at 1020 ms is recorded as 20 ms with no exception.
     */
    public final void showTemplateAd(AdDataContext context, ShowTemplateConfig config, IBinder binder, TemplateCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.showTemplateAd(context, config, binder, callback);
        } catch (BridgeException e) {
            CallStats.record("AdServer#showTemplateAd", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#showTemplateAd", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        // Reached only when the service call returned normally, so a call that threw is never also
        // recorded as a success.
        CallStats.record("AdServer#showTemplateAd", System.currentTimeMillis() - startTime);
    }

    public void onAdClick(AdDataContext context, AdClickData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.onAdClick(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#onAdClick", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#onAdClick", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#onAdClick", System.currentTimeMillis() - startTime);
    }

    public void onAdClose(AdDataContext context, AdCloseData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.onAdClose(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#onAdClose", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#onAdClose", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#onAdClose", System.currentTimeMillis() - startTime);
    }

    public void onAdExpose(AdDataContext context, AdExposeData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.onAdExpose(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#onAdExpose", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#onAdExpose", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#onAdExpose", System.currentTimeMillis() - startTime);
    }

    public void hideFeedBack(AdDataContext context, AdFeedBackData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.hideFeedBack(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#hideFeedBack", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#hideFeedBack", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#hideFeedBack", System.currentTimeMillis() - startTime);
    }

    public void onAdProcess(AdDataContext context, AdProcessData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.onAdProcess(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#onAdProcess", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#onAdProcess", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#onAdProcess", System.currentTimeMillis() - startTime);
    }

    public void onAdRender(AdDataContext context, AdRenderData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.onAdRender(context, data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#onAdRender", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#onAdRender", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#onAdRender", System.currentTimeMillis() - startTime);
    }

    public final void destroyAd(AdDestroyData data) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.destroyAd(data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#destroyAd", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#destroyAd", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#destroyAd", System.currentTimeMillis() - startTime);
    }

    public void loadAd(CoreAdRequest request, AdLoadCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.loadAd(request, callback);
        } catch (BridgeException e) {
            CallStats.record("AdServer#loadAd", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#loadAd", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#loadAd", System.currentTimeMillis() - startTime);
    }

    public final void loadMultiAd(CoreAdRequest request, MultiAdLoadCallback callback) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            this.server.loadMultiAd(request, callback);
        } catch (BridgeException e) {
            CallStats.record("AdServer#loadMultiAd", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#loadMultiAd", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#loadMultiAd", System.currentTimeMillis() - startTime);
    }

    /**
     * Null listeners are ignored. The set drops duplicates by equality, so a listener added twice
     * is notified once per disconnect and one removeListener call removes it.
     */
    public void addListener(AdServerHelper.DisconnectListener listener) {
        if (listener == null) {
            return;
        }

        this.listeners.add(listener);
    }

    public void destroyWithId(String id) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            // RenderData is built inside the try, so a failure while filling it is timed and
            // recorded under the same name as a failed service call.
            RenderData data = new RenderData();
            data.setId(id);
            this.server.destroyWithId(data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#destroyWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#destroyWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#destroyWithId", System.currentTimeMillis() - startTime);
    }

    /**
     * Builds the same id and renderId payload as pauseRenderWithId and destroyRenderWithId; the
     * three differ only in the service method they call.
     */
    public final void resumeRenderWithId(String id, String renderId) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            RenderData data = new RenderData();
            data.setId(id);
            data.setRenderId(renderId);
            this.server.resumeRenderWithId(data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#resumeRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#resumeRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#resumeRenderWithId", System.currentTimeMillis() - startTime);
    }

    public void exit() {
        LogTool.info("mcc_AdServerClientHelper", "exit()");
        // Listeners are cleared before the service is shut down, so a disconnect raised by the
        // shutdown notifies nobody.
        this.listeners.clear();
        final AdService service = this.server;
        if (service == null) {
            return;
        }

        // The field is nulled on the calling thread. Forwarding calls made after exit therefore
        // fail at once instead of reaching a service that is shutting down, and a later init can
        // install a new one.
        this.server = null;
        // service.exit and the release run on a pool thread, so exit returns without waiting for
        // the service to shut down.
        ThreadPoolTool.execute(new Runnable() {
            public void run() {
                try {
                    service.exit();
                } catch (BridgeException e) {
                    ErrorHandler.log("mcc_AdServerClientHelper", "exit() failed", e);
                    ErrorHandler.report(e, ErrorHandler.getInstance().getConfig());
                    LogTool.error("mcc_AdServerClientHelper", "exit() failed", e);
                } catch (Throwable e) {
                    LogTool.error("mcc_AdServerClientHelper", "exit() failed", e);
                }

                // Runs after service.exit whether it returned or threw, because both catch blocks
                // absorb the failure.
                ServiceUtils.release(service);
            }
        });
    }

    /**
     * Null is ignored, and removing a listener that was never added changes nothing.
     */
    public void removeListener(AdServerHelper.DisconnectListener listener) {
        if (listener == null) {
            return;
        }

        this.listeners.remove(listener);
    }

    public final void pauseRenderWithId(String id, String renderId) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            RenderData data = new RenderData();
            data.setId(id);
            data.setRenderId(renderId);
            this.server.pauseRenderWithId(data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#pauseRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#pauseRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#pauseRenderWithId", System.currentTimeMillis() - startTime);
    }

    /**
     * Unlike the other methods, the success record sits inside the try. If recording itself threw,
     * that exception would also be recorded as a failure and rethrown. info is returned only after
     * a success has been recorded.
     */
    public KitInfo getKitInfo() throws Exception {
        long startTime = System.currentTimeMillis();

        KitInfo info;
        try {
            info = this.server.getKitInfo();
            CallStats.record("AdServer#getKitInfo", System.currentTimeMillis() - startTime);
        } catch (BridgeException e) {
            CallStats.record("AdServer#getKitInfo", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#getKitInfo", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        return info;
    }

    public final void destroyRenderWithId(String id, String renderId) throws Exception {
        long startTime = System.currentTimeMillis();

        try {
            RenderData data = new RenderData();
            data.setId(id);
            data.setRenderId(renderId);
            this.server.destroyRenderWithId(data);
        } catch (BridgeException e) {
            CallStats.record("AdServer#destroyRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdServer#destroyRenderWithId", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdServer#destroyRenderWithId", System.currentTimeMillis() - startTime);
    }

    /**
     * Called once per registered instance each time the connection drops, on whichever thread
     * delivers onServiceDisconnected. It is no longer called after removeListener or exit.
     */
    public interface DisconnectListener {
        void onDisconnect();
    }
}
