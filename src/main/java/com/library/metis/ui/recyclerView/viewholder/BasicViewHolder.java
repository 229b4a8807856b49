/*
 * Base row holder that binds its annotated view fields when it is constructed. It carries drag and
 * drop flags that subclasses may clear, and it reports clicks on parts of a row to a listener
 * together with the row's adapter position.
 */
package com.library.metis.ui.recyclerView.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.library.metis.log.LogHelper;

import java.util.List;

public abstract class BasicViewHolder<Data> extends RecyclerView.ViewHolder {
    public static final String TAG = "BasicViewHolder";
    protected boolean isCanDrag = true;
    protected boolean isCanDrop = true;

    HolderItemListener listener;

    /**
     * Binding happens in this constructor, so subclass constructor bodies already see their view
     * fields filled.
     */
    public BasicViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void onBind(Data data, List<Object> payload);

    public boolean isCanDrag() {
        return isCanDrag;
    }

    public boolean canDropOver() {
        LogHelper.d(TAG,"canDropOver....... %s",isCanDrop);
        return isCanDrop;
    }

    public HolderItemListener getListener() {
        return listener;
    }

    public void setListener(HolderItemListener listener) {
        this.listener = listener;
    }

    protected void subItemClick(int subItemType) {
        int position = getAdapterPosition();
        // Returns early when the holder has no adapter position, for example during removal, so no
        // stale index is reported. A null listener also drops the click.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (listener != null) {
            listener.onSubItemClick(position, subItemType);
        }
    }

    public interface HolderItemListener {
        void onSubItemClick(int position, int subItemType);

    }
}
