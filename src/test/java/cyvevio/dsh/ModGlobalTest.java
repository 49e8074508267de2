/*
 * Checks that modglobal's start and stop calls drive the MultiPlayer that main creates, by
 * watching the Android MediaPlayer it uses through Robolectric's shadow.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.spoledge.aacdecoder.MultiPlayer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ModGlobalTest {
    @Test
    public void startAndStopReachTheStreamPlayerOfMain() throws Exception {
        NewProcess.start();
        Robolectric.buildActivity(main.class).setup();
        assertTrue(modglobal._aacmp3player.getObject() instanceof MultiPlayer);
        String url = "http://radio.example/stream.aac";
        // Registers a 60-second duration and zero preparation delay for the URL, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created from here on.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        modglobal._startplayer(null, url);
        // Playback starts only after the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        assertEquals(State.STARTED, players.get(0).getState());
        modglobal._stopplayer(null);
        // Stopping releases the player, which moves it to the END state.
        assertEquals(State.END, players.get(0).getState());
    }
}
