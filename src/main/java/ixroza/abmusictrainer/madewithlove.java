/*
 * Builds a small custom view that shows a centered label reading "Made with", a red FontAwesome
 * heart and "in B4X". The call order is fixed: _initialize sets up the BA context and resets the
 * globals, then stores the owner and event name. Next, _designercreateview takes over the base
 * panel and fills it with the styled label. _base_resize then keeps that label the same size as
 * the panel. The panel's tag is replaced by this instance, and the tag it had before is kept in
 * _tag.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;

import java.lang.reflect.Method;
import java.util.HashMap;

public class madewithlove extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares the sub lookup table; the first instance that initializes
     * fills it.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The null check means the BA is built only once per instance, even if _initialize runs
        // again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.madewithlove");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, once by reflection in shell mode and once through the
        // event system otherwise, so every field is reset here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			 {this.getClass().getMethod("_class_globals", madewithlove.class).invoke(this, new Object[] {null});}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender but answers SubNotFound for every sub name.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
    public Common __c = null;
    public String  _base_resize(double _width,double _height) throws Exception{
// Index 0 is the label added in _designercreateview, so resizing the view keeps the label covering
// the whole panel.
_panel.GetView(0).SetLayoutAnimated(0,0,0,(int) _width,(int) _height);
return "";
    }
    public String  _class_globals() throws Exception{
_meventname = "";
_mowner = new Object();
_panel = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
return "";
    }
    public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_panel = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
// Keeps the tag the designer set on the base panel in _tag before the tag is replaced by this
// instance, so code that reads the panel's tag gets the component.
_tag = _panel.getTag();
_panel.setTag(this);
B4XViewWrapper _xlbl = new B4XViewWrapper();
_xlbl = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_lbl.getObject()));
// In the chain below, the two Pop calls close the Typeface and Color styles, so " in B4X" is drawn
// in the default style; PopAll then closes anything still open.
CSBuilder _cs = new CSBuilder();
// red FontAwesome heart glyph between the two texts
_cs.Initialize().Append(BA.ObjectToCharSequence("Made with ")).Typeface(TypefaceWrapper.getFONTAWESOME()).Color(Common.Colors.Red).Append(BA.ObjectToCharSequence(Common.Chr(0xf004))).Pop().Pop().Append(BA.ObjectToCharSequence(" in B4X")).PopAll();
_xlbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Centers the text both ways inside a label that fills the panel.
_xlbl.SetTextAlignment("CENTER","CENTER");
// Uses the panel's size at creation time; later size changes are handled by _base_resize.
_panel.AddView((android.view.View)(_xlbl.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
return "";
    }
    public String  _initialize(BA _ba,Object _vowner,String _eventname) throws Exception{
// Must come first, because the globals reset would overwrite _meventname and _mowner.
innerInitialize(_ba);
// Assigned after innerInitialize, which resets these fields through _class_globals.
_meventname = _eventname;
_mowner = _vowner;
return "";
    }
    public String _meventname = "";
    public Object _mowner = null;
    public B4XViewWrapper _panel = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public ixroza.abmusictrainer.main _main = null;
    public ixroza.abmusictrainer.starter _starter = null;
    public ixroza.abmusictrainer.httputils2service _httputils2service = null;
    public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
    public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
    public ixroza.abmusictrainer.chaine _chaine = null;
    public b4a.example.dateutils _dateutils = null;
    public ixroza.abmusictrainer.hversion _hversion = null;
    public ixroza.abmusictrainer.aide _aide = null;
    public ixroza.abmusictrainer.debug _debug = null;
    public ixroza.abmusictrainer.theme _theme = null;
    public ixroza.abmusictrainer.utils _utils = null;
    public ixroza.abmusictrainer.viewpos _viewpos = null;
    public ixroza.abmusictrainer.notifreceiver _notifreceiver = null;
}
