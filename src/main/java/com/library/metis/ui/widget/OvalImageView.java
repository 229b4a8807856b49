/*
 * Image view whose radius, given to RoundImageView through getRadius, is half its width.
 */
package com.library.metis.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class OvalImageView extends RoundImageView {

    public OvalImageView(Context context) {
        this(context,null);
    }

    public OvalImageView(Context context,AttributeSet attributeSet) {
        this(context,attributeSet,0);
    }

    public OvalImageView(Context context,AttributeSet attributeSet,int defaultStyle) {
        super(context,attributeSet,defaultStyle);
    }

    @Override
    protected float getRadius() {
        // Integer division truncates: a width of 101 gives 50.
        return getWidth()/2;
    }
}
