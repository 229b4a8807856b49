/*
 * An abstract RecyclerView adapter that keeps an untyped item list. Its insert, remove, clear and
 * sort helpers each send the matching change notification, and as an ItemTouchHelperListener it
 * handles drag moves and swipe dismissals. Subclasses only create view holders. Binding happens in
 * the payload-taking onBindViewHolder, which wires click, long-click and sub-item listeners and
 * then passes the item to the holder's onBind. A last-item callback lets the owner load more data
 * as the end of the list is bound.
 */
package com.library.metis.ui.recyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.library.metis.log.LogHelper;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BasicListAdapter extends RecyclerView.Adapter<BasicViewHolder> implements ItemTouchHelperListener {
    public static final String TAG = "BasicListAdapter";
    /**
     * setData stores the caller's list itself, so later changes made through that reference show
     * up here. The list stays null until data is set or added.
     */
    private List mList;
    private OnViewHolderClickListener mOnViewHolderClickListener;
    private OnViewHolderListener mOnViewHolderListener;

    private Context context;
    private boolean dragEnable = true;

    public boolean isDragEnable() {
        return dragEnable;
    }
    public void setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
    }

    public Context getContext() {
        return context;
    }

    public interface OnViewHolderClickListener {
        void onItemClick(int itemPosition);

        void onSubItemClick(int itemPosition, int id);

        boolean onItemLongClick(int itemPosition);
    }

    public interface OnViewHolderListener {
        void onRequestedLastItem();
    }

    protected static View inflateLayout(final Context context, final ViewGroup viewGroup, final int layout) {
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);
    }

    public BasicListAdapter(Context context) {
        this.context=context;
    }

    public void setOnViewHolderClickListener(OnViewHolderClickListener l) {
        mOnViewHolderClickListener = l;
    }

    public void setOnViewHolderListener(OnViewHolderListener l) {
        mOnViewHolderListener = l;
    }

    public void setData(List l) {
        mList = l;
        notifyDataSetChanged();
    }

    public void addData(Object l) {
        addData(mList != null ? mList.size() : 0, l);
    }

    public void addData(int position, Object l) {
        if (mList == null) {
            mList = new ArrayList();
        }

        // Positions outside 0 to size are ignored, so nothing is inserted or notified.
        if (position >= 0 && position <= mList.size()) {
            mList.add(position, l);
            notifyItemInserted(position);
        }
    }

    public void addData(List l) {
        if (mList == null) {
            setData(l);
        } else {
            // Appending to an existing list sends a full data-changed notice rather than a range
            // insert. With no list yet, the given list itself becomes the backing list.
            mList.addAll(l);
            notifyDataSetChanged();
        }
    }

    public void removeData(int position) {
        // Only the upper bound is checked, so the position must be non-negative.
        if (mList != null && mList.size() > position) {
            mList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clearData() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        try {
            // Returns null when there is no list or the index is past the end; any exception
            // during lookup is printed and also yields null.
            return (mList != null && mList.size() > position) ? mList.get(position) : null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public List getAllItem(){
        return mList;
    }

    public void sort(Comparator comparator) {
        Collections.sort(mList, comparator);
        notifyDataSetChanged();
    }

    @Override
    public BasicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return doCreateViewHolder(parent, viewType);
    }

    protected abstract BasicViewHolder doCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Does nothing. RecyclerView calls the three-argument overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(BasicViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(final BasicViewHolder holder, final int position, List<Object> payloads) {
        // This fires every time the last position is bound, which can happen more than once for
        // the same list end, for example on rebinds.
        if (mOnViewHolderListener != null && position == getItemCount() - 1) {
            mOnViewHolderListener.onRequestedLastItem();
        }

        if (mOnViewHolderClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than taken from the bound
                    // position, since items may have moved since binding. NO_POSITION means the
                    // holder is being removed, so the click is dropped.
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        mOnViewHolderClickListener.onItemClick(currentPosition);
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    return mOnViewHolderClickListener.onItemLongClick(currentPosition);
                }
            });

            holder.setListener(new BasicViewHolder.HolderItemListener() {
                @Override
                public void onSubItemClick(int position, int id) {
                    mOnViewHolderClickListener.onSubItemClick(position, id);
                }
            });
        } else {
            // Listeners are cleared when no click listener is set, so a recycled holder does not
            // keep callbacks from an earlier bind.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.setListener(null);
        }

        holder.onBind(getItem(position), payloads);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogHelper.d(TAG, "fromPosition : %s, int toPosition : %s", fromPosition, toPosition);
        int currentPosition;
        // The move is done by adjacent swaps so every item in between shifts one step. For
        // example, moving 1 to 3 swaps (1,2) then (2,3), turning A,B,C,D into A,C,D,B.
        // swapItemData runs before each list swap as a subclass hook.
        if (fromPosition < toPosition) {
            for (currentPosition = fromPosition; currentPosition < toPosition; currentPosition++) {
                swapItemData(currentPosition, currentPosition + 1);
                swapItem(currentPosition, currentPosition + 1);
            }
        } else {
            for (currentPosition = fromPosition; currentPosition > toPosition; currentPosition--) {
                swapItemData(currentPosition, currentPosition - 1);
                swapItem(currentPosition, currentPosition - 1);
            }
        }

        // A single notifyItemMoved matches the net result of all the swaps and lets RecyclerView
        // animate the drag.
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    /**
     * Called with each adjacent pair just before the list swap; does nothing here.
     */
    protected void swapItemData(int fromPosition, int toPosition) {
    }

    private void swapItem(int fromPosition, int toPosition) {
        Collections.swap(mList, fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The swiped item is removed directly, without the bounds check that removeData applies.
        mList.remove(position);
        notifyItemRemoved(position);
    }
}
