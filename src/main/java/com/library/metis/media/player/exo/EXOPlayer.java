/*
 * Wraps one SimpleExoPlayer as a process-wide BasePlayer, created through setup or
 * getInstance(Context). doPlay builds a MediaSource through ExoHelper, optionally cache-backed,
 * then prepares the player, seeks and sets play-when-ready after taking the wake and Wi-Fi locks.
 * The player is created lazily and recreated after stop(true) or release has released and nulled
 * it. A separate flag, applied by checkAudioMode, switches the video renderer off when no video
 * screen is wanted and back on when it is.
 */
package com.library.metis.media.player.exo;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.library.metis.log.LogHelper;
import com.library.metis.media.player.BasePlayer;

public class EXOPlayer extends BasePlayer {
    public static final String TAG = "EXOPlayer";
    private SimpleExoPlayer mPlayer;

    /**
     * Holds the single instance; only setup assigns it.
     */
    static EXOPlayer THIS ;

    private ExoHelper mExoHelper;


    private DefaultTrackSelector trackSelector;

    /**
     * Read by each doPlay, so a change affects only later plays.
     */
    private boolean isCacheUse = false;

    /**
     * Whether video should be rendered; checkAudioMode applies it to the track selector.
     */
    private boolean isVideoScreenShow = false;

    final AnalyticsListener analyticsListener;


    public static EXOPlayer getInstance(){
        if(THIS == null){
            // The no-argument form requires setup or getInstance(Context) to have run first.
            throw new IllegalStateException("EXOPlayer Not initialize.  please Setup First.");
        }
        return THIS;
    }

    public static EXOPlayer getInstance(Context context){
        if(THIS == null){
            setup(context);
        }
        return THIS;
    }

    /**
     * Only the first call creates the instance; later calls ignore their context.
     */
    public static void setup(Context context){
        if(THIS == null){
            THIS = new EXOPlayer(context);
        }
    }

    public EXOPlayer(Context context) {
        super(context);
        try{
            // If ExoHelper is not yet set up, getHelper throws IllegalStateException and the
            // helper is set up here with the application context.
            mExoHelper = ExoHelper.getHelper();
        }catch (IllegalStateException e){
            ExoHelper.setup(context.getApplicationContext());
            mExoHelper = ExoHelper.getHelper();
        }

        // Must exist before createPlayerIfNeed, which registers it on the new player.
        analyticsListener = new ExoAnalyticsListener(this);

        createPlayerIfNeed();
    }



