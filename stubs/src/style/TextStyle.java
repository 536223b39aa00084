// Small replacement of the chart library (not served by any registry): the size and colour of chart texts.
package style;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;

public class TextStyle {
    /** Size, in px, of texts whose style gives none. */
    private static float sDefaultTextSize = 12 * Resources.getSystem().getDisplayMetrics().scaledDensity;

    private float textSize = -1;
    private int color = 0xFF666666;

    public TextStyle() {
    }

    /** sizeSp is in sp; color is an ARGB colour. */
    public TextStyle(Context context, int sizeSp, int color) {
        this.textSize = sizeSp * context.getResources().getDisplayMetrics().scaledDensity;
        this.color = color;
    }

    /** Sets the size, in sp, of texts whose style gives none. */
    public static void setDefaultTextSize(Context context, int sizeSp) {
        sDefaultTextSize = sizeSp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The same as setDefaultTextSize: sp follow the user's font scale. */
    public static void applyFontScale(Context context, int sizeSp) {
        setDefaultTextSize(context, sizeSp);
    }

    /** size is in px. */
    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(color);
        paint.setTextSize(textSize > 0 ? textSize : sDefaultTextSize);
    }
}
