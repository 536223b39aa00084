// Small replacement of the chart library (not served by any registry): a View that draws ChartData as
// lines over a value axis (left) and a label axis (bottom), with an optional name and legend above,
// and shows the touched point while the view is enabled.
package com.daivd.chart.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daivd.chart.provider.LineProvider;

import java.util.List;

import axis.BaseAxis;
import axis.HorizontalAxis;
import axis.VerticalAxis;
import chart.ChartData;
import chart.ChartSeries;
import legend.Legend;
import style.TextStyle;

public class LineChart extends View {
    /** Straight segments between the points. */
    public static final int LINE_MODEL = 0;
    /** A smooth curve through the points. */
    public static final int CURVE_MODEL = 1;

    private final VerticalAxis leftVerticalAxis = new VerticalAxis();
    private final HorizontalAxis horizontalAxis = new HorizontalAxis();
    private final LineProvider provider = new LineProvider();
    private final Legend legend = new Legend();
    private final TextStyle nameStyle = new TextStyle();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private ChartData<? extends ChartSeries> chartData;
    private int lineModel = LINE_MODEL;
    private boolean showChartName;
    private int selected = -1;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** LINE_MODEL or CURVE_MODEL. */
    public void setLineModel(int lineModel) {
        this.lineModel = lineModel;
        invalidate();
    }

    public VerticalAxis getLeftVerticalAxis() {
        return leftVerticalAxis;
    }

    public HorizontalAxis getHorizontalAxis() {
        return horizontalAxis;
    }

    public LineProvider getProvider() {
        return provider;
    }

    public Legend getLegend() {
        return legend;
    }

    /** This replacement always shows the whole data, without zooming. */
    public void setZoom(boolean zoom) {
    }

    public void setShowChartName(boolean showChartName) {
        this.showChartName = showChartName;
        invalidate();
    }

    /** Replaces what the chart shows; the settings made before take effect with it. */
    public void setChartData(ChartData<? extends ChartSeries> chartData) {
        this.chartData = chartData;
        selected = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chartData == null || chartData.getSeries() == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float gap = chartData.getOptions().spacing * density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        String name = chartData.getName();
        if (showChartName && name != null && !name.isEmpty()) {
            nameStyle.fillPaint(paint);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(name, (left + right) / 2, top - fm.ascent, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            top += fm.descent - fm.ascent + gap;
        }
        if (legend.isDisplay()) {
            top += legend.draw(canvas, left, top, right, chartData.getSeries(), paint, gap) + gap;
        }

        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (ChartSeries series : chartData.getSeries()) {
            for (Double value : series.getValues()) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        double[] range = leftVerticalAxis.range(min, max);
        float axisWidth = leftVerticalAxis.measureWidth(range, paint, gap);
        if (leftVerticalAxis.getPosition() == BaseAxis.RIGHT) {
            right -= axisWidth;
        } else {
            left += axisWidth;
        }
        List<String> labels = chartData.getXLabels();
        float axisHeight = horizontalAxis.measureHeight(labels, right - left, paint, gap);
        if (horizontalAxis.getPosition() == BaseAxis.TOP) {
            top += axisHeight;
        } else {
            bottom -= axisHeight;
        }
        float overhang = leftVerticalAxis.measureOverhang(paint);
        float inset = provider.measureInset();
        top += Math.max(overhang, inset);
        bottom -= Math.max(axisHeight > 0 ? 0 : overhang, inset);
        right -= inset;
        if (right <= left || bottom <= top) {
            return;
        }
        plot.set(left, top, right, bottom);

        leftVerticalAxis.draw(canvas, plot, range, paint, gap);
        horizontalAxis.draw(canvas, plot, labels, paint, gap);
        provider.draw(canvas, plot, chartData, range, lineModel, selected, paint, density);
    }

    /** While enabled, touching the chart shows the nearest point; lifting the finger hides it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || chartData == null || chartData.getSeries() == null
                || chartData.getSeries().isEmpty() || plot.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int count = chartData.getSeries().get(0).getValues().size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (count > 0) {
                    float step = count < 2 ? 1 : plot.width() / (count - 1);
                    int index = Math.round((event.getX() - plot.left) / step);
                    selected = Math.max(0, Math.min(count - 1, index));
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
