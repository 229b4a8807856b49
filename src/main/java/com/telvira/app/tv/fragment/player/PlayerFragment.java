/*
 * Hosts the TV playback screen: a leanback playback fragment that puts a video surface and an
 * artwork layer behind the transport controls, with a queue row below them. It listens to two
 * sources. The shared EXOPlayer reports low-level events such as preparation, video size and
 * completion. The hosting PlayerBaseTVActivity's media controller reports playback state, metadata
 * and queue changes. Controller events go to LocalPlayerAdapter so PlayerControlGlue can drive the
 * controls, and they also update the spinner, shutter and artwork here. Player callbacks last from
 * onCreateView to onDestroyView, and controller callbacks from onStart to onStop.
 */
package com.telvira.app.tv.fragment.player;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.leanback.app.PlaybackSupportFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewClickedListener;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.RowPresenter;

import com.bumptech.glide.request.RequestOptions;
import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.player.BasePlayer;
import com.library.metis.media.player.exo.EXOPlayer;
import com.library.metis.network.glide.GlideDownloader;
import com.telvira.app.AppApplication;
import com.telvira.app.R;
import com.telvira.app.tv.activity.PlayerBaseTVActivity;
import com.telvira.app.tv.base.presenter.BoldRowHeaderPresenter;
import com.telvira.app.tv.presenter.CardPresenterSelector;

import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.internal.FastBlur;

