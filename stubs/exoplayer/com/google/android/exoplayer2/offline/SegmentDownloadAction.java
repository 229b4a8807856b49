// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.SegmentDownloadAction (not served here): the
// base of DASH/HLS/SmoothStreaming actions, which carry the keys of the tracks to download.
package com.google.android.exoplayer2.offline;

import android.net.Uri;

import java.util.List;

public abstract class SegmentDownloadAction<K> extends DownloadAction {
    public final List<K> keys;

    protected SegmentDownloadAction(String kind, Uri uri, boolean isRemoveAction, byte[] data, List<K> keys) {
        super(kind, uri, isRemoveAction, data);
        this.keys = keys;
    }
}
