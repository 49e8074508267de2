/*
 * Turns two latitude/longitude pairs in degrees into a bearing, a distance or a compass label.
 * bearing1 computes an angle from 0 to 360 on a flat metre scale. bearing2 hands that angle to
 * koershulp1 (abbreviations) or koershulp2 (full words) with language 1, and bearing3 does the
 * same with language 0. distance1 uses the haversine formula and distance2 a flat approximation,
 * and both scale the result by a unit code. The methods are static and share no state; only
 * distance1 reads the BA argument, to record a caught exception.
 */
package navi1.dsh;

import anywheresoftware.b4a.BA;

public class navi {
private static navi mostCurrent = new navi();
public static Object getObject() {
// Always throws, whatever the caller wants.
throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * The longitude difference is narrowed by the cosine of the mean latitude, so both differences are
 * in metres. The result runs 0 to 360, measured from the point 2 towards point 1 direction of the
 * subtraction.
 */
public static double _bearing1(BA _ba,double _lat1,double _lon1,double _lat2,double _lon2) throws Exception{
double _dy = 0;
double _dx = 0;
double _angle = 0;
// For example, 0.01 degrees of latitude difference gives 1113.171 m.
_dy = 111317.1*(_lat1-_lat2);
_dx = 111317.1*(_lon1-_lon2)*anywheresoftware.b4a.keywords.Common.Cos(Math.PI*(_lat1+_lat2)/2/180);
// angle against the north-south axis, then moved into its quadrant
_angle = anywheresoftware.b4a.keywords.Common.ATanD(anywheresoftware.b4a.keywords.Common.Abs(_dx/_dy));
if (_angle>=360) { 
_angle = _angle-360;
 };
// Points on an axis take the zero into the quadrant: due south gives 180, due west 270.
if (_dx>=0 && _dy<0) { 
// South-east quadrant: equal east and south offsets give atan 45, so 135.
_angle = 180-_angle;
 };
if (_dx<0 && _dy<=0) { 
// South-west quadrant: 45 becomes 225.
_angle = 180+_angle;
 };
if (_dx<0 && _dy>0) { 
// North-west quadrant: 45 becomes 315. With dx >= 0 and dy > 0, the raw angle stays as the
// north-east bearing.
_angle = 360-_angle;
 };
return _angle;
}
public static String _bearing2(BA _ba,double _lat1,double _lon1,double _lat2,double _lon2,int _form) throws Exception{
double _hoek2 = 0;
_hoek2 = _bearing1(_ba,_lat1,_lon1,_lat2,_lon2);
if (_form==0) { 
return _koershulp1(_ba,_hoek2,(int) (1));};
if (_form==1) { 
return _koershulp2(_ba,_hoek2,(int) (1));};
// A form other than 0 or 1 gives an empty string.
return "";
}
public static String _bearing3(BA _ba,double _lat1,double _lon1,double _lat2,double _lon2,int _form) throws Exception{
double _hoek2 = 0;
_hoek2 = _bearing1(_ba,_lat1,_lon1,_lat2,_lon2);
if (_form==0) { 
return _koershulp1(_ba,_hoek2,(int) (0));};
if (_form==1) { 
return _koershulp2(_ba,_hoek2,(int) (0));};
// A form other than 0 or 1 gives an empty string.
return "";
}
public static double _distance1(BA _ba,double _lat1,double _lon1,double _lat2,double _lon2,int _unit) throws Exception{
double _sindlat = 0;
double _sindlon = 0;
double _acos = 0;
double _dis = 0;
// degrees to radians, longitudes with flipped sign
_lat1 = Math.PI*_lat1/180;
// Flipping the sign cannot change the result, since only the squared sine of the longitude
// difference is used.
_lon1 = -_lon1*Math.PI/180;
_lat2 = Math.PI*_lat2/180;
_lon2 = -_lon2*Math.PI/180;
// Any exception is recorded on processBA, or on _ba when that is null, and 0 is returned.
try { 
// haversine formula
_sindlat = anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Sin((_lat1-_lat2)/2),2);
_sindlon = anywheresoftware.b4a.keywords.Common.Power(anywheresoftware.b4a.keywords.Common.Sin((_lon1-_lon2)/2),2);
// The multiply and divide by two cancel, so _acos is the arcsine itself, half the central angle
// despite its name.
_acos = (2*anywheresoftware.b4a.keywords.Common.ASin(anywheresoftware.b4a.keywords.Common.Sqrt(_sindlat+(anywheresoftware.b4a.keywords.Common.Cos(_lat1)*anywheresoftware.b4a.keywords.Common.Cos(_lat2))*_sindlon))/2);
// The divisor reduces to pi, so this is circumference times central angle over two pi; e.g. a half
// angle of 0.01 rad gives about 127,560 m.
_dis = 40074155.9*_acos/(Math.PI*2/2);
// unit: 0 metres, 1 kilometres, 2 statute miles, 3 nautical miles
if (_unit==1) { 
_dis = _dis/(double)1000;};
if (_unit==2) { 
_dis = _dis/(double)1609.344;};
if (_unit==3) { 
_dis = _dis/(double)1852;};
// Any other unit code leaves the value in metres.
return anywheresoftware.b4a.keywords.Common.Abs(_dis);
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
return (double)(0);
 }
}
/**
 * Uses the same flat scaling as bearing1, so it grows less accurate with distance; units follow
 * distance1.
 */
public static double _distance2(BA _ba,double _lat1,double _lon1,double _lat2,double _lon2,int _unit) throws Exception{
double _dis = 0;
// flat approximation
_dis = anywheresoftware.b4a.keywords.Common.Sqrt( anywheresoftware.b4a.keywords.Common.Power(111317.1*(_lon1-_lon2)*anywheresoftware.b4a.keywords.Common.Cos(Math.PI*(_lat1+_lat2)/2/180),2)+(anywheresoftware.b4a.keywords.Common.Power(111317.1*(_lat1-_lat2),2)));
if (_unit==1) { 
_dis = _dis/(double)1000;};
if (_unit==2) { 
_dis = _dis/(double)1609.344;};
if (_unit==3) { 
_dis = _dis/(double)1852;};
return _dis;
}
public static String _koershulp1(BA _ba,double _hoek,int _language) throws Exception{
String _luchtstreek = "";
if (_language==0) { 
if (_hoek>=337.5) { 
_luchtstreek = "N";};
if (_hoek<337.5) { 
_luchtstreek = "NW";};
if (_hoek<292.5) { 
_luchtstreek = "W";};
if (_hoek<247.5) { 
_luchtstreek = "ZW";};
if (_hoek<202.5) { 
_luchtstreek = "Z";};
if (_hoek<157.5) { 
_luchtstreek = "ZO";};
if (_hoek<112.5) { 
_luchtstreek = "O";};
if (_hoek<67.5) { 
_luchtstreek = "NO";};
if (_hoek<22.5) { 
_luchtstreek = "N";};
 };
// Each step repeats the language check but keeps the same override order, with English letters.
if (_language==1) { 
if (_hoek>=337.5) { 
_luchtstreek = "N";}} ;
if (_language==1) { 
if (_hoek<337.5) { 
_luchtstreek = "NW";}} ;
if (_language==1) { 
if (_hoek<292.5) { 
_luchtstreek = "W";}} ;
if (_language==1) { 
if (_hoek<247.5) { 
_luchtstreek = "SW";}} ;
if (_language==1) { 
if (_hoek<202.5) { 
_luchtstreek = "S";}} ;
if (_language==1) { 
if (_hoek<157.5) { 
_luchtstreek = "SE";}} ;
if (_language==1) { 
if (_hoek<112.5) { 
_luchtstreek = "E";}} ;
if (_language==1) { 
if (_hoek<67.5) { 
_luchtstreek = "NE";}} ;
if (_language==1) { 
if (_hoek<22.5) { 
_luchtstreek = "N";}} ;
return _luchtstreek;
}
/**
 * Uses the same override order as koershulp1, but with full words. For example, 200 ends at <
 * 202.5, giving "Zuid" or "South".
 */
public static String _koershulp2(BA _ba,double _hoek,int _language) throws Exception{
String _luchtstreek1 = "";
if (_language==0) { 
if (_hoek>=337.5) { 
_luchtstreek1 = "Noord";};
if (_hoek<337.5) { 
_luchtstreek1 = "Noord West";};
if (_hoek<292.5) { 
_luchtstreek1 = "West";};
if (_hoek<247.5) { 
_luchtstreek1 = "Zuid West";};
if (_hoek<202.5) { 
_luchtstreek1 = "Zuid";};
if (_hoek<157.5) { 
_luchtstreek1 = "Zuid Oost";};
if (_hoek<112.5) { 
_luchtstreek1 = "Oost";};
if (_hoek<67.5) { 
_luchtstreek1 = "Noord Oost";};
if (_hoek<22.5) { 
_luchtstreek1 = "Noord";};
 };
if (_language==1) { 
if (_hoek>=337.5) { 
_luchtstreek1 = "North";}} ;
if (_language==1) { 
if (_hoek<337.5) { 
_luchtstreek1 = "North West";}} ;
if (_language==1) { 
if (_hoek<292.5) { 
_luchtstreek1 = "West";}} ;
if (_language==1) { 
if (_hoek<247.5) { 
_luchtstreek1 = "South West";}} ;
if (_language==1) { 
if (_hoek<202.5) { 
_luchtstreek1 = "South";}} ;
if (_language==1) { 
if (_hoek<157.5) { 
_luchtstreek1 = "South East";}} ;
if (_language==1) { 
if (_hoek<112.5) { 
_luchtstreek1 = "East";}} ;
if (_language==1) { 
if (_hoek<67.5) { 
_luchtstreek1 = "North East";}} ;
if (_language==1) { 
if (_hoek<22.5) { 
_luchtstreek1 = "North";}} ;
return _luchtstreek1;
}
/**
 * Has no globals to set up and only returns an empty string.
 */
public static String _process_globals() throws Exception{
return "";
}
}
