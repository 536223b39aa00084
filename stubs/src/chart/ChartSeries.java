// Small replacement of the chart library (not served by any registry): one named series of values,
// drawn as a line in its colour.
package chart;

import java.util.List;

public class ChartSeries {
    private final String name;
    private final String unit;
    private final int color;
    private final List<Double> values;

    public ChartSeries(String name, String unit, int color, List<Double> values) {
        this.name = name;
        this.unit = unit;
        this.color = color;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public int getColor() {
        return color;
    }

    public List<Double> getValues() {
        return values;
    }
}
