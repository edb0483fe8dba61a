/*
 * Keeps the app's shared runtime state in one object: the settings map, the last mode of each
 * panel group, the scroll position of each file page, the contents of an open dialog, the player
 * button bitmaps and the vibration settings. _initialize must run first. It resets every field
 * through innerInitialize and class_globals, reads the maximum music volume, loads the settings
 * with defaults, and then loads the icon bitmaps. The favorites map and the recent-files list
 * belong to starter; the methods here load them, change them in memory and write them back to
 * files in the internal folder. Dialog contents go through a round trip: _savedialog copies them
 * out of a cdialog, and _restoredialog later rebuilds the same dialog from the copied fields.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;

public class cstate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the table of callable routines is built by reflection only once, by the first
     * instance. Every later BA reuses it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only when this instance has none yet. Every call still reruns
     * class_globals below, so calling this again resets all fields to their starting values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.cstate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run the class_globals routine. In shell mode it is called by reflection;
        // otherwise BA raises it as an event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ixroza.abmusictrainer.cstate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _appversion = "";
/**
 * Settings keyed by PARAM_ names. _loadparams replaces the whole object with the map read from
 * disk, and _setparam writes the map back after each change.
 */
public anywheresoftware.b4a.objects.collections.Map _params = null;
public boolean _isactive = false;
/**
 * Scroll positions of the five file pages, read and written by page code through
 * _getfichiersposition and _setfichiersposition.
 */
public int _position_rec = 0;
public int _position_fav = 0;
public int _position_tel = 0;
public int _position_ext = 0;
public int _position_fic = 0;
/**
 * The mode shown right now. The three group fields below remember the last mode used inside each
 * panel group, and 0 means none has been recorded yet.
 */
public int _currentpanelmode = 0;
public boolean _modified = false;
public boolean _uselargetext = false;
public boolean _compactlayout = false;
/**
 * class_globals never touches this field, so it keeps its initial 96 across re-initialisation.
 */
public int thumbSize = 96;
public boolean _firstdisplay = false;
public int _mainpanelmode = 0;
public int _bouclespanelmode = 0;
public int _fichierspanelmode = 0;
public int _loopindex = 0;
public String _currentfile = "";
public String _currentfolder = "";
public String _currentloop = "";
public String _externalfolder = "";
public String _phonefolder = "";
public String _loopsfolder = "";
public int _buttonalpha = 0;
public int _opacity = 0;
/**
 * Filled in _initialize from music stream 3.
 */
public int _maxvolume = 0;
public int _volume = 0;
public float _speed = 0.0F;
public float _pitch = 0.0F;
public boolean _pitchchanged = false;
public int _sound_increment = 0;
/**
 * Created in class_globals. async_vibrate calls the static Vibrate instead, so this instance is
 * not needed for vibrating.
 */
public anywheresoftware.b4a.phone.Phone.PhoneVibrate _vibrator = null;
/**
 * Mirrors PARAM_VIBRATOR and is set in _loadparams. When false, every vibration request does
 * nothing.
 */
public boolean _vibrator_actif = false;
/**
 * Vibration lengths in milliseconds passed to Vibrate. class_globals sets them to 25 for a touch,
 * 45 for success and 80 for an error.
 */
public int _touch_vibration = 0;
public int _ok_vibration = 0;
public int _no_vibration = 0;
public long _tlc_scroll_tpsdernierpositionnement = 0L;
/**
 * Fixed tab indices set in class_globals: loops pages 0 to 2 and file pages 0 to 4. The file pages
 * follow the same REC, FAV, TEL, EXT, FIC order as the page codes.
 */
public int _pageboucles_boucles = 0;
public int _pageboucles_listen = 0;
public int _pageboucles_repeat = 0;
public int _pagefichiers_rec = 0;
public int _pagefichiers_fav = 0;
public int _pagefichiers_tel = 0;
public int _pagefichiers_ext = 0;
public int _pagefichiers_fic = 0;
/**
 * Names of the settings, favorites and recent-files files, all read and written in
 * File.getDirInternal().
 */
public String _fic_params = "";
public String _fic_favorites = "";
public String _fic_recentfiles = "";
public int _maxrecentfiles = 0;
public int _refreshrecentfiles = 0;
public boolean _modeliste = false;
public int _alert = 0;
/**
 * Kind of the dialog captured by _savedialog, compared against the chaine dialog constants in
 * _restoredialog. An empty string matches none of them, and restoring an unknown kind clears this
 * field.
 */
public String _save_dialogueaffiche = "";
public String _save_dialogue_proctrt = "";
public String _save_dialogue_trtvalidation = "";
public String _save_dialogue_trtannulation = "";
public String _save_dialogue_trtdelete = "";
public String _save_dialogue_fichtml = "";
/**
 * Holds the dialog's current path, except for the folder dialog, where _savedialog overwrites it
 * with the active file tab.
 */
