/*
 * Builds a horizontal seek bar from a base panel that holds three children: a slider image view
 * whose width grows with the value, a caret image view that shows a play or pause bitmap, and a
 * transparent cover panel on top. The bar is built either by initialize, from a host module and a
 * pixel size, or by designercreateview, from a label whose tag gives the range. Both paths end in
 * continuecreation, which adds the children. A touch on the cover maps x to a clamped value and
 * goes through setposition, which resizes the slider, moves the caret and calls Mbar_ValueChanged
 * on the host module when it has that sub. Two quick taps at about the same x also toggle the play
 * state and call Mbar_PlayerChanged.
 */
package cyvevio.dsh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class barmuzseek extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize loads it and
     * later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cyvevio.dsh.barmuzseek");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs _class_globals, which resets every field below to its default.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cyvevio.dsh.barmuzseek.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _dr1 = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _dr2 = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _dr3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _slider = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _caret = null;
public int _vpos = 0;
public int _h = 0;
public int _w = 0;
public int _minv = 0;
public int _maxv = 0;
public int _d = 0;
public int _e = 0;
public Object _hmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _hbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _cover = null;
public String _barname = "";
public anywheresoftware.b4a.objects.PanelWrapper _mybase = null;
/**
 * Time of the last touch-down, compared against the lift time to detect a tap under 500 ms.
 */
public long _htick1 = 0L;
/**
 * Play state: 0 shows hplay1.png and 1 shows hpause1.png.
 */
public int _hplay1 = 0;
/**
 * X of the previous quick tap; a tap toggles play only if it lands within 10 percent of this
 * value.
 */
public int _hvor1 = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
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
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
 // Wraps hbase rather than mybase, so callers get the panel that holds the slider, caret and
 // cover.
 return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_hbase.getObject()));
}
public String  _class_globals() throws Exception{
_dr1 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_dr2 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_dr3 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_slider = new anywheresoftware.b4a.objects.ImageViewWrapper();
_caret = new anywheresoftware.b4a.objects.ImageViewWrapper();
_vpos = 0;
_h = 0;
_w = 0;
_minv = 0;
_maxv = 0;
_d = 0;
_e = 0;
_hmodule = new Object();
_hbase = new anywheresoftware.b4a.objects.PanelWrapper();
_cover = new anywheresoftware.b4a.objects.PanelWrapper();
_barname = "";
_mybase = new anywheresoftware.b4a.objects.PanelWrapper();
_htick1 = 0L;
_hplay1 = 0;
_hvor1 = 0;
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public String  _continuecreation() throws Exception{
// Starts paused with the play image while hplay1 is 0, so the first qualifying tap switches to
// state 1 and the pause image.
_bitmap1 = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hplay1.png",(int) (64),(int) (64));
_hplay1 = (int) (0);
_d = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_slider.Initialize(ba,"");
_hbase.AddView((android.view.View)(_slider.getObject()),(int) (0),(int) (0),_w,_h);
_caret.Initialize(ba,"");
// The caret is centred on the bar and spans the full height; setposition later moves it to the
// slider end.
_hbase.AddView((android.view.View)(_caret.getObject()),(int) (_w/(double)2-_d/(double)2),(int) (0),_d,_h);
// transparent panel on top that receives all touch events
_cover.Initialize(ba,"cover");
_hbase.AddView((android.view.View)(_cover.getObject()),(int) (0),(int) (0),_w,_h);
_setcolors(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Yellow,anywheresoftware.b4a.keywords.Common.Colors.White);
return "";
}
public boolean  _cover_touch(int _action,float _x,float _y) throws Exception{
int _position = 0;
if (_action==0) { 
_htick1 = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
 };
if (_action==1) { 
// a short tap toggles play/pause, but only when repeated at about the same spot
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_htick1<500) { 
// Starting from hvor1 = 100, a tap at x = 105 passes this test and toggles, while x = 115 only
// records 115 and returns without moving the slider. While hvor1 is still 0, any tap at x > 0 only
// records its x.
if (_x>_hvor1*1.1 || _x<_hvor1*0.9) { 
_hvor1 = (int) (_x);
return anywheresoftware.b4a.keywords.Common.True;
 };
_hvor1 = (int) (_x);
if (_hplay1==0) { 
_hplay1 = (int) (1);
_bitmap1 = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hpause1.png",(int) (64),(int) (64));
 }else {
_hplay1 = (int) (0);
_bitmap1 = anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hplay1.png",(int) (64),(int) (64));
 };
anywheresoftware.b4a.keywords.Common.Log("HPlay1="+BA.NumberToString(_hplay1));
_caret.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmap1.getObject()));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_hmodule,"Mbar_PlayerChanged")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_hmodule,"Mbar_PlayerChanged",_hplay1);
 };
 };
 };
