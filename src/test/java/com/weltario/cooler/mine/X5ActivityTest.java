/*
 * Opens X5Activity from the main screen with a page under the test backend's OSS prefix. Without
 * the X5 core, its web view wraps the system WebView, which loads the given url, and the title
 * shows the given text. The back view finishes the activity.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.tbs.X5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class X5ActivityTest {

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
    public void pageOpensInTheSystemWebViewWithoutTheX5Core() {
        // The page sits under the backend's OSS prefix, so the url points at the loopback server.
        String url = t.backend.server.ossUrlPrefix() + "page.html";
        X5Activity.startAct(t.mineTab().getActivity(), "活动", url);
        X5Activity x5 = t.opened(X5Activity.class);

        assertEquals("活动", x5.tvTitle.getText().toString());
        // The view must be the platform WebView, so Robolectric's shadow can report the last url
        // it loaded.
        assertTrue(x5.x5wv.getView() instanceof android.webkit.WebView);
        assertEquals(url, shadowOf((android.webkit.WebView) x5.x5wv.getView()).getLastLoadedUrl());

        tap(x5, R.id.backView);
        assertTrue(x5.isFinishing());
    }
}
