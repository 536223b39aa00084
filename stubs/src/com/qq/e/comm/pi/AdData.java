// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the data bound to a native ad view.
package com.qq.e.comm.pi;

public interface AdData {

    int getAdPatternType();
}
