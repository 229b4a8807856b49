/*
 * Connects AppTestActivity to its layout by looking up the input field and ten buttons in a view
 * tree. It stores the field on the activity and gives each button a debounced click listener that
 * calls the matching activity method. The button views are kept in fields so unbind can detach
 * every listener and drop the references. Bind once per layout and call unbind once, because a
 * second unbind throws.
 */
package com.telvira.app.mobile.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvira.app.R;

public class AppTestActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null state is how a repeated unbind is detected.
   */
  private AppTestActivity target;

  /**
   * Each button is kept here so its listener can be removed in unbind.
   */
  private View view2131361970;

  private View view2131362376;

  private View view2131362414;

  private View view2131361977;

  private View view2131362041;

  private View view2131362478;

  private View view2131362563;

  private View view2131362361;

  private View view2131362441;

  private View view2131361990;

  @UiThread
  public AppTestActivity_ViewBinding(AppTestActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppTestActivity_ViewBinding(final AppTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is not in the layout, and the
    // typed form also checks that the view is an EditText. The description string names the field
    // or method in that error.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.input_text, "field 'inputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chart_button, "method 'goChart'");
    view2131361970 = view;
    // DebouncingOnClickListener drops a click that arrives while a just-handled one is still
    // settling, so a fast double tap reaches goChart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChart();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_button, "method 'goRecommend'");
    view2131362376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'goSearch'");
    view2131362414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_button, "method 'goCollection'");
    view2131361977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCollection();
      }
    });
    // The method name keeps the activity's spelling goDowloadFiles, and the two must match for the
    // call below to compile.
    view = Utils.findRequiredView(source, R.id.download_button, "method 'goDowloadFiles'");
    view2131362041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDowloadFiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription_button, "method 'goSubscription'");
    view2131362478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSubscription();
      }
    });
    view = Utils.findRequiredView(source, R.id.unplay_media_button, "method 'goUnPlayMedia'");
    view2131362563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUnPlayMedia();
      }
    });
    view = Utils.findRequiredView(source, R.id.playlist_button, "method 'goPlayList'");
    view2131362361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPlayList();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_button, "method 'goSettings'");
    view2131362441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettings();
      }
    });
    // The last binding wires the content update button to the activity's WorkManager request.
    view = Utils.findRequiredView(source, R.id.content_update_button, "method 'doContentUpdateJob'");
    view2131361990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doContentUpdateJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppTestActivity target = this.target;
    // Throws if unbind has already run, since target was cleared then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before any view is touched.
    this.target = null;

    // Drops the activity's reference to the EditText bound in the constructor.
    target.inputText = null;

    // Removing each listener stops a click on a view that is still attached from calling back into
    // the released activity.
    view2131361970.setOnClickListener(null);
    view2131361970 = null;
    view2131362376.setOnClickListener(null);
    view2131362376 = null;
    view2131362414.setOnClickListener(null);
    view2131362414 = null;
    view2131361977.setOnClickListener(null);
    view2131361977 = null;
    view2131362041.setOnClickListener(null);
    view2131362041 = null;
    view2131362478.setOnClickListener(null);
    view2131362478 = null;
    view2131362563.setOnClickListener(null);
    view2131362563 = null;
    view2131362361.setOnClickListener(null);
    view2131362361 = null;
    view2131362441.setOnClickListener(null);
    view2131362441 = null;
    view2131361990.setOnClickListener(null);
    view2131361990 = null;
  }
}
