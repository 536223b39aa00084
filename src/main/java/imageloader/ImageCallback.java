/*
 * Receives the outcome of an image load: the bitmap, or the exception from the failure.
 */
package imageloader;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onSuccess(Bitmap bitmap);

    void onFailure(Exception e);
}
