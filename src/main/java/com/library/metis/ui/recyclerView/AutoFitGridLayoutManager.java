/*
 * A grid layout manager that picks its span count from a target column width. At layout time it
 * divides the usable width, or the height for horizontal orientation, by that width and keeps at
 * least one span. The count is recomputed only after setColumnWidth changes the width.
 */
package com.library.metis.ui.recyclerView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager
{
    private boolean columnWidthChanged = true;
    private int columnWidth;

    public AutoFitGridLayoutManager(Context context, int columnWidth)
    {
        super(context, 1);

        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth)
    {
        // Zero, negative or unchanged widths are ignored, so the next layout does not recompute
        // the span count needlessly.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth)
        {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        if (columnWidthChanged && columnWidth > 0)
        {
            int totalSpace;

            if (getOrientation() == VERTICAL) totalSpace = getWidth() - getPaddingRight() - getPaddingLeft(); // total width
            else totalSpace = getHeight() - getPaddingTop() - getPaddingBottom(); // total height

            // For example, 1080 px of usable space and a column width of 300 give 3 spans, while
            // space narrower than one column still gives 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);

            setSpanCount(spanCount);

            columnWidthChanged = false;
        }

        super.onLayoutChildren(recycler, state);
    }
}
