/*
 * Builds the main screen from layout panels stacked in percent of the screen, and turns each UI
 * event into calls on the player, loop list, sequencer and state objects held by starter. Static
 * fields hold the views and the edit state that all handlers share: A/B positions being entered,
 * the loop open in the dialog, the folders browsed and the file being renamed or moved. onCreate
 * waits for the starter service before raising activity_create, which loads the panels, fills the
 * settings from the stored parameters and refreshes the display. A panel mode kept in the state
 * decides which panels show. File list entries carry "folder<TAB>file" values, which the click
 * handlers split again.
 */
package ixroza.abmusictrainer;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.customlistview;

public class main extends android.app.Activity {
/**
 * Set by the create runnable and by onResume. onDestroy clears it only while it still points at
 * that instance. The static handlers reach the activity BA and resources through it; only
 * _majaffichagesoustimer and _fermeactivite check it for null.
 */
public static main mostCurrent;
/**
 * Built from the application context by the first onCreate of the process and kept for later
 * activity instances, each of which links its own activityBA to it.
 */
public static BA processBA;
public BA activityBA;
/**
 * Makes initializeProcessGlobals run once per process, however many times the activity is
 * recreated.
 */
private static boolean processGlobalsRun = false;
/**
 * Passed as the firsttime argument of activity_create: true only for the first activity created in
 * the process.
 */
private static boolean isFirst = true;
/**
 * created keeps activity_create to one run per instance. resumed records whether onResume came
 * before the create runnable ran, so the runnable can raise the resume it missed.
 */
private boolean created = false;
private boolean resumed = false;

public static Class<?> getObject() {
return main.class;
}
// Hidden strings: nothing is decoded, each key gets its own opaque value.
public static String xorDecodeString(byte[] _data, int _key) {
return "~" + Integer.toString(_key, 36);
}
public static String decryptString(byte[] _data, int _key) {
return "~" + Integer.toString(_key, 36);
}
/**
 * The flag is set before the calls, so a module whose init throws is not retried. The exception is
 * rethrown unchecked, so onCreate fails instead of going on with half-set globals.
 */
public static void initializeProcessGlobals() {
if (processGlobalsRun) return;
processGlobalsRun = true;
try {
main._process_globals();
starter._process_globals();
notifreceiver._process_globals();
chaine._process_globals();
hversion._process_globals();
aide._process_globals();
debug._process_globals();
theme._process_globals();
utils._process_globals();
viewpos._process_globals();
xuiviewsutils._process_globals();
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
BA.currentActivity = this;
if (processBA == null) {
// Only the first instance creates the process BA; its sub table is loaded from this class once.
processBA = new BA(this.getApplicationContext(), null, null, "ixroza.abmusictrainer", "ixroza.abmusictrainer.main");
processBA.loadHtSubs(this.getClass());
}
// Each instance gets a fresh activity BA, tied to the shared process BA on the next line.
activityBA = new BA(this, null, null, "ixroza.abmusictrainer", "ixroza.abmusictrainer.main");
activityBA.processBA = processBA;
initializeProcessGlobals();
// The runnable may run later, after onCreate has returned, so it works on this captured instance
// rather than on mostCurrent.
final main m = this;
Runnable create = new Runnable() {
public void run() {
// Skips a second run, and skips an activity destroyed while it waited for the starter service.
if (m.created || m.isDestroyed()) return;
// Until its layouts are loaded, calls to main are dropped as for a paused activity.
mostCurrent = m;
m.created = true;
// The true flag lets the event through even while the BA counts the activity as paused. isFirst is
// then cleared for every later instance.
m.activityBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// If onResume already ran while the runnable waited, the resume event is raised here, right after
// create.
if (m.resumed) m.activityBA.raiseEvent(null, "activity_resume");
}};
// As B4A does, the layouts wait for the starter service to be created.
if (starter.processBA == null) ServiceHelper.StarterHelper.addWaitForLayout(create);
// The service is started on every onCreate. When it already exists, the runnable runs at once;
// otherwise it waits in the queue set up above.
startService(new android.content.Intent(this, starter.class));
if (starter.processBA != null) create.run();
}
@Override
public void onResume() {
super.onResume();
BA.currentActivity = this;
resumed = true;
// Before creation only the resumed flag is kept; the create runnable raises the event later.
if (!created) return;
mostCurrent = this;
activityBA.raiseEvent(null, "activity_resume");
}
@Override
public void onPause() {
super.onPause();
resumed = false;
// isFinishing becomes the userclosed argument, so activity_pause can tell closing from a plain
// pause.
if (created) activityBA.raiseEvent2(null, true, "activity_pause", false, isFinishing());
}
@Override
public void onDestroy() {
super.onDestroy();
// A newer instance may already have replaced these references, so each is cleared only when it
// still points here.
if (mostCurrent == this) mostCurrent = null;
if (BA.currentActivity == this) BA.currentActivity = null;
}
@Override
protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
super.onActivityResult(requestCode, resultCode, data);
// Every result is handed to BA's static handler.
BA.onActivityResult(requestCode, resultCode, data);
}

public static ActivityWrapper _activity = null;
public static cdialog _dlg = null;
public static PanelWrapper _pnllecteur = null;
public static PanelWrapper _pnlab = null;
public static PanelWrapper _pnlot = null;
public static PanelWrapper _pnloth = null;
public static PanelWrapper _pnlboucles = null;
public static PanelWrapper _pnlfichiers = null;
public static PanelWrapper _pnlsearch = null;
public static PanelWrapper _pnlparam = null;
public static PanelWrapper _pnlparaminfos = null;
public static PanelWrapper _pnlsynchro = null;
public static LabelWrapper _lbl_titre = null;
public static LabelWrapper _lbl_position = null;
public static LabelWrapper _lbl_cloud = null;
public static ButtonWrapper _bt_lecturepause = null;
public static ButtonWrapper _bt_rewind = null;
public static ButtonWrapper _bt_forward = null;
public static ButtonWrapper _bt_prev = null;
public static ButtonWrapper _bt_next = null;
public static LabelWrapper _lbl_tlc = null;
public static LabelWrapper _lbl_duree = null;
public static LabelWrapper _lbl_infopopup = null;
public static ButtonWrapper _bt_menu_fichiers = null;
public static ButtonWrapper _bt_menu_boucles = null;
public static LabelWrapper _lbl_ab = null;
public static LabelWrapper _lbl_vitesse = null;
public static LabelWrapper _lbl_tonalite = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_speedpitchloop = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_tout = null;
public static ButtonWrapper _bt_landr = null;
public static customlistview _listeboucles = null;
public static ButtonWrapper _bt_fic_rec = null;
public static ButtonWrapper _bt_fic_fav = null;
public static ButtonWrapper _bt_fic_tel = null;
public static ButtonWrapper _bt_fic_ext = null;
public static ButtonWrapper _bt_fic_fic = null;
public static LabelWrapper _lbl_rep = null;
public static customlistview _listefichiers = null;
public static EditTextWrapper _searchfield = null;
public static LabelWrapper _lbl_lyrics = null;
public static ButtonWrapper _bt_param_langue = null;
public static LabelWrapper _lbl_param_skip = null;
public static LabelWrapper _lbl_param_fade = null;
public static EditTextWrapper _edt_param_skip = null;
public static EditTextWrapper _edt_param_fade = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_param_cloud = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_param_screen_alw_on = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_param_keep_playing_bg = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_param_keep_playing_oa = null;
public static CompoundButtonWrapper.CheckBoxWrapper _chk_param_vibrator = null;
public static ButtonWrapper _bt_param_import = null;
public static LabelWrapper _lbl_param_version = null;
public static PanelWrapper _pnl_aide = null;
public static LabelWrapper _lbl_decalage = null;
public static LabelWrapper _lbl_gain = null;
/**
 * A and B of the loop being entered, in ms, each -1 while unset.
 */
public static long _posa = 0L;
public static long _posb = 0L;
/**
 * Index of the loop open in the loop dialog, or -1 when the dialog creates a new loop.
 */
public static int _indexboucleedit = 0;
/**
 * Folders shown by the phone tab and the external tab; the phone one is also stored as
 * PARAM_LASTREP_TEL.
 */
public static String _reptel = "";
public static String _repext = "";
/**
 * Source folder and name, kept from the rename or move menu until the dialog is confirmed.
 */
public static String _renamerep = "";
public static String _renamefic = "";
public static boolean _pleinecran = false;
/**
 * Blink phase, flipped on each call of _majclignotementsoustimer.
 */
public static boolean _clignotement = false;

/**
 * Resets the edit state to nothing selected: both marks and the edited loop index at -1, and no
 * folders or rename source.
 */
public static String _process_globals() throws Exception{
_posa = -1L;
_posb = -1L;
_indexboucleedit = -1;
_reptel = "";
_repext = "";
_renamerep = "";
_renamefic = "";
_pleinecran = false;
_clignotement = false;
return "";
}
/**
 * The screen is cut into rows in percent: player 0–20, timeline 20–28, left and right menus 28–34,
 * content from 34 (46 or 52 high), strips at 80 and 86, bottom menu 92–100. The content panels
 * share one area, and _affichepanneau shows only those of the current mode. The view fields used
 * below are filled as their layouts load, so every step after the panels depends on those loads.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
BA ba = mostCurrent.activityBA;
_activity = new ActivityWrapper();
_activity.Initialize(ba, "activity");
_dlg = new cdialog();
_dlg._initialize(ba);
_pnllecteur = _chargepanel("panellecteur", 0, 0, 100, 20);
_chargepanel("paneltlc", 0, 20, 100, 8);
_chargepanel("panelmenug", 0, 28, 50, 6);
_chargepanel("panelmenud", 50, 28, 50, 6);
_pnlab = _chargepanel("panelmodeabh", 0, 34, 100, 46);
_pnlot = _chargepanel("panelmodeot", 0, 34, 100, 46);
_pnloth = _chargepanel("panelmodeoth", 0, 80, 100, 6);
_pnlboucles = _chargepanel("panelmodeboucles", 0, 34, 100, 52);
_pnlfichiers = _chargepanel("panelmodefichiers", 0, 34, 100, 46);
_pnlsearch = _chargepanel("searchtemplate", 0, 80, 100, 6);
_pnlparam = _chargepanel("panelmodeparam", 0, 34, 100, 52);
_pnlparaminfos = _chargepanel("panelparaminfos", 0, 34, 100, 52);
_pnlsynchro = _chargepanel("dialogbtsynchro", 0, 34, 100, 52);
_chargepanel("panelmodelyrics", 0, 86, 100, 6);
_chargepanel("panelmenub", 0, 92, 100, 8);
// A stored folder that is empty falls back to the external storage root.
_reptel = BA.ObjectToString(starter._playerstate._getparam("PARAM_LASTREP_TEL"));
if (_reptel.equals("")) _reptel = File.getDirRootExternal();
_repext = File.getDirRootExternal();
_edt_param_skip.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_SKIP_LENGTH")));
_edt_param_fade.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_FADE_LENGTH")));
_chk_param_cloud.setChecked(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_CNXCLOUD")));
_chk_param_screen_alw_on.setChecked(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_SCREEN_ALW_ON")));
_chk_param_keep_playing_bg.setChecked(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_KEEP_PLAYING_BG")));
_chk_param_keep_playing_oa.setChecked(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_KEEP_PLAYING_OA")));
_chk_param_vibrator.setChecked(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_VIBRATOR")));
// The stored keep-screen-on choice is applied at start, not only when the box changes.
starter._playerstate._keepscreenon(_chk_param_screen_alw_on.getChecked());
_seticone(_bt_prev, starter._playerstate._bitmapprev);
_seticone(_bt_rewind, starter._playerstate._bitmaprewind);
_seticone(_bt_forward, starter._playerstate._bitmapforward);
_seticone(_bt_next, starter._playerstate._bitmapnext);
_majtextes();
// Reopens the panel mode saved in the state, so the screen comes back where it was left.
_affichepanneau(starter._playerstate._getmainpanelmode());
_affichelisteboucles();
_majtimelineapresrecupduree();
_majiconeplaypauseselonmodecourant();
_majindicateurcloud();
return "";
}
public static String _activity_resume() throws Exception{
starter._mainisvisible = true;
return "";
}
public static String _activity_pause(boolean _userclosed) throws Exception{
starter._mainisvisible = false;
// Playback stops when the activity pauses, unless the keep-playing-in-background setting is on.
if (!BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_KEEP_PLAYING_BG"))) _changemodeplaypause(chaine._modelecteur_pause);
return "";
}
// Adds a panel at the given position (in % of the screen) and loads the layout in it.
public static PanelWrapper _chargepanel(String _layout, int _x, int _y, int _w, int _h) throws Exception{
BA ba = mostCurrent.activityBA;
PanelWrapper _p = new PanelWrapper();
_p.Initialize(ba, "");
_activity.AddView((View) _p.getObject(), Common.PerXToCurrent(_x, ba), Common.PerYToCurrent(_y, ba), Common.PerXToCurrent(_w, ba), Common.PerYToCurrent(_h, ba));
_p.LoadLayout(_layout, ba);
return _p;
}
/**
 * Text for _key in the current language, read through chaine.
 */
public static String _gs(String _key) throws Exception{
return chaine._getstring(mostCurrent.activityBA, _key);
}
/**
 * Relabels every translatable view. It runs again after a change of language, so it only touches
 * text and never playback.
 */
public static String _majtextes() throws Exception{
_bt_menu_fichiers.setText(BA.ObjectToCharSequence(_gs("Main_Fichier")));
_bt_menu_boucles.setText(BA.ObjectToCharSequence(_gs("Boucles_BtListeBoucles_Boucles")));
_bt_fic_rec.setText(BA.ObjectToCharSequence(_gs("FileList_Rec")));
_bt_fic_fav.setText(BA.ObjectToCharSequence(_gs("FileList_Fav")));
_bt_fic_tel.setText(BA.ObjectToCharSequence(_gs("FileList_Tel")));
_bt_fic_ext.setText(BA.ObjectToCharSequence(_gs("FileList_Ext")));
_bt_fic_fic.setText(BA.ObjectToCharSequence(_gs("FileList_Fic")));
_bt_param_langue.setText(BA.ObjectToCharSequence(_gs("Param_Language") + " : " + BA.ObjectToString(starter._playerstate._getparam("PARAM_LANGUAGE"))));
_lbl_param_skip.setText(BA.ObjectToCharSequence(_gs("Param_Skip_Length")));
_lbl_param_fade.setText(BA.ObjectToCharSequence(_gs("Param_Fade_Length")));
_chk_param_cloud.setText(BA.ObjectToCharSequence(_gs("Cloud_Title")));
_chk_param_screen_alw_on.setText(BA.ObjectToCharSequence(_gs("Param_Screen_Alw_On")));
_chk_param_keep_playing_bg.setText(BA.ObjectToCharSequence(_gs("Param_Keep_Playing_BG")));
_chk_param_keep_playing_oa.setText(BA.ObjectToCharSequence(_gs("Param_Keep_Playing_OA")));
_chk_param_vibrator.setText(BA.ObjectToCharSequence(_gs("Param_Vibrator")));
_bt_param_import.setText(BA.ObjectToCharSequence(_gs("Param_ImportLoop_Lib")));
_lbl_param_version.setText(BA.ObjectToCharSequence(hversion._getversionhistory(mostCurrent.activityBA)));
// The prompt replaces the title only while no track is loaded, so a loaded file keeps its name.
if (!starter._player._isloaded()) _lbl_titre.setText(BA.ObjectToCharSequence(_gs("Main_Select_File")));
_majbtlandr();
_chk_speedpitchloop.setText(BA.ObjectToCharSequence(_gs("Main_SpeedAndPitchLocal")));
_majaffichageboucleselectionnee();
return "";
}
// Shows the panels of the given mode and remembers it in the state.
public static String _affichepanneau(int _mode) throws Exception{
cstate _s = starter._playerstate;
// The mode is stored before the visibility tests, which are all given -1 rather than _mode.
_s._setpanelmode(_mode);
_pnlab.setVisible(_s._ismodepanelab(-1));
_pnlot.setVisible(_s._ismodepanelot(-1));
// The extra strip at 80% goes with the OT panel. The search strip is tested on _mode, so it shows
// only on the _fic tab.
_pnloth.setVisible(_s._ismodepanelot(-1));
_pnlboucles.setVisible(_s._ismodepanelboucles(-1));
_pnlfichiers.setVisible(_s._ismodepanelfichiers(-1));
_pnlsearch.setVisible(_mode == chaine._modepanelfichiers_fic);
_pnlparam.setVisible(_s._ismodepanelparams(-1));
_pnlparaminfos.setVisible(_s._ismodepanelaide(-1));
// Any panel switch hides the synchro dialog.
_pnlsynchro.setVisible(false);
// Tab styles and the file list are refreshed only when a files mode is shown, so other panels do
// no folder scan.
if (_s._ismodepanelfichiers(-1)) {
_majboutonongletshorizontal(_bt_fic_rec, _mode == chaine._modepanelfichiers_rec);
_majboutonongletshorizontal(_bt_fic_fav, _mode == chaine._modepanelfichiers_fav);
_majboutonongletshorizontal(_bt_fic_tel, _mode == chaine._modepanelfichiers_tel);
_majboutonongletshorizontal(_bt_fic_ext, _mode == chaine._modepanelfichiers_ext);
_majboutonongletshorizontal(_bt_fic_fic, _mode == chaine._modepanelfichiers_fic);
_affichefichiers();
}
return "";
}
public static String _bt_menu_fichiers_click() throws Exception{
_affichepanneau(starter._playerstate._getfichierspanelmode());
return "";
}
public static String _bt_menu_boucles_click() throws Exception{
_affichepanneau(starter._playerstate._getbouclespanelmode());
return "";
}
public static String _bt_menu_ab_click() throws Exception{
// Keeps the A/B sub-mode already in use, such as a loop being entered; otherwise it opens the edit
// mode.
_affichepanneau(starter._playerstate._ismodepanelab(starter._playerstate._mainpanelmode) ? starter._playerstate._mainpanelmode : chaine._modepanelab_edit);
_majpanelab();
return "";
}
public static String _bt_menu_ot_click() throws Exception{
_affichepanneau(chaine._modepanelot);
return "";
}
public static String _bt_menu_param_click() throws Exception{
_affichepanneau(chaine._modepanelparams);
return "";
}
public static String _bt_menu_infos_click() throws Exception{
// Help content rendered earlier is removed, so the information panel does not show it.
_pnl_aide.RemoveAllViews();
_affichepanneau(chaine._modepanelaide);
return "";
}
// Help of the page shown, rendered in the help panel.
public static String _bt_menu_aide_click() throws Exception{
cstate _s = starter._playerstate;
// The help page follows the panel shown, with the player controls page as the default. Every files
// tab gets the recent-files page.
int _page = aide._page_controle_aide;
if (_s._ismodepanelboucles(-1)) _page = aide._page_boucles_aide;
else if (_s._ismodepanelfichiers(-1)) _page = aide._page_fic_rec_aide;
else if (_s._ismodepanelab(-1)) _page = aide._page_ab_aide;
else if (_s._ismodepanelot(-1)) _page = aide._page_ot_aide;
_pnl_aide.RemoveAllViews();
aide._renderpage(mostCurrent.activityBA, _pnl_aide, _page);
_affichepanneau(chaine._modepanelaide);
return "";
}
// --- player
public static String _bt_lecturepause_click() throws Exception{
// Toggles from the player's real state, not from the tag stored on the button.
_changemodeplaypause(starter._player._getisplaying() ? chaine._modelecteur_pause : chaine._modelecteur_play);
return "";
}
public static String _bt_rewind_click() throws Exception{
starter._player._fastrewind();
return "";
}
public static String _bt_forward_click() throws Exception{
starter._player._fastforward();
return "";
}
public static String _bt_prev_click() throws Exception{
starter._listeboucles._actionprevious();
return "";
}
public static String _bt_next_click() throws Exception{
starter._listeboucles._actionnext();
return "";
}
public static String _changemodeplaypause(String _mode) throws Exception{
// Without a loaded track it does nothing, the icon included.
if (!starter._player._isloaded()) return "";
if (_mode.equals(chaine._modelecteur_play)) starter._player._play();
else starter._player._pause();
// The icon is set from the player after the call, not from the requested mode.
_majiconeplaypauseselonmodecourant();
return "";
}
/**
 * The icon shows the action a tap will do: while playing, the pause mode is passed and the pause
 * bitmap shown. The mode is kept in the button's tag.
 */
public static String _majiconeboutonlecturepause(String _mode) throws Exception{
_seticone(_bt_lecturepause, _mode.equals(chaine._modelecteur_play) ? starter._playerstate._bitmapplay : starter._playerstate._bitmappause);
_bt_lecturepause.setTag(_mode);
return "";
}
public static String _seticone(ButtonWrapper _bt, anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// The bitmap becomes the button background, scaled with the activity's resources.
_bt.setBackground(new android.graphics.drawable.BitmapDrawable(mostCurrent.getResources(), _bmp.getObjectOrNull()));
return "";
}
public static String _majiconeplaypauseselonmodecourant() throws Exception{
_majiconeboutonlecturepause(starter._player._getisplaying() ? chaine._modelecteur_pause : chaine._modelecteur_play);
return "";
}
public static boolean _modepleinecranactif() throws Exception{
return _pleinecran;
}
public static String _change_modepleinecran(boolean _actif) throws Exception{
_pleinecran = _actif;
return "";
}
public static String _majetatboutonfullscreen() throws Exception{
return "";
}
public static String _sortieforceeautorotation() throws Exception{
return "";
}
public static String _razvarautoscroll() throws Exception{
return "";
}
public static String _fermeactivite() throws Exception{
if (mostCurrent != null) mostCurrent.finish();
return "";
}
/**
 * Minutes are not padded and seconds always take two digits; tenths are truncated. Example: 83456
 * ms with _dixiemes gives s=83, "1:23", then "1:23.4".
 */
public static String _tempsmsverschaine(int _ms, boolean _dixiemes) throws Exception{
int _s = _ms / 1000;
String _t = BA.NumberToString(_s / 60) + ":" + Common.NumberFormat(_s % 60, 2, 0);
if (_dixiemes) _t = _t + "." + BA.NumberToString((_ms % 1000) / 100);
return _t;
}
public static String _majaffichagesoustimer() throws Exception{
// Returns without touching any view when there is no activity or no loaded track.
if (mostCurrent == null || !starter._player._isloaded()) return "";
int _pos = starter._player._getposition();
_lbl_position.setText(BA.ObjectToCharSequence(_tempsmsverschaine(_pos, false) + " / " + _tempsmsverschaine(starter._player._getduration(), false)));
// Lyrics text changes only when a line is found at the position, so the last line stays shown
// between lines.
if (starter._lyrics._getlyricat(_pos) >= 0) _lbl_lyrics.setText(BA.ObjectToCharSequence(starter._lyrics._currenttext));
return "";
}
// While a new loop is being entered, its A/B label blinks.
public static String _majclignotementsoustimer() throws Exception{
_clignotement = !_clignotement;
// Outside entry the label is always visible; during entry it shows on every other call.
_lbl_ab.setVisible(_clignotement || !starter._playerstate._modepanelab_saisieencours());
return "";
}
// --- timeline
public static String _majtimelineapresrecupduree() throws Exception{
// Without a loaded track the duration label is emptied.
_lbl_duree.setText(BA.ObjectToCharSequence(starter._player._isloaded() ? _tempsmsverschaine(starter._player._getduration(), false) : ""));
_majtimelineheader();
return "";
}
public static String _majtimelineheader() throws Exception{
clisteboucles _l = starter._listeboucles;
// The virtual full-track loop shows translated text instead of its internal label; the sequencer's
// label follows.
String _t = _l._bouclecouranteetiquette.equals(chaine._bouclevirtuelle_fulltrack) ? _gs("Main_Boucle_FullTrack") : _l._bouclecouranteetiquette;
_lbl_tlc.setText(BA.ObjectToCharSequence(_t + " " + starter._sequencer._getsequencelabel()));
return "";
}
public static String _majtimelinecentralemajboucles() throws Exception{
_majtimelineheader();
_majaffichageboucleselectionnee();
return "";
}
public static String _reinittimelinecentrale(int _position) throws Exception{
_majtimelineheader();
return "";
}
public static String _efface_timeline() throws Exception{
_lbl_tlc.setText(BA.ObjectToCharSequence(""));
_lbl_duree.setText(BA.ObjectToCharSequence(""));
return "";
}
public static String _afficheinfopopupcentral(String _texte) throws Exception{
_lbl_infopopup.setText(BA.ObjectToCharSequence(_texte));
return "";
}
public static String _majpanelsabotsivisibles() throws Exception{
_majpanelab();
_majtimelineheader();
_majbtlandr();
return "";
}
public static String _majpanelcontrolseloncontexte() throws Exception{
_majiconeplaypauseselonmodecourant();
_majindicateurcloud();
return "";
}
// --- open a file
public static String _ouvrefichier(String _dir, String _fic) throws Exception{
// A new track starts at 1 or its own speed, pitch and offset (its loops file), without the backing track of the last one.
if (File.Exists(_dir, _fic)) {
// The current player is released only when the file exists, so a missing file leaves the current
// track as it was.
starter._player._releaseplayer2();
starter._player._initinfosplayer();
}
// A failed load shows a toast and stops before the loops, recent files, lyrics or title change.
if (!starter._player._loadfile(_dir, _fic, "")) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_OperationImpossible")), false);
return "";
}
// Loops are read for the file name, then the file goes to the recent list.
starter._listeboucles._chargeboucles(_fic);
starter._playerstate._addrecentfile(_dir, _fic);
// On success the lyrics label is emptied and filled later by position; with no lyrics it shows a
// message.
_lbl_lyrics.setText(BA.ObjectToCharSequence(starter._lyrics._loadlyrics("", _dir, _fic) ? "" : _gs("nolyrics")));
_lbl_titre.setText(BA.ObjectToCharSequence(_fic));
_affichelisteboucles();
_majtimelineapresrecupduree();
_majaffichageboucleselectionnee();
return "";
}
public static String _bt_fic_rec_click() throws Exception{
_affichepanneau(chaine._modepanelfichiers_rec);
return "";
}
public static String _bt_fic_fav_click() throws Exception{
_affichepanneau(chaine._modepanelfichiers_fav);
return "";
}
public static String _bt_fic_tel_click() throws Exception{
_affichepanneau(chaine._modepanelfichiers_tel);
return "";
}
public static String _bt_fic_ext_click() throws Exception{
_affichepanneau(chaine._modepanelfichiers_ext);
return "";
}
public static String _bt_fic_fic_click() throws Exception{
_affichepanneau(chaine._modepanelfichiers_fic);
return "";
}
public static String _searchfield_textchanged(String _old, String _new) throws Exception{
_affichefichiers();
return "";
}
// Fills the files list of the current tab; each value is "folder<TAB>file", a folder has an empty file.
public static String _affichefichiers() throws Exception{
int _mode = starter._playerstate._getfichierspanelmode();
_listefichiers._clear();
if (_mode == chaine._modepanelfichiers_rec) {
for (int _i = 0; _i < starter._recentfiles.getSize(); _i++) _ajoutefichier(BA.ObjectToString(starter._recentfiles.Get(_i)));
} else if (_mode == chaine._modepanelfichiers_fav || _mode == chaine._modepanelfichiers_fic) {
// Favorites are loaded from the state on first use.
if (!starter._favorites.IsInitialized()) starter._playerstate._loadfavorites();
for (int _i = 0; _i < starter._favorites.getSize(); _i++) {
String _v = BA.ObjectToString(starter._favorites.GetKeyAt(_i));
if (_mode == chaine._modepanelfichiers_fav) _ajoutefichier(_v);
else if (_v.endsWith("\t")) _ajouterepertoire(_v.substring(0, _v.length() - 1), false, _searchfield.getText().toLowerCase());
}
} else {
String _rep = _mode == chaine._modepanelfichiers_tel ? _reptel : _repext;
_lbl_rep.setText(BA.ObjectToCharSequence(_rep));
// Example: "/storage/emulated/0/Music" adds "/storage/emulated/0\t" as parent. A folder right
// under the root, such as "/x", has its slash at index 0 and gets no parent entry.
if (_rep.lastIndexOf("/") > 0) _ajoutefichier(_rep.substring(0, _rep.lastIndexOf("/")) + "\t");
_ajouterepertoire(_rep, true, "");
}
return "";
}
// Adds the sub-folders (when asked) and the audio/video files of a folder whose name holds the filter.
public static String _ajouterepertoire(String _rep, boolean _sousrep, String _filtre) throws Exception{
List _l = File.ListFiles(_rep);
if (!_l.IsInitialized()) return "";
_l.Sort(true);
for (int _i = 0; _i < _l.getSize(); _i++) {
String _f = BA.ObjectToString(_l.Get(_i));
if (new java.io.File(_rep, _f).isDirectory()) {
if (_sousrep) _ajoutefichier(_rep + "/" + _f + "\t");
} else if (!utils._getfiletypefromname(mostCurrent.activityBA, _f).equals("") && _f.toLowerCase().contains(_filtre)) {
_ajoutefichier(_rep + "\t" + _f);
}
}
return "";
}
/**
 * The label shows the file name, or the last folder name in brackets for a folder. Example:
 * "/a/Music\t" has no file part; the search starts from index 7, finds "/" at 2 and shows
 * "[Music]". The full value stays on the item for the click handlers.
 */
