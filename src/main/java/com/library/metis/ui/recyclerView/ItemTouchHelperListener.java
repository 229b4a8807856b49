/*
 * Receives adapter positions for drag moves and swipe dismissals from ItemTouchHelperCallback.
 */
package com.library.metis.ui.recyclerView;

public interface ItemTouchHelperListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

}
