package cyvevio.dsh;

public class modglobal {
private static modglobal mostCurrent = new modglobal();
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4j.object.JavaObject _aacmp3player = null;
public static boolean _playerstarted = false;
public b4a.example.dateutils _dateutils = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main_2 _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.b4aserver _b4aserver = null;
public cyvevio.dsh.filetranser _filetranser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.kioskservice1 _kioskservice1 = null;
public cyvevio.dsh.b4aserverservice _b4aserverservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.kirk1 _kirk1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.starter _starter = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.downloadservice _downloadservice = null;
public cyvevio.dsh.alarms1 _alarms1 = null;
public cyvevio.dsh.srvplayer _srvplayer = null;
public cyvevio.dsh.multipartpost _multipartpost = null;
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
_aacmp3player.RunMethod("stop",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
}
