/*
 * Draws a small round play/pause control from a PlaybackStateCompat. It shows a white ring with an
 * icon centered inside, chosen by the playback state. While buffering or connecting, a pink arc
 * sweeps around the ring. setPlaybackState stores the state and requests a redraw. onMeasure falls
 * back to a square of 32 dp. onDraw sizes the ring from the padding and a stroke scaled to the
 * width. The loading arc keeps moving because drawLoading requests the next frame itself.
 */
package com.library.metis.media.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.library.metis.media.R;
import com.library.metis.utils.DisplayUtil;

public class MiniPlayButton extends View {


    /**
     * The paints are reconfigured on every onDraw rather than once at construction.
     */
    Paint backgroundPaint = new Paint();
    Paint progressPaint = new Paint();
    private Path mPath;
    final int backgroundColor = Color.WHITE;
    final int progressColor = 0xFFFF4081;

    private int mMinWidth;
    private int mMinHeight;
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
    private static final int[] CHECKABLE_STATE_SET = {
            android.R.attr.state_checkable
    };

    /**
     * A null state is drawn with the play icon.
     */
    PlaybackStateCompat mPlaybackState = null;

    public MiniPlayButton(Context context) {
        this(context, null);
    }

    public MiniPlayButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniPlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();

        mMinWidth = DisplayUtil.dipToPixel(getContext(), 32);
        mMinHeight = mMinWidth;


        setEnabled(true);
        setClickable(true);
        setLongClickable(true);
        // The layout editor shows a static play background, and onDraw then defers to the default
        // drawing.
        if (isInEditMode()) {
            setBackgroundResource(R.drawable.ic_play);
        }
    }


    public void setPlaybackState(PlaybackStateCompat state) {
        mPlaybackState = state;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mMeasuredW = MeasureSpec.getSize(widthMeasureSpec);
        int mMeasuredH = MeasureSpec.getSize(heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        //Measure the view's width
        int mWidth;
        // AT_MOST is capped at the minimum size, EXACTLY takes the given size, and UNSPECIFIED
        // uses the minimum. For example, if mMinWidth is 96 px and the parent allows at most 200
        // px, the view takes 96.
        switch (wSpecMode) {
            case MeasureSpec.AT_MOST:
                mWidth = Math.min(mMeasuredW, mMinWidth);
                break;
            case MeasureSpec.EXACTLY:
                mWidth = mMeasuredW;
                break;
            case MeasureSpec.UNSPECIFIED:

            default:
                mWidth = mMinWidth;
                break;
        }


        //Measure the view's height
        int mHeight;
        switch (hSpecMode) {
            case MeasureSpec.AT_MOST:
                mHeight = Math.min(mMeasuredH, mMinHeight);
                break;
            case MeasureSpec.EXACTLY:
                mHeight = mMeasuredH;
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                mHeight = mMinHeight;
                break;
        }


        //Finally, the measure results are stored
        setMeasuredDimension(mWidth, mHeight);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }
        // The stroke is 5% of the content width, so 100 px of content gives a 5 px stroke.
        // Insetting by half the stroke (w = 2) keeps the ring inside the padding.
        int mStrokeWidth = (int) ((getWidth() - getPaddingRight() - getPaddingLeft()) * 0.05);

        int w = mStrokeWidth / 2;
        int left = getPaddingLeft() + w;
        int right = getWidth() - getPaddingRight() - w;
        int top = getPaddingTop() + w;
        int bottom = getHeight() - getPaddingBottom() - w;

        RectF oval = new RectF(left, top, right, bottom);

        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(mStrokeWidth);
        backgroundPaint.setColor(backgroundColor);

        canvas.drawOval(oval, backgroundPaint);


        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(mStrokeWidth);
        progressPaint.setColor(progressColor);

        Drawable drawable = null;
        if (mPlaybackState == null) {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, getContext().getTheme());
        } else {
            // States without an icon assignment leave drawable null, so only the ring is drawn.
            switch (mPlaybackState.getState()) {
                case PlaybackStateCompat.STATE_PLAYING:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_pause, getContext().getTheme());
                    break;
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_ERROR:
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, getContext().getTheme());
                    break;
                case PlaybackStateCompat.STATE_FAST_FORWARDING:
                    break;
                case PlaybackStateCompat.STATE_REWINDING:
                    break;
                case PlaybackStateCompat.STATE_BUFFERING:
                    // The arc is drawn before the icon so the icon lies on top of it.
                    drawLoading(oval, canvas);
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, getContext().getTheme());
                    break;
                case PlaybackStateCompat.STATE_CONNECTING:
                    drawLoading(oval, canvas);
                    drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_play, getContext().getTheme());
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                    break;
                case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                    break;
            }
        }
        // The icon is a square 70% of the content width, centered in the oval. For example, 100 px
        // of content gives a 70 px icon inset 15 px from each side. Height is not considered.
        int iconSize = (int) ((getWidth() - getPaddingRight() - getPaddingLeft()) * 0.7);
        int iconLeft = left + (right - left - iconSize) / 2;
        int iconTop = top + (bottom - top - iconSize) / 2;
        if (drawable != null) {
            drawable.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
            drawable.draw(canvas);
        }


    }

    /**
     * Counts the loading-animation steps, from 0 to 49.
     */
    private int bufferingProgress = 0;

    void drawLoading(RectF oval, Canvas canvas) {

        //进度
        float progress = bufferingProgress++ * 7.2f;
        mPath.reset();
        // Starting at -90 degrees puts the arc's start at the top of the ring, and it grows
        // clockwise.
        mPath.addArc(oval, -90, progress);

        //画进度
        canvas.drawPath(mPath, progressPaint);
        if (bufferingProgress >= 50) {
            bufferingProgress = 0;
        }
        // Requests another frame, so the arc keeps advancing for as long as the state stays
        // buffering or connecting.
        invalidate();
    }
}
