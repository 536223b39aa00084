// Stand-in for the GroMore mediation of the CSJ/Pangle ad SDK (not served by any registry): the
// mediation part of an ad request; the stand-in loads nothing, so it keeps none of it.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {

    public static class Builder {

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