public static String _ajoutefichier(String _v) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA, "");
String _f = _v.substring(_v.indexOf("\t") + 1);
_lbl.setText(BA.ObjectToCharSequence(_f.equals("") ? "[" + _v.substring(_v.lastIndexOf("/", _v.length() - 2) + 1, _v.length() - 1) + "]" : _f));
_lbl.setHeight(Common.DipToCurrent(40));
_listefichiers._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()), (Object) _v);
return "";
}
public static String _listefichiers_itemclick(int _index, Object _value) throws Exception{
String _v = BA.ObjectToString(_value);
String _dir = _v.substring(0, _v.indexOf("\t"));
String _fic = _v.substring(_v.indexOf("\t") + 1);
// A file entry opens the file; otherwise the entry is a folder to browse.
if (!_fic.equals("")) {
_ouvrefichier(_dir, _fic);
return "";
}
// A folder changes the external tab's folder only on that tab. From any other tab it becomes the
// stored phone folder and switches to the phone tab.
if (starter._playerstate._getfichierspanelmode() == chaine._modepanelfichiers_ext) {
_repext = _dir;
} else {
_reptel = _dir;
starter._playerstate._setparam("PARAM_LASTREP_TEL", _dir);
starter._playerstate._setpanelmode(chaine._modepanelfichiers_tel);
}
_affichepanneau(starter._playerstate._getfichierspanelmode());
return "";
}
public static String _listefichiers_itemlongclick(int _index, Object _value) throws Exception{
String _v = BA.ObjectToString(_value);
String _dir = _v.substring(0, _v.indexOf("\t"));
String _fic = _v.substring(_v.indexOf("\t") + 1);
// The flags follow the favorite state of the entry and whether it is a file; the last one also
// needs a loaded track.
boolean _estfic = !_fic.equals("");
_dlg.showFileDetails(_activity, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _lbl_rep.getObject()), _dir, _fic, !starter._playerstate._isfavorite(_dir, _fic), starter._playerstate._isfavorite(_dir, _fic), _estfic, _estfic, _estfic && starter._player._isloaded());
return "";
}
// --- file dialog
public static String _menu_rename(String _rep, String _fic) throws Exception{
// The source is kept for _renamefic_trt, which runs once the name dialog is confirmed.
_renamerep = _rep;
_renamefic = _fic;
_dlg._showfilenamedialog(_activity, _fic, "");
return "";
}
/**
 * Refuses an empty name, a name with "/" and a name already in the folder, with a toast and false.
 * On success the loops file and the recent entry follow the new name, the list is redrawn and true
 * returned.
 */
