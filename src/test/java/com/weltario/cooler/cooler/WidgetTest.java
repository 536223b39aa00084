/*
 * Creates the Cooler home-screen widget through Robolectric's shadow AppWidgetManager, waits for
 * its update to finish, then checks the temperature text and colour and the CPU and memory
 * percentages. Clicking the cool action must start the splash activity with "cool_now" as the
 * action extra.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.SplashCSJActivity;
import com.weltario.cooler.widget.CoolerWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home-screen widget shows the current readings and its tap starts the app to cool. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Before
    public void setUp() {
        controlledClock();
    }

    @After
    public void tearDown() {
        resetClock();
    }

    @Test
    public void widgetShowsTemperatureCpuAndMemoryAndOpensTheApp() throws Exception {
        batteryBroadcast(368);
        AppWidgetManager manager = AppWidgetManager.getInstance(app());
        // createWidget creates a widget id for the provider, runs the provider's update for it,
        // and builds the view from the given layout.
        int id = shadowOf(manager).createWidget(CoolerWidget.class, R.layout.widget_cooler);
        // The view built for that id, on which the provider's settings are applied.
        View widget = shadowOf(manager).getViewFor(id);
        TextView temp = widget.findViewById(R.id.tempTxt);

        // The update runs on its own thread; the click on "cool" is the last thing it sets.
        waitFor(() -> widget.findViewById(R.id.actionCoolTxt).hasOnClickListeners());
        // For the 36.8 broadcast the widget shows 36, with none of the tab's ±3 adjustment and no
        // fraction.
        assertEquals("36°", temp.getText().toString());
        // The text colour is compared as an exact ARGB value.
        assertEquals(0xFFFF9800, temp.getCurrentTextColor());
        assertTrue(((TextView) widget.findViewById(R.id.cpuPercent)).getText().toString().matches("\\d+%"));
        assertTrue(((TextView) widget.findViewById(R.id.ramPercent)).getText().toString().matches("\\d+%"));

        // The click is followed by idle so the main looper runs and the started activity is
        // recorded.
        click(widget.findViewById(R.id.actionCoolTxt));
        idle();
        // getNextStartedActivity returns the oldest activity start that has not been read yet.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(SplashCSJActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cool_now", started.getStringExtra("action"));
    }
}
