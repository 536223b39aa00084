// Small replacement of the chart library (not served by any registry): the shape of a point mark;
// every point has the default size.
package style;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PointStyle {
    public static final int CIRCLE = 0;
    public static final int SQUARE = 1;
    public static final int TRIANGLE = 2;
    public static final int RING = 3;

    /** Width, in px, of every point. */
    private static float sDefaultSize = 6 * Resources.getSystem().getDisplayMetrics().density;

    private int shape = CIRCLE;

    /** size is in px. */
    public static void setDefaultSize(float size) {
        sDefaultSize = size;
    }

    public static float getDefaultSize() {
        return sDefaultSize;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void draw(Canvas canvas, float x, float y, int color, Paint paint) {
        float r = sDefaultSize / 2;
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setStyle(shape == RING ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(r / 2);
        switch (shape) {
            case SQUARE:
                canvas.drawRect(x - r, y - r, x + r, y + r, paint);
                break;
            case TRIANGLE:
                Path path = new Path();
                path.moveTo(x, y - r);
                path.lineTo(x + r, y + r);
                path.lineTo(x - r, y + r);
                path.close();
                canvas.drawPath(path, paint);
                break;
            default:
                canvas.drawCircle(x, y, shape == RING ? r * 3 / 4 : r, paint);
                break;
        }
    }
}
