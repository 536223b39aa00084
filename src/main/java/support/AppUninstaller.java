package support;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

public class AppUninstaller {

    public static final int REQUEST_UNINSTALL = 0x1001;

    /**
     * Opens the system uninstall screen for the app of the given APK file (or package name). The
     * caller hears back through onActivityResult and the PACKAGE_REMOVED broadcast.
     */
    public static void uninstall(Activity activity, String path) {
        PackageInfo info = activity.getPackageManager().getPackageArchiveInfo(path, 0);
        String packageName = info != null ? info.packageName : path;
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        activity.startActivityForResult(intent, REQUEST_UNINSTALL);
    }
}
