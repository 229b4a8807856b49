/*
 * Draws a row of dots with a fixed 8 dp diameter and 8 dp gap and measures itself to fit them plus
 * padding. From the attached ViewPager it only listens for page selection, which moves the
 * highlight and redraws. The page count is a snapshot taken in setViewPager.
 */
package com.library.metis.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.library.metis.utils.DisplayUtil;

/**
 * One dot per ViewPager page, the selected page's dot highlighted. setViewPager may be called
 * again whenever pages were added; it re-reads the page count.
 */
public class PageIndicator extends View implements ViewPager.OnPageChangeListener {

    ViewPager mViewPager;
    int mPageCount;
    int mCurrentPage;

    final int mDotDiameter;
    final int mDotGap;
    final int mPageIndicatorColor = Color.LTGRAY;
    final int mCurrentPageIndicatorColor = Color.DKGRAY;
    final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotDiameter = DisplayUtil.dipToPixel(context, 8);
        mDotGap = DisplayUtil.dipToPixel(context, 8);
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the previous pager stops that pager's selections from moving this
        // indicator.
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(this);
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gives zero pages, and then no dots are drawn.
        mPageCount = adapter != null ? adapter.getCount() : 0;
        mCurrentPage = viewPager.getCurrentItem();
        // requestLayout is needed because the width depends on the page count; invalidate repaints
        // the dots.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With diameter and gap both 8 px, 3 pages need 3*8 + 2*8 = 40 px plus padding, and zero
        // pages need only the padding.
        int width = getPaddingLeft() + getPaddingRight() + (mPageCount > 0 ? mPageCount * mDotDiameter + (mPageCount - 1) * mDotGap : 0);
        int height = getPaddingTop() + getPaddingBottom() + mDotDiameter;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dots are centred in the view.
        float radius = mDotDiameter / 2f;
        float total = mPageCount * mDotDiameter + Math.max(0, mPageCount - 1) * mDotGap;
        // The same 40 px row in a 100 px wide view starts at 30, so the three centres fall at 34,
        // 50 and 66.
        float left = (getWidth() - total) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            mPaint.setColor(i == mCurrentPage ? mCurrentPageIndicatorColor : mPageIndicatorColor);
            canvas.drawCircle(left + radius + i * (mDotDiameter + mDotGap), cy, radius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Scroll offsets are ignored, so the highlight jumps from dot to dot instead of sliding.
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
