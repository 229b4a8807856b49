// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.CacheEvictor (not served here):
// the eviction policy a SimpleCache is made with.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
