// Replacement for the B4A library class anywheresoftware.b4a.gps.LocationWrapper: own code written from its callers.
package anywheresoftware.b4a.gps;

import android.location.Location;
import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
	public double getLatitude() {
		return getObject().getLatitude();
	}
	public double getLongitude() {
		return getObject().getLongitude();
	}
	public boolean getAccuracyValid() {
		return getObject().hasAccuracy();
	}
	public boolean getBearingValid() {
		return getObject().hasBearing();
	}
	public float getBearing() {
		return getObject().getBearing();
	}
	public boolean getSpeedValid() {
		return getObject().hasSpeed();
	}
	// metres per second
	public float getSpeed() {
		return getObject().getSpeed();
	}
}
