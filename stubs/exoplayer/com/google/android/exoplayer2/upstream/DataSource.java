// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DataSource (not served here).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

/** A readable source of bytes: open, read until -1, close. */
public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Returns the number of bytes to read, or C.LENGTH_UNSET when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Returns the number of bytes read, or -1 at the end of the input. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
