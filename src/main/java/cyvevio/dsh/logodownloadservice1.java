/*
 * Downloads a zip of station logos for the country held in main._land1 and unpacks it into the
 * internal logos folder. The receiver forwards broadcasts to the service, and onCreate builds the
 * shared process BA once and raises service_create, which sets the target folder. onStartCommand
 * then raises service_start, which starts the HTTP job. _jobdone gets the finished job: it saves
 * the zip, clears that country's old logos, checks each entry path before unzipping, then counts
 * and renames the images and deletes the zip.
 */
package cyvevio.dsh;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class logodownloadservice1 extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy; _jobdone reaches the main module and the
	 * ServiceHelper through it.
	 */
	static logodownloadservice1 mostCurrent;
	/**
	 * Shared across the process: created on the first onCreate only and kept after onDestroy, so
	 * later service starts reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return logodownloadservice1.class;
    }
	 
	/**
	 * Turns a broadcast into a service start, passing the original intent along as an extra under
	 * b4a_internal_intent when one was given.
	 */
	public static class logodownloadservice1_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (logodownloadservice1) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, logodownloadservice1.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs once per process: process globals are initialised through the main class by
        // reflection, and any failure is rethrown unchecked. loadHtSubs then builds the
        // name-to-method table that handleStart reads.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.logodownloadservice1");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "cyvevio.dsh.logodownloadservice1", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the helper does not take the start here, nothing is raised; service_create is
        // raised later from the runnable queued in onStartCommand.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				

			} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (logodownloadservice1) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// If the helper accepts the start, it runs handleStart through this runnable. Otherwise a
		// runnable waits for layout, raises service_create before service_start, and then removes
		// the wait.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (logodownloadservice1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY lets Android drop the service after killing it without restarting it
		// with a null intent.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (logodownloadservice1) Start **");
    	// The sub is looked up in the table built by loadHtSubs. A sub with parameters, such as
    	// _service_start below, gets the start intent wrapped by the helper first.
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
		BA.LogInfo("** Service (logodownloadservice1) Destroy **");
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
public static anywheresoftware.b4a.samples.httputils2.httpjob _job1 = null;
/**
 * Empty until _service_create sets it to the logos folder in the internal directory, with a
 * trailing slash.
 */
