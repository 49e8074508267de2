// Replacement for the B4A library class anywheresoftware.b4a.objects.ConcreteViewWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;

// Position and size live in the layout params (margins in a panel), so values set before layout hold.
public class ConcreteViewWrapper extends AbsObjectWrapper<View> {
	private ViewGroup.MarginLayoutParams lp() {
		View v = getObject();
		ViewGroup.LayoutParams p = v.getLayoutParams();
		if (!(p instanceof ViewGroup.MarginLayoutParams))
			v.setLayoutParams(p = p == null ? new FrameLayout.LayoutParams(-2, -2) : new FrameLayout.LayoutParams(p));
		return (ViewGroup.MarginLayoutParams) p;
	}
	private void apply(ViewGroup.MarginLayoutParams p) {
		getObject().setLayoutParams(p);
	}
	public int getLeft() {
		return lp().leftMargin;
	}
	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams p = lp();
		p.leftMargin = left;
		apply(p);
	}
	public int getTop() {
		return lp().topMargin;
	}
	public void setTop(int top) {
		ViewGroup.MarginLayoutParams p = lp();
		p.topMargin = top;
		apply(p);
	}
	// MATCH_PARENT / WRAP_CONTENT: the measured size.
	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}
	public void setWidth(int width) {
		ViewGroup.MarginLayoutParams p = lp();
		p.width = width;
		apply(p);
	}
	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}
	public void setHeight(int height) {
		ViewGroup.MarginLayoutParams p = lp();
		p.height = height;
		apply(p);
	}
	public Object getTag() {
		return getObject().getTag();
	}
	public void setTag(Object tag) {
		getObject().setTag(tag);
	}
	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}
	public void Invalidate() {
		getObject().invalidate();
	}
}
