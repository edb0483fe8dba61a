/*
 * Keeps a playlist in memory, together with a cursor over it that exposes the selected entry's
 * name and URL. The playlist is read from a "<name>.plst" file in internal storage. Initialization
 * must come first: innerInitialize runs class_globals, which creates the List object, and
 * resetplaylist then initializes that list and clears the cursor. After a load, movefirst or
 * movenext go through selectentry, which updates _index, _name and _url. callSub dispatches
 * nothing itself.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cplayliste extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only once per instance, and the sub table is loaded only for the first
     * instance and then cached in the static htSubs. The class globals are then run: by reflection
     * in shell mode, or through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.cplayliste");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ixroza.abmusictrainer.cplayliste.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _currentkey = "";
public anywheresoftware.b4a.objects.collections.List _playlist = null;
//current element
public int _index = 0;
public String _name = "";
public String _url = "";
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
public b4a.example.dateutils _dateutils = null;
public ixroza.abmusictrainer.httputils2service _httputils2service = null;
public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
/**
 * This only creates the List object; the list stays uninitialized until resetplaylist calls
 * Initialize on it.
 */
public String  _class_globals() throws Exception{
_currentkey = "";
_playlist = new anywheresoftware.b4a.objects.collections.List();
_index = (int) (0);
_name = "";
_url = "";
return "";
}
/**
 * The order matters: innerInitialize runs class_globals, which assigns _playlist, so calling
 * resetplaylist first would hit a null list.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_resetplaylist();
return "";
}
public boolean  _canload(String _key) throws Exception{
return false;
}
public boolean  _checkentry(String _key) throws Exception{
return false;
}
public String  _release() throws Exception{
return "";
}
/**
 * The name is trimmed, so " rock " looks for "rock.plst". When no file exists, the playlist is
 * left empty and false is returned.
 */
public boolean  _loadplaylist(String _playlistname) throws Exception{
//close the current playlist
_resetplaylist();
// if desired playlist exists
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_playlistname.trim()+".plst")==anywheresoftware.b4a.keywords.Common.True)) { 
//read the entries of the playlist
_playlist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_playlistname.trim()+".plst");
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public boolean  _movefirst() throws Exception{
return _selectentry((int) (0));
}
public boolean  _movenext() throws Exception{
// Straight after a reset the index is -1, so this selects entry 0. Past the last entry it returns
// false and clears the name and URL, but _index keeps its old value.
return _selectentry((int) (_index+1));
}
public int  _playlistsize() throws Exception{
return _playlist.getSize();
}
public String  _resetplaylist() throws Exception{
_currentkey = "";
_playlist.Initialize();
//id of entry selected
_index = (int) (-1);
_name = "";
_url = "";
return "";
}
/**
 * _index is set before the integrity check. An entry whose array length is not two therefore still
 * moves the cursor, yet returns false with an empty name and URL.
 */
public boolean  _selectentry(int _i) throws Exception{
//playlist not empty
if ((_playlist.getSize()>0)) { 
//index is inside the list
if ((_i>=0) && (_i<_playlist.getSize())) { 
_index = _i;
//load array of the entry
String[] _temp = (String[])(_playlist.Get(_i));
//check entry integrity
if ((_temp.length==2)) { 
_name = _temp[(int) (0)];
_url = _temp[(int) (1)];
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
// This is reached for an empty list, an out-of-range index, or a malformed entry.
_name = "";
_url = "";
return anywheresoftware.b4a.keywords.Common.False;
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// The sender is stored, and SubNotFound is returned whatever the method name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
