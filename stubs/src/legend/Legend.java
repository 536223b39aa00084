// Small replacement of the chart library (not served by any registry): one row above the plot with a
// point and the name of each series.
package legend;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

import chart.ChartSeries;
import style.PointStyle;
import style.TextStyle;

public class Legend {
    private final LegendPoint point = new LegendPoint();
    private final TextStyle textStyle = new TextStyle();
    private boolean display = true;
    private float percent = 0.5f;

    public void setDisplay(boolean display) {
        this.display = display;
    }

    /** The same as setDisplay. */
    public void setEnabled(boolean enabled) {
        this.display = enabled;
    }

    public boolean isDisplay() {
        return display;
    }

    public LegendPoint getPoint() {
        return point;
    }

    /** Where the row sits across the width: 0 at the left, 0.5 centred, 1 at the right. */
    public void setPercent(float percent) {
        this.percent = percent;
    }

    /** Draws the row at top and returns its height. */
    public float draw(Canvas canvas, float left, float top, float right, List<? extends ChartSeries> series,
                      Paint paint, float gap) {
        textStyle.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = Math.max(fm.descent - fm.ascent, PointStyle.getDefaultSize());
        float pointWidth = PointStyle.getDefaultSize();
        float total = 0;
        for (ChartSeries s : series) {
            total += pointWidth + gap + paint.measureText(s.getName()) + 2 * gap;
        }
        float x = left + Math.max(0, (right - left - total) * percent);
        float centerY = top + height / 2;
        for (ChartSeries s : series) {
            point.getPointStyle().draw(canvas, x + pointWidth / 2, centerY, s.getColor(), paint);
            x += pointWidth + gap;
            textStyle.fillPaint(paint);
            canvas.drawText(s.getName(), x, centerY - (fm.ascent + fm.descent) / 2, paint);
            x += paint.measureText(s.getName()) + 2 * gap;
        }
        return height;
    }
}
