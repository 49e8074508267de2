package cyvevio.dsh;

import android.app.Activity;

import anywheresoftware.b4a.BA;

/**
 * The app's activity. Process-wide state lives in static fields (processBA and the process
 * globals) and outlives any one instance. The view fields belong to the instance and are recreated
 * by _globals on every create.
 */
public class main extends Activity {

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before _globals and Activity_Create run, because both write and read this instance's
        // fields through mostCurrent.
        mostCurrent = this;
        // processBA is static: only the first creation in the process makes it and loads the subs.
        boolean firstTime = processBA == null;
        if (firstTime) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.main");
            if (BA.isShellModeRuntimeCheck(processBA)) 
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.loadHtSubs(this.getClass());
        }
        // Views are created on the current instance, also when an earlier instance made the BA.
        processBA.context = this;
        // Runs only once per process, so a recreated activity keeps values set earlier, such as
        // _phonerxnum2 or the running timer.
        initializeProcessGlobals();
        try {
            // This gives the new instance fresh view objects. onCreate cannot throw checked
            // exceptions, so they are wrapped.
            _globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Marked as running before Activity_Create is raised; onPause sets it back.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Create, isFirst = " + firstTime + " **");
        // firstTime tells Activity_Create whether to set up the process globals: the player, the
        // phone events and the timer.
        processBA.raiseEvent(null, "activity_create", firstTime);
        processBA.runHook("oncreate", this, null);
    }
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.runHook("onresume", this, null);
    }
    @Override
    public void onPause() {
        super.onPause();
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + isFinishing() + " **");
        processBA.setActivityPaused(true);
        processBA.runHook("onpause", this, null);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when it is this instance, because a newer instance may already have
        // replaced it in its own onCreate.
        if (mostCurrent == this)
            mostCurrent = null;
        processBA.runHook("ondestroy", this, null);
    }
    private static boolean processGlobalsRun = false;
    // Runs the process globals of every module once per process; the services call it by reflection.
    public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
            main.processGlobalsRun = true;
            try {
                main._process_globals();
                modglobal._process_globals();
                navi1.dsh.navi._process_globals();
                mailparser._process_globals();
                runservice1._process_globals();
                recognizerservice._process_globals();
                snowboy1._process_globals();
                callingnumberservice1._process_globals();
                logodownloadservice1._process_globals();
                dicktest1.dsh.dshlib2._process_globals();
                dicktest1.dsh.dshlib3._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
public static Class<?> getObject() {
		return main.class;
	}
    static main mostCurrent;
	public static BA processBA;
public static int _micloop1 = 0;
public static String _srtaal1 = "";
public static String _phonerxnum2 = "";
public static String _land1 = "";
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public cyvevio.dsh.barmuzseek _bar1 = null;
public cyvevio.dsh.navigatie1 _navigatie1 = null;
public cyvevio.dsh.cookiewriter _cookiewriter1 = null;
/**
 * Reset only when the process starts, not when the activity is recreated.
 */
public static String  _process_globals() throws Exception{
// 0 listens with RECOGNIZE_SPEECH, 1 with VOICE_SEARCH_HANDS_FREE.
_micloop1 = (int) (0);
_srtaal1 = "nl-NL";
_phonerxnum2 = "";
// Country of the logo set that logodownloadservice1 fetches.
_land1 = "NL";
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_timer1 = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._activity = new anywheresoftware.b4a.objects.ActivityWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._bar1 = new cyvevio.dsh.barmuzseek();
mostCurrent._navigatie1 = new cyvevio.dsh.navigatie1();
mostCurrent._cookiewriter1 = new cyvevio.dsh.cookiewriter();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _w = 0;
mostCurrent._activity.Initialize(processBA,"activity");
mostCurrent.setContentView((android.view.View)(mostCurrent._activity.getObject()));
// Width in pixels. DipToCurrent turns dip into pixels, so every position below is in pixels.
_w = mostCurrent.getResources().getDisplayMetrics().widthPixels;
// The seek/play bar across the top, with main as its host module (range 0-100).
mostCurrent._bar1._initialize(processBA,main.getObject(),"bar1",_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(int) (100));
// The bar sits 10dip from the top and is 60dip high, so it ends at 70dip. The label starts at
// 80dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bar1._asview().getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_w,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The label below it shows what ShowWords and ShowError report.
mostCurrent._label1.Initialize(processBA,"");
// The label has a 10dip margin on each side. On a 1080 px screen at density 3 it is 30 px from the
// left and 1020 px wide.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._label1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
// GPS tracking starts through navigatie1's Timer1.
mostCurrent._navigatie1._initialize(processBA);
mostCurrent._cookiewriter1._initialize(processBA);
mostCurrent._cookiewriter1._writecookies();
// The player and the phone events are process globals: set up once per process.
if (_firsttime) { 
// The player is created by class name through reflection, with no constructor arguments.
modglobal._aacmp3player.InitializeNewInstance("com.spoledge.aacdecoder.MultiPlayer",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
// The heartbeat that runservice1 checks, every 10000 ms as runservice1's own timer.
_timer1.Initialize(processBA,"Timer1",(long) (10000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Services are started on every create. Starting a service that is already running only delivers
// another start command.
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(runservice1.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(snowboy1.getObject()));
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(recognizerservice.getObject()));
anywheresoftware.b4a.keywords.Common.Log("Started runservice1, snowboy1, recognizerservice");
// Same folder as logodownloadservice1's _dirlogos1 + land1.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/logos/"+_land1,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(logodownloadservice1.getObject()));
anywheresoftware.b4a.keywords.Common.Log("Started logodownloadservice1 for "+_land1);
 };
return "";
}
public static String  _pe_phonestatechanged(String _state,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Only RINGING starts the lookup; other states leave _phonerxnum2 as it was. The number can be "".
if ((_state).equals("RINGING")) { 
// callingnumberservice1 reads the number when it is created.
_phonerxnum2 = _incomingnumber;
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(callingnumberservice1.getObject()));
 };
return "";
}
public static String  _showerror(int _error) throws Exception{
mostCurrent._label1.setText(BA.ObjectToCharSequence("Error: "+BA.NumberToString(_error)));
// The recognition is over: snowboy1 listens for the hotword again.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(snowboy1.getObject()),"Snowboy_StartRecording1");
return "";
}
public static String  _showvu(float _rmsdb) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("VU: "+BA.NumberToString(_rmsdb));
return "";
}
public static String  _showwords(anywheresoftware.b4a.objects.collections.List _results) throws Exception{
String _words = "";
int _i = 0;
// The recognised words, separated by ", ".
for (_i = 0; _i < _results.getSize(); _i++) {
if (_i>0) { 
_words = _words+", ";};
_words = _words+BA.ObjectToString(_results.Get(_i));
 }
;
mostCurrent._label1.setText(BA.ObjectToCharSequence(_words));
// The recognition is over: snowboy1 listens for the hotword again.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(snowboy1.getObject()),"Snowboy_StartRecording1");
return "";
}
public static String  _snowboy_done1() throws Exception{
// The hotword was heard: recognizerservice listens for the words.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(recognizerservice.getObject()),"StartListening");
return "";
}
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter1 = null;
// Writes the time to DSHRun1.dsh as runservice1 does; a file that holds "0" turns the watchdog off
// and stays as it is. The ticks stop while main is paused.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh")) { 
// The whole content is compared, so "0" followed by a newline does not stop the watchdog.
if ((anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh")).equals("0")) { 
return "";
 };
 };
_textwriter1 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// False means overwrite, so the file only ever holds the latest time.
_textwriter1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh",anywheresoftware.b4a.keywords.Common.False).getObject());
// DateTime.Now is in milliseconds.
_textwriter1.Write(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_textwriter1.Close();
return "";
}
}
