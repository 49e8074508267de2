/*
 * Drives recognizerservice through Robolectric's SpeechRecognizer shadow. Triggered results,
 * errors and sound levels must reach main's label or the log, and a StartListening event must
 * produce a recognizer intent built from main's settings. Whether a recognition service is
 * installed decides if the unavailable toast appears.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecognizerServiceTest {
    /**
     * Raises the service's StartListening event with no sender and returns the intent the latest
     * recognizer was started with.
     */
    private static Intent listen() {
        recognizerservice.processBA.raiseEvent(null, "StartListening");
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
    }

    @Test
    public void resultsErrorAndLevelReachMainAndListeningUsesLanguage() {
        NewProcess.start();
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = "com.example.asr";
        ri.serviceInfo.name = "Asr";
        // Registers a recognition service with the package manager, so recognition counts as
        // available.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);
        main m = Robolectric.buildActivity(main.class).setup().get();
        Robolectric.buildService(recognizerservice.class).create().startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With a service present, no unavailable toast is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hallo", "wereld")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
        // Results are joined with a comma and a space.
        assertEquals("hallo, wereld", m._label1.getText());
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // The error appears as its number; ERROR_NO_MATCH is 7.
        assertEquals("Error: 7", m._label1.getText());
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnRmsChanged(3.5f);
        // Sound level changes are logged under the B4A tag.
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("VU: 3.5")));
        Intent i = listen();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, i.getAction());
        assertEquals("nl-NL", i.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The language comes from main's default nl-NL, and up to 5 results are asked for.
        assertEquals(5, i.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
    }

    @Test
    public void unavailableToastsAndMicLoopOneSearchesHandsFree() {
        NewProcess.start();
        Robolectric.buildActivity(main.class).setup();
        Robolectric.buildService(recognizerservice.class).create().startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // With no recognition service registered, the service shows this toast.
        assertEquals("Spraakherkenning is NIET beschikbaar! ", ShadowToast.getTextOfLatestToast());
        main._micloop1 = 1;
        main._srtaal1 = "en-GB";
        // Mic loop 1 switches to the hands-free voice search action, and the language is read from
        // main when listening starts.
        Intent i = listen();
        assertEquals(RecognizerIntent.ACTION_VOICE_SEARCH_HANDS_FREE, i.getAction());
        assertEquals("en-GB", i.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }
}
