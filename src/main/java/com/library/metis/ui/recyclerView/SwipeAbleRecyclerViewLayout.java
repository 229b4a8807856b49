/*
 * A FrameLayout that inflates a swipe-menu RecyclerView inside a SwipeRefreshLayout, along with a
 * progress bar, a message view and stubs for headers and a footer, and passes most calls on to
 * those children. setAdapter makes the adapter the listener of a new ItemTouchHelperCallback, so
 * drag and swipe settings can be changed only after an adapter is set. Scroll events reach a
 * single ViewScrollListener through one inner RecyclerView listener. After construction,
 * pull-to-refresh is off and menu swipes use bounce interpolators for opening and closing.
 */
package com.library.metis.ui.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.library.metis.log.LogHelper;
import com.library.metis.network.ResponseError;
import com.library.metis.ui.R;
import com.library.metis.ui.R2;
import com.library.metis.ui.recyclerView.swipe.SwipeMenuRecyclerView;
import com.library.metis.ui.widget.MessageView;

public class SwipeAbleRecyclerViewLayout extends FrameLayout {

    public static final String TAG = "SwipeAbleRecyclerViewLayout";

    /**
     * Starts true, but init() calls setRefreshEnable(false), so pull-to-refresh is off after
     * construction.
     */
    protected boolean isRefreshEnable = true;

    /**
     * Both fields stay null until setAdapter gets a non-null adapter. Until then startDrag does
     * nothing and setDragHelper throws.
     */
    ItemTouchHelper itemTouchHelper;
    ItemTouchHelperCallback itemTouchHelperCallback;


    /**
     * The fields annotated with BindView are filled by ButterKnife.bind in init, which every
     * constructor reaches.
     */
    @BindView(R2.id.inner_footer_view)
    ViewStubCompat mInnerFooterView; // 點在 recylerview 內

    @BindView(R2.id.inner_header_view)
    ViewStubCompat mInnerHeaderView; // 點在 recylerview 內

    @BindView(R2.id.outer_header_view)
    ViewStubCompat mOuterHeaderView; // 在recylerview 外面
    @BindView(R2.id.progress_loading)
    ProgressBar mProgressBar;


    @BindView(R2.id.message_view)
    MessageView mMessageView;
    @BindView(R2.id.swipeMenuRecyclerView)
    protected SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    @BindView(R2.id.swipeRefreshLayout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    public SwipeAbleRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public SwipeAbleRecyclerViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeAbleRecyclerViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating a stub replaces it with its layout, so each of these three setters works only once
     * per stub. visibleMode takes a View visibility constant such as View.GONE.
     */
    public View setOuterHeaderLayout(@LayoutRes int resource, int visibleMode) {
        mOuterHeaderView.setLayoutResource(resource);
        View view = mOuterHeaderView.inflate();
        view.setVisibility(visibleMode);
        return view;
    }

    public View setInnerHeaderLayout(@LayoutRes int resource, int visibleMode) {
        mInnerHeaderView.setLayoutResource(resource);
        View view = mInnerHeaderView.inflate();
        view.setVisibility(visibleMode);
        return view;
    }

    public View setInnerFooterLayout(@LayoutRes int resource, int visibleMode) {
        mInnerFooterView.setLayoutResource(resource);
        View view = mInnerFooterView.inflate();
        view.setVisibility(visibleMode);
        return view;
    }

    private void init() {
        // With attachToRoot set to true, this layout becomes the parent of the inflated views.
        // bind must follow the inflation and come before the calls below, because they use the
        // bound views.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.recycler_view_swipeable_layout, this, true);
        ButterKnife.bind(this, rootView);
        setSwipeDirection(1);
        setOpenInterpolator(new BounceInterpolator());
        setCloseInterpolator(new BounceInterpolator());

        setRefreshEnable(false);

    }

    public void setAdapter(BasicListAdapter adapter) {
        // The adapter is set before the null check, so a null adapter empties the list but leaves
        // the previous ItemTouchHelper attached.
        mSwipeMenuRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            // The old helper is detached first so that two helpers never handle gestures on the
            // same list.
            if (itemTouchHelper != null)
                itemTouchHelper.attachToRecyclerView(null);
            // Each new callback starts with swipe and long-press drag off, so setDragHelper has to
            // be called again after every setAdapter.
            itemTouchHelperCallback = new ItemTouchHelperCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            itemTouchHelper.attachToRecyclerView(mSwipeMenuRecyclerView);
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null)
            itemTouchHelper.startDrag(viewHolder);
    }

