/*
 * Checks that the clean screen adds up its internal and external cache files and shows the total.
 * Tapping the clean button deletes both files, and a dialog reports the same total. Confirming
 * that dialog closes the screen.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.CleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The own-cache clean measures the app's cache, deletes it and shows the size. */
@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {

    /**
     * Writes a zero-filled file of the given size and creates parent folders first, so a name with
     * a slash such as img/a.tmp works.
     */
    private static File write(File dir, String name, int bytes) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void cleanDeletesTheCacheAndShowsTheMeasuredSize() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File inner = write(app.getCacheDir(), "img/a.tmp", 1024);
        File outer = write(app.getExternalCacheDir(), "b.tmp", 512);

        CleanActivity screen = Robolectric.buildActivity(CleanActivity.class).setup().get();
        // 1024 + 512 = 1536 bytes, which the screen shows as 1.5KB.
        assertEquals("可清理1.5KB缓存", screen.tvCacheSize.getText().toString());

        tap(screen.btnClean);
        // Runs the posted work, so the deletion and the result dialog happen before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(inner.exists());
        assertFalse(outer.exists());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertEquals("已为你清理1.5KB内存，请继续使用降温测温精灵", content.getText().toString());
        // Confirming the dialog must finish the activity.
        tap(dialog.findViewById(R.id.bt_confirm));
        assertTrue(screen.isFinishing());
    }
}