public static String _dirlogos1 = "";
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
public static com.AB.ABZipUnzip.ABZipUnzip _myzip = null;
/**
 * Acts only on the job named Job1. A failed job is logged, and for Job1 a toast is shown and
 * foreground mode is ended. Both paths release the job.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _j) throws Exception{
anywheresoftware.b4a.BA.IterableList _strs = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;
String _fname = "";
int _i = 0;
int _size = 0;
int _cntjpg = 0;
int _cntpng = 0;
if (_j._success) { 
switch (BA.switchObjectToInt(_j._jobname,"Job1")) {
case 0: {
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.Log("Copyeren van "+mostCurrent._main._land1+".zip Logo's...");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Logos1.zip")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Logos1.zip");
 };
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Logos1.zip",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_outstream.getObject()));
_outstream.Close();
 // Remove the previous logos of this country
anywheresoftware.b4a.keywords.Common.Log("Oude Logo's wissen...");
// An empty file name makes this a test on the country folder itself. Each file in it is deleted so
// that logos missing from the new zip do not remain.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirlogos1+mostCurrent._main._land1+"/","")) { 
_strs = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dirlogos1+mostCurrent._main._land1+"/");
_size = _strs.getSize();
for (_i = 0; _i < _size;_i++){
_fname = BA.ObjectToString(_strs.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirlogos1+mostCurrent._main._land1+"/",_fname)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(_dirlogos1+mostCurrent._main._land1+"/",_fname);
 };
 }
;
 };
anywheresoftware.b4a.keywords.Common.Log("Unzippen van Logo's...");
// If the entry check throws, ABUnzip is skipped and the error is only logged; the listing below
// then sees whatever the folder already holds.
try {
_checkzipentries(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Logos1.zip",_dirlogos1+"/");
_myzip.ABUnzip(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/Logos1.zip",_dirlogos1+"/");
anywheresoftware.b4a.keywords.Common.Log("Unzipping Gereed!");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Unzipping Error");
 };
_strs = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dirlogos1+mostCurrent._main._land1+"/");
_cntjpg = (int) (0);
_cntpng = (int) (0);
_size = _strs.getSize();
 // Count the logos and strip the "Radio " prefix and " FM" suffix from their names
for (_i = 0; _i < _size;_i++){
_fname = BA.ObjectToString(_strs.Get(_i));
if (_fname.endsWith(".jpg")) { 
_cntjpg = (int) (_cntjpg+1);};
if (_fname.endsWith(".png")) { 
_cntpng = (int) (_cntpng+1);};
if (_fname.startsWith("Radio ")) { 
mostCurrent._dshlib3._renamefile(processBA,_dirlogos1+mostCurrent._main._land1+"/",_fname,_dirlogos1+mostCurrent._main._land1+"/",_fname.substring((int) (6),_fname.length()));
_fname = _fname.substring((int) (6),_fname.length());
 };
if (_fname.endsWith(" FM.jpg")) { 
mostCurrent._dshlib3._renamefile(processBA,_dirlogos1+mostCurrent._main._land1+"/",_fname,_dirlogos1+mostCurrent._main._land1+"/",_fname.replace(" FM.jpg",".jpg"));
 };
if (_fname.endsWith(" FM.png")) { 
mostCurrent._dshlib3._renamefile(processBA,_dirlogos1+mostCurrent._main._land1+"/",_fname,_dirlogos1+mostCurrent._main._land1+"/",_fname.replace(" FM.png",".png"));
 };
 }
;
anywheresoftware.b4a.keywords.Common.Log("Totaal "+mostCurrent._main._land1+" = "+BA.NumberToString(_cntjpg)+" .jpg files en "+BA.NumberToString(_cntpng)+" .png files");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Logos1.zip")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Logos1.zip");
 };
// The success path releases the job and returns here, so the release after the if runs only for
// failed jobs.
_j._release();
mostCurrent._service.StopForeground((int) (1));
return "";
 }
}
;
 }else {
anywheresoftware.b4a.keywords.Common.Log("Error in "+_j._jobname+": "+_j._errormessage);
switch (BA.switchObjectToInt(_j._jobname,"Job1")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error Downloading Logo's"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._service.StopForeground((int) (1));
 break; }
}
;
 };
_j._release();
return "";
}
/**
 * Throws IOException if any entry would resolve outside targetDir. Both paths are canonical, so
 * dot-dot segments collapse first: with base /d/logos, entry ../x.png becomes /d/x.png, which
 * lacks the /d/logos/ prefix. Appending the separator also refuses a sibling such as /d/logos2.
 * The zip is closed in finally.
 */
private static void _checkzipentries(String _zippath,String _targetdir) throws java.io.IOException{
java.io.File _base = new java.io.File(_targetdir).getCanonicalFile();
String _basepath = _base.getPath();
java.util.zip.ZipFile _zf = new java.util.zip.ZipFile(_zippath);
try {
java.util.Enumeration<? extends java.util.zip.ZipEntry> _en = _zf.entries();
while (_en.hasMoreElements()) {
String _entrypath = new java.io.File(_base,_en.nextElement().getName()).getCanonicalPath();
if (!_entrypath.equals(_basepath) && !_entrypath.startsWith(_basepath.endsWith(java.io.File.separator) ? _basepath : _basepath+java.io.File.separator)) {
throw new java.io.IOException("Zip entry outside target folder");
}
}
} finally {
_zf.close();
}
}
public static String  _process_globals() throws Exception{
_job1 = new anywheresoftware.b4a.samples.httputils2.httpjob();
_dirlogos1 = "";
_myzip = new com.AB.ABZipUnzip.ABZipUnzip();
return "";
}
public static String  _service_create() throws Exception{
_dirlogos1 = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/logos/";
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// The name Job1 is what the switch in _jobdone matches. The download path is built from the
// current country code in _land1.
_job1._initialize(processBA,"Job1",logodownloadservice1.getObject());
_job1._download("http://downloads.example/Logos/"+mostCurrent._main._land1+".zip");
return "";
}
}
