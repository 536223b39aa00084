// Small replacement of the chart library (not served by any registry): the vertical line through the
// point the user touches.
package cross;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import style.StrokeStyle;

public class CrossLine {
    private final StrokeStyle lineStyle = new StrokeStyle(1, 0xFF999999);

    public StrokeStyle getLineStyle() {
        return lineStyle;
    }

    public void draw(Canvas canvas, RectF plot, float x, Paint paint) {
        lineStyle.fillPaint(paint);
        canvas.drawLine(x, plot.top, x, plot.bottom, paint);
    }
}
