// Stand-in for ExoPlayer 2.9's com.google.android.exoplayer2.upstream.cache.SimpleCache (not served here):
// one file per cache key in the cache folder, written to a temporary file first and kept once complete.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SimpleCache {
    private final File cacheDir;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
    }

    /** The complete file for the key, or null when the key is not cached. */
    public File getCachedFile(String key) {
        File file = fileFor(key);
        return file.exists() ? file : null;
    }

    File startFile(String key) throws IOException {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        return File.createTempFile("part", ".tmp", cacheDir);
    }

    void commitFile(File partFile, String key) {
        if (!partFile.renameTo(fileFor(key))) {
            partFile.delete();
        }
    }

    public void removeResource(String key) {
        fileFor(key).delete();
    }

    private File fileFor(String key) {
        try {
            StringBuilder name = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"))) {
                name.append(String.format("%02x", b));
            }
            return new File(cacheDir, name + ".exo");
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
