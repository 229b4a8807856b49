/*
 * Plays media on a Cast receiver through the current session's RemoteMediaClient and adapts it to
 * the BasePlayer contract. The session is captured once in the constructor. createPlayerIfNeed
 * fetches the client lazily, takes the lock and registers a callback, and releaseMediaPlayer
 * undoes all three. doPlay rewrites a local path into a URL on the app's own HTTP server before
 * loading it. Each remote callback re-reads the media status and maps the receiver's player state
 * onto PlaybackState values, firing completion or error when the receiver goes idle.
 */
package com.library.metis.media.service.cast;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.library.metis.log.LogHelper;
import com.library.metis.media.MediaFileUtil;
import com.library.metis.media.player.BasePlayer;

public class CastPlayer extends BasePlayer {

	/**
	 * The Cast session that was current when this player was built; isConnected checks it for
	 * null.
	 */
	private final CastSession mCastSession;
	private RemoteMediaClient mRemoteMediaClient;
	/**
	 * All six notifications go to updateMediaQueue, so the state is recomputed from the latest
	 * MediaStatus whichever event arrives.
	 */
	private final RemoteMediaClient.Callback remoteCallback = new RemoteMediaClient.Callback() {

		@Override
		public void onStatusUpdated() {
			updateMediaQueue();
		}

		@Override
		public void onMetadataUpdated() {
			updateMediaQueue();
		}

		@Override
		public void onQueueStatusUpdated() {

			updateMediaQueue();
		}

		@Override
		public void onPreloadStatusUpdated() {

			updateMediaQueue();
		}

		@Override
		public void onSendingRemoteMediaRequest() {

			updateMediaQueue();
		}

		@Override
		public void onAdBreakStatusUpdated() {

			updateMediaQueue();
		}

	};
	/**
	 * Last known stream position, kept so getCurrentPosition can still answer when the receiver
	 * has no media session.
	 */
	private int mCurrentPosition;

	public CastPlayer(Context context) {
		super(context);
		mCastSession = CastContext.getSharedInstance(mContext)
				.getSessionManager().getCurrentCastSession();
		createPlayerIfNeed();
	}

	@Override
	public boolean isConnected() {
		return mCastSession != null && mCastSession.isConnected();
	}

	/**
	 * Runs in the constructor and again on each doPlay, so a player released by stop can load
	 * again. The null check keeps the lock and the callback registration from being done twice.
	 */
	private void createPlayerIfNeed() {
		if (mRemoteMediaClient == null) {
			initLock();
			mRemoteMediaClient = mCastSession.getRemoteMediaClient();
			mRemoteMediaClient.registerCallback(remoteCallback);
		}
	}

	/**
	 * Drops the client, state and lock whenever a client is held, so a second call does nothing;
	 * the flag only appears in the log line.
	 */
	private void releaseMediaPlayer(boolean releaseMediaPlayer) {

		LogHelper.d("BasePlayer", "relaxResources. releaseMediaPlayer=%s",
				releaseMediaPlayer);
		if (mRemoteMediaClient != null) {
			mRemoteMediaClient.unregisterCallback(remoteCallback);
			mRemoteMediaClient = null;

			setState(PlaybackState.STATE_NONE);

			releaseLock();

		}

	}

	@Override
	protected void doPlay(String source, int startPosition, boolean autoPlay,
						  String overrideExtension, MediaMetadataCompat metadata) {

		createPlayerIfNeed();

		setState(PlaybackState.STATE_CONNECTING);

		MediaInfo mMediaInfo = null;
		String sourceUrl = source;
		// The receiver cannot read a file on this device, so local paths become a URL on
		// CastWebServer, and building that URL also registers the path as servable.
		if (MediaFileUtil.isLocalFile(source)) {
			sourceUrl = CastWebServerHelper.createMediaUrl(source);
		}
		// Stream type 1 is the Cast buffered (non-live) stream type.
		MediaInfo.Builder builder = new MediaInfo.Builder(sourceUrl)
				.setMetadata(convertMediaMeta(metadata)).setStreamType(1);
		mMediaInfo = builder.build();

		MediaLoadOptions.Builder videoLoadOptions = new MediaLoadOptions.Builder()
				.setAutoplay(autoPlay).setPlayPosition(startPosition);
		MediaLoadOptions mediaLoadOptions = videoLoadOptions.build();
		mRemoteMediaClient.load(mMediaInfo, mediaLoadOptions);
	}

