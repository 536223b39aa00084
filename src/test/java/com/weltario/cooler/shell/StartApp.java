package com.weltario.cooler.shell;

import static org.junit.Assert.assertNotNull;
import static com.weltario.cooler.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltario.cooler.R;
import com.weltario.cooler.net.TestBackend;
import com.weltario.cooler.widget.dialog.PermissionRequestDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README's start command (not part of the test suite): does the host's part of starting the app.
 * It starts the backend stand-in on a loopback port and points the app's base URL at it; Robolectric
 * creates MApp from the manifest; it launches the launcher activity, agrees to the consent dialog
 * as a user would, follows the app into MainTabActivity, prints the texts on that screen and
 * writes a PNG of it (path: -Dpng=..., default main-screen.png in the temp directory).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend backend = TestBackend.start();
        System.out.println("backend: " + backend.server.apiBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        for (int step = 0; intent != null && intent.getComponent() != null && step < 5; step++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + cls.getName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            StartPathTest.run(1000);
            if (ShadowDialog.getLatestDialog() instanceof PermissionRequestDialog && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("consent dialog: ticking the box and agreeing");
                ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.cb)).setChecked(true);
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree));
                StartPathTest.run(1500);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(screen);
        System.out.println("texts on " + screen.getClass().getSimpleName() + ":");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", new File(System.getProperty("java.io.tmpdir"), "main-screen.png").getPath()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        backend.stop();
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
