/*
 * Drives two cexoplayer instances for practice playback: a primary one and a second one held
 * _decalage milliseconds ahead of it. Play, pause, seek, skip, speed and pitch go to both players,
 * while _majvolumeselonmode picks which one is audible from the sequencer mode and whether the
 * second player is loaded. Several linear fades share starter._fadeduration as their length; each
 * stores a time window that a compute method turns into a gain or factor for a given position. A
 * seek sets _positioningpending until the SURPOSITIONNEMENT callback clears it and stamps
 * _lastpositiontime, which _positionstable reads. _initialize must run before any other call.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so that the runtime can route named events to the three handlers
 * dispatched in callSub.
 */
public class cplayer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: it is filled from the first instance's class on first
     * initialization and reused after that.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call builds the BA. Every call then runs class_globals, which replaces
        // both players and resets every field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.cplayer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", ixroza.abmusictrainer.cplayer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Primary player: position, duration, load state, state codes and file name are all read from it.
 */
public cexoplayer _exomt = null;
/**
 * Second player, whose position is kept at the primary position plus _decalage.
 */
public cexoplayer _exomt2 = null;
/**
 * Milliseconds added to the primary position to get the second player's position; _initinfosplayer
 * and _releaseplayer2 reset it to 0.
 */
public long _decalage = 0L;
/**
 * _play restarts from here when playback is at the end, and _surrecupduree seeks here once the
 * duration is known.
 */
public long _startposition = 0L;
public long _auxposition = 0L;
/**
 * Set by _setposition and cleared by _surpositionnement, by a load and by completion.
 */
public boolean _positioningpending = false;
/**
 * Target used by _setposdelayed; a value of 0 or less makes it do nothing.
 */
public long _delayedseekpos = 0L;
public long _lastpositiontime = 0L;
public boolean _isplaying = false;
/**
 * Set by the end-of-file pause and cleared by _play.
 */
public boolean _pauseautoeof = false;
/**
 * Only chaine._player1 or chaine._player2 select a target in _setvolume.
 */
public String _activeplayer = "";
public String _label = "";
/**
 * Global speed and pitch, used unless the current loop carries its own.
 */
public float _speed = 0f;
public float _pitch = 0f;
public boolean _debuglog = false;
public float _gain1 = 0f;
public float _gain2 = 0f;
/**
 * Extra wait in ms before the delayed seek; 10 ms is always added to it.
 */
public int _seekdelay = 0;
public boolean _fadeactive = false;
/**
 * Set once the main fade has produced an interpolated value. With _fadeautooff, a position outside
 * the window after that switches the fade off.
 */
public boolean _fadestarted = false;
public boolean _fadeautooff = false;
public float _fadefrom = 0f;
public float _fadeto = 0f;
public long _fadestart = 0L;
public long _fadeend = 0L;
public boolean _fade2active = false;
public float _fade2from = 0f;
public float _fade2to = 0f;
public long _fade2start = 0L;
public long _fade2end = 0L;
public boolean _fadeoutactive = false;
public long _fadeoutstart = 0L;
public long _fadeoutend = 0L;
public long _fadeouttarget = 0L;
public boolean _fadeinactive = false;
public long _fadeinstart = 0L;
public long _fadeinend = 0L;
public long _firstmarkerms = 0L;
public float _fadein = 0f;
public float _fadeout = 0f;
public _infopiste _trackinfo = null;
/**
 * Record of a track's name, description and enabled flag; Initialize sets empty strings and false.
 */
public static class _infopiste{
public boolean IsInitialized;
public String _name;
public String _description;
public boolean _enabled;
public void Initialize() {
this.IsInitialized = true;
_name = "";
_description = "";
_enabled = false;
}
}
public dateutils _dateutils = null;
public main _main = null;
public starter _starter = null;
public notifreceiver _notifreceiver = null;
public chaine _chaine = null;
public hversion _hversion = null;
public aide _aide = null;
public debug _debug = null;
public theme _theme = null;
public utils _utils = null;
public viewpos _viewpos = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;

