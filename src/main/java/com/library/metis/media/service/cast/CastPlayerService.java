/*
 * Adds Cast support to the player service by listening to Cast session events and swapping the
 * service's player between a CastPlayer and the base player. Starting or resuming a session starts
 * the local HTTP server, and a session that has started or resumed then switches to Cast. An ended
 * session switches back and stops the server, while suspension only stops the server. Setup is
 * skipped in TV UI mode or when the Cast API is unavailable, and any exception during setup is
 * logged so the service still runs without Cast.
 */
package com.library.metis.media.service.cast;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.library.metis.log.LogHelper;
import com.library.metis.media.helper.TvHelper;
import com.library.metis.media.service.BasePlayerService;

public abstract class CastPlayerService extends BasePlayerService implements
        SessionManagerListener<CastSession> {
	/**
	 * Key under which the connected device's friendly name sits in the media session extras while
	 * casting.
	 */
	public static final String EXTRA_CONNECTED_CAST="com.library.metis.media.service.cast.CAST_NAME";
    private MediaRouter mMediaRouter;
    private CastWebServerHelper webServerHelper;
    @Override
    public void onCreate() {
    	super.onCreate();
        if (!TvHelper.isTvUiMode(this)&&isCastApiAvailable(this)) {
			try {
				// The listener is added only when a session manager exists; the router and the
				// server helper are created after it inside the same try.
				if(CastContext.getSharedInstance(this).getSessionManager()!=null)
					CastContext.getSharedInstance(this).getSessionManager().addSessionManagerListener(
				                this, CastSession.class);
	            mMediaRouter = MediaRouter.getInstance(this);
	            webServerHelper = new CastWebServerHelper(this);
			} catch (Exception e) {
                LogHelper.e("BasePlayerService", e);
			}
        }
    }

    @Override
    public void onDestroy() {
    	// Repeats the onCreate checks, so the listener is removed only where it could have been
    	// added.
    	if (!TvHelper.isTvUiMode(this)&&isCastApiAvailable(this)&&CastContext.getSharedInstance(this)
                .getSessionManager()!=null) {
    		CastContext.getSharedInstance(this)
            .getSessionManager().removeSessionManagerListener(this, CastSession.class);
    	}
        super.onDestroy();

    }

    @Override
    public void onSessionEnding(CastSession session) {
    	LogHelper.d("BasePlayerService","onSessionEnding");
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
    	LogHelper.d("BasePlayerService","CastSession onSessionEnded");
        // Falls back to the local player first, then shuts down the server that served local
        // files.
        switchPlayer(session, false);
        stopCastServer();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    	LogHelper.d("BasePlayerService","CastSession onSessionResuming");
    	// The server starts at the starting or resuming stage, before switchPlayer builds the
    	// CastPlayer, so URLs that doPlay creates for local files point at a running server.
    	startCastServer();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
    	LogHelper.d("BasePlayerService","CastSession onSessionResumed");
        switchPlayer(session, true);
    }

    @Override
    public void onSessionStarting(CastSession session) {
    	LogHelper.d("BasePlayerService","CastSession onSessionStarting");
        startCastServer();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
    	LogHelper.d("BasePlayerService","CastSession onSessionStarted");
        switchPlayer(session, true);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    	LogHelper.d("BasePlayerService","onSessionStartFailed");
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    	LogHelper.d("BasePlayerService","CastSession onSessionResumeFailed");
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    	LogHelper.d("BasePlayerService","CastSession onSessionSuspended");
    	// Suspension stops the server but leaves the CastPlayer in place.
    	stopCastServer();
    }
    
    /**
     * Each direction is guarded by isCastPlayer, so repeated start or resume events do not build a
     * second CastPlayer and repeated end events do not rebuild the base player. The extras and the
     * MediaRouter's session link are updated before the player is swapped.
     */
    void switchPlayer(CastSession session, boolean toCast) {

        if (toCast) {
        	if(!isCastPlayer()){
        		mSessionExtras.putString(EXTRA_CONNECTED_CAST, session.getCastDevice()
                        .getFriendlyName());
        		mSession.setExtras(mSessionExtras);
                mMediaRouter.setMediaSessionCompat(mSession);
                switchPlayer(new CastPlayer(getApplicationContext()));
        	}
        } else {
        	if(isCastPlayer()){
        		mSessionExtras.remove(EXTRA_CONNECTED_CAST);
        		mSession.setExtras(mSessionExtras);
                mMediaRouter.setMediaSessionCompat(null);
                switchPlayer(createBasePlayer());
            }
        }
    }
    boolean isCastPlayer(){
    	return mPlayerControl instanceof CastPlayer;
    }
    protected void stopCastServer(){
    	if(webServerHelper!=null){
    		webServerHelper.stop();
    	}
    }
    private void startCastServer(){
    	if(webServerHelper!=null){
    		webServerHelper.start();
    	}
    }
}
