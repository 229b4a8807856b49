/*
 * Connects BaseRssInfoActivity's bound fields and click methods to views under a root view. The
 * constructor looks up each required view by id, casts it into the matching activity field, and
 * for the subscription, comment, share and more-info buttons installs debouncing listeners that
 * call the activity's handlers. unbind reverses this exactly once: it clears the fields and
 * detaches the listeners, and a second call throws. The one-argument constructor uses the window's
 * decor view, so the layout must already be set when it runs.
 */
package com.telvira.app.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.library.metis.ui.recyclerView.SwipeAbleRecyclerViewLayout;
import com.telvira.app.R;

public class BaseRssInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings are already cleared.
     */
    private BaseRssInfoActivity target;

    /**
     * Holds the subscription button so unbind can detach its listener after the activity's field
     * is cleared; the next three fields do the same for the comment, share and more-info buttons.
     */
    private View view2131361950;
    private View view2131361934;
    private View view2131361948;
    private View view2131361941;

    public BaseRssInfoActivity_ViewBinding(BaseRssInfoActivity target) {
        // Uses the whole window as the search root for the ids.
        this(target, target.getWindow()
                           .getDecorView());
    }

    public BaseRssInfoActivity_ViewBinding(final BaseRssInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, and the
        // description string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeAbleRecyclerViewLayout.class);
        target.backdropImage = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdropImage'", ImageSwitcher.class);
        target.thumbnailImage = Utils.findRequiredViewAsType(source, R.id.image_thumb, "field 'thumbnailImage'", ImageSwitcher.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        target.artistText = Utils.findRequiredViewAsType(source, R.id.text_artist, "field 'artistText'", TextView.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.categoryText = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'categoryText'", TextView.class);
        View view;
        // The button is looked up and cast in separate steps because the same view is also kept
        // and given a listener; the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.button_subscription, "field 'subscriptionButton' and method 'onSubscriptionClick'");
        target.subscriptionButton = Utils.castView(view, R.id.button_subscription, "field 'subscriptionButton'", Button.class);
        view2131361950 = view;
        // The debouncing listener filters rapid repeat taps, so one tap calls onSubscriptionClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubscriptionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_comment, "field 'commentButton' and method 'onCommentClick'");
        target.commentButton = Utils.castView(view, R.id.button_comment, "field 'commentButton'", ImageButton.class);
        view2131361934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_share, "field 'shareButton' and method 'onShareClick'");
        target.shareButton = Utils.castView(view, R.id.button_share, "field 'shareButton'", ImageButton.class);
        view2131361948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_more_info, "field 'moreInfoButton' and method 'onMoreClick'");
        target.moreInfoButton = Utils.castView(view, R.id.button_more_info, "field 'moreInfoButton'", ImageButton.class);
        view2131361941 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreClick();
            }
        });
        // The remaining fields have no click handler, so they are only looked up and cast.
        target.feedCountText = Utils.findRequiredViewAsType(source, R.id.text_feed_count, "field 'feedCountText'", TextView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'bannerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseRssInfoActivity target = this.target;
        // A second unbind fails loudly instead of clearing fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later unbind hits the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.backdropImage = null;
        target.thumbnailImage = null;
        target.titleText = null;
        target.artistText = null;
        target.collapsingToolbar = null;
        target.categoryText = null;
        target.subscriptionButton = null;
        target.commentButton = null;
        target.shareButton = null;
        target.moreInfoButton = null;
        target.feedCountText = null;
        target.rootLayout = null;
        target.bannerLayout = null;

        // Removing the listeners stops the button views from keeping the anonymous listeners, and
        // through them the activity, reachable after unbind.
        view2131361950.setOnClickListener(null);
        view2131361950 = null;
        view2131361934.setOnClickListener(null);
        view2131361934 = null;
        view2131361948.setOnClickListener(null);
        view2131361948 = null;
        view2131361941.setOnClickListener(null);
        view2131361941 = null;
    }
}
