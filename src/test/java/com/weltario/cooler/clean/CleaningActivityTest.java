/*
 * Starts CleaningActivity with each kind of clean and waits for its result layout to appear, then
 * checks what the clean did and what the screen reports. The big-file clean builds its intent
 * through CleaningActivity.start from a plain caller activity, passing a list of selected files.
 * The battery and speed cleans put the TYPE extra on an intent directly. Those two install a
 * recently used app first and use the shadow ActivityManager to see which package was killed.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.app;
import static com.weltario.cooler.TestSupport.bindReal;
import static com.weltario.cooler.TestSupport.waitFor;
import static com.weltario.cooler.TestSupport.installUsedApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.clean.CleaningActivity;
import com.weltario.cooler.cleanhelper.AppSizeHelper;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.service.CleanService;
import com.weltario.cooler.service.CoreService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

/** CleaningActivity by its TYPE extra, as its callers start it. */
@RunWith(RobolectricTestRunner.class)
public class CleaningActivityTest {

    /**
     * Gives each test a fresh folder for the files the clean deletes; JUnit removes the folder
     * after the test.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    /**
     * Takes the intent that the caller last started and builds CleaningActivity from it, as
     * Android would. The caller must have started something first.
     */
    private static CleaningActivity startedScreen(Activity caller) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
    }

    @Test
    public void bigFileTypeDeletesTheSelectedFilesAndShowsTheCountAndSize() throws Exception {
        File movie = sdcard.newFile("movie.mkv");
        try (RandomAccessFile f = new RandomAccessFile(movie, "rw")) {
            // setLength makes a file of 3 × 1024 × 1024 = 3,145,728 bytes without writing any
            // content, so its size is known exactly.
            f.setLength(3 * 1024 * 1024);
        }
        FileModel selected = new FileModel(movie.getPath(), movie.length());
        // The file is marked selected, as a chosen row in the list would be.
        selected.setSelect(true);
        bindReal(CleanService.class);
        ArrayList<FileModel> list = new ArrayList<>();
        list.add(selected);

        Activity caller = Robolectric.setupActivity(Activity.class);
        CleaningActivity.start(CleanService.TYPE_BIG_FILE, caller, list);
        CleaningActivity screen = startedScreen(caller);
        // The clean finishes asynchronously, so the test polls until the result layout is visible
        // before checking the file system or the texts.
        waitFor(() -> screen.clCleanResult.getVisibility() == View.VISIBLE);

        assertFalse(movie.exists());
        assertEquals("已清理1个大文件等垃圾", screen.tvCleanResultTip.getText().toString());
        // The expected size is formatted with the same helper the screen uses, so the test does
        // not depend on the unit format.
        assertEquals(AppSizeHelper.getInstance().formatSize(3 * 1024 * 1024), screen.tvCleanedSize.getText().toString());
        assertEquals(1, screen.rvMoreCleans.getAdapter().getItemCount());
    }

    @Test
    public void batteryTypeKillsTheRecentlyUsedAppsCoreServiceFinds() throws Exception {
        installUsedApp("com.example.game", "Game");
        bindReal(CleanService.class);
        bindReal(CoreService.class);

        // The TYPE extra is put on the intent directly, the way callers of this kind of clean
        // start the screen, instead of going through start().
        Intent intent = new Intent(app(), CleaningActivity.class).putExtra("TYPE", CleaningActivity.TYPE_BATTERY);
        CleaningActivity screen = Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
        waitFor(() -> screen.clCleanResult.getVisibility() == View.VISIBLE);

        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow ActivityManager keeps the package from the last killBackgroundProcesses call.
        // Here that package must be the recently used app.
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
        assertEquals(app().getString(R.string.clean_battery_result_tip), screen.tvCleanResultTip.getText().toString());
        // The result screen ends with exactly one follow-up suggestion.
        assertEquals(1, screen.rvMoreCleans.getAdapter().getItemCount());
    }

    @Test
    public void speedTypeAlsoEndsWithOneFollowUpSuggestion() throws Exception {
        installUsedApp("com.example.game", "Game");
        bindReal(CleanService.class);
        bindReal(CoreService.class);

        Intent intent = new Intent(app(), CleaningActivity.class).putExtra("TYPE", CleaningActivity.TYPE_SPEED);
        CleaningActivity screen = Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
        waitFor(() -> screen.clCleanResult.getVisibility() == View.VISIBLE);

        assertEquals(1, screen.rvMoreCleans.getAdapter().getItemCount());
    }
}
