/*
 * Drives one tagged media player slot built on a SimpleExoPlayerWrapper. It prepares a file
 * source, records the media kind and player state, and relays ExoPlayer events to a cplayer
 * callback module only while its tag equals chaine._player1. _initialize must run first: it sets
 * up the BA runtime, the tag, the callback and the player, then resets state. Once a source is
 * loaded, the audio session id is fetched and an android.media.audiofx.Equalizer is built on it.
 * Band, enable and gain calls return defaults or do nothing until _equalizerready is set.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cexoplayer extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    private static HashMap<String, Method> htSubs;
    /**
     * The BA is built only on the first call for this instance, while the static htSubs table is
     * loaded once and shared by every instance. Either branch then runs _class_globals, which
     * replaces every field with a fresh default, including a new player wrapper.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.cexoplayer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", ixroza.abmusictrainer.cexoplayer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _javahelper = null;
public String _playertag = "";
public ixroza.abmusictrainer.cplayer _callbackmodule = null;
/**
 * Zero means no session id has been obtained yet, and the ready event, speed changes and gain
 * changes all retry the equalizer setup while it stays zero.
 */
public int _audiosessionid = 0;
public anywheresoftware.b4a.objects.SimpleExoPlayerWrapper _exoplayer = null;
/**
 * Stays 0 until a ready event reports a positive duration; _resetstate clears it for each new
 * source.
 */
public long _duration = 0L;
public String _folder = "";
public String _filename = "";
public String _pendingtag = "";
/**
 * -1 after a reset, 3 after a ready event, 4 after completion.
 */
public int _laststate = 0;
public boolean _loaded = false;
public boolean _isaudio = false;
public boolean _isvideo = false;
/**
 * -1 means the video size has not been read since the last reset, and 0 means a read failed.
 */
public int _videowidth = 0;
public int _videoheight = 0;
public boolean _islandscape = false;
public anywheresoftware.b4j.object.JavaObject _equalizer = null;
public boolean _equalizerready = false;
public int _bandcount = 0;
/**
 * Holds the minimum and maximum band level in millibels, in that order, from getBandLevelRange;
 * _setequalizergain clamps against it.
 */
public short[] _bandrange = null;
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
public String  _class_globals() throws Exception{
_javahelper = new anywheresoftware.b4j.object.JavaObject();
_playertag = "";
_callbackmodule = new ixroza.abmusictrainer.cplayer();
_audiosessionid = (int) (0);
_exoplayer = new anywheresoftware.b4a.objects.SimpleExoPlayerWrapper();
_duration = (long) (0);
_folder = "";
_filename = "";
_pendingtag = "";
_laststate = (int) (0);
_loaded = __c.False;
_isaudio = __c.False;
_isvideo = __c.False;
_videowidth = (int) (0);
_videoheight = (int) (0);
_islandscape = __c.False;
_equalizer = new anywheresoftware.b4j.object.JavaObject();
_equalizerready = __c.False;
_bandcount = (int) (0);
_bandrange = new short[(int) (0)];
;
return "";
}
public String  _exo_complete() throws Exception{
// The complete event is logged for every player, but only the current player's callback receives
// ExoPlayer_complete.
__c.LogImpl("544302338",utils._gettimestampcentis(getActivityBA())+"cExo EXO_complete "+_playertag,0);
_laststate = (int) (4);
if ((_playertag).equals(chaine._player1)) { 
__c.CallSubNew(ba,_callbackmodule,"ExoPlayer_complete");
 };
return "";
}
public String  _exo_ready() throws Exception{
anywheresoftware.b4j.object.JavaObject _playerexo = null;
anywheresoftware.b4j.object.JavaObject _videoformat = null;
int _rotation = 0;
boolean _recupduree = false;
_recupduree = __c.False;
// Player states as ExoPlayer numbers them: 2 buffering, 3 ready, 4 ended
_laststate = (int) (3);
// The duration is captured once per source; _recupduree marks that first capture.
if (_duration==0 && _exoplayer.getDuration()>0) { 
_duration = _exoplayer.getDuration();
_recupduree = __c.True;
 };
// Events from a player whose state tag is not the current chaine._player1 are ignored,
// apart from the equalizer retry below.
if ((_playertag).equals(chaine._player1)) { 
// video size is read only once after each reset
if (_videowidth==-1) { 
try {
_playerexo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _exoplayer);
// Reads the video format through the wrapper's inner player field by reflection; any failure along
// this chain falls into the catch below.
_videoformat = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _playerexo.GetFieldJO("player").RunMethod("getVideoFormat",(Object[])(__c.Null)));
_videowidth = (int)(BA.ObjectToNumber(_videoformat.GetField("width")));
_videoheight = (int)(BA.ObjectToNumber(_videoformat.GetField("height")));
_rotation = (int)(BA.ObjectToNumber(_videoformat.GetField("rotationDegrees")));
// True when height exceeds width, so 1080x1920 gives true and 1920x1080 gives false unless the
// rotation is 90 or 270.
_islandscape = _videoheight>_videowidth;
// a stream rotated by a quarter turn is displayed with width and height swapped
if (__c.Not(_islandscape) && (_rotation==90 || _rotation==270)) { 
_islandscape = __c.True;
 };
 } 
       catch (Exception e24) {
			ba.setLastException(e24);
// Zeros rather than -1 so that later ready events do not retry the read.
_videowidth = (int) (0);
_videoheight = (int) (0);
_islandscape = __c.False;
 };
// Main is called delayed, after this event returns, to update its full-screen button from the new
// size.
__c.CallSubDelayed(ba,(Object)(main.getObject()),"MajEtatBoutonFullScreen");
 };
