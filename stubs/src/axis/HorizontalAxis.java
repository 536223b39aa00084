// Small replacement of the chart library (not served by any registry): the chart's horizontal axis, a label axis.
package axis;

public class HorizontalAxis extends LabelAxis {
}
