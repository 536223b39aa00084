// Small replacement of the chart library (not served by any registry): the horizontal axis, one label
// per point (empty labels are skipped).
package axis;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class LabelAxis extends BaseAxis {
    private static final float ROTATION = -45f;

    private boolean fitLabels;
    private boolean autoRotate;

    public LabelAxis() {
        super(BOTTOM);
    }

    /** true keeps the first and last labels inside the plot's width. */
    public void setFitLabels(boolean fitLabels) {
        this.fitLabels = fitLabels;
    }

    /** true turns the labels by 45 degrees when they would overlap. */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /** The height the labels take below (or above) the plot, gap included. */
    public float measureHeight(List<String> labels, float plotWidth, Paint paint, float gap) {
        if (!labelsShown() || labels == null) {
            return 0;
        }
        labelTextStyle.fillPaint(paint);
        float height = textHeight(paint);
        if (rotated(labels, plotWidth, paint)) {
            height = height / 2 + maxWidth(labels, paint) * 0.71f;
        }
        return height + gap;
    }

    public void draw(Canvas canvas, RectF plot, List<String> labels, Paint paint, float gap) {
        if (!display) {
            return;
        }
        boolean bottom = position != TOP;
        float axisY = bottom ? plot.bottom : plot.top;
        int count = labels == null ? 0 : labels.size();
        if (showGrid) {
            gridStyle.fillPaint(paint);
            if (splitCount > 0) {
                for (int i = 0; i <= splitCount; i++) {
                    float x = plot.left + plot.width() * i / splitCount;
                    canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                }
            } else {
                for (int i = 0; i < count; i++) {
                    if (labels.get(i) != null && !labels.get(i).isEmpty()) {
                        float x = xOf(plot, i, count);
                        canvas.drawLine(x, plot.top, x, plot.bottom, paint);
                    }
                }
            }
        }
        if (showAxisLine) {
            axisStyle.fillPaint(paint);
            canvas.drawLine(plot.left, axisY, plot.right, axisY, paint);
        }
        if (!showLabels || count == 0) {
            return;
        }
        labelTextStyle.fillPaint(paint);
        boolean rotated = rotated(labels, plot.width(), paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            String label = labels.get(i);
            if (label == null || label.isEmpty()) {
                continue;
            }
            float x = xOf(plot, i, count);
            if (showAxisLine) {
                tickStyle.fillPaint(paint);
                canvas.drawLine(x, axisY, x, bottom ? axisY + gap / 2 : axisY - gap / 2, paint);
                labelTextStyle.fillPaint(paint);
            }
            float width = paint.measureText(label);
            if (rotated) {
                float y = bottom ? axisY + gap - fm.ascent / 2 : axisY - gap;
                canvas.save();
                canvas.rotate(ROTATION, x, y);
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, x, y, paint);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.restore();
                continue;
            }
            float start = x - width / 2;
            if (fitLabels) {
                start = Math.max(plot.left, Math.min(start, plot.right - width));
            }
            float baseline = bottom ? axisY + gap - fm.ascent : axisY - gap - fm.descent;
            canvas.drawText(label, start, baseline, paint);
        }
    }

    /** The x of point i of count, spread evenly over the plot's width. */
    public static float xOf(RectF plot, int i, int count) {
        return count < 2 ? plot.centerX() : plot.left + plot.width() * i / (count - 1);
    }

    private boolean rotated(List<String> labels, float plotWidth, Paint paint) {
        if (!autoRotate) {
            return false;
        }
        int shown = 0;
        for (String label : labels) {
            if (label != null && !label.isEmpty()) {
                shown++;
            }
        }
        return shown > 1 && maxWidth(labels, paint) * shown > plotWidth;
    }

    private static float maxWidth(List<String> labels, Paint paint) {
        float width = 0;
        for (String label : labels) {
            if (label != null) {
                width = Math.max(width, paint.measureText(label));
            }
        }
        return width;
    }
}
