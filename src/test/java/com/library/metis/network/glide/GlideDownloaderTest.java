/*
 * Checks that GlideDownloader.download decodes a local image file for an ImageView, hands the
 * bitmap to the given callback and also sets it on the view. The load finishes off the main
 * thread, so the test polls. Sleeping gives Glide's worker threads time to run, and idling the
 * main looper delivers their result.
 */
package com.library.metis.network.glide;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlideDownloaderTest {

    /** A load with a result callback runs as a bitmap request through GlideApp and hands the bitmap on. */
    @Test
    public void callbackGetsTheBitmapOfALocalFile() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 30 by 20 PNG. The test later checks only its width-to-height ratio, 30 / 20
            // = 1.5, not the exact pixel size.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        // Attaches the view at full size so it is laid out with a real size before the load
        // starts.
        activity.setContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A one-element array lets the lambda store the bitmap it receives.
        Bitmap[] result = {null};
        GlideDownloader.download(view, file, (ready, bitmap) -> result[0] = bitmap);

        // Runs at most 200 rounds of 25 ms of sleep plus 100 ms of looper time, and stops early
        // once the callback has filled result[0].
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(result[0]);
        assertEquals(1.5f, (float) result[0].getWidth() / result[0].getHeight(), 0.01f);
        // The load also puts the image into the view, not only into the callback.
        assertNotNull(view.getDrawable());
    }
}
