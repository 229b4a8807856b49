/*
 * Drives a real progressive download of a local file through DownloadTracker into the player
 * cache, then removes it again. The tracker listens to ExoHelper's download manager. Robolectric
 * only records the service start that the tracker asks for, so the test builds
 * CacheDownloadService by hand from that intent. It then waits for the cached .exo file and the
 * completion notification, and finally checks that the delete empties the cache again.
 */
package com.library.metis.media.player.exo;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    /**
     * Idles the main looper, then sleeps 10 ms between checks, for up to 1000 rounds (about ten
     * seconds) before failing.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        fail("condition not reached");
    }

    private static File[] cached() {
        // Cached data lands as .exo files under exoCache in the helper's download directory;
        // listFiles gives null when that directory is missing, which becomes an empty array.
        File[] files = new File(ExoHelper.getHelper().getDownloadDirectory(), "exoCache").listFiles((dir, name) -> name.endsWith(".exo"));
        return files == null ? new File[0] : files;
    }

    /** The tracker's download runs in CacheDownloadService into the player cache, and its removal clears it. */
    @Test
    public void downloadsIntoThePlayerCacheAndRemovesAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] audio = "an episode's bytes".getBytes("UTF-8");
        File source = new File(app.getFilesDir(), "show.mp3");
        Files.write(source.toPath(), audio);
        Uri uri = Uri.fromFile(source);
        // Leftovers from earlier runs are removed so that the later count of exactly one file
        // belongs to this download.
        for (File file : cached()) file.delete();

        DownloadTracker tracker = new DownloadTracker(app, null, new File(app.getFilesDir(), "tracked_actions"),
                new DownloadAction.Deserializer[]{ProgressiveDownloadAction.DESERIALIZER});
        ExoHelper.getHelper().getDownloadManager().addListener(tracker);
        tracker.doDownload("Show", uri, null);
        // This wait passes before the service below even exists, so isDownloaded reflects the
        // action the tracker took, not finished bytes.
        waitFor(() -> tracker.isDownloaded(uri));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CacheDownloadService.class.getName(), start.getComponent().getClassName());
        // Start id 1 runs the queued download action.
        ServiceController<CacheDownloadService> service = Robolectric.buildService(CacheDownloadService.class, start)
                .create().startCommand(0, 1);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The completed download's notification carries its title; the service's foreground one has none.
        Supplier<String> doneText = () -> shadowOf(notifications).getAllNotifications().stream()
                .map(n -> shadowOf(n).getContentText()).filter(Objects::nonNull).map(CharSequence::toString)
                .findFirst().orElse(null);
        // Both conditions are awaited, because the file and the notification appear at different
        // moments.
        waitFor(() -> cached().length == 1 && doneText.get() != null);
        // The single cache file must hold the source file's bytes unchanged.
        assertArrayEquals(audio, Files.readAllBytes(cached()[0].toPath()));
        assertEquals("Show", doneText.get());

        tracker.doDelete("Show", uri, null);
        // The delete produces a second service start, which is delivered to the same service
        // instance with start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        waitFor(() -> !tracker.isDownloaded(uri));
        // After the removal, no cache file is left.
        assertEquals(0, cached().length);
        service.destroy();
    }
}
