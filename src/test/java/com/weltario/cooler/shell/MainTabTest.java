/*
 * Starts MainTabActivity as an app the user has already agreed to, and checks the bottom bar. At
 * first only the first tab is visible and loaded. Each tap shows its own tab, hides the others and
 * runs that tab's lazy load. The storage permission requested at start is granted, and the grant
 * reaches the tools tab, which binds a service.
 */
package com.weltario.cooler.shell;

import static org.junit.Assert.assertArrayEquals;
import static com.weltario.cooler.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.net.TestBackend;

import app.user.AppSettings;

import cn.valbefen.androidlib.mvp.baseView.fragment.AbsBaseFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * MainTabActivity: the bottom bar shows one tab at a time, and each tab's lazy load runs when the
 * tab is first shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    private TestBackend backend;
    private MainTabActivity main;

    @Before
    public void setUp() {
        // The backend's host is stored first, so the app setup in onCreate and the init call below
        // both reach it.
        backend = TestBackend.start();
        // an app the user already agreed to: MApp runs initConfig when it starts
        AppSettings.getInstance().setNotFirstLaunch();
        StartPathTest.app().onCreate();
        // The session key is stored before the main screen is built, ahead of any request its tabs
        // make.
        backend.initSession();
        main = Robolectric.buildActivity(MainTabActivity.class, new Intent(StartPathTest.app(), MainTabActivity.class)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Tabs are found by the tags tab0 to tab3, in bar order; the cast exposes isLoad.
     */
    private AbsBaseFragment tab(int index) {
        return (AbsBaseFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    @Test
    public void switchingTabsShowsEachTabAndRunsItsLazyLoad() {
        assertTrue(tab(0).isVisible());
        assertTrue(tab(0).isLoad);
        // Tabs 1 to 3 start hidden and not loaded.
        for (int i = 1; i < 4; i++) {
            assertFalse(tab(i).isVisible());
            assertFalse(tab(i).isLoad);
        }
        // The buttons follow the same order as the tab tags, so buttons[i] belongs to tab i.
        int[] buttons = {R.id.rb_main_tab_cooler, R.id.rb_main_tab_tools, R.id.rb_main_tab_goods, R.id.rb_main_tab_mine};
        for (int i = 1; i < 4; i++) {
            click(main.findViewById(buttons[i]));
            // Waits 300 ms through StartPathTest.run before the visibility checks.
            StartPathTest.run(300);
            for (int j = 0; j < 4; j++) {
                Fragment fragment = tab(j);
                // After each tap, only the tab that was tapped is visible.
                assertEquals("tab " + j + " after tapping " + i, j == i, fragment.isVisible());
            }
            assertTrue(tab(i).isLoad);
            assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
        }
    }

    @Test
    public void theStoragePermissionResultReachesTheToolsTab() {
        // At start the activity asks for exactly one permission, storage write.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The grant is delivered directly, as the system would deliver it once the user allowed
        // the request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        // ToolsFragment binds the cleaning service on this result
        assertEquals(1, shadowOf(StartPathTest.app()).getBoundServiceConnections().size());
    }
}
