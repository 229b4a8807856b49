/*
 * Shows a titled row that scrolls sideways. onBind sets the heading and an optional "more" label,
 * then hands the item's list to an inner adapter that the caller supplies. The adapter is attached
 * to the nested RecyclerView once, in the constructor, so each later bind only swaps the adapter's
 * data.
 */
package com.telvira.app.mobile.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.library.metis.ui.recyclerView.BasicListAdapter;
import com.library.metis.ui.recyclerView.viewholder.BasicViewHolder;
import com.telvira.app.R;
import com.telvira.cast.model.HorizontalListItem;

import java.util.List;

public class HorizontalListViewHolder extends BasicViewHolder<HorizontalListItem> {

  public static final int LAYOUT = R.layout.horizontal_list_view;
  @BindView(R.id.title_text) TextView titleText;
  @BindView(R.id.more_text) TextView moreText;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  BasicListAdapter adapter;

  public HorizontalListViewHolder(BasicListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    recyclerView.setAdapter(adapter);
  }

  public void onBind(HorizontalListItem data, List payloads) {
    titleText.setText(data.getTitleText());
    // A null or empty more text is cleared explicitly so that a recycled row does not keep the
    // previous label.
    if (TextUtils.isEmpty(data.getMoreText())) {
      moreText.setText("");
    } else {
      moreText.setText(data.getMoreText());
    }
    adapter.setData(data.getItemList());
  }
}
