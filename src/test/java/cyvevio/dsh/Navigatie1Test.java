/*
 * Feeds simulated GPS fixes and satellite status to navigatie1 and checks its position, heading
 * and speed fields. fix builds a location and idles the main looper so the listener runs. Each
 * test first lets 3 seconds of looper time pass so that navigatie1's timer can start GPS updates.
 * Values missing from a fix fall back to earlier data.
 */
package cyvevio.dsh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Navigatie1Test {
    private static LocationManager lm() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void fix(double lat, double lon, float bearing, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        // A negative argument leaves the bearing or speed unset instead of storing it.
        if (bearing >= 0) l.setBearing(bearing);
        if (speed >= 0) l.setSpeed(speed);
        shadowOf(lm()).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainStartsGpsTrackingThroughTimer1() {
        NewProcess.start();
        Robolectric.buildActivity(main.class).setup();
        navigatie1 nav = main.mostCurrent._navigatie1;
        // The first tick must run before a fix is sent, because the tick is what starts GPS
        // updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        fix(52.09, 5.12, 270f, 12.5f);
        assertEquals(52.09, nav._latid1, 0);
        assertEquals(5.12, nav._longi1, 0);
        assertEquals(270, nav._richt1, 0);
        // 12.5 m/s times 3.6 gives 45 km/h, kept as a double, as text and as an integer.
        assertEquals(45, nav._speed2, 1e-4);
        assertEquals("45", nav._speed1);
        assertEquals(45, nav._speed3);
        assertTrue(nav._gpsfix1);
        // Two satellites, both marked as used in the fix.
        shadowOf(lm()).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 30, 10, 20, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 25, 40, 80, true, true, true, false, 0, false, 0).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, nav._gpssats1);
    }

    @Test
    public void missingValuesAndFallbackToEarlierPosition() throws Exception {
        NewProcess.start();
        navigatie1 nav = new navigatie1();
        nav._initialize(new anywheresoftware.b4a.BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "cyvevio.dsh.main"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 250 m/s gives 900 km/h: the double keeps that value, but the integer speed becomes 0.
        fix(52.09, 5.12, 90f, 250f);
        assertEquals(900, nav._speed2, 1e-3);
        assertEquals(0, nav._speed3);
        // A fix at 0, 0 with no bearing or speed keeps the previous position, heading and speed.
        fix(0, 0, -1, -1);
        assertEquals(52.09, nav._latid1, 0);
        assertEquals(5.12, nav._longi1, 0);
        assertEquals(90, nav._richt1, 0);
        assertEquals(900, nav._speed2, 1e-3);
        // The fallback position comes from _latid2 and _longi2, which the first fix had set.
        nav._latid2 = 51.5;
        nav._longi2 = 4.4;
        fix(0, 0, -1, -1);
        assertEquals(51.5, nav._latid1, 0);
        assertEquals(4.4, nav._longi1, 0);
    }

    @Test
    public void toastWhenGpsIsOff() throws Exception {
        NewProcess.start();
        // The GPS provider is off before navigatie1 starts.
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        navigatie1 nav = new navigatie1();
        nav._initialize(new anywheresoftware.b4a.BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "cyvevio.dsh.main"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A tick shows this toast while the provider is off.
        assertEquals("Enable s.v.p. GPS in Android Settings!", ShadowToast.getTextOfLatestToast());
        shadowOf(lm()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS back on, ten more seconds of ticks show no further toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ShadowToast.shownToastCount());
        fix(52.09, 5.12, -1, -1); // the next tick started GPS
        assertEquals(52.09, nav._latid1, 0);
    }
}
