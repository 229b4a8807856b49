/*
 * Builds the media-style playback notification for a player service. The constructor resolves
 * channel strings from resource ids supplied by a subclass, prepares four transport actions that
 * send media button intents, and cancels any leftover notification with this id. getNotification
 * works out whether playback is running and hands off to buildNotification. buildNotification
 * creates the channel on Android O and later, adds the buttons in previous, play/pause, next
 * order, and sets the elapsed-time clock, artwork and MediaStyle. Subclasses supply the channel
 * id, name and description, the small icon, the accent color and the default artwork.
 */
package com.library.metis.media.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.media.session.MediaButtonReceiver;

import com.library.metis.firebase.CrashHelper;
import com.library.metis.log.LogHelper;
import com.library.metis.media.R;
import com.library.metis.media.service.AbstractPlayerService;
import com.library.metis.utils.PackageUtil;

public abstract class BaseNotificationHelper {

    public static final String TAG = "BaseNotificationHelper";

    /**
     * Read through getNotificationId, which the constructor uses to cancel any stale notification
     * with this id.
     */
    final int NOTIFICATION_ID = 200;

    /**
     * Paired with FLAG_CANCEL_CURRENT in createContentIntent, so each build replaces the previous
     * content PendingIntent that has this request code.
     */
    protected final int REQUEST_CODE = 100;

    protected final AbstractPlayerService mService;

    protected MediaSessionCompat.Token mSessionToken;

    private final NotificationManager mNotificationManager;

    private final NotificationCompat.Action mPlayAction;

    private final NotificationCompat.Action mPauseAction;

    private final NotificationCompat.Action mNextAction;

    private final NotificationCompat.Action mPrevAction;

    protected boolean mStarted = false;

    /**
     * Intent action that opens the player screen, chosen once at construction by UI mode.
     */
    private String actionActivity;

    private String chanelId;

    private String chanelName;

