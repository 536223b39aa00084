/*
 * Every setter stores its value and calls invalidate. onDraw recomputes all geometry from the
 * smaller side each time, then draws a translucent full track, the white progress arc over it, the
 * scoreProgress percentage and the updateDate text below it.
 */
package com.weltario.cooler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A 270° arc filled up to progress/maxProgress, with the score in the middle and a label under
 * it (the battery screen shows the level in percent).
 */
public class ArcProgressBar extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int maxProgress = 100;
    private int progress;
    /**
     * Shown only as text; it does not move the arc, which follows progress.
     */
    private int scoreProgress;
    private String updateDate = "";

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setScoreProgress(int scoreProgress) {
        this.scoreProgress = scoreProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked example for a 300×240 view: size 240, stroke 20, and an arc box from (50,20) to
        // (250,220).
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        arcPaint.setStrokeWidth(stroke);
        // Insetting by a whole stroke keeps the stroke, which straddles the path, inside the view.
        float left = (getWidth() - size) / 2f + stroke;
        float top = (getHeight() - size) / 2f + stroke;
        arcRect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);

        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // Nothing is drawn at zero or negative progress, a maxProgress of zero is skipped so there
        // is no division by it, and progress above max is capped at a full 270°. For example,
        // progress 40 of 100 sweeps 108°.
        if (maxProgress > 0 && progress > 0) {
            arcPaint.setColor(Color.WHITE);
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * Math.min(progress, maxProgress) / maxProgress, false, arcPaint);
        }

        textPaint.setTextSize(size / 5f);
        // The text baseline sits at the centre, so the digits are drawn above it.
        canvas.drawText(scoreProgress + "%", arcRect.centerX(), arcRect.centerY(), textPaint);
        textPaint.setTextSize(size / 14f);
        canvas.drawText(updateDate, arcRect.centerX(), arcRect.centerY() + size / 6f, textPaint);
    }
}
