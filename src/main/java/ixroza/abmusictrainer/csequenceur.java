/*
 * Builds and walks the ordered list of practice entries ("Listen" and "Repeat" passes of each
 * selected loop) that drives playback. _majsequence rebuilds the whole list from the loop
 * selection and the activation state, then picks which entry becomes current, using the reason
 * code it is given. The navigation methods move _currentindex and _currentsequence forward, back,
 * or to a loop, and keep the loop that starter._listeboucles treats as current in step with that
 * entry. Every change ends in a delayed refresh of main's panels, sent only while main is visible.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class csequenceur extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context once per instance and loads the sub table once per class (the static
     * htSubs is shared by all instances). It then runs _class_globals, by reflection in shell mode
     * or as an event otherwise, so every field below gets its starting value here.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixroza.abmusictrainer.csequenceur");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", csequenceur.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
/**
 * The three playback modes returned by _getsequencemode; the values 0, 1 and 2 are only assigned
 * in _class_globals.
 */
public int _mode_player = 0;
public int _mode_listen = 0;
public int _mode_repeat = 0;
public boolean _activationstate = false;
public int _currentmode = 0;
/**
 * Values of _currentmode that force a mode; any other value, including 0, lets the current entry's
 * code decide.
 */
public int _modeforce_non = 0;
public int _modeforce_listen = 0;
public int _modeforce_repeat = 0;
/**
 * Entry codes; the prefixes "SEQ_LIS" and "SEQ_REP" are what _getsequencemode tests.
 */
public String _sequence_listen_loop = "";
public String _sequence_repeat_loop = "";
/**
 * Reason codes 1 to 8 for _majsequence, which receives them as strings ("5" for activation, for
 * example).
 */
public int _motifmaj_selection = 0;
public int _motifmaj_deselection = 0;
public int _motifmaj_activesequence = 0;
public int _motifmaj_activeboucle = 0;
public int _motifmaj_activationlr = 0;
public int _motifmaj_desactivationlr = 0;
public int _motifmaj_razselection = 0;
public int _motifmaj_majrepetitions = 0;
public List _sequences = null;
/**
 * -1 after _initsequences means no entry is active yet.
 */
