package com.telvira.app.mobile;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvira.app.R;
import com.telvira.app.mobile.activity.MainActivity;
import com.telvira.app.mobile.activity.PlayerActivity;
import com.telvira.app.mobile.activity.RssInfoActivity;
import com.telvira.app.mobile.fragment.ChartFragment;
import com.telvira.cast.db.DataBaseManager;
import com.telvira.cast.model.PlayMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.telvira.app.mobile.PhoneLauncher.click;
import static com.telvira.app.mobile.PhoneLauncher.rows;
import static com.telvira.app.mobile.PhoneLauncher.tap;
import static com.telvira.app.mobile.PhoneLauncher.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionDispatch.class)
public class PhonePlaybackTest {

    /** M8: an episode tapped in the detail plays in the player screen; its play button pauses it. */
    @Test
    public void episodePlaysInThePlayer() throws Exception {
        MainActivity main = PhoneLauncher.startMain();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        tap(rows(PhoneLauncher.fragment(main, ChartFragment.class)), 0, 0);
        RssInfoActivity detail = PhoneLauncher.next(main, RssInfoActivity.class);
        RecyclerView episodes = rows(detail.findViewById(R.id.recyclerView));
        tap(episodes, 0, 0);
        PlayerActivity player = PhoneLauncher.next(detail, PlayerActivity.class);
        // Robolectric carries the session's state to the screens, but not its metadata.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(player);
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING);
        PlayMedia playing = DataBaseManager.getInstance().getPlayMedia(String.valueOf(controller.getPlaybackState().getActiveQueueItemId()));
        assertEquals("Diodes", playing.title);
        click(player.findViewById(R.id.button_play));
        waitFor(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }
}
