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
import com.weltario.cooler.activity.cooler.CheckTempActivity;
import com.weltario.cooler.activity.cooler.HygrometerActivity;
import com.weltario.cooler.activity.cooler.LightMeterActivity;
import com.weltario.cooler.activity.user.AppInfoActivity;
import com.weltario.cooler.activity.user.AppManagerActivity;
import com.weltario.cooler.activity.user.FlashlightActivity;
import com.weltario.cooler.activity.user.LoginActivity;
import com.weltario.cooler.activity.user.NotificationCleanActivity;
import com.weltario.cooler.activity.user.QuickLockActivity;
import com.weltario.cooler.activity.user.SirenActivity;
import com.weltario.cooler.net.resp.LoginResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.user.AppSettings;

/** Issue 7 job 1, 5 and 8: each tile of the Tools tab reaches its case. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {

    private static final int[] GUARDED = {R.id.ll_cooler_proce, R.id.ll_cooler_top, R.id.ll_cooler_wx,
            R.id.ll_cooler_game, R.id.ll_cooler_tool};

    private static String nextStarted() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void everyScreenTileOpensItsScreen() {
        LoginResp login = new LoginResp();
        login.token = "t";
        AppSettings.getInstance().saveLogin(login);
        MainTabActivity main = openToolsTab();
        int[] tiles = {R.id.ll_cooler_proce, R.id.ll_cooler_top, R.id.ll_cooler_wx, R.id.ll_cooler_game,
                R.id.ll_cooler_tool, R.id.ll_cooler_phone_app, R.id.ll_cooler_charge, R.id.ll_cooler_lock_screen,
                R.id.ll_cooler_flash, R.id.ll_cooler_noise, R.id.ll_cooler_siren};
        Class<?>[] screens = {CleanVeryBattery.class, CleanBatteryInfoActivity.class, CheckTempActivity.class,
                HygrometerActivity.class, LightMeterActivity.class, AppManagerActivity.class, AppInfoActivity.class,
                QuickLockActivity.class, FlashlightActivity.class, NotificationCleanActivity.class, SirenActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted());
        }
    }

    @Test
    public void theFiveSensorAndBatteryTilesAskForLoginFirst() {
        MainTabActivity main = openToolsTab();
        for (int id : GUARDED) {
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
            ShadowToast.reset();
            tap(main, id);
            assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }
}
