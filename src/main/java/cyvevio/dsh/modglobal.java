/*
 * Holds one shared JavaObject for audio playback and two wrappers that call its playAsync and stop
 * methods by name through reflection. _process_globals only constructs the wrapper, so the object
 * it wraps has to be set before either wrapper is called.
 */
package cyvevio.dsh;

public class modglobal {
private static modglobal mostCurrent = new modglobal();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.object.JavaObject _aacmp3player = null;
public static boolean _playerstarted = false;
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
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_aacmp3player = new anywheresoftware.b4j.object.JavaObject();
_playerstarted = false;
return "";
}
public static String  _startplayer(anywheresoftware.b4a.BA _ba,String _adres) throws Exception{
_aacmp3player.RunMethod("playAsync",new Object[]{(Object)(_adres)});
return "";
}
public static String  _stopplayer(anywheresoftware.b4a.BA _ba) throws Exception{
// Null as the argument array means stop is called with no arguments.
_aacmp3player.RunMethod("stop",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}
