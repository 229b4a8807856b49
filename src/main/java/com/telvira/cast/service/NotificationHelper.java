/*
 * Supplies this app's resources to the base notification helper: the colour, the small icon, the
 * fallback artwork and the notification channel's id, name and description.
 */
package com.telvira.cast.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.library.metis.media.helper.BaseNotificationHelper;
import com.library.metis.media.service.BasePlayerService;
import com.telvira.app.R;

public class NotificationHelper extends BaseNotificationHelper {

    public NotificationHelper(BasePlayerService basePlayerService) {
        super(basePlayerService);
    }

    /**
     * Returns the colour's resource id, not a resolved colour value.
     */
    @Override
    protected int getNotificationColor() {
        return R.color.notification_color;
    }

    @Override
    protected Bitmap getDefaultArtWork() {
        // Decodes the podcast logo bitmap again on every call, using the service's resources.
        return BitmapFactory.decodeResource(mService.getResources(),
               R.drawable.ic_podcast_logo);
    }

    @Override
    protected int getNotificationIcon() {
        return R.drawable.ic_app_notification;
    }

    /**
     * The channel id, name and description are all returned as string resource ids.
     */
    @Override
    protected int getNotificationChanelId() {
        return R.string.player_notification_channel_id;
    }

    @Override
    protected int getNotificationChanelName() {
        return R.string.player_notification_channel_name;
    }

    @Override
    protected int getNotificationChanelDescription() {
        return R.string.player_notification_channel_description;
    }
}
