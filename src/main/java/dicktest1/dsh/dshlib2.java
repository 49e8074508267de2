package dicktest1.dsh;

import anywheresoftware.b4a.BA;

public class dshlib2 {
private static dshlib2 mostCurrent = new dshlib2();
public anywheresoftware.b4a.keywords.Common __c = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * The plain text of the HTML between the markers ("" is from the start / to the end; a marker that
 * is not found gives ""): tags removed, each run of white space made one space. Entities such as
 * &nbsp; stay as they are.
 */
public static String  _htmltotext1(BA _ba,String _html,String _startmarker,String _endmarker) throws Exception{
int _start = 0;
int _end = 0;
if ((_startmarker).equals("") == false) { 
_start = _html.indexOf(_startmarker);
if (_start<0) { 
return "";};
_start = (int) (_start+_startmarker.length());
 };
_end = _html.length();
if ((_endmarker).equals("") == false) { 
// The end marker is searched for after the start marker, so one that appears only before it gives
// "".
_end = _html.indexOf(_endmarker,_start);
if (_end<0) { 
return "";};
 };
// Tags are removed before white space is collapsed: "<b>A</b>\n <i>B</i>" gives "A B". A "<"
// without a closing ">" stays.
return _html.substring(_start,_end).replaceAll("<[^>]*>","").replaceAll("\\s+"," ").trim();
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The characters spread apart by single spaces, so speech reads a number digit by digit:
 * "0612345678" gives "0 6 1 2 3 4 5 6 7 8".
 */
public static String  _spreider1(BA _ba,String _tekst) throws Exception{
String _uit = "";
int _i = 0;
// An empty text gives "".
for (_i = 0; _i < _tekst.length(); _i++) {
if (_i>0) { 
_uit = _uit+" ";};
_uit = _uit+String.valueOf(_tekst.charAt(_i));
 }
;
return _uit;
}
}
