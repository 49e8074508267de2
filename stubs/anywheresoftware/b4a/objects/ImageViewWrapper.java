// Replacement for the B4A library class anywheresoftware.b4a.objects.ImageViewWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ConcreteViewWrapper {
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
	}
	public void SetBackgroundImageNew(Bitmap bitmap) {
		setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
	}
}
