package com.weltario.cooler.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device-admin component that QuickLockActivity activates so it may lock the screen.
 */
public class LockDeviceAdminReceiver extends DeviceAdminReceiver {
}
