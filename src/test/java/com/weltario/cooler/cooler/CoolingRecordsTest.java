/*
 * Tests the cooling record list and the export, clear and import of records. Records are saved
 * through CoolingRecord and the list is reached by tapping the record icon on the Cooler tab.
 * Long-pressing a row deletes it, and the empty view appears after the last one is gone. The
 * settings screen exports to a content URI backed by an in-memory stream. The test then clears the
 * records and feeds the same bytes back through the import picker, expecting the record's fields
 * to return unchanged.
 */
package com.weltario.cooler.cooler;

import static com.weltario.cooler.cooler.CoolerTestSupport.*;
import static com.weltario.cooler.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.cooler.CoolingRecordActivity;
import com.weltario.cooler.activity.cooler.CoolingRecordSettingsActivity;
import com.weltario.cooler.data.entity.CoolingRecord;

import android.Manifest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The records list with delete, and export, clear and import of the records. */
@RunWith(RobolectricTestRunner.class)
public class CoolingRecordsTest {

    @Before
    public void setUp() {
        controlledClock();
    }

    @After
    public void tearDown() {
        resetClock();
    }

    /**
     * Opens the list the way a user would: tap the record icon on the tab, then build the activity
     * that the tap started.
     */
    private static CoolingRecordActivity openRecords() {
        tap(openCoolerTab().ivRecord);
        return follow(CoolingRecordActivity.class).get();
    }

    /**
     * Reads the text of one view in a row. The row must already be laid out, or the view holder
     * lookup finds nothing.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheNewestFirstAndLongPressDeletes() throws Exception {
        CoolingRecord.saveRecord(app(), 40f, 37f, "性能优先");
        // The short pause keeps the two saves apart in time, so the newest-first order is decided.
        Thread.sleep(5);
        CoolingRecord.saveRecord(app(), 41f, 36f, "降温优先");
        CoolingRecordActivity screen = openRecords();

        // The record saved last is at position 0.
        assertEquals("降温优先", row(screen.rvRecords, 0, R.id.record_mode));
        // Saved 41/36 more than 30 minutes after the last cooling: before +3, after -3.
        assertEquals("44.0°C", row(screen.rvRecords, 0, R.id.temp_before));
        assertEquals("-11.0°C", row(screen.rvRecords, 0, R.id.temp_diff));

        // Long-pressing the top row deletes the newest record, both from the list and from
        // storage.
        screen.rvRecords.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        assertEquals(1, screen.rvRecords.getAdapter().getItemCount());
        assertEquals("性能优先", CoolingRecord.getAllRecords(app()).get(0).getCoolingMode());
        assertEquals(1, CoolingRecord.getAllRecords(app()).size());

        screen.rvRecords.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        idle();
        // After the last row is deleted, the empty view is shown.
        assertEquals(View.VISIBLE, screen.llEmpty.getVisibility());
    }

    @Test
    public void exportedRecordsComeBackAfterClearing() throws Exception {
        // Storage permissions are granted up front, so export and import are not stopped by a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CoolingRecord.saveRecord(app(), 40f, 37f, "性能优先");
        // Keeps the saved record so its fields can be compared after the round trip.
        List<CoolingRecord> saved = CoolingRecord.getAllRecords(app());
        tap(openRecords(), R.id.iv_settings);
        CoolingRecordSettingsActivity settings = follow(CoolingRecordSettingsActivity.class).get();
        Uri file = Uri.parse("content://com.example.documents/export.json");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Whatever the export writes to this URI is collected in memory, and later becomes the
        // import's input.
        shadowOf(app().getContentResolver()).registerOutputStream(file, written);

        tap(settings, R.id.ll_export);
        pick(settings, Intent.ACTION_CREATE_DOCUMENT, file);
        tap(settings, R.id.ll_clear);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(2131232580));
        idle();
        // The records are cleared only once the dialog has been answered and the looper idled.
        assertEquals(0, CoolingRecord.getAllRecords(app()).size());

        // Feeds the exported bytes back as the file's contents, so the import reads exactly what
        // was exported.
        shadowOf(app().getContentResolver()).registerInputStream(file, new ByteArrayInputStream(written.toByteArray()));
        tap(settings, R.id.ll_import);
        pick(settings, Intent.ACTION_OPEN_DOCUMENT, file);
        List<CoolingRecord> back = CoolingRecord.getAllRecords(app());
        assertEquals(1, back.size());
        // The timestamp and both temperatures come back exactly, so the export keeps full values
        // and not rounded ones.
        assertEquals(saved.get(0).getTimestamp(), back.get(0).getTimestamp());
        assertEquals(saved.get(0).getTempBefore(), back.get(0).getTempBefore(), 0f);
        assertEquals(saved.get(0).getTempAfter(), back.get(0).getTempAfter(), 0f);
        assertEquals("性能优先", back.get(0).getCoolingMode());
    }

    /** The system document picker answers the screen's request with the chosen file. */
    private static void pick(Activity screen, String action, Uri file) {
        // The screen must have asked for a result with the expected picker action; that request is
        // answered as if a file was chosen.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        // Idling lets the screen handle the result and finish its reading or writing before the
        // test goes on.
        idle();
    }
}