public int _currentindex = 0;
public starter._sequence _currentsequence = null;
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
public String  _activesequence() throws Exception{
if (__c.Not(_hassequences())) { 
return "";
 };
__c.LogImpl("552822020","10 Appel de ActiveSequence_Indice",0);
// activates the first sequence of the loop following the current one
_activesequence_indice((int) (__c.Max(0,_rechercheindice_bouclesuivante(_currentsequence.iBoucle))));
// If the chosen entry belongs to another loop, that loop is activated; otherwise the current loop
// is played again.
if (_currentsequence.iBoucle!=-1 && _currentsequence.iBoucle!=starter._listeboucles._bouclecourante) { 
starter._listeboucles._activeboucle(_currentsequence.iBoucle);
 }else {
utils._noop(getActivityBA(),"ActiveNextBoucle");
starter._player._playsequence(starter._listeboucles._getbouclecourante(),__c.False);
 };
_updatesequences();
return "";
}
public String  _activeprecedenteboucle() throws Exception{
int _indice = 0;
if (__c.Not(_hassequences())) { 
return "";};
_indice = _rechercheindice_boucleprecedente(_currentsequence.iBoucle);
if (_indice!=-1) { 
__c.LogImpl("552756487","9 Appel de ActiveSequence_Indice",0);
_activesequence_indice(_indice);
starter._listeboucles._activeboucle(_currentsequence.iBoucle);
 };
_updatesequences();
return "";
}
public String  _activeprochainesequence() throws Exception{
int _newindice = 0;
// Advances one entry and wraps: with 4 entries and index 3 the next is 0; from -1 it is 0. An
// empty list only pauses the player.
if (_sequences.getSize()>0) { 
_newindice = _currentindex+1;
if (_newindice>=_sequences.getSize()) { 
_newindice = (int) (0);};
_activesequence_indice(_newindice);
if (_currentsequence.iBoucle!=-1 && _currentsequence.iBoucle!=starter._listeboucles._bouclecourante) { 
starter._listeboucles._activeboucle(_currentsequence.iBoucle);
 }else {
__c.LogImpl("552690957","ActiveProchaineSequence : MajFonduInSelonBoucleActive",0);
starter._player._setposition(starter._listeboucles._getdebutavecprepos(),__c.False);
starter._player._playsequence(starter._listeboucles._getbouclecourante(),__c.False);
 };
 }else {
starter._player._pause();
 };
_updatesequences();
return "";
}
public String  _activesequence_indice(int _indice) throws Exception{
// -1 is only logged; the range test below then leaves the current entry unchanged, as it does for
// any out-of-range index.
if (_indice==(int) (-1)) { 
__c.LogImpl("553280770","!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!",0);
 };
if (_indice>=0 && _indice<_sequences.getSize()) { 
_currentindex = _indice;
_currentsequence = (starter._sequence)(_sequences.Get(_indice));
 };
return "";
}
public String  _activesequence_sequence(starter._sequence _seq) throws Exception{
int _indice = 0;
// _indexofvaltri returns its index as text, so it is parsed back; an unknown key gives -1 and
// nothing changes.
_indice = (int)(Double.parseDouble(_indexofvaltri(_seq.ValTri)));
if (_indice>=0) { 
_activesequence_indice(_indice);};
return "";
}
public String  _addsequence(String _code,int _iboucle,int _iocc,int _nboc) throws Exception{
starter._sequence _sequence = null;
_sequence = new starter._sequence();
_sequence.Initialize();
_sequence.Code = _code;
_sequence.iBoucle = _iboucle;
_sequence.Occurrence = _iocc;
_sequence.NbOccurrence = _nboc;
// sort key: code, loop index and occurrence
_sequence.ValTri = _code+__c.NumberFormat(_iboucle,3,(int) (0))+__c.NumberFormat(_iocc,3,(int) (0));
_sequences.Add((Object)(_sequence));
return "";
}
public String  _addsequencesecoute(int _iboucle) throws Exception{
int _i = 0;
int _nboc = 0;
_i = 0;
_nboc = (int) (1);
// A loop gets several Listen passes only when repeat is activated or more than one loop exists;
// otherwise exactly one entry is added. A user repeat count overrides the loop's own nbRepeat.
if (_activationstate || starter._listeboucles._getloopcount()>1) { 
if (starter._playerstate._landr_usernbrepeat_l) { 
_nboc = starter._playerstate._landr_nbrepeat_l;
 }else {
if (_iboucle>=0) { 
_nboc = starter._listeboucles._donne_boucle(_iboucle).nbRepeat;};
 };
 };
{
final int step15 = 1;
final int limit15 = _nboc;
// Adds occurrences 1 to _nboc, each one storing the total: with _nboc 3 the entries are 1/3, 2/3
// and 3/3. With _nboc 0 or less, nothing is added.
for (_i = (int) (1) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15))) {
_addsequence(_sequence_listen_loop,_iboucle,_i,_nboc);
 }
};
return "";
}
public String  _addsequencerepetition(int _iboucle) throws Exception{
int _i = 0;
int _nboc = 0;
_i = 0;
_nboc = (int) (1);
// Repeat entries always use the user count when it is set, with no test of the loop count.
if (starter._playerstate._landr_usernbrepeat_r) { 
_nboc = starter._playerstate._landr_nbrepeat_r;
 }else {
if (_iboucle>=0) { 
_nboc = starter._listeboucles._donne_boucle(_iboucle).nbRepeat;};
 };
{
final int step12 = 1;
final int limit12 = _nboc;
for (_i = (int) (1) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12))) {
_addsequence(_sequence_repeat_loop,_iboucle,_i,_nboc);
 }
};
return "";
}
public String  _class_globals() throws Exception{
_mode_player = (int) (0);
_mode_listen = (int) (1);
_mode_repeat = (int) (2);
_activationstate = __c.False;
_currentmode = (int) (0);
_modeforce_non = (int) (0);
_modeforce_listen = (int) (1);
_modeforce_repeat = (int) (2);
_sequence_listen_loop = "SEQ_LIS_LOO";
_sequence_repeat_loop = "SEQ_REP_LOO";
_motifmaj_selection = (int) (1);
_motifmaj_deselection = (int) (2);
_motifmaj_activesequence = (int) (3);
_motifmaj_activeboucle = (int) (4);
_motifmaj_activationlr = (int) (5);
_motifmaj_desactivationlr = (int) (6);
_motifmaj_razselection = (int) (7);
_motifmaj_majrepetitions = (int) (8);
_sequences = new List();
_currentindex = (int) (0);
_currentsequence = new starter._sequence();
return "";
}
public String  _getsequencelabel() throws Exception{
String _suf = "";
_suf = "";
// Occurrence 2 of 3 gives "Listen 2/3"; a single occurrence has no suffix, and any other code
// returns "".
if (_currentsequence.NbOccurrence>1) { 
_suf = " "+BA.NumberToString(_currentsequence.Occurrence)+"/"+BA.NumberToString(_currentsequence.NbOccurrence);
 };
switch (BA.switchObjectToInt(_currentsequence.Code,_sequence_listen_loop,_sequence_repeat_loop)) {
case 0: {
return "Listen"+_suf;
 }
case 1: {
return "Repeat"+_suf;
 }
}
;
return "";
}
public int  _getsequencemode() throws Exception{
// Forced listen (1) or repeat (2) wins; otherwise the code prefix decides, and an entry with
// neither prefix (such as the blank current entry after init) gives _mode_player.
switch (BA.switchObjectToInt(_currentmode,_modeforce_listen,_modeforce_repeat)) {
case 0: {
return _mode_listen;
 }
case 1: {
return _mode_repeat;
 }
default: {
if (_currentsequence.Code.startsWith("SEQ_REP")) { 
return _mode_repeat;
 }else if(_currentsequence.Code.startsWith("SEQ_LIS")) { 
return _mode_listen;
 }else {
return _mode_player;
 }
 }
}
}
public int  _getcurrentmode() throws Exception{
return _currentmode;
}
public boolean  _isactivationstate() throws Exception{
return _activationstate;
}
public boolean  _isrepeatmode() throws Exception{
return _currentmode==_modeforce_repeat;
}
public String  _indexofvaltri(String _valtri) throws Exception{
starter._sequence _seq = null;
int _i = 0;
_seq = new starter._sequence();
_i = 0;
{
final int step3 = 1;
// Linear scan from the start; the first matching key wins, and -1 is returned as the text "-1".
final int limit3 = (int) (_sequences.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seq = (starter._sequence)(_sequences.Get(_i));
if (_seq.ValTri.equals(_valtri)) { 
return BA.NumberToString(_i);};
 }
};
return BA.NumberToString(-1);
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Must follow innerInitialize, since _class_globals creates the list and the entry that are reset
// here.
_initsequences();
return "";
}
public String  _initsequences() throws Exception{
_sequences.Initialize();
_currentindex = (int) (-1);
_currentsequence.Initialize();
return "";
}
public String  _majpanelsabotsivisibles() throws Exception{
// CallSubDelayed queues the refresh, so it runs after the current code returns, and only while
// main is visible.
if (starter._mainisvisible) { 
__c.CallSubDelayed(ba,(Object)(main.getObject()),"MajPanelsABOTsiVisibles");};
return "";
}
public String  _majsequence(String _motif,int _iboucle,int _indice) throws Exception{
String _valtriinitial = "";
int _boucleinitial = 0;
starter._sequence _sequence = null;
starter._sequence _s = null;
int _mode = 0;
int _indicevaltri = 0;
int _indicepremiere = 0;
_valtriinitial = "";
_boucleinitial = (int) (0);
_sequence = new starter._sequence();
_sequence.Initialize();
// The mode is read before the activation state changes below, so a deactivation still knows
// whether a Repeat entry was playing.
_mode = _getsequencemode();
// Loop and sort key of the current entry are captured before the list is rebuilt, so the same
// entry can be found again by its key afterwards.
if (_currentindex>=0 && _sequences.getSize()>=_currentindex+1) { 
_s = (starter._sequence)(_sequences.Get(_currentindex));
_boucleinitial = _s.iBoucle;
_valtriinitial = _s.ValTri;
 };
_updatesequences();
_sequences.Clear();
switch (BA.switchObjectToInt(_motif,BA.NumberToString(_motifmaj_activationlr),BA.NumberToString(_motifmaj_desactivationlr))) {
case 0: {
_activationstate = __c.True;
 break; }
case 1: {
_activationstate = __c.False;
 break; }
}
;
// A non-empty virtual loop name replaces the selection with one loop, -1.
if ((starter._listeboucles._bouclevirtuelleactive).equals("") == false) { 
_addsequencesecoute((int) (-1));
if (_activationstate) { 
_addsequencerepetition((int) (-1));};
 }else {
// loops beyond the allowed index are skipped unless the unlock key is set
for (int _i = starter._listeboucles._findnextselected((int) (0)); _i >= 0; _i = starter._listeboucles._findnextselected(_i + 1)) {
if ((starter._unlockkey).equals("") == false || _i<=starter._maxlevelindex) { 
_addsequencesecoute(_i);
if (_activationstate) { 
_addsequencerepetition(_i);
 };
 };
}
 };
// Locates the previous entry again by key; it is -1 when there was none or its key no longer
// exists.
if (_valtriinitial.equals("") == false) { 
_indicevaltri = (int)(Double.parseDouble(_indexofvaltri(_valtriinitial)));
 }else {
_indicevaltri = (int) (-1);
 };
// Cases 0 to 7 follow the order of the reason codes listed here, not their values: case 6 is the
// reset of the selection (7) and does nothing, and case 7 is the repetition update (8).
switch (BA.switchObjectToInt(_motif,BA.NumberToString(_motifmaj_activeboucle),BA.NumberToString(_motifmaj_activesequence),BA.NumberToString(_motifmaj_selection),BA.NumberToString(_motifmaj_deselection),BA.NumberToString(_motifmaj_activationlr),BA.NumberToString(_motifmaj_desactivationlr),BA.NumberToString(_motifmaj_razselection),BA.NumberToString(_motifmaj_majrepetitions))) {
case 0: {
__c.LogImpl("552559935","1 Appel de ActiveSequence_Indice",0);
_activesequence_indice(_rechercheindice_premieresequenceboucle(_iboucle));
starter._listeboucles._activeboucle(_iboucle);
 break; }
case 1: {
__c.LogImpl("552559941","1- Appel de ActiveSequence_Indice",0);
_activesequence_indice(_indice);
starter._listeboucles._activeboucle(_currentsequence.iBoucle);
 break; }
case 2: 
case 3: {
if ((starter._listeboucles._bouclevirtuelleactive).equals("") == false) { 
_activesequence_indice((int) (0));
 }else {
// While loops exist and the position lies outside the selection, playback moves to the loop just
// selected or to the one after the deselected loop; otherwise the same entry is kept by its key.
if (starter._listeboucles._getloopcount()>0 && __c.Not(starter._listeboucles._ispositiondansselection())) { 
switch (BA.switchObjectToInt(_motif,BA.NumberToString(_motifmaj_selection),BA.NumberToString(_motifmaj_deselection))) {
case 0: {
_activesequence_indice(_rechercheindice_premieresequenceboucle(_iboucle));
starter._listeboucles._activeboucle(_iboucle);
 break; }
case 1: {
_activesequence_indice((int) (__c.Max(0,_rechercheindice_bouclesuivante(_iboucle))));
starter._listeboucles._activeboucle(_currentsequence.iBoucle);
 break; }
}
;
 }else {
if (_indicevaltri>=0) { 
_activesequence_indice(_indicevaltri);};
starter._listeboucles._majfonduinselonbouclecourante();
 };
// After a selection with no current loop, the selected loop becomes current.
if (starter._listeboucles._bouclecourante==-1 && _motif.equals(BA.NumberToString(_motifmaj_selection))) { 
starter._listeboucles._activeboucle(_iboucle);
 };
 };
 break; }
case 4: {
__c.LogImpl("552559991","5 Appel de ActiveSequence_Indice",0);
_activesequence_indice(_indicevaltri);
 break; }
case 5: {
// After deactivation, Repeat entries are gone. A listen entry is found again by key, while a
// repeat entry falls back to the first Listen entry of its loop.
switch (BA.switchObjectToInt(_mode,_mode_listen,_mode_repeat)) {
case 0: {
__c.LogImpl("552559999","6 Appel de ActiveSequence_Indice",0);
_activesequence_indice(_indicevaltri);
 break; }
case 1: {
__c.LogImpl("552560004","7 Appel de ActiveSequence_Indice",0);
_activesequence_indice(_rechercheindice_premieresequenceboucle(_boucleinitial));
 break; }
}
;
 break; }
case 6: {
 break; }
case 7: {
// A changed repeat count can remove the old key: an entry with occurrence 3 no longer exists once
// the count drops to 2. It then falls back to the first Listen entry of the same loop, and stays
// as it is if that loop is gone too.
if (_indicevaltri==-1) { 
_indicepremiere = _rechercheindice_premieresequenceboucle(_boucleinitial);
if (_indicepremiere>=0) { 
_activesequence_indice(_indicepremiere);};
 }else {
_activesequence_indice(_indicevaltri);
 };
 break; }
}
;
_updatesequences();
_majpanelsabotsivisibles();
__c.LogImpl("552560028","MajVolumeSelonMode à la fin de MajSequence a remettre si problème !!!!!!!!!!!!!!!!!!!!",0);
return "";
}
/**
 * Returns the index of the first Listen entry of the given loop, or -1 (logged) when the list has
 * none.
 */
