/*
 * Reads ID3 metadata from an audio file. It handles the ID3v2 tag at the start of the file,
 * parsing versions 3 and 4 frame by frame, and on request the 128-byte ID3v1 tag at the end.
 * _initialize must be called first: it sets up the BA context, resets state, validates the header
 * and tag size, walks the frames into maps keyed by frame ID, comment language or picture type,
 * then copies common text frames into public string fields. Picture bytes are not kept; _cover and
 * _getbitmap reopen the file and decode an image from its stored offset and size. Problems found
 * while parsing are recorded in _errcode and _errposition.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the B4A runtime can treat it as a class module; its state is the
 * public underscore fields declared further down.
 */
public class id3 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * One attached picture as located by _mgetallpictures. After parsing, Start is the absolute
	 * file offset of the image bytes and Size is their length, and _getbitmap reads exactly that
	 * range. Picuretype holds the picture-type byte and is also the key under which the entry sits
	 * in _pictures.
	 */
	public static class _id3_picture {
		public boolean IsInitialized;

		public String Label;
		public long Start;
		public int Size;
		public int Flags1;
		public int Flags2;
		public int Encoding;
		public String MimeType;
		public int Picuretype;
		public String Description;

		public void Initialize() {
			IsInitialized = true;
			Label = "";
			Start = 0;
			Size = 0;
			Flags1 = 0;
			Flags2 = 0;
			Encoding = 0;
			MimeType = "";
			Picuretype = 0;
			Description = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * Holds one COMM frame. Start, Size and the flags are copied from the generic frame header.
	 * Encoding is the raw encoding byte, and Description is left empty. Content holds everything
	 * after the three-byte language code up to the end of the frame. Entries are stored in
	 * _comments keyed by Language.
	 */
	public static class _id3_comment {
		public boolean IsInitialized;

		public String Label;
		public int Encoding;
		public int Start;
		public int Size;
		public int Flags1;
		public int Flags2;
		public String Language;
		public String Description;
		public String Content;

		public void Initialize() {
			IsInitialized = true;
			Label = "";
			Encoding = 0;
			Start = 0;
			Size = 0;
			Flags1 = 0;
			Flags2 = 0;
			Language = "";
			Description = "";
			Content = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * Describes a frame that is not decoded. Content holds a fixed description chosen from the
	 * frame ID in _mgetallframes, not the frame's bytes. Start is the offset of the frame header.
	 */
	public static class _id3_otherdata {
		public boolean IsInitialized;

		public String Name;
		public String Label;
		public int Start;
		public int Size;
		public int Flags1;
		public int Flags2;
		public _id3_encodings Encoding;
		public String Content;

		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Label = "";
			Start = 0;
			Size = 0;
			Flags1 = 0;
			Flags2 = 0;
			Encoding = new _id3_encodings();
			Content = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * The real code values 0 to 3 are assigned in _class_globals. Initialize sets all four to
	 * zero, so calling it on _encodings would make every lookup in _mgetcharset compare against 0.
	 */
	public static class _id3_encodings {
		public boolean IsInitialized;

		public int ENC_8859_1;
		public int ENC_UTF_16;
		public int ENC_UTF_16BE;
		public int ENC_UTF_8;

		public void Initialize() {
			IsInitialized = true;
			ENC_8859_1 = 0;
			ENC_UTF_16 = 0;
			ENC_UTF_16BE = 0;
			ENC_UTF_8 = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * As with the encodings, the values 0 to 20 come from _class_globals. Initialize zeroes them
	 * all, so calling it on _picturetypes would leave _mpicturelabel and _cover comparing against
	 * 0.
	 */
	public static class _id3_picturetypes {
		public boolean IsInitialized;

		public int PIC_OTHER;
		public int PIC_ICON_PNG32;
		public int PIC_ICON;
		public int PIC_COVER;
		public int PIC_BACKCOVER;
		public int PIC_LEAFLET;
		public int PIC_MEDIA;
		public int PIC_LEADARTIST;
		public int PIC_ARTIST;
		public int PIC_CONDUCTOR;
		public int PIC_BAND;
		public int PIC_COMPOSER;
		public int PIC_TEXTWRITER;
		public int PIC_LOCATION;
		public int PIC_RECORDING;
		public int PIC_PERFORMANCE;
		public int PIC_MOVIE;
		public int PIC_FISH;
		public int PIC_ILLUSTRATION;
		public int PIC_ARTISTLOGO;
		public int PIC_COMPANYLOGO;

		public void Initialize() {
			IsInitialized = true;
			PIC_OTHER = 0;
			PIC_ICON_PNG32 = 0;
			PIC_ICON = 0;
			PIC_COVER = 0;
			PIC_BACKCOVER = 0;
			PIC_LEAFLET = 0;
			PIC_MEDIA = 0;
			PIC_LEADARTIST = 0;
			PIC_ARTIST = 0;
			PIC_CONDUCTOR = 0;
			PIC_BAND = 0;
			PIC_COMPOSER = 0;
			PIC_TEXTWRITER = 0;
			PIC_LOCATION = 0;
			PIC_RECORDING = 0;
			PIC_PERFORMANCE = 0;
			PIC_MOVIE = 0;
			PIC_FISH = 0;
			PIC_ILLUSTRATION = 0;
			PIC_ARTISTLOGO = 0;
			PIC_COMPANYLOGO = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * A parsed ID3v2 frame. Start is the offset of its 10-byte header, and Size is the content
	 * length after the header, already decoded from synchsafe form for version 4. Content is the
	 * decoded text and Label the readable name from _mframelabel.
	 */
	public static class _id3_frame {
		public boolean IsInitialized;

		public String Name;
		public String Label;
		public int Start;
		public int Size;
		public int Flags1;
		public int Flags2;
		public _id3_encodings Encoding;
		public String Content;

		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Label = "";
			Start = 0;
			Size = 0;
			Flags1 = 0;
			Flags2 = 0;
			Encoding = new _id3_encodings();
			Content = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

	/**
	 * Filled by _readversion1 from the fixed-width fields of the trailing tag. Genre is the genre
	 * byte written as a decimal string. Track is either a number string or the raw last two
	 * comment bytes.
	 */
	public static class _id3_v1 {
		public boolean IsInitialized;

		public String Title;
		public String Artist;
		public String Album;
		public String Year;
		public String Comment;
		public String Track;
		public String Genre;

		public void Initialize() {
			IsInitialized = true;
			Title = "";
			Artist = "";
			Album = "";
			Year = "";
			Comment = "";
			Track = "";
			Genre = "";
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}

	}

    /**
     * Static cache of the reflected sub methods. All instances share it, and it is filled from the
     * first instance that initializes.
     */
    private static HashMap<String, Method> htSubs;

	public id3() {}

	/**
	 * Creates the BA context only once per instance, but runs the class-globals step on every
	 * call. Each _initialize therefore replaces the maps and constant objects before parsing.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cyvevio.dsh.id3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise the
        // "class_globals" event is raised through ba.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cyvevio.dsh.id3.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _directory = "";
public String _filename = "";
/**
 * Major version byte from header offset 3. Only values 3 and 4 get frame parsing in _initialize.
 */
public int _version = 0;
public int _revision = 0;
public int _flags = 0;
/**
 * Absolute offset where the tag ends, with the 10-byte header included. Frame and picture loops
 * stop here. It can be replaced by the offset of a found MPEG sync.
 */
public long _tagsize = 0L;
public String _title = "";
public String _artist = "";
public String _band = "";
public String _album = "";
public String _year = "";
public String _track = "";
public String _genre = "";
public String _comment = "";
public String _copyright = "";
public String _bpm = "";
/**
 * Maps a four-character frame ID to its _id3_frame. A later frame with the same ID replaces the
 * earlier one.
 */
public anywheresoftware.b4a.objects.collections.Map _frames = null;
/**
 * Maps the picture-type byte to its _id3_picture, so only the last picture of each type is kept.
 */
public anywheresoftware.b4a.objects.collections.Map _pictures = null;
public anywheresoftware.b4a.objects.collections.Map _comments = null;
public anywheresoftware.b4a.objects.collections.Map _otherdata = null;
public boolean _exists = false;
/**
 * Codes set by the parser: 1 means fewer than 4 bytes could be read for a frame ID, and 2 to 5
 * mean a zero byte at ID position 0 to 3. Code 6 is a non-picture frame larger than 1000 bytes,
 * and 7 means the byte at the tag end is 0xFF but the next one is below 0xE0. Code 2 is cleared
 * again as padding.
 */
public int _errcode = 0;
public long _errposition = 0L;
public boolean _haspictures = false;
public cyvevio.dsh.id3._id3_picturetypes _picturetypes = null;
public cyvevio.dsh.id3._id3_encodings _encodings = null;
public cyvevio.dsh.id3._id3_v1 _v1 = null;
/**
 * Header offset of the first APIC frame met while walking frames, or 0 if none. _mgetallpictures
 * starts its search here.
 */
public long _mpicpos = 0L;
public dicktest1.dsh.dshlib2 _dshlib2 = null;
public dicktest1.dsh.dshlib3 _dshlib3 = null;
public navi1.dsh.navi _navi = null;
public cyvevio.dsh.main _main = null;
public cyvevio.dsh.mailparser _mailparser = null;
public cyvevio.dsh.recognizerservice _recognizerservice = null;
public cyvevio.dsh.runservice1 _runservice1 = null;
public cyvevio.dsh.snowboy1 _snowboy1 = null;
public cyvevio.dsh.callingnumberservice1 _callingnumberservice1 = null;
public cyvevio.dsh.logodownloadservice1 _logodownloadservice1 = null;
public cyvevio.dsh.modglobal _modglobal = null;
/**
 * Creates fresh maps and holder objects and assigns the numeric constants. This must run before
 * any parsing, because _mgetcharset and _mpicturelabel read _encodings and _picturetypes.
 */
public String  _class_globals() throws Exception{
_directory = "";
_filename = "";
_version = (int) (0);
_revision = (int) (0);
_flags = (int) (0);
_tagsize = 0L;
_title = "";
_artist = "";
_band = "";
_album = "";
_year = "";
_track = "";
_genre = "";
_comment = "";
_copyright = "";
_bpm = "";
_frames = new anywheresoftware.b4a.objects.collections.Map();
_pictures = new anywheresoftware.b4a.objects.collections.Map();
_comments = new anywheresoftware.b4a.objects.collections.Map();
_otherdata = new anywheresoftware.b4a.objects.collections.Map();
_exists = false;
_errcode = (int) (0);
_errposition = 0L;
_haspictures = false;
_picturetypes = new cyvevio.dsh.id3._id3_picturetypes();
_picturetypes.PIC_OTHER = (int) (0);
_picturetypes.PIC_ICON_PNG32 = (int) (1);
_picturetypes.PIC_ICON = (int) (2);
_picturetypes.PIC_COVER = (int) (3);
_picturetypes.PIC_BACKCOVER = (int) (4);
_picturetypes.PIC_LEAFLET = (int) (5);
_picturetypes.PIC_MEDIA = (int) (6);
_picturetypes.PIC_LEADARTIST = (int) (7);
_picturetypes.PIC_ARTIST = (int) (8);
_picturetypes.PIC_CONDUCTOR = (int) (9);
_picturetypes.PIC_BAND = (int) (10);
_picturetypes.PIC_COMPOSER = (int) (11);
_picturetypes.PIC_TEXTWRITER = (int) (12);
_picturetypes.PIC_LOCATION = (int) (13);
_picturetypes.PIC_RECORDING = (int) (14);
_picturetypes.PIC_PERFORMANCE = (int) (15);
_picturetypes.PIC_MOVIE = (int) (16);
_picturetypes.PIC_FISH = (int) (17);
_picturetypes.PIC_ILLUSTRATION = (int) (18);
_picturetypes.PIC_ARTISTLOGO = (int) (19);
_picturetypes.PIC_COMPANYLOGO = (int) (20);
_encodings = new cyvevio.dsh.id3._id3_encodings();
// These are the values of the text-encoding byte that starts ID3v2 text, comment and picture
// frames.
_encodings.ENC_8859_1 = (int) (0);
_encodings.ENC_UTF_16 = (int) (1);
_encodings.ENC_UTF_16BE = (int) (2);
_encodings.ENC_UTF_8 = (int) (3);
_v1 = new cyvevio.dsh.id3._id3_v1();
_mpicpos = 0L;
return "";
}
/**
 * Returns the front cover if one was parsed, otherwise the picture stored first in the map. With
 * no pictures it returns a wrapper holding a null bitmap instead of a Java null.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _cover() throws Exception{
cyvevio.dsh.id3._id3_picture _picture = null;
_picture = new cyvevio.dsh.id3._id3_picture();
if (__c.Not(_haspictures)) { 
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(__c.Null)));};
if (_pictures.ContainsKey((Object)(_picturetypes.PIC_COVER))) { 
if (true) return _getbitmap(_picturetypes.PIC_COVER);
 }else {
 // no front cover: fall back to the first stored picture
if (true) return _getbitmap(((cyvevio.dsh.id3._id3_picture)(_pictures.GetValueAt((int) (0)))).Picuretype);
 };
return null;
}
/**
 * Reopens the file read-only, checks the stored range against the current file size, reads the
 * image bytes into memory and decodes them as a bitmap. An unknown type yields a wrapper holding
 * no bitmap. A bad range or any exception yields a Java null, and the exception is recorded on ba.
 * Callers must handle both kinds of empty result.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(int _type) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
cyvevio.dsh.id3._id3_picture _pic = null;
byte[] _buffer = null;
try { _fil = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
if (__c.Not(_pictures.ContainsKey((Object)(_type)))) { 
if (true) return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(__c.Null)));};
_pic = new cyvevio.dsh.id3._id3_picture();
_pic = (cyvevio.dsh.id3._id3_picture)(_pictures.Get((Object)(_type)));
_fil.Initialize(_directory,_filename,__c.True);
// For example Start 500 and Size 2000 on a 2400-byte file gives 2500 > 2400, so null is returned
// before any allocation.
if (_pic.Size<0 || _pic.Start<0 || _pic.Start+_pic.Size>_fil.getSize()) { 
_fil.Close();
if (true) return null;};
// The whole image is held in one array sized by the picture's Size, so a large picture needs that
// much heap.
_buffer = new byte[_pic.Size];
;
_fil.ReadBytes(_buffer,(int) (0),_pic.Size,_pic.Start);
_fil.Close();
_ins.InitializeFromBytesArray(_buffer,(int) (0),_buffer.length);
_bmp.Initialize2(_ins.getObject());
if (true) return _bmp;
 } 
       catch (Exception e28) {
			ba.setLastException(e28);
if (true) return null;
 };
return null;
}
/**
 * Entry point. It stores the location, resets state, and parses the tag only when _mopenfile
 * reports a valid header. Version 2 tags get _exists set by the header read but leave every text
 * field empty.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _direct,String _file) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil = null;
_fil = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename = _file;
_directory = _direct;
_mreset();
if (_mopenfile(_fil)>0) { 
_haspictures = __c.False;
if (_version>=3) { 
// Frames must be walked before pictures are read, because this pass sets _mpicpos, where the
// picture search begins.
_mgetallframes(_fil);
if (_mgetallpictures(_fil)>0) { 
_haspictures = __c.True;
 };
// Title, artist, band and album are marked obligatory, so if frame walking stopped on an error
// they are searched for directly. The other fields just stay empty.
_title = _mmakesuredataexists(_fil,"TIT2",__c.True);
_artist = _mmakesuredataexists(_fil,"TPE1",__c.True);
_band = _mmakesuredataexists(_fil,"TPE2",__c.True);
_album = _mmakesuredataexists(_fil,"TALB",__c.True);
_genre = _mmakesuredataexists(_fil,"TCON",__c.False);
// Version 4 keeps the recording time in TDRC, while version 3 uses TYER.
if (_version==4) { 
_year = _mmakesuredataexists(_fil,"TDRC",__c.False);
 }else {
_year = _mmakesuredataexists(_fil,"TYER",__c.False);
 };
_bpm = _mmakesuredataexists(_fil,"TBPM",__c.False);
_track = _mmakesuredataexists(_fil,"TRCK",__c.False);
_copyright = _mmakesuredataexists(_fil,"TCOP",__c.False);
_fil.Close();
 }else {
_fil.Close();
 };
 };
return "";
}
/**
 * Decodes bytes up to the first zero byte, or all _size bytes if there is none, then trims. For
 * example the bytes "ID3" followed by zeros give "ID3". The result's character count is used
 * elsewhere as a byte count, which holds for single-byte charsets.
 */
public String  _mbytestostring(byte[] _buffer,int _size,String _charset) throws Exception{
String _retval = "";
int _i = 0;
{
final int step75 = 1;
final int limit75 = (int) (_size-1);
for (_i = (int) (0) ; (step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75); _i = ((int)(0 + _i + step75))  ) {
 // stop at the first null byte
if (_buffer[_i]==0) { 
_retval = __c.BytesToString(_buffer,(int) (0),_i,_charset);
if (true) return _retval.trim();};
 }
};
_retval = __c.BytesToString(_buffer,(int) (0),_size,_charset);
if (true) return (_retval.trim());
return "";
}
/**
 * Overwrites control bytes in the caller's buffer with spaces, in place, then decodes and trims.
 * Embedded terminators such as the null after a comment description therefore become spaces rather
 * than cutting the text.
 */
public String  _mbytestostring2(byte[] _buffer,int _size,String _charset) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_size-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1))  ) {
// Java bytes are signed, so values 0x80 to 0xFF are negative and are also replaced by spaces here.
if (_buffer[_i]<32) { 
_buffer[_i] = (byte) (32);};
if (_buffer[_i]>253) { 
_buffer[_i] = (byte) (32);};
 }
};
if (true) return __c.BytesToString(_buffer,(int) (0),_size,_charset).trim();
return "";
}
/**
 * Returns true only when an MPEG sync pair starts at _pos. _errcode 7 is set only when the first
 * byte is 0xFF but the second is too small. A first byte other than 0xFF returns false without
 * setting any error.
 */
public boolean  _mchecktagsize(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _pos) throws Exception{
 // an MPEG frame sync (0xFF, 0xE0 mask) must follow the tag
if (_fil.ReadUnsignedByte(_pos)==255) { 
if (_fil.ReadUnsignedByte((long) (1+_pos))>=224) { 
if (true) return (__c.True);
 };
_errcode = (int) (7);
_errposition = _pos;
 };
if (true) return (__c.False);
return false;
}
/**
 * Searches start positions 0 through _tagsize for the text "APIC".
 */
public boolean  _mfindpicture(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil) throws Exception{
if (_mseekstring(_fil,(long) (0),_tagsize,"APIC","")>0) { 
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Maps a frame ID to an English label. Any ID not listed gives "unknown".
 */
public String  _mframelabel(String _id) throws Exception{
String _s = "";
_s = "";
// switchObjectToInt returns the index of the first equal entry. TPE2 is listed twice, so it always
// gets "Band".
switch (BA.switchObjectToInt(_id,"TIT2","TPE1","TPE2","TALB","TCON","TBPM","TRCK","TYER","COMM","AENC","APIC","COMR","ENCR","EQUA","ETCO","GEOB","GRID","IPLS","LINK","MCDI","MLLT","OWNE","PRIV","PCNT","POPM","POSS","RBUF","RVAD","RVRB","SYLT","SYTC","TCOM","TCOP","TDAT","TDLY","TENC","TEXT","TFLT","TIME","TIT1","TIT3","TKEY","TLAN","TLEN","TMED","TOAL","TOFN","TOLY","TOPE","TORY","TOWN","TPE2","TPE3","TPE4","TPOS","TPUB","TRDA","TRSN","TRSO","TSIZ","TSRC","TSSE","TXXX","UFID","USER","USLT","WCOM","WCOP","WOAF","WOAR","WOAS","WORS","WPAY","WPUB","WXXX","ASPI","EQU2","RVA2","SEEK","SIGN","TDEN","TDOR","TDRC","TDRL","TDTG","TIPL","TMCL","TMOO","TPRO","TSOA","TSOP","TSOT","TSST")) {
case 0: {
_s = "Title";
 break; }
case 1: {
_s = "Artist";
 break; }
case 2: {
_s = "Band";
 break; }
case 3: {
_s = "Album";
 break; }
case 4: {
_s = "Genre";
 break; }
case 5: {
_s = "Beats per minute";
 break; }
case 6: {
_s = "Track";
 break; }
case 7: {
_s = "Year";
 break; }
case 8: {
_s = "Comment";
 break; }
case 9: {
_s = "Audio encryption";
 break; }
case 10: {
_s = "Attached picture";
 break; }
case 11: {
_s = "Commercial frame";
 break; }
case 12: {
_s = "Encryption method registration";
 break; }
case 13: {
_s = "Equalization";
 break; }
case 14: {
_s = "Event timing codes";
 break; }
case 15: {
_s = "General encapsulated Object";
 break; }
case 16: {
_s = "Group identification registration";
 break; }
case 17: {
_s = "Involved people List";
 break; }
case 18: {
_s = "Linked information";
 break; }
case 19: {
_s = "Music CD identifier";
 break; }
case 20: {
_s = "MPEG location lookup table";
 break; }
case 21: {
_s = "Ownership frame";
 break; }
case 22: {
_s = "Private frame";
 break; }
case 23: {
_s = "Play counter";
 break; }
case 24: {
_s = "Popularimeter";
 break; }
case 25: {
_s = "Position synchronisation frame";
 break; }
case 26: {
_s = "Recommended buffer size";
 break; }
case 27: {
_s = "Relative volume adjustment";
 break; }
case 28: {
_s = "Reverb";
 break; }
case 29: {
_s = "Synchronized lyric/text";
 break; }
case 30: {
_s = "Synchronized tempo codes";
 break; }
case 31: {
_s = "Composer";
 break; }
case 32: {
_s = "Copyright message";
 break; }
case 33: {
_s = "Date";
 break; }
case 34: {
_s = "Playlist delay";
 break; }
case 35: {
_s = "Encoded by";
 break; }
case 36: {
_s = "Lyricist/Text writer";
 break; }
case 37: {
_s = "File Type";
 break; }
case 38: {
_s = "Time";
 break; }
case 39: {
_s = "Content group description";
 break; }
case 40: {
_s = "Subtitle/Description refinement";
 break; }
case 41: {
_s = "Initial key";
 break; }
case 42: {
_s = "Language";
 break; }
case 43: {
_s = "Length";
 break; }
case 44: {
_s = "Media Type";
 break; }
case 45: {
_s = "Original album/movie/show title";
 break; }
case 46: {
_s = "Original filename";
 break; }
case 47: {
_s = "Original lyricist(s)/text writer(s)";
 break; }
case 48: {
_s = "Original artist(s)/performer(s)";
 break; }
case 49: {
_s = "Original release year";
 break; }
case 50: {
_s = "File owner/licensee";
 break; }
case 51: {
_s = "Band/orchestra/accompaniment";
 break; }
case 52: {
_s = "Conductor/performer refinement";
 break; }
case 53: {
_s = "Interpreted, remixed, OR otherwise modified by";
 break; }
case 54: {
_s = "Part of a set";
 break; }
case 55: {
_s = "Publisher";
 break; }
case 56: {
_s = "Recording dates";
 break; }
case 57: {
_s = "Internet radio station name";
 break; }
case 58: {
_s = "Internet radio station owner";
 break; }
case 59: {
_s = "Size";
 break; }
case 60: {
_s = "ISRC (international standard recording code)";
 break; }
case 61: {
_s = "Software/Hardware/Encoding settings";
 break; }
case 62: {
_s = "User defined text information frame";
 break; }
case 63: {
_s = "Unique File identifier";
 break; }
case 64: {
_s = "Terms of use";
 break; }
case 65: {
_s = "Unsychronized lyric/text transcription";
 break; }
case 66: {
_s = "Commercial information webpage";
 break; }
case 67: {
_s = "Copyright/Legal information webpage";
 break; }
case 68: {
_s = "Official audio File webpage";
 break; }
case 69: {
_s = "Official artist/performer webpage";
 break; }
case 70: {
_s = "Official audio source webpage";
 break; }
case 71: {
_s = "Official internet radio station homepage";
 break; }
case 72: {
_s = "Payment webpage";
 break; }
case 73: {
_s = "Publishers official webpage";
 break; }
case 74: {
_s = "User defined URL link frame";
 break; }
case 75: {
_s = "Audio seek point index";
 break; }
case 76: {
_s = "Equalisation(2)";
 break; }
case 77: {
_s = " Relative volume adjustment(2)";
 break; }
case 78: {
_s = "Seek frame";
 break; }
case 79: {
_s = "Signature frame";
 break; }
case 80: {
_s = "Encoding time";
 break; }
case 81: {
_s = "Original release time";
 break; }
case 82: {
_s = "Recording time";
 break; }
case 83: {
_s = "Release time";
 break; }
case 84: {
_s = "Tagging time";
 break; }
case 85: {
_s = "Involved people List";
 break; }
case 86: {
_s = "Musician credits List";
 break; }
case 87: {
_s = "Mood";
 break; }
case 88: {
_s = "Produced notice";
 break; }
case 89: {
_s = "Album sort order";
 break; }
case 90: {
_s = "Performer sort order";
 break; }
case 91: {
_s = "Title sort order";
 break; }
case 92: {
_s = "Set subtitle";
 break; }
default: {
_s = "unknown";
 break; }
}
;
if (true) return (_s);
return "";
}
/**
 * Walks frame headers from offset 10 up to _tagsize. Each frame is a 4-byte ID, a 4-byte size and
 * two flag bytes, followed by Size bytes of content, so the next frame starts at Start+10+Size.
 * Text and IPLS frames are decoded into _frames, COMM frames go into _comments, URL frames into
 * _frames, and other known IDs into _otherdata. The walk stops at the first error code and returns
 * the number of text, URL and comment frames stored.
 */
public int  _mgetallframes(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil) throws Exception{
long _pos = 0L;
cyvevio.dsh.id3._id3_frame _frame = null;
cyvevio.dsh.id3._id3_otherdata _other = null;
byte[] _buffer5 = null;
int _rawsize = 0;
int _size = 0;
int _flag = 0;
cyvevio.dsh.id3._id3_comment _commentframe = null;
String _charset = "";
byte[] _buffer = null;
int _rest = 0;
byte[] _buffer2 = null;
String _title1 = "";
boolean _wrap = false;
boolean _doother = false;
int _cnt = 0;
 // frames start right after the 10-byte tag header
_pos = (long) (10);
while (_pos<_tagsize) {
// Each frame starts with a clean error state, so after the loop _errcode reflects only the frame
// that stopped it.
_errcode = (int) (0);
_errposition = (long) (0);
_frame = new cyvevio.dsh.id3._id3_frame();
_other = new cyvevio.dsh.id3._id3_otherdata();
_buffer5 = new byte[(int) (4)];
;
_wrap = false;
_doother = false;
// The first true condition wins. A short read is reported as 1 even if the bytes are also zero.
// Otherwise the index of the first zero byte picks codes 2 to 5.
switch (BA.switchObjectToInt(__c.True,_fil.ReadBytes(_buffer5,(int) (0),(int) (4),_pos)<4,_buffer5[(int) (0)]==0,_buffer5[(int) (1)]==0,_buffer5[(int) (2)]==0,_buffer5[(int) (3)]==0)) {
case 0: {
_errcode = (int) (1);
 break; }
case 1: {
_errcode = (int) (2);
 break; }
case 2: {
_errcode = (int) (3);
 break; }
case 3: {
_errcode = (int) (4);
 break; }
case 4: {
_errcode = (int) (5);
 break; }
}
;
if (_errcode>0) { 
if (true) break;
 };
_frame.Name = __c.BytesToString(_buffer5,(int) (0),(int) (4),"8859-1");
_frame.Start = (int) (_pos);
_pos = (long) (_pos+4);
// The file was opened big-endian, matching ID3's byte order for this 4-byte size.
_rawsize = _fil.ReadInt(_pos);
// Frame sizes are synchsafe in ID3v2.4 only; ID3v2.3 stores a plain 32-bit size.
if (_version==4) { 
_size = _munsynchsafe(_rawsize);
 }else {
_size = _rawsize;
 };
// Non-picture frames over 1000 bytes are treated as corrupt and end the walk. Pictures are exempt
// because their size is routinely larger.
if ((_frame.Name).equals("APIC") == false) { 
if (_size>1000) { 
_errcode = (int) (6);
if (true) break;};
 };
_frame.Size = _size;
_pos = (long) (_pos+4);
_flag = _fil.ReadUnsignedByte(_pos);
_frame.Flags1 = _flag;
_pos = (long) (_pos+1);
_flag = _fil.ReadUnsignedByte(_pos);
_frame.Flags2 = _flag;
_pos = (long) (_pos+1);
// Conditions are tested in order, so any ID starting with T, including TXXX, is handled as plain
// text before the specific IDs are checked.
switch (BA.switchObjectToInt(__c.True,_frame.Name.startsWith("T"),_frame.Name.equals("COMM"),_frame.Name.equals("IPLS"),_frame.Name.equals("UFID"),_frame.Name.equals("ETCO"),_frame.Name.equals("MLLT"),_frame.Name.equals("SYTC"),_frame.Name.equals("USLT"),_frame.Name.equals("SYLT"),_frame.Name.equals("MCDI"),_frame.Name.equals("GEOB"),_frame.Name.equals("PCNT"),_frame.Name.equals("POPM"),_frame.Name.equals("RBUF"),_frame.Name.equals("AENC"),_frame.Name.equals("POSS"),_frame.Name.equals("USER"),_frame.Name.equals("OWNE"),_frame.Name.equals("COMR"),_frame.Name.equals("ENCR"),_frame.Name.equals("GRID"),_frame.Name.equals("PRIV"),_frame.Name.equals("RVAD"),_frame.Name.equals("RVA2"),_frame.Name.equals("EQUA"),_frame.Name.equals("EQU2"),_frame.Name.equals("RVRB"),_frame.Name.equals("APIC"),_frame.Name.startsWith("W"),_frame.Name.equals("LINK"),_frame.Name.equals("SIGN"),_frame.Name.equals("ASPI"),_frame.Name.startsWith("X"),_frame.Name.startsWith("Y"),_frame.Name.startsWith("Z"))) {
case 0: {
_wrap = __c.True;
 break; }
case 1: {
_commentframe = new cyvevio.dsh.id3._id3_comment();
_commentframe.Start = _frame.Start;
_commentframe.Size = _frame.Size;
_commentframe.Flags1 = _frame.Flags1;
_commentframe.Flags2 = _frame.Flags2;
_commentframe.Encoding = _fil.ReadUnsignedByte(_pos);
_charset = _mgetcharset(_commentframe.Encoding);
_pos = (long) (_pos+1);
_buffer5 = new byte[(int) (3)];
;
_fil.ReadBytes(_buffer5,(int) (0),(int) (3),_pos);
_commentframe.Language = _mbytestostring2(_buffer5,(int) (3),"8859-1");
_pos = (long) (_pos+3);
_commentframe.Description = "";
_commentframe.Label = _mframelabel("COMM");
// For example Start 100 and Size 20 put content at 110 to 129. After the encoding byte and
// language, _pos is 114, so 16 bytes remain.
_rest = (int) ((_frame.Start+10+_frame.Size)-_pos);
if (_rest>0) { 
_buffer = new byte[_rest];
;
_fil.ReadBytes(_buffer,(int) (0),_rest,_pos);
_commentframe.Content = _mbytestostring2(_buffer,_rest,"8859-1");
 }else {
_commentframe.Content = "";
 };
if ((_comment).equals("")) { 
_comment = _commentframe.Content;};
// Keyed by language, so two comments in the same language keep only the later one. _comment keeps
// the first non-empty content.
_comments.Put((Object)(_commentframe.Language),(Object)(_commentframe));
_pos = (long) (_frame.Start+10+_frame.Size);
_cnt = (int) (_cnt+1);
 break; }
case 2: {
_wrap = __c.True;
 break; }
case 3: {
_other.Content = "Unique File Identifyer (binary Data)";
_doother = __c.True;
 break; }
case 4: {
_other.Content = "Event Timing Codes";
_doother = __c.True;
 break; }
case 5: {
_other.Content = "MPEG Location Lookup Table";
_doother = __c.True;
 break; }
case 6: {
_other.Content = "Synchronised tempo table";
_doother = __c.True;
 break; }
case 7: {
_other.Content = "Unsynchronised Lyrics";
_doother = __c.True;
 break; }
case 8: {
_other.Content = "Synchronised lyrics";
_doother = __c.True;
 break; }
case 9: {
_other.Content = "<Audio CD TOC (binary Data)";
_doother = __c.True;
 break; }
case 10: {
_other.Content = "General encapsulated Object (binary Data)";
_doother = __c.True;
 break; }
case 11: {
_other.Content = "Playcounter";
_doother = __c.True;
 break; }
case 12: {
_other.Content = "Popularimeter";
_doother = __c.True;
 break; }
case 13: {
_other.Content = "Recommended buffer size";
_doother = __c.True;
 break; }
case 14: {
_other.Content = "Audio encryption";
_doother = __c.True;
 break; }
case 15: {
_other.Content = "Position information frame";
_doother = __c.True;
 break; }
case 16: {
_other.Content = "Terms of use";
_doother = __c.True;
 break; }
case 17: {
_other.Content = "Ownership frame";
_doother = __c.True;
 break; }
case 18: {
_other.Content = "Commercial frame";
_doother = __c.True;
 break; }
case 19: {
_other.Content = "Encryption method";
_doother = __c.True;
 break; }
case 20: {
_other.Content = "Group Identification";
_doother = __c.True;
 break; }
case 21: {
_other.Content = "Private Frame";
_doother = __c.True;
 break; }
case 22: {
_other.Content = "Relative volume adjustment";
_doother = __c.True;
 break; }
case 23: {
_other.Content = "Relative volume adjustment";
_doother = __c.True;
 break; }
case 24: {
_other.Content = "Equalisation settings";
_doother = __c.True;
 break; }
case 25: {
_other.Content = "Equalisation settings";
_doother = __c.True;
 break; }
case 26: {
_other.Content = "Reverb settings";
_doother = __c.True;
 break; }
case 27: {
_wrap = __c.False;
// Only the first APIC offset is kept. Its content is parsed later by _mgetallpictures.
if (_mpicpos==0) { 
_mpicpos = _frame.Start;};
 // pictures are parsed later; skip using the raw frame size
_pos = (long) (_rawsize+_frame.Start+10);
 break; }
case 28: {
_wrap = __c.False;
_rest = 0;
_rest = (int) ((_frame.Start+10+_frame.Size)-_pos);
if (_rest>0) { 
_buffer2 = new byte[_rest];
;
_fil.ReadBytes(_buffer2,(int) (0),_rest,_pos);
_frame.Content = _mbytestostring2(_buffer2,_rest,"8859-1");
 }else {
_frame.Content = "";
 };
_frame.Label = _mframelabel(_frame.Name);
_frames.Put((Object)(_frame.Name),(Object)(_frame));
_pos = (long) (_frame.Start+10+_frame.Size);
_cnt = (int) (_cnt+1);
 break; }
case 29: {
_other.Content = "Linked Information";
_doother = __c.True;
 break; }
case 30: {
_other.Content = "Group Signature (binary Data)";
_doother = __c.True;
 break; }
case 31: {
_other.Content = "Audio Seek Point";
_doother = __c.True;
 break; }
case 32: {
_other.Content = "Experimental Frame";
_doother = __c.True;
 break; }
case 33: {
_other.Content = "Experimental Frame";
_doother = __c.True;
 break; }
case 34: {
_other.Content = "Experimental Frame";
_doother = __c.True;
 break; }
default: {
_other.Content = "unknown";
_doother = __c.True;
 break; }
}
;
// Other frames are recorded without reading their content, and the walk jumps to the end of the
// frame.
if (_doother==__c.True) { 
_other.Name = _frame.Name;
_other.Label = _mframelabel(_other.Name);
_other.Encoding = _frame.Encoding;
_other.Start = _frame.Start;
_other.Flags1 = _frame.Flags1;
_other.Flags2 = _frame.Flags2;
_otherdata.Put((Object)(_other.Name),(Object)(_other));
_pos = (long) (_frame.Start+10+_frame.Size);
 };
if (_wrap==__c.True) { 
 // first content byte of a text frame is its encoding
_charset = _mgetcharset(_fil.ReadUnsignedByte(_pos));
// For example Size 6 with bytes 00 'A' 'B' 'C' 'D' 'E' gives charset 8859-1 and reads the 5 bytes
// at _pos+1, giving "ABCDE".
_title1 = _mreadstring(_fil,(long) (_pos+1),(int) (_size-1),_charset);
if ((_frame.Name).equals("TCOP")) { 
_title1 = "Copyright \u00a9 "+_title1;};
_frame.Content = _title1;
_frame.Label = _mframelabel(_frame.Name);
_frames.Put((Object)(_frame.Name),(Object)(_frame));
_pos = (long) (_frame.Start+10+_frame.Size);
_cnt = (int) (_cnt+1);
 };
 }
;
// The position of any other error is kept so callers can report where parsing stopped.
if (_errcode>0) { 
 // a null byte at a frame start is padding, not an error
if (_errcode==2) { 
_errcode = (int) (0);
 }else {
_errposition = _pos;
 };
 };
if (true) return (_cnt);
return 0;
}
/**
 * Finds the first APIC frame at or after _mpicpos, checking start positions up to absolute offset
 * 1000 or _mpicpos itself if that is larger. It then parses consecutive picture frames and records
 * where each image's bytes lie. Returns the number of pictures stored.
 */
public int  _mgetallpictures(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil) throws Exception{
long _pos = 0L;
int _cnt = 0;
cyvevio.dsh.id3._id3_picture _pic = null;
int _size = 0;
String _charset = "";
byte[] _buffer6 = null;
String _mimetype = "";
long _newpos = 0L;
byte _k = 0;
String _description = "";
int _bildsize = 0;
_pos = _mpicpos;
_pos = _mseekstring(_fil,_pos,(long) (1000),"APIC","");
if (_pos>0) { 
while (_pos<_tagsize) {
_pic = new cyvevio.dsh.id3._id3_picture();
// With a length of 1, only _pos itself is tested, for any _pos of 1 or more. The loop therefore
// ends at the first frame after a picture that is not another APIC.
_pos = _mseekstring(_fil,_pos,(long) (1),"APIC","");
if (_pos<=0) { 
if (true) return (_cnt);};
_pic.Start = _pos;
_pos = (long) (_pos+4);
_size = _fil.ReadInt(_pos);
_pos = (long) (_pos+4);
_pic.Flags1 = _fil.ReadUnsignedByte(_pos);
_pos = (long) (_pos+1);
_pic.Flags2 = _fil.ReadUnsignedByte(_pos);
_pos = (long) (_pos+1);
// This is the encoding byte at content offset 0. Its charset is used for the description only; the
// MIME type is always read as 8859-1.
_charset = _mgetcharset(_fil.ReadUnsignedByte(_pos));
_pic.Encoding = _fil.ReadUnsignedByte(_pos);
_newpos = (long) (_pos+1);
_buffer6 = new byte[(int) (128)];
;
_fil.ReadBytes(_buffer6,(int) (0),(int) (128),_newpos);
_mimetype = _mbytestostring(_buffer6,(int) (128),"8859-1");
// Advancing by the MIME text length lands on its null terminator, which is stepped over next.
_newpos = (long) (_newpos+_mimetype.length());
if ((_mimetype).equals("-->")) { 
 };
_k = (byte) (_fil.ReadUnsignedByte(_newpos));
_newpos = (long) (_newpos+1);
_pic.Picuretype = _fil.ReadUnsignedByte(_newpos);
_newpos = (long) (_newpos+1);
_buffer6 = new byte[(int) (64)];
;
_fil.ReadBytes(_buffer6,(int) (0),(int) (64),_newpos);
_description = _mbytestostring(_buffer6,(int) (64),_charset);
_newpos = (long) (_newpos+_description.length());
_pic.Description = _description;
 // image data starts after the null terminating the description
_newpos = _mseekbyte(_fil,_newpos,_size,(int) (0));
_newpos = (long) (_newpos+1);
_k = (byte) (_fil.ReadUnsignedByte(_newpos));
// _pos is the content start here. For example a size of 1000, MIME "image/jpeg" and an empty
// description consume 1+10+1+1+0+1 = 14 bytes, leaving 986 image bytes.
_bildsize = (int) (_size-(_newpos-_pos));
_pic.Start = _newpos;
_pic.Size = _bildsize;
_pic.Label = _mpicturelabel(_pic.Picuretype);
// A second picture with the same type replaces the first in the map.
_pictures.Put((Object)(_pic.Picuretype),(Object)(_pic));
// Start+Size is the end of this frame, where the next APIC must begin to be found.
_pos = _pic.Start+_pic.Size;
_cnt = (int) (_cnt+1);
 }
;
 };
if (true) return _cnt;
return 0;
}
/**
 * Maps the encoding byte to a Java charset name. Codes 1 to 3 give UTF-16, UTF-16BE and UTF-8,
 * while 0 and any unknown value fall back to 8859-1.
 */
public String  _mgetcharset(int _enc) throws Exception{
String _charset = "";
_charset = "";
switch (BA.switchObjectToInt(_enc,_encodings.ENC_UTF_16,_encodings.ENC_UTF_16BE,_encodings.ENC_UTF_8)) {
case 0: {
_charset = "UTF-16";
 break; }
case 1: {
_charset = "UTF-16BE";
 break; }
case 2: {
_charset = "UTF-8";
 break; }
default: {
_charset = "8859-1";
 break; }
}
;
if (true) return _charset;
return "";
}
/**
 * Fallback that finds a text frame by raw search rather than by walking headers. It scans start
 * positions from _pos up to absolute offset 5000 for the ID, then reads the size and encoding byte
 * from the header layout. Returns "" when the ID is not found.
 */
public String  _mgettextframe(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _pos,String _id) throws Exception{
String _r = "";
long _newpos = 0L;
int _size = 0;
String _charset = "";
int _encodname = 0;
_r = "";
_newpos = 0L;
_newpos = _mseekstring(_fil,_pos,(long) (5000),_id,"8859-1");
if (_newpos<=0) { 
if (true) return ("");
 }else {
_size = 0;
_size = _fil.ReadInt((long) (4+_newpos));
if (_version==4) { 
_size = _munsynchsafe(_size);};
_charset = "";
_encodname = 0;
_encodname = _fil.ReadUnsignedByte((long) (10+_newpos));
// Unlike _mgetcharset, an unknown encoding byte here falls back to UTF-8.
switch (BA.switchObjectToInt(_encodname,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_charset = "8859-1";
 break; }
case 1: {
_charset = "UTF-16";
 break; }
case 2: {
_charset = "UTF-16BE";
 break; }
case 3: {
_charset = "UTF-8";
 break; }
default: {
_charset = "UTF-8";
 break; }
}
;
_r = _mreadstring(_fil,(long) (_newpos+11),(int) (_size-1),_charset);
if (true) return _r;
 };
return "";
}
/**
 * Prefers the frame already parsed into _frames. Otherwise it runs a raw search only when the
 * frame walk ended on an error and the field is obligatory. A walk that ended on padding has
 * _errcode reset to 0, so it does not trigger a search.
 */
public String  _mmakesuredataexists(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,String _id,boolean _obligatory) throws Exception{
String _reval = "";
cyvevio.dsh.id3._id3_frame _frame = null;
_reval = "";
_frame = new cyvevio.dsh.id3._id3_frame();
if (_frames.ContainsKey((Object)(_id))) { 
_frame = (cyvevio.dsh.id3._id3_frame)(_frames.Get((Object)(_id)));
_reval = _frame.Content;
 }else {
 // frame parsing stopped early: search the tag directly for required frames
if (_errcode>0) { 
if (_obligatory==__c.True) { 
_reval = _mgettextframe(_fil,(long) (0),_id);
 }else {
_reval = "";
 };
 }else {
_reval = "";
 };
 };
if (true) return (_reval);
return "";
}
/**
 * Returns -1 when the file is missing and 0 when it is shorter than 3 bytes or has no valid
 * header. Otherwise it returns _mreadheader's positive value and leaves _fil open for the caller
 * to close.
 */
public long  _mopenfile(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil) throws Exception{
long _retval = 0L;
_retval = (long) (0);
if (__c.File.Exists(_directory,_filename)==__c.False) { 
_retval = (long) (-1);
 }else {
// The last argument selects big-endian reads, which ReadInt relies on for the tag and frame sizes.
_fil.Initialize2(_directory,_filename,__c.True,__c.False);
if (_fil.getSize()<3) { 
_fil.Close();
 }else {
_retval = _mreadheader(_fil);
if (_retval<=0) { 
_retval = (long) (0);};
 };
 };
if (true) return (_retval);
return 0L;
}
/**
 * Maps a picture-type code to a label by comparing against the _picturetypes fields. For example
 * code 3 equals PIC_COVER, the eighth entry, which gives "Cover".
 */
public String  _mpicturelabel(int _code) throws Exception{
String _s = "";
_s = "";
switch (BA.switchObjectToInt(_code,_picturetypes.PIC_ARTIST,_picturetypes.PIC_ARTISTLOGO,_picturetypes.PIC_BACKCOVER,_picturetypes.PIC_BAND,_picturetypes.PIC_COMPANYLOGO,_picturetypes.PIC_COMPOSER,_picturetypes.PIC_CONDUCTOR,_picturetypes.PIC_COVER,_picturetypes.PIC_FISH,_picturetypes.PIC_ICON,_picturetypes.PIC_ICON_PNG32,_picturetypes.PIC_ILLUSTRATION,_picturetypes.PIC_LEADARTIST,_picturetypes.PIC_LEAFLET,_picturetypes.PIC_LOCATION,_picturetypes.PIC_MEDIA,_picturetypes.PIC_MOVIE,_picturetypes.PIC_OTHER,_picturetypes.PIC_PERFORMANCE,_picturetypes.PIC_RECORDING,_picturetypes.PIC_TEXTWRITER)) {
case 0: {
_s = "Artist";
 break; }
case 1: {
_s = "Artist Logo";
 break; }
case 2: {
_s = "Backcover";
 break; }
case 3: {
_s = "Band";
 break; }
case 4: {
_s = "Company Logo";
 break; }
case 5: {
_s = "Composer";
 break; }
case 6: {
_s = "Conductor";
 break; }
case 7: {
_s = "Cover";
 break; }
case 8: {
_s = "Fish";
 break; }
case 9: {
_s = "Other icon";
 break; }
case 10: {
_s = "Icon 32*32 png";
 break; }
case 11: {
_s = "Illustration";
 break; }
case 12: {
_s = "Leadartist";
 break; }
case 13: {
_s = "Leaflet";
 break; }
case 14: {
_s = "Location";
 break; }
case 15: {
_s = "Media";
 break; }
case 16: {
_s = "Movie";
 break; }
case 17: {
_s = "Other";
 break; }
case 18: {
_s = "Performance";
 break; }
case 19: {
_s = "Recording";
 break; }
case 20: {
_s = "Textwriter";
 break; }
default: {
_s = "unknown";
 break; }
}
;
if (true) return _s;
return "";
}
/**
 * Checks for the "ID3" marker and reads the version, revision, flags and tag size. It returns -1
 * after closing the file when the marker is absent, and 11 on success.
 */
public long  _mreadheader(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil) throws Exception{
long _retval = 0L;
byte[] _buffer = null;
String _s = "";
_retval = (long) (0);
_buffer = new byte[(int) (3)];
;
_fil.ReadBytes(_buffer,(int) (0),(int) (3),(long) (0));
_s = _mbytestostring(_buffer,(int) (3),"8859-1");
if (_s.equals("ID3")==__c.False) { 
_fil.Close();
_retval = (long) (-1);
 }else {
_exists = __c.True;
_version = (int) (_fil.ReadUnsignedByte((long) (3)));
_revision = (int) (_fil.ReadUnsignedByte((long) (4)));
_flags = (int) (_fil.ReadUnsignedByte((long) (5)));
 // tag size is synchsafe and excludes the 10-byte header
_tagsize = _munsynchsafe(_fil.ReadInt((long) (6)))+10;
__c.Log("TagSize: "+BA.NumberToString(_tagsize));
// If no MPEG sync follows the declared end, the first sync found from 1000 bytes earlier (or from
// 0) becomes the tag end. The value is -1 if no sync is found at all.
if (_mchecktagsize(_fil,_tagsize)==__c.False) { 
_tagsize = _mseekmp3frame(_fil,(long) (_tagsize-1000));
 };
_retval = (long) (11);
 };
if (true) return (_retval);
return 0L;
}
/**
 * Reads exactly _size bytes at _pos and decodes them. _size must not be negative, since the array
 * allocation would throw.
 */
public String  _mreadstring(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _pos,int _size,String _charset) throws Exception{
byte[] _buffer = null;
_buffer = new byte[_size];
;
_fil.ReadBytes(_buffer,(int) (0),_size,_pos);
if (true) return (__c.BytesToString(_buffer,(int) (0),_size,_charset));
return "";
}
/**
 * Clears parsed values and maps before a new parse. _haspictures, _directory and _filename are not
 * touched here.
 */
public String  _mreset() throws Exception{
_version = (int) (0);
_revision = (int) (0);
_flags = (int) (0);
_tagsize = (long) (0);
_album = "";
_artist = "";
_title = "";
_year = "";
_track = "";
_genre = "";
_comment = "";
_copyright = "";
_bpm = "";
_exists = __c.False;
_errcode = (int) (0);
_errposition = (long) (0);
_mpicpos = (long) (0);
_frames.Initialize();
_pictures.Initialize();
_comments.Initialize();
_otherdata.Initialize();
_v1.Initialize();
return "";
}
/**
 * Scans offsets _start to _start+_length-1 for a single byte value. Returns the first matching
 * offset or -1.
 */
public long  _mseekbyte(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _start,int _length,int _search) throws Exception{
long _stop = 0L;
_stop = 0L;
_stop = (long) (_start+_length);
{
final double step2 = 1;
final double limit2 = _stop-1;
for (;_start <= limit2 ;_start += step2 ) {
if (_fil.ReadUnsignedByte(_start)==_search) { 
if (true) return (_start);
 };
 }
};
if (true) return (-1L);
return 0L;
}
/**
 * Slides a window of the pattern's length forward one byte at a time until _start+_length. Returns
 * the first matching offset, or 0 on no match or a short read.
 */
public long  _mseekbytepattern(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _start,long _length,byte[] _search) throws Exception{
byte[] _buffer = null;
int _l = 0;
int _s = 0;
int _i = 0;
_s = 0;
_s = _search.length;
_buffer = new byte[_s];
;
{
final double step3 = 1;
final double limit3 = _start+_length;
for (;_start < limit3 ;_start += step3 ) {
if (_fil.ReadBytes(_buffer,(int) (0),_s,_start)<_s) { 
if (true) return (0L);
 };
if (_buffer[(int) (0)]==_search[(int) (0)]) { 
 // _l ends as the last index of an unbroken match
_l = 0;
// For pattern "APIC" against "APIX", _l becomes 1 and then 2 before the break, and 2 differs from
// 3, so there is no match. A one-byte pattern skips this loop and matches with _l at 0.
for (_i = 1; _i <= _s-1; _i++) {
if (_buffer[_i]==_search[_i]) { 
_l = _i;
 }else {
break;
 };
 }
if (_l==_s-1) { 
if (true) return (_start);};
 };
 }
};
if (true) return (0L);
return 0L;
}
/**
 * Scans forward from _pos, or from 0 if _pos is negative, for 0xFF followed by a byte of at least
 * 0xE0. Returns that offset or -1.
 */
public long  _mseekmp3frame(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _pos) throws Exception{
long _retval = 0L;
long _filelength = 0L;
_retval = (long) (0);
_filelength = _fil.getSize();
if (_pos>=0) { 
_retval = _pos;};
while (_retval<_filelength) {
if (_fil.ReadUnsignedByte(_retval)==255 && _fil.ReadUnsignedByte((long) (_retval+1))>=224) { 
if (true) return (_retval);
 };
_retval = (long) (_retval+1);
 }
;
if (true) return (-1L);
return 0L;
}
/**
 * Compares each _search.length()-byte window, decoded with the charset (8859-1 by default),
 * against _search. Returns the first matching offset, or -1 on a short read or after passing
 * _length.
 */
public long  _mseekstring(anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil,long _start,long _length,String _search,String _charset2) throws Exception{
byte[] _buffer = null;
String _charset = "";
int _l = 0;
int _x = 0;
_charset = "";
if (_charset2.equals("")) { 
_charset = "8859-1";}
else {
_charset = _charset2;};
_l = (int) (0);
_l = _search.length();
_buffer = new byte[_l];
;
_x = _l;
 // _length is the last start position to try, not a count
while (_x>=_l) {
_x = _fil.ReadBytes(_buffer,(int) (0),_l,_start);
if (_x<_l) { 
if (true) return (-1L);};
if (__c.BytesToString(_buffer,(int) (0),_l,_charset).equals(_search)) { 
if (true) return (_start);
 };
_start = (long) (_start+1);
if (_start>_length) { 
if (true) return (-1L);
 };
 }
;
if (true) return (-1L);
return 0L;
}
/**
 * Each pass widens the mask by one byte and shifts the bits above it left by one, so every byte
 * keeps only 7 value bits. For example 200 (0xC8) becomes 0x0148. The loop stops once the mask
 * reaches 0x7FFFFFFF after four passes.
 */
public int  _msynchsafe(int _input) throws Exception{
int _retval = 0;
int _andbit = 0;
int _not2 = 0;
 // encodes a value into 7-bit synchsafe bytes
_retval = (int) (0);
_andbit = (int) (127);
_not2 = __c.Bit.Xor(_andbit,(int) (0x7fffffff));
while (_not2!=0) {
_retval = __c.Bit.Or(__c.Bit.ShiftLeft(__c.Bit.And(_input,__c.Bit.Not(_andbit)),(int) (1)),__c.Bit.And(_input,_andbit));
_input = _retval;
_andbit = (int) (__c.Bit.ShiftLeft(_andbit,(int) (8))+255);
_not2 = __c.Bit.Xor(_andbit,(int) (0x7fffffff));
 }
;
if (true) return (_retval);
return 0;
}
/**
 * Each pass shifts the bits gathered so far right by one and adds the next lower 7-bit byte. For
 * example 0x00000148 gives 0x100 after the third pass, then 0x80|0x48 = 200 after the fourth.
 */
public int  _munsynchsafe(int _input) throws Exception{
int _output = 0;
int _andbit = 0;
 // decodes a 28-bit synchsafe integer (7 bits per byte)
_output = (int) (0);
_andbit = (int) (0x7f000000);
while (_andbit!=0) {
_output = __c.Bit.Or(__c.Bit.ShiftRight(_output,(int) (1)),__c.Bit.And(_input,_andbit));
_andbit = __c.Bit.ShiftRight(_andbit,(int) (8));
 }
;
if (true) return (_output);
return 0;
}
/**
 * Reads the 128-byte ID3v1 block at the end of the file into _v1, logging and leaving _v1 empty
 * when the file is missing, too short or lacks "TAG". It uses its own file handle and does not
 * depend on _initialize having parsed anything.
 */
public String  _readversion1() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _fil1 = null;
byte[] _b = null;
_fil1 = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_v1.Initialize();
if (__c.File.Exists(_directory,_filename)==__c.False) { 
__c.Log(_directory+"/"+_filename+" doesn't exist.");
 }else {
_fil1.Initialize2(_directory,_filename,__c.True,__c.False);
if (_fil1.getSize()<128) { 
__c.Log("No ID3v1 tag found");
_fil1.Close();
 }else {
 // the ID3v1 tag occupies the last 128 bytes of the file
_b = new byte[(int) (128)];
;
_fil1.ReadBytes(_b,(int) (0),(int) (3),(long) (_fil1.getSize()-128));
if (__c.BytesToString(_b,(int) (0),(int) (3),"8859-1").equals("TAG")==__c.False) { 
__c.Log("No ID3v1 tag found.");
_fil1.Close();
 }else {
_exists = __c.True;
// Each ReadBytes advances CurrentPosition, so the reads walk the fixed layout: 30 bytes title, 30
// artist, 30 album, 4 year, 28 comment, 2 track bytes and 1 genre byte, totalling 125 after "TAG".
_fil1.ReadBytes(_b,(int) (0),(int) (30),_fil1.CurrentPosition);
_v1.Title = _mbytestostring(_b,(int) (30),"8859-1");
_fil1.ReadBytes(_b,(int) (0),(int) (30),_fil1.CurrentPosition);
_v1.Artist = _mbytestostring(_b,(int) (30),"8859-1");
_fil1.ReadBytes(_b,(int) (0),(int) (30),_fil1.CurrentPosition);
_v1.Album = _mbytestostring(_b,(int) (30),"8859-1");
_fil1.ReadBytes(_b,(int) (0),(int) (4),_fil1.CurrentPosition);
_v1.Year = _mbytestostring(_b,(int) (4),"8859-1");
_fil1.ReadBytes(_b,(int) (0),(int) (28),_fil1.CurrentPosition);
_v1.Comment = _mbytestostring(_b,(int) (28),"8859-1");
_fil1.ReadBytes(_b,(int) (0),(int) (2),_fil1.CurrentPosition);
_v1.Track = _mbytestostring(_b,(int) (2),"8859-1");
// ID3v1.1: a zero byte, then the track number as a byte
if (_b[(int) (0)]==0 && _b[(int) (1)]!=0) { 
// Masking with 0xff turns the signed byte into 0 to 255, so a track byte of 0xC8 gives "200"
// rather than a negative number.
_v1.Track = BA.NumberToString(__c.Bit.And(_b[(int) (1)],(int) (0xff)));};
_v1.Genre = BA.NumberToString(_fil1.ReadUnsignedByte(_fil1.CurrentPosition));
_fil1.Close();
 };
 };
 };
return "";
}
/**
 * Records the sender and reports every sub name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
