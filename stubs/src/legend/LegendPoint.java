// Small replacement of the chart library (not served by any registry): the mark drawn before each
// series name in the legend.
package legend;

import style.PointStyle;

public class LegendPoint {
    private final PointStyle pointStyle = new PointStyle();

    public PointStyle getPointStyle() {
        return pointStyle;
    }
}
