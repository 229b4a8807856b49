package com.library.metis.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.library.metis.network.glide.GlideImageView;
import com.library.metis.utils.DisplayUtil;

/**
 * Image view whose content is clipped to a rectangle with rounded corners of getRadius().
 */
public class RoundImageView extends GlideImageView {

    private final Path mClipPath = new Path();
    private final RectF mClipRect = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corner radius in pixels, 5 dp as in GlideImageView's ROUNDED mode.
     */
    protected float getRadius() {
        return DisplayUtil.dipToPixel(getContext(), 5.0F);
    }

    /**
     * Shows a plain colour instead of an image, used when there is no artwork.
     */
    public void setColor(int color) {
        setImageDrawable(new ColorDrawable(color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getRadius();
        mClipRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mClipRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