    private String chanelDescription;

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    public BaseNotificationHelper(AbstractPlayerService service) {
        LogHelper.d(TAG, "Create...... Started : %s", mStarted);

        if (TvHelper.isTvUiMode(service)) {
            actionActivity = service.getString(R.string.tv_player_action_activity);
        } else {
            actionActivity = service.getString(R.string.player_action_activity);
        }

        // These subclass hooks run inside the superclass constructor, before subclass field
        // initializers, so they must return constant resource ids that do not rely on subclass
        // instance state.
        chanelId = service.getString(getNotificationChanelId());
        chanelName = service.getString(getNotificationChanelName());
        chanelDescription = service.getString(getNotificationChanelDescription());

        mService = service;
        mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        // Each action wraps a MediaButtonReceiver broadcast for one PlaybackStateCompat action, so
        // a button tap reaches the media session as a media button event rather than calling the
        // service directly.
        mPlayAction = new NotificationCompat.Action(R.drawable.selector_play,
                service.getString(R.string.player_notification_label_play),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PLAY));
        mPauseAction = new NotificationCompat.Action(R.drawable.selector_pause,
                service.getString(R.string.player_notification_label_pause),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_PAUSE));
        mNextAction = new NotificationCompat.Action(R.drawable.selector_skip_next,
                service.getString(R.string.player_notification_label_next),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        mPrevAction = new NotificationCompat.Action(R.drawable.selector_skip_previous,
                service.getString(R.string.player_notification_label_previous),
                MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));

        // Remove any existing notification with this id.
        mNotificationManager.cancel(getNotificationId());
    }

    /**
     * Overridable, and used by the constructor's cancel call, so an override changes which
     * notification is cleared on creation.
     */
    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
    }

    protected PendingIntent createContentIntent() {
        try {
            // The action is limited to this app's package and then resolved by
            // PackageUtil.findActivityIntent; the flags clear any existing task so the player
            // screen starts in a fresh task.
            Intent openUI = new Intent(actionActivity);
            openUI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            openUI.setPackage(mService.getPackageName());
            openUI = PackageUtil.findActivityIntent(mService, openUI);
            return PendingIntent.getActivity(mService, REQUEST_CODE, openUI,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }catch (Exception e){
            e.printStackTrace();
            // Any failure gives a null content intent, so the notification is still built but
            // tapping its body opens nothing.
            return null;
        }
    }

    /**
     * Update the notification based on the playback state
     *
     * @param mediaMetadataCompat
     * @param state               playback state
     * @return notification object
     */
    public Notification getNotification(MediaMetadataCompat mediaMetadataCompat,
                                        PlaybackStateCompat state, MediaSessionCompat.Token mSessionToken) {
        // This is computed before the metadata check; a null state counts as not playing, which
        // also guards the later state.getPosition() call.
        boolean isPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        // Callers get null when there is no metadata and must not post the result then.
        if (mediaMetadataCompat == null) {
            return null;
        }

        try {
            MediaDescriptionCompat description = mediaMetadataCompat.getDescription();
            NotificationCompat.Builder builder = buildNotification(state, mSessionToken, isPlaying,
                    mediaMetadataCompat.getBitmap(MediaMetadataCompat.METADATA_KEY_ART), description);
            return builder.build();
        }catch (Exception e){
            // Build failures are reported and turned into a null notification instead of being
            // thrown to the service.
            CrashHelper.report(e);
            return null;
        }
    }

    protected NotificationCompat.Builder buildNotification(PlaybackStateCompat state,
                                                           MediaSessionCompat.Token mSessionToken,
                                                           boolean isPlaying,
                                                           Bitmap albumArt,
                                                           MediaDescriptionCompat description
    ) {


        // Channels exist only from API 26 onward; on older versions the channel id passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, chanelId);
        int playPauseButtonPosition = 0;

        // If skip to previous action is enabled
        if (state != null && (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) != 0) {
            builder.addAction(mPrevAction);

            // If there is a "skip to previous" button, the play/pause button will
            // be the second one. We need to keep track of it, because the MediaStyle notification
            // requires to specify the index of the buttons (actions) that should be visible
            // when in compact view.
            playPauseButtonPosition = 1;
        }
        // With previous and next both allowed, the actions are [prev, pause, next] and the compact
        // index is 1; with neither allowed, there is only [play] and the index stays 0.
        builder.addAction(isPlaying ? mPauseAction : mPlayAction);

        // Update Notification Metadata
        if (isPlaying && state.getPosition() >= 0) {
            LogHelper.d(TAG, "setNotificationPlaybackState. updating playback position to %s seconds",
                    (System.currentTimeMillis() - state.getPosition()) / 1000);
            // The start time is backdated by the position, so the chronometer shows elapsed
            // playback. For example, now = 1,000,000 ms and position = 30,000 ms gives when =
            // 970,000, and the chronometer starts at 0:30.
            builder.setWhen(System.currentTimeMillis() - state.getPosition())
                    .setShowWhen(true)
                    .setUsesChronometer(true);
        } else {
            LogHelper.d(TAG, "setNotificationPlaybackState. hiding playback position");
            builder.setWhen(0).setShowWhen(false).setUsesChronometer(false);
        }


        // If skip to next action is enabled
        if (state != null && (state.getActions() & PlaybackStateCompat.ACTION_SKIP_TO_NEXT) != 0) {
            builder.addAction(mNextAction);
        }
        // Artwork falls back in order: the METADATA_KEY_ART bitmap, then the description's icon
        // bitmap, then the subclass default.
        if (albumArt == null) {
            Bitmap iconBitmap = description.getIconBitmap();
            if (iconBitmap == null) {
                iconBitmap = getDefaultArtWork();
            }
            albumArt = iconBitmap;
        }

        android.content.res.Resources res = mService.getResources();
        // The color resource is resolved with a null theme, so theme attributes are not applied.
        int color = ResourcesCompat.getColor(res, getNotificationColor(), null);
        // Compact view shows only the play/pause button. The cancel button and the delete intent
        // both send ACTION_STOP, so dismissing the notification stops playback.
        builder
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mSessionToken)
                        .setShowActionsInCompactView(playPauseButtonPosition)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP)))
                .setColor(color)
                .setSmallIcon(getNotificationIcon())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(Notification.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .setContentIntent(createContentIntent())
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mService, PlaybackStateCompat.ACTION_STOP))
                .setLargeIcon(albumArt);
        return builder;

    }

    private void createNotificationChannel() {
        // The channel is created only when its id is missing, so later changes to name, importance
        // or sound do not reach users who already have the channel.
        if (mNotificationManager.getNotificationChannel(chanelId) == null) {
            // High importance keeps the notification prominent, while sound, vibration and lights
            // are turned off so track changes stay silent.
            NotificationChannel notificationChannel = new NotificationChannel(chanelId, chanelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationChannel.setDescription(chanelDescription);
            mNotificationManager.createNotificationChannel(notificationChannel);
            LogHelper.d(TAG, "createNotificationChannel ......CHANNEL_ID : %s ,chanelName : %s ,chanelDescription: %s ", chanelId, chanelName, chanelDescription);
        }
    }

    /**
     * Returns a string resource id that the constructor resolves once into the channel id used for
     * channel creation and for every builder.
     */
    protected abstract int getNotificationChanelId();

    protected abstract int getNotificationChanelName();

    /**
     * Returns a drawable resource id for the status bar small icon.
     */
    protected abstract int getNotificationIcon();

    protected abstract int getNotificationChanelDescription();

    /**
     * Returns a color resource id that is resolved through ResourcesCompat on each build.
     */
    protected abstract int getNotificationColor();

    /**
     * Last artwork fallback, used when neither the metadata nor the description provides a bitmap.
     */
    protected abstract Bitmap getDefaultArtWork();

}
