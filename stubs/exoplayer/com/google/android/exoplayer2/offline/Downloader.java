// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.offline.Downloader (not served here).
package com.google.android.exoplayer2.offline;

import java.io.IOException;

public interface Downloader {

    /** Downloads the content into the cache; blocks. */
    void download() throws IOException, InterruptedException;

    /** Removes the content from the cache. */
    void remove() throws InterruptedException;

    /** Percentage downloaded, or -1 while unknown. */
    float getDownloadPercentage();
}
