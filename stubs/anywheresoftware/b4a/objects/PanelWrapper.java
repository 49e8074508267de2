// Replacement for the B4A library class anywheresoftware.b4a.objects.PanelWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;

public class PanelWrapper extends ConcreteViewWrapper {
	// <event>_touch(action, x, y) is raised on each touch; its True result consumes the touch.
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName + "_touch";
		FrameLayout f = new FrameLayout(ba.context);
		f.setOnTouchListener((v, e) -> {
			Object r = ba.raiseEvent(PanelWrapper.this, event, e.getAction(), e.getX(), e.getY());
			return r instanceof Boolean && (Boolean) r;
		});
		setObject(f);
	}
	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
		p.leftMargin = left;
		p.topMargin = top;
		((ViewGroup) getObject()).addView(view, p);
	}
}
