/*
 * Renders the TV player's custom control row and keeps it in step with a PlayerControlGlue. The
 * constructor looks up the views and sets up focus order, button backgrounds and a 0–10000
 * progress scale. bind() then takes the glue from the row's item, fills the text fields, attaches
 * click, key and seek listeners and registers two callbacks. Both callbacks lead to
 * updateControls(), which redraws enabled states, times, progress and the play/pause icon from the
 * glue's current state. unbind() detaches those callbacks, so bind() and unbind() should be paired
 * for each row.
 */
package com.telvira.app.tv.fragment.player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.media.PlaybackGlue;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;

import com.library.metis.log.LogHelper;
import com.telvira.app.R;
import com.telvira.app.tv.base.widget.IgnoreFocusRippleDrawable;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.util.PlayUtil;

public class ControlViewHolder extends PlaybackRowPresenter.ViewHolder {
    static final String TAG = "ControlViewHolder";
    private TextView speaker;
    private TextView title;
    private TextView info;
    private TextView currentTime;
    private TextView duration;
    private ProgressBar loading;
    /**
     * Display-only bar whose primary progress is the playback position and whose secondary
     * progress is the buffered position, both in ten-thousandths of the duration.
     */
    private ProgressBar progressBar;
    /**
     * Focusable seek bar laid over the progress bar; d-pad left and right move it in 100-unit
     * steps, and each change the user makes seeks the glue.
     */
    private SeekBar floatingThumb;
    private ImageView previous;
    private ImageView stepBack;
    private ImageView playPause;
    private ImageView stepForward;
    private ImageView next;

    public ControlViewHolder(View view) {
        super(view);
        this.speaker = view.findViewById(R.id.speaker);
        this.title = view.findViewById(R.id.title);
        this.info = view.findViewById(R.id.info);
        this.currentTime = view.findViewById(R.id.current_time);
        this.duration = view.findViewById(R.id.duration);
        this.loading = view.findViewById(R.id.loading);
        this.progressBar = view.findViewById(R.id.progress);
        this.floatingThumb = view.findViewById(R.id.floating_thumb);
        this.previous = view.findViewById(R.id.previous);
        this.stepBack = view.findViewById(R.id.step_back);
        this.playPause = view.findViewById(R.id.play_pause);
        this.stepForward = view.findViewById(R.id.step_forward);
        this.next = view.findViewById(R.id.next);
        setupButtons();
    }

    private void setupButtons() {
        // Play/pause takes the initial focus. Up from any button goes to the seek bar, and down
        // from the seek bar returns to play/pause.
        playPause.requestFocus();
        previous.setNextFocusUpId(R.id.floating_thumb);
        stepBack.setNextFocusUpId(R.id.floating_thumb);
        playPause.setNextFocusUpId(R.id.floating_thumb);
        stepForward.setNextFocusUpId(R.id.floating_thumb);
        next.setNextFocusUpId(R.id.floating_thumb);

        floatingThumb.setNextFocusDownId(R.id.play_pause);
        // Each call builds new drawables, so every button gets its own background instance instead
        // of sharing one.
        previous.setBackground(buildButtonBackground(view.getContext()));
        stepBack.setBackground(buildButtonBackground(view.getContext()));
        playPause.setBackground(buildButtonBackground(view.getContext()));
        stepForward.setBackground(buildButtonBackground(view.getContext()));
        next.setBackground(buildButtonBackground(view.getContext()));

        // Both bars use a 0–10000 scale, so progress is position * 10000 / duration. With a key
        // increment of 100, each d-pad press moves 1% of the media, which is 6000 ms of a 600000
        // ms item.
        progressBar.setMax(10000);
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        floatingThumb.setMax(10000);
        floatingThumb.setKeyProgressIncrement(100);
    }

    /**
     * Disabled buttons are dimmed to alpha 64 of 255 and made unfocusable, so d-pad navigation
     * skips them. The image drawable must already be set.
     */
    void enableButton(ImageView imgView, boolean hasControl) {
        imgView.setEnabled(hasControl);
        imgView.getDrawable().setAlpha(hasControl ? 255 : 64);
        imgView.setFocusable(hasControl);
        imgView.setFocusableInTouchMode(hasControl);
    }

