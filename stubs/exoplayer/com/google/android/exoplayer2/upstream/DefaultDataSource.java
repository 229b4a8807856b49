// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.DefaultDataSource (not served here):
// http(s) goes to the given http source, content: URIs to the ContentResolver, anything else is a file path.
package com.google.android.exoplayer2.upstream;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource httpDataSource;
    private DataSource httpOpened;
    private InputStream inputStream;
    private Uri uri;

    public DefaultDataSource(Context context, DataSource httpDataSource) {
        this.context = context.getApplicationContext();
        this.httpDataSource = httpDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            httpOpened = httpDataSource;
            return httpOpened.open(dataSpec);
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (descriptor == null) {
                throw new FileNotFoundException(uri.toString());
            }
            inputStream = descriptor.createInputStream();
            long length = descriptor.getLength();
            return length >= 0 ? length : C.LENGTH_UNSET;
        }
        // Any scheme but http, https and content is read as a file path here, asset: included;
        // ExoPlayer's DefaultDataSource opens asset, raw resource, data and rtmp URIs with their
        // own sources and passes unknown schemes to the base source.
        File file = new File(uri.getPath());
        inputStream = new FileInputStream(file);
        return file.length();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return httpOpened != null ? httpOpened.read(buffer, offset, readLength) : inputStream.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        try {
            if (httpOpened != null) {
                httpOpened.close();
            } else if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            httpOpened = null;
            inputStream = null;
        }
    }
}
