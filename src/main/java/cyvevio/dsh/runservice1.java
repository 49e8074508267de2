/*
 * Runs a sticky background service that acts as a watchdog: after creation a timer fires every 10
 * seconds and, unless marker files turn it off, relaunches the app when the timestamp stored in
 * DSHRun1.dsh on external storage is more than 50 seconds old. Android lifecycle callbacks are
 * routed into the BA runtime, which raises the service_create, service_start and service_destroy
 * events handled by the static subs further down. Each start also schedules another service start
 * 120 seconds later. The nested receiver turns broadcasts into starts of this service.
 */
package cyvevio.dsh;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class runservice1 extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The BA object is static and shared by the whole process, so the reflective call into
        // main's initializeProcessGlobals, the sub table load and the helper init happen only on
        // the first creation; later re-creations reuse them.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.runservice1");
            if (BA.isShellModeRuntimeCheck(processBA)) 
                processBA.raiseEvent2(null, true, "SHELL", false);		
            try {
                // A missing main class or initializeProcessGlobals method, or any failure inside
                // it, is rethrown unchecked and aborts creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is bound to each service instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 
            processBA.raiseEvent2(null, true, "CREATE", true, "cyvevio.dsh.runservice1", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// When the starter helper declines here, service_create is not raised now; onStartCommand
		// then queues it together with the first start.
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (runservice1) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
		public void onStart(android.content.Intent intent, int startId) {
			// Legacy start callback; forwards to onStartCommand with zero flags and startId.
			onStartCommand(intent, 0, 0);
		}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper takes the runnable, the start goes through it; otherwise create and start
    	// are queued as one runnable that raises service_create before handleStart, so create
    	// handlers run before start handlers, and then clears the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (runservice1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to re-create the service after its process is killed.
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (runservice1) Start **");
    	// service_start is looked up in the sub table loaded in onCreate; if that sub takes a
    	// parameter the intent is wrapped first, and if it is absent nothing is raised.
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
        BA.LogInfo("** Service (runservice1) Destroy **");
		// service_destroy is raised before mostCurrent is cleared because _service_destroy reads
		// mostCurrent._service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported; the service can only be started.
		return null;
	}public static Class<?> getObject() {
		return runservice1.class;
	}
	private ServiceHelper _service;
    static runservice1 mostCurrent;
	public static BA processBA;
/**
 * Created in _process_globals and started in _service_create; being static, it is not tied to one
 * service instance.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static com.valvavel.oslibrary.OSLibrary _os1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_os1 = new com.valvavel.oslibrary.OSLibrary();
return "";
}
public static String  _service_create() throws Exception{
// The interval is 10,000 ms, so the staleness check in _timer1_tick runs about every 10 seconds.
_timer1.Initialize(processBA,"Timer1",(long) (10000));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
// Relies on mostCurrent still being set, which the order in onDestroy provides.
mostCurrent._service.StopForeground((int) (1));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The due time is now plus 120 × TicksPerSecond, that is, 120 seconds ahead.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+120L*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerSecond,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer1_tick() throws Exception{
String _last_run_text = "";
long _now_time = 0L;
long _last_run = 0L;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pmw = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _textwriter1 = null;
// Restarts the app when the timestamp stored in DSHRun1.dsh is more than 50 seconds old.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh")) { 
_last_run_text = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh");
// A stored "0" turns the watchdog off, and the presence of nokiosk1.dsh does the same.
if ((_last_run_text).equals("0")) { 
return "";
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"nokiosk1.dsh")) { 
return "";
 };
// Read as a double, then truncated to long ticks; non-numeric text makes parseDouble throw out of
// the tick.
_last_run = (long)(Double.parseDouble(_last_run_text));
_now_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Example: last run 1,000,000 and now 1,060,000 give 60,000 > 50,000, so the app is relaunched; at
// 1,040,000 the difference is 40,000 and nothing happens.
if ((_now_time-_last_run)>50*1000) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Restarting MyEyes"),anywheresoftware.b4a.keywords.Common.True);
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pmw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_i = _pmw.GetApplicationIntent("cyvevio.dsh");
// Starts the launch intent that the package manager returns for the app's own package.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
// The file is overwritten (append false) with the current time, so the next ticks do not relaunch
// again until another 50 seconds pass without a fresh timestamp.
_now_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_textwriter1 = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
_textwriter1.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"DSHRun1.dsh",anywheresoftware.b4a.keywords.Common.False).getObject());
_textwriter1.Write(BA.NumberToString(_now_time));
_textwriter1.Close();
};
 };
return "";
}
public static class runservice1_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (runservice1) OnReceive **");
            // Wraps the received broadcast as an extra on an explicit intent for this service,
            // then starts the service through the helper.
            android.content.Intent in = new android.content.Intent(context, runservice1.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }
    }
}
