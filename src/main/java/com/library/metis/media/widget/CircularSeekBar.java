/*
 * Draws a ring-shaped seek bar and turns touches on it into progress values clamped to 0..mMax.
 * setProgress(int, boolean) is the only place mProgress changes; it redraws and informs the
 * listener, with fromUser true only for touch input. onDraw derives arc and thumb from
 * mProgress/mMax, and progressAt inverts that mapping.
 */
package com.library.metis.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar drawn as a ring: progress runs clockwise from twelve o'clock, and touching the ring moves it to the
 * touched angle. While disabled it ignores touch and is drawn faded.
 */
public class CircularSeekBar extends View {

    /**
     * Callbacks follow a touch gesture: start on down, progress changes while dragging, and stop
     * on up or cancel.
     */
    public interface OnCircularSeekBarChangeListener {
        void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(CircularSeekBar seekBar);

        void onStopTrackingTouch(CircularSeekBar seekBar);
    }

    /**
     * Paints are built once and reused by every onDraw, with only their alpha changed per draw.
     */
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private OnCircularSeekBarChangeListener mListener;

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths are 6dp converted to pixels, so the ring keeps the same look on any screen
        // density.
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(6 * density);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6 * density);
        mProgressPaint.setColor(0xFF1E88E5);
        mThumbPaint.setColor(0xFF1565C0);
    }

    public void setMax(int max) {
        // Kept at least 1 because mMax is a divisor in onDraw, e.g. setMax(0) stores 1.
        mMax = Math.max(1, max);
        if (mProgress > mMax) {
            // Lowering max pulls progress down with it, and the change is reported as not from the
            // user.
            setProgress(mMax, false);
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * Listeners hear only of a change, so a listener that sets the same value back does not loop.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
        mListener = listener;
    }

    private void setProgress(int progress, boolean fromUser) {
        progress = Math.max(0, Math.min(progress, mMax));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mTrackPaint.getStrokeWidth();
        // The radius leaves 1.5 stroke widths inside the padded square, which is exactly the
        // thumb's radius, so the thumb centred on the ring never reaches past the padding.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - stroke * 1.5f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int alpha = isEnabled() ? 255 : 96;
        mTrackPaint.setAlpha(alpha);
        mProgressPaint.setAlpha(alpha);
        mThumbPaint.setAlpha(alpha);
        canvas.drawOval(mArcRect, mTrackPaint);
        // Example: progress 25 of max 100 sweeps 90 degrees.
        float sweep = 360f * mProgress / mMax;
        canvas.drawArc(mArcRect, -90, sweep, false, mProgressPaint);
        // The thumb sits at the arc's end. Canvas y grows downward, so a sweep of 90 gives angle 0
        // and puts the thumb at three o'clock.
        double angle = Math.toRadians(sweep - 90);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)),
                stroke * 1.5f, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false leaves the events to other views.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return false;
    }

    /**
     * The clockwise angle from twelve o'clock around the view's centre, as a share of max.
     */
    private int progressAt(float x, float y) {
        // atan2(dx, -dy) measures from straight up and clockwise, because screen y grows downward,
        // e.g. a touch directly right of the centre gives 90 degrees.
        double angle = Math.toDegrees(Math.atan2(x - getWidth() / 2f, getHeight() / 2f - y));
        if (angle < 0) {
            angle += 360;
        }
        // Rounded to the nearest step, e.g. 270 degrees with max 100 gives 75, and angles just
        // below 360 round to max.
        return (int) Math.round(angle / 360 * mMax);
    }
}
