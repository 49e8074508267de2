// Replacement for the B4A library class anywheresoftware.b4a.phone.PhoneEvents: own code written from its callers.
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PhoneEvents {
	private BroadcastReceiver receiver;
	// Raises <event>_phonestatechanged(state, incomingNumber, intent) and <event>_texttospeechfinish(intent).
	public void InitializeWithPhoneState(final BA ba, final String eventName, Phone.PhoneId phoneId) {
		Context ctx = BA.applicationContext;
		StopListening();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
					String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
					ba.raiseEvent(PhoneEvents.this, eventName + "_phonestatechanged", intent.getStringExtra(TelephonyManager.EXTRA_STATE),
							number == null ? "" : number, iw);
				} else
					ba.raiseEvent(PhoneEvents.this, eventName + "_texttospeechfinish", iw);
			}
		};
		// Only these two actions are listened for, while the library's PhoneEvents also reports
		// other broadcasts, such as battery and connectivity changes.
		IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		filter.addAction(TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED);
		if (Build.VERSION.SDK_INT >= 33)
			ctx.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			ctx.registerReceiver(receiver, filter);
	}
	public void StopListening() {
		if (receiver != null)
			BA.applicationContext.unregisterReceiver(receiver);
		receiver = null;
	}
}
