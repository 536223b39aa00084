// Small replacement of the chart library (not served by any registry): marks the newest point of each
// series with its point and, once attached to a context, a light halo around it.
package legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import style.PointStyle;

public class FlagArea {
    private static final int HALO_ALPHA = 80;

    private final PointStyle pointStyle = new PointStyle();
    private float haloRadius;

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    /** Sizes the halo (8 dp) for the context's screen. */
    public void attach(Context context) {
        haloRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /** How far the flag reaches around its point. */
    public float measureRadius() {
        return Math.max(haloRadius, PointStyle.getDefaultSize() / 2);
    }

    public void draw(Canvas canvas, float x, float y, int color, Paint paint) {
        if (haloRadius > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(color);
            paint.setAlpha(HALO_ALPHA);
            canvas.drawCircle(x, y, haloRadius, paint);
        }
        pointStyle.draw(canvas, x, y, color, paint);
    }
}
