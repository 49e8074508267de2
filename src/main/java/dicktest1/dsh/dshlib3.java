/*
 * Code module with no process globals whose one sub moves dir1/name1 to dir2/name2 through
 * java.io.File.renameTo.
 */
package dicktest1.dsh;

import anywheresoftware.b4a.BA;

public class dshlib3 {
private static dshlib3 mostCurrent = new dshlib3();
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Code modules have no instance, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
return "";
}
// Renames (moves) dir1/name1 to dir2/name2.
public static String  _renamefile(BA _ba,String _dir1,String _name1,String _dir2,String _name2) throws Exception{
new java.io.File(_dir1,_name1).renameTo(new java.io.File(_dir2,_name2));
return "";
}
}
