/*
 * Covers the Tools tab tiles whose screens have no test of their own. Tiles behind the login gate
 * open LoginActivity until a login is saved, and then open their own screens. The mini-program
 * tiles show a toast and start nothing when the required client is absent. Each test opens a fresh
 * main screen with openToolsTab, which sets aside what the main screen started by itself, so
 * nextStarted reads the tile's own start.
 */
package com.weltario.cooler.tools;

import static com.weltario.cooler.tools.ToolsTestSupport.app;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static com.weltario.cooler.tools.ToolsTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.clean.CleanBatteryInfoActivity;
import com.weltario.cooler.activity.clean.CleanVeryBattery;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.net.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.AppSettings;

/** The Tools tab tiles whose screens have no test of their own, and the login gate. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    /**
     * The five tiles that must send a user who is not logged in to LoginActivity.
     */
    private static final int[] GUARDED = {R.id.ll_cooler_proce, R.id.ll_cooler_top, R.id.ll_cooler_wx,
            R.id.ll_cooler_game, R.id.ll_cooler_tool};

    /**
     * Consumes the next started activity; throws if nothing was started.
     */
    private static String nextStarted() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void batteryTilesOpenTheirScreensOnceLoggedIn() {
        LoginResp login = new LoginResp();
        login.token = "t";
        // A saved login with any token is enough to pass the gate.
        AppSettings.getInstance().saveLogin(login);
        MainTabActivity main = openToolsTab();
        int[] tiles = {R.id.ll_cooler_proce, R.id.ll_cooler_top};
        // Kept index-aligned with tiles: the first tile opens CleanVeryBattery, the second
        // CleanBatteryInfoActivity.
        Class<?>[] screens = {CleanVeryBattery.class, CleanBatteryInfoActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void theFiveSensorAndBatteryTilesAskForLoginFirst() {
        MainTabActivity main = openToolsTab();
        for (int id : GUARDED) {
            // With no saved login, every guarded tile starts LoginActivity.
            tap(main, id);
            assertEquals(LoginActivity.class.getName(), nextStarted());
        }
    }

    @Test
    public void miniProgramTilesAskForWeChatWhenItIsAbsent() {
        MainTabActivity main = openToolsTab();
        int[] tiles = {R.id.ll_cooler_cpu, R.id.ll_glass_clean, R.id.ll_lever_clean, R.id.ll_cooler_browser,
                R.id.ll_cooler_wx_assistant};
        for (int id : tiles) {
            // Clearing toasts first makes each pass check the toast from its own tap.
            ShadowToast.reset();
            tap(main, id);
            assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
            // No screen is started when the toast is shown.
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }
}
