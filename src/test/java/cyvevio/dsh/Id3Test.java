/*
 * Builds small MP3 files byte by byte in the app's files folder and checks what the id3 reader
 * extracts from them. frame, text and v1 assemble ID3v2 frames and the 128-byte ID3v1 block. read
 * wraps the frames in an ID3v2 header with padding and a bare MPEG frame header, writes the file
 * and hands it to open, which runs _initialize on it. The tests then read the parsed fields
 * directly and call _readversion1 before checking the v1 fields.
 */
package cyvevio.dsh;

import static java.nio.charset.StandardCharsets.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Id3Test {
    private static String dir() {
        return RuntimeEnvironment.getApplication().getFilesDir().getPath();
    }

    /**
     * Frame layout is a 4-byte id, a 4-byte big-endian plain size of the payload, two zero flag
     * bytes, then the parts in order; text("TIT2", "Titel") gives a 6-byte payload and a 16-byte
     * frame.
     */
    private static byte[] frame(String id, byte[]... parts) {
        ByteArrayOutputStream c = new ByteArrayOutputStream();
        for (byte[] p : parts) c.writeBytes(p);
        return ByteBuffer.allocate(10 + c.size()).put(id.getBytes(ISO_8859_1)).putInt(c.size()).putShort((short) 0).put(c.toByteArray()).array();
    }

    /**
     * Encoding byte 0 marks ISO-8859-1 text; no terminating zero follows.
     */
    private static byte[] text(String id, String s) {
        return frame(id, new byte[] {0}, s.getBytes(ISO_8859_1));
    }

    /**
     * ID3v1.1 block: "TAG", then title, artist and album, each padded with zeros to 30 bytes, so
     * each must be at most 30 characters. Year is meant to be 4 bytes, and the comment then fills
     * bytes 97 to 124, at most 28 characters.
     */
    private static byte[] v1(String title, String artist, String album, String year, String comment, int genre) {
        ByteBuffer b = ByteBuffer.allocate(128).put("TAG".getBytes(ISO_8859_1));
        for (String s : new String[] {title, artist, album}) b.put(s.getBytes(ISO_8859_1)).position(b.position() + 30 - s.length());
        b.put(year.getBytes(ISO_8859_1)).put(comment.getBytes(ISO_8859_1)).position(125);
        // Byte 125 stays zero and byte 126 holds track 5, the v1.1 track form; the last byte is
        // the genre number.
        return b.put(new byte[] {0, 5, (byte) genre}).array();
    }

    private static id3 read(String name, int version, byte[] v1, byte[]... frames) throws Exception {
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        for (byte[] f : frames) tag.writeBytes(f);
        // The tag size counts the frames plus 20 bytes of zero padding and leaves out the 10-byte
        // header.
        int n = tag.size() + 20;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The size goes into the header's four 7-bit bytes, but only the last two are filled, so n
        // must stay below 16384; for n = 300 the bytes are 2 and 44.
        out.writeBytes(new byte[] {'I', 'D', '3', (byte) version, 0, 0, 0, 0, (byte) (n >> 7), (byte) (n & 127)});
        out.writeBytes(tag.toByteArray());
        // The padding puts a zero where the next frame id would start, which ends the frame loop
        // without an error, as the last test shows for i = 0.
        out.writeBytes(new byte[20]);
        // The start of an MPEG audio frame header follows the tag, and the v1 block after it makes
        // up the last 128 bytes of the file.
        out.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0, 0, 0, 0, 0});
        out.writeBytes(v1);
        Files.write(new File(dir(), name).toPath(), out.toByteArray());
        return open(name);
    }

    private static id3 open(String name) throws Exception {
        id3 t = new id3();
        // _initialize gets a BA built on the application context with the package and main class
        // names, plus the folder and file name, and parses the tag from there.
        t._initialize(new BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "cyvevio.dsh.main"), dir(), name);
        return t;
    }

    @Test
    public void readsV23TagCoverAndV1Tag() throws Exception {
        NewProcess.start();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String comment = "Mooi nummer. ".repeat(12).trim(); // a frame of over 127 bytes: a plain size in v2.3
        id3 t = read("song.mp3", 3, v1("Oude titel", "Oude artiest", "Oud album", "1999", "v1 commentaar", 17),
                text("TIT2", "Titel"), text("TPE1", "Artiest"), text("TPE2", "Band"), text("TALB", "Album"),
                text("TCON", "Pop"), text("TYER", "2021"), text("TBPM", "120"), text("TRCK", "3/12"), text("TCOP", "2021 Label"),
                frame("COMM", new byte[] {0}, "eng".getBytes(ISO_8859_1), new byte[] {0}, comment.getBytes(ISO_8859_1)),
                frame("APIC", new byte[] {0}, "image/png\0".getBytes(ISO_8859_1), new byte[] {3}, "Voorkant\0".getBytes(ISO_8859_1), png.toByteArray()));
        assertTrue(t._exists);
        assertEquals(3, t._version);
        assertEquals(0, t._errcode);
        assertEquals("Titel", t._title);
        assertEquals("Artiest", t._artist);
        assertEquals("Band", t._band);
        assertEquals("Album", t._album);
        assertEquals("Pop", t._genre);
        assertEquals("2021", t._year);
        assertEquals("120", t._bpm);
        assertEquals("3/12", t._track);
        assertEquals("Copyright \u00a9 2021 Label", t._copyright);
        assertEquals(comment, t._comment);
        // Comments are also kept per language code.
        assertEquals(comment, ((id3._id3_comment) t._comments.Get("eng")).Content);
        assertTrue(t._haspictures);
        // Pictures are keyed by picture type: type 3 gets the label Cover, while Description keeps
        // the frame's own text.
        id3._id3_picture pic = (id3._id3_picture) t._pictures.Get(3);
        assertEquals("Cover", pic.Label);
        assertEquals("Voorkant", pic.Description);
        // Size is the byte count of the image data after the description's terminating zero.
        assertEquals(png.size(), pic.Size);
        // _cover decodes that image, so the 2 by 3 PNG comes back with its dimensions.
        Bitmap cover = t._cover().getObject();
        assertEquals(2, cover.getWidth());
        assertEquals(3, cover.getHeight());
        t._readversion1();
        assertEquals("Oude titel", t._v1.Title);
        assertEquals("Oude artiest", t._v1.Artist);
        assertEquals("Oud album", t._v1.Album);
        assertEquals("1999", t._v1.Year);
        assertEquals("v1 commentaar", t._v1.Comment);
        // The v1 genre comes back as its number in text, not as a name.
        assertEquals("17", t._v1.Genre);
    }

    @Test
    public void v24EncodingsOtherFramesAndNoCover() throws Exception {
        NewProcess.start();
        // Encoding 1 is UTF-16 with a byte order mark, which Java's UTF_16 encoder writes, and
        // encoding 3 is UTF-8; TDRC and TYER both carry a year.
        id3 t = read("v24.mp3", 4, new byte[0], frame("TIT2", new byte[] {1}, "Caf\u00e9".getBytes(UTF_16)),
                frame("TPE1", new byte[] {3}, "Bj\u00f6rk".getBytes(UTF_8)), text("TDRC", "2024"), text("TYER", "1990"),
                frame("PRIV", "owner\0".getBytes(ISO_8859_1), new byte[] {9, 9}));
        assertEquals("Caf\u00e9", t._title);
        assertEquals("Bj\u00f6rk", t._artist);
        // With both frames present, _year holds the TDRC value.
        assertEquals("2024", t._year);
        // A frame with no text field of its own goes into _otherdata under its id, with a readable
        // label.
        assertEquals("Private frame", ((id3._id3_otherdata) t._otherdata.Get("PRIV")).Label);
        assertFalse(t._haspictures);
        // Without an APIC frame, _cover still returns a wrapper, but it holds null.
        assertNull(t._cover().getObject());
        t._readversion1();
        // An empty v1 argument means there is no TAG block, so the v1 fields stay empty.
        assertEquals("", t._v1.Title);
    }

    @Test
    public void noTagAndMissingFile() throws Exception {
        NewProcess.start();
        // Only the start of an MPEG frame and no "ID3" header; the second name has no file at all.
        Files.write(new File(dir(), "plain.mp3").toPath(), new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0, 1, 2, 3});
        // In both cases no tag is found, the fields stay empty, and _readversion1 runs without
        // failing.
        for (String name : new String[] {"plain.mp3", "missing.mp3"}) {
            id3 t = open(name);
            assertFalse(t._exists);
            assertEquals("", t._title);
            t._readversion1();
            assertFalse(t._exists);
            assertEquals("", t._v1.Title);
        }
    }

    @Test
    public void zeroInFrameIdStopsTheFrameLoop() throws Exception {
        NewProcess.start();
        // Expected error codes for a zero at id positions 0 to 3.
        int[] codes = {0, 3, 4, 5};
        String title = "Titel ".repeat(25).trim();
        for (int i = 0; i < 4; i++) {
            char[] id = "TXXX".toCharArray();
            id[i] = 0;
            // Frames in order: TPE1 (12 bytes, from offset 10), the bad frame at offset 22, a
            // title frame whose 150-byte payload is over 127, then TCON.
            id3 t = read("bad" + i + ".mp3", 3, new byte[0], text("TPE1", "A"), text(new String(id), "x"), text("TIT2", title), text("TCON", "Rock"));
            assertEquals(codes[i], t._errcode);
            // A zero as the first id byte ends the frames with no error and records no position; a
            // later zero is reported with the bad frame's file offset, 22.
            assertEquals(i == 0 ? 0 : 22, t._errposition);
            assertEquals("A", t._artist);
            // Past a bad id the title frame is still read, but the genre frame after it is not.
            assertEquals(i == 0 ? "" : title, t._title);
            assertEquals("", t._genre);
        }
    }
}
