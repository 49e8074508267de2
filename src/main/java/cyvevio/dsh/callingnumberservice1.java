/*
 * When started, this Android service looks up the caller's number held by main over HTTP and
 * speaks the result with text-to-speech. The nested broadcast receiver only forwards its intent to
 * start the service. onCreate builds the static processBA once per process and raises
 * service_create, and each start command raises service_start. Service_Create saves the stream 2
 * volume, sets up text-to-speech, phone events and a 30-second timer, and starts the download.
 * JobDone waits on the flag that TTS1_Ready sets before speaking, and Timer1_Tick restores the
 * volume and stops the service, whose destroy releases these objects.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httpjob;

public class callingnumberservice1 extends  android.app.Service{
	public static class callingnumberservice1_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			 // The received intent travels inside the new one under the "b4a_internal_intent" key;
			 // a null intent starts the service with no extra.
			 BA.LogInfo("** Receiver (callingnumberservice1) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, callingnumberservice1.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static event subs reach _service, _main and
     * _dshlib2 through it, so they need a live instance.
     */
    static callingnumberservice1 mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
	public static Class<?> getObject() {
		return callingnumberservice1.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;

        // processBA is static, so process globals and the sub table are set up only on the first
        // creation in a process, not on each restart of the service.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.callingnumberservice1");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                        .invoke(null, null);
            } catch (Exception e) {
                // A reflection failure is rethrown unchecked and aborts creation.
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true,
                    "cyvevio.dsh.callingnumberservice1", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns false, the deferred runnable in onStartCommand raises service_create
        // instead, just before handleStart.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (callingnumberservice1) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The older start callback delegates with zero flags and start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper returns false, the start is queued until layout; the queued runnable
        // raises service_create, runs handleStart, then removes the wait.
        if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
            ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (callingnumberservice1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	 BA.LogInfo("** Service (callingnumberservice1) Start **");
    	// Nothing is raised when no service_start sub is loaded; a sub that takes a parameter gets
    	// the start intent wrapped by handleStartIntent.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (callingnumberservice1) Destroy **");
    	// Raised before mostCurrent is cleared, because Service_Destroy reads
    	// mostCurrent._service.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static TTS _tts1 = null;
/**
 * Zero until TTS1_Ready runs, then 1 on success and 2 on failure.
 */
public static int _ttsdone1 = 0;
public static httpjob _job1 = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid1 = null;
public static String _soweb1 = "";
public static String _sotext1 = "";
public static String _zegtext = "";
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Stream 2 volume saved before an announcement, restored by the speech finish event and the timer.
 */
public static int _volu1 = 0;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
/**
 * Handles the end of the download. On success it reads the body as ISO-8859-1 and speaks either
 * the text cut from the page or the number; on failure it speaks the number.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
int _signaalpos = 0;
long _tekststart = 0L;
long _tekstend = 0L;
boolean _nietgevonden = false;
String _gevondentekst = "";
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"Job1")) {
case 0: {
_sotext1 = _job._getstring2("ISO-8859-1");
_nietgevonden = false;
_signaalpos = 0;
// This marker in the page means the search had no results.
_signaalpos = (int) (_sotext1.indexOf("niets gevonden"));
if (_signaalpos>-1) { 
_nietgevonden = anywheresoftware.b4a.keywords.Common.True;
 };
_tekststart = 0L;
_tekstend = 0L;
 // the caller's details lie between the results block and the first closing link
_tekststart = (long) (_sotext1.indexOf("results search-results",(int) (0)))+24;
// A missing closing tag gives -1 + 8 = 7, which is never above a start of at least 23, so the
// not-found branch below is taken.
_tekstend = (long) (_sotext1.indexOf("</a></b>",(int) (_tekststart)))+"</a></b>".length();
if (_tekstend<=_tekststart || _nietgevonden==anywheresoftware.b4a.keywords.Common.True) { 
 // nothing found: announce the number itself
// The current volume of stream 2 is saved so the text-to-speech finish event or the timer can
// restore it after the announcement.
_volu1 = _phone.GetVolume(2);
// A number under 8 characters is not announced, and the volume is left as it was.
if (mostCurrent._main._phonerxnum2.length()<8) { 
if (true) return "";};
// 45% of the maximum, truncated; e.g. a maximum of 7 gives 3.15, set as 3.
_phone.SetVolume(2,(int) (_phone.GetMaxVolume(2)*0.45),anywheresoftware.b4a.keywords.Common.True);
_zegtext = "Je wordt gebeld door: "+mostCurrent._dshlib2._spreider1(processBA,mostCurrent._main._phonerxnum2);
 // wait until text-to-speech is ready
while (_ttsdone1==0) {
// DoEvents lets pending messages run, which is how TTS1_Ready gets to change the flag while this
// loop spins.
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
_tts1.Speak(_zegtext,anywheresoftware.b4a.keywords.Common.True);
_job._release();
 }else {
// The cut keeps the closing tags, because the end index includes their length.
_gevondentekst = _sotext1.substring((int) (_tekststart),(int) (_tekstend));
// Line break tags become commas and tab characters are removed before the HTML is turned into
// text.
_gevondentekst = _gevondentekst.replace("<BR />",",").replace("<br />",",").replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9))),"");
_volu1 = _phone.GetVolume(2);
_phone.SetVolume(2,(int) (_phone.GetMaxVolume(2)*0.45),anywheresoftware.b4a.keywords.Common.True);
_zegtext = mostCurrent._dshlib2._htmltotext1(processBA,_gevondentekst,"","");
// Non-breaking space entities left after conversion become plain spaces.
_zegtext = _zegtext.replace("&nbsp;"," ");
_zegtext = "Je wordt gebeld door: "+_zegtext;
 // wait until text-to-speech is ready
while (_ttsdone1==0) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
_tts1.Speak(_zegtext,anywheresoftware.b4a.keywords.Common.True);
_job._release();
 };
 break; }
}
;
 }else {
// A failed download falls back to announcing the number, the same way as a page with no match.
switch (BA.switchObjectToInt(_job._jobname,"Job1")) {
case 0: {
_volu1 = _phone.GetVolume(2);
if (mostCurrent._main._phonerxnum2.length()<8) { 
if (true) return "";};
_phone.SetVolume(2,(int) (_phone.GetMaxVolume(2)*0.45),anywheresoftware.b4a.keywords.Common.True);
_zegtext = "Je wordt gebeld door: "+mostCurrent._dshlib2._spreider1(processBA,mostCurrent._main._phonerxnum2);
 // wait until text-to-speech is ready
while (_ttsdone1==0) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
_tts1.Speak(_zegtext,anywheresoftware.b4a.keywords.Common.True);
_job._release();
 break; }
}
;
 };
return "";
}
/**
 * Restores the stream 2 volume that JobDone saved.
 */
public static String  _pe_texttospeechfinish(anywheresoftware.b4a.objects.IntentWrapper _data) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.SetVolume(2,_volu1,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
// Creates the shared objects once per process; Service_Create initializes them for each call.
_tts1 = new TTS();
_ttsdone1 = 0;
_job1 = new httpjob();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phoneid1 = new anywheresoftware.b4a.phone.Phone.PhoneId();
_soweb1 = "";
_sotext1 = "";
_zegtext = "";
_timer1 = new anywheresoftware.b4a.objects.Timer();
_volu1 = 0;
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// Saved before the lookup starts, so the timer restores the ringer as it was even when JobDone
// comes late or returns before saving it.
_volu1 = _phone.GetVolume(2);
// The static notification stays initialized across service restarts, so it is built only once per
// process.
if (_notification.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_notification.Initialize();
_notification.setIcon("icon");
_notification.setSound(anywheresoftware.b4a.keywords.Common.False);
_notification.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// Tapping the notification opens main.
_notification.SetInfoNew(processBA,BA.ObjectToCharSequence("CallingNumber"),BA.ObjectToCharSequence("CallingNumber"),mostCurrent._main.getObject());
 };
// Reset before Initialize, so a flag left at 1 by an earlier call cannot let JobDone speak before
// the new engine is ready.
_ttsdone1 = (int) (0);
_tts1.Initialize(processBA,"TTS1");
// Phone state events go to the PE subs, among them PE_TextToSpeechFinish.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid1);
_soweb1 = "http://www.gebeld.nl/zoeken.asp?Page=1&queryfield1="+mostCurrent._main._phonerxnum2+"&searchfield1=fullnumber&action=Zoeken";
// 30000 ms; the tick stops the service whether or not the announcement has finished.
_timer1.Initialize(processBA,"Timer1",(long) (30000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The job reports to this service under the name "Job1", which is the only case the switches in
// JobDone match.
_job1._initialize(processBA,"Job1",callingnumberservice1.getObject());
_job1._download(_soweb1);
return "";
}
public static String  _service_destroy() throws Exception{
mostCurrent._service.StopForeground((int) (1));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Service_Create initializes both anew for the next call.
_tts1.Release();
_pe.StopListening();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Id 1 is the same id Service_Destroy passes to StopForeground.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_notification.getObject()));
return "";
}
/**
 * The timer restores the volume and stops the service, so Service_Destroy drops the foreground
 * state and the next call creates the service again.
 */
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// Uses the value Service_Create saved, unless JobDone has saved a newer one since.
_phone.SetVolume(2,_volu1,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
/**
 * Raised once the engine started in Service_Create has finished initializing.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
// A failed initialization sets the flag to 2, so the waits in JobDone end too; Speak then has no
// engine and says nothing, and the timer restores the volume.
if (_success) { 
_ttsdone1 = (int) (1);
 }else {
_ttsdone1 = (int) (2);
 };
return "";
}
}
