// Stand-in for the GDT (Tencent) ad SDK (not served by any registry): global options; the stand-in
// loads nothing, so it keeps none of them.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }

    public static void setChannel(int channel) {
    }
}
