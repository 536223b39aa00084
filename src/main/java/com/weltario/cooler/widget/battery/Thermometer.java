/*
 * setTargetTemperature cancels any running animation, then animates temperature from its current
 * value, even mid-animation, to the target over 500 ms and redraws on each frame;
 * onDetachedFromWindow also cancels it. onDraw lays out the tube, bulb and fill from the padded
 * content area and clamps the fill between empty and full.
 */
package com.weltario.cooler.widget.battery;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thermometer: a rounded tube with a bulb at the bottom, filled in red up to the temperature on a
 * MIN_TEMP..MAX_TEMP scale. setTargetTemperature moves the level there in a short animation.
 */
public class Thermometer extends View {

    private static final float MIN_TEMP = 0f;
    private static final float MAX_TEMP = 60f;

    private final Paint tubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Starts at 0, so the first target animates up from an empty tube.
     */
    private float temperature;
    private ValueAnimator animator;

    public Thermometer(Context context) {
        this(context, null);
    }

    public Thermometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tubePaint.setColor(Color.parseColor("#E0E0E0"));
        fillPaint.setColor(Color.parseColor("#F54040"));
    }

    public void setTargetTemperature(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(temperature, target);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            temperature = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        // The bulb radius is half the width or a sixth of the height, whichever is smaller; the
        // tube is half the bulb's width.
        float bulbRadius = Math.min(width / 2, height / 6);
        float tubeHalf = bulbRadius / 2;
        float top = getPaddingTop();
        float bulbCy = getPaddingTop() + height - bulbRadius;

        rect.set(cx - tubeHalf, top, cx + tubeHalf, bulbCy);
        canvas.drawRoundRect(rect, tubeHalf, tubeHalf, tubePaint);
        canvas.drawCircle(cx, bulbCy, bulbRadius, tubePaint);

        // The level runs from the bulb's centre (MIN_TEMP) to the top of the tube (MAX_TEMP).
        float level = Math.max(0f, Math.min(1f, (temperature - MIN_TEMP) / (MAX_TEMP - MIN_TEMP)));
        // Example: a 60×300 content area gives a bulb radius of 30, a tube half-width of 15 and an
        // inner width of 9. At 30° the level is 0.5, and the fill top lies halfway between the
        // bulb centre and a point 9 px below the tube top.
        float inner = tubeHalf * 0.6f;
        float fillTop = bulbCy - (bulbCy - top - inner) * level;
        rect.set(cx - inner, fillTop, cx + inner, bulbCy);
        canvas.drawRoundRect(rect, inner, inner, fillPaint);
        // The inner bulb at 80% radius leaves a grey rim and is drawn at every temperature, even
        // below MIN_TEMP.
        canvas.drawCircle(cx, bulbCy, bulbRadius * 0.8f, fillPaint);
    }
}
