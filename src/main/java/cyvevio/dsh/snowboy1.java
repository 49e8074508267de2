/*
 * Runs a hotword listener service. On creation it lists the *.umdl model files under snowboy/ on
 * external storage. The listing callback joins their paths, with a sensitivity of 0.5 for each
 * model, into comma-separated strings and initializes the detector with snowboy/common.res. A
 * delayed SnowboyReady call then sets the ready flag and starts recording. On a detected hotword
 * recording stops and main's SNOWBOY_DONE1 sub is called, and later service starts resume
 * recording only once the detector is ready. Audio callbacks stream raw data into record.pcm and
 * recordaudio.pcm on external storage. Unlike runservice1, the service is not sticky.
 */
package cyvevio.dsh;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class snowboy1 extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Only the first creation in the process builds the shared BA and loads the sub table;
        // re-creations reuse them.
        if (processBA == null) {
            processBA = new BA(this, null, null, "cyvevio.dsh", "cyvevio.dsh.snowboy1");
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
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 
            processBA.raiseEvent2(null, true, "CREATE", true, "cyvevio.dsh.snowboy1", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		// If the helper declines, service_create is deferred to the runnable queued in
		// onStartCommand.
		if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		}
		else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (snowboy1) Create ***");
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
    	// Same deferral as in the create path: if the helper does not take the runnable,
    	// service_create and the start are queued together.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (snowboy1) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: after the process is killed, Android does not re-create this service
		// until it is started again.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (snowboy1) Start **");
    	// A service_start sub that takes an argument gets the wrapped intent; without such a sub
    	// nothing is raised.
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
        BA.LogInfo("** Service (snowboy1) Destroy **");
		// Raised before mostCurrent is cleared, so destroy handlers still see the live instance.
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
	}public static Class<?> getObject() {
		return snowboy1.class;
	}
	private ServiceHelper _service;
    static snowboy1 mostCurrent;
	public static BA processBA;
/**
 * Detector instance built in _process_globals; its Initialize call happens in _snowboxinit.
 */
public static de.donmanfred.SnowBoyWrapper _snowboy = null;
/**
 * Stream for record.pcm, opened in _snowboy_start and closed in _snowboy_stop; _osa plays the same
 * role for recordaudio.pcm.
 */
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _os = null;
public static anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _osa = null;
public static cyvevio.dsh.wildcardlisting _wcl = null;
/**
 * Base names of the model files, in the same order as the model paths passed to the detector.
 */
public static anywheresoftware.b4a.objects.collections.List _hotwords = null;
/**
 * Set to 1 once SnowboyReady has run and reset to 0 on create and destroy; it gates the resumption
 * of recording in _service_start.
 */
