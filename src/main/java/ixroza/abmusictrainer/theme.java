/*
 * Holds the app's colour palette and a few icon characters as static state. _process_globals fills
 * the numbered _themecolor slots, and only slots 43 to 45 can change afterwards: _setthemecolor
 * writes them and _getthemecolor reads them, both indexing them 1 to 3. _getaccentcolor uses the
 * same 1-to-3 index and the same optional alpha reduction, but returns fixed values. _getcolorbyid
 * maps a colour to a paired colour, and the two icon methods map 1 to 3 to one-character strings.
 * Every method is static and ignores its BA argument.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;

import b4a.example.dateutils;

public class theme {
/**
 * Single instance created when the class loads; getObject refuses to hand it out, and no method
 * here reads it.
 */
private static theme mostCurrent = new theme();
/**
 * Each numbered slot starts at zero and gets its real value only when _process_globals runs, so
 * _getthemecolor returns 0 for any index before that call.
 */
public static int _themecolor1 = 0;
public static int _themecolor2 = 0;
public static int _themecolor3 = 0;
public static int _themecolor4 = 0;
public static int _themecolor5 = 0;
public static int _themecolor6 = 0;
public static int _themecolor7 = 0;
public static int _themecolor8 = 0;
public static int _themecolor9 = 0;
public static int _themecolor10 = 0;
public static int _themecolor11 = 0;
public static int _themecolor12 = 0;
public static int _themecolor13 = 0;
public static int _themecolor14 = 0;
public static int _themecolor15 = 0;
public static int _themecolor16 = 0;
public static int _themecolor17 = 0;
public static int _themecolor18 = 0;
public static int _themecolor19 = 0;
public static int _themecolor20 = 0;
public static int _themecolor21 = 0;
public static int _themecolor22 = 0;
public static int _themecolor23 = 0;
public static int _themecolor24 = 0;
public static int _themecolor25 = 0;
public static int _themecolor26 = 0;
public static int _themecolor27 = 0;
public static int _themecolor28 = 0;
public static int _themecolor29 = 0;
public static int _themecolor30 = 0;
public static int _themecolor31 = 0;
public static int _themecolor32 = 0;
public static int _themecolor33 = 0;
public static int _themecolor34 = 0;
public static int _themecolor35 = 0;
public static int _themecolor36 = 0;
public static int _themecolor37 = 0;
public static int _themecolor38 = 0;
public static int _themecolor39 = 0;
public static int _themecolor40 = 0;
public static int _themecolor41 = 0;
public static int _themecolor42 = 0;
public static int _themecolor43 = 0;
public static int _themecolor44 = 0;
public static int _themecolor45 = 0;
// Named colours read by the dialogs, utils and aide
public static int _focuscolor = 0xff1e90ff;
public static int _titlecolor = 0xffffffff;
public static int _actiontextcolor = 0xffffffff;
public static int _disabledcolor = 0xff7f7f7f;
public static int _textcolor = 0xffe0e0e0;
public static int _buttontextcolor = 0xffffffff;
public static int _listtextcolor = 0xffe0e0e0;
public static int _selectedtextcolor = 0xffea8e00;
public static int _iconcolor = 0xff9c9c9c;
public static int _accentcolor = 0xffea8e00;
public static int _errorcolor = 0xffd22d2d;
public static int _overlaycolor = 0xff2c2c2c;
public static int _editbordercolor = 0xff7f7f7f;
public static int _contenttextcolor = 0xffffffff;
public static int _cursorcolor = 0xffea8e00;
public static int _dialogcolor = 0xff464646;
public static int _selectedversioncolor = 0xff696969;
public static int _selectedstagecolor = 0xffffffff;
public static int _headergradientcolor = 0xff365eff;
public static int _statustextcolor = 0xffffffff;
public static int _highlightcolor = 0xff1e90ff;
public static int _basecolor = 0xff464646;
public static int _helpbackcolor = 0xff2c2c2c;
	
/**
 * Always throws, so callers cannot get an instance this way.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
/**
 * Assigns every numbered slot in order and returns an empty string. It must run before slots 43 to
 * 45 are read or written, or a later call would overwrite any colours set through _setthemecolor.
 */
public static String  _process_globals() throws Exception{
_themecolor1 = (int) (0xff2c2c2c);
_themecolor2 = Colors.DarkGray;
_themecolor3 = (int) (0xff696969);
_themecolor4 = (int) (0xff464646);
_themecolor5 = (int) (0xff7f7f7f);
_themecolor6 = (int) (0xff464646);
// Copies slot 1, so it must stay after slot 1's assignment; moved earlier, it would copy 0.
_themecolor7 = _themecolor1;
_themecolor8 = (int) (0xff365eff);
_themecolor9 = (int) (0xffd22d2d);
_themecolor10 = (int) (0xff0a7a00);
_themecolor11 = (int) (0xff0cc300);
_themecolor12 = (int) (0xff1e90ff);
_themecolor13 = (int) (0);
_themecolor14 = (int) (0xff008b8b);
// Has no alpha byte, so as an ARGB value this colour is fully transparent, unlike the opaque
// 0xff1e90ff in slot 12.
_themecolor15 = (int) (0x1e90ff);
_themecolor16 = (int) (0x99191970);
_themecolor17 = (int) (0);
_themecolor18 = (int) (0);
_themecolor19 = (int) (0);
_themecolor20 = (int) (0);
_themecolor21 = (int) (0);
_themecolor22 = (int) (0);
_themecolor23 = (int) (0);
_themecolor24 = (int) (0);
_themecolor25 = (int) (0);
_themecolor26 = (int) (0);
_themecolor27 = (int) (0);
_themecolor28 = (int) (0);
_themecolor29 = (int) (0);
_themecolor30 = (int) (0);
_themecolor31 = (int) (0);
_themecolor32 = (int) (0);
_themecolor33 = (int) (0);
_themecolor34 = (int) (0);
_themecolor35 = (int) (0);
_themecolor36 = (int) (0);
_themecolor37 = (int) (0);
_themecolor38 = (int) (0);
_themecolor39 = (int) (0);
_themecolor40 = (int) (0);
_themecolor41 = (int) (0);
_themecolor42 = (int) (0);
// Slots 43 to 45 hold the defaults that _setthemecolor can later overwrite; slot 43's alpha of
// 0xb9 leaves it partly transparent.
_themecolor43 = (int) (0xb900ff76);
_themecolor44 = (int) (0xffffd602);
_themecolor45 = (int) (0xffdd0000);
return "";
}
/**
 * Numbers 1, 2 and 3 each give a one-character string built from a fixed code point; any other
 * number gives an empty string.
 */
