// Stand-in for the OPPO ad SDK (not served by any registry): splash options; the stand-in loads
// nothing, so it keeps none of them.
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {

    public static class Builder {

        public Builder setFetchTimeout(long timeout) {
            return this;
        }

        public Builder setShowPreLoadPage(boolean show) {
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams();
        }
    }
}