// The first ready event with a known duration reports SurRecupDuree; later ready events, such as
// after a seek, report SurPositionnement.
if (_recupduree==__c.True) { 
__c.CallSubNew(ba,_callbackmodule,"SurRecupDuree");
 }else {
__c.CallSubNew(ba,_callbackmodule,"SurPositionnement");
 };
 };
if (_audiosessionid==0) { 
_initequalizer();
 };
return "";
}
public short  _getbandlevel(short _band) throws Exception{
if (__c.Not(_equalizerready)) { 
if (true) return (short) (0);};
if (true) return (short)(BA.ObjectToNumber(_equalizer.RunMethod("getBandLevel",new Object[]{(Object)(_band)})));
return 0;
}
public boolean  _isequalizerenabled() throws Exception{
if (__c.Not(_equalizerready)) { 
if (true) return BA.ObjectToBoolean(0);};
if (true) return BA.ObjectToBoolean(_equalizer.RunMethod("getEnabled",(Object[])(__c.Null)));
return false;
}
/**
 * The guards run in order: nothing loaded gives false, an existing session id gives true without
 * rebuilding, and an SDK below 9 gives false. A failed id lookup is logged and leaves the id at 0,
 * so this returns false and a later call can retry.
 */
public boolean  _initequalizer() throws Exception{
anywheresoftware.b4j.object.JavaObject _playerexo = null;
if (__c.Not(_loaded)) { 
if (true) return __c.False;};
if (_audiosessionid!=0) { 
if (true) return __c.True;};
if (starter._sdkversion<9) { 
if (true) return __c.False;
 };
_playerexo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _exoplayer);
try {
_audiosessionid = (int)(BA.ObjectToNumber(_playerexo.GetFieldJO("player").RunMethod("getAudioSessionId",(Object[])(__c.Null))));
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
if (__c.LastException(getActivityBA()).IsInitialized()) { 
__c.LogImpl("544564493",BA.ObjectToString(__c.LastException(getActivityBA())),0);};
 };
if (_audiosessionid==0) { 
if (true) return __c.False;};
try {
// Creates an Equalizer with priority 0 on the player's audio session; a failure is logged and
// returns false with the ready flag still clear.
_equalizer = _equalizer.InitializeNewInstance("android.media.audiofx.Equalizer",new Object[]{(Object)(0),(Object)(_audiosessionid)});
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
if (__c.LastException(getActivityBA()).IsInitialized()) { 
__c.LogImpl("544564503",BA.ObjectToString(__c.LastException(getActivityBA())),0);};
if (true) return __c.False;
 };
// An uninitialized equalizer leaves _equalizerready false, so every equalizer accessor keeps
// returning its default.
if (__c.Not(_equalizer.IsInitialized())) { 
 }else {
_bandcount = (int)(BA.ObjectToNumber(_equalizer.RunMethod("getNumberOfBands",(Object[])(__c.Null))));
_bandrange = (short[])(_equalizer.RunMethod("getBandLevelRange",(Object[])(__c.Null)));
_equalizerready = __c.True;
 };
if (true) return _equalizerready;
return false;
}
/**
 * _tag is this player's tag, compared with chaine._player1. _parent must be a
 * cplayer, or the cast throws.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _tag,Object _parent) throws Exception{
innerInitialize(_ba);
_playertag = _tag;
_callbackmodule = (ixroza.abmusictrainer.cplayer)(_parent);
// The event prefix EXO routes player events to _exo_ready and _exo_complete.
_exoplayer.Initialize(ba,"EXO");
// Sets the -1 sentinels that _class_globals left at 0.
_resetstate();
return "";
}
/**
 * The audio session id and the equalizer are not touched, so they carry over from one source to
 * the next.
 */
