// Stand-in for the Huawei ad SDK (not served by any registry): an ad request; the stand-in loads
// nothing, so it keeps none of it.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {

        public Builder addBiddingParamMap(String slotId, BiddingParam param) {
            return this;
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
