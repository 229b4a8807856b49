/*
 * Draws a divider drawable for each visible child of a RecyclerView. Each divider spans the
 * parent's width inside its padding and takes the drawable's intrinsic height. It sits below the
 * child by default, or above it when gravity is Gravity.TOP.
 */
package com.library.metis.ui.recyclerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private int mGravity = Gravity.BOTTOM;

    public DividerItemDecoration(Drawable divider, int gravity) {
        mDivider = divider;
        mGravity = gravity;
    }

    /**
     * This runs after the children are drawn, so the divider is painted over them. No item offsets
     * are reserved, so it covers whatever lies in that strip.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // For example, a child ending at 200 with bottomMargin 4 and a 2-pixel divider gets
            // top 204 and bottom 206. Any gravity other than TOP uses this placement.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            if (mGravity == Gravity.TOP) {
                top = child.getTop() + params.topMargin;
                bottom = top + mDivider.getIntrinsicHeight();
            }

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
