// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadHelper (not served
// here): see UnsupportedDownloadHelper.
package com.google.android.exoplayer2.source.smoothstreaming.offline;

import android.net.Uri;

import com.google.android.exoplayer2.offline.UnsupportedDownloadHelper;
import com.google.android.exoplayer2.upstream.DataSource;

public final class SsDownloadHelper extends UnsupportedDownloadHelper {

    public SsDownloadHelper(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        // The data source factory is ignored; the library's helper loads the manifest with it.
        super("SmoothStreaming", uri);
    }
}
