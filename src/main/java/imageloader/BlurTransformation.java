/*
 * Glide transformation that applies a separable box blur. transform copies the pixels out, blurs
 * along rows and then along columns with the same radius, and writes the result into a bitmap from
 * Glide's pool. ID plus radius forms the disk cache key and drives equals and hashCode, so
 * instances with the same radius count as one transformation.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image with a box blur of the given radius (in pixels).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "imageloader.BlurTransformation.";

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        // A radius below 1 becomes 1, so each pixel always mixes with its direct neighbours.
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Two passes: rows into tmp, then columns back into pixels.
        blur(pixels, tmp, w, h, 1, w);
        // Swapping len and lines and the two strides makes this a column pass: neighbours are w
        // apart and columns are 1 apart.
        blur(tmp, pixels, h, w, w, 1);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: lines of length
     * len, neighbours step apart, lines lineStep apart.
     */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so with radius 2, pixel 0 averages 0..2
                // (three samples) and pixel 5 averages 3..7 (five).
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255 instead of turning negative for
                    // opaque pixels.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division truncates each average: red values 10, 11 and 11 give 32 / 3 =
                // 10.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return (ID + radius).hashCode();
    }
}
