/*
 * Tests the speechtotext wrapper with Robolectric's ShadowSpeechRecognizer. Results, errors and
 * partial results triggered on the recognizer must reach the host subs named from the "Speech"
 * event, in the order they were triggered. isRecognitionAvailable depends on a RecognitionService
 * that the package manager can resolve. A partial-results bundle with no recognition list reaches
 * the host as null.
 */
package com.obrelor.speechtotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class SpeechToTextTest {
    /**
     * Records each host call in order; host() clears it, so each test sees only its own calls.
     */
    static List<Object> got = new ArrayList<>();

    static class Host {
        /**
         * The event name "Speech" given to initialize leads to these _speech_ subs.
         */
        static void _speech_onresults(List<String> words) {
            got.add(words);
        }

        static void _speech_onerror(int code) {
            got.add(code);
        }

        static void _speech_onpartialresults(List<String> words) {
            got.add(words);
        }
    }

    private BA host() {
        got.clear();
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "x.Host");
        ba.loadHtSubs(Host.class);
        return ba;
    }

    @Test
    public void resultsAndErrorsReachTheHost() {
        speechtotext stt = new speechtotext();
        stt.initialize(host(), "Speech");
        // The recognizer is created before listening; the shadow's latest recognizer is this one.
        stt.createSpeechRecognizer();
        stt.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hallo", "hello")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(b);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // The word list comes first and the error code second, as they were triggered.
        assertEquals(Arrays.asList(Arrays.asList("hallo", "hello"), SpeechRecognizer.ERROR_NO_MATCH), got);
    }

    @Test
    public void availabilityAndBundleWithoutResults() {
        BA ba = host();
        // With no service resolving RecognitionService.SERVICE_INTERFACE it is false; after one
        // ResolveInfo with a ServiceInfo is added, it becomes true.
        assertFalse(speechtotext.isRecognitionAvailable(ba));
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), ri);
        assertTrue(speechtotext.isRecognitionAvailable(ba));
        speechtotext stt = new speechtotext();
        stt.initialize(ba, "Speech");
        stt.createSpeechRecognizer();
        stt.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
        // The empty bundle has no RESULTS_RECOGNITION, yet the host is called once, with null.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(new Bundle());
        assertEquals(1, got.size());
        assertNull(got.get(0));
    }
}
