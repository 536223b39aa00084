/*
 * Item decoration made through its Builder with a pixel height and a colour resource.
 * getItemOffsets reserves height pixels below every item. onDraw fills that gap for each laid-out
 * child with the paint colour, across the list's width inside its horizontal padding.
 */
package com.weltario.cooler.widget.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given height and colour under each item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    /**
     * Private, so instances come only from Builder.build.
     */
    private DividerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom offset is set, so no line appears above the first item and one appears
        // below the last.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The gap starts at the child's bottom plus its bottom margin, which is where the
            // reserved offset begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    public static class Builder {

        private final Context context;
        private int height;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * A colour resource id, not a colour value.
         */
        public Builder setColorResource(int colorResource) {
            // The id is turned into a colour right away. If it is never set, color stays 0, which
            // draws nothing visible.
            this.color = ContextCompat.getColor(context, colorResource);
            return this;
        }

        public DividerDecoration build() {
            return new DividerDecoration(height, color);
        }
    }
}
