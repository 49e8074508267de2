// Replacement for the B4A library class anywheresoftware.b4a.objects.streams.File: own code written from its callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

// Files by folder and name; the folder getDirAssets() reads the app's assets.
public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	// An empty name asks for the folder itself.
	public static boolean Exists(String dir, String name) {
		// Only OpenInput maps the assets folder, so here a name under getDirAssets() is looked up
		// as a relative disk path, while B4A's File.Exists also finds assets.
		return new java.io.File(dir, name).exists();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name)));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static String ReadString(String dir, String name) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(OpenInput(dir, name).getObject(), out);
		return out.toString("UTF-8");
	}

	// Copies until the end of the input, then closes the input.
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
	}

	// The names of the files and folders in the folder.
	public static List ListFiles(String dir) throws IOException {
		String[] names = new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		List l = new List();
		l.Initialize();
		for (String n : names)
			l.Add(n);
		return l;
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int start, int length) {
			setObject(new ByteArrayInputStream(buffer, start, length));
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void Initialize(OutputStream out) throws IOException {
			setObject(new BufferedWriter(new OutputStreamWriter(out, "UTF-8")));
		}

		public void Write(String text) throws IOException {
			getObject().write(text);
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
