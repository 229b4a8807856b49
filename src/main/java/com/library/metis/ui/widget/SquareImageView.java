/*
 * Image view that measures as a square whose side is the width settled by the normal measure pass.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.library.metis.network.glide.GlideImageView;

public class SquareImageView extends GlideImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so the width is final, and the height spec is ignored: a 300 px width
        // always gives a 300 px height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());

    }
}
