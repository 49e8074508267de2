// Replacement for the B4A library class anywheresoftware.b4a.gps.GPS: own code written from its callers.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.location.GnssStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class GPS {
	private String eventName;
	private BA ba;
	private LocationListener listener;
	private GnssStatus.Callback status;
	public void Initialize(String eventName) {
		this.eventName = eventName;
	}
	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}
	public boolean getGPSEnabled() {
		return manager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	// Raises <event>_locationchanged(LocationWrapper) and <event>_gpsstatus(List of satellite ids) on the main thread.
	public void Start(BA ba, long minimumTime, float minimumDistance) {
		this.ba = ba;
		LocationManager lm = manager();
		if (listener == null) {
			listener = location -> {
				LocationWrapper lw = new LocationWrapper();
				lw.setObject(location);
				this.ba.raiseEvent(this, eventName + "_locationchanged", lw);
			};
			status = new GnssStatus.Callback() {
				@Override
				public void onSatelliteStatusChanged(GnssStatus s) {
					List sats = new List();
					sats.Initialize();
					for (int i = 0; i < s.getSatelliteCount(); i++)
						sats.Add(s.getSvid(i));
					GPS.this.ba.raiseEvent(GPS.this, eventName + "_gpsstatus", sats);
				}
			};
			// Only location and satellite-status events are raised; B4A's GPS also raises
			// UserEnabled and NMEA events and fills the status list with GPSSatellite objects.
			lm.registerGnssStatusCallback(status, new Handler(Looper.getMainLooper()));
		}
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
	}
}
