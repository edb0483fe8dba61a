/*
 * Positions views relative to other views or to a given edge by working out a new Left or Top from
 * the views' current bounds. GetBottom and GetRight return the last pixel row or column a view
 * covers, and the centering methods build on them. Each placement method has an animated twin that
 * computes the same value and passes it to SetLayoutAnimated with a duration, keeping width,
 * height and the other coordinate. GetLocationOnScreen instead reads absolute screen coordinates
 * through Android's View.getLocationOnScreen.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;

public class viewpos {
private static viewpos mostCurrent = new viewpos();
public anywheresoftware.b4a.keywords.Common __c = null;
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
public ixroza.abmusictrainer.httputils2service _httputils2service = null;
public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
/**
 * Always throws, so callers must use the static methods directly rather than an instance.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Holds a point in pixels; Initialize sets IsInitialized and zeroes both coordinates.
 */
public static class _tlocation{
public boolean IsInitialized;
public int Left;
public int Top;
public void Initialize() {
IsInitialized = true;
Left = 0;
Top = 0;
}
@Override
 public String toString() {
 return BA.TypeToString(this, false);}}
/**
 * Inclusive bottom: a view at Top 10 with Height 20 covers rows 10 to 29, so this returns 29, not
 * 30.
 */
public static int  _getbottom(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
return (int) ((_view.getTop()+_view.getHeight())-1);
}
/**
 * Inclusive right edge, as in GetBottom: Left 0 with Width 100 returns 99.
 */
public static int  _getright(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
return (int) ((_view.getLeft()+_view.getWidth())-1);
}
public static ixroza.abmusictrainer.viewpos._tlocation  _getlocationonscreen(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
ixroza.abmusictrainer.viewpos._tlocation _loc = null;
int[] _pos = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_loc = new ixroza.abmusictrainer.viewpos._tlocation();
_loc.Initialize();
// Two slots are needed because Android writes x into index 0 and y into index 1.
_pos = new int[2];
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getObject());
 // View.getLocationOnScreen fills the array with the x and y screen coordinates
_jo.RunMethod("getLocationOnScreen",new Object[]{(Object)(_pos)});
_loc.Left = _pos[0];
_loc.Top = _pos[1];
return _loc;
}
public static String  _centerhorizontallybetween(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper _leftview,anywheresoftware.b4a.objects.B4XViewWrapper _rightview) throws Exception{
// Splits the free space between leftView's inclusive right edge and rightView's Left, less this
// view's width, into equal halves. Example: leftView Left 0 Width 100 gives 99, rightView Left
// 300, view Width 50: 99 + 0.5 × (300 − 99 − 50) = 174.5, truncated to 174. If the view is wider
// than the gap, the result falls below 99 and overlaps leftView.
_view.setLeft((int) (_getright(_ba,_leftview)+(0.5*(_rightview.getLeft()-_getright(_ba,_leftview)-_view.getWidth()))));
return "";
}
public static String  _centerhorizontallybetweenanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper _leftview,anywheresoftware.b4a.objects.B4XViewWrapper _rightview) throws Exception{
// Same formula as the non-animated version; only Left is animated.
int _left = (int) (_getright(_ba,_leftview)+(0.5*(_rightview.getLeft()-_getright(_ba,_leftview)-_view.getWidth())));
_view.SetLayoutAnimated(_duration,_left,_view.getTop(),_view.getWidth(),_view.getHeight());
return "";
}
/**
 * The module keeps no state, so there is nothing to set up.
 */
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setbottom(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,int _y) throws Exception{
// Puts the bottom edge just above y: y 500 with Height 40 gives Top 460, and GetBottom then
// returns 499, not 500.
_view.setTop((int) (_y-_view.getHeight()));
return "";
}
public static String  _setbottomanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _view,int _y) throws Exception{
_view.SetLayoutAnimated(_duration,_view.getLeft(),(int) (_y-_view.getHeight()),_view.getWidth(),_view.getHeight());
return "";
}
public static String  _placeaboveview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _viewtoplace,anywheresoftware.b4a.objects.B4XViewWrapper _viewreference,int _space) throws Exception{
// Leaves space free rows between the two views: reference Top 200, own Height 50, space 10 gives
// Top 140, so the view covers rows 140 to 189.
_viewtoplace.setTop((int) (_viewreference.getTop()-_viewtoplace.getHeight()-_space));
return "";
}
public static String  _placeaboveviewanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _viewtoplace,anywheresoftware.b4a.objects.B4XViewWrapper _viewreference,int _space) throws Exception{
_viewtoplace.SetLayoutAnimated(_duration,_viewtoplace.getLeft(),(int) (_viewreference.getTop()-_viewtoplace.getHeight()-_space),_viewtoplace.getWidth(),_viewtoplace.getHeight());
return "";
}
public static String  _placeleftofview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _viewtoplace,anywheresoftware.b4a.objects.B4XViewWrapper _viewreference,int _space) throws Exception{
// Horizontal counterpart of PlaceAboveView: reference Left 300, Width 80, space 5 gives Left 215.
_viewtoplace.setLeft((int) (_viewreference.getLeft()-_viewtoplace.getWidth()-_space));
return "";
}
public static String  _placeleftofviewanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _viewtoplace,anywheresoftware.b4a.objects.B4XViewWrapper _viewreference,int _space) throws Exception{
_viewtoplace.SetLayoutAnimated(_duration,(int) (_viewreference.getLeft()-_viewtoplace.getWidth()-_space),_viewtoplace.getTop(),_viewtoplace.getWidth(),_viewtoplace.getHeight());
return "";
}
public static String  _setright(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,int _x) throws Exception{
// Like SetBottom, x is one past the last column covered, so GetRight afterwards returns x − 1.
_view.setLeft((int) (_x-_view.getWidth()));
return "";
}
public static String  _setrightanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _view,int _x) throws Exception{
_view.SetLayoutAnimated(_duration,(int) (_x-_view.getWidth()),_view.getTop(),_view.getWidth(),_view.getHeight());
return "";
}
public static String  _centerverticallybetween(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper _topview,anywheresoftware.b4a.objects.B4XViewWrapper _bottomview) throws Exception{
// Vertical counterpart of CenterHorizontallyBetween, using topView's inclusive bottom and
// bottomView's Top.
_view.setTop((int) (_getbottom(_ba,_topview)+(0.5*(_bottomview.getTop()-_getbottom(_ba,_topview)-_view.getHeight()))));
return "";
}
public static String  _centerverticallybetweenanimated(anywheresoftware.b4a.BA _ba,int _duration,anywheresoftware.b4a.objects.B4XViewWrapper _view,anywheresoftware.b4a.objects.B4XViewWrapper _topview,anywheresoftware.b4a.objects.B4XViewWrapper _bottomview) throws Exception{
int _top = (int) (_getbottom(_ba,_topview)+(0.5*(_bottomview.getTop()-_getbottom(_ba,_topview)-_view.getHeight())));
_view.SetLayoutAnimated(_duration,_view.getLeft(),_top,_view.getWidth(),_view.getHeight());
return "";
}
}
