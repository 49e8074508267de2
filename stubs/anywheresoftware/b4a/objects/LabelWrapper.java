// Replacement for the B4A library class anywheresoftware.b4a.objects.LabelWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ConcreteViewWrapper {
	public void Initialize(BA ba, String eventName) {
		setObject(new TextView(ba.context));
	}
	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}
	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}
}