public static int _sready1 = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
public static String  _getbasename(String _filename) throws Exception{
// Strips the directory first, then cuts at the last dot: "/x/model.v2.umdl" gives "model.v2".
_filename = _getfilename(_filename);
return _filename.substring((int) (0),_filename.lastIndexOf("."));
}
public static String  _getfileext(String _filename) throws Exception{
// Without a dot, lastIndexOf is -1, so the whole name is returned.
return _filename.substring(_filename.lastIndexOf(".")+1);
}
public static String  _getfilename(String _path) throws Exception{
// Without a slash the whole path is returned; "/sdcard/snowboy/hey.umdl" gives "hey.umdl".
return _path.substring(_path.lastIndexOf("/")+1);
}
// Returns the directory part of the path.
public static String  _getpath(String _path) throws Exception{
 String _p = "";
// "/" is returned as is. "/a/b" and "/a/b/" give "/a", and "/a" gives "/" because a slash at
// index 0 keeps one character.
if ((_path).equals("/")) { 
_p = "/";}
else {
// Drops one trailing slash only; a path without a trailing slash is kept whole.
_p = _path.substring((int) (0),(int) ((_path.lastIndexOf("/")==_path.length()-1)?_path.lastIndexOf("/"):_path.length()));
// Cuts at the last remaining slash, keeping one character when that slash is at index 0.
_p = _p.substring((int) (0),(int) ((_p.lastIndexOf("/")==0)?1:_p.lastIndexOf("/")));
 };
return _p;
}
public static String  _process_globals() throws Exception{
_snowboy = new de.donmanfred.SnowBoyWrapper();
_os = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_osa = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_wcl = new cyvevio.dsh.wildcardlisting();
_hotwords = new anywheresoftware.b4a.objects.collections.List();
_sready1 = 0;
return "";
}
public static String  _service_create() throws Exception{
// Reset so a start that arrives before the models are loaded does not begin recording.
_sready1 = (int) (0);
_wcl._initialize(processBA,snowboy1.getObject(),"wcl");
_hotwords.Initialize();
// Searches snowboy/ under external storage for *.umdl; results come back through the wcl_ handlers
// below, matching the "wcl" prefix given to _initialize.
_wcl._listfilesandfolders(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"snowboy/"),anywheresoftware.b4a.keywords.Common.False,"*.umdl",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
// Clearing the flag first keeps a later start from resuming recording before the models are loaded
// again.
_sready1 = (int) (0);
_snowboy.stopRecording();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Recording resumes only after SnowboyReady has set the flag; earlier starts are ignored.
if (_sready1==1) { 
_snowboy.startRecording();};
return "";
}
public static String  _snowboxinit(String _models,String _sensitivities) throws Exception{
// _models and _sensitivities are parallel comma-separated lists, one sensitivity per model.
_snowboy.Initialize(processBA,"Snowboy",anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"snowboy/common.res"),_models,_sensitivities,"");
anywheresoftware.b4a.keywords.Common.Log("Snowboy initialized with "+BA.NumberToString(_snowboy.NumHotwords())+" Hotwords");
// SnowboyReady is called delayed through the service rather than directly, so recording begins
// after this call returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,snowboy1.getObject(),"SnowboyReady");
return "";
}
public static String  _snowboy_audiorecordstart() throws Exception{
// Opened without append, so each recording replaces recordaudio.pcm.
_osa = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"recordaudio.pcm",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _snowboy_audiorecordstop() throws Exception{
// Flushed and closed before the existence check, so the logged size includes all written data.
_osa.Flush();
_osa.Close();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"recordaudio.pcm")) { 
anywheresoftware.b4a.keywords.Common.Log("recordaudio.pcm is "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.File.Size(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"recordaudio.pcm")));
 }else {
anywheresoftware.b4a.keywords.Common.Log("recordaudio.pcm not found");
 };
