// Replacement for the B4A library class anywheresoftware.b4a.objects.ServiceHelper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;
	public ServiceHelper(Service service) {
		this.service = service;
	}
	public static void init() {
	}
	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}
	public void StopForeground(int id) {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}
	public static class StarterHelper {
		// There is no Starter service to wait for: services are created and started at once.
		public static boolean startFromServiceCreate(BA ba, boolean b) {
			return true;
		}
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}
		public static void addWaitForLayout(Runnable r) {
			new Handler(Looper.getMainLooper()).post(r);
		}
		public static void removeWaitForLayout() {
		}
		// The intent that started the service, or the one a receiver got (put in b4a_internal_intent).
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			IntentWrapper iw = new IntentWrapper();
			iw.setObject(intent != null && intent.hasExtra("b4a_internal_intent") ? (Intent) intent.getParcelableExtra("b4a_internal_intent") : intent);
			return iw;
		}
		public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> c) {
			context.startService(intent);
		}
	}
}
