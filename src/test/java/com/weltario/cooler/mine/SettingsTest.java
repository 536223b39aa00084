/*
 * Walks through the user settings screen, reached from the Mine tab with the seeded user logged
 * in. It covers account cancellation through the security screen, the extra-large font choice, the
 * personal-data list with its detail page, the cache cleaner and log-out. Cancellation and log-out
 * both end on a newly started MainTabActivity with no login stored. settings() is the shared entry
 * point: it taps the profile row and opens the screen the app started.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.dialog;
import static com.weltario.cooler.TestSupport.click;
import static com.weltario.cooler.mine.MineTests.tap;
import static com.weltario.cooler.mine.MineTests.text;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.activity.user.AccountCancellationActivity;
import com.weltario.cooler.activity.user.AccountSecurityActivity;
import com.weltario.cooler.activity.user.CleanActivity;
import com.weltario.cooler.activity.user.DisplaySettingsActivity;
import com.weltario.cooler.activity.user.UserInfoListActivity;
import com.weltario.cooler.activity.user.UserInfoListDesActivity;
import com.weltario.cooler.activity.user.UserSetActivity;

import app.support.AppUtils;
import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MineTests t;

    @Before
    public void setUp() {
        t = new MineTests().loggedIn();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    /**
     * Each call launches a new main screen, and each test calls it only once.
     */
    private UserSetActivity settings() {
        tap(t.mineTab().getView(), R.id.ll_user_info);
        return t.opened(UserSetActivity.class);
    }

    @Test
    public void cancellingTheAccountReturnsToTheMainScreenLoggedOut() {
        tap(settings(), R.id.tv_account_security);
        AccountSecurityActivity security = t.opened(AccountSecurityActivity.class);
        // The group row hands off to another app through an mqqopensdkapi link; only the scheme is
        // checked, and the link is not opened.
        tap(security, R.id.qqGroupView);
        assertTrue(shadowOf(MineTests.app()).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://"));
        tap(security, R.id.logoutView);
        AccountCancellationActivity cancellation = t.opened(AccountCancellationActivity.class);

        // Submit stays disabled until the confirmation box is ticked.
        assertFalse(cancellation.submitBtn.isEnabled());
        tap(cancellation, R.id.checkBox);
        tap(cancellation, R.id.submitBtn);
        // Submitting asks again in a two-button dialog, and the cancellation goes ahead only after
        // commit.
        tap(dialog(), R.id.layout_double_tip_dialog_commit);

        waitFor(cancellation::isFinishing);
        // After the cancellation screen finishes, the main screen must be the next started
        // activity.
        t.opened(MainTabActivity.class);
        assertFalse(AppSettings.getInstance().isLoggedIn());
    }

    @Test
    public void chosenFontSizeIsAppliedToTheScreen() {
        tap(settings(), R.id.tv_display_settings);
        DisplaySettingsActivity display = t.opened(DisplaySettingsActivity.class);

        // Choosing the extra-large option must store a font scale of 1.2.
        tap(display, R.id.rbFontXLarge);

        assertEquals(1.2f, AppUtils.getFontScale(display), 0.001f);
        // A newly launched copy of the screen must apply the stored scale to its configuration and
        // show the extra-large button checked, so the choice persists beyond the screen that made
        // it.
        DisplaySettingsActivity again = t.launch(DisplaySettingsActivity.class, new Intent(MineTests.app(), DisplaySettingsActivity.class));
        assertEquals(1.2f, again.getResources().getConfiguration().fontScale, 0.001f);
        assertTrue(((RadioButton) again.findViewById(R.id.rbFontXLarge)).isChecked());
    }

    @Test
    public void personalDataListCacheCleanAndLogOut() {
        UserSetActivity settings = settings();

        tap(settings, R.id.tv_userinfo_list);
        UserInfoListActivity list = t.opened(UserInfoListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The third row, index 2, opens a detail page whose text starts with its collected count.
        click(rows.getChildAt(2).findViewById(R.id.userinfo_container));
        UserInfoListDesActivity detail = t.opened(UserInfoListDesActivity.class);
        assertEquals("设备信息", text(detail.getWindow().getDecorView(), R.id.tv_ttile));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_detail).startsWith("已收集1条\n已收集硬件型号"));

        // The cache row's intent is only checked for CleanActivity, not launched.
        tap(settings, R.id.tv_clean_cache);
        assertEquals(CleanActivity.class.getName(), shadowOf(MineTests.app()).getNextStartedActivity().getComponent().getClassName());

        // Log-out from settings also returns to a newly started main screen.
        tap(settings, R.id.tv_logout);
        t.opened(MainTabActivity.class);
        assertFalse(AppSettings.getInstance().isLoggedIn());
    }
}
