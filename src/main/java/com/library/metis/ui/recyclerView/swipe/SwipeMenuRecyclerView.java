/*
 * Follows one gesture at a time across onInterceptTouchEvent and onTouchEvent. DOWN finds the
 * SwipeMenu row under the finger, configures it and feeds it the DOWN. A mostly horizontal MOVE
 * past the touch slop claims the gesture as a swipe. From then on onTouchEvent forwards each event
 * to that row until UP or CANCEL, when the row is remembered as the open candidate.
 */
package com.library.metis.ui.recyclerView.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that hands horizontal swipes on rows that are a SwipeMenu to that row, so its menu
 * opens or closes. Vertical scrolling and ItemTouchHelper's drag keep working: whatever the
 * RecyclerView itself intercepts is never taken for a swipe.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    /**
     * This and the two interpolators are copied into the touched row on each DOWN, so the setters
     * take effect from the next gesture.
     */
    int mSwipeDirection = SwipeMenuCardView.DIRECTION_LEFT;
    Interpolator mOpenInterpolator;
    Interpolator mCloseInterpolator;

    final int mTouchSlop;
    float mDownX;
    float mDownY;
    /**
     * Set once a gesture is claimed as a swipe; cleared on every DOWN and when the swipe ends.
     */
    boolean mSwiping = false;
    SwipeMenu mTouchMenu;
    /**
     * The row that last finished a swipe; a later DOWN over a different row closes it if it is
     * still open.
     */
    SwipeMenu mOpenMenu;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeDirection(int swipeDirection) {
        this.mSwipeDirection = swipeDirection;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        this.mOpenInterpolator = interpolator;
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        this.mCloseInterpolator = interpolator;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Runs first so RecyclerView's own scroll and ItemTouchHelper interception are decided
        // before any swipe check, and a swipe is only considered when these did not intercept.
        boolean intercept = super.onInterceptTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mSwiping = false;
            mDownX = e.getX();
            mDownY = e.getY();
            View child = findChildViewUnder(e.getX(), e.getY());
            SwipeMenu menu = child instanceof SwipeMenu ? (SwipeMenu) child : null;
            // Touching another row closes the menu that is open.
            if (mOpenMenu != null && mOpenMenu != menu && mOpenMenu.isOpen()) {
                mOpenMenu.smoothCloseMenu();
            }
            mTouchMenu = (menu != null && menu.isSwipeEnable()) ? menu : null;
            if (mTouchMenu != null) {
                if (mTouchMenu instanceof SwipeMenuCardView) {
                    ((SwipeMenuCardView) mTouchMenu).mOpenInterpolator = mOpenInterpolator;
                    ((SwipeMenuCardView) mTouchMenu).mCloseInterpolator = mCloseInterpolator;
                }
                mTouchMenu.setSwipeDirection(mSwipeDirection);
                mTouchMenu.onSwipe(e);
            }
        } else if (action == MotionEvent.ACTION_MOVE && !intercept && mTouchMenu != null && !mSwiping) {
            float dx = Math.abs(e.getX() - mDownX);
            // With a 16 px slop, a move of dx 20 and dy 10 starts a swipe, while dx 20 and dy 25
            // is left to scrolling.
            if (dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                mSwiping = true;
                // Keeps the pull-to-refresh parent from taking the gesture.
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                // Intercepting sends the rest of the gesture to onTouchEvent.
                return true;
            }
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mSwiping && mTouchMenu != null) {
            mTouchMenu.onSwipe(e);
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mOpenMenu = mTouchMenu;
                mTouchMenu = null;
                mSwiping = false;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }
}
