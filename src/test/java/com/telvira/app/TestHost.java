package com.telvira.app;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import com.google.firebase.provider.FirebaseInitProvider;
import com.library.metis.media.service.AbstractPlayerService;
import com.library.metis.utils.PreferenceUtil;
import com.telvira.cast.PreferenceConst;
import com.telvira.cast.api.ITunesStandInSetup;
import com.telvira.cast.db.TestDataBase;
import com.telvira.cast.model.PlayMedia;
import com.telvira.cast.service.MediaQueueHelper;
import com.telvira.cast.service.PlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Android and the outside world do for the app under Robolectric before its screens start: the singletons that
 * outlive a test's application start afresh, the iTunes stand-in serves the network (store "us"), the real player
 * service is bound (its session takes the screens' transport commands through {@link SessionDispatch}) and
 * Firebase's manifest provider sets up the default app.
 */
public class TestHost {

    private static ServiceController<PlayerService> running;

    public static void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // ButterKnife's click debounce is static and re-armed through the main looper, which the last test left.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // The preference cache outlives each test's application, like the database below.
        Field preferences = PreferenceUtil.class.getDeclaredField("theSingletone");
        preferences.setAccessible(true);
        ((Map<?, ?>) preferences.get(null)).clear();
        PreferenceConst.setCountryCode("us");
        TestDataBase.reset(app);
        MediaQueueHelper.getInstance().loadData();
        ITunesStandInSetup.start();
        // Robolectric binds no service by itself; the player service binds itself while it is created, before its
        // binder exists.
        ComponentName player = new ComponentName(app, PlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(player, null);
        // The player is a process-wide singleton: the last test's service lets go of it first.
        if (running != null) {
            running.destroy();
        }
        running = Robolectric.buildService(PlayerService.class).create();
        Field callback = AbstractPlayerService.class.getDeclaredField("mMediaSessionCallback");
        callback.setAccessible(true);
        SessionDispatch.session = (MediaSessionCompat.Callback) callback.get(running.get());
        SessionDispatch.service = running.get();
        shadowOf(app).setComponentNameAndServiceForBindService(player,
                running.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        // Nor does it start the manifest's providers: Firebase's sets up the default app.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telvira.app.firebaseinitprovider");
    }

    /** Silent mono 8-bit WAV at 100 bytes per second, so its header says the given length. */
    public static File wav(String name, int seconds) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            int dataSize = seconds * 100;
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(100));
            out.writeInt(Integer.reverseBytes(100));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 8));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            out.write(new byte[dataSize]);
        }
        return file;
    }

    public static PlayMedia media(String title, String url) {
        PlayMedia media = new PlayMedia();
        media.trackId = "T1";
        media.guid = title;
        media.title = title;
        media.artist = "Ann";
        media.album = "Show";
        media.mediaUrl = url;
        return media;
    }
}