public String  _resetstate() throws Exception{
_loaded = __c.False;
_duration = (long) (0);
_laststate = (int) (-1);
_folder = "";
_filename = "";
_pendingtag = "";
_isaudio = __c.False;
_isvideo = __c.False;
_videowidth = (int) (-1);
_videoheight = (int) (-1);
_islandscape = __c.False;
return "";
}
public String  _setbandlevel(short _band,short _level) throws Exception{
if (__c.Not(_equalizerready)) { 
if (true) return "";};
_equalizer.RunMethod("setBandLevel",new Object[]{(Object)(_band),(Object)(_level)});
return "";
}
public String  _setequalizerenabled(boolean _enabled) throws Exception{
if (_equalizerready==__c.True) { 
_equalizer.RunMethod("setEnabled",new Object[]{(Object)(_enabled)});};
return "";
}
public String  _setequalizergain(float _x) throws Exception{
double _y = 0;
short _level = 0;
int _n = 0;
// A gain of 0 turns the equalizer off; any other gain sets every band to one shared level.
if (_audiosessionid==0) { 
_initequalizer();};
if (__c.Not(_equalizerready)) { 
if (true) return "";};
if (_x==0) { 
if (_isequalizerenabled()==__c.True) { 
_setequalizerenabled(__c.False);};
if (true) return "";
 }else {
_y = 0;
// clip the gain to [-1.5, 1.5], then scale to millibels
_y = __c.Min(1.5,__c.Max(-1.5,_x));
_y = _y*1000;
// The cast truncates, so 0.8005 gives 800.5 and then 800.
_level = (short) (int) (_y);
// keep the level inside the range supported by the equalizer
_level = (short) (__c.Min(_bandrange[(int) (1)],__c.Max(_bandrange[(int) (0)],_level)));
{
final int step10 = 1;
// With _bandcount 0 the limit is -1 and no band is set.
final int limit10 = (int) (_bandcount-1);
_n = (int) (0) ;
for (;_n <= limit10 ;_n = _n + step10 ) {
_setbandlevel((short) (_n),_level);
 }
};
// Enabling comes after the bands are set, so the new levels apply together.
if (__c.Not(_isequalizerenabled())) { 
_setequalizerenabled(__c.True);
 };
 };
return "";
}
public boolean  _preparesource(String _mediatype,String _folder,String _filename) throws Exception{
// A missing file returns false and leaves the current source and state unchanged.
if (__c.File.Exists(_folder,_filename)==__c.False) { 
if (true) return __c.False;
};
_resetstate();
_exoplayer.Pause();
_exoplayer.Prepare(_exoplayer.CreateFileSource(_folder,_filename));
// Stored after _resetstate, which would otherwise clear them.
this._folder = _folder;
this._filename = _filename;
// The flags are only ever set here and cleared by _resetstate above. An unknown media type sets
// neither flag.
switch (BA.switchObjectToInt(_mediatype,"AUDIO","YOUTUBE","VIDEO")) {
case 0:
_isaudio = __c.True;
 break;
case 1:
case 2:
_isvideo = __c.True;
 break;
}
;
// Marks the source as loaded, which _initequalizer requires before fetching the session id.
_loaded = __c.True;
if (true) return __c.True;
return false;
}
public String  _setplaybackspeed(float _speed,float _pitch) throws Exception{
anywheresoftware.b4j.object.JavaObject _playerexo = null;
// Builds media3 PlaybackParameters from speed and pitch, where 1.0 and 1.0 mean normal playback,
// and keeps it in _javahelper.
_javahelper = _javahelper.InitializeNewInstance("androidx.media3.common.PlaybackParameters",new Object[] {(Object)(_speed),(Object)(_pitch)});
_playerexo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _exoplayer);
_playerexo = _playerexo.GetFieldJO("player");
_playerexo.RunMethod("setPlaybackParameters",new Object[]{_javahelper.getObject()});
// Changing parameters is another point where a missing equalizer is retried.
if (_audiosessionid==0) { 
_initequalizer();};
if (true) return "";
return "";
}
public String  _setvolume(float _volume) throws Exception{
_exoplayer.setVolume(_volume);
return "";
}
/**
 * Records the sender, then always returns SubNotFound, so no sub is run from here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
