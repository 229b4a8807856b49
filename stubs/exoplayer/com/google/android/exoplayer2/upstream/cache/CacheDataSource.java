// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.CacheDataSource (not served here):
// reads a cached copy when there is one; otherwise reads upstream and keeps a copy once read to the end.
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CacheDataSource implements DataSource {
    private final SimpleCache cache;
    private final DataSource upstream;
    private Uri uri;
    private String key;
    private InputStream cachedInput;
    private File partFile;
    private OutputStream partOutput;
    private boolean upstreamOpened;

    public CacheDataSource(SimpleCache cache, DataSource upstream) {
        this.cache = cache;
        this.upstream = upstream;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        key = uri.toString();
        // Only a whole file counts as a hit; ExoPlayer reads cached spans and fetches only missing
        // ranges.
        File cached = cache.getCachedFile(key);
        if (cached != null) {
            cachedInput = new FileInputStream(cached);
            return cached.length();
        }
        long length = upstream.open(dataSpec);
        upstreamOpened = true;
        partFile = cache.startFile(key);
        partOutput = new FileOutputStream(partFile);
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (cachedInput != null) {
            return cachedInput.read(buffer, offset, readLength);
        }
        int read = upstream.read(buffer, offset, readLength);
        if (read > 0) {
            partOutput.write(buffer, offset, read);
        } else if (read == -1 && partOutput != null) {
            partOutput.close();
            partOutput = null;
            cache.commitFile(partFile, key);
            partFile = null;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (cachedInput != null) {
                cachedInput.close();
            }
            if (partOutput != null) {
                partOutput.close();
            }
            // A copy not read to the end is deleted here, whereas ExoPlayer's CacheDataSource
            // keeps each written span in the cache for later reads.
            if (partFile != null) {
                partFile.delete();
            }
            if (upstreamOpened) {
                upstream.close();
            }
        } finally {
            cachedInput = null;
            partOutput = null;
            partFile = null;
            upstreamOpened = false;
        }
    }
}
