/*
 * Connects a LocalPlayerAdapter to a leanback playback screen, using its own row presenter and
 * ControlViewHolder in place of the stock controls. Metadata pushed from the adapter is copied
 * into title, subtitle and artist. The row built in the constructor carries this glue as its item,
 * which is how the view holder reaches it. Step and skip actions go to the adapter, with step
 * targets clamped to the media's bounds, and skip availability comes from the shared media queue.
 * A three-second handler timer restarts on play-state changes and key presses while playing.
 */
package com.telvira.app.tv.fragment.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackRowPresenter;
import androidx.leanback.widget.RowPresenter;

import com.telvira.app.R;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.service.MediaQueueHelper;

public class PlayerControlGlue extends PlaybackBaseControlGlue<LocalPlayerAdapter> {
    /**
     * Delay in ms before hideControls runs after playback starts or a key is pressed.
     */
    final long CONTROL_HIDE_TIME = 3000L;

    CharSequence mArtist;

    private final Handler handler = new Handler();
    /**
     * Turns overlay auto-hide on when it runs, and is posted with the CONTROL_HIDE_TIME delay.
     */
    private final Runnable hideControls = () -> setControlsOverlayAutoHideEnabled(true);

    public PlayerControlGlue(Context context, LocalPlayerAdapter impl) {
        super(context, impl);
        // The row's item is this glue, and ControlViewHolder.bind casts it back.
        setControlsRow(new PlaybackControlsRow(this));
        setControlsOverlayAutoHideEnabled(true);
    }

    @Override
    protected PlaybackRowPresenter onCreateRowPresenter() {
        return new ControlRowPresenter();
    }

    @Override
    protected void onAttachedToHost(PlaybackGlueHost host) {
        super.onAttachedToHost(host);
    }

    @Override
    protected void onDetachedFromHost() {
        super.onDetachedFromHost();
    }

    @Override
    protected void onPlayStateChanged() {
        super.onPlayStateChanged();
        // Each state change cancels the pending task and reschedules it only while playing.
        handler.removeCallbacks(hideControls);
        if (getPlayerAdapter().isPlaying()) {
            handler.postDelayed(hideControls, CONTROL_HIDE_TIME);
        }
    }

    @Override
    protected void onMetadataChanged() {
        // The title comes from the title key, the subtitle from album and the artist from album
        // artist. Without metadata, all three are cleared. The base call comes last so it sees the
        // new values.
        MediaMetadataCompat metadata = getPlayerAdapter().getMediaMetadata();
        if (metadata != null) {
            this.setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
            this.setSubtitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
            this.setArtist(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
        } else {
            this.setTitle(null);
            this.setSubtitle(null);
            this.setArtist(null);
        }
        super.onMetadataChanged();
    }

    public void setArtist(String artist) {
        // TextUtils.equals treats two nulls as equal, so an unchanged value, null included, skips
        // the row refresh. The host is notified only when one is attached.
        if (TextUtils.equals(artist, this.mArtist)) {
            return;
        }

        this.mArtist = artist;
        if (getHost() != null) {
            getHost().notifyPlaybackRowChanged();
        }
    }

    public CharSequence getArtist() {
        return mArtist;
    }

    public void stepBack() {
        // The target is clamped at zero: a position of 3000 ms with a 10000 ms interval seeks to
        // 0.
        getPlayerAdapter().seekTo(Math.max(0L,
                getPlayerAdapter().getCurrentPosition() - PreferenceConst.getSeekInterval()));
    }

    public void stepForward() {
        int val = PreferenceConst.getSeekInterval();
        // The target is capped at the end once the duration is known. For example, with duration
        // 600000 ms, interval 30000 ms and position 590000 ms, it seeks to 600000 ms.
        long duration = getPlayerAdapter().getDuration();
        long target = getPlayerAdapter().getCurrentPosition() + val;
        getPlayerAdapter()
                .seekTo(duration > 0 ? Math.min(duration, target) : target);
    }

    public boolean hasNext() {
        // Availability comes from the shared queue singleton, not from the adapter.
        return MediaQueueHelper.getInstance().isNextPlayable();
    }

    public boolean hasPrevious() {
        return MediaQueueHelper.getInstance().isPrevPlayable();
    }

    public boolean isBuffering() {
        return getPlayerAdapter().isBuffering();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any key restarts the delay while playing. Returning false leaves the key for other
        // handlers.
        handler.removeCallbacks(hideControls);
        if (getPlayerAdapter().isPlaying()) {
            handler.postDelayed(hideControls, CONTROL_HIDE_TIME);
        }
        return false;
    }

    @Override
    public void onActionClicked(Action action) {
    }

    public class ControlRowPresenter extends PlaybackRowPresenter {
        public static final String TAG = "ControlRowPresenter";

        ControlRowPresenter() {
            // No header is drawn above the control row.
            setHeaderPresenter(null);
            // Disable dimming effect when the row is focused.
            setSelectEffectEnabled(false);
        }

        @Override
        protected ViewHolder createRowViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tv_video_controls, parent, false);
            // Outline clipping exists from API 21 and clips the container's children to its
            // background outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.findViewById(R.id.controls_container)
                        .setClipToOutline(true);
            }
            return new ControlViewHolder(view);
        }

        @Override
        protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
            // Controls rows bind through ControlViewHolder.bind, and any other item falls back to
            // the base presenter.
            if (item instanceof PlaybackControlsRow) {
                ((ControlViewHolder) vh).bind((PlaybackControlsRow) item);
            } else {
                super.onBindRowViewHolder(vh, item);
            }
        }

        @Override
        protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {
            // Unbinding detaches the holder's callbacks so a recycled view stops updating.
            if (vh instanceof PlaybackRowPresenter.ViewHolder) {
                ((ControlViewHolder) vh).unbind();
            } else {
                super.onUnbindRowViewHolder(vh);
            }
        }
    }
}
