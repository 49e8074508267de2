/*
 * Parses raw mail text into a _message. Header fields are read first; then either the whole
 * remainder becomes the body or, for a multipart mail, each part is handled, with base64 parts
 * saved as files and a text part kept as the body. All helpers share one static cursor, _index,
 * which _readnextline advances, plus static boundary, folder and attachment tallies. _parsemail
 * resets that state and is the entry point, and _aantalbijlagen1 and _titelsbijlagen1 return the
 * tallies of the last parse.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.BA;

public class mailparser {
private static mailparser mostCurrent = new mailparser();
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Position in the mail text of the next character to read; every reader moves it forward.
 */
public static int _index = 0;
public static String _boundary = "";
public static boolean _multipart = false;
/**
 * Folder that attachments are written to; it is set only for multipart mails.
 */
public static String _dir = "";
public static long _bijlatel1 = 0L;
public static String _bijlatit1 = "";
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
public static String  _process_globals() throws Exception{
_index = 0;
_boundary = "";
_multipart = false;
_dir = "";
_bijlatel1 = 0L;
_bijlatit1 = "";
return "";
}
public static String  _parseheaders(anywheresoftware.b4a.BA ___ba,String _data,mailparser._message _msg) throws Exception{
String _line = "";
String[] _parts = null;
String _cont = "";
 // Header lines run until the first empty line
_line = _readnextline(___ba,_data);
// Folded continuation lines are read as separate lines, and one without a colon is skipped.
while (_line.length()>0) {
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_line);
if (_parts.length>=2) { 
// The value is all after the first colon, so one that holds colons (a reply subject) stays whole.
_parts[(int) (1)] = _line.substring((int) (_line.indexOf(":")+1));
switch (BA.switchObjectToInt(_parts[(int) (0)].toLowerCase(),"from","to","cc","bcc","subject","content-type")) {
case 0: {
_msg.FromField /*String*/  = _parts[(int) (1)];
 break; }
case 1: {
_msg.ToField /*String*/  = _parts[(int) (1)];
 break; }
case 2: {
_msg.CCField /*String*/  = _parts[(int) (1)];
 break; }
case 3: {
_msg.BCCField /*String*/  = _parts[(int) (1)];
 break; }
case 4: {
_msg.Subject /*String*/  = _parts[(int) (1)];
 break; }
case 5: {
_cont = _parts[(int) (1)].toLowerCase();
_msg.ContentType /*String*/  = _parts[(int) (1)];
if (_cont.contains("multipart/")) { 
_multipart = anywheresoftware.b4a.keywords.Common.True;
 // The boundary may be on the next line
if (_findboundary(___ba,_line)==anywheresoftware.b4a.keywords.Common.False) { 
// This consumes the next header line, so that line is not seen by the loop even when it holds no
// boundary.
_findboundary(___ba,_readnextline(___ba,_data));
 };
 };
 break; }
}
;
 };
_line = _readnextline(___ba,_data);
 }
;
return "";
}
public static String  _parsemultipartbody(anywheresoftware.b4a.BA ___ba,String _data,mailparser._message _msg) throws Exception{
int _end1 = 0;
String _part = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _stbla = null;
// The search starts at the cursor, which sits just past the blank line that ends the headers.
_index = _data.indexOf("--"+_boundary,_index);
// A body without the declared boundary has no parts.
if (_index==-1) { 
if (true) return "";};
// Skips the rest of the opening boundary line.
_readnextline(___ba,_data);
 // Collects the header lines of the current part
_stbla = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stbla.Initialize();
while (_index<_data.length()) {
_part = _readnextline(___ba,_data);
if (_part.length()>0) { 
_stbla.Append(_part).Append(" ");
 }else 
{ if (_index<_data.length()) { 
_end1 = _data.indexOf("--"+_boundary,_index);
// The part body runs from the cursor to four characters before the next marker: with the cursor at
// 100 and the marker at 150, it is characters 100 to 145. When no marker follows, end1 is -1, so
// end1-4 is -5, nothing is handled, and the loop stops below.
if (_end1-4>_index) { 
_handlepart(___ba,_stbla.ToString(),_data.substring(_index,(int) (_end1-4)),_msg);
 };
 // end of multipart body
if (_end1==-1) { 
break;
 };
_index = _end1;
// Steps past the boundary line, including a closing one, before the next part's headers are
// collected.
_readnextline(___ba,_data);
_stbla.Initialize();
 };
 };
 }
;
return "";
}
public static String  _parsesimplebody(anywheresoftware.b4a.BA ___ba,String _data,mailparser._message _msg) throws Exception{
_msg.Body /*String*/  = _data.substring(_index);
return "";
}
public static boolean  _findboundary(anywheresoftware.b4a.BA ___ba,String _line) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mat = null;
 // q stands in for a double quote
