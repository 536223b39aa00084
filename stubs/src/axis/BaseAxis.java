// Small replacement of the chart library (not served by any registry): what the two axes share: where
// they sit, whether they show, their line, grid, tick and label styles.
package axis;

import android.graphics.Paint;

import style.StrokeStyle;
import style.TextStyle;

public abstract class BaseAxis {
    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    protected int position;
    protected boolean display = true;
    protected boolean showAxisLine = true;
    protected boolean showGrid;
    protected boolean showLabels = true;
    protected int splitCount;
    protected TextStyle labelTextStyle = new TextStyle();
    protected final StrokeStyle axisStyle = new StrokeStyle(1, 0xFF999999);
    protected final StrokeStyle gridStyle = new StrokeStyle(1, 0xFFE0E0E0);
    protected final StrokeStyle tickStyle = new StrokeStyle(1, 0xFF999999);

    BaseAxis(int position) {
        this.position = position;
    }

    /** LEFT or RIGHT for the vertical axis, BOTTOM or TOP for the horizontal one. */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /** false hides the whole axis: line, ticks, labels and grid. */
    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setShowAxisLine(boolean showAxisLine) {
        this.showAxisLine = showAxisLine;
    }

    public void setDrawGrid(boolean drawGrid) {
        this.showGrid = drawGrid;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
    }

    /** The number of parts the grid divides the axis into. */
    public void setSplitCount(int splitCount) {
        this.splitCount = splitCount;
    }

    public void setLabelStyle(TextStyle labelStyle) {
        this.labelTextStyle = labelStyle;
    }

    public void setLabelTextStyle(TextStyle labelTextStyle) {
        this.labelTextStyle = labelTextStyle;
    }

    public StrokeStyle getAxisStyle() {
        return axisStyle;
    }

    public StrokeStyle getGridStyle() {
        return gridStyle;
    }

    /** The style of the short tick beside each label. */
    public StrokeStyle getLabelStyle() {
        return tickStyle;
    }

    protected boolean labelsShown() {
        return display && showLabels;
    }

    protected static float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }
}
