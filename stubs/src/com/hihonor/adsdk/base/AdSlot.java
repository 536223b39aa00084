// Stand-in for the Honor ad SDK (not served by any registry): an ad request; the stand-in loads
// nothing, so it keeps none of it.
package com.hihonor.adsdk.base;

public class AdSlot {

    public static class Builder {

        public Builder setSlotId(String slotId) {
            return this;
        }

        public Builder setLoadType(int loadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
