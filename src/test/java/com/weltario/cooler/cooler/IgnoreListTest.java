/*
 * Follows one installed app through the ignore list. A long press in the deep-cooling list shows a
 * toast, removes the row and puts the package in SmartCoolingManager's ignored set. The menu's
 * ignore entry then opens the ignore screen, where select-all and remove empty both the screen and
 * the set. Before each list is read, the test waits until it has the expected number of rows.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.cooler.CPUCoolerActivity;
import com.weltario.cooler.activity.cooler.IgnoreSettingActivity;
import com.weltario.cooler.manager.SmartCoolingManager;
import com.weltario.cooler.service.CoreService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An app long-pressed in deep cooling joins the ignore list, which the list screen removes it from. */
@RunWith(RobolectricTestRunner.class)
public class IgnoreListTest {

    @Before
    public void setUp() {
        controlledClock();
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void addedInDeepCoolingListedAndRemovedOnTheIgnoreScreen() throws Exception {
        installUsedApp("com.example.game", "Game");
        bindReal(CoreService.class);
        // Opened directly rather than from a result page; the game is the only app installed.
        CPUCoolerActivity cooler = Robolectric.buildActivity(CPUCoolerActivity.class).setup().get();
        waitFor(() -> cooler.recyclerView.getAdapter().getItemCount() == 1);

        // Position 0 is the only row, the game.
        cooler.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // "Game has been added to the ignore list."
        assertEquals("Game 已加入忽略名单", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cooler.recyclerView.getAdapter().getItemCount());
        // Checked through the manager, not the screen, so the stored ignore list is what is
        // tested.
        SmartCoolingManager manager = SmartCoolingManager.getInstance(app());
        assertTrue(manager.getIgnoredPackages().contains("com.example.game"));

        tap(cooler, R.id.cpu_cooler_menu);
        // The menu opens a dialog, so the ignore entry is looked up in the latest dialog rather
        // than in the activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_cooler_ignore));
        IgnoreSettingActivity ignoreList = follow(IgnoreSettingActivity.class).get();
        waitFor(() -> ignoreList.recyclerView.getAdapter().getItemCount() == 1);
        // "1 app in total".
        assertEquals("共1个应用", ignoreList.tvAppNumber.getText().toString());
        assertEquals("Game", ((TextView) ignoreList.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.ignore_item_title)).getText().toString());

        // The row is checked through select-all before remove is tapped.
        tap(ignoreList.cbAllSelect);
        tap(ignoreList, R.id.tvIgnoreRemove);
        // "1 app removed".
        assertEquals("已移出1个应用", ShadowToast.getTextOfLatestToast());
        assertTrue(manager.getIgnoredPackages().isEmpty());
        // The manager's set is already empty when checked, while the list is only waited on here.
        waitFor(() -> ignoreList.recyclerView.getAdapter().getItemCount() == 0);
    }
}
