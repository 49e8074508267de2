// Replacement for the B4A runtime class anywheresoftware.b4a.BA: own code written from its callers.
package anywheresoftware.b4a;

import android.content.Context;
import anywheresoftware.b4a.keywords.Common;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

// Holds a module's subs and raises events on them.
public class BA {
	public static Context applicationContext;
	public static final Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public Context context;
	public BA processBA;
	public android.app.Service service;
	public HashMap<String, Method> htSubs;
	public String className;
	private final Object eventsTarget;
	private final BA parent;
	private boolean paused;
	private Exception lastException;

	// Services and activities; processBA is null for the process BA itself.
	public BA(Context context, Object vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.processBA = processBA;
		this.className = className;
		this.htSubs = processBA != null ? processBA.htSubs : new HashMap<String, Method>();
		eventsTarget = null;
		parent = null;
		if (context != null) {
			applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			Common.Density = applicationContext.getResources().getDisplayMetrics().density;
		}
	}

	// Class modules: the events go to the instance; pausing follows the BA it was initialized with.
	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.parent = parent;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs != null ? htSubs : new HashMap<String, Method>();
		this.className = className;
		context = parent.context;
		processBA = parent.processBA != null ? parent.processBA : parent;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1), m);
			}
	}

	public boolean subExists(String name) {
		return htSubs.containsKey(name.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (isPaused() && !allowDuringPause)
			return null;
		Method m = htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Object runHook(String name, Object target, Object[] args) {
		return htSubs.containsKey(name) ? raiseEvent2(target, true, name, false, args) : null;
	}

	private boolean isPaused() {
		return parent != null ? parent.isPaused() : paused;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	/**
	 * Always false in this stub, so code guarded by this check never takes the shell path; the B4A
	 * runtime returns true when the app runs under its rapid debugger.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		android.util.Log.i("B4A", text);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e18)
			return Long.toString((long) value);
		return Double.isNaN(value) || Double.isInfinite(value) ? String.valueOf(value) : java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(float value) {
		return NumberToString(Double.parseDouble(Float.toString(value)));
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	// Numbers read as NumberToString writes them.
	public static String ObjectToString(Object o) {
		if (o instanceof Double)
			return NumberToString((double) (Double) o);
		if (o instanceof Float)
			return NumberToString((float) (Float) o);
		return o instanceof Number ? Long.toString(((Number) o).longValue()) : String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test))
				return i;
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	// The public instance fields as [Name=value, ...].
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		try {
			for (Field f : o.getClass().getDeclaredFields())
				if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()))
					sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(ObjectToString(f.get(o)));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sb.append(']').toString();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public @interface ShortName {
		String value();
	}

	public @interface Version {
		float value();
	}

	public @interface Author {
		String value();
	}

	public @interface ActivityObject {
	}

	public @interface Hide {
	}
}
