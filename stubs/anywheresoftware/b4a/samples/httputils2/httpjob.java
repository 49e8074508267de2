// Replacement for the B4A HttpUtils2 class anywheresoftware.b4a.samples.httputils2.httpjob: own code written from its callers.
package anywheresoftware.b4a.samples.httputils2;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	private BA ba;
	private byte[] data;
	// The callers pass their own module as target, so jobdone is raised on the given BA.
	public String _initialize(BA _ba, String _name, Object _target) {
		ba = _ba;
		_jobname = _name;
		return "";
	}
	// GET on a background thread; the result and jobdone(job) come on the main looper.
	public String _download(final String _link) {
		new Thread(() -> {
			boolean ok = false;
			String error = "";
			byte[] body = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(_link).openConnection();
				int code = c.getResponseCode();
				ok = code / 100 == 2;
				if (ok)
					try (InputStream in = c.getInputStream()) {
						body = in.readAllBytes();
					}
				else
					error = code + " " + c.getResponseMessage();
				c.disconnect();
			} catch (Exception e) {
				error = e.toString();
			}
			final boolean success = ok;
			final String message = error;
			final byte[] bytes = body;
			new Handler(Looper.getMainLooper()).post(() -> {
				_success = success;
				_errormessage = message;
				data = bytes;
				ba.raiseEvent(httpjob.this, "jobdone", httpjob.this);
			});
		}).start();
		return "";
	}
	public String _getstring2(String _encoding) {
		return new String(data, Charset.forName(_encoding));
	}
	public File.InputStreamWrapper _getinputstream() {
		File.InputStreamWrapper in = new File.InputStreamWrapper();
		in.setObject(new ByteArrayInputStream(data));
		return in;
	}
	public String _release() {
		data = null;
		return "";
	}
}