public static boolean _renamefic_trt() throws Exception{
String _nouveau = _dlg._getselectedvalue().trim();
if (_nouveau.equals("") || _nouveau.contains("/")) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_NomDeFichierInccorect")), false);
return false;
}
if (File.Exists(_renamerep, _nouveau)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_FichierExistantDossier")), false);
return false;
}
if (!utils._renamefilesafe(mostCurrent.activityBA, _renamerep, _renamefic, _renamerep, _nouveau)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_ErreurRenomageFichier")), false);
return false;
}
starter._listeboucles._renommefichierboucles(_renamefic, _nouveau);
starter._playerstate._renamerecentfile(_renamerep, _renamefic, _nouveau);
// The open track goes on under its new name, with its loops file.
if (_renamerep.equals(starter._player._getfilepath()) && _renamefic.equals(starter._player._getfilename())) {
starter._player._exomt._filename = _nouveau;
_lbl_titre.setText(BA.ObjectToCharSequence(_nouveau));
}
_affichefichiers();
return true;
}
public static String _menu_move(String _rep, String _fic) throws Exception{
_renamerep = _rep;
_renamefic = _fic;
_dlg._opendialogpanel(_activity);
// The move dialog starts from the file's full path; the source is kept for _movefic_trt.
_dlg._initmovedialog(_rep + "/" + _fic);
_dlg._showpanel();
return "";
}
// Moves the file of the move dialog into the folder chosen there; a name already in that folder is refused.
public static boolean _movefic_trt(String _rep) throws Exception{
// The file name is kept, so only the target folder is checked for a clash.
if (File.Exists(_rep, _renamefic)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_FichierExistantDossier")), false);
return false;
}
if (!utils._renamefilesafe(mostCurrent.activityBA, _renamerep, _renamefic, _rep, _renamefic)) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_ErreurRenomageFichier")), false);
return false;
}
starter._playerstate._renamerecentfile(_rep, _renamefic, _renamefic);
_affichefichiers();
return true;
}
public static String _menu_setasbt(String _rep, String _fic) throws Exception{
// The loops file named after the file is read with _chargebouclesbt only when _loadfile2 succeeds.
if (starter._player._loadfile2(_rep, _fic, "")) starter._listeboucles._chargebouclesbt(starter._listeboucles._toloopfullfilename(_fic));
return "";
}
public static String _thumbs_donnerepcache(String _fic) throws Exception{
// Cache files sit in the internal cache folder under the media file name plus a suffix: "song.mp3"
// gives "song.mp3.inf" and "song.mp3.jpg".
return File.getDirInternalCache();
}
public static String _donneficcache_inf(String _fic) throws Exception{
return _fic + ".inf";
}
public static String _donneficcache_thumbs(String _fic) throws Exception{
return _fic + ".jpg";
}
// Keeps the duration of a media file in its cache file, read by the file dialog.
public static String _retrievmediainfos(String _rep, String _fic) throws Exception{
android.media.MediaMetadataRetriever _mmr = new android.media.MediaMetadataRetriever();
try {
// A failure is recorded as the process BA's last exception, not thrown, and the retriever is
// released on every path.
_mmr.setDataSource(new java.io.File(_rep, _fic).getPath());
String _d = _mmr.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
// The duration text is written as the retriever gives it, in milliseconds; when it is absent, no
// cache file is written.
if (_d != null) File.WriteString(_thumbs_donnerepcache(_fic), _donneficcache_inf(_fic), _d);
} catch (Exception e) {
processBA.setLastException(e);
} finally {
_mmr.release();
}
return "";
}
public static String _afficheclavier(ConcreteViewWrapper _v) throws Exception{
((android.view.inputmethod.InputMethodManager) mostCurrent.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).showSoftInput(_v.getObject(), 0);
return "";
}
public static String _masqueclavier() throws Exception{
((android.view.inputmethod.InputMethodManager) mostCurrent.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mostCurrent.getWindow().getDecorView().getWindowToken(), 0);
return "";
}
public static String _majboutonongletshorizontal(ButtonWrapper _bt, boolean _actif) throws Exception{
// The active tab is black and bold; the others are dark grey and plain.
_bt.setTextColor(_actif ? Common.Colors.Black : Common.Colors.DarkGray);
_bt.setTypeface(_actif ? Common.Typeface.DEFAULT_BOLD : Common.Typeface.DEFAULT);
return "";
}
public static String _listetransparente(customlistview _clv) throws Exception{
_clv._asview().setColor(Common.Colors.Transparent);
return "";
}
public static String _view_setfondboucle(ConcreteViewWrapper _v, int _couleur) throws Exception{
_v.getObject().setBackgroundColor(_couleur);
return "";
}
// --- loops list
public static int _hauteurlignelisteboucles() throws Exception{
return Common.DipToCurrent(50);
}
/**
 * Rebuilds the whole list, one row per loop, each carrying its index as value. Only loops that
 * _isboucleutilisateurtraitable accepts get a check box at the right, tagged with the index and
 * sending its events to _chkboucle_checkedchange.
 */