public class PlayerFragment extends PlaybackSupportFragment
        implements BasePlayer.Callback, BaseOnItemViewClickedListener, PlayerBaseTVActivity.MediaControllerCallback {

    final String TAG = "PlayerFragment";

    /**
     * Surface the player renders into; onVideoSizeChanged resizes its layout params to keep the
     * video's aspect ratio.
     */
    SurfaceView mVideoSurface;

    EXOPlayer player;

    PlayerControlGlue controlGlue;

    ProgressBar loadingProgress;

    /**
     * Covers the video area when nothing is showing. It is made visible on completion and on
     * STATE_NONE, and hidden once a video size is reported.
     */
    View shutterView;

    ImageView artworkBackground;

    ImageView artworkImage;

    /**
     * Bridges media controller state to PlayerControlGlue; the controller callbacks below feed it
     * the connection, state, metadata and queue.
     */
    final LocalPlayerAdapter playerAdapter = new LocalPlayerAdapter();

    /**
     * True only while the player exists, is playing or paused, and reports video content; onStop
     * uses it to decide whether to pause.
     */
    boolean isVideoContents() {
        return ((player != null) && ((player.isPlaying() || player.isPause())) && player.isVideoContents());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The glue is built and given its host here, before the fragment's views exist, so the
        // playback fragment can attach the control rows.
        controlGlue = new PlayerControlGlue(getActivity(), playerAdapter);
        controlGlue.setHost(new PlaybackSupportFragmentGlueHost(this));
        // EXOPlayer is obtained as a shared instance, so the callback and surface registered in
        // onCreateView must be undone in onDestroyView.
        player = EXOPlayer.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        View videoViewGroup = LayoutInflater.from(getContext()).inflate(R.layout.tv_video_screen,
                root,
                false);

        mVideoSurface = videoViewGroup.findViewById(R.id.video_surface);
        shutterView = videoViewGroup.findViewById(R.id.shutter_view);

        artworkBackground = videoViewGroup.findViewById(R.id.artwork_background);
        artworkImage = videoViewGroup.findViewById(R.id.artwork_image);
        loadingProgress = videoViewGroup.findViewById(R.id.loading_progress);

        setBackgroundType(BG_LIGHT);
        // Index 0 places the video layer beneath the rows and controls the parent fragment already
        // added to root.
        root.addView(videoViewGroup, 0);

        loadingProgress.setVisibility(View.GONE);

        // Registered once per view; onDestroyView removes the callback and detaches the surface
        // again.
        player.addCallback(this);
        player.setVideoScreenView(mVideoSurface);

        setOnItemViewClickedListener(this);

        return root;
    }

    /**
     * Holds the queue cards; onQueueChanged clears and refills it each time.
     */
    ArrayObjectAdapter mQueueAdapter;
    ListRow mQueueRow;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Vertical padding is twice the horizontal padding; clipping is turned off so focused
        // controls can grow past the dock's bounds.
        int paddingSize = getResources().getDimensionPixelSize(R.dimen.tv_control_overlay_outer_padding);

        ViewGroup buttons = view.findViewById(R.id.playback_controls_dock);
        buttons.setPadding(paddingSize, paddingSize * 2, paddingSize, paddingSize * 2);
        buttons.setClipToPadding(false);
        buttons.setClipChildren(false);

        // Row listing the current play queue
        CardPresenterSelector customPresenterSelecor = new CardPresenterSelector(getActivity());
        mQueueAdapter = new ArrayObjectAdapter(customPresenterSelecor);
        mQueueRow = new ListRow(new HeaderItem("Queue"), mQueueAdapter);

        // 2 is the focus zoom factor given to the list row presenter; shadows are disabled for the
        // queue cards.
        ListRowPresenter rowPresenter = new ListRowPresenter(2);
        rowPresenter.setHeaderPresenter(new BoldRowHeaderPresenter());
        rowPresenter.setShadowEnabled(false);
        // The casts rely on the parent fragment's adapter being an ArrayObjectAdapter with a
        // ClassPresenterSelector; registering ListRow lets the queue row render beside the control
        // row.
        ClassPresenterSelector rowPresenterSelector = (ClassPresenterSelector)
                getAdapter().getPresenterSelector();
        rowPresenterSelector.addClassPresenter(ListRow.class, rowPresenter);

        ArrayObjectAdapter rowAdapter = (ArrayObjectAdapter) getAdapter();
        rowAdapter.add(mQueueRow);

        // Clicks on queue cards ask the activity to jump to that item's queue id; clicks on any
        // other item do nothing.
        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof MediaSessionCompat.QueueItem) {
                PlayerBaseTVActivity playerTVActivity = (PlayerBaseTVActivity) getActivity();
                if (playerTVActivity != null) {
                    playerTVActivity.skipToQueueItem(((MediaSessionCompat.QueueItem) item).getQueueId());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Mirrors the registration in onCreateView; passing null detaches the surface before the
        // view goes away.
        player.removeCallback(this);
        player.setVideoScreenView(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlayerBaseTVActivity playerTVActivity = (PlayerBaseTVActivity) getActivity();
        if (playerTVActivity != null) {
            // Controller callbacks arrive only while the fragment is started; onStop removes them.
            playerTVActivity.addMediaControllerCallback(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        PlayerBaseTVActivity playerTVActivity = (PlayerBaseTVActivity) getActivity();
        if (playerTVActivity != null) {
            playerTVActivity.removeMediaControllerCallback(this);
        }
        // When this AppApplication flag is set, leaving the screen pauses video playback, while
        // audio-only content keeps playing because isVideoContents is false for it.
        if (AppApplication.isAmazonService) {
            boolean isVideoContents = isVideoContents();
            if (isVideoContents)
                ((PlayerBaseTVActivity) getActivity()).playerPause();
        }

    }

    @Override
    public void onPrepared() {
        // Hides the spinner as soon as the player is ready, whatever state the controller last
        // reported.
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onPlaybackStatusChanged(int newPlayerState) {

    }

    @Override
    public void onError(int errorCode, int extra, String msg) {

    }

    @Override
    public void onCompletion() {
        // Covers the last frame once playback ends.
        shutterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        LogHelper.d(TAG, "onVideoSizeChanged width :%s, int height:%s", width, height);

        // Fits the video inside the fragment view while keeping its aspect ratio. The
        // cross-multiplied comparison tests whether the view is wider than the video without
        // floating-point division. Example: a 1920x1080 view with a 640x480 video gives
        // 1920*480=921600 against 1080*640=691200, so the height fills 1080 and the width becomes
        // 640*1080/480=1440. A 1920x800 video gives 1536000 against 2073600, so the width fills
        // 1920 and the height stays 800.
        int viewWidth = getView().getWidth();
        int viewHeight = getView().getHeight();

        ViewGroup.LayoutParams lp = mVideoSurface.getLayoutParams();
        int newWidth;
        int newHeight;

        if (viewWidth * height > viewHeight * width) {
            newHeight = viewHeight;
            newWidth = width * viewHeight / height;
            lp.height = newHeight;
            lp.width = newWidth;
        } else {
            newWidth = viewWidth;
            newHeight = height * viewWidth / width;
            lp.width = newWidth;
            lp.height = newHeight;
        }

        // The shutter is hidden only once a real size is known, so the resized surface is revealed
        // together with it.
        shutterView.setVisibility(View.GONE);
        mVideoSurface.setLayoutParams(lp);
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder,
                              Object row) {
        if (getActivity() instanceof PlayerBaseTVActivity) {
            PlayerBaseTVActivity playerTVActivity = (PlayerBaseTVActivity) getActivity();
            if (playerTVActivity != null) {
                // Non-queue items map to -1, so only queue items trigger a skip; the overlay is
                // then hidden so the newly selected item is visible.
                long queueId = item instanceof MediaSessionCompat.QueueItem ? ((MediaSessionCompat.QueueItem) item).getQueueId() : -1;
                if (queueId > -1) {
                    playerTVActivity.skipToQueueItem(queueId);
                    controlGlue.getHost().hideControlsOverlay(true);
                }
            }
        }
    }


    @Override
    public void onConnected(MediaControllerCompat mediaController) {
        // The adapter gets the controller first; the current queue is then loaded at once instead
        // of waiting for the next queue change.
        playerAdapter.onConnected(mediaController);
        onQueueChanged(mediaController.getQueue());
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // The spinner shows for BUFFERING and CONNECTING and hides for STOPPED, PAUSED, PLAYING
        // and ERROR. NONE shows the shutter, and other states leave both views as they are. The
        // state is always forwarded to the adapter afterwards.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_NONE:
                shutterView.setVisibility(View.VISIBLE);
                break;
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_PLAYING:
                loadingProgress.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                loadingProgress.setVisibility(View.VISIBLE);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                loadingProgress.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_CONNECTING:
                loadingProgress.setVisibility(View.VISIBLE);
                break;
        }
        playerAdapter.onPlaybackStateChanged(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        playerAdapter.onMetadataChanged(metadata);
        if (metadata != null) {
            // An embedded art bitmap takes priority over any URI. It is shown sharp in the
            // foreground and, blurred with radius 25, in the background.
            Bitmap bitmap = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART);
            try {
                if (bitmap != null) {
                    artworkImage.setImageBitmap(bitmap);
                    bitmap = FastBlur.blur(bitmap, 25, false);
                    artworkBackground.setImageBitmap(bitmap);

                } else {
                    // Without a bitmap, the first non-empty URI is used, in the order art, album
                    // art, display icon. If all three are empty, imageUrl stays null and is still
                    // passed to both downloads.
                    String imageUrl = null;

                    if (!TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI))) {
                        imageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI);
                    } else if (!TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))) {
                        imageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
                    } else if (!TextUtils.isEmpty(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI))) {
                        imageUrl = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI);
                    }
                    GlideDownloader.download(artworkImage, imageUrl);
                    GlideDownloader.download(artworkBackground, imageUrl, RequestOptions.bitmapTransform(
                            new BlurTransformation()));
                }
            } catch (Exception e) {
                // Any exception while setting or blurring the artwork is reported here instead of
                // propagating out of the callback.
                CrashHelper.report(e);
            }
        }
    }

    @Override
    public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        // The adapter receives the list before it is reversed below.
        playerAdapter.onQueueChanged(queue);

        // Clearing first means a null queue leaves the row empty.
        mQueueAdapter.clear();
        if (queue != null) {
            // The queue is displayed in reverse order; Collections.reverse reorders the passed
            // list itself, not a copy.
            Collections.reverse(queue);
            mQueueAdapter.addAll(0, queue);
            // Every row of the fragment's adapter is marked changed so the queue row redraws.
            getAdapter().notifyItemRangeChanged(0, getAdapter().size());
        }

    }
}
