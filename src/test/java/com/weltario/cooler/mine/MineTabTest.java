/*
 * Exercises the Mine tab of the main screen. It shows the cached profile first, then the server's,
 * and pull-to-refresh fetches the profile again and ends. Every entry point starts its own screen
 * or dialog. The mini-program rows stay hidden without WeChat. MineTests sets up a fresh backend
 * and app per test, and only the tests that need a user call loggedIn.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.dialog;
import static com.weltario.cooler.mine.MineTests.tap;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.AboutActivity;
import com.weltario.cooler.activity.user.FeedbackActivity;
import com.weltario.cooler.activity.user.MemberActivity;
import com.weltario.cooler.activity.user.UserSetActivity;
import com.weltario.cooler.activity.user.WebYXActivity;
import com.weltario.cooler.data.entity.UserInfo;
import com.weltario.cooler.fragment.MineFragment;
import com.weltario.cooler.widget.dialog.ZFBRedDialogView;

import app.user.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private MineTests t;

    @Before
    public void setUp() {
        t = new MineTests();
    }

    @After
    public void tearDown() {
        t.stop();
    }

    @Test
    public void cachedProfileShowsFirstThenTheServersAndPullToRefreshEnds() {
        // The cached nickname is changed so the screen's first text can be told apart from the
        // server's answer.
        t.loggedIn();
        UserInfo cached = AppSettings.getInstance().getUserInfo();
        cached.nickname = "旧昵称";
        AppSettings.getInstance().saveUserInfo(cached);

        MineFragment mine = t.mineTab();

        // The cached name is on screen as soon as the tab shows; the server's seeded nickname
        // replaces it once the request completes.
        assertEquals("旧昵称", mine.tvName.getText().toString());
        waitFor(() -> "清凉用户".equals(mine.tvName.getText().toString()));
        assertEquals("ID: " + cached.id, mine.tvAccount.getText().toString());

        // Saving the old profile again before refreshing means the wait below passes only if the
        // refresh stores the server's nickname anew.
        AppSettings.getInstance().saveUserInfo(cached);
        mine.mSrlView.autoRefresh();
        // Waiting for RefreshState.None shows that the refresh indicator was finished, not left
        // running.
        waitFor(() -> "清凉用户".equals(AppSettings.getInstance().getUserInfo().nickname)
                && mine.mSrlView.getState() == RefreshState.None);
    }

    @Test
    public void everyEntryReachesItsScreen() {
        t.loggedIn();
        View mine = t.mineTab().getView();

        // Three header areas lead to the user settings; each opened() consumes the started intent,
        // so the next tap's intent is read on its own.
        tap(mine, R.id.iv_head_img);
        t.opened(UserSetActivity.class);
        tap(mine, R.id.ll_user_info);
        t.opened(UserSetActivity.class);
        tap(mine, R.id.menuContainer);
        t.opened(UserSetActivity.class);
        tap(mine, R.id.iv_feedback);
        t.opened(FeedbackActivity.class);
        tap(mine, R.id.ll_reward);
        t.opened(MemberActivity.class);
        // This entry opens a dialog instead of a screen; the first child of the dialog's content
        // must be a ZFBRedDialogView.
        tap(mine, R.id.ll_zfb_red);
        assertTrue(((android.view.ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0) instanceof ZFBRedDialogView);
        tap(dialog(), R.id.tv_zfb_close);

        // The about screen shows the version text and links to the same agreement page as the
        // login screen.
        tap(mine, R.id.iv_about);
        AboutActivity about = t.opened(AboutActivity.class);
        assertEquals("版本 1.0", MineTests.text(about.getWindow().getDecorView(), R.id.tv_version));
        tap(about, R.id.tv_user_agreement);
        Intent page = shadowOf(MineTests.app()).getNextStartedActivity();
        assertEquals(WebYXActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("cooler_userAgreement.html"));
    }

    @Test
    public void miniProgramRowsAreHiddenWithoutWeChat() {
        // With no login and no WeChat client present, the mini-program row is GONE.
        MineFragment mine = t.mineTab();

        assertEquals(View.GONE, mine.llMinapp.getVisibility());
    }
}
