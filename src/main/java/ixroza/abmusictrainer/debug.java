/*
 * Keeps a static five-slot history of recent strings, with the oldest in slot 0 and the newest in
 * slot 4. process_globals must run before any other call, because it creates the array that the
 * add and clear methods write into. Resetting only delegates to clearing.
 */
package ixroza.abmusictrainer;

public class debug {
	private static debug mostCurrent = new debug();
/**
 * A code module has no instance object, so this method throws on every call.
 */
static public Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

 public anywheresoftware.b4a.keywords.Common __c = null;
public static String[] _recentlines = null;
public b4a.example.dateutils _dateutils = null;
public ixroza.abmusictrainer.main _main = null;
public ixroza.abmusictrainer.starter _starter = null;
public ixroza.abmusictrainer.notifreceiver _notifreceiver = null;
public ixroza.abmusictrainer.chaine _chaine = null;
public ixroza.abmusictrainer.hversion _hversion = null;
public ixroza.abmusictrainer.aide _aide = null;
public ixroza.abmusictrainer.theme _theme = null;
public ixroza.abmusictrainer.utils _utils = null;
public ixroza.abmusictrainer.viewpos _viewpos = null;
public ixroza.abmusictrainer.httputils2service _httputils2service = null;
public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
/**
 * The history works as a fixed window: with slots [a,b,c,d,e], adding f gives [b,c,d,e,f], and a
 * is dropped.
 */
public static String  _addrecentline(anywheresoftware.b4a.BA _ba,String _str) throws Exception{
//shift the history by one, newest line last
_recentlines[(int) (0)] = _recentlines[(int) (1)];
_recentlines[(int) (1)] = _recentlines[(int) (2)];
_recentlines[(int) (2)] = _recentlines[(int) (3)];
_recentlines[(int) (3)] = _recentlines[(int) (4)];
_recentlines[(int) (4)] = _str;
return "";
}
public static String  _clearrecentlines(anywheresoftware.b4a.BA _ba) throws Exception{
_recentlines[(int) (0)] = "";
_recentlines[(int) (1)] = "";
_recentlines[(int) (2)] = "";
_recentlines[(int) (3)] = "";
_recentlines[(int) (4)] = "";
return "";
}
public static String  _process_globals() throws Exception{
_recentlines = new String[]{"","","","",""};
return "";
}
/**
 * All five slots are emptied by delegating to clearrecentlines.
 */
public static String  _resetrecentlines(anywheresoftware.b4a.BA _ba,String _caller) throws Exception{
_clearrecentlines(_ba);
return "";
}
}
