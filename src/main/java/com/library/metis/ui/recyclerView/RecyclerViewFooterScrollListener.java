/*
 * Slides a footer view in or out as the list scrolls. The footer shows when the list is empty or
 * when either end of the list is on screen, and hides otherwise. Scroll events arrive from
 * SwipeAbleRecyclerViewLayout's inner scroll listener, go to onScrolled, which calls isShowEnable,
 * and then start the matching animation. The isAnimationRun flag makes show and hide ignore calls
 * while an animation runs. checkFooterView sets the list's bottom padding to the footer's current
 * height.
 */
package com.library.metis.ui.recyclerView;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.util.AnimateUtils;

public class RecyclerViewFooterScrollListener implements SwipeAbleRecyclerViewLayout.ViewScrollListener {
    static final String TAG = "RecyclerViewFooterScrollListener";


    /**
     * Animations start with no delay and each one lasts 1000 ms.
     */
    final long animationDelayTime = 0;
    final long animationTime = 1000;
    /**
     * Set when an animation starts and cleared when it ends; while it is true, show and hide
     * return at once.
     */
    boolean isAnimationRun = false;

    View footerView;

    SwipeAbleRecyclerViewLayout mSwipeAbleRecyclerViewLayout;

    public RecyclerViewFooterScrollListener(SwipeAbleRecyclerViewLayout swipeAbleRecyclerViewLayout, View footerView) {
        this.mSwipeAbleRecyclerViewLayout = swipeAbleRecyclerViewLayout;
        this.footerView = footerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (isShowEnable()) {
            show();
        } else {
            hide();
        }
    }

    /**
     * 如果看不到 (Footer的意義就不代表有事發生) 則將 這個footer of view hide
     */
    boolean isShowEnable() {

        if (mSwipeAbleRecyclerViewLayout == null || footerView == null)
            return false;

        RecyclerView.LayoutManager layoutManager = mSwipeAbleRecyclerViewLayout.getLayoutManager();
        if (layoutManager == null)
            return false;

        // The count comes from the layout manager, so it includes every adapter item, not just the
        // visible ones.
        int count = layoutManager.getItemCount();
        // 沒有資料就把 footerView show 起來
        if (count == 0)
            return true;

        // Layout managers other than the linear and grid kinds keep first and last at 0, and the
        // test below then shows the footer.
        int first = 0;
        int last = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            first = linearLayoutManager.findFirstVisibleItemPosition();
            last = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            first = gridLayoutManager.findFirstVisibleItemPosition();
            last = gridLayoutManager.findLastVisibleItemPosition();
        }


        // The padding is refreshed on every scroll check, even when the footer's visibility does
        // not change.
        checkFooterView();

        // For example, with 20 items, first visible 3 and last visible 10, both 3 > 0 and 19 > 10
        // hold, so the footer hides. Once the last visible position reaches 19, 19 > 19 fails and
        // the footer shows. A first position of -1 (nothing visible) also shows it.
        if (first > 0 && count - 1 > last) {
            // hide
            return false;
        } else {
            // show
            return true;
        }


    }


    void checkFooterView() {
        if (footerView != null) {
            RecyclerView recyclerView = mSwipeAbleRecyclerViewLayout.getRecyclerView();
            // Left, top and right padding are kept; only the bottom follows the footer height,
            // which is 0 before the footer has been laid out.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), footerView.getHeight());

        }
    }

    public void show() {
        // The first call to show also registers this object as the layout's scroll listener if
        // none is set, which starts scroll tracking.
        if (mSwipeAbleRecyclerViewLayout.getViewScrollListener() == null)
            mSwipeAbleRecyclerViewLayout.setScrollListener(this);

        if (isAnimationRun)
            return;

        // Only a GONE footer slides in; a footer that is INVISIBLE or already VISIBLE is left as
        // it is.
        if (footerView.getVisibility() == View.GONE)
            AnimateUtils.animateContentSlideUpIn(footerView, animationDelayTime, animationTime, new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    isAnimationRun = true;
                    // The footer is made visible at the start of the animation so the slide-up can
                    // be seen, and the padding is then matched to its height.
                    view.setVisibility(View.VISIBLE);
                    checkFooterView();
                }

                @Override
                public void onAnimationEnd(View view) {
                    isAnimationRun = false;
                    LogHelper.d(TAG, "==>  Width : %s , Height : %s ,  ", footerView.getWidth(), footerView.getHeight());
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            });
    }

    public void hide() {


        if (isAnimationRun)
            return;

        // Only a VISIBLE footer slides down. It turns GONE only when the animation ends, and then
        // the padding is refreshed.
        if (footerView.getVisibility() == View.VISIBLE)
            AnimateUtils.animateContentSlideDown(footerView, animationDelayTime, animationTime, new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationStart(View view) {
                    isAnimationRun = true;
                }

                @Override
                public void onAnimationEnd(View view) {

                    view.setVisibility(View.GONE);
                    isAnimationRun = false;
                    checkFooterView();
                }

                @Override
                public void onAnimationCancel(View view) {

                }
            });
    }


}
