/*
 * Two tests of notification cleaning. The first goes from the Tools tab to the notification clean
 * screen and checks that it shows the grant row while notification access is off. It then grants
 * access through the secure setting, resumes the screen and cleans the active notifications of two
 * other apps. The second builds a ChildModel from a listener notification and passes it to
 * CleaningActivity. It waits for the result and expects the listener to have no notifications
 * left. Both tests see the result by counting the listener's active notifications.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.tap;
import static com.weltario.cooler.clean.CleanTestSupport.app;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.tools.ToolsTestSupport.openToolsTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.clean.CleaningActivity;
import com.weltario.cooler.activity.user.NotificationCleanActivity;
import com.weltario.cooler.data.entity.ChildModel;
import com.weltario.cooler.service.CleanService;
import com.weltario.cooler.service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Notification clean screen and NotificationService answering CleaningActivity type 37. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanTest {

    @Test
    public void fromTheToolsTabGrantThenCleanClearsOtherAppsNotifications() throws Exception {
        MainTabActivity main = openToolsTab();
        tap(main.findViewById(R.id.ll_cooler_noise));
        // The tap only requests the screen; the test builds the activity from the intent that was
        // started.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        NotificationCleanActivity screen = Robolectric.buildActivity(NotificationCleanActivity.class, opened).setup().get();
        assertEquals(app().getString(R.string.notification_status_off), screen.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, screen.llGrant.getVisibility());
        assertEquals(View.GONE, screen.llClean.getVisibility());
        tap(screen.llGrant);
        // The grant row sends the user to the system notification-listener settings instead of
        // granting anything itself.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        // Listing the flattened component of NotificationService under
        // enabled_notification_listeners is how access is granted here.
        Settings.Secure.putString(app().getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app(), NotificationService.class).flattenToString());
        // onResume is called directly so the screen checks access again, as it would after the
        // user comes back from settings.
        screen.onResume();

        assertEquals(app().getString(R.string.notification_status_on), screen.tvStatus.getText().toString());
        assertEquals(View.GONE, screen.llGrant.getVisibility());
        assertEquals(View.VISIBLE, screen.llClean.getVisibility());

        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        // Two notifications from two different packages, so the clean must clear more than one
        // source.
        shadowOf(listener).addActiveNotification("com.example.chat", 7, new Notification());
        shadowOf(listener).addActiveNotification("com.example.mail", 8, new Notification());
        tap(screen.llClean);
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void cleaningType37CancelsTheNotificationThroughTheListener() throws Exception {
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        shadowOf(listener).addActiveNotification("com.example.chat", 7, new Notification());
        ChildModel child = new ChildModel();
        // The ChildModel wraps the notification that the listener itself reports, so cancelling it
        // has an effect the test can see.
        child.setStatusBarNotification(listener.getActiveNotifications()[0]);
        ArrayList<ChildModel> list = new ArrayList<>();
        list.add(child);
        bindReal(CleanService.class);

        Activity caller = Robolectric.setupActivity(Activity.class);
        CleaningActivity.start(CleanService.TYPE_NOTIFICATION, caller, list);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CleaningActivity screen = Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
        waitFor(() -> screen.clCleanResult.getVisibility() == View.VISIBLE);

        assertEquals(0, listener.getActiveNotifications().length);
        assertEquals("系统通知已深度清理", screen.tvCleanResultTip.getText().toString());
    }
}
