/*
 * Draws a filled circle in the given colour as the view's background, raised by elevation, for use
 * as an indicator dot.
 */
package indicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

@SuppressLint("ViewConstructor")
public class DotIndicatorView extends ImageView {
    public int dotSize;

    public DotIndicatorView(Context context, int dotColor) {
        super(context);
        float density = this.getResources()
                .getDisplayMetrics().density;

        // Scales with screen density: 3.5 dp truncated to int, so density 3 gives 10 px. Elevation
        // is 4 dp, which is 12 px at that density.
        dotSize = (int) (3.5f * density);
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        setElevation(density * 4.0f);
        drawable.getPaint().setColor(dotColor);
        setBackground(drawable);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
