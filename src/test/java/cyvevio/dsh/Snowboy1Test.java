/*
 * Checks how snowboy1 finds hotword models and reacts to hotwords under Robolectric. touch creates
 * empty files under snowboy in the external root. The tests then read snowboy1's static fields and
 * the B4A log lines captured by ShadowLog to see which models were found, in what order, and what
 * each hotword led to. Hotword and audio events are fed straight into snowboy1.processBA with
 * raiseEvent. Speech results and errors are injected through Robolectric's ShadowSpeechRecognizer.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class Snowboy1Test {

    private static void touch(String... names) throws Exception {
        File dir = new File(Common.File.getDirRootExternal(), "snowboy");
        for (String n : names) {
            // Parents are created per name, so a name with a subfolder such as sub/f.umdl also
            // works.
            new File(dir, n).getParentFile().mkdirs();
            Files.write(new File(dir, n).toPath(), new byte[0]);
        }
    }

    private static boolean logged(String text) {
        return times(text) > 0;
    }

    private static long times(String text) {
        // Counts exact matches among lines under the tag B4A, which Common.Log and BA.LogInfo use
        // in the stubs.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.equals(text)).count();
    }

    @Test
    public void modelsLoadRecordingStartsAndEachHotwordStartsListening() throws Exception {
        NewProcess.start();
        File dir = new File(Common.File.getDirRootExternal(), "snowboy");
        // Two models with lower- and upper-case extensions, plus common.res, which the
        // expectations keep out of the hotword list.
        touch("hey.umdl", "ALEXA.UMDL", "common.res");
        // main and recognizerservice start before snowboy1; later checks read main's label1 and
        // the speech recognizer they set up.
        main m = Robolectric.buildActivity(main.class).setup().get();
        Robolectric.buildService(recognizerservice.class).create().startCommand(0, 0);
        Robolectric.buildService(snowboy1.class).create().startCommand(0, 0);
        // Runs the work posted to the main looper, including calls that CallSubDelayed queues
        // there in the stubs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, snowboy1._snowboy.NumHotwords());
        // A hotword is its file name without the extension, in listing order: ALEXA before hey.
        assertEquals(Arrays.asList("ALEXA", "hey"), Arrays.asList(snowboy1._hotwords.Get(0), snowboy1._hotwords.Get(1)));
        // The logged model list joins the full paths with commas in the same order as the
        // hotwords.
        assertTrue(logged(new File(dir, "ALEXA.UMDL") + "," + new File(dir, "hey.umdl")));
        assertEquals(1, snowboy1._sready1);
        // Three bytes of audio arrive before the hotword; the later check on record.pcm expects
        // exactly these three bytes.
        snowboy1.processBA.raiseEvent(null, "snowboy_onaudiodatareceived", new byte[] {1, 2, 3}, 3);
        // Index 2 must map to hey, which is _hotwords entry 1, so hotword indexes here count from
        // 1.
        snowboy1.processBA.raiseEvent(null, "snowboy_onhotword", 2);
        assertTrue(logged("Snowboy_onHotword(2 -> hey)"));
        assertTrue(logged("recordaudio.pcm is 0"));
        assertEquals(3, new File(Common.File.getDirRootExternal(), "record.pcm").length());
        // The latest recognizer is expected to have received a plain recognize-speech request
        // after the hotword.
        ShadowSpeechRecognizer sr = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        Intent first = sr.getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, first.getAction());
        // a result shown, then the next hotword is heard (recording again) and listened for
        Bundle b = new Bundle();
        b.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("radio")));
        sr.triggerOnResults(b);
        // The first result string must end up as main's label1 text.
        assertEquals("radio", m._label1.getText());
        snowboy1.processBA.raiseEvent(null, "snowboy_onhotword", 1);
        // The next hotword must record again, raising the count to 2, and must send a new
        // recognizer intent rather than reuse the first one.
        assertEquals(2, times("recordaudio.pcm is 0"));
        assertNotSame(first, sr.getLastRecognizerIntent());
        // After a no-match error, a further hotword must still record, so the count reaches 3.
        sr.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        snowboy1.processBA.raiseEvent(null, "snowboy_onhotword", 1);
        assertEquals(3, times("recordaudio.pcm is 0"));
    }

    @Test
    public void missingFolderReportsErrorAndWildcardsSelectAndSort() throws Exception {
        NewProcess.start();
        File dir = new File(Common.File.getDirRootExternal(), "snowboy");
        Robolectric.buildService(snowboy1.class).create().startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the folder, the listing error names the folder path, and no models are loaded.
        assertTrue(logged("wcl_DirListingError(Cannot list folder: " + dir + ")"));
        assertEquals(0, snowboy1._sready1);
        assertEquals(0, snowboy1._hotwords.getSize());
        touch("a1.umdl", "B2.UMDL", "c.pmdl", "dd.pmdl", "e.txt", "sub/f.umdl");
        // With the second argument false, sub/f.umdl is left out. "*.umdl" matches a1 and B2
        // regardless of case, "?.pmdl" matches c but not dd, and e.txt matches neither.
        snowboy1._wcl._listfilesandfolders(dir.getPath(), false, "*.umdl, ?.pmdl", true, false);
        assertTrue(logged("wcl_FilesAndFoldersFinish(1,3)"));
        // The expected c, B2, a1 is reverse alphabetical order when case is ignored.
        assertEquals(Arrays.asList("c", "B2", "a1"), Arrays.asList(snowboy1._hotwords.Get(0), snowboy1._hotwords.Get(1), snowboy1._hotwords.Get(2)));
        // With the second argument true, the listing reaches sub, so f joins and leads the same
        // reversed order; the upper-case mask still matches the lower-case files.
        snowboy1._wcl._listfilesandfolders(dir.getPath(), true, "*.UMDL", true, false);
        assertEquals(Arrays.asList("f", "B2", "a1"), Arrays.asList(snowboy1._hotwords.Get(0), snowboy1._hotwords.Get(1), snowboy1._hotwords.Get(2)));
    }
}
