/*
 * Variant of the default row holder that uses the swipe layout. Drag, drop, the more button and
 * card swiping are all switched off at construction.
 */
package com.library.metis.ui.recyclerView.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.library.metis.ui.R;
import com.library.metis.ui.R2;
import com.library.metis.ui.recyclerView.swipe.SwipeMenuCardView;

public abstract class SwipeSimpleViewHolder<Data> extends SimpleViewHolder<Data> {
    public static int LAYOUT = R.layout.list_item_default_swipe;

    @BindView(R2.id.item_view)
    protected SwipeMenuCardView mSwipeMenuCardView;

    @BindView(R2.id.smContentView)
    protected View mContentView;
    @BindView(R2.id.smMenuView)
    protected View mMenuView;
    @BindView(R2.id.delete_button_view)
    protected LinearLayout deleteButtonView;

    public SwipeSimpleViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Clearing these base flags makes isCanDrag and canDropOver report false for every row of
        // this type.
        isCanDrag = false;
        isCanDrop = false;
        moreButton.setVisibility(View.GONE);
        // disable cardView swipe
        mSwipeMenuCardView.setSwipeEnable(false);
    }
}