return "";
}
public static String  _snowboy_onaudiodatareceived(byte[] _value,int _size) throws Exception{
try {
// Write failures are stored as the last exception and not rethrown, unlike
// _snowboy_onaudiorecorddatareceived, whose failures propagate.
_os.WriteBytes(_value,(int) (0),_size);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);};
return "";
}
public static String  _snowboy_onaudiorecorddatareceived(byte[] _value,int _size) throws Exception{
_osa.WriteBytes(_value,(int) (0),_size);
return "";
}
public static String  _snowboy_onhotword(int _index) throws Exception{
// _index is treated as 1-based: index 1 logs the first entry of _hotwords.
anywheresoftware.b4a.keywords.Common.Log("Snowboy_onHotword("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_index))+" -> "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_hotwords.Get((int) (_index-1))))+")");
// Recording stops on every detection; _snowboy_startrecording1, or a later service start with the
// ready flag set, starts it again.
_snowboy.stopRecording();
// Hands control to the main module through its SNOWBOY_DONE1 sub.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._main.getObject()),"SNOWBOY_DONE1");
return "";
}
public static String  _snowboy_start() throws Exception{
// Overwrites record.pcm on each start, since append is false.
_os = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"record.pcm",anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _snowboy_startrecording1() throws Exception{
_snowboy.startRecording();
return "";
}
public static String  _snowboy_stop() throws Exception{
try {
// Failures are recorded as the last exception and logged, not rethrown.
_os.Flush();
_os.Close();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log("Snowboy_stop Error!");
 };
return "";
}
public static String  _snowboy_stoprecording1() throws Exception{
_snowboy.stopRecording();
return "";
}
public static String  _snowboyready() throws Exception{
// Setting the flag before starting lets later _service_start calls resume recording.
_sready1 = (int) (1);
_snowboy.startRecording();
return "";
}
public static String  _wcl_dirlistingerror(String _error) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("wcl_DirListingError("+_error+")");
return "";
}
// Builds the comma-separated model paths and sensitivities from the found hotword models.
public static String  _wcl_filesandfoldersfinish(anywheresoftware.b4a.objects.collections.List _folders,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
int _c = 0;
String _mdls = "";
String _sens = "";
int _f = 0;
// Cleared so that _hotwords matches only the models of this listing.
_hotwords.Clear();
anywheresoftware.b4a.keywords.Common.Log("wcl_FilesAndFoldersFinish("+BA.NumberToString(_folders.getSize())+","+BA.NumberToString(_files.getSize())+")");
{
final int step6 = 1;
final int limit6 = (int) (_folders.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit6 ;_c = _c + step6 ) {
 }
};
_mdls = "";
_sens = "";
{
final int step9 = 1;
final int limit9 = (int) (_files.getSize()-1);
_f = (int) (0) ;
for (;_f <= limit9 ;_f = _f + step9 ) {
// For files a.umdl and b.umdl this yields mdls "<root>/snowboy/a.umdl,<root>/snowboy/b.umdl" and
// sens "0.5,0.5"; a comma is prefixed from the second file on.
if (_f>0) { 
_mdls = _mdls+",";
_sens = _sens+",";};
// Added in the same order as the model paths, which _snowboy_onhotword relies on to map an index
// back to a name.
_hotwords.Add((Object)(_getbasename(BA.ObjectToString(_files.Get(_f)))));
// Only the file name is kept and re-joined with snowboy/, so each path points into that folder.
_mdls = _mdls+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"snowboy/"+_getfilename(BA.ObjectToString(_files.Get(_f))));
_sens = _sens+"0.5";
anywheresoftware.b4a.keywords.Common.Log(_getfilename(BA.ObjectToString(_files.Get(_f))));
 }
};
anywheresoftware.b4a.keywords.Common.Log(""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_mdls)));
// Runs even when no models were found, in which case both strings are empty.
_snowboxinit(_mdls,_sens);
return "";
}
public static String  _wcl_listfilesfinish(anywheresoftware.b4a.objects.collections.List _files) throws Exception{
int _c = 0;
// Logs the count and each entry; the list is not kept.
anywheresoftware.b4a.keywords.Common.Log("wcl_ListFilesFinish("+BA.NumberToString(_files.getSize())+")");
{
final int step2 = 1;
final int limit2 = (int) (_files.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit2 ;_c = _c + step2 ) {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_files.Get(_c)));
 }
};
return "";
}
public static String  _wcl_listfoldersfinish(anywheresoftware.b4a.objects.collections.List _folders) throws Exception{
int _c = 0;
anywheresoftware.b4a.keywords.Common.Log("wcl_ListFoldersFinish("+BA.NumberToString(_folders.getSize())+")");
{
final int step2 = 1;
final int limit2 = (int) (_folders.getSize()-1);
_c = (int) (0) ;
for (;_c <= limit2 ;_c = _c + step2 ) {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_folders.Get(_c)));
 }
};
return "";
}
public static class snowboy1_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (snowboy1) OnReceive **");
            // Forwards the broadcast as an extra on an explicit intent for this service and starts
            // the service through the helper.
            android.content.Intent in = new android.content.Intent(context, snowboy1.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                    (context, in, false, BA.class);
        }
    }
}
