// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): the ad pattern the callers test for.
package com.qq.e.comm.constants;

public interface AdPatternType {
    int NATIVE_VIDEO = 2;
}
