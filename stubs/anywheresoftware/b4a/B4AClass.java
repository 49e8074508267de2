// Replacement for the B4A runtime class anywheresoftware.b4a.B4AClass: own code written from its callers.
package anywheresoftware.b4a;

// A class module instance; its BA is created by the module's innerInitialize.
public interface B4AClass {
	BA getBA();

	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		public BA getBA() {
			return ba;
		}

		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
