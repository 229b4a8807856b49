/*
 * Shows a vertical list of ListRow rows while keeping only a small window attached: the current
 * row and the one below it. It uses three recycled ListRowPresenter holders. Up and down focus
 * moves are intercepted and turned into posted steps: a step attaches the newly needed row and
 * animates the layout change, and the row that leaves the window stays attached until the next
 * step or rebuild releases it. Rows are tracked by their ids in parallel arrays that also record
 * each row's selected item. When the adapter changes, the current row and those item positions
 * follow their ids to new indices. The current position and these arrays are what gets saved and
 * restored, not the child views.
 */
package com.telvira.app.tv.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.telvira.app.R;
import com.telvira.app.tv.base.presenter.BoldRowHeaderPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RibbonContainerLayout extends LinearLayout {
    private ObjectAdapter adapter;
    /**
     * Keyed by adapter position. SparseArray keeps the keys sorted, so index 0 is the topmost
     * attached row.
     */
    private SparseArray<Presenter.ViewHolder> activeViewHolders = new SparseArray<>();
    private ListRowPresenter listRowPresenter;
    /**
     * Both transitions exclude HorizontalGridView children, so only the rows move when animated,
     * not the items inside them.
     */
    private Transition scrollTransition;
    private Transition scrollTransitionUp;

    /**
     * Each row's selected item index, parallel to rowIds. It is null until the first posted
     * adapter pass or a restore.
     */
    private int[] subpositions;
    /**
     * The ListRow ids, cast to int, as of the last adapter sync. They are compared by value to
     * detect reorders, insertions and removals.
     */
    private int[] rowIds;

    private BaseOnItemViewSelectedListener selectedListener;

    /**
     * Records the current row's horizontal selection before forwarding the event. A row rebound
     * later, or restored, then reopens on the same item.
     */
    private BaseOnItemViewSelectedListener containerSelectedListener = new BaseOnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
            if (subpositions != null) {
                subpositions[currentPosition] = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView().getSelectedPosition();
            }

            if (selectedListener != null) {
                selectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };

    /**
     * This stays -1 until the first posted adapter pass sets it to 0, or a restore supplies a
     * value.
     */
    private int currentPosition = -1;

    /**
     * Cancelling before posting collapses a burst of change notifications into a single pending
     * run.
     */
    private final ObjectAdapter.DataObserver dataObserver = new ObjectAdapter.DataObserver() {
        @Override
        public void onChanged() {
            removeCallbacks(delayedAdapterChange);
            post(delayedAdapterChange);
        }
    };

    /**
     * The layout is rebuilt only if the row ids actually changed. Pending navigation steps are
     * cancelled because they refer to positions that may have moved; rebuild then clears
     * pendingNav for them.
     */
    private Runnable delayedAdapterChange = new Runnable() {
        @Override
        public void run() {
            if (handleAdapterChange()) {
                removeCallbacks(handleUp);
                removeCallbacks(handleDown);
                rebuild();
            }
        }
    };

    /**
     * This runs after down() has advanced currentPosition. The old row is hidden with GONE inside
     * the transition, not removed, and down() has flagged it as pendingRemove. A holder reused
     * later is made visible again in addRowAtPosition.
     */
    private Runnable handleDown = new Runnable() {
        @Override
        public void run() {
            TransitionManager.beginDelayedTransition(RibbonContainerLayout.this, scrollTransition);
            activeViewHolders.get(currentPosition - 1).view.setVisibility(GONE);
            activeViewHolders.get(currentPosition).view.requestFocus();
            updateSelection();
            pendingNav = false;
        }
    };

    /**
     * The row above is inserted as the first child, index 0, so it appears above the row that was
     * current. The row two below was flagged for removal by up().
     */
    private Runnable handleUp = new Runnable() {
        @Override
        public void run() {
            TransitionManager.beginDelayedTransition(RibbonContainerLayout.this, scrollTransitionUp);
            addRowAtPosition(currentPosition, 0);
            activeViewHolders.get(currentPosition).view.requestFocus();
            updateSelection();
            pendingNav = false;
        }
    };

    /**
     * Blocks further up/down moves until the posted step has run, so at most one navigation step
     * is pending at a time.
     */
    private boolean pendingNav = false;
    /**
     * The position of a row that stays attached after leaving the window, or -1 for none. The next
     * navigation step or rebuild releases it.
     */
    private int pendingRemove = -1;
    /**
     * Holders move between this pool and activeViewHolders. The navigation steps never attach more
     * than three rows: the current row, the next row and one row waiting to be removed.
     */
    private List<Presenter.ViewHolder> viewHolderPool = new ArrayList<>();

    public RibbonContainerLayout(Context context) {
        super(context);
        init();
    }

    public RibbonContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RibbonContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Being focusable lets the container itself take focus; onFocusChanged then passes it to
        // the current row.
        setFocusable(true);
        listRowPresenter = new ListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM);
        // The row's activated state follows the selection that updateSelection sets on each
        // attached row.
        listRowPresenter.setSyncActivatePolicy(ListRowPresenter.SYNC_ACTIVATED_TO_SELECTED);
        listRowPresenter.setHeaderPresenter(new BoldRowHeaderPresenter());
        listRowPresenter.setShadowEnabled(false);
        // The selection listener is set once per holder here and kept across binding, so every row
        // that is shown reports its selection.
        for (int i = 0; i < 3; i++) {
            Presenter.ViewHolder viewHolder = listRowPresenter.onCreateViewHolder(this);
            listRowPresenter.getRowViewHolder(viewHolder).setOnItemViewSelectedListener(containerSelectedListener);
            viewHolderPool.add(viewHolder);
        }

        scrollTransition = TransitionInflater.from(getContext()).inflateTransition(R.transition.ribbon_scroll);
        scrollTransition.excludeChildren(HorizontalGridView.class, true);
        scrollTransitionUp = TransitionInflater.from(getContext()).inflateTransition(R.transition.ribbon_scroll_up);
        scrollTransitionUp.excludeChildren(HorizontalGridView.class, true);
    }

    /**
     * The parcel layout is the superclass state, then currentPosition, then the length and values
     * of subpositions, then the same for rowIds. The reading constructor must keep this exact
     * order.
     */
    private static class SavedState extends View.BaseSavedState {
        int currentPosition;
        int[] subpositions;
        int[] rowIds;

        /**
         * Constructor called from {@link RibbonContainerLayout#onSaveInstanceState()}
         */
        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        SavedState(Parcel in) {
            super(in);
            currentPosition = in.readInt();
            // The length written before each array lets it be allocated at the size that
            // readIntArray expects.
            subpositions = new int[in.readInt()];
            in.readIntArray(subpositions);
            rowIds = new int[in.readInt()];
            in.readIntArray(rowIds);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(currentPosition);
            // A null array, from state saved before the first adapter pass, is written as empty.
            // Restoring therefore gives non-null rowIds, and the next adapter pass remaps with
            // handleAdapterChange; with no ids matching, it starts at row 0.
            if (subpositions == null) {
                subpositions = new int[0];
            }
            out.writeInt(subpositions.length);
            out.writeIntArray(subpositions);

            if (rowIds == null) {
                rowIds = new int[0];
            }
            out.writeInt(rowIds.length);
            out.writeIntArray(rowIds);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new RibbonContainerLayout.SavedState(superState);

        ss.currentPosition = currentPosition;
        // The arrays are handed over by reference, not copied.
        ss.subpositions = subpositions;
        ss.rowIds = rowIds;

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State of any other type is ignored entirely, and the superclass is not given its part
        // either.
        if (!(state instanceof RibbonContainerLayout.SavedState)) {
            return;
        }
        RibbonContainerLayout.SavedState ss = (RibbonContainerLayout.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPosition = ss.currentPosition;
        subpositions = ss.subpositions;
        // With rowIds restored, the next posted adapter pass remaps these values against the
        // adapter's current ids instead of resetting to row 0.
        rowIds = ss.rowIds;
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is frozen. Child rows are recycled between items, so their
        // positions are kept in subpositions instead of in the rows themselves.
        super.dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        super.dispatchThawSelfOnly(container);
    }

    public ObjectAdapter getAdapter() {
        return adapter;
    }

    /**
     * The new adapter must be non-null, since it is registered at once. Rows are bound on a later
     * message-loop pass, not during this call.
     */
    public void setAdapter(ObjectAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        adapter.registerObserver(dataObserver);
        postAdapterChange();
    }

    /**
     * The first pass, while rowIds is null, takes a fresh snapshot starting at row 0. Later passes
     * remap through handleAdapterChange. Unlike the observer path, this one rebuilds even when the
     * ids are unchanged.
     */
    private void postAdapterChange() {
        post(new Runnable() {
            @Override
            public void run() {
                if (rowIds == null) {
                    rowIds = new int[adapter.size()];
                    for (int i = 0; i < adapter.size(); i++) {
                        // Only the low 32 bits of each long id are kept, and all comparisons use
                        // these truncated values.
                        rowIds[i] = (int) ((ListRow)adapter.get(i)).getId();
                    }
                    subpositions = new int[adapter.size()];
                    Arrays.fill(subpositions, 0);
                    currentPosition = 0;
                } else {
                    handleAdapterChange();
                }
                rebuild();
            }
        });
    }

    /**
     * Returns false when the ids match in count and order. Otherwise it carries each surviving
     * row's subposition to the new index of its id. The current row follows its id, or falls back
     * to 0 if its id is gone. For example, old ids [7,3,9] with current 1 and subpositions
     * [2,5,0], and new ids [3,9], give subpositions [5,0] and current 0. If ids repeat, the last
     * match wins. rowIds must be non-null.
     */
    private boolean handleAdapterChange() {
        int size = adapter.size();
        int i;
        int[] newIds = new int[size];
        for (i = 0; i < adapter.size(); i++) {
            newIds[i] = (int) ((ListRow)adapter.get(i)).getId();
        }

        // Comparing sizes first keeps the loop below from reading past the end of newIds.
        boolean isSame = size == rowIds.length;
        if (isSame) {
            for (i = 0; i < rowIds.length; i++) {
                if (newIds[i] != rowIds[i]) {
                    isSame = false;
                    break;
                }
            }
        }
        if (isSame) {
            return false;
        }

        int newPosition = 0;
        int oldPosition = 0;
        int[] newSubpositions = new int[adapter.size()];
        Arrays.fill(newSubpositions, 0);
        for (oldPosition = 0; oldPosition < rowIds.length; oldPosition++) {
            for (i = 0; i < size; i++) {
                if (newIds[i] == rowIds[oldPosition]) {
                    newSubpositions[i] = subpositions[oldPosition];
                    if (oldPosition == currentPosition) {
                        newPosition = i;
                    }
                }
            }
        }
        currentPosition = newPosition;
        subpositions = newSubpositions;
        rowIds = newIds;
        return true;
    }

    /**
     * Ignored while a step is pending or at row 0. Running transitions are first jumped to their
     * end, and the earlier flagged row is released, which returns its holder to the pool before
     * handleUp takes one. For example, with rows 3 and 4 attached and current 3, current becomes
     * 2, row 4 is flagged, and handleUp inserts row 2 at the top.
     */
    private void up() {
        if (!pendingNav && currentPosition > 0) {
            pendingNav = true;
            TransitionManager.endTransitions(this);
            completePendingRemove();
            currentPosition--;
            // The row two below may not be attached, for example when the old current was the last
            // row, and then there is nothing to flag.
            if (activeViewHolders.get(currentPosition + 2) != null) {
                pendingRemove = currentPosition + 2;
            }
            post(handleUp);
        }
    }

    /**
     * For example, with rows 3 and 4 attached and current 3, current becomes 4, row 3 is flagged
     * and later hidden by handleDown, and row 5 is appended if the adapter has one.
     */
    private void down() {
        if (!pendingNav && currentPosition < adapter.size()-1) {
            pendingNav = true;

            TransitionManager.endTransitions(this);
            completePendingRemove();
            currentPosition++;
            pendingRemove = currentPosition - 1;
            // At the last row no next row exists, so only the current row stays in the window.
            if (currentPosition < adapter.size()-1) {
                addRow(currentPosition + 1);
            }
            post(handleDown);
        }
    }

    /**
     * Exactly one attached row, the current one, is marked selected at level 1; every other
     * attached row gets level 0.
     */
    private void updateSelection() {
        for (int i = 0; i < activeViewHolders.size(); i++) {
            int position = activeViewHolders.keyAt(i);
            Presenter.ViewHolder holder = activeViewHolders.get(position);
            boolean isFocused = position == currentPosition;
            listRowPresenter.setRowViewSelected(holder, isFocused);
            listRowPresenter.setSelectLevel(holder, isFocused ? 1.0f : 0.0f);
        }
    }

    private void addRow(int position) {
        addRowAtPosition(position, -1);
    }

    /**
     * An index of -1 appends the row, and 0 inserts it at the top. The pool must be non-empty,
     * since remove(0) throws on an empty list. Visibility is reset because the holder may have
     * been hidden by handleDown before it was pooled.
     */
    private void addRowAtPosition(int position, int index) {
        Presenter.ViewHolder holder = viewHolderPool.remove(0);
        listRowPresenter.setRowViewExpanded(holder, true);
        listRowPresenter.onBindViewHolder(holder, adapter.get(position));
        holder.view.setVisibility(VISIBLE);
        ((ListRowPresenter.ViewHolder)listRowPresenter.getRowViewHolder(holder)).getGridView().setSelectedPosition(subpositions[position]);

        addView(holder.view, index);
        activeViewHolders.put(position, holder);
    }

    /**
     * The position must be attached; otherwise the holder is null when it is released.
     */
    private void removeRow(int position) {
        Presenter.ViewHolder holder = activeViewHolders.get(position);
        activeViewHolders.remove(position);
        releaseHolder(holder);
    }

    /**
     * The holder is unbound before it goes back to the pool, so the next bind starts from a clean
     * holder.
     */
    private void releaseHolder(Presenter.ViewHolder holder) {
        listRowPresenter.onUnbindViewHolder(holder);
        removeView(holder.view);
        viewHolderPool.add(holder);
    }

    private void completePendingRemove() {
        if (pendingRemove >= 0) {
            removeRow(pendingRemove);
            pendingRemove = -1;
        }
    }

    /**
     * Reuses the two lowest-keyed attached holders, which are the two remaining rows once the
     * pending removal is done, for currentPosition and the row after it. A holder whose target
     * position is past the end of the adapter is released. For example, if the adapter shrinks to
     * one row with current 0, the first holder is rebound to row 0 and the second is released.
     */
    private void rebuild() {
        completePendingRemove();
        // Cleared here because the delayed-change path cancels the posted navigation steps that
        // would otherwise reset it.
        pendingNav = false;

        Presenter.ViewHolder current = null;
        Presenter.ViewHolder next = null;
        int currentPos = -1;
        int nextPos = -1;

        if (activeViewHolders.size() > 0) {
            current = activeViewHolders.valueAt(0);
            currentPos = activeViewHolders.keyAt(0);
        }
        if (activeViewHolders.size() > 1) {
            next = activeViewHolders.valueAt(1);
            nextPos = activeViewHolders.keyAt(1);
        }
        // Old keys are removed first so that rebindRow and addRow can store the holders under
        // their new positions without stale entries.
        if (currentPos >= 0) {
            activeViewHolders.remove(currentPos);
        }
        if (nextPos >= 0) {
            activeViewHolders.remove(nextPos);
        }

        if (adapter.size() > currentPosition) {
            if (current != null) {
                rebindRow(current, currentPosition);
            } else {
                addRow(currentPosition);
            }
        } else if (currentPos >= 0) {
            releaseHolder(current);
        }

        if (adapter.size() > currentPosition + 1) {
            if (next != null) {
                rebindRow(next, currentPosition + 1);
            } else {
                addRow(currentPosition + 1);
            }
        } else if (nextPos >= 0) {
            releaseHolder(next);
        }

        updateSelection();
    }

    /**
     * The holder is still bound to its old item, so it is unbound before binding. Its view keeps
     * its place among the children.
     */
    private void rebindRow(Presenter.ViewHolder holder, int position) {
        listRowPresenter.onUnbindViewHolder(holder);
        listRowPresenter.onBindViewHolder(holder, adapter.get(position));
        ((ListRowPresenter.ViewHolder)listRowPresenter.getRowViewHolder(holder)).getGridView().setSelectedPosition(subpositions[position]);
        activeViewHolders.put(position, holder);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
        selectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure height as UNSPECIFIED so that this view can be as tall as it wants.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Returning null for up and down stops the system from moving focus by itself. The posted
        // navigation steps move focus to the new current row. Other directions, left and right
        // inside a row, use the normal search.
        switch (direction) {
            case FOCUS_UP:
                up();
                return null;
            case FOCUS_DOWN:
                down();
                return null;
            default:
                return super.focusSearch(focused, direction);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Pass focus to active view to trigger focus events on the row.
        if (activeViewHolders.get(getCurrentPosition()) != null) {
            activeViewHolders.get(getCurrentPosition()).view.requestFocus();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Scroll down when a row below the current one takes focus.
        for (int i = 0; i < activeViewHolders.size(); i++) {
            int pos = activeViewHolders.keyAt(i);
            Presenter.ViewHolder vh = activeViewHolders.get(pos);
            if (vh.view.equals(child)) {
                // Only rows below the current one trigger a move here; focus landing on the
                // current row or one above it does nothing.
                if (pos > currentPosition) {
                    down();
                }
            }
        }
        super.requestChildFocus(child, focused);
    }

    public void setOnItemViewClickedListener(BaseOnItemViewClickedListener listener) {
        // The listener is set on pooled and attached holders alike. Every holder is in one of the
        // two, so all three rows keep the listener across rebinding.
        for (Presenter.ViewHolder holder : viewHolderPool) {
            listRowPresenter.getRowViewHolder(holder).setOnItemViewClickedListener(listener);
        }
        for (int i = 0; i < activeViewHolders.size(); i++) {
            Presenter.ViewHolder holder = activeViewHolders.valueAt(i);
            listRowPresenter.getRowViewHolder(holder).setOnItemViewClickedListener(listener);
        }
    }
}
