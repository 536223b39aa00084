/*
 * Draws its text through a three-color horizontal gradient whose offset steps across the view and
 * wraps around, redrawing every 300 ms to give a moving sheen.
 */
package com.weltario.cooler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class FlashTextView extends AppCompatTextView {
    private Paint mPaint;
    private LinearGradient gradient;
    private Matrix matrix;
    private int mWidth;
    private int deltaX;

    public FlashTextView(Context context) {
        super(context);
    }

    public FlashTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first draw only sets up the paint and a gradient spanning the measured width,
        // leaving the offset at 0; later draws advance it.
        if (matrix != null) {
            // Steps by a seventh of the width until past the right edge, then restarts a quarter
            // width to the left. Example: width 700 gives 0, 100, …, 700, 800, then -175.
            if (deltaX <= mWidth) {
                deltaX += mWidth / 7;
            } else {
                deltaX = -mWidth / 4;
            }
        } else {
            matrix = new Matrix();
            mWidth = getMeasuredWidth();
            mPaint = getPaint();
            mPaint.setColor(getResources().getColor(android.R.color.holo_blue_dark));
            mPaint.setStyle(Paint.Style.FILL);
            gradient = new LinearGradient(0, 0, mWidth, 0, new int[]{0xFF0000FF, 0xFF00FF00, 0xFFFF0000}
                    , null, Shader.TileMode.CLAMP);
            mPaint.setShader(gradient);
        }
        // Shifting the shader's matrix moves the gradient without rebuilding it, and the delayed
        // invalidate keeps the loop going while the view draws.
        matrix.setTranslate(deltaX, 0);
        gradient.setLocalMatrix(matrix);
        //300毫秒刷新一次，延时调用刷新视图
        postInvalidateDelayed(300);
    }

    public FlashTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