public String _save_dialogue_valrep = "";
public String _save_dialogue_valfic = "";
public String _save_dialogue_valrepext = "";
public String _save_dialogue_valreptel = "";
public String _save_lib = "";
/**
 * Values of the loop dialog (skill, progress stage, repeat count and skip mode), captured only
 * when the saved kind is the loop dialog.
 */
public int _save_skill = 0;
public int _save_prog = 0;
public int _save_nbrepeat = 0;
public boolean _save_zoneskip = false;
/**
 * Texts and routine names handed unchanged to _showyesnodialog when a question dialog is restored.
 */
public String _save_dialogue_textetitre = "";
public String _save_dialogue_texteinfo = "";
public String _save_dialogue_texteoui = "";
public String _save_dialogue_textenon = "";
public String _save_dialogue_texteannuler = "";
public String _save_dialogue_mainprocoui = "";
public String _save_dialogue_mainprocnon = "";
public String _save_dialogue_mainprocannuler = "";
public String _save_filtre = "";
public boolean _modeedition = false;
public int _maj_repertoire = 0;
public boolean _lancement_trt = false;
/**
 * Listen and Repeat settings copied from the PARAM_LANDR_ entries at the end of _loadparams.
 */
public int _landr_prepos_l = 0;
public int _landr_prepos_r = 0;
public boolean _landr_usernbrepeat_l = false;
public int _landr_nbrepeat_l = 0;
public boolean _landr_usernbrepeat_r = false;
public int _landr_nbrepeat_r = 0;
public boolean _landr_muteprepos_l = false;
public boolean _landr_muteprepos_r = false;
public boolean _landr_lancement_repeat = false;
/**
 * class_globals makes these empty wrappers, and _initialize then replaces each one with an asset
 * bitmap.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapplay = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmappause = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapprev = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapnext = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapforward = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaprewind = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapplay_w = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapplay_a = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmappause_w = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapprev_w = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapnext_w = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmapforward_w = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaprewind_w = null;
public dateutils _dateutils = null;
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

    // Favorites are keyed by "folder<TAB>filename"
    public String _addfavorite(String _folder, String _filename) throws Exception {
        // Put replaces an existing key, so adding the same file twice leaves a single entry.
        // Nothing is written to disk until _savefavorites runs. starter._favorites must already be
        // initialized.
        starter._favorites.Put(_folder + "\t" + _filename, _filename);
        return "";
    }

    /**
     * Reached only through CallSubDelayed2 from the _vib_ routines, which dispatches by name to
     * callSub. It does nothing while vibration is turned off.
     */
    public String _async_vibrate(int _duration) throws Exception {
        if (_vibrator_actif) {
            Phone.PhoneVibrate.Vibrate(ba, _duration);
        }
        return "";
    }

    // Stream 3 is the music stream
    public String _volumeup() throws Exception {
        // The volume changes only below the maximum. For example, at 14 of 15 it goes to 15, and
        // at 15 it stays at 15. The last argument of SetVolume is false, so no system volume
        // indicator is shown.
        if (Phone.GetVolume(3) < Phone.GetMaxVolume(3)) {
            Phone.SetVolume(3, Phone.GetVolume(3) + 1, false);
        }
        return "";
    }

    /**
     * Runs from innerInitialize, before _initialize loads anything. The Listen and Repeat values
     * set here are therefore overwritten by _loadparams, and _firstdisplay starts out true on each
     * reset.
     */
    public String _class_globals() throws Exception {
        _appversion = B4AApplication.getVersionName();
        _params = new Map();
        _isactive = false;
        _position_rec = 0;
        _position_fav = 0;
        _position_tel = 0;
        _position_ext = 0;
        _position_fic = 0;
        _currentpanelmode = 0;
        _modified = false;
        _firstdisplay = true;
        _mainpanelmode = 0;
        _bouclespanelmode = 0;
        _fichierspanelmode = 0;
        _loopindex = 0;
        _currentfile = "";
        _currentfolder = "";
        _currentloop = "";
        _externalfolder = "";
        _phonefolder = "";
        _loopsfolder = "";
        _buttonalpha = 200;
        _opacity = 140;
        _maxvolume = 0;
        _volume = 0;
        _speed = 0.0F;
        _pitch = 0.0F;
        _pitchchanged = false;
        _sound_increment = 0;
        // A new wrapper object on each reset. Vibration itself does not use this instance.
        _vibrator = new Phone.PhoneVibrate();
        _vibrator_actif = false;
        _touch_vibration = 25;
        _ok_vibration = 45;
        _no_vibration = 80;
        _tlc_scroll_tpsdernierpositionnement = 0L;
        _pageboucles_boucles = 0;
        _pageboucles_listen = 1;
        _pageboucles_repeat = 2;
        _pagefichiers_rec = 0;
        _pagefichiers_fav = 1;
        _pagefichiers_tel = 2;
        _pagefichiers_ext = 3;
        _pagefichiers_fic = 4;
        _fic_params = "config.cfg";
        _fic_favorites = "favoris.cfg";
        _fic_recentfiles = "lastfics.cfg";
        _maxrecentfiles = 0;
        _refreshrecentfiles = 0;
        _modeliste = false;
        _alert = 0;
        _save_dialogueaffiche = "";
        _save_dialogue_proctrt = "";
        _save_dialogue_trtvalidation = "";
        _save_dialogue_trtannulation = "";
        _save_dialogue_trtdelete = "";
        _save_dialogue_fichtml = "";
        _save_dialogue_valrep = "";
        _save_dialogue_valfic = "";
        _save_dialogue_valrepext = "";
        _save_dialogue_valreptel = "";
        _save_lib = "";
        _save_skill = 0;
        _save_prog = 0;
        _save_nbrepeat = 0;
        _save_zoneskip = false;
        _save_dialogue_textetitre = "";
        _save_dialogue_texteinfo = "";
        _save_dialogue_texteoui = "";
        _save_dialogue_textenon = "";
        _save_dialogue_texteannuler = "";
        _save_dialogue_mainprocoui = "";
        _save_dialogue_mainprocnon = "";
        _save_dialogue_mainprocannuler = "";
        _save_filtre = "";
        _modeedition = false;
        _maj_repertoire = 0;
        _lancement_trt = false;
        _landr_prepos_l = 0;
        _landr_prepos_r = 0;
        _landr_usernbrepeat_l = false;
        _landr_nbrepeat_l = 0;
        _landr_usernbrepeat_r = false;
        _landr_nbrepeat_r = 0;
        _landr_muteprepos_l = false;
        _landr_muteprepos_r = false;
        _landr_lancement_repeat = false;
        _bitmapplay = new CanvasWrapper.BitmapWrapper();
        _bitmappause = new CanvasWrapper.BitmapWrapper();
        _bitmapprev = new CanvasWrapper.BitmapWrapper();
        _bitmapnext = new CanvasWrapper.BitmapWrapper();
        _bitmapforward = new CanvasWrapper.BitmapWrapper();
        _bitmaprewind = new CanvasWrapper.BitmapWrapper();
        _bitmapplay_w = new CanvasWrapper.BitmapWrapper();
        _bitmapplay_a = new CanvasWrapper.BitmapWrapper();
        _bitmappause_w = new CanvasWrapper.BitmapWrapper();
        _bitmapprev_w = new CanvasWrapper.BitmapWrapper();
        _bitmapnext_w = new CanvasWrapper.BitmapWrapper();
        _bitmapforward_w = new CanvasWrapper.BitmapWrapper();
        _bitmaprewind_w = new CanvasWrapper.BitmapWrapper();
        return "";
    }

    /**
     * Stops at 0, so repeated calls never ask for a negative level.
     */
    public String _volumedown() throws Exception {
        if (Phone.GetVolume(3) > 0) {
            Phone.SetVolume(3, Phone.GetVolume(3) - 1, false);
        }
        return "";
    }

    /**
     * KeepAlive with true keeps the screen on and bright. ReleaseKeepAlive removes that hold
     * again.
     */
    public String _keepscreenon(boolean _keepon) throws Exception {
        if (_keepon) {
            Phone.PhoneWakeState.KeepAlive(ba, true);
        } else {
            Phone.PhoneWakeState.ReleaseKeepAlive();
        }
        return "";
    }

    public String _removefavorite(String _folder, String _filename) throws Exception {
        // The same folder-TAB-filename key as _addfavorite. A file that is not in the map is left
        // alone, and the change stays in memory until _savefavorites runs.
        starter._favorites.Remove(_folder + "\t" + _filename);
        return "";
    }

    /**
     * Unlike _favoriteicon, this does not load the file when the map is uninitialized. It reports
     * false instead.
     */
    public boolean _isfavorite(String _folder, String _filename) throws Exception {
        if (Common.Not(starter._favorites.IsInitialized())) {
            return false;
        }
        return starter._favorites.ContainsKey(_folder + "\t" + _filename);
    }

    public String _favoriteicon(String _folder, String _filename) throws Exception {
        // Loads the favorites file on first use, so the icon reflects what was saved before the
        // map has been filled.
        if (Common.Not(starter._favorites.IsInitialized())) {
            _loadfavorites();
        }
        if (starter._favorites.ContainsKey(_folder + "\t" + _filename)) {
            return chaine._favoriteon;
        }
        return chaine._favoriteoff;
    }

    /**
     * switchObjectToInt gives the index of the matching page code, or -1 when nothing matches. For
     * example, "EXT" gives 3 and returns _position_ext, while an unknown code such as "XYZ"
     * returns -1.
     */
    public int _getfichiersposition(String _page) throws Exception {
        int switchObjectToInt = BA.switchObjectToInt(_page, "REC", "FAV", "TEL", "EXT", "FIC");
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt != 2) {
                    if (switchObjectToInt != 3) {
                        if (switchObjectToInt != 4) {
                            return -1;
                        }
                        return _position_fic;
                    }
                    return _position_ext;
                }
                return _position_tel;
            }
            return _position_fav;
        }
        return _position_rec;
    }

    public int _getcurrentpanelmode() throws Exception {
        return _currentpanelmode;
    }

    /**
     * After _loadparams, every key it defaults is present. Other keys depend on what the settings
     * file holds.
     */
    public Object _getparam(String _key) throws Exception {
        return _params.Get(_key);
    }

    public int _getvolume() throws Exception {
        return Phone.GetVolume(3);
    }

    // Recent file entries are "folder<TAB>filename"; matches on the filename part
    public int _indexofrecentfile(String _filename) throws Exception {
        // The scan stops at the first match. Because only the filename is compared, the same name
        // stored under another folder counts as the same recent file. For example,
        // "Music\tsong.mp3" is compared as "song.mp3". An entry without a TAB is compared whole,
        // because indexOf gives -1 and substring(0) keeps the full string.
        int last = starter._recentfiles.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            String entry = BA.ObjectToString(starter._recentfiles.Get(index));
            if (_filename.equals(entry.substring(entry.indexOf("\t") + 1))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * The order matters here. innerInitialize creates a fresh _params map and empty bitmap
     * wrappers, so the settings and bitmaps must be loaded after it or they would be wiped.
     */
    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _maxvolume = Phone.GetMaxVolume(3);
        _loadparams();
        _bitmapplay = Common.LoadBitmap(File.getDirAssets(), "ico_play.png");
        _bitmappause = Common.LoadBitmap(File.getDirAssets(), "ico_pause.png");
        _bitmapprev = Common.LoadBitmap(File.getDirAssets(), "ico_prev.png");
        _bitmapnext = Common.LoadBitmap(File.getDirAssets(), "ico_next.png");
        _bitmapforward = Common.LoadBitmap(File.getDirAssets(), "ico_forward.png");
        _bitmaprewind = Common.LoadBitmap(File.getDirAssets(), "ico_rewind.png");
        _bitmapplay_w = Common.LoadBitmap(File.getDirAssets(), "ico_play_w.png");
        _bitmappause_w = Common.LoadBitmap(File.getDirAssets(), "ico_pause_w.png");
        _bitmapplay_a = Common.LoadBitmap(File.getDirAssets(), "ico_play_a.png");
        _bitmapprev_w = Common.LoadBitmap(File.getDirAssets(), "ico_prev_w.png");
        _bitmapnext_w = Common.LoadBitmap(File.getDirAssets(), "ico_next_w.png");
        _bitmapforward_w = Common.LoadBitmap(File.getDirAssets(), "ico_forward_w.png");
        _bitmaprewind_w = Common.LoadBitmap(File.getDirAssets(), "ico_rewind_w.png");
        return "";
    }

    /**
     * A stored 0 counts as not set yet. The chaine default is returned and also recorded, so later
     * calls get the same value.
     */
    public int _getmainpanelmode() throws Exception {
        if (_mainpanelmode == 0) {
            _mainpanelmode = chaine._modepanelot;
        }
        return _mainpanelmode;
    }

    public int _getbouclespanelmode() throws Exception {
        if (_bouclespanelmode == 0) {
            _bouclespanelmode = chaine._modepanelboucles_liste;
        }
        return _bouclespanelmode;
    }

    public int _getfichierspanelmode() throws Exception {
        if (_fichierspanelmode == 0) {
            _fichierspanelmode = chaine._modepanelfichiers_tel;
        }
        return _fichierspanelmode;
    }

    /**
     * The map is cleared first, so if listing the folder fails the result is an empty map. The
     * exception is recorded on BA rather than passed on.
     */
    public String _loadloops() throws Exception {
        starter._loops.Initialize();
        List files;
        try {
            files = File.ListFiles(_loopsfolder);
        } catch (Exception e) {
            ba.setLastException(e);
            return "";
        }
        // When the returned list is not initialized, the loops map stays empty.
        if (files.IsInitialized()) {
            // Sorted in ascending order before filling the map. Files whose names do not end in
            // .loop are skipped.
            files.Sort(true);
            int last = files.getSize() - 1;
            for (int index = 0; index <= last; index++) {
                String name = BA.ObjectToString(files.Get(index));
                if (name.endsWith(".loop")) {
                    // The key is the name with .loop removed, so "intro.loop" becomes "intro".
                    // replace removes every occurrence, not only the suffix. The value is always
                    // an empty string.
                    starter._loops.Put(name.replace(".loop", ""), "");
                }
            }
        }
        return "";
    }

    public String _loadfavorites() throws Exception {
        // Initializing first leaves an empty, usable map when no favorites file exists yet. When
        // the file exists, ReadMap supplies a new map that replaces this one.
        starter._favorites.Initialize();
        if (File.Exists(File.getDirInternal(), _fic_favorites)) {
            starter._favorites = File.ReadMap(File.getDirInternal(), _fic_favorites);
        }
        return "";
    }

    // Loads the user settings and fills in defaults for missing keys
    public String _loadparams() throws Exception {
        // Each default below is added only when its key is missing, so values already stored in
        // the file always win over the defaults. The skip and fade lengths are stored as strings.
        _params.Initialize();
        if (File.Exists(File.getDirInternal(), _fic_params)) {
            _params = File.ReadMap(File.getDirInternal(), _fic_params);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANGUAGE"))) {
            _params.Put("PARAM_LANGUAGE", "English");
        }
        if (Common.Not(_params.ContainsKey("PARAM_SCREEN_ALW_ON"))) {
            _params.Put("PARAM_SCREEN_ALW_ON", true);
        }
        if (Common.Not(_params.ContainsKey("PARAM_KEEP_PLAYING_BG"))) {
            _params.Put("PARAM_KEEP_PLAYING_BG", true);
        }
        if (Common.Not(_params.ContainsKey("PARAM_KEEP_PLAYING_OA"))) {
            _params.Put("PARAM_KEEP_PLAYING_OA", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_SKIP_LENGTH"))) {
            _params.Put("PARAM_SKIP_LENGTH", "10");
        }
        if (Common.Not(_params.ContainsKey("PARAM_FADE_LENGTH"))) {
            _params.Put("PARAM_FADE_LENGTH", "450");
        }
        if (Common.Not(_params.ContainsKey("PARAM_VERSION"))) {
            _params.Put("PARAM_VERSION", "1.0.0");
        }
        if (Common.Not(_params.ContainsKey("PARAM_AUDIOFOCUS"))) {
            _params.Put("PARAM_AUDIOFOCUS", true);
        }
        if (Common.Not(_params.ContainsKey("PARAM_OPACITE"))) {
            _params.Put("PARAM_OPACITE", 140);
        }
        if (Common.Not(_params.ContainsKey("PARAM_FULLSCREEN"))) {
            _params.Put("PARAM_FULLSCREEN", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_CNXCLOUD"))) {
            _params.Put("PARAM_CNXCLOUD", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_PREPOS_LIS"))) {
            _params.Put("PARAM_LANDR_PREPOS_LIS", 0);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_MUTEPP_LIS"))) {
            _params.Put("PARAM_LANDR_MUTEPP_LIS", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_PREPOS_REP"))) {
            _params.Put("PARAM_LANDR_PREPOS_REP", 0);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_MUTEPP_REP"))) {
            _params.Put("PARAM_LANDR_MUTEPP_REP", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_NBREPEAT_L"))) {
            _params.Put("PARAM_LANDR_NBREPEAT_L", -1);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_NBREPEAT_R"))) {
            _params.Put("PARAM_LANDR_NBREPEAT_R", -1);
        }
        if (Common.Not(_params.ContainsKey("PARAM_LANDR_REP"))) {
            _params.Put("PARAM_LANDR_REP", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_VIBRATOR"))) {
            _params.Put("PARAM_VIBRATOR", false);
        }
        if (Common.Not(_params.ContainsKey("PARAM_REP_USERDATA"))) {
            _params.Put("PARAM_REP_USERDATA", "");
        }
        if (Common.Not(_params.ContainsKey("PARAM_LASTREP_TEL"))) {
            _params.Put("PARAM_LASTREP_TEL", "");
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_LIB1"))) {
            _params.Put("PARAM_PITCH_LIB1", "Pitch 1");
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_VAL1"))) {
            _params.Put("PARAM_PITCH_VAL1", 1);
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_LIB2"))) {
            _params.Put("PARAM_PITCH_LIB2", "Pitch 2");
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_VAL2"))) {
            _params.Put("PARAM_PITCH_VAL2", 1);
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_LIB3"))) {
            _params.Put("PARAM_PITCH_LIB3", "Pitch 3");
        }
        if (Common.Not(_params.ContainsKey("PARAM_PITCH_VAL3"))) {
            _params.Put("PARAM_PITCH_VAL3", 1);
        }
        // Runs only after every default has been filled in, so the language setting exists by the
        // time the strings and the help text are loaded.
        chaine._initstrings(getActivityBA());
        aide._loadhelplanguage(getActivityBA());
        // ObjectToBoolean converts the stored value, whether it came from the file or from the
        // false default.
        _vibrator_actif = BA.ObjectToBoolean(_getparam("PARAM_VIBRATOR"));
        // Listen/Repeat settings: pre-roll in seconds, muted or not; a repeat count of -1 keeps each
        // loop's own count.
        _landr_prepos_l = (int) BA.ObjectToNumber(_getparam("PARAM_LANDR_PREPOS_LIS"));
        _landr_muteprepos_l = BA.ObjectToBoolean(_getparam("PARAM_LANDR_MUTEPP_LIS"));
        _landr_prepos_r = (int) BA.ObjectToNumber(_getparam("PARAM_LANDR_PREPOS_REP"));
        _landr_muteprepos_r = BA.ObjectToBoolean(_getparam("PARAM_LANDR_MUTEPP_REP"));
        _landr_nbrepeat_l = (int) BA.ObjectToNumber(_getparam("PARAM_LANDR_NBREPEAT_L"));
        // The user count applies only when the stored value is 0 or more. The default of -1 gives
        // false, while 3 gives true with a count of 3.
        _landr_usernbrepeat_l = _landr_nbrepeat_l >= 0;
        _landr_nbrepeat_r = (int) BA.ObjectToNumber(_getparam("PARAM_LANDR_NBREPEAT_R"));
        _landr_usernbrepeat_r = _landr_nbrepeat_r >= 0;
        return "";
    }

    public String _loadrecentfiles() throws Exception {
        // Starts from an empty list when no file exists. Otherwise ReadList replaces it with the
        // lines read from the file.
        starter._recentfiles.Initialize();
        if (File.Exists(File.getDirInternal(), _fic_recentfiles)) {
            starter._recentfiles = File.ReadList(File.getDirInternal(), _fic_recentfiles);
        }
        return "";
    }

    // Skip length in milliseconds (the setting is stored in seconds, 10 when unset)
    public int _getskiplength() throws Exception {
        int seconds = (int) BA.ObjectToNumber(_getparam("PARAM_SKIP_LENGTH"));
        // The default "10" gives 10000. A stored "5" gives 5000, and a stored 0 falls back to 10,
        // which gives 10000.
        return (seconds == 0 ? 10 : seconds) * 1000;
    }

    // Moves the file to the top of the recent list and trims the list to its maximum size
    public String _addrecentfile(String _folder, String _filename) throws Exception {
        // Any earlier entry for the same filename is dropped, whatever its folder, so a file
        // appears only once in the list.
        int index = _indexofrecentfile(_filename);
        if (index >= 0) {
            starter._recentfiles.RemoveAt(index);
        }
        starter._recentfiles.InsertAt(0, _folder + "\t" + _filename);
        // Trims from the end down to starter._maxrecentfiles. With a maximum of 3 and the list
        // [a,b,c], adding d gives [d,a,b,c], and removing index 3 leaves [d,a,b]. With a maximum
        // of 0 the list ends up empty.
        while (starter._recentfiles.getSize() > starter._maxrecentfiles) {
            starter._recentfiles.RemoveAt(starter._maxrecentfiles);
        }
        // Every addition is written to disk right away.
        _saverecentfiles();
        return "";
    }

    // The mode checks below use the current panel mode when given -1
    public boolean _ismodepanelab(int _mode) throws Exception {
        // The -1 value is replaced before the comparison, so it stands for the current mode, never
        // for a mode of its own.
        if (_mode == -1) {
            _mode = _currentpanelmode;
        }
        return _mode == chaine._modepanelab_new_ya_nb || _mode == chaine._modepanelab_new_ya_yb || _mode == chaine._modepanelab_edit;
    }

    /**
     * Reads _mainpanelmode rather than the current mode, so the answer stays the same while
     * another panel group is showing. True while A is set, whether or not B is set yet.
     */
    public boolean _modepanelab_saisieencours() throws Exception {
        return _mainpanelmode == chaine._modepanelab_new_ya_nb
                || _mainpanelmode == chaine._modepanelab_new_ya_yb;
    }

    /**
     * True only while A is set and B is not.
     */
    public boolean _modepanelab_saisieencours_b_nondefini() throws Exception {
        return _mainpanelmode == chaine._modepanelab_new_ya_nb;
    }

    /**
     * The single-mode checks use the same -1 rule inline.
     */
    public boolean _ismodepanelmain(int _mode) throws Exception {
        return (_mode == -1 ? _currentpanelmode : _mode) == chaine._modepanelmain;
    }

    public boolean _ismodepanelboucles(int _mode) throws Exception {
        if (_mode == -1) {
            _mode = _currentpanelmode;
        }
        return _mode == chaine._modepanelboucles_liste || _mode == chaine._modepanelboucles_listen
                || _mode == chaine._modepanelboucles_repeat;
    }

    public boolean _ismodepanelfichiers(int _mode) throws Exception {
        if (_mode == -1) {
            _mode = _currentpanelmode;
        }
        return _mode == chaine._modepanelfichiers_rec || _mode == chaine._modepanelfichiers_fav
                || _mode == chaine._modepanelfichiers_tel || _mode == chaine._modepanelfichiers_ext
                || _mode == chaine._modepanelfichiers_fic;
    }

    public boolean _ismodepanelparams(int _mode) throws Exception {
        return (_mode == -1 ? _currentpanelmode : _mode) == chaine._modepanelparams;
    }

    public boolean _ismodepanelot(int _mode) throws Exception {
        if (_mode == -1) {
            _mode = _currentpanelmode;
        }
        // The locked mode and the mode where A is set but B is not both count as the main group's
        // OT mode.
        return _mode == chaine._modepanelot || _mode == chaine._modepanelot_locked || _mode == chaine._modepanelot_ya_nb;
    }

    public boolean _modepanelot_saisieencours() throws Exception {
        // Like _modepanelab_saisieencours: A is set and B is not yet.
        return _mainpanelmode == chaine._modepanelot_ya_nb;
    }

    public boolean _ismodepanelaide(int _mode) throws Exception {
        return (_mode == -1 ? _currentpanelmode : _mode) == chaine._modepanelaide;
    }

    // -1 lets the screen rotate freely
    public String _unlockorientation() throws Exception {
        Phone.SetScreenOrientation(ba, -1);
        return "";
    }

    // 0 forces landscape
    public String _setlandscape() throws Exception {
        Phone.SetScreenOrientation(ba, 0);
        return "";
    }

    public String _renamerecentfile(String _folder, String _oldname, String _newname) throws Exception {
        // The entry is looked up by its old filename, then replaced entirely with the given folder
        // and the new name, keeping its place in the list. When no entry matches, nothing is
        // changed or saved.
        int index = _indexofrecentfile(_oldname);
        if (index >= 0) {
            starter._recentfiles.Set(index, _folder + "\t" + _newname);
            _saverecentfiles();
        }
        return "";
    }

    // Shows again the dialog that was open when its state was saved
    public String _restoredialog(cdialog _dialog, ActivityWrapper _activity) throws Exception {
        // The question, settings and folder kinds are checked first. All other kinds go through
        // the switch below. equals is called on the saved kind, which class_globals sets to an
        // empty string rather than null.
        if (_save_dialogueaffiche.equals(chaine._dialogue_question)) {
            _dialog._showyesnodialog(_activity,
                    _save_dialogue_textetitre, _save_dialogue_texteinfo, _save_dialogue_texteoui,
                    _save_dialogue_textenon, _save_dialogue_texteannuler, _save_dialogue_mainprocoui,
                    _save_dialogue_mainprocnon, _save_dialogue_mainprocannuler);
        } else if (_save_dialogueaffiche.equals(chaine._dialogue_parametres)) {
            _dialog._showmemopitchdialog(_activity);
        } else if (_save_dialogueaffiche.equals(chaine._dialogue_repertoire)) {
            // For this kind, _valrep holds the active tab that _savedialog stored, not a path.
            _dialog._activefiletab = _save_dialogue_valrep;
            _dialog.externalFolder = _save_dialogue_valrepext;
            _dialog.phoneFolder = _save_dialogue_valreptel;
            _dialog._showmovedialog(_activity);
        } else {
            // The saved path and file are put back before any of the dialogs in the switch is
            // shown.
            _dialog.currentPath = _save_dialogue_valrep;
            _dialog.currentFile = _save_dialogue_valfic;
            switch (BA.switchObjectToInt(_save_dialogueaffiche, chaine._dialogue_boucle, chaine._dialogue_renommer, chaine._dialogue_apropos,
                    chaine._dialogue_aide, chaine._dialogue_langue, chaine._dialogue_nouveau, chaine._dialogue_attente)) {
                case 0:
                    {
                        _dialog._showdialog(_activity,
                                _save_lib, _save_skill, _save_prog, _save_nbrepeat, _save_zoneskip);
                        break;
                    }
                case 1:
                    {
                        _dialog._showfilenamedialog(_activity,
                                _save_lib, "");
                        break;
                    }
                case 2:
                    {
                        _dialog._opendialogpanel(_activity);_dialog._initfreedialog();
                        break;
                    }
                case 3:
                    {
                        _dialog._showHtmlDialog(_activity,
                                _save_dialogue_fichtml);
                        break;
                    }
                case 4:
                    {
                        _dialog._showlanguedialog(_activity);
                        break;
                    }
                case 5:
                    {
                        _dialog._showtextdialog(_activity,
                                _save_lib);
                        break;
                    }
                // The waiting dialog is not shown again, and its kind stays saved.
                case 6:
                    break;
                default:
                    // An unknown kind, including the empty string, is cleared so later restores
                    // skip it.
                    _save_dialogueaffiche = "";
                    break;
            }
        }
        return "";
    }

    public String _savedialog(cdialog _dialog) throws Exception {
        // These four values are copied for every dialog kind. The switch below adds only what the
        // particular kind needs, and other kinds store nothing more.
        _save_dialogueaffiche = _dialog._dialogkind;
        _save_dialogue_fichtml = _dialog._htmlFileName;
        _save_dialogue_valrep = _dialog.currentPath;
        _save_dialogue_valfic = _dialog.currentFile;
        // The order of cases is loop dialog, rename, new and folder. For example, the rename
        // dialog gives 1 and only its selected value is kept in _save_lib.
        int switchObjectToInt = BA.switchObjectToInt(_save_dialogueaffiche, chaine._dialogue_boucle, chaine._dialogue_renommer,
                chaine._dialogue_nouveau, chaine._dialogue_repertoire);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt != 2) {
                    if (switchObjectToInt == 3) {
                        // This overwrites the _valrep saved just above. _restoredialog puts it
                        // back into _dialog._activefiletab.
                        _save_dialogue_valrep = _dialog._activefiletab;
                        _save_dialogue_valrepext = _dialog.externalFolder;
                        _save_dialogue_valreptel = _dialog.phoneFolder;
                    }
                } else {
                    _save_lib = _dialog._getselectedvalue();
                }
            } else {
                _save_lib = _dialog._getselectedvalue();
            }
        } else {
            // Only the loop dialog keeps the skill, progress stage, repeat count and skip mode.
            // _restoredialog passes these back to _showdialog.
            _save_lib = _dialog._getselectedvalue();
            _save_skill = _dialog._getskillselected();
            _save_prog = _dialog._getprogressstageselected();
            _save_nbrepeat = _dialog._getloopcount();
            _save_zoneskip = _dialog._getskipmode();
        }
        return "";
    }

    public String _savefavorites() throws Exception {
        // Writes the whole map, replacing the earlier file. Nothing is kept on disk between saves
        // unless this runs.
        File.WriteMap(File.getDirInternal(), _fic_favorites, starter._favorites);
        return "";
    }

    public String _saveparams() throws Exception {
        // Called by _setparam after each change, so the file always holds the full map.
        File.WriteMap(File.getDirInternal(), _fic_params,
                _params);
        return "";
    }

    public String _saverecentfiles() throws Exception {
        // Also called from _addrecentfile and _renamerecentfile after each change to the list.
        File.WriteList(File.getDirInternal(), _fic_recentfiles, starter._recentfiles);
        return "";
    }

    public String _setfichiersposition(String _page, int _position) throws Exception {
        // Uses the same page codes as _getfichiersposition. An unknown code is ignored and no
        // field changes.
        int switchObjectToInt = BA.switchObjectToInt(_page, "REC", "FAV", "TEL", "EXT", "FIC");
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt != 2) {
                    if (switchObjectToInt != 3) {
                        if (switchObjectToInt == 4) {
                            _position_fic = _position;
                        }
                    } else {
                        _position_ext = _position;
                    }
                } else {
                    _position_tel = _position;
                }
            } else {
                _position_fav = _position;
            }
        } else {
            _position_rec = _position;
        }
        return "";
    }

    // Sets the current mode and remembers it for the panel group it belongs to
    public String _setpanelmode(int _mode) throws Exception {
        // The current mode is always updated. A group field changes only when the mode belongs to
        // that group. The AB and OT modes both go to _mainpanelmode, while the main, settings and
        // help modes change only the current mode.
        _currentpanelmode = _mode;
        if (_ismodepanelab(_mode)) {
            _mainpanelmode = _mode;
        } else if (_ismodepanelot(_mode)) {
            _mainpanelmode = _mode;
        } else if (_ismodepanelboucles(_mode)) {
            _bouclespanelmode = _mode;
        } else if (_ismodepanelfichiers(_mode)) {
            _fichierspanelmode = _mode;
        }
        return "";
    }

    public String _setparam(String _key, Object _value) throws Exception {
        // Every call rewrites the whole settings file, so changing several keys writes the file
        // once for each key.
        _params.Put(_key, _value);
        _saveparams();
        return "";
    }

    public String _setvolume(int _level) throws Exception {
        // The level is passed on unchanged, with no clamp against _maxvolume.
        Phone.SetVolume(3, _level, false);
        return "";
    }

    public String _vib_err() throws Exception {
        // The vibration is posted to run later through callSub, not run inside the current call.
        // The three _vib_ routines differ only in their length.
        Common.CallSubDelayed2(ba, this, "async_vibrate", _no_vibration);
        return "";
    }

    public String _vib_ok() throws Exception {
        Common.CallSubDelayed2(ba, this, "async_vibrate", _ok_vibration);
        return "";
    }

    public String _vib_touch() throws Exception {
        Common.CallSubDelayed2(ba, this, "async_vibrate", _touch_vibration);
        return "";
    }

    @Override
    public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
        // The sender is stored before dispatch, so the routine can read it. The name is matched
        // against ASYNC_VIBRATE, and the first argument is unwrapped as a Number to get the length
        // in milliseconds.
        BA.senderHolder.set(_sender);
        if (BA.fastSubCompare(_sub, "ASYNC_VIBRATE")) {
            return _async_vibrate(((Number) _args[0]).intValue());
        }
        // Any other routine name gives SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }
}