// Recomputes the end times of the active fades from the current fade duration
public String  _updatefadetimes() throws Exception{
// fade2 keeps its end and the other fades keep their start. A duration of 0 or less turns the fade
// off.
if (_fadeactive) {
_fadeend = _fadestart + starter._fadeduration;
_fadeactive = starter._fadeduration > 0L;
}
if (_fade2active) {
_fade2start = _fade2end - starter._fadeduration;
_fade2active = starter._fadeduration > 0L;
}
if (_fadeoutactive) {
_fadeoutend = _fadeoutstart + starter._fadeduration;
_fadeoutactive = starter._fadeduration > 0L;
}
if (_fadeinactive) {
_fadeinend = _fadeinstart + starter._fadeduration;
_fadeinactive = starter._fadeduration > 0L;
}
return "";
}
/**
 * Linear gain from _fadefrom to _fadeto across the window. Example: from 0, to 1, start 1000, end
 * 3000 and position 1500 give 0 + 1 * 500/2000 = 0.25. Outside the window it returns the nearer
 * end value. With auto-off set and interpolation already begun, it instead disables the fade and
 * returns the caller's current gain unchanged.
 */
public float  _computefadegain(long _position,float _currentgain) throws Exception{
long _start = _fadestart;
if (_position < _start) {
if (_fadeautooff && _fadestarted) {
Common.LogImpl("543646981", "Autod\u00e9sactivation fondu", 0);
_fadeactive = false;
return _currentgain;
}
return _fadefrom;
}
long _end = _fadeend;
if (_position > _end) {
if (_fadeautooff && _fadestarted) {
Common.LogImpl("543646995", "Autod\u00e9sactivation fondu", 0);
_fadeactive = false;
return _currentgain;
}
return _fadeto;
}
double _length = (int) (_end - _start);
long _elapsed = (long) Common.Min(_position - _start, _length);
float _from = _fadefrom;
double _delta = _fadeto - _from;
_fadestarted = true;
return (float) (_from + _delta * (_elapsed / _length));
}
/**
 * Moves from _fade2from toward _fade2to, written as from minus (from - to) times progress.
 * Example: from 1, to 0.2, start 4000, end 5000 and position 4500 give 1 - 0.8 * 0.5 = 0.6. There
 * is no auto-off: outside the window it returns the nearer end value.
 */
public float  _computefade2gain(long _position,float _currentgain) throws Exception{
long _start = _fade2start;
if (_position < _start) {
return _fade2from;
}
long _end = _fade2end;
if (_position > _end) {
return _fade2to;
}
double _length = (int) (_end - _start);
long _elapsed = (long) Common.Min(_position - _start, _length);
float _from = _fade2from;
double _delta = _from - _fade2to;
return (float) (_from - _delta * (_elapsed / _length));
}
// Volume factor going from 1 to 0 over the fade-out window
public float  _computefadeoutfactor(long _position) throws Exception{
long _start = _fadeoutstart;
if (_position < _start) {
return 1.0F;
}
long _end = _fadeoutend;
// Passing the end clears _fadeoutactive. A position exactly at the end still interpolates, to 0.
if (_position > _end) {
_fadeoutactive = false;
return 0.0F;
}
// Example: start 2000, end 3000 and position 2250 give 1 - 250/1000 = 0.75.
double _length = (int) (_end - _start);
double _done = (long) Common.Min(_position - _start, _length);
return (float) (1.0 - _done / _length);
}
// Volume factor going from 0 to 1 over the fade-in window
public float  _computefadeinfactor(long _position) throws Exception{
long _start = _fadeinstart;
if (_position < _start) {
return 0.0F;
}
long _end = _fadeinend;
// Past the end the fade-in is done, so the flag is cleared and full volume is returned.
if (_position > _end) {
_fadeinactive = false;
return 1.0F;
}
double _length = (int) (_end - _start);
double _done = (long) Common.Min(_position - _start, _length);
// Example: start 4000, end 5000 and position 4600 give 600/1000 = 0.6.
return (float) (_done / _length);
}
/**
 * Takes the current loop's speed and pitch when that loop has its own, else the global ones, and
 * sends the same pair to both players so they stay in step.
 */
