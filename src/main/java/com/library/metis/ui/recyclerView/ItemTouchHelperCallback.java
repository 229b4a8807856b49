/*
 * Adapts ItemTouchHelper's callback to an ItemTouchHelperListener. For each view holder it decides
 * which drag and swipe directions are allowed, based on the layout manager and on the holder's own
 * drag setting. Finished moves and swipes are passed to the listener as adapter positions. Swipe
 * and long-press drag both start off, because the boolean fields default to false, and stay off
 * until their setters turn them on.
 */
package com.library.metis.ui.recyclerView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {


    ItemTouchHelperListener listener;
    int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
    int swipeFlag = ItemTouchHelper.START;
    boolean isItemViewSwipeEnabled;
    boolean isLongPressDragEnabled;

    public ItemTouchHelperCallback(ItemTouchHelperListener listener) {
        this.listener = listener;
    }


    public void setItemViewSwipeEnabled(boolean itemViewSwipeEnabled) {
        this.isItemViewSwipeEnabled = itemViewSwipeEnabled;
    }

    public void setLongPressDragEnabled(boolean longPressDragEnabled) {
        this.isLongPressDragEnabled = longPressDragEnabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grid layouts may drag in all four directions but get swipe flags of 0, so grid items
        // never swipe. Other layout managers drag only up and down and swipe toward either
        // horizontal edge.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            return makeMovementFlags(
                    !isDragEnable(viewHolder)
                    ? 0
                    : dragFlags, 0);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            return makeMovementFlags(
                    isDragEnable(viewHolder) ? dragFlags : 0,
                    ItemTouchHelper.START | ItemTouchHelper.END);
        }
    }

    /**
     * Holders that are not a BasicViewHolder can always be dragged; a BasicViewHolder decides
     * through isCanDrag.
     */
    private boolean isDragEnable(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BasicViewHolder) {
            return ((BasicViewHolder) viewHolder).isCanDrag();
        } else {
            return true;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Moves between different view types are refused. Returning false tells ItemTouchHelper
        // that no move took place, and the listener is not called.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The listener's answer becomes ItemTouchHelper's answer on whether the item actually
        // moved.
        return listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {

        // A BasicViewHolder target decides for itself whether it accepts a drop; any other target
        // falls back to the default rule.
        if (target instanceof BasicViewHolder) {
            return ((BasicViewHolder) target).canDropOver();
        }
        return super.canDropOver(recyclerView, current, target);
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is ignored, so a swipe to either side is reported as a dismissal of
        // that position.
        listener.onItemDismiss(viewHolder.getAdapterPosition());

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isItemViewSwipeEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isLongPressDragEnabled;
    }
}
