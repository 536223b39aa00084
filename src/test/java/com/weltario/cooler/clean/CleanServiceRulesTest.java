/*
 * Covers the service's file clean, today's time format, and the check icon of three list adapters.
 * The clean test builds a real CleanService and adds models to its KS list through the binder. It
 * then runs startCleanFile with a listener and waits on the main looper for onCleanFinish. The
 * adapter test fills each adapter's items directly, binds one row inside a throwaway parent, and
 * reads which drawable resource the check image was made from.
 */
package com.weltario.cooler.clean;

import static com.weltario.cooler.clean.CleanTestSupport.app;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateTimeUtils;

import com.weltario.cooler.R;
import com.weltario.cooler.adapter.clean.CleanVideoItemAdapter;
import com.weltario.cooler.adapter.clean.CleanWordDetailItemAdapter;
import com.weltario.cooler.adapter.clean.CleanWordItemAdapter;
import com.weltario.cooler.data.entity.BaseModel;
import com.weltario.cooler.data.entity.ChildModel;
import com.weltario.cooler.data.entity.FileModel;
import com.weltario.cooler.data.entity.FileTimeTypeModel;
import com.weltario.cooler.data.entity.FunctionType;
import com.weltario.cooler.service.CleanService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/** The rules the cleaning jobs rest on: which files a clean deletes and keeps, and how a list shows them. */
@RunWith(RobolectricTestRunner.class)
public class CleanServiceRulesTest {

    /**
     * A fresh folder for each test, removed afterwards, so deleted and kept files never carry over
     * between tests.
     */
    @Rule
    public TemporaryFolder sdcard = new TemporaryFolder();

    @Test
    public void onlySelectedFilesGoIncludingEveryPartOfACommaListAndTheTypeListForgetsThem() throws Exception {
        File a = sdcard.newFile("a.mp4");
        File b = sdcard.newFolder("cache");
        new File(b, "x.tmp").createNewFile();
        File kept = sdcard.newFile("kept.mp4");
        // One model whose path joins two paths with commas and ends in a trailing comma; the clean
        // must delete the file and the folder along with its contents.
        FileModel joined = new FileModel(a.getPath() + "," + b.getPath() + ",", 0);
        joined.setSelect(true);
        FileModel unselected = new FileModel(kept.getPath(), 0);
        // A selected model that is not a FileModel, mixed in with the file models.
        ChildModel notAFile = new ChildModel();
        notAFile.setSelect(true);
        CleanService service = Robolectric.buildService(CleanService.class).create().get();
        CleanService.CleanBinder binder = (CleanService.CleanBinder) service.onBind(new Intent(app(), CleanService.class));
        binder.getKSFiles().add(joined);
        binder.getKSFiles().add(unselected);
        List<BaseModel> models = new ArrayList<>();
        models.add(joined);
        models.add(unselected);
        models.add(notAFile);
        List<BaseModel> cleaned = new ArrayList<>();
        // An array, so the anonymous listener can set the flag; locals it captures must be
        // effectively final.
        boolean[] finished = {false};

        service.startCleanFile(models, CleanService.TYPE_KS, new CleanService.OnCleanListener() {
            @Override
            public void onCleanFinish() {
                finished[0] = true;
            }

            @Override
            public void onCleanItem(BaseModel model, long size) {
                cleaned.add(model);
            }
        });
        waitFor(() -> finished[0]);

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(kept.exists());
        // One report in all, even though the joined model named two paths.
        assertEquals(1, cleaned.size());
        // The cleaned model leaves the KS list, so only the unselected file remains.
        assertEquals(1, binder.getKSFiles().size());
        assertEquals(kept.getPath(), binder.getKSFiles().get(0).getPath());
    }

    /** The file lists show a file changed today by its clock time. */
    @Test
    public void aFileChangedTodayShowsItsClockTime() {
        // Sets 09:05 today and leaves the seconds as they are, since the expected text shows only
        // hours and minutes.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);

        assertEquals("09:05", DateTimeUtils.formatRelativeTime(today.getTimeInMillis()));
    }

    /**
     * Creates and binds a holder for the row at position, using a bare FrameLayout as parent, then
     * returns the resource id that the row's check drawable was built from.
     */
    private static int checkIcon(RecyclerView.Adapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app()), adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        ImageView check = holder.itemView.findViewById(R.id.ivCheck);
        return shadowOf(check.getDrawable()).getCreatedFromResId();
    }

    /** The video, document and document-by-time lists show a selected row with the selected check. */
    @Test
    public void aSelectedRowShowsTheSelectedCheckAndAnUnselectedOneTheOther() {
        FileModel selected = new FileModel("/s/a.doc", 1);
        selected.setSelect(true);
        FileModel unselected = new FileModel("/s/b.doc", 1);
        // Each adapter is an empty anonymous subclass with its items list assigned directly.
        CleanWordItemAdapter words = new CleanWordItemAdapter() { };
        words.items = new ArrayList<>(Arrays.asList(selected, unselected));
        CleanWordDetailItemAdapter byTime = new CleanWordDetailItemAdapter() { };
        byTime.timePositions = new HashMap<>();
        // Row 0 is a time header built with true and row 1 is the selected file; both must show
        // the selected check.
        byTime.items = new ArrayList<>(Arrays.asList(new FileTimeTypeModel(0, true), selected));
        FunctionType video = new FunctionType();
        video.setSelect(true);
        CleanVideoItemAdapter videos = new CleanVideoItemAdapter() { };
        videos.items = new ArrayList<>(Arrays.asList(video));

        // Position 1 of the document list is the unselected file, so it shows the other drawable.
        assertEquals(R.drawable.check_cir_select_big, checkIcon(words, 0));
        assertEquals(R.drawable.check_cir_unselect_big, checkIcon(words, 1));
        assertEquals(R.drawable.check_cir_select_big, checkIcon(byTime, 0));
        assertEquals(R.drawable.check_cir_select_big, checkIcon(byTime, 1));
        assertEquals(R.drawable.check_cir_select_big, checkIcon(videos, 0));
    }
}
