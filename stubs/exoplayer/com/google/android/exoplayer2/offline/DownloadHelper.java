// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.DownloadHelper (not served here): prepares a
// piece of content off the caller's thread, then offers its tracks and builds download and remove actions.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.IOException;
import java.util.List;

public abstract class DownloadHelper {

    public interface Callback {
        void onPrepared(DownloadHelper helper);

        void onPrepareError(DownloadHelper helper, IOException e);
    }

    /** Runs prepareInternal on a new thread; the callback comes on the calling thread's looper. */
    public void prepare(final Callback callback) {
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        new Thread("DownloadHelper") {
            @Override
            public void run() {
                try {
                    prepareInternal();
                    handler.post(() -> callback.onPrepared(DownloadHelper.this));
                } catch (IOException e) {
                    handler.post(() -> callback.onPrepareError(DownloadHelper.this, e));
                }
            }
        }.start();
    }

    protected abstract void prepareInternal() throws IOException;

    public abstract int getPeriodCount();

    public abstract TrackGroupArray getTrackGroups(int periodIndex);

    public abstract DownloadAction getDownloadAction(byte[] data, List<TrackKey> trackKeys);

    public abstract DownloadAction getRemoveAction(byte[] data);
}