public static String  _geticonchar(anywheresoftware.b4a.BA _ba,int _inum) throws Exception{
switch (_inum) {
case 1: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe5d3)));
break; }
case 2: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe80c)));
break; }
case 3: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe8dc)));
break; }
default: {
if (true) return "";
break; }
}
;
return "";
}
/**
 * Index 1, 2 or 3 stores the value as given, alpha included, in slot 43, 44 or 45; any other index
 * matches no case and changes nothing.
 */
public static String  _setthemecolor(anywheresoftware.b4a.BA _ba,int _iicolor,int _icolor) throws Exception{
switch (_iicolor) {
case 1: {
_themecolor43 = _icolor;
break; }
case 2: {
_themecolor44 = _icolor;
break; }
case 3: {
_themecolor45 = _icolor;
break; }
}
;
return "";
}
/**
 * An index other than 1 to 3 matches no case and leaves the colour at 0.
 */
public static int  _getthemecolor(anywheresoftware.b4a.BA _ba,int _iicolor,boolean _withtransparency) throws Exception{
int _ncolor = 0;
_ncolor = 0;
switch (_iicolor) {
case 1: {
_ncolor = _themecolor43;
break; }
case 2: {
_ncolor = _themecolor44;
break; }
case 3: {
_ncolor = _themecolor45;
break; }
}
;
// With the flag true, the stored colour comes back unchanged.
if (_withtransparency==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _ncolor;
 }else {
 // shifts the alpha byte down by 0xD0
if (true) return (int) (_ncolor-0xd0000000);
 };
return 0;
}
/**
 * Each of 1 to 3 returns the same single character 0xe405; any other number returns an empty
 * string.
 */
public static String  _geticonglyph(anywheresoftware.b4a.BA _ba,int _inum) throws Exception{
switch (_inum) {
case 1: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe405)));
break; }
case 2: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe405)));
break; }
case 3: {
if (true) return BA.ObjectToString(Common.Chr((int) (0xe405)));
break; }
default: {
if (true) return "";
break; }
}
;
return "";
}
/**
 * Matches only these exact values: the three listed opaque colours return their paired colour.
 * Every other input, including 0 or one of these colours with a different alpha, returns
 * 0xff65a983.
 */
public static int  _getcolorbyid(anywheresoftware.b4a.BA _ba,int _inum) throws Exception{
// maps a few known colors to their paired color
switch (_inum) {
case (int) (0xff187c44): {
if (true) return (int) (0xff8fb6a0);
break; }
case (int) (0xffdd0000): {
if (true) return (int) (0xffc56a6a);
break; }
case (int) (0xffddba00): {
if (true) return (int) (0xffecdb89);
break; }
default: {
if (true) return (int) (0xff65a983);
break; }
}
;
return 0;
}
/**
 * Uses the same index and flag handling as _getthemecolor, but the values are fixed and
 * _setthemecolor cannot change them. Indices 1 and 3 give 0xff9c9c9c and 2 gives 0xffea8e00; any
 * other index gives 0.
 */
public static int  _getaccentcolor(anywheresoftware.b4a.BA _ba,int _iicolor,boolean _withtransparency) throws Exception{
int _ncolor = 0;
_ncolor = 0;
switch (_iicolor) {
case 1: {
_ncolor = (int) (0xff9c9c9c);
break; }
case 2: {
_ncolor = (int) (0xffea8e00);
break; }
case 3: {
_ncolor = (int) (0xff9c9c9c);
break; }
}
;
if (_withtransparency==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return _ncolor;
 }else {
 // shifts the alpha byte down by 0xD0
if (true) return (int) (_ncolor-0xd0000000);
 };
return 0;
}
/**
 * Instance fields left null; none of the static methods above reads them.
 */
public Common __c = null;
public dateutils _dateutils = null;
public ixroza.abmusictrainer.main _main = null;
public ixroza.abmusictrainer.starter _starter = null;
public ixroza.abmusictrainer.notifreceiver _notifreceiver = null;
public ixroza.abmusictrainer.chaine _chaine = null;
public ixroza.abmusictrainer.hversion _hversion = null;
public ixroza.abmusictrainer.aide _aide = null;
public ixroza.abmusictrainer.debug _debug = null;
public ixroza.abmusictrainer.utils _utils = null;
public ixroza.abmusictrainer.viewpos _viewpos = null;
public ixroza.abmusictrainer.httputils2service _httputils2service = null;
public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
}
