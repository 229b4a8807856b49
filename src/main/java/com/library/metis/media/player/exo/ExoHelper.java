package com.library.metis.media.player.exo;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.library.metis.log.LogHelper;

import java.io.File;

/**
 * Set-up-once holder of what ExoPlayer needs app-wide: the user agent for HTTP, the download directory with its
 * "exoCache" media cache, the download manager, and media sources for a URI.
 */
public class ExoHelper {
    public static final String TAG = "ExoHelper";

    public static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    /**
     * Cache folder under the download directory. ExoPlayerCachePreference sizes and clears the same folder.
     */
    private static final String DOWNLOAD_CONTENT_DIRECTORY = "exoCache";
    private static final String DOWNLOAD_ACTION_FILE = "actions";

    static ExoHelper THIS;

    private final Context mContext;
    private final String mUserAgent;
    private File mDownloadDirectory;
    private SimpleCache mDownloadCache;
    private DownloadManager mDownloadManager;

    /**
     * Uses the platform's default HTTP user agent.
     */
    public static void setup(Context context) {
        setup(context, System.getProperty("http.agent"));
    }

    /**
     * Only the first call creates the helper; later calls, with any user agent, keep it.
     */
    public static void setup(Context context, String userAgent) {
        if (THIS == null) {
            THIS = new ExoHelper(context.getApplicationContext(), userAgent);
        }
    }

    public static ExoHelper getHelper() {
        if (THIS == null) {
            throw new IllegalStateException("ExoHelper Not initialize.  please Setup First.");
        }
        return THIS;
    }

    private ExoHelper(Context context, String userAgent) {
        mContext = context;
        mUserAgent = userAgent;
        LogHelper.d(TAG, "setup userAgent : %s", userAgent);
    }

    /**
     * App-specific external storage when mounted, else internal files.
     */
    public synchronized File getDownloadDirectory() {
        if (mDownloadDirectory == null) {
            mDownloadDirectory = mContext.getExternalFilesDir(null);
            if (mDownloadDirectory == null) {
                mDownloadDirectory = mContext.getFilesDir();
            }
        }
        return mDownloadDirectory;
    }

    private synchronized SimpleCache getDownloadCache() {
        if (mDownloadCache == null) {
            mDownloadCache = new SimpleCache(new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY), new NoOpCacheEvictor());
        }
        return mDownloadCache;
    }

    private DataSource.Factory buildDataSourceFactory(boolean useCache) {
        DataSource.Factory upstreamFactory = new DefaultDataSourceFactory(mContext, new DefaultHttpDataSourceFactory(mUserAgent));
        return useCache ? new CacheDataSourceFactory(getDownloadCache(), upstreamFactory) : upstreamFactory;
    }

    /**
     * Created on first use. Its actions are kept in a file beside the cache, and its downloads go into the cache.
     */
    public synchronized DownloadManager getDownloadManager() {
        if (mDownloadManager == null) {
            DownloaderConstructorHelper helper = new DownloaderConstructorHelper(getDownloadCache(), buildDataSourceFactory(false));
            mDownloadManager = new DownloadManager(helper, new File(getDownloadDirectory(), DOWNLOAD_ACTION_FILE),
                    ProgressiveDownloadAction.DESERIALIZER);
        }
        return mDownloadManager;
    }

    /**
     * The type comes from overrideExtension when given, else from the URI. Only progressive media go through the
     * cache; streaming manifests are read fresh, since live ones change.
     */
    public MediaSource buildMediaSource(Uri uri, String overrideExtension, boolean useCache) {
        int type = Util.inferContentType(uri, overrideExtension);
        LogHelper.d(TAG, "buildMediaSource uri : %s , type : %s , useCache : %s", uri, type, useCache);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(buildDataSourceFactory(useCache)).createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
}
