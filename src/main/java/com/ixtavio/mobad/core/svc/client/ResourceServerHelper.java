/*
 * Holds one ResourceService client that resolves resource requests into results. init builds the
 * service from the application context and the ConfigProvider bundle and filter. getResourceUri
 * forwards a request and records its elapsed milliseconds with CallStats, with the exception added
 * on failure before it is rethrown. exit releases the service.
 */
package com.ixtavio.mobad.core.svc.client;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.core.entity.ResourceRequestData;
import com.ixtavio.mobad.core.entity.ResourceResultData;
import com.ixtavio.mobad.core.svc.ResourceService;
import com.ixtavio.mobad.core.util.CallStats;
import com.ixtavio.mobad.core.util.ConfigProvider;
import com.ixtavio.mobad.core.util.ServiceUtils;
import com.ixtavio.process.bridge.filter.ServerFilter;
import com.ixtavio.process.bridge.provider.BridgeException;

public class ResourceServerHelper {

    private ResourceService server;
    private static volatile ResourceServerHelper instance;

    private ResourceServerHelper() {
    }

    public static ResourceServerHelper getInstance() {
        if (instance == null) {
            synchronized (ResourceServerHelper.class) {
                if (instance == null) {
                    instance = new ResourceServerHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when construction throws an Exception, including a null context failing at
     * getApplicationContext.
     */
    private static ResourceService createServer(Context context) {
        ResourceService service = null;

        try {
            Context applicationContext = context.getApplicationContext();
            Bundle bundle = ConfigProvider.getInstance().getBundle();
            ServerFilter filter = ConfigProvider.getInstance().getServerFilter();
            service = new ResourceService(applicationContext, bundle);
            service.setServerFilter(filter);
        } catch (Exception e) {
            // creation failure leaves the result null
            LogTool.info("mcc_AdResourceServerClientHelper", "createServer failed: " + e);
        }

        return service;
    }

    public ResourceResultData getResourceUri(ResourceRequestData data) throws Exception {
        long startTime = System.currentTimeMillis();

        ResourceResultData result;
        try {
            // Needs a service from init; without one this call throws, and the failure is recorded
            // and rethrown.
            result = this.server.getResourceUri(data);
        } catch (BridgeException e) {
            CallStats.record("AdResourceServer#getResourceUri", System.currentTimeMillis() - startTime, e);
            throw e;
        } catch (Throwable e) {
            CallStats.record("AdResourceServer#getResourceUri", System.currentTimeMillis() - startTime, e);
            throw e;
        }

        CallStats.record("AdResourceServer#getResourceUri", System.currentTimeMillis() - startTime);
        return result;
    }

    public void init(Context context) {
        // Replaces server on every call and stores null when creation fails, unlike the privacy
        // helper, which keeps an existing service.
        this.server = createServer(context);
    }

    public void exit() {
        LogTool.info("mcc_AdResourceServerClientHelper", "exit()");
        ResourceService service = this.server;
        if (service == null) {
            return;
        }
        // The field is cleared before release, so getResourceUri after exit fails instead of
        // reaching a released service. The release runs synchronously on the caller's thread.
        this.server = null;
        ServiceUtils.release(service);
    }

}
