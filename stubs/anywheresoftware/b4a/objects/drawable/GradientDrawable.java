// Replacement for the B4A library class anywheresoftware.b4a.objects.drawable.GradientDrawable: own code written from its callers.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {
	// orientation: a GradientDrawable.Orientation (callers pass BA.getEnumFromString's result).
	public void Initialize(Object orientation, int[] colors) {
		setObject(new android.graphics.drawable.GradientDrawable((android.graphics.drawable.GradientDrawable.Orientation) orientation, colors));
	}
}
