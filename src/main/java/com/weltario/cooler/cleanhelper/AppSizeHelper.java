/*
 * Reports an installed package's cache, data and code sizes in bytes through a SizeCallback, and
 * formats byte counts for display. queryCacheSize is the entry point and stores the callback on
 * the shared singleton. On API 26 and up, with usage-stats access, it asks StorageStatsManager for
 * each storage volume. Otherwise it calls PackageManager's getPackageSizeInfo by reflection, and
 * the answer comes later from the system observer. If that call throws, it measures the package's
 * external cache folder instead.
 */
package com.weltario.cooler.cleanhelper;

import android.app.AppOpsManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.UUID;

public class AppSizeHelper {

    public static AppSizeHelper instance;
    /**
     * Only one callback is held, and the helper is shared, so a new queryCacheSize replaces the
     * callback for any answer still pending.
     */
    public SizeCallback callback;

    public interface SizeCallback {
        void onSizesReady(long cache, long data, long codes);
    }

    public static AppSizeHelper getInstance() {
        if (instance == null) {
            synchronized (AppSizeHelper.class) {
                if (instance == null) {
                    instance = new AppSizeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * getPackageSizeInfo is not part of the public SDK, so it is found by reflection with its
     * String and IPackageStatsObserver signature and invoked on the real PackageManager.
     */
    public void queryPackageSize(Context context, String pkgName) {
        try {
            PackageManager pm = context.getPackageManager();
            final Method getSize = PackageManager.class.getMethod("getPackageSizeInfo",
                    String.class, IPackageStatsObserver.class);
            getSize.invoke(pm, pkgName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) {
                    if (callback != null) {
                        callback.onSizesReady(pStats.cacheSize, pStats.dataSize, pStats.codeSize);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure to find or invoke the method lands here, and the size is then taken by
            // walking the package's cache folder under the external storage root.
            e.printStackTrace();
            if (callback != null) {
                File cacheDir = new File(FileHelper.getExternalRoot(context) + File.separator + "Android/data/" + pkgName + "/cache");
                long cacheSize = FileHelper.getDirSize(cacheDir);
                callback.onSizesReady(cacheSize / 3, cacheSize / 3, cacheSize / 3);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void queryStorageStats(Context context, String pkgName) {
        try {
            StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            // query every storage volume
            List<StorageVolume> volumes = storageManager.getStorageVolumes();
            // The callback fires once per volume, so a listener receives several results on a
            // device with more than one volume.
            for (StorageVolume volume : volumes) {
                String uuidStr = volume.getUuid();
                UUID uuid;
                // Volumes with no UUID, and UUID strings that do not have five dash-separated
                // groups, fall back to the default volume. Only five-group strings reach
                // UUID.fromString, which rejects other shapes.
                if (TextUtils.isEmpty(uuidStr)) {
                    uuid = StorageManager.UUID_DEFAULT;
                } else if (uuidStr.split("-").length == 5) {
                    uuid = UUID.fromString(uuidStr);
                } else {
                    uuid = StorageManager.UUID_DEFAULT;
                }
                // getUid yields -1 when the package is not installed.
                StorageStats storageStats = statsManager.queryStatsForUid(uuid, getUid(context, pkgName));

                if (callback != null) {
                    callback.onSizesReady(storageStats.getCacheBytes(), storageStats.getDataBytes(), storageStats.getAppBytes());
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop and reports zeros for all three sizes once.
            e.printStackTrace();
            if (callback != null) {
                callback.onSizesReady(0, 0, 0);
            }
        }
    }

    public void queryCacheSize(Context context, String pkgName, SizeCallback callback) {
        this.callback = callback;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing, and any mode other than MODE_ALLOWED
        // counts as no usage-stats access.
        boolean hasPermission = (AppOpsManager.MODE_ALLOWED == appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasPermission) {
            queryStorageStats(context, pkgName);
        } else {
            queryPackageSize(context, pkgName);
        }
    }

    /**
     * Returns the package's uid from its ApplicationInfo, or -1 if the package is not found.
     */
    public int getUid(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    name, PackageManager.GET_META_DATA);
            return info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Picks the largest unit that the value reaches under integer division, then prints at most
     * two decimals. 1536 gives 1536/1024 = 1, so 1.5KB. 5242880 gives 5MB because #.## drops
     * trailing zeros. 1023 gives 1023B, and zero or negative sizes also take the byte branch.
     */
    public String formatSize(long size) {
        String sizeStr = "0B";
        // 1024*1024*1024 is 1073741824, which still fits in an int, and dividing the long size by
        // it keeps the unit test exact before the float conversion.
        if (size / (1024 * 1024 * 1024) > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeStr = format.format((float) size / (1024f * 1024f * 1024f)) + "GB";
        } else if (size / (1024 * 1024) > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeStr = format.format((float) size / (1024f * 1024f)) + "MB";
        } else if (size / 1024 > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeStr = format.format((float) size / 1024f) + "KB";
        } else {
            sizeStr = size + "B";
        }
        return sizeStr;
    }

    /**
     * Chooses the unit the same way as formatSize but returns the number and the unit apart, so
     * 1536 becomes {"1.5", "KB"} for separate display.
     */
    public String[] formatSizeParts(long size) {
        String[] sizeParts = new String[]{"0", "B"};
        if (size / (1024 * 1024 * 1024) > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeParts[0] = format.format((float) size / (1024f * 1024f * 1024f));
            sizeParts[1] = "GB";
        } else if (size / (1024 * 1024) > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeParts[0] = format.format((float) size / (1024f * 1024f));
            sizeParts[1] = "MB";
        } else if (size / 1024 > 0) {
            DecimalFormat format = new DecimalFormat("#.##");
            sizeParts[0] = format.format((float) size / 1024f);
            sizeParts[1] = "KB";
        } else {
            sizeParts[0] = "" + size;
            sizeParts[1] = "B";
        }
        return sizeParts;
    }

}
