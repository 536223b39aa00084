// Small replacement of the chart library (not served by any registry): how the lines of a ChartSet are drawn.
package series;

public class LineOptions {
    public static final int LINE = 0;
    /** The line with the area below it filled (see LineProvider.setAreaAlpha). */
    public static final int AREA = 6;

    public int type = LINE;
}
