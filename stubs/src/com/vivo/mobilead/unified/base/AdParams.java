// Stand-in for the vivo ad SDK (not served by any registry): an ad request; the stand-in loads
// nothing, so it keeps none of it.
package com.vivo.mobilead.unified.base;

public class AdParams {

    public static class Builder {

        public Builder(String posId) {
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setWxAppid(String wxAppId) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
