// Stand-in for the Huawei ad SDK (not served by any registry): bidding result of a loaded ad; the
// stand-in never has one.
package com.huawei.hms.ads;

public interface BiddingInfo {

    Float getPrice();
}
