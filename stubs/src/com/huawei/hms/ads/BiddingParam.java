// Stand-in for the Huawei ad SDK (not served by any registry): bidding options of a request.
package com.huawei.hms.ads;

public class BiddingParam {
}
