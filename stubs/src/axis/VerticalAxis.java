// Small replacement of the chart library (not served by any registry): the chart's left axis, a value axis.
package axis;

public class VerticalAxis extends ValueAxis {
}
