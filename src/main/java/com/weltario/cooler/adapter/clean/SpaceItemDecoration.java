/*
 * Adds spacing for items laid out in groups of three. getItemOffsets sets the side insets from the
 * item's layout position modulo 3 and a bottom inset of the full spacing. Position 0 of each group
 * gets no left inset and half the spacing on the right, while positions 1 and 2 get half on both
 * sides.
 */
package com.weltario.cooler.adapter.clean;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap in pixels, read on each offset call; integer halving makes 10 into 5 and 9 into 4.
     */
    public int spacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (parent.getChildLayoutPosition(view)%3 == 0){
            outRect.left = 0;
            outRect.right = spacing/2;
        }else if (parent.getChildLayoutPosition(view)%3 == 1){
            outRect.right = spacing/2;
            outRect.left = spacing/2;
        }else if (parent.getChildLayoutPosition(view)%3 == 2){
            outRect.right = spacing/2;
            outRect.left = spacing/2;
        }else {
            outRect.right = 0;
            outRect.left = spacing/2;
        }
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }
}
