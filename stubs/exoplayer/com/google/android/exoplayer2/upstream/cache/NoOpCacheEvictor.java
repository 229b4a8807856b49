// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor (not served here):
// the policy that never evicts, so cached files stay until they are removed.
package com.google.android.exoplayer2.upstream.cache;

public final class NoOpCacheEvictor implements CacheEvictor {
}
