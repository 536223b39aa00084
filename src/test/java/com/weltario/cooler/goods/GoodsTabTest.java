package com.weltario.cooler.goods;

import static org.junit.Assert.assertEquals;
import static com.weltario.cooler.TestSupport.click;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltario.cooler.MApp;
import com.weltario.cooler.R;
import com.weltario.cooler.activity.MainTabActivity;
import com.weltario.cooler.fragment.GoodListFragment;
import com.weltario.cooler.net.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.user.AppSettings;

import backend.Seed;

import java.time.Duration;

/** The Goods tab lists the server's products, pages through them and opens one. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTabTest {

    private TestBackend backend;
    private GoodListFragment goods;

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The server is up, the splash's init call has run and the user has agreed to the terms (the
     * splash then sets the app up), then the user opens the Goods tab.
     */
    private MainTabActivity openGoodsTab(Seed seed) {
        backend = TestBackend.start(seed);
        backend.initSession();
        AppSettings.getInstance().setNotFirstLaunch();
        MApp.getInstance().initConfig();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_main_tab_goods));
        goods = (GoodListFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    private static void tap(View view) {
        click(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int shown() {
        return goods.rv.getAdapter().getItemCount();
    }

    /** Confirms the app's "open in Taobao or the browser?" dialog and returns the address it opened. */
    private static String confirmAndOpen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.layout_double_tip_dialog_commit));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    @Test
    public void listsTheFirstPageThenLoadsMoreUntilAShortPage() {
        openGoodsTab(Seed.defaults());
        waitFor(() -> shown() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView firstTitle = goods.rv.getChildAt(0).findViewById(R.id.goods_title);
        assertEquals("半导体散热背夹 1", firstTitle.getText().toString());
        // A product without a cover shows the code's placeholder.
        ImageView cover = goods.rv.getChildAt(0).findViewById(R.id.goods_icon);
        assertEquals(R.mipmap.goods_cover_default, shadowOf(cover.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, goods.tvNo.getVisibility());

        assertTrue(goods.mSrlView.autoLoadMore());
        waitFor(() -> shown() == 13);
        // A page shorter than 10 ends paging: pulling up loads nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(goods.mSrlView.autoLoadMore());

        // Pull to refresh starts again from page one.
        assertTrue(goods.mSrlView.autoRefresh());
        waitFor(() -> shown() == 10);
    }

    @Test
    public void tappingAProductOpensItsWebAddressAfterConfirming() {
        MainTabActivity main = openGoodsTab(Seed.defaults());
        waitFor(() -> shown() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        tap(goods.rv.getChildAt(0).findViewById(R.id.goods_container));
        assertEquals("https://item.taobao.com/item.htm?id=600001", confirmAndOpen());

        // "More" opens the first "more" product once that small list has arrived.
        waitFor(() -> {
            tap(main.findViewById(R.id.btn_more));
            return ShadowDialog.getLatestDialog().isShowing();
        });
        assertEquals("https://shop.m.taobao.com", confirmAndOpen());
    }

    @Test
    public void withNoProductsTheEmptyViewShows() {
        MainTabActivity main = openGoodsTab(new Seed().configItem(1, "降温测温精灵", "降温测温精灵qq", 510, true, false, true));
        waitFor(() -> goods.tvNo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, goods.rv.getVisibility());

        tap(main.findViewById(R.id.btn_more));
        assertEquals("暂无更多商品!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
