// Small replacement of the chart library (not served by any registry): draws the series of a LineChart
// inside its plot: lines (or curves), the optional area fill, points, value texts, the newest-point flag,
// and for a touched point the cross line, the mark and the tooltip.
package com.daivd.chart.provider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.daivd.chart.core.LineChart;

import java.text.DecimalFormat;
import java.util.List;

import axis.LabelAxis;
import chart.ChartData;
import chart.ChartSeries;
import cross.CrossLine;
import legend.FlagArea;
import mark.TipMark;
import series.ChartSet;
import series.LineOptions;
import style.PointStyle;
import style.TextStyle;
import tooltip.TooltipFormatter;

public class LineProvider {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");

    private final PointStyle pointStyle = new PointStyle();
    private final TextStyle textStyle = new TextStyle();
    private CrossLine crossLine;
    private TipMark mark;
    private TooltipFormatter<ChartSeries> tooltipFormatter;
    private FlagArea flagArea;
    private boolean showPoints;
    private boolean showMark;
    private boolean showMarkers;
    private boolean showFlag;
    private boolean showText;
    private int areaAlpha = 100;

    public void setCrossLine(CrossLine crossLine) {
        this.crossLine = crossLine;
    }

    public void setShowPoints(boolean showPoints) {
        this.showPoints = showPoints;
    }

    /** Shows the mark (setMark) over a touched point. */
    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public void setMark(TipMark mark) {
        this.mark = mark;
    }

    /** Alpha (0-255) of the area below the lines when the data's LineOptions.type is AREA. */
    public void setAreaAlpha(int areaAlpha) {
        this.areaAlpha = areaAlpha;
    }

    /** Marks the newest point of each series (see setShowFlag). */
    public void setFlagArea(FlagArea flagArea) {
        this.flagArea = flagArea;
    }

    public void setShowFlag(boolean showFlag) {
        this.showFlag = showFlag;
    }

    /** Writes each point's value above it. */
    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    /** This replacement always draws the data at once, without animation. */
    public void setAnimated(boolean animated) {
    }

    /** Shows the tooltip (setTooltipFormatter) over a touched point. */
    public void setShowMarkers(boolean showMarkers) {
        this.showMarkers = showMarkers;
    }

    public void setTooltipFormatter(TooltipFormatter<ChartSeries> tooltipFormatter) {
        this.tooltipFormatter = tooltipFormatter;
    }

    /** The room the points and flags need around the plot so that they are not cut off. */
    public float measureInset() {
        float inset = showPoints ? PointStyle.getDefaultSize() / 2 : 0;
        if (showFlag && flagArea != null) {
            inset = Math.max(inset, flagArea.measureRadius());
        }
        return inset;
    }

    /** range is {min, max} of the value axis; selected is the touched point's index, or -1. */
    public void draw(Canvas canvas, RectF plot, ChartData<? extends ChartSeries> data, double[] range,
                     int lineModel, int selected, Paint paint, float density) {
        List<? extends ChartSeries> seriesList = data.getSeries();
        boolean area = data instanceof ChartSet && ((ChartSet) data).getLineOptions().type == LineOptions.AREA;
        for (ChartSeries series : seriesList) {
            List<Double> values = series.getValues();
            int count = values.size();
            if (count == 0) {
                continue;
            }
            Path line = new Path();
            float prevX = 0;
            float prevY = 0;
            for (int i = 0; i < count; i++) {
                float x = LabelAxis.xOf(plot, i, count);
                float y = yOf(plot, range, values.get(i));
                if (i == 0) {
                    line.moveTo(x, y);
                } else if (lineModel == LineChart.CURVE_MODEL) {
                    float midX = (prevX + x) / 2;
                    line.cubicTo(midX, prevY, midX, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            canvas.save();
            canvas.clipRect(plot);
            if (area) {
                Path fill = new Path(line);
                fill.lineTo(prevX, plot.bottom);
                fill.lineTo(LabelAxis.xOf(plot, 0, count), plot.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(series.getColor());
                paint.setAlpha(areaAlpha);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setStrokeWidth(2 * density);
            paint.setColor(series.getColor());
            canvas.drawPath(line, paint);
            canvas.restore();

            for (int i = 0; i < count; i++) {
                float x = LabelAxis.xOf(plot, i, count);
                float y = yOf(plot, range, values.get(i));
                if (showPoints) {
                    pointStyle.draw(canvas, x, y, series.getColor(), paint);
                }
                if (showText) {
                    textStyle.fillPaint(paint);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(VALUE_FORMAT.format(values.get(i)), x, y - PointStyle.getDefaultSize(), paint);
                    paint.setTextAlign(Paint.Align.LEFT);
                }
            }
            if (showFlag && flagArea != null) {
                flagArea.draw(canvas, prevX, prevY, series.getColor(), paint);
            }
        }

        if (selected < 0 || seriesList.isEmpty() || selected >= seriesList.get(0).getValues().size()) {
            return;
        }
        ChartSeries first = seriesList.get(0);
        float x = LabelAxis.xOf(plot, selected, first.getValues().size());
        float y = yOf(plot, range, first.getValues().get(selected));
        if (crossLine != null) {
            crossLine.draw(canvas, plot, x, paint);
        }
        if (showMark && mark != null) {
            StringBuilder text = new StringBuilder();
            for (ChartSeries series : seriesList) {
                if (selected < series.getValues().size()) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(VALUE_FORMAT.format(series.getValues().get(selected))).append(series.getUnit());
                }
            }
            mark.draw(canvas, x, y, text.toString(), paint);
        }
        if (showMarkers && tooltipFormatter != null) {
            List<String> labels = data.getXLabels();
            String xLabel = labels != null && selected < labels.size() ? labels.get(selected) : "";
            tooltipFormatter.draw(canvas, x, y, xLabel, seriesList, selected, paint);
        }
    }

    private static float yOf(RectF plot, double[] range, double value) {
        return plot.bottom - (float) ((value - range[0]) / (range[1] - range[0])) * plot.height();
    }
}
