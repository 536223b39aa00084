/*
 * Submits feedback from the Mine tab to the test backend that MineTests runs. One test attaches a
 * photo through the system picker and checks that the server stored the text, the user's id, and
 * an image address under the storage prefix whose stored bytes equal the photo. The others check
 * that blank text shows a toast and stores nothing, and that an upload refused by storage leaves
 * the screen open with no feedback stored. setUp logs in through a fresh MineTests and tearDown
 * stops it.
 */
package com.weltario.cooler.mine;

import static com.weltario.cooler.mine.MineTests.app;
import static com.weltario.cooler.mine.MineTests.tap;
import static com.weltario.cooler.mine.MineTests.text;
import static com.weltario.cooler.mine.MineTests.toast;
import static com.weltario.cooler.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.weltario.cooler.R;
import com.weltario.cooler.activity.user.FeedbackActivity;
import com.weltario.cooler.activity.user.FeedbackResultActivity;

import app.user.AppSettings;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Bytes written to the picked file; the upload check compares the stored object with these
     * exact bytes.
     */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4};

    /**
     * Helper that owns the backend and the logged-in state; a new one is created in setUp for each
     * test.
     */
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
     * Opens the feedback screen from the Mine tab and types the content, but does not submit, so a
     * test can attach an image or check the counter first.
     */
    private FeedbackActivity feedback(String content) {
        tap(t.mineTab().getView(), R.id.iv_feedback);
        FeedbackActivity feedback = t.opened(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText(content);
        return feedback;
    }

    /** Taps the image box and picks a photo in the system picker the app opens. */
    private void pickImage(FeedbackActivity feedback) throws Exception {
        // Camera and storage permissions are granted before the image box is tapped.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(feedback, R.id.iv_feedback_img);
        // The tap may start other activities for a result first; the loop skips those until it
        // reaches the ACTION_CHOOSER intent.
        Intent chooser = shadowOf(feedback).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(feedback).getNextStartedActivityForResult().intent;
        }
        // A real temporary file, so the bytes can be read back through the file URI that is
        // returned.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), IMAGE);
        // The result is delivered against that same chooser intent so the activity can match it to
        // its request.
        shadowOf(feedback).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void feedbackWithAnImageIsStoredWithTheUploadedImage() throws Exception {
        FeedbackActivity feedback = feedback("手机发烫");
        // The four characters of the content out of a 500 limit.
        assertEquals("4/500", text(feedback.getWindow().getDecorView(), R.id.tv_content_number));
        pickImage(feedback);

        tap(feedback, R.id.btn_submit);

        // waitFor polls until the screen finishes, and the result screen must then be the one
        // opened.
        waitFor(feedback::isFinishing);
        t.opened(FeedbackResultActivity.class);
        Map<String, Object> stored = t.backend.server.feedback().get(0);
        assertEquals("手机发烫", stored.get("content"));
        // customerId must match the id in the logged-in user's stored info.
        assertEquals(AppSettings.getInstance().getUserInfo().id, stored.get("customerId"));
        String url = (String) stored.get("imgUrl");
        assertTrue(url.startsWith(t.backend.server.ossUrlPrefix()));
        // Removing the prefix gives the object key; the bytes stored under it must equal IMAGE.
        assertArrayEquals(IMAGE, t.backend.server.object(url.substring(t.backend.server.ossUrlPrefix().length())));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        // Whitespace-only content counts as blank.
        FeedbackActivity feedback = feedback("   ");

        tap(feedback, R.id.btn_submit);

        // "Feedback content can't be empty!"
        assertEquals("反馈内容不能为空哦！", toast());
        assertTrue(t.backend.server.feedback().isEmpty());
    }

    @Test
    public void imageRefusedByOssSendsNoFeedback() throws Exception {
        // A bucket name the test backend does not accept, so the image upload is refused.
        AppSettings.getInstance().putString("KEY_OSS_BUCKET", "other-bucket");
        FeedbackActivity feedback = feedback("手机发烫");
        pickImage(feedback);

        tap(feedback, R.id.btn_submit);

        // Waits for the toast "Image upload failed".
        waitFor(() -> "图片上传失败".equals(toast()));
        // The screen does not finish when the upload fails.
        assertFalse(feedback.isFinishing());
        assertTrue(t.backend.server.feedback().isEmpty());
    }
}
