/*
 * Tests PhoneSensorsExtra against Robolectric's sensor manager. Sensor values reach the host sub
 * named after the event prefix, and a repeated StartListening still leaves one registered
 * listener. StopListening removes that listener. When no sensor of the requested type exists,
 * StartListening returns false and the name and version come back empty. The shadow subclass makes
 * registration with a null sensor fail.
 */
package com.brarora.extendedsensors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneSensorsExtraTest.PlatformSensorManager.class)
public class PhoneSensorsExtraTest {
    /**
     * Static because the host subs are static methods called through the BA; host() clears it.
     */
    static float[] got;

    @Implements(SensorManager.class)
    public static class PlatformSensorManager extends ShadowSensorManager {
        @Implementation // as SystemSensorManager: no sensor, no registration (Robolectric's shadow accepts null)
        protected boolean registerListener(SensorEventListener l, Sensor s, int rate) {
            return s != null && super.registerListener(l, s, rate);
        }
    }
    static class Host {
        /**
         * The event name "Acc" leads to this sub; loadHtSubs(Host.class) makes it reachable.
         */
        static void _acc_sensorchanged(float[] values) {
            got = values;
        }
    }

    private BA host() {
        got = null;
        // Every call gives a new BA whose subs come from Host.
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "cyvevio.dsh", "x.Host");
        ba.loadHtSubs(Host.class);
        return ba;
    }

    private SensorManager sensors(Sensor s) {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Makes the sensor known to the shadow manager that PhoneSensorsExtra uses.
        shadowOf(sm).addSensor(s);
        return sm;
    }

    @Test
    public void sensorEventReachesSensorChanged() {
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sm = sensors(acc);
        PhoneSensorsExtra pse = new PhoneSensorsExtra();
        pse.Initialize(PhoneSensorsExtra.TYPE_ACCELEROMETER);
        assertTrue(pse.StartListening(host(), "Acc"));
        // Starting again returns true too, but the next line expects a single listener.
        assertTrue(pse.StartListening(host(), "Acc"));
        assertEquals(1, shadowOf(sm).getListeners().size());
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[] {0.5f, -9.8f, 1f}).build());
        assertArrayEquals(new float[] {0.5f, -9.8f, 1f}, got, 0);
        // Unregistering takes no BA; the listener count drops to 0.
        pse.StopListening(null);
        assertEquals(0, shadowOf(sm).getListeners().size());
    }

    @Test
    public void missingSensorTypeAndInfo() {
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(light).setName("lux1");
        sensors(light);
        PhoneSensorsExtra pse = new PhoneSensorsExtra();
        // Only a light sensor exists, so the pressure type cannot start and its name and version
        // come back as "" and 0.
        pse.Initialize2(PhoneSensorsExtra.TYPE_PRESSURE, SensorManager.SENSOR_DELAY_FASTEST);
        assertFalse(pse.StartListening(host(), "Acc"));
        assertEquals("", pse.getName(null, ""));
        assertEquals(0, pse.getVersion(null, 0));
        // The same object, initialized again with the light type, starts, and it reports the added
        // sensor's name and a one-item sensor list.
        pse.Initialize(PhoneSensorsExtra.TYPE_LIGHT);
        assertTrue(pse.StartListening(host(), "Acc"));
        assertEquals("lux1", pse.getName(null, ""));
        assertEquals(1, pse.getAllSensors(null).size());
    }
}
