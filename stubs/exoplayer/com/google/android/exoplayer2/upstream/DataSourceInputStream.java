// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DataSourceInputStream (not served here).
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

/** Reads a DataSource as an InputStream, opening it on the first read. Closing closes the source. */
public final class DataSourceInputStream extends InputStream {
    private final DataSource dataSource;
    private final DataSpec dataSpec;
    private final byte[] singleByte = new byte[1];
    private boolean opened;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
    }

    /** Opens the source if not yet open and returns its length (C.LENGTH_UNSET when unknown or already open). */
    public long open() throws IOException {
        if (opened) {
            return C.LENGTH_UNSET;
        }
        opened = true;
        return dataSource.open(dataSpec);
    }

    @Override
    public int read() throws IOException {
        int length = read(singleByte, 0, 1);
        return length == -1 ? -1 : (singleByte[0] & 0xFF);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        open();
        return dataSource.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
