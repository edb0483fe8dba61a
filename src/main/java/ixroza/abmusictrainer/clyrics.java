/*
 * Loads a timed lyric file named after a sound file and tells which lyric line is playing at a
 * given millisecond. `_loadlyrics` resets all state, reads every file line through `_parseline`,
 * and `_parseline` hands each timed line to `_addline`, which appends to two parallel lists of
 * start times and texts. A start marker at `_lastindex` and an end marker at `_maxvalue` bracket
 * the parsed lines. `_getlyricat` then uses `_findindex` over those times and caches the current
 * line's bounds. `_initialize` must run before anything else, since the lists are created by
 * `class_globals`.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clyrics extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the sub table is loaded once, when the first instance creates its
     * BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.clyrics");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clyrics.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Parallel to `_lyrictexts`: entry n of each list describes the same line, and `_findindex` needs
 * these times in ascending order.
 */
public anywheresoftware.b4a.objects.collections.List _lyrictimes = null;
public anywheresoftware.b4a.objects.collections.List _lyrictexts = null;
public int _lineindex = 0;
public int _starttime = 0;
public int _endtime = 0;
public int _count = 0;
public String _currenttext = "";
public boolean _lyricsloaded = false;
public int _position = 0;
/**
 * Holds -1 after reset, and `_loadlyrics` uses that value as the start marker's time.
 */