// map the touch x coordinate onto the value range
_position = (int) (((_maxv-_minv)*_x)/(double)_hbase.getWidth()+_minv);
// Clamps to the range [minv, maxv], so dragging past either end pins the value.
_position = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Min(_position,_maxv),_minv));
_vpos = _position;
_setposition(_position,anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _properties) throws Exception{
String[] _parts = null;
_mybase = _base;
_mybase.setLeft(_lbl.getLeft());
_mybase.setTop(_lbl.getTop());
_mybase.setWidth(_lbl.getWidth());
_mybase.setHeight(_lbl.getHeight());
_hbase.Initialize(ba,"");
// hbase matches the label size, and _h and _w below take the same size, so the children fit the
// bar.
_base.AddView((android.view.View)(_hbase.getObject()),(int) (0),(int) (0),_lbl.getWidth(),_lbl.getHeight());
_h = _lbl.getHeight();
_w = _lbl.getWidth();
// the label tag holds "min,max"
_parts = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_lbl.getTag()));
_minv = (int) (Double.parseDouble(_parts[(int) (0)]));
_maxv = (int) (Double.parseDouble(_parts[(int) (1)]));
_continuecreation();
return "";
}
public int  _getvalue() throws Exception{
return _vpos;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _hmod,String _name,int _x,int _y,int _m) throws Exception{
// Must come first: innerInitialize runs class_globals, which would overwrite the fields assigned
// below. minv keeps its default 0.
innerInitialize(_ba);
_hmodule = _hmod;
_barname = _name;
_h = _y;
_w = _x;
_maxv = _m;
_d = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
// hbase has to be initialized before continuecreation adds its child views.
_hbase.Initialize(ba,"");
_continuecreation();
return "";
}
public String  _setcaretheight(int _he) throws Exception{
_e = _he;
_caret.setHeight(_e);
// Keeps the caret top between 0 and h - e; with the slider at top 0 and a caret width of 20, the
// value -10 clamps to 0.
_caret.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Min(_slider.getTop()-_d/(double)2,_h-_e),0)));
return "";
}
public String  _setcaretwidth(int _di) throws Exception{
_d = _di;
_caret.setWidth(_d);
// Uses the same formula as setposition, so a width change keeps the caret at the slider end.
_caret.setLeft((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Min(_w-_d,_slider.getWidth()-_d/(double)2),0)));
return "";
}
public String  _setcolors(int _edges,int _center,int _sl,int _ca) throws Exception{
// Vertical gradient that runs edge, centre, edge colour, used as the bar background; the slider's
// gradient below uses the sl colour in the middle.
_dr1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_edges,_center,_edges});
_hbase.setBackground((android.graphics.drawable.Drawable)(_dr1.getObject()));
_dr2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{_edges,_sl,_edges});
_slider.setBackground((android.graphics.drawable.Drawable)(_dr2.getObject()));
_dr3.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{_edges,_ca,_edges});
_caret.SetBackgroundImageNew((android.graphics.Bitmap)(_bitmap1.getObject()));
return "";
}
public String  _setmaxandmin(int _min,int _max) throws Exception{
_maxv = _max;
_minv = _min;
return "";
}
public String  _setposition(int _pos,boolean _fireevent) throws Exception{
// Slider width is the value's share of the bar, clamped to [0, w]. With w = 200, range 0..100 and
// pos 25, the width is 50.
_slider.setWidth((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Min(_w*(_pos-_minv)/(double)(_maxv-_minv),_w),0)));
// Centres the caret on the slider end but keeps it inside the bar: a width of 50 and a caret of 20
// give left 40, and left never exceeds w - d.
_caret.setLeft((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Min(_w-_d,_slider.getWidth()-_d/(double)2),0)));
_hbase.Invalidate();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_hmodule,"Mbar_ValueChanged")) { 
// Always called when the host has the sub; fireevent is only passed along as an argument, so the
// host tells touches (True) from setvalue (False).
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_hmodule,"Mbar_ValueChanged",_pos,_fireevent);
 };
return "";
}
public String  _setvalue(int _val) throws Exception{
// vpos is stored here and by a touch, so getvalue reflects the last value set either way.
_vpos = _val;
// Rereads the width from hbase so that a resized bar is drawn at the right scale.
_w = _hbase.getWidth();
_setposition(_vpos,anywheresoftware.b4a.keywords.Common.False);
return "";
}

public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
