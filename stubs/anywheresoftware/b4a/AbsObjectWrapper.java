// Replacement for the B4A runtime class anywheresoftware.b4a.AbsObjectWrapper: own code written from its callers.
package anywheresoftware.b4a;

// Base of the wrappers: holds the wrapped object.
public class AbsObjectWrapper<T> {
	private T object;

	/**
	 * Unset gives null; B4A throws.
	 */
	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	@SuppressWarnings("unchecked")
	public static AbsObjectWrapper ConvertToWrapper(AbsObjectWrapper wrapper, Object o) {
		wrapper.setObject(o);
		return wrapper;
	}
}
