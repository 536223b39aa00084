/*
 * Tests the cooling modes on the Cooler tab and the rule SmartCoolingManager uses to decide.
 * Choosing cooling mode closes recently used apps at once, shows a toast, saves a record and
 * persists the mode. Dropping the singleton and building it again proves that the mode was
 * persisted. The gaming switch is stored and restored the same way. The decision test sets the
 * manager's mode fields directly and reads the flags that decideAction returns for pairs of
 * temperature levels.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.weltario.cooler.R;
import com.weltario.cooler.data.entity.CoolingRecord;
import com.weltario.cooler.fragment.CoolerFragment;
import com.weltario.cooler.manager.SmartCoolingManager;
import com.weltario.cooler.manager.SmartCoolingManager.CoolingAction;
import com.weltario.cooler.manager.SmartCoolingManager.CoolingMode;
import com.weltario.cooler.manager.SmartCoolingManager.TempLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The cooling modes and gaming mode on the tab, and the manager's decision rule. */
@RunWith(RobolectricTestRunner.class)
public class CoolingModesTest {

    @Before
    public void setUp() {
        controlledClock();
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void choosingCoolingModePersistsItAndCoolsNow() {
        // 368 tenths of a degree is 36.8 °C, a normal reading for this test.
        batteryBroadcast(368);
        installUsedApp("com.example.game", "Game");
        CoolerFragment tab = openCoolerTab();

        tap(tab.llModeCooling);

        // In cooling mode even a normal temperature closes the recently used apps.
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals("降温优先已启动", ShadowToast.getTextOfLatestToast());
        assertEquals("降温优先", CoolingRecord.getAllRecords(app()).get(0).getCoolingMode());
        // Drops the singleton so that getInstance builds a new manager, which can only know the
        // mode from what was stored.
        SmartCoolingManager.instance = null;
        assertEquals(CoolingMode.COOLING, SmartCoolingManager.getInstance(app()).getCoolingMode());
    }

    @Test
    public void gamingSwitchIsStoredAndRestoredOnTheTab() {
        CoolerFragment tab = openCoolerTab();
        // setChecked fires the switch's listener without a tap, and that listener is what saves
        // the record.
        tab.switchGaming.setChecked(true);
        assertEquals("游戏模式", CoolingRecord.getAllRecords(app()).get(0).getCoolingMode());

        SmartCoolingManager.instance = null;
        // A new tab with a new manager shows the switch on, read back from storage.
        assertTrue(openCoolerTab().switchGaming.isChecked());
    }

    @Test
    public void gamingModeWinsOverTheChosenModeAndPerformanceActsOnlyWhenCritical() {
        SmartCoolingManager manager = SmartCoolingManager.getInstance(app());
        manager.coolingMode = CoolingMode.PERFORMANCE;
        // In performance mode, DANGER on both levels leads to no action at all.
        assertEquals(CoolingAction.NONE.flags, manager.decideAction(TempLevel.DANGER, TempLevel.DANGER).flags);
        // A CRITICAL first level is enough to force-close background apps, whatever the second
        // level is.
        assertTrue(manager.decideAction(TempLevel.CRITICAL, TempLevel.DANGER).includes(CoolingAction.FORCE_CLOSE_BG));
        assertTrue(manager.decideAction(TempLevel.CRITICAL, TempLevel.CRITICAL).includes(CoolingAction.FORCE_CLOSE_BG));

        manager.gamingMode = true;
        // With gaming mode on, the same DANGER pair now forces apps closed and limits brightness,
        // so gaming takes precedence over the chosen mode.
        CoolingAction gaming = manager.decideAction(TempLevel.DANGER, TempLevel.DANGER);
        assertTrue(gaming.includes(CoolingAction.FORCE_CLOSE_BG));
        assertTrue(gaming.includes(CoolingAction.LIMIT_BRIGHTNESS));
        // Even in gaming mode, normal temperatures close no background apps.
        assertFalse(manager.decideAction(TempLevel.NORMAL, TempLevel.NORMAL).includes(CoolingAction.CLOSE_BG));
    }
}
