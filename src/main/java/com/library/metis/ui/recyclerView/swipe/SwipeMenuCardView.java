package com.library.metis.ui.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.library.metis.ui.R;

/**
 * Card holding a content child (smContentView) over a menu child (smMenuView). A horizontal swipe,
 * fed in by SwipeMenuRecyclerView, slides the content aside to reveal the menu.
 */
public class SwipeMenuCardView extends CardView implements SwipeMenu {

    /**
     * The content slides to the left and the menu sits at the end; RIGHT is the mirror image.
     */
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = -1;

    static final int ANIMATION_DURATION = 300;

    View mContentView;
    View mMenuView;
    boolean mSwipeEnable = true;
    boolean mOpen = false;
    int mSwipeDirection = DIRECTION_LEFT;
    Interpolator mOpenInterpolator;
    Interpolator mCloseInterpolator;

    float mDownX;
    float mDownTranslation;

    public SwipeMenuCardView(Context context) {
        this(context, null);
    }

    public SwipeMenuCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = findViewById(R.id.smContentView);
        mMenuView = findViewById(R.id.smMenuView);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.mSwipeEnable = swipeEnable;
    }

    @Override
    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    /**
     * Takes the events of one gesture: DOWN records the start, MOVE drags the content within the
     * menu's width, UP or CANCEL settles open past half the menu's width and closed otherwise.
     */
    @Override
    public boolean onSwipe(MotionEvent ev) {
        if (mContentView == null || mMenuView == null)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mContentView.animate().cancel();
                mDownX = ev.getX();
                mDownTranslation = mContentView.getTranslationX();
                return false;
            case MotionEvent.ACTION_MOVE:
                float translation = (mDownTranslation + ev.getX() - mDownX) * mSwipeDirection;
                translation = Math.max(-mMenuView.getWidth(), Math.min(0, translation));
                mContentView.setTranslationX(translation * mSwipeDirection);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(mContentView.getTranslationX()) > mMenuView.getWidth() / 2f)
                    smoothOpenMenu();
                else
                    smoothCloseMenu();
                return true;
        }
        return false;
    }

    @Override
    public View getMenuView() {
        return mMenuView;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    @Override
    public void smoothOpenMenu() {
        mOpen = true;
        mContentView.animate().translationX(-mSwipeDirection * mMenuView.getWidth())
                .setInterpolator(mOpenInterpolator).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public void smoothCloseMenu() {
        mOpen = false;
        mContentView.animate().translationX(0)
                .setInterpolator(mCloseInterpolator).setDuration(ANIMATION_DURATION).start();
    }

    @Override
    public boolean isOpen() {
        return mOpen;
    }

    /**
     * Puts the menu on the side the content uncovers.
     */
    @Override
    public void setSwipeDirection(int direction) {
        if (mSwipeDirection == direction || mMenuView == null)
            return;
        mSwipeDirection = direction;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mMenuView.getLayoutParams();
        params.gravity = (direction == DIRECTION_LEFT ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL;
        mMenuView.setLayoutParams(params);
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mContentView != null) {
            mContentView.animate().cancel();
            mContentView.setTranslationX(0);
        }
        mOpen = false;
    }
}
