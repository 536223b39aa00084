// Small replacement of the chart library (not served by any registry): layout options of a chart.
package chart;

public class ChartOptions {
    /** Gap, in dp, between the parts of the chart (name, legend, axis labels, plot). */
    public int spacing = 4;
}
