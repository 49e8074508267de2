// Replacement for the B4A runtime class anywheresoftware.b4a.keywords.Common: own code written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;

// The B4A keywords. All static: the modules reach them through a null "__c" field.
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = 1f;
	public static final DateTime DateTime = new DateTime();
	public static final Bit Bit = new Bit();
	public static final Colors Colors = new Colors();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();

	public static class DateTime {
		public static final long TicksPerSecond = 1000;

		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	public static class Bit {
		public static int And(int a, int b) {
			return a & b;
		}

		public static int Or(int a, int b) {
			return a | b;
		}

		public static int Xor(int a, int b) {
			return a ^ b;
		}

		public static int Not(int a) {
			return ~a;
		}

		public static int ShiftLeft(int a, int shift) {
			return a << shift;
		}

		public static int ShiftRight(int a, int shift) {
			return a >> shift;
		}
	}

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Yellow = 0xFFFFFF00;
	}

	public static double ASin(double v) {
		return Math.asin(v);
	}

	public static double ATanD(double v) {
		return Math.toDegrees(Math.atan(v));
	}

	public static double Abs(double v) {
		return Math.abs(v);
	}

	public static double Cos(double v) {
		return Math.cos(v);
	}

	public static double Sin(double v) {
		return Math.sin(v);
	}

	public static double Sqrt(double v) {
		return Math.sqrt(v);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	// Only the plain format "" is used: the value as B4A turns it into a string.
	public static String SmartStringFormatter(String format, Object value) {
		// Any non-empty format throws here, while B4A smart strings also accept number formats
		// such as 1.2 and the date, time and xml formats.
		if (format.length() > 0)
			throw new IllegalArgumentException("Unsupported format: " + format);
		return BA.ObjectToString(value);
	}

	private static final HashMap<String, Charset> charsets = new HashMap<String, Charset>();

	// Charset names as Android's ICU finds them: case, '-' and '_' ignored, "8859-1" is ISO-8859-1.
	public static String BytesToString(byte[] data, int start, int length, String charset) {
		return new String(data, start, length, charset(charset));
	}

	private static synchronized Charset charset(String name) {
		Charset cs = charsets.get(name);
		if (cs != null)
			return cs;
		if (Charset.isSupported(name))
			cs = Charset.forName(name);
		else {
			String n = norm(name);
			for (Charset c : Charset.availableCharsets().values()) {
				boolean match = norm(c.name()).equals(n) || norm(c.name()).equals("iso" + n);
				for (String a : c.aliases())
					match |= norm(a).equals(n);
				if (match && cs == null)
					cs = c;
			}
			if (cs == null)
				throw new UnsupportedCharsetException(name);
		}
		charsets.put(name, cs);
		return cs;
	}

	private static String norm(String name) {
		return name.toLowerCase(BA.cul).replace("-", "").replace("_", "");
	}

	// The decoded bitmap keeps at least the given size (power-of-two subsampling).
	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		decode(dir, fileName, o);
		o.inJustDecodeBounds = false;
		o.inSampleSize = 1;
		while (o.outWidth / (o.inSampleSize * 2) >= maxWidth && o.outHeight / (o.inSampleSize * 2) >= maxHeight)
			o.inSampleSize *= 2;
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.setObject(decode(dir, fileName, o));
		return b;
	}

	private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			return BitmapFactory.decodeStream(in, null, o);
		} finally {
			in.close();
		}
	}

	private static Method next;

	// Handles the messages of this thread's looper that are due now, then returns.
	public static void DoEvents() {
		if (Looper.myLooper() == null)
			return;
		MessageQueue q = Looper.myQueue();
		Runnable mark = new Runnable() {
			public void run() {
			}
		};
		new Handler(Looper.myLooper()).post(mark);
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			for (Message m; (m = (Message) next.invoke(q)) != null && m.getCallback() != mark;)
				m.getTarget().dispatchMessage(m);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Intent intent(BA ba, Object target) {
		return target instanceof Intent ? (Intent) target : new Intent(ba.context, (Class<?>) target);
	}

	public static void StartService(BA ba, Object module) {
		ba.context.startService(intent(ba, module));
	}

	// "" is the calling service, which stops itself.
	public static void StopService(BA ba, Object service) {
		if ("".equals(service))
			ba.service.stopSelf();
		else
			ba.context.stopService(intent(ba, service));
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = intent(ba, activity);
		if (!(ba.context instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ba.context.startActivity(i);
	}

	// An alarm broadcast to the service's receiver <service>$<name>_BR; "" is the calling service.
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		String cls = "".equals(service) ? ba.className : ((Class<?>) service).getName();
		Intent i = new Intent().setClassName(ba.context, cls + "$" + cls.substring(cls.lastIndexOf('.') + 1) + "_BR");
		PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE)).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	// The BA of a module (its Class, by the static processBA field) or of a class module instance.
	private static BA targetBA(Object component) {
		if (component instanceof B4AClass)
			return ((B4AClass) component).getBA();
		if (!(component instanceof Class))
			return null;
		try {
			return (BA) ((Class<?>) component).getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA t = targetBA(component);
		return t != null && t.subExists(sub);
	}

	private static Object callSub(Object component, String sub, Object... args) {
		BA t = targetBA(component);
		return t == null ? null : t.raiseEvent(null, sub, args);
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callSub(component, sub, arg1, arg2);
	}

	// Runs the sub on the main looper after the current event.
	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		// B4A starts a target service or activity that is not running and calls the sub once it is
		// ready; this stub only posts the call, so a module whose processBA field is still null
		// gets nothing.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callSub(component, sub);
			}
		});
	}
}
