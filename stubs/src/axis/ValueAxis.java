// Small replacement of the chart library (not served by any registry): the vertical value axis; its
// range is the one set, else the data's.
package axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;

public class ValueAxis extends BaseAxis {
    private static final DecimalFormat LABEL_FORMAT = new DecimalFormat("0.#");

    private Integer minValue;
    private Integer maxValue;

    public ValueAxis() {
        super(LEFT);
        splitCount = 4;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** The shown range: {min, max}, never empty. */
    public double[] range(double dataMin, double dataMax) {
        double min = minValue != null ? minValue : dataMin;
        double max = maxValue != null ? maxValue : dataMax;
        if (max <= min) {
            max = min + 1;
        }
        return new double[]{min, max};
    }

    /** The width the labels take beside the plot, gap included. */
    public float measureWidth(double[] range, Paint paint, float gap) {
        if (!labelsShown()) {
            return 0;
        }
        labelTextStyle.fillPaint(paint);
        float width = 0;
        for (int i = 0; i <= splitCount; i++) {
            width = Math.max(width, paint.measureText(label(range, i)));
        }
        return width + gap;
    }

    /** How far the top and bottom labels reach beyond the plot: half a line of text. */
    public float measureOverhang(Paint paint) {
        if (!labelsShown()) {
            return 0;
        }
        labelTextStyle.fillPaint(paint);
        return textHeight(paint) / 2;
    }

    public void draw(Canvas canvas, RectF plot, double[] range, Paint paint, float gap) {
        if (!display) {
            return;
        }
        int parts = Math.max(1, splitCount);
        boolean left = position != RIGHT;
        float axisX = left ? plot.left : plot.right;
        for (int i = 0; i <= parts; i++) {
            float y = plot.bottom - plot.height() * i / parts;
            if (showGrid) {
                gridStyle.fillPaint(paint);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            if (showLabels) {
                if (showAxisLine) {
                    tickStyle.fillPaint(paint);
                    canvas.drawLine(axisX, y, left ? axisX - gap / 2 : axisX + gap / 2, y, paint);
                }
                labelTextStyle.fillPaint(paint);
                paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
                Paint.FontMetrics fm = paint.getFontMetrics();
                float baseline = y - (fm.ascent + fm.descent) / 2;
                canvas.drawText(label(range, i), left ? axisX - gap : axisX + gap, baseline, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
        }
        if (showAxisLine) {
            axisStyle.fillPaint(paint);
            canvas.drawLine(axisX, plot.top, axisX, plot.bottom, paint);
        }
    }

    private String label(double[] range, int i) {
        int parts = Math.max(1, splitCount);
        return LABEL_FORMAT.format(range[0] + (range[1] - range[0]) * i / parts);
    }
}
