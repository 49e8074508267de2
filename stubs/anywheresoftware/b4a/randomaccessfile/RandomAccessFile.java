// Replacement for the B4A library class anywheresoftware.b4a.randomaccessfile.RandomAccessFile: own code written from its callers.
package anywheresoftware.b4a.randomaccessfile;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;

public class RandomAccessFile {
	private FileChannel channel;
	private ByteOrder order;
	// The position after the last read.
	public long CurrentPosition;
	public void Initialize(String dir, String file, boolean readOnly) throws IOException {
		Initialize2(dir, file, readOnly, false);
	}
	public void Initialize2(String dir, String file, boolean readOnly, boolean littleEndian) throws IOException {
		channel = new java.io.RandomAccessFile(new File(dir, file), readOnly ? "r" : "rw").getChannel();
		order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
		CurrentPosition = 0;
	}
	public long getSize() throws IOException {
		return channel.size();
	}
	// Reads until the buffer part is full or the file ends; returns the count read.
	private int read(ByteBuffer bb, long position) throws IOException {
		int n = 0, r;
		while (bb.hasRemaining() && (r = channel.read(bb, position + n)) > 0)
			n += r;
		CurrentPosition = position + n;
		return n;
	}
	public int ReadBytes(byte[] buffer, int start, int length, long position) throws IOException {
		return read(ByteBuffer.wrap(buffer, start, length), position);
	}
	// Bytes past the end of the file read as 0.
	public int ReadInt(long position) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(4).order(order);
		read(bb, position);
		return bb.getInt(0);
	}
	public int ReadUnsignedByte(long position) throws IOException {
		ByteBuffer bb = ByteBuffer.allocate(1);
		read(bb, position);
		return bb.get(0) & 0xff;
	}
	public void Close() throws IOException {
		channel.close();
	}
}