    public void setDragHelper(boolean isLongPressDragEnabled, boolean isItemViewSwipeEnabled) {
        // Calling this before any non-null setAdapter throws IllegalArgumentException.
        if (itemTouchHelperCallback == null)
            throw new IllegalArgumentException("not find itemTouchHelperCallback plz setAdapter first");
        itemTouchHelperCallback.setLongPressDragEnabled(isLongPressDragEnabled);
        itemTouchHelperCallback.setItemViewSwipeEnabled(isItemViewSwipeEnabled);
    }


    public SwipeMenuRecyclerView getRecyclerView() {
        return mSwipeMenuRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mSwipeMenuRecyclerView.setLayoutManager(layoutManager);

    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mSwipeMenuRecyclerView.getLayoutManager();
    }

    public void setHasFixedSize(boolean has) {
        mSwipeMenuRecyclerView.setHasFixedSize(has);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // A null decoration is ignored here and in removeItemDecoration.
        if (itemDecoration != null) {
            mSwipeMenuRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        if (itemDecoration != null) {
            mSwipeMenuRecyclerView.removeItemDecoration(itemDecoration);
        }
    }

    // 為什麼 要包 swip?
    public void setSwipeDirection(int swipeDirection) {
        mSwipeMenuRecyclerView.setSwipeDirection(swipeDirection);
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        mSwipeMenuRecyclerView.setOpenInterpolator(interpolator);
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        mSwipeMenuRecyclerView.setCloseInterpolator(interpolator);
    }

    public interface ViewScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    /**
     * Holds one listener only; setting a new one replaces the old, and null stops forwarding.
     */
    ViewScrollListener viewScrollListener;

    public ViewScrollListener getViewScrollListener() {
        return viewScrollListener;
    }

    public void setScrollListener(ViewScrollListener viewScrollListener) {
        this.viewScrollListener = viewScrollListener;
        // Null unregisters the inner listener from the RecyclerView, while any non-null value
        // registers it.
        if (viewScrollListener == null) {
            mSwipeMenuRecyclerView.removeOnScrollListener(scrollListener);
        } else {
            mSwipeMenuRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Only onScrolled is forwarded; scroll state changes are just logged.
     */
    final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            LogHelper.d(TAG, "onScrollStateChanged %s", newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Guards against a listener cleared between registration and an event, which can
            // happen when a scroll is already in progress.
            if (viewScrollListener == null)
                return;
            viewScrollListener.onScrolled(recyclerView, dx, dy);

        }
    };

    ///==================================
    ///   SwipeRefreshLayout
    ///==================================


    public void ifIsRefreshingFinish() {
        // Stops the spinner only if it is running; otherwise nothing changes.
        if (isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    public boolean isRefreshEnable() {
        return isRefreshEnable;
    }

    /**
     * Enables or disables the pull gesture and records the flag; it does not start or stop the
     * spinner.
     */
    public void setRefreshEnable(boolean isRefreshEnable) {
        this.isRefreshEnable = isRefreshEnable;
        // Disabling the SwipeRefreshLayout blocks the pull gesture, so the OnRefreshListener
        // cannot fire from a pull.
        mSwipeRefreshLayout.setEnabled(isRefreshEnable);

    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    ///==================================
    ///   MessageView
    ///==================================

    public void setMessageCallback(MessageView.Callback callback) {
        // These message methods only forward to MessageView; how a message is shown, hidden or
        // reported back is decided there.
        mMessageView.setCallback(callback);
    }

    public void hideMessage() {
        mMessageView.hide();
    }

    public void showMessage(ResponseError responseError) {
        mMessageView.showMessage(responseError);
    }

    public void showMessage(String message) {
        mMessageView.showMessage(message);
    }

    public void showMessage(int resId, String message) {
        mMessageView.showMessage(resId, message);
    }

    public void showMessage(int iconId, int messageId, String buttonText) {
        mMessageView.showMessage(iconId, messageId, buttonText);
    }

    public void showMessage(int iconId, String message, String buttonText) {
        mMessageView.showMessage(iconId, message, buttonText);
    }

    public void showProgress() {
        // The progress bar is separate from the message view, so showing one does not hide the
        // other.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }


}
