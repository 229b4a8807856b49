/*
 * Connects the item-info bottom sheet's views to its fields and sends seven kinds of click to its
 * handler methods. The constructor finds each required view by ID and casts it to the expected
 * type. For each clickable view, it keeps the view in a field here and installs a debouncing
 * listener that calls the matching method on the target. unbind must run at most once, after
 * binding; it nulls the target's view fields and detaches every listener so the views stop
 * referencing the dialog.
 */
package com.telvira.app.mobile.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.library.metis.network.glide.GlideImageView;
import com.telvira.app.R;

public class RSSItemInfoBottomSheetDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private RSSItemInfoBottomSheetDialog target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the six fields below do
   * the same for their buttons.
   */
  private View downloadClickView;

  private View deleteDownloadClickView;

  private View addPlayListClickView;

  private View shareClickView;

  private View listenClickView;

  private View unlistenClickView;

  private View playButtonClickView;

  /**
   * Uses the dialog window's decor view as the root for every ID lookup.
   */
  public RSSItemInfoBottomSheetDialog_ViewBinding(RSSItemInfoBottomSheetDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RSSItemInfoBottomSheetDialog_ViewBinding(final RSSItemInfoBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the ID is
    // absent or the view has another type, so a layout missing any ID below fails at bind time.
    target.itemThumb = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'itemThumb'", GlideImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'itemTitle'", TextView.class);
    // Clickable views are first found as a plain View so one lookup serves both the listener and
    // the typed field; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.text_download, "field 'item_download' and method 'onDownLoadClick'");
    target.item_download = Utils.castView(view, R.id.text_download, "field 'item_download'", TextView.class);
    downloadClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post runs on the
    // main thread, so a quick double tap calls onDownLoadClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownLoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_download_file_delete, "field 'item_download_file_delete' and method 'doDeleteDownloadFileClick'");
    target.item_download_file_delete = Utils.castView(view, R.id.text_download_file_delete, "field 'item_download_file_delete'", TextView.class);
    deleteDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDeleteDownloadFileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_item_add_play_list, "field 'item_add_play_list' and method 'doAddPlayListClick'");
    target.item_add_play_list = Utils.castView(view, R.id.button_item_add_play_list, "field 'item_add_play_list'", TextView.class);
    addPlayListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPlayListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_item_share_episode, "field 'item_share' and method 'onShareButtonClick'");
    target.item_share = Utils.castView(view, R.id.button_item_share_episode, "field 'item_share'", TextView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_item_listen, "field 'item_listen' and method 'doListenClick'");
    target.item_listen = Utils.castView(view, R.id.button_item_listen, "field 'item_listen'", TextView.class);
    listenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doListenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_item_unlisten, "field 'item_unlisten' and method 'doUnListenClick'");
    target.item_unlisten = Utils.castView(view, R.id.button_item_unlisten, "field 'item_unlisten'", TextView.class);
    unlistenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doUnListenClick();
      }
    });
    // These four views only display data, so no view reference is kept for unbind.
    target.item_pubdate = Utils.findRequiredViewAsType(source, R.id.pubdate, "field 'item_pubdate'", TextView.class);
    target.item_play_time = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'item_play_time'", TextView.class);
    target.item_subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'item_subtitle'", TextView.class);
    target.item_description = Utils.findRequiredViewAsType(source, R.id.description, "field 'item_description'", TextView.class);
    // Typed as FloatingActionButton, so castView fails if the layout puts any other widget at this
    // ID.
    view = Utils.findRequiredView(source, R.id.play_button, "field 'playButton' and method 'onPlayButtonClick'");
    target.playButton = Utils.castView(view, R.id.play_button, "field 'playButton'", FloatingActionButton.class);
    playButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first; a second call sees null and throws
    // instead of touching cleared fields.
    RSSItemInfoBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view references lets the views be collected if the dialog outlives
    // them.
    target.itemThumb = null;
    target.itemTitle = null;
    target.item_download = null;
    target.item_download_file_delete = null;
    target.item_add_play_list = null;
    target.item_share = null;
    target.item_listen = null;
    target.item_unlisten = null;
    target.item_pubdate = null;
    target.item_play_time = null;
    target.item_subtitle = null;
    target.item_description = null;
    target.playButton = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // target; this assumes the constructor finished and set all seven views.
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    deleteDownloadClickView.setOnClickListener(null);
    deleteDownloadClickView = null;
    addPlayListClickView.setOnClickListener(null);
    addPlayListClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    listenClickView.setOnClickListener(null);
    listenClickView = null;
    unlistenClickView.setOnClickListener(null);
    unlistenClickView = null;
    playButtonClickView.setOnClickListener(null);
    playButtonClickView = null;
  }
}
