/*
 * Links the player screen's layout to PlayerActivity by looking up each required view by id,
 * storing it in the activity's fields and attaching click listeners that call the matching
 * activity handler. The constructor does all the lookups and wiring at once, so every listed id
 * must be present in the source hierarchy or binding fails. The seven clickable views are also
 * kept in this binding's own fields so that unbind() can detach their listeners. unbind() then
 * clears every activity field and listener, and it may be called only once per binding.
 */
package com.telvira.app.mobile.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.library.metis.media.widget.MiniPlayButton;
import com.library.metis.ui.widget.HorizontalSeekBar;
import com.telvira.app.R;

/**
 * Implements Butter Knife's Unbinder; target stays non-null from construction until unbind(), and
 * that null check is the only guard against a second unbind.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
    private PlayerActivity target;

    /**
     * Held apart from the activity's field so unbind() can still reach the view to detach its
     * listener after the activity field has been cleared.
     */
    private View mainContainerView;

    private View fullScreenButtonView;

    private View seekPrevView;

    private View skipPrevView;

    private View playButtonView;

    private View skipNextView;

    private View seekNextView;

    /**
     * Searches the window's decor view, so the ids may sit anywhere in the activity's window, not
     * only inside a particular content view.
     */
    public PlayerActivity_ViewBinding(PlayerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
        this.target = target;
        // The quoted description is only used in the error raised when the id is missing or has
        // the wrong type.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);

        View view;
        // The main container is stored as a plain View, so no cast is needed, unlike the buttons
        // below.
        view = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer' and method 'onMainContainerClick'");
        target.mainContainer = view;
        this.mainContainerView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. The
        // anonymous class captures target, so the activity stays reachable from the view until
        // unbind() clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMainContainerClick();
            }
        });
        target.infoView = Utils.findRequiredView(source, R.id.infoView, "field 'infoView'");
        target.artworkView = Utils.findRequiredView(source, R.id.artworkView, "field 'artworkView'");
        target.controlView = Utils.findRequiredView(source, R.id.control_view, "field 'controlView'");
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'playerView'", PlayerView.class);
        target.artwork = Utils.findRequiredViewAsType(source, R.id.image_artwork, "field 'artwork'", ImageSwitcher.class);
        target.blurArtwork = Utils.findRequiredViewAsType(source, R.id.image_blur_artwork, "field 'blurArtwork'", ImageSwitcher.class);

        view = Utils.findRequiredView(source, R.id.full_screen_btn, "field 'fullScreenButton' and method 'onFullScreenClick'");
        // castView fails if the view found under this id is not an ImageButton. The same view
        // object goes both to the activity field and to this binding's field.
        target.fullScreenButton = Utils.castView(view, R.id.full_screen_btn, "field 'fullScreenButton'", ImageButton.class);
        this.fullScreenButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFullScreenClick();
            }
        });
        target.infoButtonText = Utils.findRequiredViewAsType(source, R.id.info_button_text, "field 'infoButtonText'", TextView.class);

        view = Utils.findRequiredView(source, R.id.button_seek_prev, "field 'seekPrev' and method 'onSeekPrevButtonClick'");
        target.seekPrev = Utils.castView(view, R.id.button_seek_prev, "field 'seekPrev'", ImageButton.class);
        this.seekPrevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSeekPrevButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_prev, "field 'skipPrev' and method 'onSkipPrevButtonClick'");
        target.skipPrev = Utils.castView(view, R.id.button_prev, "field 'skipPrev'", ImageButton.class);
        this.skipPrevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSkipPrevButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_play, "field 'playButton' and method 'onPlayButtonClick'");
        // The play control is typed as MiniPlayButton, not ImageButton, so a layout change to this
        // id must keep that type.
        target.playButton = Utils.castView(view, R.id.button_play, "field 'playButton'", MiniPlayButton.class);
        this.playButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_next, "field 'skipNext' and method 'onNextButtonClick'");
        target.skipNext = Utils.castView(view, R.id.button_next, "field 'skipNext'", ImageButton.class);
        this.skipNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onNextButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_seek_next, "field 'seekNext' and method 'onSeekNextButtonClick'");
        target.seekNext = Utils.castView(view, R.id.button_seek_next, "field 'seekNext'", ImageButton.class);
        this.seekNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSeekNextButtonClick();
            }
        });
        // Views from here on are bound without listeners, so unbind() only needs to null their
        // activity fields.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        target.artistText = Utils.findRequiredViewAsType(source, R.id.text_artist, "field 'artistText'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", HorizontalSeekBar.class);
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'bannerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PlayerActivity target = this.target;
        // Fails fast on a repeated unbind rather than silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call sees the binding as already released.
        this.target = null;

        target.drawer = null;
        target.mainContainer = null;
        target.infoView = null;
        target.artworkView = null;
        target.controlView = null;
        target.playerView = null;
        target.artwork = null;
        target.blurArtwork = null;
        target.fullScreenButton = null;
        target.infoButtonText = null;
        target.seekPrev = null;
        target.skipPrev = null;
        target.playButton = null;
        target.skipNext = null;
        target.seekNext = null;
        target.titleText = null;
        target.artistText = null;
        target.seekBar = null;
        target.bannerLayout = null;

        // Removing each listener drops the anonymous class's reference to the activity. The views
        // themselves can outlive the activity, so without this they could keep it alive.
        this.mainContainerView.setOnClickListener(null);
        this.mainContainerView = null;
        this.fullScreenButtonView.setOnClickListener(null);
        this.fullScreenButtonView = null;
        this.seekPrevView.setOnClickListener(null);
        this.seekPrevView = null;
        this.skipPrevView.setOnClickListener(null);
        this.skipPrevView = null;
        this.playButtonView.setOnClickListener(null);
        this.playButtonView = null;
        this.skipNextView.setOnClickListener(null);
        this.skipNextView = null;
        this.seekNextView.setOnClickListener(null);
        this.seekNextView = null;
    }
}
