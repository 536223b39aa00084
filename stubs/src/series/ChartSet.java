// Small replacement of the chart library (not served by any registry): chart data made of line series,
// with line options.
package series;

import java.util.List;

import chart.ChartData;

public class ChartSet extends ChartData<LineSeries> {
    private LineOptions lineOptions = new LineOptions();

    public ChartSet(String name, List<String> xLabels, List<LineSeries> series) {
        super(name, xLabels, series);
    }

    public void setLineOptions(LineOptions lineOptions) {
        this.lineOptions = lineOptions;
    }

    public LineOptions getLineOptions() {
        return lineOptions;
    }
}
