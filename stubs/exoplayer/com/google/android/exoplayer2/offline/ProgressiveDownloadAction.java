// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.ProgressiveDownloadAction (not served here):
// a whole progressive file, read once through the cache so that the cache keeps it; removal drops it.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ProgressiveDownloadAction extends DownloadAction {
    private static final String TYPE = "progressive";
    private static final int VERSION = 0;

    public static final Deserializer DESERIALIZER = new Deserializer(TYPE, VERSION) {
        @Override
        public DownloadAction readFromStream(int version, DataInputStream input) throws IOException {
            Uri uri = Uri.parse(input.readUTF());
            boolean isRemoveAction = input.readBoolean();
            byte[] data = new byte[input.readInt()];
            input.readFully(data);
            return new ProgressiveDownloadAction(uri, isRemoveAction, data);
        }
    };

    public ProgressiveDownloadAction(Uri uri, boolean isRemoveAction, byte[] data) {
        super(TYPE, VERSION, uri, isRemoveAction, data);
    }

    @Override
    protected void writeToStream(DataOutputStream output) throws IOException {
        output.writeUTF(uri.toString());
        output.writeBoolean(isRemoveAction);
        output.writeInt(data.length);
        output.write(data);
    }

    @Override
    protected Downloader createDownloader(DownloaderConstructorHelper helper) {
        return new Downloader() {
            volatile long length = C.LENGTH_UNSET;
            volatile long downloaded;

            @Override
            public void download() throws IOException, InterruptedException {
                CacheDataSource dataSource = helper.buildCacheDataSource();
                try {
                    length = dataSource.open(new DataSpec(uri));
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                        downloaded += read;
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    }
                } finally {
                    dataSource.close();
                }
            }

            @Override
            public void remove() {
                helper.getCache().removeResource(uri.toString());
            }

            @Override
            public float getDownloadPercentage() {
                return length > 0 ? downloaded * 100f / length : -1;
            }
        };
    }
}
