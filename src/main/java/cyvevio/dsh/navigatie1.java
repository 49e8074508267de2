/*
 * Tracks the device's GPS position, heading and speed for one instance of this class. _initialize
 * must run first: it builds the BA context, resets the fields through class_globals, binds the GPS
 * object to the "GPS" event prefix and starts two repeating timers. Timer1 checks every 3 s until
 * GPS is enabled, then starts location updates. Each GPS_LocationChanged callback updates the
 * public coordinate, bearing and speed fields and calls _gps_positie1, which puts an earlier
 * non-zero position back when the current one is zero.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class navigatie1 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's sub methods, shared by all instances and loaded only by the
     * first instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created on the first call only, and later calls keep it.
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cyvevio.dsh.navigatie1");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, so each call resets every field and replaces the GPS
        // object and timers.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cyvevio.dsh.navigatie1.class).invoke(this, new Object[] {null});
            
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
            
    }
        /**
         * No sub is handled here: the sender is recorded and SubNotFound is always returned.
         */
        public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            return BA.SubDelegator.SubNotFound;
        }

    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.gps.GPS _gps1 = null;
public int _gpsaan1 = 0;
public double _lastlat1 = 0;
public double _lastlon1 = 0;
public double _latid1 = 0;
public double _latid2 = 0;
public double _longi1 = 0;
public double _longi2 = 0;
public long _gpssats1 = 0L;
public boolean _gpsfix1 = false;
public double _richt1 = 0;
/**
 * Speed as whole-number text, while _speed2 keeps the km/h value with decimals and _speed3 keeps
 * it as an int.
 */
public String _speed1 = "";
public double _speed2 = 0;
public int _speed3 = 0;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;

/**
 * The GPS object and timers are only constructed here and stay unusable until _initialize sets
 * them up.
 */
public String  _class_globals() throws Exception{
_gps1 = new anywheresoftware.b4a.gps.GPS();
_gpsaan1 = 0;
_lastlat1 = 0;
_lastlon1 = 0;
_latid1 = 0;
_latid2 = 0;
_longi1 = 0;
_longi2 = 0;
_gpssats1 = 0L;
_gpsfix1 = false;
_richt1 = 0;
_speed1 = "";
_speed2 = 0;
_speed3 = 0;
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public String  _gps_gpsstatus(anywheresoftware.b4a.objects.collections.List _gpslist) throws Exception{
_gpssats1 = _gpslist.getSize();
return "";
}
public String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
try {
_gpsfix1 = _location1.getAccuracyValid();
_latid1 = _location1.getLatitude();
_longi1 = _location1.getLongitude();
// Without a valid bearing the previous heading is kept.
if (_location1.getBearingValid()==anywheresoftware.b4a.keywords.Common.True) { 
_richt1 = _location1.getBearing();
 };
if (_location1.getSpeedValid()==anywheresoftware.b4a.keywords.Common.True) { 
// m/s to km/h
_speed2 = _location1.getSpeed()*3.6;
_speed1 = BA.NumberToString(_speed2);
if ((_speed1).equals("")) { 
_speed1 = "0";};
// Formats with no decimal places, so a _speed2 of 36.72 becomes "37".
_speed1 = anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_speed1),(int) (0),(int) (0));
// The cast truncates, so 36.72 gives 36 here while _speed1 shows 37; readings of 200 km/h or more
// leave the previous value in place.
if (_speed2<200) { 
_speed3 = (int) (_speed2);
 };
 };
// Zero counts as "no value", so only non-zero coordinates become the last known position.
if (_latid1!=0) { 
_lastlat1 = _latid1;
 };
if (_longi1!=0) { 
_lastlon1 = _longi1;
 };
_gps_positie1();
 } 
       catch (Exception e35) {
			// The exception is stored, not rethrown, so fields set before the failure keep their
			// new values.
			ba.setLastException(e35);}
return "";
}
public String  _gps_positie1() throws Exception{
// Without a usable current position, fall back to an earlier one
if (_latid1==0 || _longi1==0) { 
// Example: current latitude 0 and _latid2/_longi2 both 0, with last position 52.1/4.3, so the
// coordinates become 52.1/4.3; both coordinates are replaced even if only one was zero.
if (_latid2!=0 && _longi2!=0) { 
_latid1 = _latid2;
_longi1 = _longi2;
 }else if(_lastlat1!=0 && _lastlon1!=0) { 
_latid1 = _lastlat1;
_longi1 = _lastlon1;
 };
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The "GPS" prefix routes location and status callbacks to the _gps_ methods.
_gps1.Initialize("GPS");
_speed1 = "0";
_speed3 = (int) (0);
// Both timers start at once: Timer1 ticks every 3000 ms and Timer2 every 1000 ms.
_timer1.Initialize(ba,"Timer1",(long) (3000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timer2.Initialize(ba,"Timer2",(long) (1000));
_timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _timer1_tick() throws Exception{
if (_gps1.getGPSEnabled()==anywheresoftware.b4a.keywords.Common.True) { 
// A minimum time and distance of 0 ask for every update the provider delivers.
_gps1.Start(ba,(long) (0),(float) (0));
// Only needed once GPS has started; while it is off, the next tick tries again
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Enable s.v.p. GPS in Android Settings!"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _timer2_tick() throws Exception{
return "";
}
}
