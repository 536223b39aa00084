// Small replacement of the chart library (not served by any registry): a line series that also keeps
// the objects its values came from.
package series;

import java.util.List;

import chart.ChartSeries;

public class LineSeries extends ChartSeries {
    private List<?> sourceData;

    public LineSeries(String name, String unit, int color, List<Double> values) {
        super(name, unit, color, values);
    }

    public void setSourceData(List<?> sourceData) {
        this.sourceData = sourceData;
    }
}
