// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.hls.offline.HlsDownloadHelper (not served
// here): see UnsupportedDownloadHelper.
package com.google.android.exoplayer2.source.hls.offline;

import android.net.Uri;

import com.google.android.exoplayer2.offline.UnsupportedDownloadHelper;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsDownloadHelper extends UnsupportedDownloadHelper {

    public HlsDownloadHelper(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        // The data source factory is ignored; the library's helper loads the playlist with it.
        super("HLS", uri);
    }
}
