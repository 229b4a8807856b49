/*
 * Gives a LinearLayout the width of one cell in an evenly split row, using the same spacing
 * formula as RatioFrameLayout but leaving the height to the parent's spec. The constructor reads
 * the margins and column count from the RatioFrameLayout styleable, so both widgets share one
 * attribute set. The setters update the fields and call requestLayout, so the next onMeasure picks
 * up the change.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.library.metis.ui.R;
import com.library.metis.utils.DisplayUtil;

public class RatioLinearLayout extends LinearLayout {

    public static final String TAG = "RatioFrameLayout";

    private int columnCount = 1;

    private float itemMargin = 0;

    private float parentSpace = 0;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray attributeArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.RatioFrameLayout);
        itemMargin = attributeArray.getDimension(R.styleable.RatioFrameLayout_item_margin, 0);
        columnCount = attributeArray.getInt(R.styleable.RatioFrameLayout_view_column_count, 1);
        parentSpace = attributeArray.getDimension(R.styleable.RatioFrameLayout_parent_margin_left, 0f)
                + attributeArray.getDimension(R.styleable.RatioFrameLayout_parent_margin_right, 0f);
        attributeArray.recycle();
    }

    public void setParentSpace(float parentSpace) {
        this.parentSpace = parentSpace;
        requestLayout();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        requestLayout();
    }

    /**
     * Portrait divides the display width and landscape the display height. For example, a 1920 px
     * height, parentSpace 0, two columns and itemMargin 20 give (1920 - 20) / 2 = 950.
     */
    protected int getColumnWidth() {
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            return (int) ((DisplayUtil.getScreenWidth(getContext()) - parentSpace - (columnCount - 1) * itemMargin) / columnCount);
        } else {
            return (int) ((DisplayUtil.getScreenHeight(getContext()) - parentSpace - (columnCount - 1) * itemMargin) / columnCount);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor the parent's specs are used unchanged.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int width = getColumnWidth();
        // Only the width becomes EXACTLY the column width; heightMeasureSpec passes through, so
        // the children decide the height within it.
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec);
    }

    /**
     * False lets alpha be applied directly, without an offscreen layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