    private void createPlayerIfNeed(){
        // After relaxResources(true) sets mPlayer to null, this builds a new player with a new
        // track selector, re-registers the analytics listener and reattaches any stored view.
        if(mPlayer == null){

            DefaultLoadControl.Builder loadControlBuilder = new DefaultLoadControl.Builder();
            loadControlBuilder.createDefaultLoadControl();

            // The bandwidth meter shared through ExoHelper drives adaptive track selection.
            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(ExoHelper.BANDWIDTH_METER);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

            mPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(mContext),
                    trackSelector, loadControlBuilder.createDefaultLoadControl());

            mPlayer.addAnalyticsListener(analyticsListener);

            if(mVideoScreenView != null){
                checkVideoScreenView();
            }
        }
    }


    private void relaxResources(boolean releaseMediaPlayer) {
        LogHelper.d(TAG, "relaxResources. releaseMediaPlayer=%s", releaseMediaPlayer);
        // With false only the log line runs, so doPlay keeps the existing player and locks.
        if(releaseMediaPlayer){
            if(mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            // The state is reset and the locks released only after the player is released.
            setState(PlaybackStateCompat.STATE_NONE);
            releaseLock();
        }

    }

    @Override
    public void setVideoScreenView(View playView) {
        super.setVideoScreenView(playView);
        if(mPlayer != null) {
            checkVideoScreenView();
        }
    }

    /**
     * Expects mPlayer to be non-null; both callers check. View types other than TextureView and
     * SurfaceView are ignored.
     */
    void checkVideoScreenView(){
        if(mVideoScreenView != null){
            if(mVideoScreenView instanceof TextureView){
                mPlayer.setVideoTextureView((TextureView) mVideoScreenView);
            }else if(mVideoScreenView instanceof SurfaceView){
                mPlayer.setVideoSurfaceView((SurfaceView) mVideoScreenView);
            }
        }else {
            mPlayer.clearVideoSurface();
        }
    }


    public ExoPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isCacheUse() {
        return isCacheUse;
    }

    public void setCacheUse(boolean cacheUse) {
        isCacheUse = cacheUse;
    }

    @Override
    protected void doPlay(String playPath, int position, boolean playWhenReady, String overrideExtension, MediaMetadataCompat metadataCompat) {
        relaxResources(false);

        createPlayerIfNeed();
        // Reported before the source is built, so callbacks see CONNECTING as soon as a play
        // request arrives.
        setState(PlaybackStateCompat.STATE_CONNECTING);
        Uri uri = Uri.parse(playPath);
        MediaSource mediaSource = mExoHelper.buildMediaSource(uri, overrideExtension, isCacheUse);

        prepare(mediaSource, position, playWhenReady);
    }

    void prepare(MediaSource mediaSource, int position, boolean playWhenReady){
        if(mPlayer == null) return;

        // The locks stay held until relaxResources(true) releases them.
        initLock();

        mPlayer.prepare(mediaSource );
        // A position of 0 or below skips the seek, and playback starts from the default position.
        if(position > 0) {
            mPlayer.seekTo(position);
        }
        mPlayer.setPlayWhenReady(playWhenReady);
    }

    @Override
    public void start() {
        if(mPlayer != null){
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if(mPlayer != null){
            // Pause applies only in STATE_READY; calls while idle, buffering or ended are ignored.
            if(mPlayer.getPlaybackState() == Player.STATE_READY) {
                mPlayer.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void seekTo(int position) {
        if(mPlayer != null){
            mPlayer.seekTo(position);

        }
    }

    @Override
    public void stop(boolean releaseAll) {

        if(releaseAll){
            if(getState() != Player.STATE_IDLE) setState(Player.STATE_IDLE);
        }

        if(mPlayer != null){
            mPlayer.stop();
        }
        this.relaxResources(releaseAll);
    }

    @Override
    public void release() {
        this.stop(true);
        if(mPlayer != null){
            mPlayer.release();
        }
    }

    @Override
    public int getCurrentPosition() {
        // The player's long millisecond position is narrowed to int; 0 when there is no player.
        return mPlayer == null ? 0 : (int) mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer == null ? 0 : (int) mPlayer.getDuration();
    }

    public void setVideoScreenEnable(boolean show) {
        isVideoScreenShow = show;
        LogHelper.d(TAG, "setPlayerViewEnable : %s" , isVideoScreenShow);
        checkAudioMode();
    }


    /**
     * Returns false before the track selector has mapped tracks for the current media or when
     * there is no player.
     */
    public boolean isVideoContents(){
        if(trackSelector != null && mPlayer != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                int rendererSupport = mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                return rendererSupport == 3;
            }
        }
        return false;
    }

    /*  비디오 화면이 필요 없을 때 비디오 렌더러를 비활성화하고, 필요할 때 다시 활성화한다.
     * */
    void checkAudioMode(){
        if(trackSelector == null) {
            LogHelper.d(TAG, "checkAudioMode trackSelector is Null  ");
            return;
        }
        if(mPlayer == null) {
            LogHelper.d(TAG, "checkAudioMode mPlayer is Null  ");
            return;
        }
        // Renderer settings are touched only when the current media has video; for audio-only
        // media nothing changes.
        if(isVideoContents()){
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            DefaultTrackSelector.Parameters  params = trackSelector.getParameters();

            int rendererIndex = 0;
            DefaultTrackSelector.ParametersBuilder ruleBuilder = null;

            boolean setup = false;
            for ( ; rendererIndex < mappedTrackInfo.getRendererCount(); ++rendererIndex) {
                // Renderers with no track groups for this media are skipped.
                if(mappedTrackInfo.getTrackGroups(rendererIndex).length == 0){
                    continue;
                }
                try{
                    int rendererType = mPlayer.getRendererType(rendererIndex);
                    if(rendererType == C.TRACK_TYPE_AUDIO){
                    }else if(rendererType == C.TRACK_TYPE_VIDEO){
                        boolean disable = params.getRendererDisabled(rendererIndex);
                        if(isVideoScreenShow && disable){
                            // The builder is created once, on the first needed change, so all
                            // renderer changes go into a single Parameters object.
                            if(ruleBuilder == null)  ruleBuilder = params.buildUpon();
                            ruleBuilder.setRendererDisabled(rendererIndex, false);
                            setup = true;
                            LogHelper.d(TAG, "checkAudioMode setRendererDisabled %s", false);
                        }else if(!isVideoScreenShow && !disable){
                            if(ruleBuilder == null)  ruleBuilder = params.buildUpon();
                            ruleBuilder.setRendererDisabled(rendererIndex, true);
                            LogHelper.d(TAG, "checkAudioMode setRendererDisabled %s", true);
                            setup = true;
                        }else{
                            LogHelper.d(TAG, "checkAudioMode none Change  isVideoScreenShow: %s ,  disable : %s"
                                    , isVideoScreenShow , disable );
                        }
                    }
                } catch (Exception e) {
                    LogHelper.e(TAG, e);
                }
            }

            // Parameters are set only if some renderer's disabled flag changed, which avoids a
            // needless re-selection.
            if(setup){
                trackSelector.setParameters(ruleBuilder.build());
            }
        }

    }

}
