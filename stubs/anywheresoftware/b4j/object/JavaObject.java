// Replacement for the B4J library class anywheresoftware.b4j.object.JavaObject: own code written from its callers.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

// Members are found by name and number of arguments; an overload whose types don't fit the arguments is skipped.
public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors())
			if (c.getParameterCount() == (args == null ? 0 : args.length))
				try {
					setObject(c.newInstance(args));
					return;
				} catch (IllegalArgumentException e) {
				}
		throw new NoSuchMethodException(className + " constructor");
	}
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object o = getObject();
		for (Method m : o.getClass().getMethods())
			if (m.getName().equals(name) && m.getParameterCount() == (args == null ? 0 : args.length))
				try {
					return m.invoke(o, args);
				} catch (IllegalArgumentException e) {
				}
		throw new NoSuchMethodException(name);
	}
}
