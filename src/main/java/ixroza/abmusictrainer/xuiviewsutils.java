/*
 * Helpers for cross-platform views: padding a CustomListView with a filler panel, building an
 * image view and a label in code, and setting haptic feedback, a centred bitmap, alpha or text on
 * a view. The static _xui is created in _process_globals and used to create panels in
 * FillListBottom and CreateB4XImageView, so process globals must run before those two are called.
 * _isinitialized is cleared there and set once by _initialize.
 */
package ixroza.abmusictrainer;

public class xuiviewsutils {
private static xuiviewsutils mostCurrent = new xuiviewsutils();
public static boolean _isinitialized = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.example.dateutils _dateutils = null;
public ixroza.abmusictrainer.main _main = null;
public ixroza.abmusictrainer.starter _starter = null;
public ixroza.abmusictrainer.notifreceiver _notifreceiver = null;
public ixroza.abmusictrainer.chaine _chaine = null;
public ixroza.abmusictrainer.hversion _hversion = null;
public ixroza.abmusictrainer.aide _aide = null;
public ixroza.abmusictrainer.debug _debug = null;
public ixroza.abmusictrainer.theme _theme = null;
public ixroza.abmusictrainer.utils _utils = null;
public ixroza.abmusictrainer.viewpos _viewpos = null;
public ixroza.abmusictrainer.httputils2service _httputils2service = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Idempotent: a second call returns at once. Apart from setting the flag it does no work.
 */
public static String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
 // runs only once
if (_isinitialized) { 
return "";};
_isinitialized = true;
return "";
}
public static String  _process_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_isinitialized = false;
return "";
}
/**
 * Adds one panel of the given colour below the last item, so an item list shorter than the list
 * view still shows that background down to its bottom.
 */
public static String  _filllistbottom(anywheresoftware.b4a.BA _ba,b4a.example3.customlistview _lst,int _background) throws Exception{
b4a.example3.customlistview._clvitem _lastitem = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _height = 0;
// An empty list has no last item to measure, so nothing is added.
if (_lst._getsize()==0) { 
return "";};
_lastitem = _lst._getrawlistitem(_lst._getsize()-1);
 // adds a filler panel when the items do not reach the bottom of the list
if ((_lastitem.Offset+_lastitem.Panel.getHeight())<_lst._asview().getHeight()) { 
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = _xui.CreatePanel((_ba.processBA == null ? _ba : _ba.processBA),"stub");
_p.setColor(_background);
// Example: list height 800, last item Offset 600 and height 100 leaves 100 pixels, less 3 dip (97
// at density 1); on B4J 5 pixels are added back, giving 102.
_height = (int) (_lst._asview().getHeight()-_lastitem.Offset-_lastitem.Panel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
if (_xui.getIsB4J()) { 
_height = (int) (_height+5);};
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_lst._asview().getWidth(),_height);
_lst._add(_p,(Object)(""));
// After the filler is added, the scroll content height is reduced by one divider size.
_lst._sv.setScrollViewContentHeight((int) (_lst._sv.getScrollViewContentHeight()-_lst._getdividersize()));
 };
return "";
}
/**
 * Builds a B4XImageView in code: it is initialised with no callback, then given a 100×100 dip base
 * panel and the same property map the designer would supply.
 */
public static ixroza.abmusictrainer.b4ximageview  _createb4ximageview(anywheresoftware.b4a.BA _ba) throws Exception{
ixroza.abmusictrainer.b4ximageview _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _base = null;
_iv = new ixroza.abmusictrainer.b4ximageview();
_iv._initialize(_ba,anywheresoftware.b4a.keywords.Common.Null,"");
_base = new anywheresoftware.b4a.objects.B4XViewWrapper();
_base = _xui.CreatePanel((_ba.processBA == null ? _ba : _ba.processBA),"");
_base.SetLayoutAnimated((int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The label argument is Null; the map turns rounding off, uses FIT resize mode, zero corner radius
// and the given background colour.
_iv._designercreateview(_base.getObject(),(anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Null)),anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("Round"),(Object)(false),(Object)("ResizeMode"),(Object)("FIT"),(Object)("BackgroundColor"),(Object)(-5592406),(Object)("CornersRadius"),(Object)(0)}));
return _iv;
}
/**
 * The label is created with an empty event name and returned wrapped as a B4XView.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(_ba,"");
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
}
public static String  _performhapticfeedback(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_initialize(_ba);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
// VIRTUAL_KEY is Android's feedback constant for a key press.
_jo.RunMethod("performHapticFeedback",new Object[]{(Object)(android.view.HapticFeedbackConstants.VIRTUAL_KEY)});
return "";
}
/**
 * The view must wrap an Android ImageView, or the cast below throws a ClassCastException.
 */
public static String  _setbitmapcentered(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp) throws Exception{
_view.SetBitmap((android.graphics.Bitmap)(_bmp.getObject()));
anywheresoftware.b4a.objects.ImageViewWrapper _iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(_view.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.constants.Gravity.CENTER);
return "";
}
public static String  _setalpha(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,float _alpha) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
// Calls Android View.setAlpha, where 0 is fully transparent and 1 is opaque.
_jo.RunMethod("setAlpha",new Object[]{(Object)(_alpha)});
return "";
}
public static String  _settext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,Object _text) throws Exception{
// Any object is accepted; BA.ObjectToCharSequence converts it to text before it is set.
_view.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
return "";
}
}
