/*
 * Tests callingnumberservice1, which is started for the number in main._phonerxnum2. It looks the
 * number up on gebeld.nl, answered here by FixedUrlServer, and speaks the caller through TTS: the
 * name and address when found, otherwise the digits. While it speaks, the ring stream (stream 2)
 * goes from 5 to 9. The volume returns to 5 when the TTS queue completes or after 30 s, when the
 * service also stops itself. Numbers shorter than ten digits, or no number, produce no speech.
 */
package cyvevio.dsh;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class CallingNumberService1Test {
    /**
     * The first bold link holds the name and address; the spoken text turns its <br /> into a
     * comma and &nbsp; into a space.
     */
    private static final String FOUND = "<div class=\"results search-results\">\n<b><a href=\"/n\">J. de Vries<br />Dorpsstraat&nbsp;1</a></b> <b><a>x</a></b>";
    private final AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

    private ServiceController<callingnumberservice1> call(String number, int code, String page) throws Exception {
        NewProcess.start();
        return ring(number, code, page);
    }

    // A call in the running process: the markers of the last lookup are cleared, so waitFor sees this one end.
    private ServiceController<callingnumberservice1> ring(String number, int code, String page) throws Exception {
        // Reset so the wait below sees this lookup end, not the previous one.
        callingnumberservice1._sotext1 = "";
        callingnumberservice1._job1._errormessage = "";
        main._phonerxnum2 = number;
        // Maximum ring volume 20 and current 5; the tests expect 9 while speaking.
        shadowOf(audio).setStreamMaxVolume(20);
        audio.setStreamVolume(2, 5, 0);
        try (FixedUrlServer web = new FixedUrlServer(code, page.getBytes(ISO_8859_1), true)) {
            ServiceController<callingnumberservice1> s = Robolectric.buildService(callingnumberservice1.class).create().startCommand(0, 0);
            // The test reports the engine ready itself.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            web.go.countDown(); // only now the answer: JobDone waits for TTS without end
            // Polls until the lookup sets the spoken text or an error message.
            FixedUrlServer.waitFor(() -> !callingnumberservice1._sotext1.isEmpty() || !callingnumberservice1._job1._errormessage.isEmpty());
            // The number is sent as queryfield1 with searchfield1=fullnumber.
            assertEquals("/zoeken.asp?Page=1&queryfield1=" + number + "&searchfield1=fullnumber&action=Zoeken",
                    web.urls.get(0).replace("http://www.gebeld.nl", ""));
            return s;
        }
    }

    private static String spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void speaksCallerAtLowerRingVolumeAndRestoresItThenStopsForTheNextCall() throws Exception {
        ServiceController<callingnumberservice1> c = call("0612345678", 200, FOUND);
        Service s = c.get();
        // The service runs in the foreground with a notification.
        assertNotNull(shadowOf(s).getLastForegroundNotification());
        assertEquals("Je wordt gebeld door: J. de Vries,Dorpsstraat 1", spoken());
        assertEquals(9, audio.getStreamVolume(2));
        // The queue-completed broadcast, handled once the main looper idles, brings the volume
        // back to 5.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, audio.getStreamVolume(2));
        // After 30 s the service stops itself; Android destroys it, and the next ring creates it anew.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 s the service has called stopSelf; destroy then ends the foreground state.
        assertTrue(shadowOf(s).isStoppedBySelf());
        c.destroy();
        assertTrue(shadowOf(s).isForegroundStopped());
        // A second ring in the same process with no result speaks the digits.
        ring("0201234567", 200, "niets gevonden");
        assertEquals("Je wordt gebeld door: 0 2 0 1 2 3 4 5 6 7", spoken());
    }

    @Test
    public void speaksDigitsWhenNotFoundOrFailedAndNothingForShortNumbers() throws Exception {
        // "niets gevonden" anywhere in the page means not found, even when a result follows.
        call("0612345678", 200, "<p>Er is niets gevonden</p>" + FOUND);
        assertEquals("Je wordt gebeld door: 0 6 1 2 3 4 5 6 7 8", spoken());
        // An HTTP 404 also speaks the digits, and the raised volume stays until the 30 s timer.
        call("0201234567", 404, "no");
        assertEquals("Je wordt gebeld door: 0 2 0 1 2 3 4 5 6 7", spoken());
        assertEquals(9, audio.getStreamVolume(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(5, audio.getStreamVolume(2));
        // a short number and a call with no number: nothing spoken, the ringer as it was after the 30 s
        for (String[] c : new String[][] {{"1234567", "200"}, {"", "500"}}) {
            call(c[0], Integer.parseInt(c[1]), "niets gevonden");
            assertNull(spoken());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(5, audio.getStreamVolume(2));
        }
    }

    @Test
    public void slowLookupKeepsTheRingerAndFailedSpeechEngineEndsTheWait() throws Exception {
        NewProcess.start();
        main._phonerxnum2 = "0612345678";
        audio.setStreamVolume(2, 5, 0);
        try (FixedUrlServer web = new FixedUrlServer(200, FOUND.getBytes(ISO_8859_1), true)) {
            Robolectric.buildService(callingnumberservice1.class).create().startCommand(0, 0);
            // The engine reports ERROR at start.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
            // The 30 s timer fires while the answer is still held back and leaves the volume at 5.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30)); // the timer fires before the answer
            assertEquals(5, audio.getStreamVolume(2));
            assertNotEquals(0, callingnumberservice1._ttsdone1); // JobDone's wait for the engine ends
            web.go.countDown();
            // Once the answer is released, the spoken text is still set.
            FixedUrlServer.waitFor(() -> !callingnumberservice1._sotext1.isEmpty());
        }
    }
}
