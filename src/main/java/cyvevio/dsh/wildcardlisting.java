/*
 * Lists a folder's subfolders and the files whose names match wildcard patterns. _initialize has
 * to come first: it creates the BA and stores the callback module and event name that every later
 * report uses. _listfilesandfolders compiles each pattern into a case-insensitive regex and walks
 * the tree through _listfolder, which fills two lists of relative names. It then turns both lists
 * into B4A Lists through _tolist, which can sort them, and calls the finish sub. When a folder
 * cannot be read, the walk ends with an IOException and only the error sub is called.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Lists a folder: its folders and the files that match wildcard patterns. The result goes to the
 * callback module as <eventname>_FilesAndFoldersFinish, a failure as <eventname>_DirListingError.
 */
public class wildcardlisting extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first innerInitialize loads the subs and later instances reuse
     * the same map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second _initialize on the same object keeps the BA it already has.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cyvevio.dsh.wildcardlisting");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets the callback and event name just before
        // _initialize sets them.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cyvevio.dsh.wildcardlisting.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public String _meventname = "";
public String  _class_globals() throws Exception{
_mcallback = new Object();
_meventname = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmodule,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callbackmodule;
_meventname = _eventname;
return "";
}
/**
 * Names are relative to _dir ("sub/a.umdl" for a file in a subfolder). _wildcards holds
 * comma-separated patterns with * and ?, matched without regard to case.
 */
public String  _listfilesandfolders(String _dir,boolean _subfolders,String _wildcards,boolean _sorted,boolean _ascending) throws Exception{
java.util.ArrayList<String> _folders = new java.util.ArrayList<String>();
java.util.ArrayList<String> _files = new java.util.ArrayList<String>();
java.util.ArrayList<java.util.regex.Pattern> _patterns = new java.util.ArrayList<java.util.regex.Pattern>();
// Each pattern is trimmed, so "*.umdl, *.pmdl" gives two patterns.
for (String _w : _wildcards.split(",")) {
// "*" is any run of characters, "?" one character, anything else itself.
String _re = "";
for (char _c : _w.trim().toCharArray()) {
// Every other character is quoted, so "." and "(" stay literal: "a?.txt" matches "AB.TXT" but not
// "abc.txt" or "abXtxt".
_re = _re+((_c=='*') ? ".*" : (_c=='?') ? "." : java.util.regex.Pattern.quote(String.valueOf(_c)));
}
_patterns.add(java.util.regex.Pattern.compile(_re,java.util.regex.Pattern.CASE_INSENSITIVE));
}
// Names collected before a failure are dropped; the finish sub is not called.
try {
_listfolder(new java.io.File(_dir),"",_subfolders,_patterns,_folders,_files);
 } 
       catch (java.io.IOException e) {
			ba.setLastException(e);
__c.CallSubNew2(ba,_mcallback,_meventname+"_DirListingError",(Object)(e.getMessage()));
return "";
 };
// The folder list holds every folder found, whatever the patterns; both lists are sorted the same
// way.
__c.CallSubNew3(ba,_mcallback,_meventname+"_FilesAndFoldersFinish",(Object)(_tolist(_folders,_sorted,_ascending)),(Object)(_tolist(_files,_sorted,_ascending)));
return "";
}
private void _listfolder(java.io.File _folder,String _prefix,boolean _subfolders,java.util.ArrayList<java.util.regex.Pattern> _patterns,java.util.ArrayList<String> _folders,java.util.ArrayList<String> _files) throws java.io.IOException{
// listFiles gives null when the path is not a readable directory; the exception also ends the walk
// from a nested folder.
java.io.File[] _entries = _folder.listFiles();
if (_entries == null) { 
throw new java.io.IOException("Cannot list folder: "+_folder.getPath());};
for (java.io.File _f : _entries) {
if (_f.isDirectory()) { 
// A folder is added before its contents, so an unsorted result lists "sub" before "sub/a.umdl".
_folders.add(_prefix+_f.getName());
if (_subfolders) { 
// The prefix grows one level per call, for example "sub/" and then "sub/deep/".
_listfolder(_f,_prefix+_f.getName()+"/",_subfolders,_patterns,_folders,_files);};
 }else {
// The break adds a file once, even when several patterns match it.
for (java.util.regex.Pattern _p : _patterns) {
if (_p.matcher(_f.getName()).matches()) { 
_files.add(_prefix+_f.getName());
break;
 };
 }
 };
 }
}
private anywheresoftware.b4a.objects.collections.List _tolist(java.util.ArrayList<String> _names,boolean _sorted,boolean _ascending) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = new anywheresoftware.b4a.objects.collections.List();
if (_sorted) { 
// Sorts the caller's list in place on the whole relative path; descending is this order reversed.
java.util.Collections.sort(_names,String.CASE_INSENSITIVE_ORDER);
if (_ascending==false) { 
java.util.Collections.reverse(_names);};
 };
_l.Initialize();
for (String _n : _names) {
_l.Add((Object)(_n));
}
return _l;
}
/**
 * No sub is reachable by name here: every call gets SubNotFound.
 */
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