public String  _applyplaybackparams() throws Exception{
float _newspeed;
float _newpitch;
if (starter._listeboucles._bouclecourantespeedpitchforloop) {
_newspeed = starter._listeboucles._bouclecourantespeed;
_newpitch = starter._listeboucles._bouclecourantepitch;
} else {
_newspeed = _speed;
_newpitch = _pitch;
}
_exomt._setplaybackspeed(_newspeed, _newpitch);
_exomt2._setplaybackspeed(_newspeed, _newpitch);
return "";
}
/**
 * Loads into the primary player only. It clears any pending or delayed seek and stamps the
 * position time, so _positionstable waits from now even if loading fails. Only on success is the
 * player state marked unmodified.
 */
public boolean  _loadfile(String _dir,String _filename,String _tag) throws Exception{
if (_debuglog) {
Common.LogImpl("542532865", "ChargeFichier", 0);
}
_positioningpending = false;
_delayedseekpos = 0L;
_lastpositiontime = DateTime.getNow();
if (_exomt._preparesource(_tag, _dir, _filename)) {
starter._playerstate._modified = false;
return true;
}
return false;
}
/**
 * Loads into the second player. If preparing fails it returns false and moves nothing.
 */
public boolean  _loadfile2(String _dir,String _filename,String _tag) throws Exception{
if (_exomt2._preparesource(_tag, _dir, _filename)) {
// A second file is placed at player 1's position plus the offset, and starts at once during
// playback.
if (_isplaying) {
_exomt2._exoplayer.Play();
}
// Example: with _decalage 500 and the primary at 10000, the second player goes to 10500.
_exomt2._exoplayer.setPosition((int) (_exomt._exoplayer.getPosition() + _decalage));
return true;
}
return false;
}
public String  _class_globals() throws Exception{
_exomt = new cexoplayer();
_exomt2 = new cexoplayer();
_decalage = 0L;
_startposition = 0L;
_auxposition = 0L;
_positioningpending = false;
_delayedseekpos = 0L;
_lastpositiontime = 0L;
_isplaying = false;
_pauseautoeof = false;
_activeplayer = chaine._player1;
_label = "";
_speed = 0f;
_pitch = 0f;
_debuglog = false;
_gain1 = 0f;
_gain2 = 0f;
_seekdelay = 0;
_fadeactive = false;
_fadestarted = false;
_fadeautooff = false;
_fadefrom = 0f;
_fadeto = 0f;
_fadestart = 0L;
_fadeend = 0L;
_fade2active = false;
_fade2from = 0f;
_fade2to = 0f;
_fade2start = 0L;
_fade2end = 0L;
_fadeoutactive = false;
_fadeoutstart = 0L;
_fadeoutend = 0L;
_fadeouttarget = 0L;
_fadeinactive = false;
_fadeinstart = 0L;
_fadeinend = 0L;
_firstmarkerms = -1L;
_fadein = 0f;
_fadeout = 0f;
_trackinfo = new _infopiste();
_trackinfo.Initialize();
return "";
}
public int  _getstartposition() throws Exception{
return (int) _startposition;
}
// True when no positioning is pending and the last one is older than the given delay
public boolean  _positionstable(long _delay) throws Exception{
if (_positioningpending) {
return false;
}
// _lastpositiontime is also stamped by a load, so this waits after loading too.
return DateTime.getNow() - _lastpositiontime > _delay;
}
public int  _getduration() throws Exception{
return (int) _exomt._duration;
}
/**
 * Reached through callSub at the end of playback; it clears any pending seek before the
 * end-of-file pause.
 */
public String  _exoplayer_complete() throws Exception{
Common.LogImpl("541680897", "ExoPlayer_complete", 0);
_positioningpending = false;
_passeenpauseeof();
return "";
}
/**
 * Skips ahead only when the target stays below a limit. The limit is the loop end when a manual
 * selection is active with an end above 1, otherwise the duration. Example: position 10000, skip
 * 5000 and duration 14000 give a target of 15000, which is not below 14000, so nothing moves.
 */
