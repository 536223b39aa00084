/*
 * Drives the app's launch sequence under Robolectric and checks what the user would see. Each test
 * starts the launcher activity with launch(), then checks the consent dialog, toasts, stored
 * settings, started services and the queue of started activities. A TestBackend started per test
 * answers the init call and is stopped in tearDown, and one test stops it at once so the call
 * fails. The helpers wait on conditions through waitFor. mainTabStarts drains the started-activity
 * queue, so each call counts only the starts made since the previous drain. The last test calls
 * the interstitial helper directly, without the splash screen.
 */
package com.weltario.cooler.shell;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.TestSupport.click;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.SplashCSJActivity;
import com.weltario.cooler.activity.user.WebYXActivity;
import com.weltario.cooler.fragment.CoolerFragment;
import com.weltario.cooler.net.TestBackend;
import com.weltario.cooler.service.BatteryService;
import com.weltario.cooler.widget.dialog.PermissionRequestDialog;

import ads.manager.GdtAdHelper;
import app.user.AppSettings;

import backend.Seed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path as Android runs it: MApp, the splash screen with its init call and consent
 * dialog, the ad stand-ins, then MainTabActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Server for the current test; stays null when a test never starts one, or is set back to null
     * by a test that stopped it itself.
     */
    private TestBackend backend;

    @After
    public void tearDown() {
        // The null check covers the interstitial test, which never starts a backend, and the
        // failed-init test, which has already stopped its backend and cleared the field.
        if (backend != null) {
            backend.stop();
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity the way the launcher does, until it asks or moves on. */
    static SplashCSJActivity launch() {
        // Builds the same MAIN/LAUNCHER intent the home screen sends, so the splash screen sees a
        // real cold-start intent rather than a bare component start.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), SplashCSJActivity.class);
        // setup() takes the activity through create, start and resume, so the splash logic has run
        // before the wait below begins.
        SplashCSJActivity splash = Robolectric.buildActivity(SplashCSJActivity.class, intent).setup().get();
        // Returns once either the consent dialog is showing (first launch) or any activity has
        // been started (consent already given); peek leaves the started intent queued for the test
        // to read.
        waitFor(() -> (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing())
                || shadowOf(app()).peekNextStartedActivity() != null);
        return splash;
    }

    /**
     * Waits for a fixed wall-clock span by waiting on a time condition; run(300) returns no sooner
     * than 300 ms later, giving delayed work a chance to run before the test asserts that nothing
     * happened.
     */
    static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Waits for the main screen to be started, then long enough for any second start. */
    static void awaitMainTab() {
        // The first start is seen with peek, so it stays queued; the extra second lets a duplicate
        // start also be queued before mainTabStarts counts them.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        run(1000);
    }

    /**
     * Consumes every queued started activity and counts those whose component is MainTabActivity;
     * for a queue of MainTab, WebYX, MainTab it returns 2, and an immediate second call returns 0.
     */
    static int mainTabStarts() {
        int count = 0;
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (MainTabActivity.class.getName().equals(intent.getComponent().getClassName())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Fails unless the latest dialog is a showing PermissionRequestDialog; with no dialog at all,
     * instanceof on null is false and the first assertion fails.
     */
    static PermissionRequestDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionRequestDialog);
        assertTrue(dialog.isShowing());
        return (PermissionRequestDialog) dialog;
    }

    @Test
    public void firstLaunchAsksForConsentAndAgreeingWithTheBoxTickedOpensTheCoolerTab() {
        backend = TestBackend.start();
        SplashCSJActivity splash = launch();
        PermissionRequestDialog dialog = consentDialog();
        // Before the user answers, no start of the main screen may be queued; this drain also
        // empties the queue, so the next started activity must come from the agree tap.
        assertEquals(0, mainTabStarts());

        ((CheckBox) dialog.findViewById(R.id.cb)).setChecked(true);
        // The tap happens only after the box is ticked; the next test shows that the same tap with
        // the box unticked is refused.
        click(dialog.findViewById(R.id.btn_agree));
        // The main screen is started asynchronously after the init answer arrives, so the test
        // waits for a queued start rather than checking right away.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        assertFalse(dialog.isShowing());
        assertFalse(AppSettings.getInstance().isFirstLaunch());
        // the init answer is stored: session key and the app's configuration entry
        assertEquals(16, AppSettings.getInstance().getAesKey().length());
        // The expected settingMark is the one the backend's default seed gives the app's
        // configuration entry.
        assertEquals("降温测温精灵qq", AppSettings.getInstance().getInitConfigList().get(0).settingMark);
        // initConfig ran after consent
        assertEquals(BatteryService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertNotNull(MApp.getApi(MApp.getInstance()));

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen must finish itself once it hands over to the main screen.
        assertTrue(splash.isFinishing());
        // The queued intent is turned into a real activity, as Android would do, so the tab layout
        // can be checked.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // The fragment tagged tab0 is the Cooler tab, which must be both visible and loaded on
        // arrival.
        CoolerFragment cooler = (CoolerFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(cooler.isVisible());
        assertTrue(cooler.isLoad);
    }

    @Test
    public void agreeWithoutTheBoxTickedShowsTheMessageAndStays() {
        backend = TestBackend.start();
        SplashCSJActivity splash = launch();
        PermissionRequestDialog dialog = consentDialog();

        // Agree is tapped without ticking the box.
        click(dialog.findViewById(R.id.btn_agree));
        // The pause gives any wrongly triggered start time to reach the queue before the
        // assertions that nothing happened.
        run(300);

        assertEquals("请阅读并同意隐私协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(AppSettings.getInstance().isFirstLaunch());
        assertFalse(splash.isFinishing());
        assertEquals(0, mainTabStarts());
    }

    @Test
    public void cancelClosesTheAppAndTheNextLaunchAsksAgain() {
        backend = TestBackend.start();
        SplashCSJActivity splash = launch();
        // Cancel on the first launch's dialog.
        click(consentDialog().findViewById(R.id.btn_cancel));

        assertEquals("阅读并同意协议后才能正常使用", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // The wait lets any delayed start of the main screen appear before the count asserts there
        // was none.
        run(500);
        assertEquals(0, mainTabStarts());

        // Keeps the first launch's dialog, which still reports showing, so the wait below can tell
        // when the second launch shows its own.
        PermissionRequestDialog first = consentDialog();
        // launch() alone would return at once here, because the old dialog still counts as
        // showing.
        launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != first);
        // A fresh showing consent dialog proves that cancelling did not record consent.
        consentDialog();
    }

    @Test
    public void theConsentLinksOpenThePolicyPages() {
        backend = TestBackend.start();
        launch();
        // The user-agreement link inside the dialog opens a web page screen.
        click(consentDialog().findViewById(R.id.tv_user_agreement));

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebYXActivity.class.getName(), next.getComponent().getClassName());
        WebYXActivity page = Robolectric.buildActivity(WebYXActivity.class, next).setup().get();
        // The title view and the loaded URL confirm which policy page was opened.
        assertEquals("用户协议", page.tvTitle.getText().toString());
        assertEquals("https://docs.example/app/user_agreement.html", shadowOf(page.mWebView).getLastLoadedUrl());
        // Back finishes only the page, not the splash screen.
        click(page.findViewById(R.id.btBack));
        assertTrue(page.isFinishing());
        // the dialog stays for the user's answer
        assertTrue(consentDialog().isShowing());
    }

    @Test
    public void laterLaunchesSkipTheDialogAndTheAdChainOpensTheMainScreenOnce() {
        backend = TestBackend.start();
        // Marks consent as given before the restart below.
        AppSettings.getInstance().setNotFirstLaunch();
        // a new process: MApp starts with consent given, so initConfig runs from onCreate
        app().onCreate();
        assertEquals(BatteryService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        SplashCSJActivity splash = launch();
        awaitMainTab();

        // No dialog has been shown in this run.
        assertNull(ShadowDialog.getLatestDialog());
        // the server's configuration allows ads: CSJ, Kuaishou and GDT stand-ins answer "no ad"
        assertTrue(MApp.getInstance().isCanAd(true));
        // Exactly one start: a second start from another branch of the ad chain would make this 2.
        assertEquals(1, mainTabStarts());
        assertTrue(splash.isFinishing());
    }

    /** The server's entry for the app turns ads off (minApp false): no ad is tried. */
    @Test
    public void withAdsOffTheSplashGoesStraightToTheMainScreen() {
        // Seeds the backend with a single configuration entry; per the method comment, this entry
        // turns ads off.
        backend = TestBackend.start(new Seed().configItem(1, "降温测温精灵", "降温测温精灵qq", 510, true, false, false));
        AppSettings.getInstance().setNotFirstLaunch();
        launch();
        awaitMainTab();

        assertFalse(MApp.getInstance().isCanAd(true));
        assertEquals(1, mainTabStarts());
    }

    @Test
    public void aFailedInitCallStillAsksForConsent() {
        // Started and stopped at once, so the init call finds no server.
        backend = TestBackend.start();
        backend.stop();
        // Cleared so tearDown does not stop the same backend a second time.
        backend = null;
        launch();

        consentDialog();
        // No session key is stored when the init call fails, yet the dialog still appears.
        assertEquals("", AppSettings.getInstance().getAesKey());
    }

    /** An interstitial request with no ad still tells its caller to go on. */
    @Test
    public void anInterstitialWithNoAdStillClosesForItsCaller() {
        // A plain Activity is enough as host for the ad request.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the callback, since captured locals must be
        // effectively final.
        boolean[] closed = {false};
        GdtAdHelper.showInterstitialAd(screen, "unit", () -> closed[0] = true);

        // Running the main looper's posted work delivers the no-ad outcome to the close callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }
}
