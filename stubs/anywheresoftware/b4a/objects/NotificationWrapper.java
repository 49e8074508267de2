// Replacement for the B4A library class anywheresoftware.b4a.objects.NotificationWrapper: own code written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
	private Notification.Builder builder;
	private boolean sound = true, vibrate = true;
	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
		build();
	}
	// The notification object is rebuilt after each change.
	private void build() {
		Context ctx = BA.applicationContext;
		builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
		if (Build.VERSION.SDK_INT >= 26) {
			String id = sound ? "b4a_sound" : "b4a_silent";
			NotificationChannel ch = new NotificationChannel(id, ctx.getPackageName(), sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
			ch.enableVibration(vibrate);
			ctx.getSystemService(NotificationManager.class).createNotificationChannel(ch);
			builder.setChannelId(id);
		}
		setObject(builder.build());
	}
	public void setIcon(String name) {
		Context ctx = BA.applicationContext;
		builder.setSmallIcon(ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName()));
		build();
	}
	public void setSound(boolean b) {
		sound = b;
		build();
	}
	public void setVibrate(boolean b) {
		vibrate = b;
		build();
	}
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context ctx = BA.applicationContext;
		builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(ctx, 0,
				new Intent(ctx, (Class<?>) activity), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		build();
	}
}
