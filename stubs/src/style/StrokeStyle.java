// Small replacement of the chart library (not served by any registry): width, colour and effect of a
// chart line (axis, grid, tick, cross line).
package style;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PathEffect;

public class StrokeStyle {
    private float width;
    private int color;
    private PathEffect effect;

    /** width is in px. */
    public StrokeStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    /** width is in dp. */
    public StrokeStyle setWidth(Context context, int width) {
        this.width = width * context.getResources().getDisplayMetrics().density;
        return this;
    }

    /** width is in dp, as for setWidth. */
    public StrokeStyle setWidthDp(Context context, int width) {
        return setWidth(context, width);
    }

    public StrokeStyle setColor(int color) {
        this.color = color;
        return this;
    }

    public StrokeStyle setEffect(PathEffect effect) {
        this.effect = effect;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setPathEffect(effect);
    }
}
