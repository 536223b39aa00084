// Small replacement of the chart library (not served by any registry): what a chart shows: its name,
// one x label per point, and the series.
package chart;

import java.util.List;

public class ChartData<T extends ChartSeries> {
    private final String name;
    private final List<String> xLabels;
    private final List<T> series;
    private ChartOptions options = new ChartOptions();

    public ChartData(String name, List<String> xLabels, List<T> series) {
        this.name = name;
        this.xLabels = xLabels;
        this.series = series;
    }

    public void setOptions(ChartOptions options) {
        this.options = options;
    }

    public String getName() {
        return name;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    public List<T> getSeries() {
        return series;
    }

    public ChartOptions getOptions() {
        return options;
    }
}
