/*
 * Checks the quick-lock screen's device-admin flow against Robolectric's DevicePolicyManager and
 * KeyguardManager. The flow covers the manifest declaration, the activation request, handling its
 * result, locking, and revoking. openQuickLock also picks up dpm and keyguard from the opened
 * screen, so those fields can be used only after it has run. assertStatus checks both the status
 * text and its color after each step.
 */
package com.weltario.cooler.tools;

import static com.weltario.cooler.tools.ToolsTestSupport.app;
import static com.weltario.cooler.tools.ToolsTestSupport.follow;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static com.weltario.cooler.tools.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminInfo;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.QuickLockActivity;
import com.weltario.cooler.receiver.LockDeviceAdminReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Device admin for LockDeviceAdminReceiver is granted, used to lock, and revoked. */
@RunWith(RobolectricTestRunner.class)
public class QuickLockTest {

    /**
     * The admin component the screen must ask to activate and that the assertions compare against.
     */
    private final ComponentName admin = new ComponentName(app(), LockDeviceAdminReceiver.class);
    /**
     * Set by openQuickLock; null until then.
     */
    private DevicePolicyManager dpm;
    private KeyguardManager keyguard;

    private QuickLockActivity openQuickLock() {
        tap(openToolsTab(), R.id.ll_cooler_lock_screen);
        QuickLockActivity screen = follow(QuickLockActivity.class).get();
        dpm = (DevicePolicyManager) screen.getSystemService(Context.DEVICE_POLICY_SERVICE);
        keyguard = (KeyguardManager) screen.getSystemService(Context.KEYGUARD_SERVICE);
        return screen;
    }

    /**
     * Text and color are both resource ids, resolved here so the check matches what the screen
     * applied.
     */
    private static void assertStatus(QuickLockActivity screen, int text, int color) {
        assertEquals(app().getString(text), screen.tvStatus.getText().toString());
        assertEquals(app().getColor(color), screen.tvStatus.getCurrentTextColor());
    }

    @Test
    public void grantLockAndRevoke() throws Exception {
        // The manifest declares the receiver as a device admin that may force a lock, which the
        // system activation screen needs.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(
                new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setPackage(app().getPackageName()),
                PackageManager.GET_META_DATA);
        // The test relies on exactly one matching receiver; the constructor fails if the meta-data
        // cannot be parsed, hence the throws clause.
        DeviceAdminInfo info = new DeviceAdminInfo(app(), receivers.get(0));
        assertEquals(admin, info.getComponent());
        // FORCE_LOCK must be declared, or the lock call below would be refused on a device.
        assertTrue(info.usesPolicy(DeviceAdminInfo.USES_POLICY_FORCE_LOCK));

        QuickLockActivity screen = openQuickLock();
        assertStatus(screen, R.string.quick_lock_status_inactive, R.color.status_warn);

        tap(screen, R.id.quick_lock_ll_grant_btn);
        // The grant button asks for activation with startActivityForResult; the intent must carry
        // the add-admin action and this component.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.getAction());
        assertEquals(admin, asked.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // The user activates the admin on the system screen.
        shadowOf(dpm).setActiveAdmin(admin);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("锁屏权限已授予", ShadowToast.getTextOfLatestToast());
        assertStatus(screen, R.string.quick_lock_status_active, R.color.status_good);

        // With the admin active, the lock button locks the keyguard.
        tap(screen, R.id.quick_lock_ll_lock_btn);
        assertTrue(keyguard.isKeyguardLocked());

        // Unregister removes the admin at once; the status returns to the inactive text and
        // warning color.
        tap(screen, R.id.quick_lock_ll_unregister);
        assertFalse(dpm.isAdminActive(admin));
        assertEquals("已取消管理员权限", ShadowToast.getTextOfLatestToast());
        assertStatus(screen, R.string.quick_lock_status_inactive, R.color.status_warn);
    }

    @Test
    public void lockWithoutTheGrantAsksForItAndLocksNothing() {
        QuickLockActivity screen = openQuickLock();
        // Without an active admin, the lock button starts the activation request instead.
        tap(screen, R.id.quick_lock_ll_lock_btn);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN,
                shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        // The keyguard stays unlocked, because no lock was attempted.
        assertFalse(keyguard.isKeyguardLocked());
    }
}
