/*
 * Starts the main activity under Robolectric and checks its views, its process globals, the
 * services it starts, its reaction to phone-state broadcasts and its heartbeat file. Posted and
 * timed work on the main looper runs only when a test idles it. nextService pops started-service
 * intents in start order, so the tests read the start sequence one call at a time.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null once every started service has been taken.
     */
    private static String nextService() {
        Intent i = app().getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void phoneState(String state, String number) {
        Application a = RuntimeEnvironment.getApplication();
        a.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Idling delivers the broadcast to the app's receiver before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsViewsStartsServicesAndAnswersRinging() throws Exception {
        NewProcess.start();
        main m = Robolectric.buildActivity(main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Process-global defaults: mic loop off, Dutch speech language, country NL.
        assertEquals(0, main._micloop1);
        assertEquals("nl-NL", main._srtaal1);
        assertEquals("NL", main._land1);
        View content = m.findViewById(android.R.id.content);
        for (Object v : new Object[] {m._label1.getObject(), m._bar1._asview().getObject()}) {
            assertEquals(View.VISIBLE, ((View) v).getVisibility());
            // Each view sits in a layout that is placed directly in the content view.
            assertSame(content, ((View) v).getParent().getParent());
        }
        // Four services start, in this order, and no others.
        assertEquals(runservice1.class.getName(), nextService());
        assertEquals(snowboy1.class.getName(), nextService());
        assertEquals(recognizerservice.class.getName(), nextService());
        // The logo download is among them because logos/NL does not exist yet.
        assertEquals(logodownloadservice1.class.getName(), nextService());
        assertNull(nextService());
        // A ringing call stores the caller's number and starts the calling-number service.
        phoneState("RINGING", "0612345678");
        assertEquals("0612345678", main._phonerxnum2);
        assertEquals(callingnumberservice1.class.getName(), nextService());
    }

    @Test
    public void tickWritesHeartbeatKeepsZeroAndStopsWhilePaused() throws Exception {
        NewProcess.start();
        // The heartbeat file sits in the external storage root.
        File run = new File(Common.File.getDirRootExternal(), "DSHRun1.dsh");
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        long before = System.currentTimeMillis();
        // Within 10 seconds a timer tick writes the current time in milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long written = Long.parseLong(Files.readString(run.toPath()));
        assertTrue(written >= before && written <= System.currentTimeMillis());
        // A file holding "0" is not overwritten by the next tick.
        Files.writeString(run.toPath(), "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("0", Files.readString(run.toPath()));
        assertTrue(run.delete());
        // Once the activity is paused the timer stops, and 60 seconds pass without the deleted
        // file being written again.
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(run.exists());
    }

    @Test
    public void logosPresentAndOtherPhoneStatesStartNothingMore() {
        NewProcess.start();
        // With the logos folder present, only three services start and the logo download is
        // skipped.
        assertTrue(new File(Common.File.getDirInternal(), "logos/NL").mkdirs());
        Robolectric.buildActivity(main.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++)
            assertNotNull(nextService());
        assertNull(nextService());
        // The offhook and idle states start no service and leave the stored number empty.
        phoneState("OFFHOOK", "0612345678");
        phoneState("IDLE", "");
        assertEquals("", main._phonerxnum2);
        assertNull(nextService());
    }
}
