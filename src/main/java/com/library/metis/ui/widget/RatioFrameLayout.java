/*
 * Sizes a FrameLayout as one cell of an evenly split row. The width is the display span minus the
 * outer and between-column spacing, divided by the column count, and the height follows a
 * width-to-height ratio. Spacing, column count and ratio come from XML attributes in the
 * constructor. setParentSpace and setColumnCount change them later and call requestLayout, so
 * onMeasure runs again with the new values. Outside the layout editor the parent's width spec is
 * always replaced, and its height spec is replaced only when the ratio is positive.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.R;
import com.library.metis.utils.DisplayUtil;

public class RatioFrameLayout extends FrameLayout {

    public static final String TAG = "RatioFrameLayout";

    private int columnCount = 1;

    private float itemMargin = 0;

    private float ratioWidth = 1;

    private float ratioHeight = 1;

    /**
     * Sum of the left and right parent margins in pixels, subtracted once from the display span
     * before it is divided.
     */
    private float parentSpace = 0;

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the RatioFrameLayout styleable with dimensions in pixels; missing attributes give
        // one column, no margins and a 1:1 ratio.
        final TypedArray attributeArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.RatioFrameLayout);
        itemMargin = attributeArray.getDimension(R.styleable.RatioFrameLayout_item_margin, 0);
        columnCount = attributeArray.getInt(R.styleable.RatioFrameLayout_view_column_count, 1);
        ratioWidth = attributeArray.getFloat(R.styleable.RatioFrameLayout_ratio_width, 1f);
        ratioHeight = attributeArray.getFloat(R.styleable.RatioFrameLayout_ratio_height, 1f);

        parentSpace = attributeArray.getDimension(R.styleable.RatioFrameLayout_parent_margin_left, 0f)
                + attributeArray.getDimension(R.styleable.RatioFrameLayout_parent_margin_right, 0f)
        ;
        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // line.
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

    protected int getColumnWidth() {
        boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (isPortrait) {
            // Example: a 1080 px width, parentSpace 32, three columns and itemMargin 16 give (1080
            // - 32 - 2 * 16) / 3 = 338.67, truncated to 338. columnCount is the divisor, so it is
            // expected to be at least 1.
            return (int) ((DisplayUtil.getScreenWidth(getContext()) - parentSpace - (columnCount - 1) * itemMargin) / columnCount);
        } else {
            // In landscape the display height, the shorter side, is divided instead, so cells keep
            // the width they would have in portrait.
            return (int) ((DisplayUtil.getScreenHeight(getContext()) - parentSpace - (columnCount - 1) * itemMargin) / columnCount);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layout editor gets plain FrameLayout measuring and skips the display lookups.
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int width = getColumnWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(width), MeasureSpec.EXACTLY);
        // The ratio is width / height. With ratioWidth 4 and ratioHeight 3 it is 1.333, so a 338
        // px cell gets 338 / 1.333 = 253 px of height; a ratio of zero or below leaves the
        // parent's height spec in place.
        final float di = getRatio();
        if (di > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(width) / di), MeasureSpec.EXACTLY);
        }
        LogHelper.d(TAG, "RatioFrameLayout(ratio : %s, width : %s, height : %s) {%s} ", di, width, widthMeasureSpec, heightMeasureSpec, this.toString());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public String toString() {
        return "RatioFrameLayout{" +
                "columnCount=" + columnCount +
                ", itemMargin=" + itemMargin +
                ", ratioWidth=" + ratioWidth +
                ", ratioHeight=" + ratioHeight +
                ", parentSpace=" + parentSpace +
                '}';
    }

    protected float getRatio() {
        return getRatio(ratioWidth, ratioHeight);
    }

    protected float getRatio(float ratioWidth, float ratioHeight) {
        return ratioWidth / ratioHeight;
    }

    /**
     * Returning false lets the framework apply alpha to each drawing directly instead of through
     * an offscreen buffer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

}