public static String _affichelisteboucles() throws Exception{
BA ba = mostCurrent.activityBA;
_listeboucles._clear();
int _w = _pnlboucles.getWidth();
for (int _i = 0; _i < starter._listeboucles._loops.getSize(); _i++) {
starter._boucle _b = (starter._boucle) starter._listeboucles._loops.Get(_i);
PanelWrapper _p = _dlg._bt_itemlisteboucle(_i, _b, _w);
if (starter._listeboucles._isboucleutilisateurtraitable(_b)) {
CompoundButtonWrapper.CheckBoxWrapper _chk = new CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(ba, "chkBoucle");
_chk.setTag(_i);
// The box takes the loop's state before the row is shown; the handler's equality test keeps this
// from counting as a change.
_chk.setChecked(_b.State_BoucleSelectionnee);
_p.AddView((View) _chk.getObject(), _w - Common.DipToCurrent(50), 0, Common.DipToCurrent(50), _hauteurlignelisteboucles());
}
_listeboucles._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), (Object) _i);
}
return "";
}
public static String _afficheuneboucle(int _index) throws Exception{
_affichelisteboucles();
return "";
}
public static String _videlisteboucles() throws Exception{
_listeboucles._clear();
return "";
}
public static String _positionneligneselection(int _index) throws Exception{
// Scrolls the list to the row; _highlightfondmarqueurboucle only does this and ignores _actif.
_listeboucles._jumptoitem(_index);
return "";
}
public static String _highlightfondmarqueurboucle(int _index, boolean _actif) throws Exception{
_positionneligneselection(_index);
return "";
}
// A tapped loop is selected and played through the sequencer; the full track and markers are activated alone, ending the sequence.
public static String _listeboucles_itemclick(int _index, Object _value) throws Exception{
if (starter._listeboucles._isboucleutilisateurtraitable(starter._listeboucles._donne_boucle(_index))) starter._listeboucles._selectionneboucle(_index);
else {
starter._listeboucles._activeboucle(_index);
starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_razselection), -1, -1);
}
return "";
}
// A long press opens the loop dialog on that loop (the full track has none).
public static String _listeboucles_itemlongclick(int _index, Object _value) throws Exception{
// Index 0 is the full track and opens nothing. The index is kept so that saving the dialog edits
// this loop.
if (_index < 1) return "";
starter._boucle _b = (starter._boucle) starter._listeboucles._loops.Get(_index);
_indexboucleedit = _index;
_dlg.showBoucleDialog(_activity, _b);
return "";
}
public static String _chkboucle_checkedchange(boolean _checked) throws Exception{
// The loop index comes from the tag set on the box in _affichelisteboucles.
int _index = (int) BA.ObjectToNumber(((View) Common.Sender(mostCurrent.activityBA)).getTag());
// The list is rebuilt with each check box in its loop's state: that is no change of the user's.
if (starter._listeboucles._donne_boucle(_index).State_BoucleSelectionnee == _checked) return "";
starter._listeboucles._chkselbouclechange(_index, _checked);
return "";
}
public static String _chk_tout_checkedchange(boolean _checked) throws Exception{
clisteboucles _l = starter._listeboucles;
if (_checked) {
// Checking all starts the sequence from the first selected loop found from index 1, past the full
// track.
_l._check_tout();
starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection), _l._findnextselected(1), -1);
} else if (_l._countselected() > 0) {
_l._uncheck_tout();
_l._setbouclevirtuelle_selection(true);
starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_razselection), -1, -1);
}
_affichelisteboucles();
return "";
}
public static String _uncheckcheckall() throws Exception{
// Unchecking a checked box fires _chk_tout_checkedchange(false) through its listener; a box
// already clear fires nothing.
_chk_tout.setChecked(false);
return "";
}
public static String _bt_landr_click() throws Exception{
csequenceur _s = starter._sequencer;
// Sends the sequencer the opposite of its current activation, then relabels the button from the
// new state.
_s._majsequence(BA.NumberToString(_s._isactivationstate() ? _s._motifmaj_desactivationlr : _s._motifmaj_activationlr), -1, -1);
_majbtlandr();
return "";
}
public static String _desengagemodelrsiactif() throws Exception{
// Acts only when the mode is active, so calling it twice is harmless.
if (starter._sequencer._isactivationstate()) _bt_landr_click();
return "";
}
public static String _majbtlandr() throws Exception{
_bt_landr.setText(BA.ObjectToCharSequence(_gs(starter._sequencer._isactivationstate() ? "Boucles_Bt_LandR_Actif" : "Boucles_Bt_LandR_Inactif")));
return "";
}
public static String _majaffichageboucleselectionnee() throws Exception{
// Example: a speed of 0.85 shows "85%".
_lbl_vitesse.setText(BA.ObjectToCharSequence(_gs("Vitesse") + " " + Common.NumberFormat(_vitesseactive() * 100, 1, 0) + "%"));
_chk_speedpitchloop.setChecked(starter._listeboucles._bouclecourantespeedpitchforloop);
// The box is enabled only on a real loop (index above 0), matching the guard in
// _chk_speedpitchloop_checkedchange.
_chk_speedpitchloop.setEnabled(starter._listeboucles._bouclecourante > 0);
// The pitch is shown but not applied again, since _appliquer is false.
_majpitch(_pitchactif(), false);
return "";
}
// --- speed and pitch: the current loop's own ones, else the track's
public static float _vitesseactive() throws Exception{
return starter._listeboucles._bouclecourantespeedpitchforloop ? starter._listeboucles._bouclecourantespeed : starter._player._getspeed();
}
public static float _pitchactif() throws Exception{
return starter._listeboucles._bouclecourantespeedpitchforloop ? starter._listeboucles._bouclecourantepitch : starter._player._pitch;
}
// Applies speed and/or pitch (-1 unchanged) to the loop with its own, else to the track; both are kept in the loops file.
public static String _setvitessepitch(float _speed, float _pitch) throws Exception{
// The player takes the values first; a loop with its own values copies them from the current loop,
// then the loops file is saved.
starter._player._setplaybackparams(_speed, _pitch);
if (starter._listeboucles._bouclecourantespeedpitchforloop) starter._listeboucles._majspeedpitchbouclecourante();
starter._listeboucles._sauvegardebouclesversfichier(true);
_majaffichageboucleselectionnee();
return "";
}
// Gives the current loop its own speed and pitch (from the ones playing), or back the track's.
public static String _chk_speedpitchloop_checkedchange(boolean _checked) throws Exception{
clisteboucles _l = starter._listeboucles;
// Nothing happens on the full track, or when the box already matches the loop's flag, as when
// _majaffichageboucleselectionnee sets it.
if (_l._bouclecourante < 1 || _checked == _l._bouclecourantespeedpitchforloop) return "";
// The values playing are copied into the loop before the flag changes, so the loop starts from
// what is heard.
_l._setspeedforloop(_vitesseactive());
_l._setpitchforloop(_pitchactif());
_l._setnepaschangerlesvaleurs_speedpitch(_checked);
_l._majspeedpitchbouclecourante();
_l._sauvegardebouclesversfichier(true);
starter._player._setplaybackparams(-1, -1);
return "";
}
public static String _bt_vitesse_moins_click() throws Exception{
// Steps of 0.05 within 0.25 to 2. Example: 0.27 minus 0.05 gives 0.22, raised to 0.25.
_setvitessepitch((float) Common.Max(0.25, _vitesseactive() - 0.05), -1);
return "";
}
public static String _bt_vitesse_plus_click() throws Exception{
_setvitessepitch((float) Common.Min(2, _vitesseactive() + 0.05), -1);
return "";
}
public static String _bt_tonalite_moins_click() throws Exception{
// Pitch moves by 0.01 within 0.5 to 2 and is applied through _majpitch.
_majpitch((float) Common.Max(0.5, _pitchactif() - 0.01), true);
return "";
}
public static String _bt_tonalite_plus_click() throws Exception{
_majpitch((float) Common.Min(2, _pitchactif() + 0.01), true);
return "";
}
/**
 * With _appliquer false it only relabels; with true it applies the pitch and keeps the speed. The
 * label shows up to three decimals.
 */
