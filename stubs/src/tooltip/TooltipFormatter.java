// Small replacement of the chart library (not served by any registry): the tooltip of a touched point:
// its x label and each series' value with unit, shown in a TipMark bubble.
package tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.util.List;

import chart.ChartSeries;
import mark.TipMark;

public class TooltipFormatter<T extends ChartSeries> {
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("0.#");

    private final TipMark mark;

    public TooltipFormatter(Context context) {
        mark = new TipMark(context);
    }

    public String format(String xLabel, List<? extends T> series, int index) {
        StringBuilder text = new StringBuilder(xLabel == null ? "" : xLabel);
        for (T s : series) {
            if (index < s.getValues().size()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(s.getName()).append(": ")
                        .append(VALUE_FORMAT.format(s.getValues().get(index))).append(s.getUnit());
            }
        }
        return text.toString();
    }

    public void draw(Canvas canvas, float x, float y, String xLabel, List<? extends T> series, int index, Paint paint) {
        mark.draw(canvas, x, y, format(xLabel, series, index), paint);
    }
}
