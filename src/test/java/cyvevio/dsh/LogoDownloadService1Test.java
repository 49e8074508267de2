/*
 * Runs the logo download service against a FixedUrlServer that serves a zip built in the test,
 * then checks what ends up in logos/NL and in the B4A log. download sets up a fresh process, an NL
 * folder holding old.jpg and the zip, then starts the service; the caller closes the returned
 * server. Completion is detected by polling for the service's count line or for a toast.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LogoDownloadService1Test {
    private final File nl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logos/NL");

    private FixedUrlServer download(int code, String... entries) throws Exception {
        NewProcess.start();
        nl.mkdirs();
        // old.jpg shows whether the folder is emptied before extraction or kept after a failure.
        new File(nl, "old.jpg").createNewFile();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            for (String e : entries) {
                z.putNextEntry(new ZipEntry(e));
                // Each entry holds a single byte; only the names matter here.
                z.write(1);
            }
        }
        FixedUrlServer web = new FixedUrlServer(code, zip.toByteArray(), false);
        // The service is started directly, and its download goes through the proxy that the server
        // has set.
        Robolectric.buildService(logodownloadservice1.class).create().startCommand(0, 0);
        return web;
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(text));
    }

    @Test
    public void replacesLogosWithStrippedNamesAndCountsThem() throws Exception {
        try (FixedUrlServer web = download(200, "NL/Radio 538 FM.jpg", "NL/Sky FM.png", "NL/Qmusic.jpg")) {
            FixedUrlServer.waitFor(() -> logged("Totaal NL = 2 .jpg files en 1 .png files"));
            // Only one request is made, and it is recorded as the full URL the proxy received.
            assertEquals(Arrays.asList("http://downloads.example/Logos/NL.zip"), web.urls);
        }
        // The order of list() is unspecified, hence the sort; the three names come out shortened
        // and old.jpg is gone.
        String[] names = nl.list();
        Arrays.sort(names);
        assertArrayEquals(new String[] {"538.jpg", "Qmusic.jpg", "Sky.png"}, names);
    }

    @Test
    public void failedDownloadToastsAndUnsafeZipIsNotExtracted() throws Exception {
        try (FixedUrlServer web = download(404)) {
            FixedUrlServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            // A 404 answer ends in this toast and leaves the existing folder content untouched.
            assertEquals("Error Downloading Logo's", ShadowToast.getTextOfLatestToast());
            assertTrue(new File(nl, "old.jpg").exists());
        }
        // The second entry points two folders above the NL prefix the other entries use.
        try (FixedUrlServer web = download(200, "NL/a.jpg", "../../evil.jpg")) {
            FixedUrlServer.waitFor(() -> logged("Totaal NL = 0 .jpg files en 0 .png files"));
        }
        // The bad entry makes extraction fail, so both counts are zero and the folder is left
        // empty, old.jpg included.
        assertTrue(logged("Unzipping Error"));
        assertEquals(0, nl.list().length);
        // This path is two levels above logos, where the escaping entry would land, and nothing is
        // written there.
        assertFalse(new File(nl, "../../../evil.jpg").exists());
    }
}