public String  _fastforward() throws Exception{
int _target = _getposition() + starter._playerstate._getskiplength();
int _duration = _getduration();
if (_target < (starter._listeboucles._isselectionmanuelleencours()
        && starter._listeboucles._getselectionvirtuelle_pe() > 1
        ? starter._listeboucles._getselectionvirtuelle_pe() : _duration)) {
utils._noop(getActivityBA(), "FastForward");
_setposition(_target, false);
}
return "";
}
public String  _fastrewind() throws Exception{
utils._noop(getActivityBA(), "FastRewind");
int _target = _getposition() - starter._playerstate._getskiplength();
// Only an active loop clamps the rewind to its start. A negative target becomes 0 here, which
// _setposition raises to 1 (-1 would be its no-op value).
_setposition(starter._listeboucles._isselectionmanuelleencours()
        ? (int) Common.Max(_target, starter._listeboucles._getselectionvirtuelle_ps()) : (int) Common.Max(_target, 0),
        false);
return "";
}
public boolean  _isloaded() throws Exception{
cexoplayer _player = _exomt;
if (_player == null) {
return false;
}
return _player._loaded;
}
/**
 * Uses ExoPlayer's numeric states, where 2 is buffering, 3 ready and 4 ended. Any exception is
 * recorded, logged and yields false.
 */