public int _lastindex = 0;
public int _maxvalue = 0;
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
public ixroza.abmusictrainer.xuiviewsutils _xuiviewsutils = null;
public ixroza.abmusictrainer.b4xcollections _b4xcollections = null;
public String  _addline(int _time,String _linetext) throws Exception{
// strip every <...> tag from the text
while (_linetext.contains("<")) {
// If no '>' follows, `indexOf` gives -1, so `Max` keeps `_j` at `_i` and only the '<' itself is
// dropped. For example "a<b" becomes "ab", while "a<b>c" (`_i`=1, `_j`=3) becomes "ac". Each pass
// removes at least one '<', so the loop ends.
final int _i = _linetext.indexOf("<");
final int _j = (int) (__c.Max(_i,_linetext.indexOf(">",_i)));
if (_j+1<_linetext.length()) { 
_linetext = _linetext.substring((int) (0),_i)+_linetext.substring((int) (_j+1));
 }else {
_linetext = _linetext.substring((int) (0),_i);
 }
 }
_lyrictimes.Add((Object)(_time));
_lyrictexts.Add((Object)(_linetext));
return "";
}
public String  _parseline(String _line) throws Exception{
String _trimmedline = "";
double _min = 0;
double _sec = 0;
double _frac = 0;
int _mintmp = 0;
int _pos = 0;
int _offset = 0;
_trimmedline = _line.trim();
if (_trimmedline.startsWith("[")==__c.False) { 
return "";}
_pos = _trimmedline.indexOf(":");
_offset = 1;
// A colon at index 1 or missing leaves no tag between '[' and ':'.
if (_pos<=1) { 
return "";}
final String _tag = _trimmedline.substring((int) (1),_pos);
// metadata tags carry no timed lyric
switch (BA.switchObjectToInt(_tag,"ar","al","ti","au","length","by","offset","re","ve")) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
case 8:
 break;
default: 
// only a tag starting with a digit is a timestamp
switch (BA.switchObjectToInt(_trimmedline.charAt((int) (1)),BA.ObjectToChar("0"),BA.ObjectToChar("1"),BA.ObjectToChar("2"),BA.ObjectToChar("3"),BA.ObjectToChar("4"),BA.ObjectToChar("5"),BA.ObjectToChar("6"),BA.ObjectToChar("7"),BA.ObjectToChar("8"),BA.ObjectToChar("9"))) {
case 0:
case 1:
case 2:
case 3:
case 4:
case 5:
case 6:
case 7:
case 8:
case 9:
try {
_min = (double)(Double.parseDouble(_tag));
} catch (Exception e) {
ba.setLastException(e);
break;
}
_mintmp = (int) (_min);
// Minute fields such as "0" or "000" are not accepted; "00" and any positive value are.
if (_mintmp>0 || _tag.equals("00")) { 
// a three-digit minute field shifts seconds, hundredths and text by one
if (_pos!=4) { 
// For "[01:23.45]" the colon sits at 3, so `_offset` is 0 and the seconds come from characters 4
// to 5, "23".
_offset = (int) (0);
 }
__c.LogImpl("567895329","pos="+BA.NumberToString(_pos)+" d="+BA.NumberToString(_offset),0);
// The seconds sit at a fixed position after the colon; the fraction, of any length or none, runs
// to the closing bracket. A non-numeric or short field skips the line.
final int _close = _trimmedline.indexOf("]");
try {
_sec = (double)(Double.parseDouble(_trimmedline.substring((int) (_offset+4),(int) (_offset+6))));
// When the fraction is absent, for example "[01:23]", `Min` picks the bracket position, and "0."
// parses in Java as 0.0.
_frac = (double)(Double.parseDouble("0."+_trimmedline.substring((int) (__c.Min(_offset+7,_close)),_close)));
} catch (Exception e) {
ba.setLastException(e);
break;
}
final String _textuallyric = _trimmedline.substring((int) (_close+1));
// Worked example: "[01:23.45]Hi" gives (1*60+23)*1000+0.45*1000 = 83450 ms.
_addline((_mintmp*60+(int) (_sec))*1000+(int) __c.Round2(_frac*1000,0),_textuallyric);
 }
 break;
}
 // A parse failure's break leaves only the inner switch, so this break still ends the line with
 // nothing added.
 break;
}
return "";
}
public String  _class_globals() throws Exception{
_lyrictimes = new anywheresoftware.b4a.objects.collections.List();
_lyrictexts = new anywheresoftware.b4a.objects.collections.List();
_lineindex = (int) (0);
// start and end ms of the current lyric line
_starttime = (int) (0);
_endtime = (int) (0);
_count = (int) (0);
_currenttext = "";
_lyricsloaded = __c.False;
_position = (int) (0);
_lastindex = (int) (-1);
// The end marker's time, copied from the `chaine` module.
_maxvalue = ixroza.abmusictrainer.chaine._maxvalue;
return "";
}
public String  _extraitfic_nom(String _fic) throws Exception{
int _long_fic = 0;
_long_fic = 0;
// file name without its extension
_long_fic = _fic.lastIndexOf(".");
// A result of 0 or -1 (a leading dot or no dot) returns the name unchanged. For example "song.mp3"
// gives "song".
if (_long_fic<=0) { 
return _fic;
 }else {
return _fic.substring((int) (0),_long_fic);
 }
}
public int  _findindex(int _time) throws Exception{
int _j = 0;
int _i = 0;
int _k = 0;
// Relies on at least two entries, which the start and end markers provide once lyrics are loaded.
_j = (int) (_lyrictimes.getSize()-1);
_i = (int) (0);
_k = 0;
// binary search for the line whose start time is at or before the given time
do {
// Worked example: with times [-1,1000,5000,max] and `_time` 3000: `_k`=1 moves `_i` to 1, then
// `_k`=2 moves `_j` to 2. The loop stops and returns 1, the line that began at 1000.
_k = (int) (_i+(_j-_i)/(double)2);
if (_time==BA.ObjectToNumber(_lyrictimes.Get(_i))) { 
return _i;}
if (_time==BA.ObjectToNumber(_lyrictimes.Get(_j))) { 
return _j;}
final int _ktime = (int) (BA.ObjectToNumber(_lyrictimes.Get(_k)));
if (_time==_ktime) { 
return _k;}
if (_time<_ktime) { 
_j = _k;
 }else {
_i = _k;
 }
 } while (_j!=_i+1);
return _i;
}
public String  _reset() throws Exception{
_lyrictimes.Initialize();
_lyrictexts.Initialize();
_lineindex = (int) (0);
_starttime = (int) (0);
_endtime = (int) (0);
_count = (int) (0);
_currenttext = "";
_position = (int) (0);
_lastindex = (int) (-1);
_maxvalue = ixroza.abmusictrainer.chaine._maxvalue;
_lyricsloaded = __c.False;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Runs after `class_globals` has created the lists, so `Initialize` here only empties them.
_reset();
return "";
}
public boolean  _loadlyrics(String _chemin,String _repertoire,String _fic_son) throws Exception{
String _nomfic = "";
anywheresoftware.b4a.objects.collections.List _filescontent = null;
int _j = 0;
_reset();
_nomfic = _lrcfilename(_fic_son);
_filescontent = new anywheresoftware.b4a.objects.collections.List();
// `_chemin` is not read; only `_repertoire` and the derived .lrc name are checked.
if (__c.File.Exists(_repertoire,_nomfic)==__c.False) { 
return __c.False;}
__c.LogImpl("567829767",_nomfic+" existant",0);
_filescontent = __c.File.ReadList(_repertoire,_nomfic);
if (_filescontent.IsInitialized()) { 
// start marker before the first lyric line
_addline(_lastindex,"");
{
final int step28 = 1;
final int limit28 = (int) (_filescontent.getSize()-1);
for (_j = (int) (0) ; (step28 > 0 && _j <= limit28) || (step28 < 0 && _j >= limit28); _j = ((int)(0 + _j + step28)) ) {
_parseline(BA.ObjectToString(_filescontent.Get(_j)));
 }
}
// end marker after the last lyric line
_addline(_maxvalue,"");
_lyricsloaded = __c.True;
return __c.True;
 }
return __c.False;
}
public int  _getlyricat(int _time) throws Exception{
// -1 means no change of line, either because nothing is loaded or because `_time` is still inside
// the cached bounds.
if (__c.Not(_lyricsloaded)) { 
return (int) (-1);}
// still inside the current line
if (_time>=_starttime && _time<=_endtime) { 
return (int) (-1);}
_lineindex = _findindex(_time);
_starttime = (int) (BA.ObjectToNumber(_lyrictimes.Get(_lineindex)));
// The next entry's time closes this line; the end marker supplies it for the last lyric.
_endtime = (int) (BA.ObjectToNumber(_lyrictimes.Get(_lineindex+1)));
_currenttext = BA.ObjectToString(_lyrictexts.Get(_lineindex));
return _lineindex;
}
public String  _lrcfilename(String _fichier) throws Exception{
// For example, "track.mp3" maps to "track.lrc".
return _extraitfic_nom(_fichier)+".lrc";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender in BA's holder and reports `SubNotFound` for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