_mat = anywheresoftware.b4a.keywords.Common.Regex.Matcher2(("boundary=\\q([^q]+)\\q").replace("q","\""),anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_line);
if (_mat.Find()) { 
_boundary = _mat.Group((int) (1));
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Returns the characters from the cursor up to, but not including, the next CR or LF, and leaves
 * the cursor past the break. Example: for ab CR LF cd read from 0, it returns ab and leaves _index
 * at 4. At the end of the text it returns an empty string, which callers treat as a blank line.
 */
public static String  _readnextline(anywheresoftware.b4a.BA ___ba,String _data) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
char _ch = '\0';
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
while (_index<_data.length()) {
_ch = _data.charAt(_index);
_index = (int) (_index+1);
if (_ch==anywheresoftware.b4a.keywords.Common.Chr((int) (13)) || _ch==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) { 
 // Treat CR LF as a single line break
if (_ch==anywheresoftware.b4a.keywords.Common.Chr((int) (13)) && _index<_data.length() && _data.charAt(_index)==anywheresoftware.b4a.keywords.Common.Chr((int) (10))) { 
_index = (int) (_index+1);
 };
break;
 }else {
_sb.Append(BA.ObjectToString(_ch));
 };
 }
;
return _sb.ToString();
}
public static String  _handlepart(anywheresoftware.b4a.BA ___ba,String _headers,String _body,mailparser._message _msg) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _mat = null;
String _filename = "";
anywheresoftware.b4a.objects.StringUtils _sutils = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;
byte[] _b1 = null;
// Checked before the text test, so a base64-encoded text part is saved as a file rather than used
// as the body.
if (anywheresoftware.b4a.keywords.Common.Regex.Matcher2("Content-Transfer-Encoding:\\s*base64",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_headers).Find()) { 
_mat = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Counted as soon as the encoding matches, before the name is known or the data is decoded.
_bijlatel1 = (long) (_bijlatel1+1);
_mat = anywheresoftware.b4a.keywords.Common.Regex.Matcher2(("filename=\\s*q([^q]+)q").replace("q","\""),anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_headers);
if (_mat.Find()) { 
 // Keep only the name part so the attachment stays inside the target folder
_filename = new java.io.File(_mat.Group((int) (1))).getName();
 }else {
// Unnamed parts are numbered from the count already saved, so the first one is attachment1.
_filename = "attachment"+BA.NumberToString((_msg.Attachments.getSize()+1));
 };
_sutils = new anywheresoftware.b4a.objects.StringUtils();
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Decoded before the file is opened, so content that is not valid base64 leaves no open stream or empty file.
_b1 = _sutils.DecodeBase64(_body);
// Append False overwrites any file of the same name in _dir.
_outstream = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log("file saved: "+_filename+" ("+BA.NumberToString(_b1.length)+" bytes)");
_outstream.WriteBytes(_b1,(int) (0),_b1.length);
_outstream.Close();
_bijlatit1 = _bijlatit1+_filename+anywheresoftware.b4a.keywords.Common.CRLF;
_msg.Attachments /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(_filename));
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Regex.Matcher2("Content-Type:\\s*text/",anywheresoftware.b4a.keywords.Common.Regex.CASE_INSENSITIVE,_headers).Find()) { 
// A later text part replaces an earlier one, so the last text part becomes the body.
_msg.Body /*String*/  = _body;
 };
 };
return "";
}
public static mailparser._message  _parsemail(anywheresoftware.b4a.BA ___ba,String _data,String _dird) throws Exception{
mailparser._message _msg = null;
// Every static is reset here, so tallies and the boundary from one call do not carry into the
// next.
_index = (int) (0);
_multipart = anywheresoftware.b4a.keywords.Common.False;
_boundary = "";
_bijlatel1 = (long) (0);
_bijlatit1 = "";
_msg = new mailparser._message();
_msg.Initialize();
_msg.Attachments /*anywheresoftware.b4a.objects.collections.List*/ .Initialize();
_parseheaders(___ba,_data,_msg);
if (_multipart==anywheresoftware.b4a.keywords.Common.False) { 
_parsesimplebody(___ba,_data,_msg);
 }else {
 // Attachments are saved into this folder
_dir = _dird;
_parsemultipartbody(___ba,_data,_msg);
 };
return _msg;
}
public static long  _aantalbijlagen1(anywheresoftware.b4a.BA ___ba) throws Exception{
return _bijlatel1;
}
public static String  _titelsbijlagen1(anywheresoftware.b4a.BA ___ba) throws Exception{
return _bijlatit1;
}
public static class _message{
public boolean IsInitialized;
public String FromField;
public String ToField;
public String CCField;
public String BCCField;
public String Subject;
public String Body;
public String ContentType;
public anywheresoftware.b4a.objects.collections.List Attachments;
public void Initialize() {
IsInitialized = true;
FromField = "";
ToField = "";
CCField = "";
BCCField = "";
Subject = "";
Body = "";
ContentType = "";
Attachments = new anywheresoftware.b4a.objects.collections.List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
