/*
 * Starts CastWebServerHelper's server on CastWebServer.PORT. It then fetches, over real HTTP, a
 * local episode and an album art file by the URLs the helper creates, once whole and once by byte
 * range. A path that was never handed out gets an error text instead of the file.
 */
package com.library.metis.media.service.cast;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CastWebServerTest {

    /**
     * Asserts status 200 for a whole-file request and 206 for a ranged one, then reads the entire
     * body.
     */
    private static byte[] get(URL url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (range != null) connection.setRequestProperty("Range", range);
        assertEquals(range == null ? 200 : 206, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    /** A local episode and its album art are served over HTTP to a cast receiver, whole or by range. */
    @Test
    public void servesHandedOutLocalFilesOverHttp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] audio = new byte[1000];
        // Each byte holds its own index cut to eight bits, so any slice can be checked by its
        // content.
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) i;
        File episode = new File(app.getFilesDir(), "episode.mp3");
        Files.write(episode.toPath(), audio);
        File art = new File(app.getFilesDir(), "art.jpg");
        Files.write(art.toPath(), "picture".getBytes("UTF-8"));

        CastWebServerHelper helper = new CastWebServerHelper(app);
        helper.start();
        try {
            URL base = CastWebServerHelper.getServerUrl("localhost", CastWebServer.PORT);
            URL media = new URL(CastWebServerHelper.createMediaUrl(episode.getPath(), base));
            assertArrayEquals(audio, get(media, null));
            // The range bytes=100-199 is inclusive at both ends, 100 bytes in all, matching
            // copyOfRange(100, 200).
            assertArrayEquals(Arrays.copyOfRange(audio, 100, 200), get(media, "bytes=100-199"));
            // A suffix range asks for the last 100 bytes, which in a 1000-byte file are bytes 900
            // to 999.
            assertArrayEquals(Arrays.copyOfRange(audio, 900, 1000), get(media, "bytes=-100"));
            // Album art is handed out by a file URI string, where the episode above used a plain
            // path.
            URL albumArt = new URL(CastWebServerHelper.createAlbumArtUrl(Uri.fromFile(art).toString(), base));
            assertArrayEquals("picture".getBytes("UTF-8"), get(albumArt, null));
            // Only files handed out through the helper are served.
            URL other = new URL(base + "/media?uri=" + new File(app.getFilesDir(), "other.mp3").getPath());
            // The refusal still comes back with status 200, since get asserts it, and its body
            // carries the error text.
            assertEquals("Find Resource Fail.....", new String(get(other, null), "UTF-8"));
        } finally {
            // Stopping in finally frees the fixed port for other tests, even when an assertion
            // fails.
            helper.stop();
        }
    }
}
