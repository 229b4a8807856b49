/*
 * Runs the service's delayed commands: COMMAND_STOP stops the service unless the player is
 * playing, and COMMAND_NEXT advances to the next item. The service is held weakly, so a pending
 * message neither keeps it alive nor acts once it is gone or has no player.
 */
package com.library.metis.media.service;

import android.os.Handler;
import android.os.Message;

import com.library.metis.log.LogHelper;

import java.lang.ref.WeakReference;

public class DelayedControlHandler extends Handler {
    public static final int COMMAND_STOP = 0;
    public static final int COMMAND_NEXT = 1;
    public static final String TAG = "DelayedControlHandler";
    private final WeakReference<AbstractPlayerService> mWeakReference;
    private float mCurrentVolume = 1.0f;

    public DelayedControlHandler(AbstractPlayerService service) {
        mWeakReference = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        LogHelper.d(TAG, "DelayedControlHandler :  handleMessage  %s ", msg.what);
        AbstractPlayerService ps = mWeakReference.get();
        if (ps != null && ps.mPlayerControl != null) {
            switch (msg.what) {
                case COMMAND_STOP:
                    // A stop scheduled at pause is dropped if playback resumed without the message
                    // being cleared.
                    if (ps.mPlayerControl.isPlaying()) {
                        LogHelper.d(TAG, "DelayedControlHandler :  Ignoring delayed stop since the media player is in use.");
                        return;
                    }
                    LogHelper.d(TAG, "DelayedControlHandler :  Stopping service with delay handler.");
                    ps.stopRequest();
                    return;
                case COMMAND_NEXT:
                    ps.nextRequest();
                    return;
            }
        }
    }
}
