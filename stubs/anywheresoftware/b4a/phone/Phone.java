// Replacement for the B4A library class anywheresoftware.b4a.phone.Phone: own code written from its callers.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;
import anywheresoftware.b4a.BA;

public class Phone {
	/**
	 * An empty marker here, while the library's PhoneId reads device identifiers.
	 */
	public static class PhoneId {
	}
	private static AudioManager audio() {
		return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
	}
	public int GetVolume(int stream) {
		return audio().getStreamVolume(stream);
	}
	public void SetVolume(int stream, int volume, boolean showUI) {
		audio().setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}
	public int GetMaxVolume(int stream) {
		return audio().getStreamMaxVolume(stream);
	}
}
