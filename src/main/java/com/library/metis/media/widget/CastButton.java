/*
 * Provides a media route button that stays visible only while Cast devices are available. The
 * shared CastContext is fetched at construction. On attach, the button is wired through
 * CastButtonFactory, starts listening for Cast state changes and sets its first visibility. On
 * detach, the listener is removed.
 */
package com.library.metis.media.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

public class CastButton extends MediaRouteButton {
    CastContext castContext;


    public CastButton(Context context) {
        this(context, null);
    }

    public CastButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        castContext = CastContext.getSharedInstance(context);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            CastButtonFactory.setUpMediaRouteButton(getContext(), this);
            castContext.addCastStateListener(mCastStateListener);
            // Any state above NO_DEVICES_AVAILABLE means a device was found. Any exception thrown
            // during setup hides the button instead.
            if (castContext.getCastState() > CastState.NO_DEVICES_AVAILABLE) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        castContext.removeCastStateListener(mCastStateListener);
    }

    /**
     * Applies the same visibility rule whenever the Cast state changes while the button is
     * attached.
     */
    final CastStateListener mCastStateListener = newState -> {
        if (newState != CastState.NO_DEVICES_AVAILABLE) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    };


}
