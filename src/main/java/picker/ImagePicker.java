package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pickercapture.ImageCaptureConfig;
import pickerengine.ImageEngine;

/**
 * Picks images through the system: a chooser over the gallery (ACTION_GET_CONTENT) and, with the
 * camera on, a capture into a file shared through the capture config's FileProvider. The result
 * comes back to the activity's onActivityResult under the request code given to start.
 */
public class ImagePicker {

    /**
     * The file the last camera capture writes to; getSelected answers with it when the result
     * carries no picked image.
     */
    private static Uri sCaptureUri;

    private final Activity activity;
    private Set<MimeType> mimeTypes = MimeType.ofImage();
    private boolean showCamera;
    private int maxCount = 1;
    private ImageCaptureConfig captureConfig;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    public ImagePicker setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /**
     * The system picker draws its own thumbnails, preview and page; these settings have no
     * effect on it.
     */
    public ImagePicker setThumbnailSize(int size) {
        return this;
    }

    public ImagePicker setMinImageCount(int count) {
        return this;
    }

    public ImagePicker setCompressRatio(float ratio) {
        return this;
    }

    public ImagePicker setThemeRes(int themeRes) {
        return this;
    }

    public ImagePicker setPreviewEnabled(boolean enabled) {
        return this;
    }

    public ImagePicker setImageEngine(ImageEngine imageEngine) {
        return this;
    }

    public ImagePicker setCaptureConfig(ImageCaptureConfig captureConfig) {
        this.captureConfig = captureConfig;
        return this;
    }

    public void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType mimeType : mimeTypes) {
            types[i++] = mimeType.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);

        Intent chooser = Intent.createChooser(pick, null);
        sCaptureUri = null;
        if (showCamera && captureConfig != null) {
            // The camera app writes the photo through the FileProvider, so it needs no storage
            // access of its own.
            File dir = captureConfig.isPublic
                    ? new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
                    : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            sCaptureUri = FileProvider.getUriForFile(activity, captureConfig.authority, file);
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, sCaptureUri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        activity.startActivityForResult(chooser, requestCode);
    }

    /**
     * The picked images of a result, or the camera's photo when nothing was picked.
     */
    public static List<Uri> getSelected(Intent data) {
        List<Uri> selected = new ArrayList<>();
        if (data != null) {
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    selected.add(data.getClipData().getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                selected.add(data.getData());
            }
        }
        if (selected.isEmpty() && sCaptureUri != null) {
            selected.add(sCaptureUri);
        }
        return selected;
    }
}
