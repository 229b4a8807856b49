/*
 * Runs the now-playing screen. It takes MediaController callbacks and updates the title, artwork,
 * seek bar and transport buttons, and it switches between an artwork view and an ExoPlayer video
 * surface. A PLAYING state starts a repeating task on a single-thread executor that posts to
 * ProgressHandler once a second; any state that doesn't advance stops it. The handler calls
 * updateProgress, which works out the position from the last stored state. The last playback state
 * and metadata are shared by the callbacks, the progress ticks and checkPlayerMode. The callback
 * is added in onResume and removed in onPause, and the executor is shut down in onDestroy.
 */
package com.telvira.app.mobile.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.media.sleeptimer.MediaSleepTimerDialog;
import com.library.metis.media.widget.MiniPlayButton;
import com.library.metis.ui.banner.BannerUtil;
import com.library.metis.ui.util.AnimateUtils;
import com.library.metis.ui.util.MessageUtil;
import com.library.metis.ui.widget.HorizontalSeekBar;
import com.library.metis.utils.BitmapUtil;
import com.library.metis.utils.DisplayUtil;
import com.telvira.app.R;
import com.telvira.app.mobile.fragment.PlayListFragment;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.MediaQueueHelper;
import com.telvira.cast.util.PlayUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class PlayerActivity extends PlayerBaseActivity {
    public static final String TAG = "PlayerActivity";
    /**
     * The first progress tick comes 100 ms after scheduling, then one every 1000 ms.
     */
    private static final long PROGRESS_UPDATE_INITIAL_INTERVAL = 100;
    private static final long PROGRESS_UPDATE_INTERNAL = 1000;

    /**
     * Fallback seek bar maximum, used by resetView and when metadata carries no positive duration.
     */
    private static final int TRACK_PROGRESS_MAX = 100000;
    /**
     * Seek step in milliseconds for both seek buttons, and the margin that enables them in
     * updateProgress. It is an instance field that seekButtonSetting overwrites with 5000, 10000
     * or 30000; any other preference value keeps the previous step, starting at 10000.
     */
    int PROGRESS_SEEK_TERM = 10000;

    /**
     * The only thread that runs progress ticks. onDestroy shuts it down, so scheduleSeekBarUpdate
     * checks isShutdown before scheduling.
     */
    private final ScheduledExecutorService mExecutorService = Executors.newSingleThreadScheduledExecutor();
    /**
     * Built during construction, so its messages are handled on the thread that created the
     * activity. The executor thread only posts here, and the views are touched in updateProgress.
     */
    private ProgressHandler mHandler = new ProgressHandler(this);
    /**
     * The current repeating tick. It is cancelled by stopSeekBarUpdate but never reset to null.
     */
    private ScheduledFuture<?> mScheduleFuture;
    /**
     * Latest state from the controller, null until the first callback. isPlaying, updateProgress
     * and checkPlayerMode all read it.
     */
    private PlaybackStateCompat mLastPlaybackState;
    private MediaMetadataCompat mLastMediaMetadata;
    /**
     * Extras of a play-from-search intent, held until the controller connects and then cleared.
     */
    private Bundle mVoiceSearchParams;

    // Receives callbacks from the MediaController and updates the title, artwork,
    // seek bar and playback state.
    PlayerBaseActivity.MediaControllerCallback mediaControllerCallback
            = new PlayerBaseActivity.MediaControllerCallback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            LogHelper.d(TAG, "PlayerActivity updatePlaybackState %s %s", mLastPlaybackState, state);
            mLastPlaybackState = state;
            // The play button is updated even for a null state; the seek bar and player mode are
            // only touched when a state exists.
            playButton.setPlaybackState(mLastPlaybackState);
            if (mLastPlaybackState != null) {
                // progress status: 1 = playing, 2 = paused
                switch (state.getState()) {
                    // scheduleSeekBarUpdate cancels any earlier task first, so repeated PLAYING
                    // callbacks never stack tickers.
                    case PlaybackStateCompat.STATE_PLAYING:
                        seekBar.setProgressStatus(1);
                        scheduleSeekBarUpdate();
                        break;
                    case PlaybackStateCompat.STATE_PAUSED:
                        seekBar.setProgressStatus(2);
                        stopSeekBarUpdate();
                        break;
                    // None of these states advances the position, so ticks stop and the bar shows
                    // the paused status (2). States not listed here leave the ticker as it is.
                    case PlaybackStateCompat.STATE_NONE:
                    case PlaybackStateCompat.STATE_STOPPED:
                    case PlaybackStateCompat.STATE_BUFFERING:
                    case PlaybackStateCompat.STATE_CONNECTING:
                        stopSeekBarUpdate();
                        seekBar.setProgressStatus(2);
                        break;
                }

                // Player mode depends on both state and metadata, and either may arrive first, so
                // both callbacks re-check it.
                checkPlayerMode();
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            LogHelper.d(TAG, "PlayerActivity updateMediaMetadata %s", metadata);

            int duration = 0;
            if (metadata != null) {
                setArtWork(metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART));
                getSupportActionBar().setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
                titleText.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
                artistText.setText(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));

                // The duration in milliseconds is cast to int. MediaMetadataCompat.getLong returns
                // 0 for a missing key, which falls into the fallback branch below.
                duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            } else {
                setArtWork(null);
                getSupportActionBar().setTitle(getString(R.string.app_name));
                titleText.setText(null);
                artistText.setText(null);
            }

            // Example: a duration of 215000 sets the maximum to 215000 and the right label to
            // getTimeString(215000). A duration of 0 uses the 100000 fallback, zeroes progress and
            // shows paused.
            if (duration > 0) {
                seekBar.setmMaxProgress(duration);
                seekBar.setRightTextValue(PlayUtil.getTimeString(duration));
            } else {
                seekBar.setProgressStatus(2);
                seekBar.setmMaxProgress(TRACK_PROGRESS_MAX);
                seekBar.setRightTextValue(PlayUtil.getTimeString(0));
                seekBar.setProgress(0);
            }

            // Skip buttons follow the queue helper each time the track changes.
            skipPrev.setEnabled(MediaQueueHelper.getInstance().isPrevPlayable());
            skipNext.setEnabled(MediaQueueHelper.getInstance().isNextPlayable());

            // Stored only after the UI is updated, because checkPlayerMode and isVideoContents
            // read this field.
            mLastMediaMetadata = metadata;
            checkPlayerMode();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        }

        @Override
        public void onConnected(MediaControllerCompat mediaController) {
            // Replays a pending voice search once a controller exists. Clearing the params stops a
            // later reconnect from running it again.
            if (mVoiceSearchParams != null) {
                String query = mVoiceSearchParams.getString(SearchManager.QUERY);
                playFromSearch(query, mVoiceSearchParams);
                mVoiceSearchParams = null;
            }
        }

    };

    @BindView(R.id.button_play)
    MiniPlayButton playButton;

    @BindView(R.id.layout_banner)
    LinearLayout bannerLayout;

    @BindView(R.id.artworkView)
    View artworkView;

    @BindView(R.id.image_artwork)
    ImageSwitcher artwork;
    @BindView(R.id.image_blur_artwork)
    ImageSwitcher blurArtwork;
    @BindView(R.id.text_title)
    TextView titleText;
    @BindView(R.id.text_artist)
    TextView artistText;
    @BindView(R.id.button_seek_prev)
    ImageButton seekPrev;
    @BindView(R.id.button_prev)
    ImageButton skipPrev;

    @BindView(R.id.button_next)
    ImageButton skipNext;
    @BindView(R.id.button_seek_next)
    ImageButton seekNext;

    @BindView(R.id.seekBar)
    HorizontalSeekBar seekBar;

    @BindView(R.id.control_view)
    View controlView;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.player_view)
    PlayerView playerView;

    @BindView(R.id.infoView)
    View infoView;
    @BindView(R.id.info_button_text)
    TextView infoButtonText;

    @BindView(R.id.full_screen_btn)
    ImageButton fullScreenButton;

    @BindView(R.id.main_container)
    View mainContainer;

    EXOPlayer exoPlayer;
    boolean isFullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and inflated views use it.
        setTheme(R.style.AppTheme_STATUS_BAR_TRANSPARENT);
        super.onCreate(savedInstanceState);

        try {
            // If getInstance throws, exoPlayer stays null. isVideoContents and checkPlayerMode
            // test for null, so the video view is then never shown.
            exoPlayer = EXOPlayer.getInstance(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the UI to defaults and re-reads the seek-interval preference on every resume,
        // before callbacks start updating it again.
        resetView();
        addMediaControllerCallback(mediaControllerCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops callbacks and ticks while hidden. The executor stays alive so the next resume can
        // schedule again.
        removeMediaControllerCallback(mediaControllerCallback);
        stopSeekBarUpdate();

        // Shows a notice when the screen is left while a video is playing.
        if (isVideoContents() && isPlaying()) {
            MessageUtil.showToast(this, R.string.message_audio_mode);
        }
    }

    @Override
    protected void onDestroy() {
        // After shutdownNow no further tick can be scheduled or posted from the executor.
        mExecutorService.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the new intent is inspected; getIntent() still returns the one that started the
        // activity.
        initializeFromParams(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the right-hand playlist drawer first, and only leaves the screen when the
        // drawer is closed.
        if (drawer != null && drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        AnimateUtils.setUpSwitcher(artwork, ImageView.ScaleType.FIT_CENTER);
        AnimateUtils.setUpSwitcher(blurArtwork, ImageView.ScaleType.CENTER_CROP);

        // While the thumb is dragged, the left label follows it and ticks are paused so they don't
        // move the thumb. The seek is sent on release. Ticks resume only when a new PLAYING state
        // arrives.
        seekBar.setCallBack(new HorizontalSeekBar.SeekBarCallback() {
            @Override
            public void onHorizontalProgressChange(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
                PlayerActivity.this.seekBar.setLeftTextValue(PlayUtil.getTimeString(progress));
            }

            @Override
            public void onStartTrackingTouch(HorizontalSeekBar seekBar) {
                stopSeekBarUpdate();
            }

            @Override
            public void onStopTrackingTouch(HorizontalSeekBar seekBar) {
                try {
                    seekTo(seekBar.getProgress());
                } catch (Exception e) {
                }
            }
        });

        // Puts the playlist fragment into the drawer panel that the play-list menu item opens.
        setContentPanel(R.id.layout_playlist, PlayListFragment.getInstance(true), false);
        BannerUtil.addBannerView(bannerLayout);

        // The launching intent is handled last, after the views it affects exist.
        initializeFromParams(getIntent());
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_player;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_player;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogHelper.d(TAG, "onOptionsItemSelected : %s", item.getItemId());
        if (item.getItemId() == R.id.menu_play_list) {
            try {
                drawer.openDrawer(Gravity.RIGHT);
            } catch (Exception ex) {
            }
            return true;
        } else if (item.getItemId() == R.id.menu_sleep_timer) {
            showSleepTimer();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_seek_prev)
    void onSeekPrevButtonClick() {
        // Steps back from the seek bar's current progress, not from the player's position.
        // Example: progress 42000 with a 10000 step gives seekTo(32000). updateProgress enables
        // this button only when the position is above the step.
        seekTo(seekBar.getProgress() - PROGRESS_SEEK_TERM);
    }

    @OnClick(R.id.button_prev)
    void onSkipPrevButtonClick() {
        skipToPrevious();
    }

    @OnClick(R.id.button_play)
    void onPlayButtonClick() {
        togglePlay();
    }

    @OnClick(R.id.button_next)
    void onNextButtonClick() {
        skipToNext();
    }

    @OnClick(R.id.button_seek_next)
    void onSeekNextButtonClick() {
        // Example: progress 42000 with a 30000 step gives seekTo(72000). The button is enabled
        // only while the duration exceeds position plus step.
        seekTo(seekBar.getProgress() + PROGRESS_SEEK_TERM);
    }

    @OnClick(R.id.full_screen_btn)
    void onFullScreenClick() {
        setFullScreenMode(!isFullScreen);
    }

    @OnClick(R.id.main_container)
    void onMainContainerClick() {
        // Tapping the video area toggles the controls only in full-screen mode; otherwise it does
        // nothing.
        if (isFullScreen) {
            if (controlView.getVisibility() == View.VISIBLE) {
                hideController();
            } else {
                showController();
            }
        }
    }

    private void resetView() {
        // All four buttons start disabled. Metadata callbacks re-enable skip, and progress ticks
        // re-enable seek.
        skipPrev.setEnabled(false);
        skipNext.setEnabled(false);
        seekPrev.setEnabled(false);
        seekNext.setEnabled(false);

        seekButtonSetting();

        seekBar.setmMaxProgress(TRACK_PROGRESS_MAX);
        seekBar.setLeftTextValue(PlayUtil.getTimeString(0));
        seekBar.setRightTextValue(PlayUtil.getTimeString(0));
        seekBar.setProgress(0);
    }

    private void stopSeekBarUpdate() {
        LogHelper.d(TAG, "stopSeekBarUpdate :  %s ", mLastPlaybackState);
        if (mScheduleFuture != null) {
            // cancel(false) lets a tick that is already running finish, and it is harmless when
            // the task was already cancelled.
            mScheduleFuture.cancel(false);
        }
    }

    private void scheduleSeekBarUpdate() {
        LogHelper.d(TAG, "scheduleSeekBarUpdate :  %s ", mLastPlaybackState);
        stopSeekBarUpdate();
        if (!mExecutorService.isShutdown()) {
            // The tick only posts an empty message. All view work happens in ProgressHandler on
            // the handler's thread.
            mScheduleFuture = mExecutorService.scheduleAtFixedRate(
                    () -> mHandler.sendEmptyMessage(0), PROGRESS_UPDATE_INITIAL_INTERVAL, PROGRESS_UPDATE_INTERNAL,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void updateProgress() {
        if (mLastPlaybackState == null) {
            return;
        }

        LogHelper.d(TAG, "updateProgress :  %s ", mLastPlaybackState);

        // The stored position is used as-is in NONE, BUFFERING and PAUSED. In those states the
        // seek buttons keep their current enabled state.
        long currentPosition = mLastPlaybackState.getPosition();
        switch (mLastPlaybackState.getState()) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_PAUSED: {
                break;
            }
            default: {
                // Calculate the elapsed time between the last position update and now; while
                // advancing, (delta * speed) + current position is approximately the latest position.
                long timeDelta = SystemClock.elapsedRealtime() -
                        mLastPlaybackState.getLastPositionUpdateTime();
                // Example: position 30000, last update 2500 ms ago, speed 1.0, giving 32500. With
                // a 10000 step and a 215000 duration, seek-back is enabled (32500 > 10000) and
                // seek-forward is enabled (215000 > 42500).
                currentPosition += (int) timeDelta * mLastPlaybackState.getPlaybackSpeed();
                seekPrev.setEnabled(currentPosition > PROGRESS_SEEK_TERM);

                if (mLastMediaMetadata != null) {
                    long duration = mLastMediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                    seekNext.setEnabled(duration > (PROGRESS_SEEK_TERM + currentPosition));
                } else {
                    // Without metadata there is no duration to compare against, so seek-forward
                    // stays disabled.
                    seekNext.setEnabled(false);
                }
            }
        }

        seekBar.setProgress((int) currentPosition);
    }


    protected void initializeFromParams(Intent intent) {
        String action = intent.getAction();
        // Intents with any other action leave earlier stored search params untouched.
        if (action != null && action.equals(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)) {
            mVoiceSearchParams = intent.getExtras();
            LogHelper.d("Starting from voice search query=%s", mVoiceSearchParams.getString(SearchManager.QUERY));
        }
    }

    void showSleepTimer() {
        try {
            MediaSleepTimerDialog sleepDialog = new MediaSleepTimerDialog();
            // The dialog is shown even when nothing is playing; the toast then warns the user. An
            // IllegalStateException from showing the dialog is swallowed.
            sleepDialog.show(getFragmentManager(), "sleepTimer");

            if (!isPlaying()) {
                MessageUtil.showToast(this, R.string.message_sleep_timer_alert);
            }
        } catch (IllegalStateException ex) {

        }
    }

    void seekButtonSetting() {
        int seekInterval = PreferenceConst.getSeekInterval();
        // Maps the preference to both button icons and the step. An unmatched value keeps the
        // current icons and the current step.
        switch (seekInterval) {
            case 5000:
                seekPrev.setImageResource(R.drawable.selector_backward_5);
                seekNext.setImageResource(R.drawable.selector_forward_5);
                PROGRESS_SEEK_TERM = 5 * 1000;
                break;
            case 10000:
                seekPrev.setImageResource(R.drawable.selector_backward_10);
                seekNext.setImageResource(R.drawable.selector_forward_10);
                PROGRESS_SEEK_TERM = 10 * 1000;
                break;
            case 30000:
                seekPrev.setImageResource(R.drawable.selector_backward_30);
                seekNext.setImageResource(R.drawable.selector_forward_30);
                PROGRESS_SEEK_TERM = 30 * 1000;
                break;
        }
    }

    boolean isVideoContents() {
        // A live ExoPlayer that is playing or paused decides first. Otherwise the stored media
        // record for the current media id is classified by URL and type. The result is false when
        // there is no metadata or no record.
        if (exoPlayer != null && (exoPlayer.isPlaying() || exoPlayer.isPause()) && exoPlayer.isVideoContents()) {
            return true;
        }

        if (mLastMediaMetadata != null) {
            String mediaId = mLastMediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            PlayMedia playMedia = DataBaseManager.getInstance().getPlayMedia(mediaId);
            if (playMedia != null) {
                return PlayUtil.getMediaType(playMedia.mediaUrl, playMedia.mediaType) == PlayUtil.MEDIA_TYPE_VIDEO;
            }
        }

        return false;
    }

    boolean isPlaying() {
        return mLastPlaybackState != null && mLastPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * Full screen forces landscape, hides the system bars, keeps the screen on and hides the
     * controls and info. Leaving restores portrait, clears the same three flags and shows them
     * again.
     */
    void setFullScreenMode(boolean bEnable) {
        isFullScreen = bEnable;
        if (bEnable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

            hideController();
            infoView.setVisibility(View.GONE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

            infoView.setVisibility(View.VISIBLE);
            showController();
        }

    }

    void showVideoView() {
        LogHelper.d(TAG, "PlayerActivity showVideoView");
        // Attaching the player is what makes video frames appear. Callers must ensure exoPlayer is
        // non-null, as checkPlayerMode does.
        playerView.setPlayer(exoPlayer.getPlayer());
        playerView.setVisibility(View.VISIBLE);
        artworkView.setVisibility(View.INVISIBLE);
        blurArtwork.setVisibility(View.INVISIBLE);
        fullScreenButton.setVisibility(View.VISIBLE);

        checkFullScreenIcon();
    }

    void hideVideoView() {
        LogHelper.d(TAG, "PlayerActivity hideVideoView");
        playerView.setPlayer(null);
        playerView.setVisibility(View.GONE);
        artworkView.setVisibility(View.VISIBLE);
        blurArtwork.setVisibility(View.VISIBLE);
        fullScreenButton.setVisibility(View.GONE);

        // Leaving video while in full screen also restores portrait and the controls.
        if (isFullScreen) {
            setFullScreenMode(false);
        }
    }

    void showController() {
        mToolbar.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.VISIBLE);
        fullScreenButton.setVisibility(View.VISIBLE);
        // The full-screen button is shown with the icon that matches the current mode.
        checkFullScreenIcon();
    }

    void hideController() {
        mToolbar.setVisibility(View.GONE);
        controlView.setVisibility(View.GONE);
        fullScreenButton.setVisibility(View.GONE);
    }

    void checkFullScreenIcon() {
        if (isFullScreen) {
            fullScreenButton.setImageResource(R.drawable.ic_full_screen_exit);
        } else {
            fullScreenButton.setImageResource(R.drawable.ic_full_screen);
        }
    }

    /**
     * The blurred background comes from a copy scaled to a 117 dp square and blurred with radius
     * 25. If that fails, the error is reported, the old background stays, and the sharp artwork is
     * still set. A null bitmap clears both views.
     */
    void setArtWork(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                int size = DisplayUtil.dipToPixel(this, 117);
                Bitmap scaledBitmap = BitmapUtil.scaleBitmap(bitmap, size, size);
                Bitmap blurBitmap = FastBlur.blur(scaledBitmap, 25, false);
                blurArtwork.setImageDrawable(new BitmapDrawable(getResources(), blurBitmap));
            } catch (Exception e) {
                CrashHelper.report(e);
            }

            Drawable drawable = new BitmapDrawable(getResources(), bitmap);
            artwork.setImageDrawable(drawable);
        } else {
            blurArtwork.setImageDrawable(null);
            artwork.setImageDrawable(null);
        }
    }

    /**
     * Every message, whatever its content, triggers one updateProgress on the stored activity.
     */
    final static class ProgressHandler extends Handler {
        PlayerActivity playerActivity;

        public ProgressHandler(PlayerActivity playerActivity) {
            this.playerActivity = playerActivity;
        }

        @Override
        public void handleMessage(Message msg) {
            playerActivity.updateProgress();
        }
    }


    void checkPlayerMode() {
        LogHelper.d(TAG, "checkPlayerMode %s %s", mLastPlaybackState, mLastMediaMetadata);

        // Video is shown only when a local player exists, state and metadata are both known,
        // nothing is casting, the content is video, and the state is playing, paused, buffering or
        // connecting.
        if (exoPlayer != null && mLastPlaybackState != null && mLastMediaMetadata != null && !isChromeCastConnected() && isVideoContents()) {
            int state = mLastPlaybackState.getState();

            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED
                    || state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING) {
                showVideoView();
                return;
            }
        }

        // While casting, the info text names the connected device. Any failure reading the session
        // is reported and hides the text instead.
        if (isChromeCastConnected()) {
            CastContext castContext = CastContext.getSharedInstance(this);
            SessionManager sessionManager = castContext.getSessionManager();

            try {
                String text = getString(R.string.cast_notification_connected_message, sessionManager.getCurrentCastSession()
                        .getCastDevice().getFriendlyName());
                infoButtonText.setText(text);
                infoButtonText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                CrashHelper.report(e);
                infoButtonText.setVisibility(View.GONE);
            }
        } else {
            infoButtonText.setVisibility(View.GONE);
        }

        // Reached in every case except showing video, so casting, audio and idle states all fall
        // back to the artwork view.
        hideVideoView();
    }
}