public static String _majpitch(float _pitch, boolean _appliquer) throws Exception{
if (_appliquer) _setvitessepitch(-1, _pitch);
_lbl_tonalite.setText(BA.ObjectToCharSequence(_gs("Tonalite") + " " + Common.NumberFormat(_pitch, 1, 3)));
return "";
}
public static String _bt_memopitch_click() throws Exception{
_dlg._showmemopitchdialog(_activity);
return "";
}
// --- A/B
public static String _bt_ab_a_click() throws Exception{
// A is taken at the playing position only with a loaded track. It clears B and switches to the
// mode for A set and B unset.
if (!starter._player._isloaded()) return "";
_posa = starter._player._getposition();
_posb = -1L;
_affichepanneau(chaine._modepanelab_new_ya_nb);
_majpanelab();
return "";
}
public static String _bt_ab_b_click() throws Exception{
// B must come after A; a tap at or before A, or with no A, is ignored.
if (_posa < 0 || starter._player._getposition() <= _posa) return "";
_posb = starter._player._getposition();
_affichepanneau(chaine._modepanelab_new_ya_yb);
_majpanelab();
return "";
}
public static String _bt_ab_ce_click() throws Exception{
// Both marks are dropped and the panel goes back to edit mode.
_posa = -1L;
_posb = -1L;
_affichepanneau(chaine._modepanelab_edit);
_majpanelab();
return "";
}
// Saves A (marker) or A-B (loop) through the loop dialog.
public static String _bt_ab_save_click() throws Exception{
if (_posa < 0) return "";
// The dialog gets a new loop: -1 makes the save create one, named by default after A's time with
// tenths, with one repeat.
_indexboucleedit = -1;
starter._boucle _b = new starter._boucle();
_b.Initialize();
_b.Lib = _tempsmsverschaine((int) _posa, true);
_b.nbRepeat = 1;
_dlg.showBoucleDialog(_activity, _b);
return "";
}
public static String _majpanelab() throws Exception{
long _a = _posa;
long _b = _posb;
int _i = starter._listeboucles._bouclecourante;
// During entry the typed marks are shown; otherwise the current loop's marks, when its index is a
// real loop within the list.
if (!starter._playerstate._modepanelab_saisieencours() && _i > 0 && _i < starter._listeboucles._loops.getSize()) {
_a = ((starter._boucle) starter._listeboucles._loops.Get(_i)).PosAms;
_b = ((starter._boucle) starter._listeboucles._loops.Get(_i)).PosBms;
}
// Example: A 65000 and B -1 show "A 1:05.0   B -".
_lbl_ab.setText(BA.ObjectToCharSequence("A " + (_a < 0 ? "-" : _tempsmsverschaine((int) _a, true)) + "   B " + (_b < 0 ? "-" : _tempsmsverschaine((int) _b, true))));
return "";
}
// Moves A of the loop being entered, else of the loop being edited or the current one.
public static String _curmark_ajustepointa(int _delta) throws Exception{
// During entry A stays at or above 0 and below B. Example: A 10000, B 10200, _delta 500 gives
// 10500, then 10199. The player then seeks to A.
if (starter._playerstate._modepanelab_saisieencours()) {
_posa = (long) Common.Max(0, _posa + _delta);
if (_posb >= 0 && _posa >= _posb) _posa = _posb - 1;
starter._player._setposition(_posa, false);
} else {
clisteboucles _l = starter._listeboucles;
// The loop being edited wins over the current one; an index outside the real loops does nothing.
int _i = _indexboucleedit > 0 ? _indexboucleedit : _l._bouclecourante;
if (_i < 1 || _i >= _l._loops.getSize()) return "";
starter._boucle _b = (starter._boucle) _l._loops.Get(_i);
long _a = (long) Common.Max(0, _b.PosAms + _delta);
// A move that would reach B is dropped, leaving the loop unchanged.
if (_b.PosBms >= 0 && _a >= _b.PosBms) return "";
_b.PosAms = _a;
_l._remplaceboucle(_i, _b);
starter._player._setposition(_a, false);
}
_majpanelab();
return "";
}
// "VALID" saves the loop dialog's values (new loop or the one edited), "CANCEL" ends the edit, "DELETE" removes it.
public static boolean _sauvemodifboucle(String _action) throws Exception{
clisteboucles _l = starter._listeboucles;
if (_action.equals("CANCEL")) {
_indexboucleedit = -1;
return true;
}
if (_action.equals("DELETE")) {
if (_indexboucleedit > 0) _l._supprimeboucle(_indexboucleedit);
_indexboucleedit = -1;
_affichelisteboucles();
return true;
}
// The name is trimmed and must be non-empty and unique, except for the loop being edited.
String _lib = _dlg._getselectedvalue().trim();
if (_lib.equals("")) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_VsDevezIndiquerLib")), false);
return false;
}
int _existe = _l._indexboucle(_lib);
if (_existe >= 0 && _existe != _indexboucleedit) {
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Main_LibDejaExistant")), false);
return false;
}
if (_indexboucleedit < 0) {
// A new loop needs A. It starts at speed and pitch 1, takes the dialog's choices, and its index is
// kept so a further save in the same dialog edits it.
if (_posa < 0) return false;
starter._boucle _b = new starter._boucle();
_b.Initialize();
_b.Lib = _lib;
_b.PosAms = _posa;
_b.PosBms = _posb;
_b.Skill = _dlg._getskillselected();
_b.Prog = _dlg._getprogressstageselected();
_b.nbRepeat = _dlg._getloopcount();
_b.ZoneSkip = _dlg._getskipmode();
_b.Speed = 1.0f;
_b.Pitch = 1.0f;
_indexboucleedit = _l._inserenouvelleboucle(_b, false);
// The typed marks are cleared and the panel goes back to edit mode.
_bt_ab_ce_click();
} else {
// An existing loop changes only its name and dialog choices; its marks stay.
_l._modifieinfosboucle(_indexboucleedit, _lib, _dlg._getprogressstageselected(), _dlg._getskillselected(), _dlg._getloopcount(), _dlg._getskipmode());
}
// The dialog's Cancel puts back the name saved last.
_dlg.libelle = _lib;
return true;
}
// --- backing track synchro
public static String _bt_synchro_click() throws Exception{
_pnlsynchro.setVisible(true);
// The offset is shown in ms, and the two gains with one decimal on two lines.
_lbl_decalage.setText(BA.ObjectToCharSequence(BA.NumberToString(starter._player._decalage) + " ms"));
_lbl_gain.setText(BA.ObjectToCharSequence(_gs("Boucles_Lbl_LR_Gain") + " " + Common.NumberFormat(starter._player._gain1, 1, 1) + "\n" + _gs("Boucles_Lbl_BR_Gain") + " " + Common.NumberFormat(starter._player._gain2, 1, 1)));
return "";
}
public static String _bt_decalage_moins_click() throws Exception{
// The offset moves by 100 ms with no bound here; the dialog is refreshed after each step.
starter._player._setdecalage((int) (starter._player._decalage - 100));
_bt_synchro_click();
return "";
}
public static String _bt_decalage_plus_click() throws Exception{
starter._player._setdecalage((int) (starter._player._decalage + 100));
_bt_synchro_click();
return "";
}
// Gains of the main track (listen phases) and of the backing track (repeat phases), within +/- 1.5.
public static String _bt_gain_moins_click() throws Exception{
starter._player._setgain((float) Common.Max(-1.5, starter._player._gain1 - 0.5));
_bt_synchro_click();
return "";
}
public static String _bt_gain_plus_click() throws Exception{
// Example: 1.2 plus 0.5 gives 1.7, kept at 1.5.
starter._player._setgain((float) Common.Min(1.5, starter._player._gain1 + 0.5));
_bt_synchro_click();
return "";
}
public static String _bt_gain2_moins_click() throws Exception{
starter._player._setgain2((float) Common.Max(-1.5, starter._player._gain2 - 0.5));
_bt_synchro_click();
return "";
}
public static String _bt_gain2_plus_click() throws Exception{
starter._player._setgain2((float) Common.Min(1.5, starter._player._gain2 + 0.5));
_bt_synchro_click();
return "";
}
public static String _dlgsbt_bt_valid_click() throws Exception{
_pnlsynchro.setVisible(false);
return "";
}
// --- settings
public static String _bt_param_langue_click() throws Exception{
_dlg._showlanguedialog(_activity);
return "";
}
public static String _changelangue(String _langue) throws Exception{
// The language is stored first, so the strings and help text reload in it before the views are
// relabelled.
starter._playerstate._setparam("PARAM_LANGUAGE", _langue);
chaine._initstrings(processBA);
aide._loadhelplanguage(processBA);
_majtextes();
return "";
}
// Only a number becomes the setting: a field being typed or left empty keeps the last one.
public static String _edt_param_skip_textchanged(String _old, String _new) throws Exception{
if (Common.IsNumber(_new) && !_new.equals(BA.ObjectToString(starter._playerstate._getparam("PARAM_SKIP_LENGTH")))) starter._playerstate._setparam("PARAM_SKIP_LENGTH", _new);
return "";
}
public static String _edt_param_fade_textchanged(String _old, String _new) throws Exception{
if (!Common.IsNumber(_new)) return "";
// The value is stored only when it differs, but the fade length is applied on every number.
if (!_new.equals(BA.ObjectToString(starter._playerstate._getparam("PARAM_FADE_LENGTH")))) starter._playerstate._setparam("PARAM_FADE_LENGTH", _new);
// The playing fades take the new length at once.
starter._fadeduration = (long) (BA.ObjectToNumber(_new));
starter._player._updatefadetimes();
return "";
}
// A switch of the settings panel stores its setting only when it changes.
public static boolean _setparamswitch(String _key, boolean _checked) throws Exception{
if (_checked == BA.ObjectToBoolean(starter._playerstate._getparam(_key))) return false;
starter._playerstate._setparam(_key, _checked);
return true;
}
public static String _chk_param_screen_alw_on_checkedchange(boolean _checked) throws Exception{
if (_setparamswitch("PARAM_SCREEN_ALW_ON", _checked)) starter._playerstate._keepscreenon(_checked);
return "";
}
public static String _chk_param_keep_playing_bg_checkedchange(boolean _checked) throws Exception{
_setparamswitch("PARAM_KEEP_PLAYING_BG", _checked);
return "";
}
public static String _chk_param_keep_playing_oa_checkedchange(boolean _checked) throws Exception{
_setparamswitch("PARAM_KEEP_PLAYING_OA", _checked);
return "";
}
public static String _chk_param_vibrator_checkedchange(boolean _checked) throws Exception{
_setparamswitch("PARAM_VIBRATOR", _checked);
// The state's flag is copied on every call, even when the stored value did not change.
starter._playerstate._vibrator_actif = _checked;
return "";
}
public static String _bt_param_import_click() throws Exception{
_dlg._showImportDialog(_activity);
return "";
}
// Loop sharing needs the paid version; the free one is told so and offered the purchase.
public static String _chk_param_cloud_checkedchange(boolean _checked) throws Exception{
// A box set to its stored value, as in activity_create, does nothing.
if (_checked == BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_CNXCLOUD"))) return "";
if (_checked && starter._unlockkey.equals("")) {
// Unchecking here fires this handler again with false, which equals the stored value and returns
// at the first test.
_chk_param_cloud.setChecked(false);
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Cloud_Enable_PasDispo")), false);
_dlg._opendialogpanel(_activity);
_dlg._initfreedialog();
return "";
}
// The stored setting and the starter flag change together before the connection is opened or
// reset.
starter._playerstate._setparam("PARAM_CNXCLOUD", _checked);
starter._cloudactive = _checked;
if (_checked) starter._cloudsync.activeConnectionGoogle();
else starter._cloudsync.resetConnection();
_majindicateurcloud();
return "";
}
public static String _majindicateurcloud() throws Exception{
// The label shows only with the setting on: a check mark once the loops are synchronised, an
// ellipsis otherwise.
_lbl_cloud.setVisible(BA.ObjectToBoolean(starter._playerstate._getparam("PARAM_CNXCLOUD")));
_lbl_cloud.setText(BA.ObjectToCharSequence(_gs("Cloud_Title") + (starter._listeboucles._iscloudsynchronise() ? " \u2713" : " \u2026")));
return "";
}
public static String _choixsynchroinitialesiconfirmation() throws Exception{
// The confirm choice names the sub EnvoiBouclesVersCloud, handled by _envoibouclesverscloud below.
_dlg._showyesnodialog(_activity, _gs("Cloud_InitialSynchro_Titre"), _gs("Cloud_InitialSynchro_Texte"), _gs("Cloud_InitialSynchro_Continue"), _gs("Cloud_InitialSynchro_Cancel"), "", "EnvoiBouclesVersCloud", "", "");
return "";
}
public static String _envoibouclesverscloud() throws Exception{
starter._cloudsync.envoiBouclesLocalesVersCloud();
return "";
}
public static String _ouvredialoguesuivisynchro() throws Exception{
_afficheinfopopupcentral(_gs("Cloud_InitialSynchro_Syncing"));
return "";
}
public static String _majdialoguesuivisynchro(int _pct) throws Exception{
// Progress shows in the central popup, for example "… 40%"; _fermedialoguesuivisynchro clears it
// with empty text.
_afficheinfopopupcentral(_gs("Cloud_InitialSynchro_Syncing") + " " + BA.NumberToString(_pct) + "%");
return "";
}
public static String _fermedialoguesuivisynchro() throws Exception{
_afficheinfopopupcentral("");
return "";
}
public static String _ouvredialoguefindesynchro() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("Cloud_SynchroTermineeOk")), true);
return "";
}
public static String _traitementchoixconflitversion() throws Exception{
_dlg.showConflictDialog(_activity);
return "";
}
// --- licence
public static String _bt_param_infos_getltl_click() throws Exception{
// A toast tells the user when the purchase flow cannot start.
if (!starter._billing.LaunchBillingFlow("abmt_fullversion")) Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("InAppPurchase_Inactif")), false);
return "";
}
public static String _bt_param_infos_getms_click() throws Exception{
if (!starter._billing.LaunchBillingFlow("abmt_mensuel")) Common.ToastMessageShow(BA.ObjectToCharSequence(_gs("InAppPurchase_Inactif")), false);
return "";
}
public static String _btaccueilreview_click() throws Exception{
_leavereview();
return "";
}
public static String _leavereview() throws Exception{
// Opens the store page through a market URI built from this app's package name.
mostCurrent.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + mostCurrent.getPackageName())));
return "";
}
}