public boolean  _isprepared() throws Exception{
try {
return _exomt._laststate >= 3;
} catch (Exception e) {
ba.setLastException(e);
if (Common.LastException(getActivityBA()).IsInitialized()) {
Common.LogImpl("543057156", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
}
return false;
}
}
public boolean  _isbuffering() throws Exception{
try {
return _exomt._laststate == 2;
} catch (Exception e) {
ba.setLastException(e);
if (Common.LastException(getActivityBA()).IsInitialized()) {
Common.LogImpl("543122692", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
}
return false;
}
}
/**
 * The second player's position is not read here; elsewhere it is derived by adding _decalage.
 */
public int  _getposition() throws Exception{
return (int) _exomt._exoplayer.getPosition();
}
public float  _getspeed() throws Exception{
return _speed;
}
/**
 * Order matters: innerInitialize runs class_globals, which creates the two player objects
 * initialized next. _initinfosplayer then resets them and applies speed and pitch 1.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_exomt._initialize(this.ba, chaine._player1, this);
_exomt2._initialize(this.ba, chaine._player2, this);
_initinfosplayer();
return "";
}
/**
 * Resets per-track values to neutral (speed and pitch 1, gains and _decalage 0), then resets both
 * players' states and applies the speed and pitch.
 */
public String  _initinfosplayer() throws Exception{
if (_debuglog) {
Common.LogImpl("542729473", utils._gettimestampcentis(getActivityBA()) + "InitInfosPlayer", 0);
}
_startposition = 0L;
_speed = 1.0F;
_pitch = 1.0F;
_gain1 = 0.0F;
_gain2 = 0.0F;
_decalage = 0L;
_exomt._resetstate();
_exomt2._resetstate();
_applyplaybackparams();
return "";
}
public boolean  _getisplaying() throws Exception{
return _isplaying;
}
/**
 * The switch returns 1 only for repeat mode, so only repeat mode can change the choice. There, a
 * loaded second player becomes the active one; without it, the primary player takes the second
 * gain. The inactive player is muted, and the active one gets full volume only when the main fade
 * is off, so a running fade keeps control of it.
 */
public String  _majvolumeselonmode() throws Exception{
_activeplayer = chaine._player1;
float _gainfirst = _gain1;
float _gainsecond = _gain2;
if (BA.switchObjectToInt(starter._sequencer._getsequencemode(),
        starter._sequencer._mode_listen, starter._sequencer._mode_repeat) == 1) {
if (_exomt2._loaded) {
_activeplayer = chaine._player2;
} else {
_gainfirst = _gainsecond;
}
}
_exomt._setequalizergain(_gainfirst);
_exomt2._setequalizergain(_gainsecond);
if (_activeplayer.equals(chaine._player1)) {
_exomt2._setvolume(0.0F);
if (Common.Not(_fadeactive)) {
_exomt._setvolume(1.0F);
}
} else {
_exomt._setvolume(0.0F);
if (Common.Not(_fadeactive)) {
_exomt2._setvolume(1.0F);
}
}
return "";
}
public String  _getfilepath() throws Exception{
return _exomt._folder;
}
/**
 * With the main screen visible, the pause goes through main's ChangeModePlayPause and full-screen
 * mode is left if active. Otherwise the players are paused directly and only the play/pause icon
 * is refreshed. Either way _pauseautoeof is set.
 */
public String  _passeenpauseeof() throws Exception{
if (starter._mainisvisible) {
Common.CallSubNew2(ba, main.getObject(), "ChangeModePlayPause", chaine._modelecteur_pause);
boolean _fullscreen = BA.ObjectToBoolean(Common.CallSubNew(ba, main.getObject(), "ModePleinEcranActif"));
Common.LogImpl("541746438", "PasseEnPauseEOF ModePleinEcranActif=" + BA.ObjectToString(_fullscreen), 0);
if (_fullscreen) {
Common.CallSubNew2(ba, main.getObject(), "Change_ModePleinEcran", false);
}
Common.CallSubNew(ba, main.getObject(), "MajPanelsABOTsiVisibles");
} else {
_pause();
Common.CallSubNew(ba, main.getObject(), "MajIconePlayPauseSelonModeCourant");
}
_pauseautoeof = true;
Common.LogImpl("541746450",
        "PauseAutoEOF = True --- Starter.MainActivityActive=" + BA.ObjectToString(starter._mainisvisible)
        + " Starter.Player.IsPlaying="
        + BA.ObjectToString(starter._player._isplaying)
        + " Starter.Player.PauseAutoEOF="
        + BA.ObjectToString(starter._player._pauseautoeof), 0);
return "";
}
/**
 * Pauses only loaded players, then asks the starter to refresh the notification bar.
 */
public String  _pause() throws Exception{
if (_debuglog) {
Common.LogImpl("542139649", "Pause", 0);
}
if (_exomt._loaded) {
_exomt._exoplayer.Pause();
}
if (_exomt2._loaded) {
_exomt2._exoplayer.Pause();
}
_isplaying = false;
Common.CallSubNew(ba, starter.getObject(), "MajNotificationBar");
return "";
}
/**
 * Before starting, it resets the audible player and the speed and pitch. It then starts each
 * loaded player, clears the end-of-file flag and asks the starter for audio focus.
 */
public String  _play() throws Exception{
if (_debuglog) {
Common.LogImpl("542205185", "Play", 0);
}
int _duration = _getduration();
// Restart from the start position when playback is at the end
if (_duration > 0 && _duration - _getposition() < 100) {
utils._noop(getActivityBA(), "Play");
// Example: duration 60000 and position 59950 leave 50 ms, which is under 100, so playback restarts
// from _startposition.
_setposition(_startposition, false);
}
Common.LogImpl("542205194", "MajVolumeSelonMode dans Play", 0);
_majvolumeselonmode();
_applyplaybackparams();
if (_exomt._loaded) {
_exomt._exoplayer.Play();
}
if (_exomt2._loaded) {
_exomt2._exoplayer.Play();
}
_isplaying = true;
_pauseautoeof = false;
Common.CallSubNew(ba, starter.getObject(), "GrantAudioFocus");
Common.CallSubNew(ba, starter.getObject(), "MajNotificationBar");
return "";
}
public String  _getfilename() throws Exception{
return _exomt._filename;
}
// Next listen/repeat occurrence of the current loop: its fades and the audible player follow the new mode
public String  _playsequence(int _iboucle,boolean _keepvolume) throws Exception{
starter._listeboucles._majfonduinselonbouclecourante();
if (Common.Not(_keepvolume)) {
_majvolumeselonmode();
}
return "";
}
/**
 * Works on starter._player's second player, and only if it is loaded: it pauses, resets and
 * releases it. Gain and _decalage on this instance are cleared in every case.
 */
public String  _releaseplayer2() throws Exception{
_gain2 = 0.0F;
_decalage = 0L;
if (starter._player._exomt2._loaded) {
starter._player._exomt2._exoplayer.Pause();
starter._player._exomt2._resetstate();
starter._player._exomt2._exoplayer.Release();
}
return "";
}
public String  _setdecalage(int _value) throws Exception{
_decalage = _value;
// In repeat mode with a loaded second player, the primary moves and the second player keeps its
// place. Example: _decalage 300 with the second player at 5300 puts the primary at 5000. Otherwise
// the second player moves relative to the primary.
if (starter._sequencer._getsequencemode() == starter._sequencer._mode_repeat
        && _exomt2._loaded) {
_exomt._exoplayer.setPosition((int) (_exomt2._exoplayer.getPosition() - _decalage));
} else {
_exomt2._exoplayer.setPosition((int) (_exomt._exoplayer.getPosition() + _decalage));
}
starter._listeboucles._sauvegardebouclesversfichier(true);
return "";
}
/**
 * With a fade duration of 0 the call is ignored and the previous fade stays. Otherwise
 * _fadestarted is cleared, so auto-off acts only after interpolation begins again.
 */
public String  _setupfade(boolean _active,float _from,float _to,long _start,boolean _autooff) throws Exception{
if (starter._fadeduration == 0L) {
return "";
}
_fadeactive = _active;
_fadefrom = _from;
_fadeto = _to;
_fadestart = _start;
_fadeend = _start + starter._fadeduration;
_fadeautooff = _autooff;
_fadestarted = false;
return "";
}
/**
 * Anchored on its end: end 8000 with a 2000 ms duration gives a window from 6000 to 8000.
 */
public String  _setupfade2(boolean _active,float _from,float _to,long _end) throws Exception{
if (starter._fadeduration == 0L) {
return "";
}
_fade2active = _active;
_fade2from = _from;
_fade2to = _to;
_fade2start = _end - starter._fadeduration;
_fade2end = _end;
return "";
}
public String  _setupfadeout(long _start,long _target) throws Exception{
if (starter._fadeduration == 0L) {
return "";
}
_fadeoutactive = true;
_fadeoutstart = _start;
_fadeoutend = _start + starter._fadeduration;
_fadeouttarget = _target;
return "";
}
/**
 * Anchored on its end, so full volume is reached exactly at that position.
 */
public String  _setupfadein(long _end) throws Exception{
if (starter._fadeduration == 0L) {
return "";
}
_fadeinactive = true;
_fadeinstart = _end - starter._fadeduration;
_fadeinend = _end;
return "";
}
public String  _setgain2(float _gain) throws Exception{
_gain2 = _gain;
_exomt2._setequalizergain(_gain);
return "";
}
public String  _setgain(float _gain) throws Exception{
_gain1 = _gain;
Common.LogImpl("542270724", "ExoMT.SetGain(" + BA.NumberToString(_gain) + ")", 0);
_exomt._setequalizergain(_gain);
return "";
}
// A value of -1 leaves the corresponding parameter unchanged
public String  _setplaybackparams(float _newspeed,float _newpitch) throws Exception{
if (_debuglog) {
Common.LogImpl("542795009",
        utils._gettimestampcentis(getActivityBA()) + "Appel de ATsetPlaybackParams("
        + BA.NumberToString(_newspeed) + "," + BA.NumberToString(_newpitch) + ")", 0);
}
// When the current loop has its own speed and pitch, the new values are stored on the loop and the
// global ones stay unchanged.
if (starter._listeboucles._bouclecourantespeedpitchforloop) {
if (_newspeed != -1.0F) {
starter._listeboucles._bouclecourantespeed = _newspeed;
}
if (_newpitch != -1.0F) {
starter._listeboucles._bouclecourantepitch = _newpitch;
}
} else {
if (_newspeed != -1.0F) {
_speed = _newspeed;
}
if (_newpitch != -1.0F) {
_pitch = _newpitch;
}
}
_applyplaybackparams();
return "";
}
// A position of -1 does nothing
public String  _setposition(long _position,boolean _keepvolume) throws Exception{
if (_position != -1L) {
// Clamps to between 1 and the duration. For example, 0 becomes 1 and 90000 on a 60000 ms file
// becomes 60000. A duration of 0 yields 1.
long _clamped = (long) Common.Max(1.0,
        Common.Min(_position, _exomt._duration));
if (Common.Not(_keepvolume)) {
_majvolumeselonmode();
}
// Set before the seek, so _positionstable reports false until SURPOSITIONNEMENT arrives.
_positioningpending = true;
_exomt._exoplayer.setPosition((int) _clamped);
if (_exomt2._loaded) {
// The second player gets the clamped target plus _decalage, which is not clamped again.
_exomt2._exoplayer.setPosition((int) (_clamped + _decalage));
}
starter._listeboucles._razskip();
}
return "";
}
/**
 * Waits _seekdelay + 10 ms without blocking, then seeks to _delayedseekpos if it is above 0,
 * keeping the current volume. The position is read after the wait, so a value set during the wait
 * is the one used.
 */
public void  _setposdelayed() throws Exception{
new ResumableSub_SetPosDelayed(this).resume(ba, null);
}
/**
 * Only the active player changes; any other _activeplayer value leaves both players as they are.
 */
public String  _setvolume(float _volume) throws Exception{
switch (BA.switchObjectToInt(_activeplayer, chaine._player1, chaine._player2)) {
case 0:
_exomt._setvolume(_volume);
break;
case 1:
_exomt2._setvolume(_volume);
break;
}
return "";
}
/**
 * Seek-done callback: it clears the pending flag and stamps the time for _positionstable. If
 * starter._playerstate._tlc_scroll_tpsdernierpositionnement is positive, it is zeroed and main's
 * RazVarAutoscroll is called.
 */
public String  _surpositionnement() throws Exception{
_positioningpending = false;
_lastpositiontime = DateTime.getNow();
if (starter._playerstate._tlc_scroll_tpsdernierpositionnement > 0L) {
starter._playerstate._tlc_scroll_tpsdernierpositionnement = 0L;
Common.CallSubNew(ba, main.getObject(), "RazVarAutoscroll");
}
return "";
}
/**
 * Duration-known callback working on starter._player. Its seek to the start position happens here
 * because _setposition clamps to the duration, which is now known. It then updates main's time
 * line and sets play mode.
 */
public String  _surrecupduree() throws Exception{
if (starter._player._startposition > 0L) {
utils._noop(getActivityBA(), "SurRecupDuree");
starter._player._setposition(starter._player._startposition, false);
}
Common.CallSubNew(ba, main.getObject(), "MajTimeLineApresRecupDuree");
Common.CallSubNew2(ba, main.getObject(), "ChangeModePlayPause", chaine._modelecteur_play);
return "";
}
public boolean  _isended() throws Exception{
return _exomt._laststate == 4;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "EXOPLAYER_COMPLETE")) {
return _exoplayer_complete();
}
if (BA.fastSubCompare(sub, "SURPOSITIONNEMENT")) {
return _surpositionnement();
}
if (BA.fastSubCompare(sub, "SURRECUPDUREE")) {
return _surrecupduree();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * State machine for _setposdelayed. State 0 starts the sleep and returns, and on resume state 5
 * leads to state 1. State 1 goes through state 3, which seeks, only when a delayed position is
 * set. State 4 then moves to -1, which ends it.
 */
public static class ResumableSub_SetPosDelayed extends BA.ResumableSub {
cplayer parent;
public ResumableSub_SetPosDelayed(cplayer parent) {
this.parent = parent;
}
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
Common.Sleep(parent.getActivityBA(), this, parent._seekdelay + 10);
this.state = 5;
return;
case 1:
this.state = 4;
if (parent._delayedseekpos > 0L) {
this.state = 3;
}
break;
case 3:
this.state = 4;
utils._noop(parent.getActivityBA(), "SetPosDelayed");
parent._setposition(parent._delayedseekpos, true);
break;
case 4:
this.state = -1;
break;
case 5:
this.state = 1;
break;
}
}
}
}
}