	MediaMetadata convertMediaMeta(MediaMetadataCompat mediaMetadata) {

		// Metadata is always sent as a music track. A missing title or subtitle becomes an empty
		// string, while album and album artist are copied as returned and may be null.
		MediaMetadata mediaMeta = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
		mediaMeta.putString(MediaMetadata.KEY_TITLE, mediaMetadata.getDescription().getTitle() == null ? ""
				: mediaMetadata.getDescription().getTitle().toString());
		mediaMeta.putString(MediaMetadata.KEY_SUBTITLE, mediaMetadata
				.getDescription().getSubtitle() != null ? mediaMetadata
				.getDescription().getSubtitle().toString() : "");
		mediaMeta.putString(MediaMetadata.KEY_ALBUM_TITLE,
				mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
		mediaMeta.putString(MediaMetadata.KEY_ALBUM_ARTIST,
				mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));

		return mediaMeta;
	}

	@Override
	public void start() {
		// Only resumes from pause; calling start while playing or buffering does nothing.
		if (hasMediaSession() && mRemoteMediaClient.isPaused()) {
			mRemoteMediaClient.play();
		}

	}

	@Override
	public void pause() {
		if (hasMediaSession()) {
			mRemoteMediaClient.pause();
			// Snapshot the position at pause so it stays available afterwards.
			mCurrentPosition = (int) mRemoteMediaClient
					.getApproximateStreamPosition();
		}

	}

	@Override
	public void seekTo(int position) {
		if (hasMediaSession()) {
			mRemoteMediaClient.seek(position);
			// Cache the target at once, so getCurrentPosition reports it before the receiver
			// confirms the seek.
			mCurrentPosition = position;
		}

	}

	@Override
	public void stop(boolean releaseMediaPlayer) {

		// Setting STOPPED first lets listeners see it before releaseMediaPlayer moves the state to
		// NONE.
		if (releaseMediaPlayer && getState() != PlaybackState.STATE_STOPPED) {
			setState(PlaybackState.STATE_STOPPED);
		}
		if (hasMediaSession()) {
			mRemoteMediaClient.stop();
		}
		releaseMediaPlayer(releaseMediaPlayer);

	}

	@Override
	public void release() {
		stop(true);
	}

	@Override
	public int getCurrentPosition() {

		// The cache is refreshed only while connected with a live media session; otherwise the
		// last cached value is returned.
		if (isConnected() && hasMediaSession()) {
			mCurrentPosition = (int) mRemoteMediaClient
					.getApproximateStreamPosition();

		}
		return mCurrentPosition;
	}

	@Override
	public int getDuration() {
		if (isConnected() && hasMediaSession()) {
			return (int) mRemoteMediaClient.getStreamDuration();
		}
		// Zero when no duration can be read.
		return 0;
	}

	private boolean hasMediaSession() {
		return mRemoteMediaClient != null
				&& mRemoteMediaClient.hasMediaSession();
	}

	private void updateMediaQueue() {

		MediaStatus mediaStatus = mRemoteMediaClient.getMediaStatus();
		if (mediaStatus != null) {
			switch (mediaStatus.getPlayerState()) {
			case MediaStatus.PLAYER_STATE_BUFFERING:
				// item is buffering data
				setState(PlaybackState.STATE_BUFFERING);
				break;
			case MediaStatus.PLAYER_STATE_PLAYING:
				// item is playing
				setState(PlaybackState.STATE_PLAYING);
				break;
			case MediaStatus.PLAYER_STATE_PAUSED:
				// item is paused
				setState(PlaybackState.STATE_PAUSED);
				break;
			case MediaStatus.PLAYER_STATE_IDLE:
				// Completion fires only when the item finished while the state was PLAYING, so
				// going idle after a stop does not count as completion. An error idle reports an
				// IO error. In every idle case the state ends at NONE.
				if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED
						&& getState() == PlaybackState.STATE_PLAYING) {
					onCompletion();
				} else if (mediaStatus.getIdleReason() == MediaStatus.IDLE_REASON_ERROR) {
					onPlayerError(MediaPlayer.MEDIA_ERROR_IO, 1, "ERROR");
				}

				setState(PlaybackState.STATE_NONE);
				break;
			default:
				break;
			}
		} else {
			// No status means nothing is loaded, so the state is reset.
			setState(PlaybackState.STATE_NONE);
		}

	}

}