public int  _rechercheindice_premieresequenceboucle(int _indiceboucle) throws Exception{
starter._sequence _seq = null;
int _i = 0;
if (_sequences.getSize()>0) { 
_seq = new starter._sequence();
{
final int step3 = 1;
final int limit3 = (int) (_sequences.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seq = (starter._sequence)(_sequences.Get(_i));
if (_seq.Code.equals(_sequence_listen_loop)) { 
if (_seq.iBoucle==_indiceboucle) { 
return _i;
 };
 };
 }
};
 };
__c.LogImpl("553346316","RecherchePremiereSequenceBoucle("+BA.NumberToString(_indiceboucle)+")=-1",0);
return -1;
}
public int  _rechercheindice_boucleprecedente(int _idboucle) throws Exception{
starter._sequence _seq = null;
int _i = 0;
if (_sequences.getSize()>0) { 
_seq = new starter._sequence();
{
final int step3 = -1;
final int limit3 = (int) (0);
// Scans backwards for the last Listen entry of a lower loop, then returns that loop's first entry.
// With loops 0, 2 and 5 and current loop 5, the result is the start of loop 2; from loop -1 there
// is none.
for (_i = (int) (_sequences.getSize()-1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seq = (starter._sequence)(_sequences.Get(_i));
if (_seq.Code.equals(_sequence_listen_loop)) { 
if (_seq.iBoucle<_idboucle) { 
return _rechercheindice_premieresequenceboucle(_seq.iBoucle);
 };
 };
 }
};
 };
return -1;
}
/**
 * The first Listen entry of any higher loop; from -1, any loop of 0 or more matches, and -1 means
 * no later loop exists.
 */
public int  _rechercheindice_bouclesuivante(int _idboucle) throws Exception{
starter._sequence _seq = null;
int _i = 0;
if (_sequences.getSize()>0) { 
_seq = new starter._sequence();
{
final int step3 = 1;
final int limit3 = (int) (_sequences.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seq = (starter._sequence)(_sequences.Get(_i));
if (_seq.Code.equals(_sequence_listen_loop)) { 
if (_seq.iBoucle>_idboucle) { 
return _i;
 };
 };
 }
};
 };
return -1;
}
public int  _rechercheindice_premiereboucle() throws Exception{
starter._sequence _seq = null;
int _i = 0;
if (_sequences.getSize()>0) { 
_seq = new starter._sequence();
{
final int step3 = 1;
final int limit3 = (int) (_sequences.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_seq = (starter._sequence)(_sequences.Get(_i));
// Skips entries of the virtual loop, -1.
if (_seq.Code.equals(_sequence_listen_loop) && _seq.iBoucle>=0) { 
return _i;
 };
 }
};
 };
return -1;
}
public int  _rechercheindice_derniereboucle() throws Exception{
starter._sequence _sequence = null;
int _i = 0;
if (_sequences.getSize()>0) { 
_sequence = new starter._sequence();
{
final int step3 = -1;
final int limit3 = (int) (0);
// Finds the highest loop by scanning from the end, then returns the start of that loop rather than
// the last entry.
for (_i = (int) (_sequences.getSize()-1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
_sequence = (starter._sequence)(_sequences.Get(_i));
if (_sequence.Code.equals(_sequence_listen_loop) && _sequence.iBoucle>=0) { 
return _rechercheindice_premieresequenceboucle(_sequence.iBoucle);
 };
 }
};
 };
return -1;
}
public boolean  _hassequences() throws Exception{
return _sequences.getSize()>0;
}
public String  _setcurrentmode(int _newmode) throws Exception{
_currentmode = _newmode;
return "";
}
public String  _updatesequences() throws Exception{
// main's header shows the entry that plays ("Listen 2/3").
_majpanelsabotsivisibles();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Routes the sub name MajPanelsABOTsiVisibles, called by name, to its method after recording the
// sender; every other name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "MAJPANELSABOTSIVISIBLES"))
	return _majpanelsabotsivisibles();
return BA.SubDelegator.SubNotFound;
}
}
