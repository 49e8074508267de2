/*
 * Runs speech recognition as an Android service and passes recognizer events to the main module.
 * On first creation it builds the process-wide BA, runs main's initializeProcessGlobals by
 * reflection and loads its subs. service_create then initializes the recognizer under the
 * "SpeechRecognition" event prefix, which routes results, errors and RMS levels to main's
 * ShowWords, ShowError and ShowVU through CallSubNew2. _startlistening and _stoplistening read
 * main's _micloop1 and _srtaal1 to choose the recognition action, the language and whether to
 * stop. The static methods reach main through mostCurrent, so they need a live service instance.
 */
package cyvevio.dsh;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

public class recognizerservice extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; every static method that reads mostCurrent._main
	 * fails while it is null.
	 */
	static recognizerservice mostCurrent;
	/**
	 * Created once per process and kept across service instances, which are recreated around it.
	 */
	public static BA processBA;
	public static class recognizerservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (recognizerservice) OnReceive **");
			// The received intent rides along as the "b4a_internal_intent" extra; a null intent
			// starts the service without it.
			android.content.Intent in = new android.content.Intent(context, recognizerservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    private ServiceHelper _service;
     public static Class<?> getObject() {
		return recognizerservice.class;
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // Setup runs only for the first instance in a process; a reflection failure is rethrown as
        // RuntimeException and aborts creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.recognizerservice");
            if (BA.isShellModeRuntimeCheck(processBA)) 
                processBA.raiseEvent2(null, true, "SHELL", false);
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each new instance gets a fresh helper, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) 
            processBA.raiseEvent2(null, true, "CREATE", true, "cyvevio.dsh.recognizerservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When this returns false, service_create is not raised here but later, in the deferred
		// runnable in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (recognizerservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	    public void onStart(android.content.Intent intent, int startId) {
	    	// The legacy start path forwards with flags and startId set to 0.
	    	onStartCommand(intent, 0, 0);
	    }
        @Override
        public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
            // If the start can't run now, a queued runnable raises service_create first, then the
            // start event, then clears the wait.
            if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }}))
                ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
                    public void run() {
                        processBA.setActivityPaused(false);
                        BA.LogInfo("** Service (recognizerservice) Create **");
                        processBA.raiseEvent(null, "service_create");
                        handleStart(intent);
                        ServiceHelper.StarterHelper.removeWaitForLayout();
                    }
                });
            processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
            // The system will not recreate this service on its own after killing it.
            return android.app.Service.START_NOT_STICKY;
        }
        @Override
	    public void onTaskRemoved(android.content.Intent rootIntent) {
	    	super.onTaskRemoved(rootIntent);
	    }

	private void handleStart(android.content.Intent intent) {
		BA.LogInfo("** Service (recognizerservice) Start **");
		// A missing service_start sub raises nothing, and the intent is wrapped only when the sub
		// takes a parameter.
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
        BA.LogInfo("** Service (recognizerservice) Destroy **");
		// service_destroy runs before service and mostCurrent are cleared, so its handler can
		// still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so one recognizer is shared by the whole process.
 */
public static com.valvavel.speechrecognize.SpeechRecognizerDemo _sr1 = null;
public static Object _obj = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
public static String  _process_globals() throws Exception{
// The recognizer is only constructed here; it is initialized later in _service_create.
_sr1 = new com.valvavel.speechrecognize.SpeechRecognizerDemo();
_obj = new Object();
return "";
}
public static String  _service_create() throws Exception{
_sr1.Initialize(processBA,"SpeechRecognition");
// Builds a free-form intent asking for up to 5 results; _startlistening builds its own intent
// instead of using this one.
_obj = _sr1.CreateRecognizerIntent("free_form","voice.recognition.test",(int) (5));
// Unavailability is only reported by a toast, and the method still returns normally.
if ((_sr1.isRecognitionAvailable()==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Spraakherkenning is NIET beschikbaar! "),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _speechrecognition_beginningofspeech() throws Exception{
return "";
}
public static String  _speechrecognition_bufferreceived(byte[] _buffer) throws Exception{
return "";
}
public static String  _speechrecognition_endofspeech() throws Exception{
return "";
}
public static String  _speechrecognition_error(int _error) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Error: "+BA.NumberToString(_error));
// The error code is logged and then handed to main's ShowError.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ShowError",(Object)(_error));
return "";
}
public static String  _speechrecognition_event(int _eventtype) throws Exception{
return "";
}
public static String  _speechrecognition_partialresults(anywheresoftware.b4a.objects.collections.List _results) throws Exception{
return "";
}
public static String  _speechrecognition_readyforspeech() throws Exception{
return "";
}
public static String  _speechrecognition_results(anywheresoftware.b4a.objects.collections.List _results) throws Exception{
// The list of recognized phrases is passed to main's ShowWords unchanged.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ShowWords",(Object)(_results));
return "";
}
public static String  _speechrecognition_rmschanged(float _rmsdb) throws Exception{
// Fires for each sound-level update, so ShowVU can be called often.
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._main.getObject()),"ShowVU",(Object)(_rmsdb));
return "";
}
public static String  _startlistening() throws Exception{
IntentWrapper _recognizeintent = new IntentWrapper();
// A _micloop1 of 0 selects standard recognition and 1 selects hands-free voice search.
if ((mostCurrent._main._micloop1==0)) { 
_recognizeintent.Initialize("android.speech.action.RECOGNIZE_SPEECH","");
 };
if ((mostCurrent._main._micloop1==1)) { 
_recognizeintent.Initialize("android.speech.action.VOICE_SEARCH_HANDS_FREE","");
 };
_recognizeintent.PutExtra("android.speech.extra.LANGUAGE_MODEL","free_form");
_recognizeintent.PutExtra("calling_package","your package name");
// Up to 5 results, in the language held in main's _srtaal1.
_recognizeintent.PutExtra("android.speech.extra.MAX_RESULTS",(Object)(5));
_recognizeintent.PutExtra("android.speech.extra.LANGUAGE",(Object)(mostCurrent._main._srtaal1));
// The built intent is passed through CreateRecognizeIntent2 before listening starts.
_sr1.StartListening(_sr1.CreateRecognizeIntent2(_recognizeintent.getObject()));
return "";
}
public static String  _stoplistening() throws Exception{
// In hands-free mode (_micloop1 equal to 1) listening is not stopped here.
if ((mostCurrent._main._micloop1!=1)) { 
_sr1.StopListening();};
return "";
}
}
