/*
 * Keeps one line segment, stored relative to its midpoint, with the Paint that strokes it, and
 * fades that paint's alpha through an Android view animation. startFade sets the alpha range and
 * starts the animation, each applyTransformation step writes the interpolated alpha into paint,
 * and draw strokes the line with whatever alpha paint holds then.
 */
package animation2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.Random;

public class LineAnimation extends Animation
{
    public PointF startPoint;
    public PointF endPoint;
    public PointF centre;
    public final Paint paint = new Paint();
    public int index;
    public float offset;
    public float startAlpha = 1.0f;
    public float endAlpha = 0.4f;

    public LineAnimation(int index, PointF startPoint, PointF endPoint, int color, int lineWidth)
    {
        this.index = index;
        // Endpoints are kept relative to the midpoint: from (0,0) and (10,4) the centre is (5,2)
        // and the stored points become (-5,-2) and (5,2).
        this.centre = new PointF((startPoint.x + endPoint.x) / 2f, (startPoint.y + endPoint.y) / 2f);
        this.startPoint = new PointF(startPoint.x - centre.x, startPoint.y - centre.y);
        this.endPoint = new PointF(endPoint.x - centre.x, endPoint.y - centre.y);
        setColor(color);
        setStrokeWidth(lineWidth);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        // Linear interpolation from startAlpha to endAlpha; with the defaults, interpolatedTime
        // 0.5 gives 0.7, which setAlpha turns into 178, and the Transformation is left untouched.
        float alpha = startAlpha + (endAlpha - startAlpha) * interpolatedTime;
        setAlpha(alpha);
    }

    public void randomizeOffset(int lineMaxOffset)
    {
        Random random = new Random();
        // Yields a value from 1 to lineMaxOffset inclusive: with 5, nextInt returns 0 to 4 and
        // offset becomes 5 down to 1; nextInt throws when lineMaxOffset is not positive.
        offset = -random.nextInt(lineMaxOffset) + lineMaxOffset;
    }

    public void startFade(float startAlpha, float endAlpha)
    {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        super.start();
    }

    public void draw(Canvas canvas)
    {
        // The coordinates are centre-relative, so the line appears at its original place only when
        // the canvas has already been translated by centre.
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }

    public void setAlpha(float alpha)
    {
        paint.setAlpha((int) (255f * alpha));
    }

    public void setColor(int color)
    {
        paint.setColor(color);
    }

    public void setStrokeWidth(int width)
    {
        paint.setStrokeWidth(width);
    }
}