    /**
     * Stacks a red circle under a white ripple masked to a circle, so the ripple stays inside the
     * round button.
     */
    Drawable buildButtonBackground(final Context context) {
        Drawable layers[] = new Drawable[2];
        layers[0] = ContextCompat.getDrawable(context, R.drawable.red_circle);
        layers[1] = new IgnoreFocusRippleDrawable(ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.white_ripple)),
                null, ContextCompat.getDrawable(context, R.drawable.circle_mask));
        return new LayerDrawable(layers);
    }

    /**
     * Expects the row's item to be a PlayerControlGlue, as set by that glue's constructor.
     * Registering the progress callback here lets position, duration and buffer updates on the row
     * reach this holder.
     */
    void bind(PlaybackControlsRow row) {
        LogHelper.d(TAG, "bind....................");
        playPause.requestFocus();
        row.setOnPlaybackProgressChangedListener(progressCallback);

        final PlayerControlGlue glue = (PlayerControlGlue) row.getItem();
        title.setText(glue.getTitle());
        speaker.setText(glue.getSubtitle());
        info.setText(glue.getArtist());
        floatingThumb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // User seeks are capped at 99% of the duration: with a 600000 ms duration, a
                    // thumb at 10000 is held to 9900 and seeks to 594000 ms. Changes made by
                    // setProgress in updateControls arrive with fromUser false and are ignored,
                    // which prevents a seek loop.
                    if (progress > 9900) {
                        progress = 9900;
                    }
                    glue.seekTo(glue.getDuration() * progress / 10000);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // D-pad up from the seek bar hides the overlay and consumes the key, because nothing lies
        // above the seek bar. Other keys pass through.
        floatingThumb.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                glue.getHost().hideControlsOverlay(true);
                return true;
            }
            return false;
        });
        // Removing before adding keeps a single registration when the holder is bound again to the
        // same glue.
        glue.removePlayerCallback(playerCallback);
        glue.addPlayerCallback(playerCallback);
        previous.setOnClickListener(view -> {
            glue.previous();
            // When no previous item remains, updateControls will disable this button and make it
            // unfocusable, so focus moves to play/pause.
            if (!glue.hasPrevious()) {
                playPause.requestFocus();
            }
        });
        stepBack.setOnClickListener(view -> {
            glue.stepBack();
        });
        final View.OnClickListener playPauseClickListener = view -> {
            // The listener chooses by the adapter's current state, so one listener toggles
            // playback. It is also set on the seek bar, where a center press toggles playback.
            if (glue.getPlayerAdapter().isPlaying()) {
                glue.pause();
            } else {
                glue.play();
            }
        };
        playPause.setOnClickListener(playPauseClickListener);
        floatingThumb.setOnClickListener(playPauseClickListener);
        stepForward.setOnClickListener(view -> {
            glue.stepForward();
        });
        next.setOnClickListener(view -> {
            glue.next();
            // As with previous, focus leaves a button that is about to be disabled.
            if (!glue.hasNext()) {
                playPause.requestFocus();
            }
        });

        // Draws the initial state right away instead of waiting for the first callback.
        updateControls(glue);
    }

    /**
     * Runs on bind, on every play-state change and on every position or duration change from the
     * row. Each run rebuilds all control state from the glue.
     */
    private void updateControls(PlayerControlGlue glue) {
        LogHelper.d(TAG, "updateControls....................");
        seekButtonSetting();
        enableButton(previous, glue.hasPrevious());
        enableButton(next, glue.hasNext());

        // Seeking needs a non-negative position and a positive duration. The duration check also
        // keeps the progress division below from dividing by zero, and items with no duration
        // disable the seek bar and both step buttons.
        boolean seekable = glue.getCurrentPosition() >= 0 &&
                glue.getDuration() > 0;
        floatingThumb.setFocusable(seekable);
        floatingThumb.setFocusableInTouchMode(seekable);
        enableButton(stepBack, seekable);
        enableButton(stepForward, seekable);

        if (seekable) {
            currentTime.setText(PlayUtil.getTimeString((int)glue.getCurrentPosition()));
            // Maps the position onto the 0–10000 scale: 150000 ms of a 600000 ms item gives 2500.
            // The value is set on both bars so the thumb follows playback.
            int progress = (int) (glue.getCurrentPosition() * 10000 / glue.getDuration());
            progressBar.setProgress(progress);
            floatingThumb.setProgress(progress);
            duration.setText(PlayUtil.getTimeString((int)glue.getDuration()));
        } else {
            // Without a seekable item, both times are blanked and the visible bar drops to zero.
            currentTime.setText(null);
            duration.setText(null);
            progressBar.setProgress(0);
        }

        // While buffering, the spinner replaces the play/pause icon. Otherwise the icon and its
        // spoken label show whether the glue is playing.
        if (glue.isBuffering()) {
            loading.setVisibility(View.VISIBLE);
            playPause.setImageDrawable(null);
        } else {
            loading.setVisibility(View.GONE);
            playPause.setImageResource(glue.isPlaying() ?
                    R.drawable.ic_pause : R.drawable.ic_play);
            playPause.setContentDescription(playPause.getContext().getString(
                    glue.isPlaying() ?
                            R.string.player_notification_label_pause :
                            R.string.player_notification_label_play));
        }
    }

    /**
     * Picks step icons for the 5, 10 and 30 second intervals. Any other interval leaves the
     * current icons unchanged.
     */
    private void seekButtonSetting() {
        int curSeekInterval = PreferenceConst.getSeekInterval();
        switch (curSeekInterval) {
            case 5000:
                stepBack.setImageResource(R.drawable.selector_backward_5);
                stepForward.setImageResource(R.drawable.selector_forward_5);
                break;
            case 10000:
                stepBack.setImageResource(R.drawable.selector_backward_10);
                stepForward.setImageResource(R.drawable.selector_forward_10);
                break;
            case 30000:
                stepBack.setImageResource(R.drawable.selector_backward_30);
                stepForward.setImageResource(R.drawable.selector_forward_30);
                break;
        }
    }

    /**
     * Detaches both callbacks from the row and glue bound last, so a recycled holder stops
     * reacting to a row it no longer shows. Does nothing when no row is bound.
     */
    public void unbind() {
        if (getRow() != null) {
            PlaybackControlsRow row = (PlaybackControlsRow) getRow();
            row.setOnPlaybackProgressChangedListener(null);
            ((PlayerControlGlue) row.getItem()).removePlayerCallback(playerCallback);
        }
    }
    /**
     * Each play-state change from the glue triggers a full redraw.
     */
    private final PlaybackGlue.PlayerCallback playerCallback = new PlaybackGlue.PlayerCallback() {
        @Override
        public void onPlayStateChanged(PlaybackGlue glue) {
            handleState(glue);
        }

        private void handleState(PlaybackGlue glue) {
            LogHelper.d(ControlViewHolder.TAG, "handleState....................");
            updateControls((PlayerControlGlue) glue);
        }
    };
    /**
     * Position and duration changes trigger a full redraw, while buffered-position changes only
     * update the secondary progress.
     */
    private final PlaybackControlsRow.OnPlaybackProgressCallback progressCallback =
            new PlaybackControlsRow.OnPlaybackProgressCallback() {
                @Override
                public void onCurrentPositionChanged(PlaybackControlsRow row, long currentTime) {
                    updateControls((PlayerControlGlue) row.getItem());
                }

                @Override
                public void onDurationChanged(PlaybackControlsRow row, long duration) {
                    updateControls((PlayerControlGlue) row.getItem());
                }

                @Override
                public void onBufferedPositionChanged(PlaybackControlsRow row,
                                                      long bufferTime) {
                    // Skips a negative buffer position and a non-positive duration, which also
                    // avoids dividing by zero. For example, 300000 ms buffered of 600000 ms sets
                    // the secondary progress to 5000.
                    if (bufferTime < 0 || row.getDuration() <= 0) {
                        return;
                    }
                    progressBar.setSecondaryProgress((int) (10000 * bufferTime / row.getDuration()));
                }
            };

}
