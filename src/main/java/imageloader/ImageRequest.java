package imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * One image load: its source (url, file, resource or uri), options, and target (view or callback).
 */
public class ImageRequest {

    public String url;
    public File file;
    public int resourceId;
    public Uri uri;

    public int width;
    public int height;
    public int placeholderResId;
    public int errorResId;
    public boolean centerInside;
    public boolean centerCrop;
    public boolean skipMemoryCache;
    public float circleRadius;
    public int blurRadius;
    public Bitmap.Config config;

    public View view;
    public ImageCallback callback;
}
