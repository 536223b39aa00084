/*
 * Draws a pill-shaped bar: a light grey track over the padded area, then, for progress above zero,
 * a fill in the accent colour from AppUtils sized by progress out of MAX. setProgress clamps and
 * redraws, and onMeasure gives a default height of 6 dp.
 */
package com.weltario.cooler.widget.pb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.support.AppUtils;

/**
 * Rounded horizontal bar showing a progress of 0-100 in the theme colour over a light track.
 */
public class ZzHorizontalProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // setProgress(150) stores 100 and setProgress(-5) stores 0; invalidate schedules onDraw.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 6 dp in pixels is 18 at density 3. resolveSize keeps that value unless the height spec
        // is exact or caps it lower.
        int defaultHeight = Math.round(6 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the height as the radius makes both ends semicircles.
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        paint.setColor(0xFFE6E9F0);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            // The fill is never narrower than h, so a small value still shows a round cap: with w
            // 300 and h 18, progress 2 gives 6, which is raised to 18.
            rect.right = getPaddingLeft() + Math.max(h, w * progress / MAX);
            paint.setColor(AppUtils.getAccentColor(getContext()));
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
