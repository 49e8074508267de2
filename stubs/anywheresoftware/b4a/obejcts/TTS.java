// Replacement for the B4A TTS library class anywheresoftware.b4a.obejcts.TTS (package spelled as the callers do): own code written from its callers.
package anywheresoftware.b4a.obejcts;

import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
	// The engine's init raises <event>_ready(success) on the main looper.
	public void Initialize(final BA ba, final String eventName) {
		setObject(new TextToSpeech(ba.context, status -> new Handler(Looper.getMainLooper())
				.post(() -> ba.raiseEvent(TTS.this, eventName + "_ready", status == TextToSpeech.SUCCESS))));
	}
	public void Speak(String text, boolean clearQueue) {
		getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a_tts");
	}
	// Frees the engine; Initialize makes a new one.
	public void Release() {
		getObject().shutdown();
	}
}
