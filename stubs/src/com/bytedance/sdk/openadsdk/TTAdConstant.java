// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): the constants the callers use.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
