// Replacement for the B4A library class anywheresoftware.b4a.objects.StringUtils: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.util.Base64;

public class StringUtils {
	// Line breaks (as in mail bodies) are skipped.
	public byte[] DecodeBase64(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
