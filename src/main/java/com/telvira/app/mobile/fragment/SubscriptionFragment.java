/*
 * Lists the user's subscriptions straight from the database in a list whose rows can be dragged to
 * new positions. Each swap made during a drag updates the two rows' listOrder in memory and in the
 * database. A local broadcast for changes to the "rss_item" table reloads the list; the receiver
 * is registered on attach and removed on detach.
 */
package com.telvira.app.mobile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.BaseFragment;
import com.library.metis.log.LogHelper;
import com.library.metis.ui.BaseListRecyclerViewFragment;
import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.FooterBannerControl;
import com.telvira.app.R;
import com.telvira.app.mobile.adapter.CastListAdapter;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.SubscriptionItem;

import java.util.List;

public class SubscriptionFragment extends BaseListRecyclerViewFragment {

  CastListAdapter mAdapter;

  private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts that arrive while detached, and changes to any table other than "rss_item", are
      // ignored.
      if (intent == null || !isAttachedActivity()) {
        return;
      }
      if (!TextUtils.equals(intent.getStringExtra("TABLE"), "rss_item")) {
        return;
      }
      loadData();
    }
  };

  public static final BaseFragment newInstance() {
    return new SubscriptionFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
        DataBaseManager.DATABASE_DATA_CHANGE_INTENT_FILTER);
  }

  @Override
  public void onDetach() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    super.onDetach();

  }

  @Override
  protected BasicListAdapter getAdapter() {
    if (mAdapter == null) {
      // Overriding swapItemData makes each drag step persist the new order.
      mAdapter = new CastListAdapter(getContext()) {
        @Override
        protected void swapItemData(int formPosition, int toPosition) {
          LogHelper.d("BasicListAdapter", "swapItemData from:%s  ,to : %s", formPosition, toPosition);

          // The casts hold because loadData fills the adapter only with SubscriptionItem rows.
          SubscriptionItem fromItem = (SubscriptionItem) SubscriptionFragment.this.mAdapter.getItem(formPosition);
          SubscriptionItem toItem = (SubscriptionItem) SubscriptionFragment.this.mAdapter.getItem(toPosition);

          int from_listOrder = fromItem.listOrder;
          int to_listOrder = toItem.listOrder;

          // Swaps the two values without a temporary: from 3 and to 7 give to=10, from=10-3=7,
          // to=10-7=3. If the sum overflows, Java's wrapping int arithmetic still restores both
          // values.
          to_listOrder = from_listOrder + to_listOrder;
          from_listOrder = to_listOrder - from_listOrder;
          to_listOrder = to_listOrder - from_listOrder;

          fromItem.listOrder = from_listOrder;
          toItem.listOrder = to_listOrder;

          // One UPDATE with a CASE on id writes both new orders at once, and the WHERE clause
          // limits it to those two rows.
          String sql = String.format("update %s  "
                  + "set list_order = case id "
                  + " when %s then %s "
                  + "when %s then %s "
                  + " end   "
                  + "where id in (%s,%s);",
              "track_item",
              toItem.id, toItem.listOrder,
              fromItem.id, fromItem.listOrder,
              toItem.id, fromItem.id);

          // A failed update is only printed; the listOrder values swapped above stay swapped in
          // memory.
          try {
            DataBaseManager.getInstance().execSQL(sql);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
    }
    return mAdapter;
  }

  @Override
  protected void initView(View view) {
    setDragHelper(true, false);
    loadData();
  }

  void loadData() {
    // The read is synchronous and runs on the caller's thread, including when it is triggered by
    // the broadcast.
    List<SubscriptionItem> list = DataBaseManager.getInstance().getSubscriptionList();
    // On an empty result, the adapter's existing data is left unchanged and only the message is
    // shown.
    if (list == null || list.size() == 0) {
      showMessage(getString(R.string.message_subscription_empty));
    } else {
      hideMessage();
      mAdapter.setData(list);
    }
  }

  @Override
  public String getTitle() {
    return getString(R.string.title_my_pod_cast);
  }

  @Override
  protected void checkBannerControl() {
    FooterBannerControl.loadNextBanner(mRecyclerView);
  }
}
