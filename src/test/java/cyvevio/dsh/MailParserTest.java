/*
 * Feeds raw mail text to mailparser._parsemail together with a folder under the app's files
 * directory, then checks the header fields, the body and the attachment files written there. part
 * builds one base64-encoded MIME part for the boundary XYZ. The attachment count and the name list
 * come from static calls that report the last parsed mail, so each is checked right after its
 * parse.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;

import android.util.Base64;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MailParserTest {
    private static File folder() {
        File d = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mail");
        d.mkdirs();
        return d;
    }

    /**
     * Base64.CRLF ends the encoded lines with CRLF, as mail does, and a CRLF closes the part
     * before the next boundary line.
     */
    private static String part(String headers, byte[] data) {
        return "--XYZ\r\n" + headers + "Content-Transfer-Encoding: base64\r\n\r\n" + Base64.encodeToString(data, Base64.CRLF) + "\r\n";
    }

    @Test
    public void multipartMailWithAttachment() throws Exception {
        NewProcess.start();
        byte[] png = new byte[300];
        // A byte pattern that changes with the index, so any lost or shifted byte after decoding
        // fails the comparison.
        for (int i = 0; i < png.length; i++) png[i] = (byte) (i * 7);
        String mail = "From: Jan <jan@example.nl>\r\nTo: piet@example.nl\r\nSubject: Foto\r\n"
                + "Content-Type: multipart/mixed; boundary=\"XYZ\"\r\n\r\nThis is a multi-part message.\r\n\r\n"
                + "--XYZ\r\nContent-Type: text/plain; charset=us-ascii\r\n\r\nHallo Piet,\r\nzie bijlage.\r\n\r\n"
                + part("Content-Type: image/png\r\nContent-Disposition: attachment; filename=\"foto.png\"\r\n", png) + "--XYZ--\r\n";
        File dir = folder();
        // The BA is null, and the folder receives attachment files under their names.
        mailparser._message m = mailparser._parsemail(null, mail, dir.getPath());
        // Header values keep the space after the colon, hence the trims.
        assertEquals("Jan <jan@example.nl>", m.FromField.trim());
        assertEquals("piet@example.nl", m.ToField.trim());
        assertEquals("Foto", m.Subject.trim());
        assertEquals("multipart/mixed; boundary=\"XYZ\"", m.ContentType.trim());
        // The preamble is ignored, and the text/plain part becomes the body without its trailing
        // blank line.
        assertEquals("Hallo Piet,\r\nzie bijlage.", m.Body);
        // The attachment is base64-decoded back to the original 300 bytes.
        assertArrayEquals(png, Files.readAllBytes(new File(dir, "foto.png").toPath()));
        assertEquals(1, m.Attachments.getSize());
        assertEquals("foto.png", m.Attachments.Get(0));
        assertEquals(1, mailparser._aantalbijlagen1(null));
        // Each name is followed by a newline.
        assertEquals("foto.png\n", mailparser._titelsbijlagen1(null));

        // A mail with no Content-Type: everything after the blank line is the body.
        m = mailparser._parsemail(null, "From: a@b.nl\r\nCc: c@d.nl\r\nBcc: e@f.nl\r\nSubject: Re: Hoi\r\n\r\nRegel 1\r\nRegel 2\r\n", dir.getPath());
        assertEquals("Re: Hoi", m.Subject.trim());
        assertEquals("c@d.nl", m.CCField.trim());
        assertEquals("e@f.nl", m.BCCField.trim());
        // Unlike the multipart text part, this body keeps its final CRLF.
        assertEquals("Regel 1\r\nRegel 2\r\n", m.Body);
        assertEquals(0, m.Attachments.getSize());
        // A mail without attachments resets the count and names left by the previous mail.
        assertEquals(0, mailparser._aantalbijlagen1(null));
        assertEquals("", mailparser._titelsbijlagen1(null));
    }

    @Test
    public void boundaryOnNextLineNamesAndIgnoredParts() throws Exception {
        NewProcess.start();
        File dir = folder();
        // The boundary parameter sits on a folded continuation line that starts with a tab.
        String mail = "Subject: Bijlagen\r\nContent-Type: multipart/mixed;\r\n\tboundary=\"XYZ\"\r\n\r\n"
                + "--XYZ\r\nContent-Type: application/octet-stream\r\n\r\nnot saved\r\n\r\n"
                + part("Content-Type: application/octet-stream\r\n", new byte[] {1, 2, 3})
                + part("Content-Type: text/plain\r\nContent-Disposition: attachment; filename=\"../../up.txt\"\r\n", "boven".getBytes())
                + "--XYZ--\r\n";
        mailparser._message m = mailparser._parsemail(null, mail, dir.getPath());
        assertEquals("", m.Body);
        assertEquals(2, m.Attachments.getSize());
        // A saved part without a filename is named attachment1.
        assertEquals("attachment1", m.Attachments.Get(0));
        // The directory part of the offered name is dropped, so the file lands in the mail folder.
        assertEquals("up.txt", m.Attachments.Get(1));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(dir, "attachment1").toPath()));
        assertEquals("boven", new String(Files.readAllBytes(new File(dir, "up.txt").toPath())));
        // Checks the spot two levels up, where ../../ would have led.
        assertFalse(new File(dir.getParentFile().getParentFile(), "up.txt").exists());
        assertEquals("attachment1\nup.txt\n", mailparser._titelsbijlagen1(null));
        // the declared boundary never comes: no parts
        m = mailparser._parsemail(null, "Subject: Leeg\r\nContent-Type: multipart/mixed; boundary=\"XYZ\"\r\n\r\nGeen delen\r\n", dir.getPath());
        assertEquals("Leeg", m.Subject.trim());
        assertEquals(0, m.Attachments.getSize());
    }
}
