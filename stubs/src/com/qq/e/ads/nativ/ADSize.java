// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the requested size of a native ad.
package com.qq.e.ads.nativ;

public class ADSize {

    public ADSize(int width, int height) {
    }
}
