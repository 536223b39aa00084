// Stand-in for the GroMore mediation of the CSJ/Pangle ad SDK (not served by any registry): the
// mediation side of a full-screen ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationFullScreenManager {

    void destroy();
}
