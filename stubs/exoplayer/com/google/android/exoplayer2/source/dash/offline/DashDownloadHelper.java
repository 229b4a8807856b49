// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.source.dash.offline.DashDownloadHelper (not served
// here): see UnsupportedDownloadHelper.
package com.google.android.exoplayer2.source.dash.offline;

import android.net.Uri;

import com.google.android.exoplayer2.offline.UnsupportedDownloadHelper;
import com.google.android.exoplayer2.upstream.DataSource;

public final class DashDownloadHelper extends UnsupportedDownloadHelper {

    public DashDownloadHelper(Uri uri, DataSource.Factory manifestDataSourceFactory) {
        // The data source factory is ignored; the library's helper loads the manifest with it.
        super("DASH", uri);
    }
}
