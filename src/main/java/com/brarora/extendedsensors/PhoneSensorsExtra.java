/*
 * Wraps the platform SensorManager for one sensor type chosen up front. Initialize or Initialize2
 * records the type and sampling delay. StartListening fetches the sensor service, registers a
 * listener on the default sensor of that type, and forwards every reading as an event;
 * StopListening unregisters it. The info getters describe that same default sensor. The sensor
 * manager is assigned only in StartListening, so StartListening must run before getAllSensors or
 * any getter.
 */
package com.brarora.extendedsensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import anywheresoftware.b4a.BA;

import java.util.List;

@BA.ShortName("PhoneSensorsExtra")
@BA.Version(1.00f)
@BA.ActivityObject
public class PhoneSensorsExtra {
	/**
	 * These copy the platform Sensor type ids so callers can pass them to Initialize without
	 * touching android.hardware.
	 */
	public static int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER;
	public static int TYPE_GYROSCOPE = Sensor.TYPE_GYROSCOPE;
	public static int TYPE_LIGHT = Sensor.TYPE_LIGHT;
	public static int TYPE_MAGNETIC_FIELD = Sensor.TYPE_MAGNETIC_FIELD;
	public static int TYPE_ORIENTATION = Sensor.TYPE_ORIENTATION;
	public static int TYPE_PRESSURE = Sensor.TYPE_PRESSURE;
	public static int TYPE_PROXIMITY = Sensor.TYPE_PROXIMITY;
	public static int TYPE_GRAVITY = Sensor.TYPE_GRAVITY;
	public static int TYPE_HUMIDTY = Sensor.TYPE_RELATIVE_HUMIDITY;
	public static int TYPE_TEMPERATURE = Sensor.TYPE_AMBIENT_TEMPERATURE;
	public static int TYPE_MOTION = Sensor.TYPE_SIGNIFICANT_MOTION;
	public static int TYPE_STEP_DETECTOR = Sensor.TYPE_STEP_DETECTOR;
	public static int TYPE_STEP_COUNTER = Sensor.TYPE_STEP_COUNTER;
	
	private SensorManager mSensorManager;
	private Sensor mSensor;
	/**
	 * currentType and sensorDelay are read only when StartListening runs, so calling Initialize2
	 * again has no effect on a registered listener until StartListening is called again.
	 */
	private int currentType;
	private int sensorDelay;
	private SensorEventListener listener;
	public void Initialize(int SensorType){
		// Uses the platform's normal delay as the default sampling rate.
		Initialize2(SensorType, SensorManager.SENSOR_DELAY_NORMAL);
	}
	public void Initialize2(int SensorType, int SensorDelay){
		currentType = SensorType;
		sensorDelay = SensorDelay;
	}
	
	/**
	 * Each call builds a new listener; the one registered by an earlier call is unregistered first.
	 */
	public boolean StartListening(final BA ba, String EventName){
		mSensorManager = (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
		// Runs after the manager is fetched because StopListening calls unregisterListener on it
		// whenever a listener exists.
		StopListening(ba);
		
		// For example, an EventName of "Accel" produces the event "accel_sensorchanged".
		final String s = EventName.toLowerCase(BA.cul) + "_sensorchanged";
		listener = new SensorEventListener() {
			
			@Override
			public void onSensorChanged(SensorEvent event) {
				ba.raiseEvent(this, s, new Object[]{event.values});				
			}
			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {}
		};
		
		// Returns false when the device has no default sensor of currentType or it cannot be
		// enabled, so callers can detect unsupported types.
		return mSensorManager.registerListener(listener, mSensorManager.getDefaultSensor(currentType), sensorDelay);
	}
	
	/**
	 * Unregisters the listener, as when the activity pauses; StartListening registers it again.
	 */
	public void StopListening(BA ba){
		if (listener != null)
			mSensorManager.unregisterListener(listener);
		// Clearing the field makes a second StopListening call do nothing.
		listener = null;
	}
	
	public List<Sensor> getAllSensors(BA ba){
		// Lists every sensor on the device, regardless of currentType.
		return mSensorManager.getSensorList(Sensor.TYPE_ALL);
	}
	
	/**
	 * The String, float and int parameters of these getters are ignored. Each getter re-reads the
	 * default sensor for currentType into mSensor; with no such sensor it returns "" or 0.
	 */
	public String getVendor(BA ba, String info){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? "" : mSensor.getVendor();
	}
	
	public String getName(BA ba, String info1){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? "" : mSensor.getName();
	}
	
	public float getPower(BA ba, float info2){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? 0 : mSensor.getPower();
	}
	
	public float getResolution(BA ba, float info3){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? 0 : mSensor.getResolution();
	}
	
	public float getMaximumRange(BA ba, float info4){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? 0 : mSensor.getMaximumRange();
	}
	
	public int getVersion(BA ba, int info5){
		mSensor = mSensorManager.getDefaultSensor(currentType);
		return mSensor == null ? 0 : mSensor.getVersion();
		
	}	
	
}
