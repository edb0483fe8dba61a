/*
 * Holds the loaded track's loop list (_loops: A-B loops, open loops and markers, with a full-track
 * virtual entry put at index 0 by _chargeboucles), the current loop or virtual span, skip zones
 * and cloud-sync timestamps. _chargeboucles resets state, parses the pipe-separated loops file,
 * requests the cloud copy and rebuilds skip zones. _surreceptionfichierbouclescloud later compares
 * that copy by timestamp and content. Edits save through _sauvegardebouclesversfichier, which
 * rebuilds skip zones and can stamp _ts_current so an upload becomes due. Activation sets
 * positions and fades on starter._player, informs starter._sequencer and asks main to redraw;
 * _initialize must run first.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class clisteboucles extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance: the first instance to initialize fills it from
     * its own class, and later ones pass it to the BA constructor.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Main list for the loaded track, sorted by PosAms when loaded. _chargeboucles puts the
     * full-track virtual entry at index 0, which is why most scans and the file writer start at
     * index 1.
     */
    public List _loops = null;
    /**
     * _bt_listeboucles is filled by _chargebouclesbt with target "BT". _cloud_listeboucles holds
     * the downloaded cloud copy read by _chargebouclescloud, which _activeboucletempcloud can copy
     * into _loops.
     */
    public List _bt_listeboucles = null;
    public List _cloud_listeboucles = null;
    /**
     * Ten lists for loop files loaded with targets "1" to "9". The target digit is the array
     * index, so slot 0 is not filled by _chargefichierboucles.
     */
    public List[] _looppartitions = null;
    /**
     * Text summary built while a file is read, one line per entry.
     * _surreceptionfichierbouclescloud compares the local and cloud summaries to treat two files
     * with the same entries as identical.
     */
    public String _detaillisteboucles = "";
    public String _bt_detaillisteboucles = "";
    public String _cloud_detaillisteboucles = "";
    public String[] _loopdetailpartitions = null;
    /**
     * One "index\tPosAms\tPosBms" string per entry flagged ZoneSkip whose PosBms is above its
     * PosAms. Rebuilt by _refreshskipzones and read by _findskipend.
     */
    public List _skipzones = null;
    /**
     * Cached bounds of the skip zone found by _findskipend. Both hold _procdebutskip_nondefini
     * (-2) while the zone must be recomputed, or _procdebutskip_na (-1) when none lies ahead.
     */
    public int _skipstart = 0;
    public int _skipend = 0;
    public int _procdebutskip_nondefini = 0;
    public int _procdebutskip_na = 0;
    /**
     * Index in _loops of the active loop. _setbouclevirtuelle_selection and _etendbouclevirtuelle
     * set it to -1.
     */
    public int _bouclecourante = 0;
    /**
     * Pre-roll, start and end of the playing span in milliseconds, each -1 when cleared. The
     * pre-roll applied to playback is computed by _getselectionvirtuelle_ib from player settings.
     */
    public int _bouclevirtuelle_ib = 0;
    public int _bouclevirtuelle_ps = 0;
    public int _bouclevirtuelle_pe = 0;
    public String _bouclecouranteetiquette = "";
    /**
     * Speed and pitch of the current loop, and whether they apply to it.
     * _majspeedpitchbouclecourante copies these three values back into the stored entry.
     */
    public boolean _bouclecourantespeedpitchforloop = false;
    public float _bouclecourantespeed = 0.0F;
    public float _bouclecourantepitch = 0.0F;
    /**
     * Empty when no virtual span is active, otherwise chaine._bouclevirtuelleactive_fulltrack or
     * chaine._bouclevirtuelleactive_user.
     */
    public String _bouclevirtuelleactive = "";
    /**
     * First and last indices in _loops covered by a user virtual span, -1 when cleared.
     */
    public int _bouclevirtuelle_id = 0;
    public int _bouclevirtuelle_if = 0;
    /**
     * Where the loaded list came from: "" with no local file, "L" after reading the local file,
     * "C" once it matches the cloud copy.
     */
    public String _ts_origine = "";
    /**
     * _ts_cloud is the cloud version the local list last matched, read from the file header.
     * _ts_current is the time of the last stamped local edit, and _cloud_ts_cloud is the version
     * read from the downloaded cloud file. The local list counts as newer than the cloud when
     * _ts_current exceeds _ts_cloud.
     */
    public long _ts_cloud = 0L;
    public long _ts_current = 0L;
    public long _cloud_ts_cloud = 0L;
    /**
     * Minimum gap in milliseconds between two unforced uploads, set to 60000 by _class_globals.
     */
    public int _cloud_sync_delay = 0;
    /**
     * Time of the last stamped save or upload. _reinitialise sets it to -1, which blocks unforced
     * uploads until the next stamped save.
     */
    public long _cloud_last_sync = 0L;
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

    /**
     * Builds the BA context once per instance, then runs class_globals to create the lists and set
     * defaults. In shell mode that sub is invoked by reflection; otherwise it is raised as an
     * event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "ixroza.abmusictrainer.clisteboucles");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", clisteboucles.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Acts only when _loops has more than one entry, no virtual span is active and no manual
     * selection is pending. With several checked loops the sequencer picks the next one. Otherwise
     * the first loop starting after the playhead becomes the only checked loop. When no loop
     * follows, nothing changes.
     */
    public String _actionnext() throws Exception {
        Common.LogImpl("549283073", "ActionNext", 0);
        if (_loops.getSize() > 1
                && _bouclevirtuelleactive.equals("")
                && !_isselectionmanuelleencours()) {
            if (_countselected() > 1) {
                int nextIdx = starter._sequencer._rechercheindice_bouclesuivante(_bouclecourante);
                // -1 means the current loop is the last of the sequence, so playback wraps to the
                // first checked loop.
                if (nextIdx == -1) {
                    nextIdx = starter._sequencer._rechercheindice_premiereboucle();
                }
                if (nextIdx >= 0) {
                    starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_activesequence),
                            -1, nextIdx);
                }
            } else {
                // Skip-zone entries are passed over. Without an unlock key, only entries up to
                // starter._maxlevelindex are considered.
                int index = _findnextloopafter(starter._player._getposition());
                if (index >= 0) {
                    // The old selection is cleared before the new loop is checked, so only this
                    // loop can end up checked.
                    _setbouclevirtuelle_selection(true);
                    _majchk_boucle(index, true);
                    starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                            index, -1);
                }
            }
        }
        return "";
    }

    /**
     * Handles the cases in order. With only the full-track entry it rewinds to 0, and under a
     * virtual span it restarts at the span start. Otherwise it handles one checked loop, several
     * checked loops, or none. A manual selection in progress leaves everything unchanged.
     */
    public String _actionprevious() throws Exception {
        if (_loops.getSize() <= 1) {
            utils._noop(getActivityBA(), "ActionPrevious 1");
            starter._player._setposition(0L, false);
        } else if (!_bouclevirtuelleactive.equals("")) {
            utils._noop(getActivityBA(), "ActionPrevious 2");
            starter._player._setposition(_bouclevirtuelle_ps, false);
        } else if (!_isselectionmanuelleencours()) {
            if (_countselected() == 1) {
                // The search runs before the current span start, not before the playhead, so it
                // lands on the loop preceding the current one rather than on the current one.
                int index = _findlastloopbefore(_bouclevirtuelle_ps);
                if (index >= 0) {
                    _setbouclevirtuelle_selection(true);
                    _majchk_boucle(index, true);
                    starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                            index, -1);
                }
            } else if (_countselected() > 1) {
                int prevIdx = starter._sequencer._rechercheindice_boucleprecedente(_bouclecourante);
                if (prevIdx == -1) {
                    prevIdx = starter._sequencer._rechercheindice_derniereboucle();
                }
                if (prevIdx >= 0) {
                    starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_activesequence),
                            -1, prevIdx);
                }
            } else {
                // The 1500 ms margin makes a press shortly after a loop starts go further back.
                // Example: with the playhead at 10200 and a loop at 10000, 10000 is not below
                // 8700, so an earlier entry is chosen. At 12000 the threshold is 10500, and the
                // loop at 10000 is selected again.
                int index = _findlastloopbefore(starter._player._getposition()
                        - 1500);
                if (index >= 0) {
                    _setbouclevirtuelle_selection(true);
                    _majchk_boucle(index, true);
                    starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                            index, -1);
                } else {
                    // No earlier entry exists outside skip zones, so playback restarts from the
                    // track beginning.
                    utils._noop(getActivityBA(), "ActionPrevious 3");
                    starter._player._setposition(0L, false);
                }
            }
        }
        return "";
    }

    /**
     * Conflict outcome where the cloud copy wins: the cloud list replaces the local one and is
     * saved locally with the cloud's version stamp.
     */
    public String _actionsurconflit_gardecloud() throws Exception {
        _activeboucletempcloud();
        Common.ToastMessageShow(BA.ObjectToCharSequence(chaine._getstring(getActivityBA(), "cloud_RecoverFromCloud")),
                false);
        return "";
    }

    /**
     * Conflict outcome where the local copy wins: saving with a fresh timestamp makes it newer,
     * and the file is then uploaded with that timestamp.
     */
    public String _actionsurconflit_gardelocal() throws Exception {
        _sauvegardebouclesversfichier(true);
        starter._cloudsync.envoieFichier(starter._playerstate._loopsfolder,
                _toloopfullfilename(starter._player._getfilename()),
                _ts_current);
        return "";
    }

    /**
     * Drops any selection and seeks to the start marker position, or to 0 when _refreshskipzones
     * found no start marker.
     */
    public String _active_debutmorceau() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "DesengageModeLRsiActif");
        _setbouclevirtuelle_selection(true);
        utils._noop(getActivityBA(), "Active_DebutMorceau");
        starter._player._setposition(starter._player._startposition,
                false);
        return "";
    }

    /**
     * Handles three kinds of entry. An open loop (only A set) seeks to A with a fade-in, and the
     * full-track entry spans the whole track at normal speed and pitch. Any other entry becomes
     * the current loop with its own span, speed, pitch and fades. An index out of range just
     * clears the selection. The panel, timelines and list are redrawn in every case.
     */
    public String _activeboucle(int index) throws Exception {
        Common.CallSubNew(ba, main.getObject(), "SortieForceeAutorotation");
        // Any virtual span is dropped first so the chosen entry replaces it.
        _bouclevirtuelleactive = "";
        _bouclevirtuelle_id = -1;
        _bouclevirtuelle_if = -1;
        if (index >= 0 && index < _loops.getSize()) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            long curpos = starter._player._getposition();
            // Fade plans of the previous loop are cleared before new ones are set up.
            _resetfades();
            if (_isboucleouvertetraitable(boucle)) {
                _setbouclevirtuelle_selection(false);
                utils._noop(getActivityBA(), "ActiveBoucle 1");
                Common.LogImpl("548300054", "On coupe le volume qui sera r\u00e9tabli par le fondu entrant", 0);
                // Volume drops to 0 before the seek, and the fade-in set up next brings it from 0
                // to 1 starting at PosAms.
                starter._player._setvolume(0.0F);
                starter._player._setposition(boucle.PosAms, false);
                starter._player._setupfade(true, 0.0F, 1.0F, boucle.PosAms, true);
                Common.CallSubDelayed3(ba, main.getObject(), "HighlightFondMarqueurBoucle", index, false);
            } else if (boucle.Lib.equals(chaine._bouclevirtuelle_fulltrack)) {
                _bouclecourante = index;
                _bouclevirtuelleactive = chaine._bouclevirtuelleactive_fulltrack;
                // The span starts one millisecond after the track start position and ends at the
                // track duration.
                _setbouclevirtuelle_ps(starter._player._getstartposition()
                        + 1);
                _setbouclevirtuelle_pe(starter._player._getduration());
                _setbouclecouranteetiquette(boucle.Lib);
                _setnepaschangerlesvaleurs_speedpitch(false);
                _setspeedforloop(1.0F);
                _setpitchforloop(1.0F);
                starter._player._setplaybackparams(-1.0F, -1.0F);
                _majchk_boucle(index, true);
                // Before the track start, the playhead jumps to it. Otherwise playback continues
                // where it is and only the volume is re-evaluated.
                if (curpos < starter._player._getstartposition()) {
                    utils._noop(getActivityBA(), "ActiveBoucle 2");
                    starter._player._setposition(starter._player._getstartposition(),
                            false);
                } else {
                    Common.LogImpl("548300085", "MajVolumeSelonMode dans ActiveBoucle 1", 0);
                    starter._player._majvolumeselonmode();
                }
            } else {
                _bouclecourante = index;
                // The loop's own span, speed and pitch become the working values read by the fades
                // and by _majspeedpitchbouclecourante.
                _setbouclevirtuelle_ps((int) boucle.PosAms);
                _setbouclevirtuelle_pe((int) boucle.PosBms);
                _setbouclecouranteetiquette(boucle.Lib);
                _setnepaschangerlesvaleurs_speedpitch(boucle.SpeedPitchForLoop);
                _setspeedforloop(boucle.Speed);
                _setpitchforloop(boucle.Pitch);
                Common.LogImpl("548300100", "ActiveBoucle : MajFonduInSelonBoucleActive", 0);
                _majfonduinselonbouclecourante();
                _majchk_boucle(index, true);
                starter._player._setplaybackparams(-1.0F, -1.0F);
                // A playhead outside the span is muted, then either left in the pre-roll window or
                // moved. Example: with span start 30000 and 2000 ms pre-roll, at 29000 playback
                // continues and the volume is restored by mode. At 5000 it jumps to 28000; with no
                // pre-roll it would jump to 30000.
                if (curpos < _getselectionvirtuelle_ps()
                        || curpos > _getselectionvirtuelle_pe()) {
                    starter._player._setvolume(0.0F);
                    int prepos = _getselectionvirtuelle_ib();
                    if (prepos > 0) {
                        if (curpos > _getdebutavecprepos()
                                && curpos < _getselectionvirtuelle_ps()) {
                            Common.LogImpl("548300118", "MajVolumeSelonMode dans ActiveBoucle 2", 0);
                            starter._player._majvolumeselonmode();
                        } else {
                            utils._noop(getActivityBA(), "ActiveBoucle 3");
                            starter._player._setposition(_getselectionvirtuelle_ps()
                                    - prepos, false);
                        }
                    } else {
                        utils._noop(getActivityBA(), "ActiveBoucle 4");
                        starter._player._setposition(_getselectionvirtuelle_ps(),
                                false);
                    }
                }
            }
            // While playing, the label of the new loop is shown, with the localized full-track
            // name shown instead of the internal full-track label.
            if (starter._player._getisplaying()) {
                _afficheinfopopup(BA.ObjectToString(!boucle.Lib.equals(chaine._bouclevirtuelle_fulltrack)
                        ? boucle.Lib : chaine._getstring(getActivityBA(), "Main_Boucle_FullTrack")));
            }
            if (starter._player._getisplaying()) {
                starter._player._play();
                Common.CallSubNew(ba, main.getObject(), "MajIconePlayPauseSelonModeCourant");
            }
        } else {
            _setbouclevirtuelle_selection(false);
        }
        _majpanelab();
        _majtimelines();
        _afficheliste();
        if (index < _loops.getSize()) {
            _positionnelignesectionactive(index);
        }
        _majpanelcontrolseloncontexte();
        return "";
    }

    /**
     * Replaces the local list with the cloud list. The full-track entry comes across too, since
     * _chargebouclescloud puts it at index 0 of the cloud list, and entries are added as the same
     * objects the cloud list holds.
     */
    public String _activeboucletempcloud() throws Exception {
        Common.LogImpl("547054849", "ActiveBouclesTempCloud", 0);
        _setbouclevirtuelle_selection(true);
        // The selection is cleared before the list is replaced, so no index from the old list
        // survives as the current loop.
        _loops.Clear();
        Common.LogImpl("547054854",
                "Transfert des " + BA.NumberToString(_cloud_listeboucles.getSize()) + " lignes de boucles", 0);
        int last = _cloud_listeboucles.getSize() - 1;
        for (int i = 0; i <= last; i++) {
            _loops.Add(_cloud_listeboucles.Get(i));
            Common.LogImpl("547054858", "Transfert ligne " + BA.NumberToString(i), 0);
        }
        _detaillisteboucles = _cloud_detaillisteboucles;
        _ts_origine = "C";
        // Both stamps take the cloud version, so _iscloudsynchronise reports true and no upload is
        // due until a later stamped edit.
        _ts_current = _ts_cloud = _cloud_ts_cloud;
        _refreshskipzones();
        _majindicateurcloud();
        Common.CallSubNew2(ba, main.getObject(), "ReInitTimeLineCentrale", -1);
        Common.CallSubNew(ba, main.getObject(), "MajTimeLineApresRecupDuree");
        _afficheliste();
        // Written without a new timestamp, so the local file keeps the cloud version in its
        // header.
        _sauvegardebouclesversfichier(false);
        return "";
    }

    /**
     * The entry is recognised by its label through _isfulltrack. PosAms -1 keeps it ahead of
     * entries at positions from 0 up when a list is sorted by PosAms. The writer skips index 0, so
     * the entry is not saved.
     */
    public String _ajoutebouclevirtuelle_fulltrack(List list) throws Exception {
        starter._boucle virtualLoop = new starter._boucle();
        virtualLoop.Initialize();
        virtualLoop.Lib = chaine._bouclevirtuelle_fulltrack;
        virtualLoop.PosAms = -1L;
        virtualLoop.PosBms = -1L;
        virtualLoop.Skill = -1;
        virtualLoop.Prog = -1;
        virtualLoop.Cpt = -1;
        virtualLoop.Speed = 1.0F;
        virtualLoop.Pitch = 1.0F;
        virtualLoop.SpeedPitchForLoop = false;
        virtualLoop.ZoneSkip = false;
        list.Add(virtualLoop);
        return "";
    }

    // Rebuilds the skip zones and updates the track start marker and the first marker position.
    public String _refreshskipzones() throws Exception {
        // Reset first so that removing the start marker brings the start position back to 0.
        starter._player._startposition = 0L;
        _skipzones.Initialize();
        int size = _loops.getSize();
        int index = 1;
        // Index 0 is skipped. Entries with PosBms above PosAms are loops, the start marker sets
        // the track start, and any other entry is a plain marker. Loops and plain markers feed the
        // earliest position; the start marker does not.
        if (size > 1) {
            int firstPos = chaine._maxvalue;
            int last = _loops.getSize() - 1;
            for (; index <= last; index++) {
                starter._boucle boucle = (starter._boucle) _loops.Get(index);
                if (boucle.PosBms > boucle.PosAms) {
                    firstPos = (int) Common.Min(firstPos, boucle.PosAms);
                    if (boucle.ZoneSkip) {
                        _skipzones.Add(BA.NumberToString(index)
                                + "\t" + BA.NumberToString(boucle.PosAms) + "\t" + BA.NumberToString(boucle.PosBms));
                    }
                } else if (boucle.Lib.equals(chaine._marqueur_start)) {
                    starter._player._startposition = boucle.PosAms;
                } else {
                    firstPos = (int) Common.Min(firstPos, boucle.PosAms);
                }
            }
            // chaine._maxvalue left unchanged means nothing was found. Example: a loop at 5000 and
            // a marker at 2000 give _firstmarkerms 2000; with only a start marker it is -1.
            if (firstPos == chaine._maxvalue) {
                starter._player._firstmarkerms = -1L;
            } else {
                starter._player._firstmarkerms = firstPos;
            }
        } else {
            starter._player._firstmarkerms = -1L;
        }
        return "";
    }

    /**
     * Both bounds are -1 after _setbouclevirtuelle_selection, which makes this false.
     */
    public boolean _isselectionvirtuellepossible() throws Exception {
        int start = _bouclevirtuelle_ps;
        return start >= 0 && _bouclevirtuelle_pe > start;
    }

    public boolean _isselectionvirtuelleuneseule() throws Exception {
        if (_bouclecourante >= 0) {
            if (_countselected() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 under a virtual span. Otherwise it scans checked loops in list order and returns
     * the first one that contains the playhead or starts after it, else the first checked loop,
     * else -1. Example: with checked loops 10000-20000 and 30000-40000, playhead 25000 gives the
     * second and playhead 45000 gives the first.
     */
    public int _getselectionvirtuelle_idselectionnee() throws Exception {
        int position = starter._player._getposition();
        if (!_bouclevirtuelleactive.equals("")) {
            return -1;
        }
        int last = _loops.getSize() - 1;
        int first = -1;
        for (int index = 0; index <= last; index++) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            if (boucle.State_BoucleSelectionnee) {
                if (first == -1) {
                    first = index;
                }
                long pos = position;
                if (pos < boucle.PosAms) {
                    return index;
                }
                if (pos >= boucle.PosAms && pos <= boucle.PosBms) {
                    return index;
                }
            }
        }
        return first;
    }

    public String _afficheinfopopup(String text) throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "AfficheInfoPopupCentral", text);
        return "";
    }

    public String _afficheliste() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "AfficheListeBoucles");
        return "";
    }

    public String _afficheuneboucle(int index) throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "AfficheUneBoucle", index);
        return "";
    }

    public String _majpanelab() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "MajPanelAB");
        return "";
    }

    /**
     * Runs only while cloud sync is active, and the call to main is queued with CallSubDelayed
     * rather than made at once.
     */
    public String _majpanelcontrolseloncontexte() throws Exception {
        if (starter._cloudactive) {
            Common.CallSubDelayed(ba, main.getObject(), "MajPanelControlSelonContexte");
        }
        return "";
    }

    public String _majtimelines() throws Exception {
        Common.CallSubNew(ba, main.getObject(), "MajTimeLineHeader");
        Common.CallSubNew(ba, main.getObject(), "MajTimeLineCentraleMajBoucles");
        return "";
    }

    public String _positionnelignesectionactive(int index) throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "PositionneLigneSelection", index);
        return "";
    }

    /**
     * The full-track entry always qualifies by its label. Any other entry needs PosAms at or above
     * 0 and PosBms strictly above it, so open loops (PosBms -1) and markers fail. _majchk_boucle
     * and _check_tout rely on this, so neither checks such entries.
     */
    public boolean _isboucletraitable(starter._boucle boucle) throws Exception {
        if (_isfulltrack(boucle)) {
            return true;
        }
        return boucle.PosAms >= 0L && boucle.PosBms > boucle.PosAms;
    }

    public boolean _isfulltrack(starter._boucle boucle) throws Exception {
        return boucle.Lib.equals(chaine._bouclevirtuelle_fulltrack);
    }

    public boolean _isboucleutilisateurtraitable(starter._boucle boucle) throws Exception {
        if (_isfulltrack(boucle)) {
            return false;
        }
        return _isboucletraitable(boucle);
    }

    /**
     * An open loop has PosAms set and PosBms exactly -1.
     */
    public boolean _isboucleouvertetraitable(starter._boucle boucle) throws Exception {
        return boucle.PosAms >= 0L && boucle.PosBms == -1L;
    }

    /**
     * Checks every checkable entry from index 1; without an unlock key the range ends at
     * starter._maxlevelindex. Example: 20 entries with a limit of 5 check indices 1 to 5 only. No
     * redraw or sequencer update happens here.
     */
    public String _check_tout() throws Exception {
        int lastIndexBoucle = _loops.getSize() - 1;
        if (starter._unlockkey.equals("")) {
            lastIndexBoucle = (int) Common.Min(lastIndexBoucle, starter._maxlevelindex);
        }
        for (int index = 1; index <= lastIndexBoucle; index++) {
            starter._boucle copie = (starter._boucle) _loops.Get(index);
            if (_isboucletraitable(copie)
                    && Common.Not(copie.State_BoucleSelectionnee)) {
                copie.State_BoucleSelectionnee = true;
                _loops.Set(index, copie);
            }
        }
        return "";
    }

    /**
     * Handles a checkbox toggle. After the flag and list are updated, the sequencer is told of a
     * new selection, a cleared selection, or a single deselection. A cleared selection, when no
     * loop is left checked, also resets the span.
     */
    public String _chkselbouclechange(int index, boolean checked) throws Exception {
        Common.LogImpl("550331650", "ChkSelBoucleChange-----------------", 0);
        _majchk_boucle(index, checked);
        _afficheliste();
        if (checked) {
            starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                    index, -1);
        } else if (_countselected() == 0) {
            starter._listeboucles._setbouclevirtuelle_selection(true);
            starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_razselection),
                    -1, -1);
        } else {
            starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_deselection),
                    index, -1);
        }
        return "";
    }

    /**
     * Defaults for a fresh instance. _bouclecourante starts at 0 here, while
     * _setbouclevirtuelle_selection later uses -1 for no current loop.
     */
    public String _class_globals() throws Exception {
        _loops = new List();
        _bt_listeboucles = new List();
        _cloud_listeboucles = new List();
        // Ten partition lists and ten empty detail strings, one slot per partition digit.
        int length = (_looppartitions = new List[10]).length;
        for (int i = 0; i < length; i++) {
            _looppartitions[i] = new List();
        }
        _detaillisteboucles = "";
        _bt_detaillisteboucles = "";
        _cloud_detaillisteboucles = "";
        Arrays.fill(_loopdetailpartitions = new String[10], "");
        _skipzones = new List();
        _skipstart = 0;
        _skipend = 0;
        // Sentinels compared in _findskipend: -2 means recompute, -1 means no skip zone ahead.
        _procdebutskip_nondefini = -2;
        _procdebutskip_na = -1;
        _bouclecourante = 0;
        _bouclevirtuelle_ib = 0;
        _bouclevirtuelle_ps = 0;
        _bouclevirtuelle_pe = 0;
        _bouclecouranteetiquette = "";
        _bouclecourantespeedpitchforloop = false;
        _bouclecourantespeed = 0.0F;
        _bouclecourantepitch = 0.0F;
        _bouclevirtuelleactive = "";
        _bouclevirtuelle_id = 0;
        _bouclevirtuelle_if = 0;
        _ts_origine = "";
        _ts_cloud = 0L;
        _ts_current = 0L;
        _cloud_ts_cloud = 0L;
        _cloud_sync_delay = 60000;
        _cloud_last_sync = 0L;
        return "";
    }

    /**
     * Handles a tap on a row. On a checked row with a single checked loop, playback restarts at
     * the span start minus pre-roll. Under a virtual span, the span collapses to this loop alone;
     * otherwise the sequencer activates it among the checked ones. An unchecked row becomes the
     * only checked loop.
     */
    public String _selectionneboucle(int index) throws Exception {
        if (((starter._boucle) _loops.Get(index)).State_BoucleSelectionnee) {
            if (_countselected() == 1) {
                starter._player._setposition(starter._listeboucles._getselectionvirtuelle_ps()
                        - starter._listeboucles._getselectionvirtuelle_ib(), false);
            } else if (!_bouclevirtuelleactive.equals("")) {
                _setbouclevirtuelle_selection(false);
                _uncheck_tout();
                _majchk_boucle(index, true);
                starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                        index, -1);
            } else {
                starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_activeboucle),
                        index, -1);
            }
        } else {
            _setbouclevirtuelle_selection(false);
            _uncheck_tout();
            _majchk_boucle(index, true);
            starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                    index, -1);
        }
        return "";
    }

    /**
     * Returns the stored entry itself, so changes made to it change the list. An index past the
     * end gives a fresh initialized entry instead.
     */
    public starter._boucle _donne_boucle(int index) throws Exception {
        starter._boucle boucle = new starter._boucle();
        if (_loops.getSize() > 0
                && index < _loops.getSize()) {
            boucle = (starter._boucle) _loops.Get(index);
        } else {
            boucle.Initialize();
        }
        return boucle;
    }

    // True while a manual selection has been started but no loop or virtual loop is active yet.
    public boolean _isselectionmanuelleencours() throws Exception {
        // After _setbouclevirtuelle_selection all three tests see -1 or "", so this is false. It
        // turns true once a start is set with no current loop or virtual span.
        return _bouclecourante == -1
                && (_bouclevirtuelle_ps >= 0
                || _bouclevirtuelle_ib > 0)
                && _bouclevirtuelleactive.equals("");
    }

    /**
     * Nothing happens while the full-track virtual loop is active. A user virtual loop keeps its
     * span from _bouclevirtuelle_id to _bouclevirtuelle_if. Otherwise the span runs from the first
     * to the last checked loop. Either span is widened to include index.
     */
    public String _etendbouclevirtuelle(int index) throws Exception {
        // switchObjectToInt yields 0 for the full-track mode, 1 for a user span, and -1 for
        // anything else, including "".
        int mode = BA.switchObjectToInt(_bouclevirtuelleactive,
                chaine._bouclevirtuelleactive_fulltrack, chaine._bouclevirtuelleactive_user);
        if (mode != 0) {
            int first;
            int lastSelected;
            if (mode != 1) {
                int last = _loops.getSize() - 1;
                first = -1;
                lastSelected = -1;
                for (int idx = 0; idx <= last; idx++) {
                    if (((starter._boucle) _loops.Get(idx)).State_BoucleSelectionnee) {
                        if (first == -1) {
                            first = idx;
                        }
                        lastSelected = idx;
                    }
                }
            } else {
                first = _bouclevirtuelle_id;
                lastSelected = _bouclevirtuelle_if;
            }
            // The span grows to include index. Example: with loops 3 and 4 checked and index 7,
            // the span runs 3 to 7 and entries 5, 6 and 7 get checked. Under a user span from 2 to
            // 5, index 1 gives 1 to 5.
            _bouclevirtuelle_id = (int) Common.Min(first, index);
            int end = _bouclevirtuelle_if = (int) Common.Max(lastSelected, index);
            // _majchk_boucle leaves markers and open loops in the range unchecked.
            for (int idx = _bouclevirtuelle_id; idx <= end; idx++) {
                if (Common.Not(((starter._boucle) _loops.Get(idx)).State_BoucleSelectionnee)) {
                    _majchk_boucle(idx, true);
                }
            }
            _bouclevirtuelleactive = chaine._bouclevirtuelleactive_user;
            _bouclecourante = -1;
            // The span starts at the first entry's PosAms and ends at the last entry's PosBms.
            _setbouclevirtuelle_ps((int) ((starter._boucle) _loops.Get(_bouclevirtuelle_id)).PosAms);
            _setbouclevirtuelle_pe((int) ((starter._boucle) _loops.Get(_bouclevirtuelle_if)).PosBms);
            _majfonduinselonbouclecourante();
            utils._noop(getActivityBA(), "EtendBoucleVirtuelle");
            // Playback outside the new span jumps to its start.
            if (starter._player._getposition()
                    < _bouclevirtuelle_ps
                    || starter._player._getposition()
                    > _bouclevirtuelle_pe) {
                starter._player._setposition(_bouclevirtuelle_ps,
                        false);
            }
            _bouclecourantespeedpitchforloop = false;
            _majpanelab();
            _majtimelines();
            _afficheliste();
            _majpanelcontrolseloncontexte();
            starter._sequencer._majsequence(BA.NumberToString(starter._sequencer._motifmaj_selection),
                    -1, -1);
        }
        return "";
    }

    /**
     * True only when the list came from, or was matched to, the cloud and no stamped local edit
     * has happened since.
     */
    public boolean _iscloudsynchronise() throws Exception {
        return _ts_origine.equals("C")
                && _ts_current == _ts_cloud;
    }

    /**
     * Scans from the last entry down to index 1 for the first one whose PosBms is before the
     * position. Falls back to starter._player._startposition.
     */
    public int _donnefinboucleprecedente(int position) throws Exception {
        // Example: with PosBms values 10000, 25000 and 40000 at indices 1 to 3, position 30000
        // gives 25000. With position 5000 no entry qualifies and the start position is returned.
        int index = _loops.getSize() - 1;
        while (true) {
            long end;
            if (index >= 1) {
                starter._boucle boucle = (starter._boucle) _loops.Get(index);
                if (boucle.PosBms >= position) {
                    index--;
                    continue;
                }
                end = boucle.PosBms;
            } else {
                end = starter._player._startposition;
            }
            return (int) end;
        }
    }

    /**
     * Span start minus pre-roll, where the pre-roll window begins. Example: start 30000 with 2000
     * ms pre-roll gives 28000.
     */
    public int _getdebutavecprepos() throws Exception {
        return _bouclevirtuelle_ps
                - _getselectionvirtuelle_ib();
    }

    public String _getbouclecouranteetiquette() throws Exception {
        return _bouclecouranteetiquette;
    }

    public int _getselectionvirtuelle_ps() throws Exception {
        return _bouclevirtuelle_ps;
    }

    public int _getselectionvirtuelle_pe() throws Exception {
        return _bouclevirtuelle_pe;
    }

    // Pre-roll duration in milliseconds for the current mode (repeat or listen).
    public int _getselectionvirtuelle_ib() throws Exception {
        int prepos;
        if (starter._sequencer._getsequencemode() == starter._sequencer._mode_repeat) {
            Common.LogImpl("545547522",
                    "REPEAT : Starter.State.LandR_PrePos_R=" + BA.NumberToString(starter._playerstate._landr_prepos_r), 0);
            prepos = starter._playerstate._landr_prepos_r;
        } else {
            Common.LogImpl("545547525",
                    "LISTEN : Starter.State.LandR_PrePos_L=" + BA.NumberToString(starter._playerstate._landr_prepos_l), 0);
            prepos = starter._playerstate._landr_prepos_l;
        }
        // The stored setting is multiplied by 1000, so a setting of 2 yields 2000.
        return prepos * 1000;
    }

    /**
     * The play counter is saved through a queued call dispatched by callSub with false. Counting
     * plays therefore does not stamp _ts_current and does not by itself make the file due for
     * upload.
     */
    public String _incrementloopcount(int index) throws Exception {
        if (index >= 0 && index <= _loops.getSize() - 1) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            boucle.Cpt++;
            _loops.Set(index, boucle);
            Common.CallSubDelayed2(ba, this, "SauvegardeBouclesVersFichier", false);
            _afficheuneboucle(index);
        }
        return "";
    }

    public int _getbouclecourante() throws Exception {
        return _bouclecourante;
    }

    /**
     * Exact label match in list order, the full-track entry included; -1 when nothing matches.
     */
    public int _indexboucle(String lib) throws Exception {
        int last = _loops.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            if (((starter._boucle) _loops.Get(index)).Lib
                    .equals(lib)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Next index, or -1 from the last entry.
     */
    public int _getbouclesuivante(int index) throws Exception {
        if (index < _loops.getSize() - 1) {
            return index + 1;
        }
        return -1;
    }

    /**
     * Scans down to index 1 for the last entry, loop or marker, that starts strictly before the
     * position and is not flagged as a skip zone. A negative position counts as 0.
     */
    public int _findlastloopbefore(int position) throws Exception {
        for (int index = _loops.getSize() - 1; index >= 1; index--) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            if (boucle.PosAms < Common.Max(0, position) && Common.Not(boucle.ZoneSkip)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Scans from index 0 for the first entry starting strictly after the position outside skip
     * zones. The full-track entry at PosAms -1 only matches a position below -1. Without an unlock
     * key, entries past starter._maxlevelindex are not considered.
     */
    public int _findnextloopafter(int position) throws Exception {
        int last = _loops.getSize() - 1;
        if (starter._unlockkey.equals("")) {
            last = (int) Common.Min(last, starter._maxlevelindex);
        }
        for (int index = 0; index <= last; index++) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            if (boucle.PosAms > position && Common.Not(boucle.ZoneSkip)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Searches from the given index forward; a start past the end returns -1.
     */
    public int _findnextselected(int from) throws Exception {
        int last = _loops.getSize() - 1;
        for (; from <= last; from++) {
            if (((starter._boucle) _loops.Get(from)).State_BoucleSelectionnee) {
                return from;
            }
        }
        return -1;
    }

    /**
     * Must be called before any other method, since it creates the lists through class_globals.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    /**
     * Empties the main and cloud lists, the skip zones and the selection, sets all stamps to -1
     * and clears the origin. It then resets the sequencer and main's list and timeline. The
     * full-track entry is not re-added here; _chargeboucles does that.
     */
    public String _reinitialise() throws Exception {
        _loops.Initialize();
        _skipzones.Initialize();
        _razskip();
        _detaillisteboucles = "";
        _cloud_listeboucles.Initialize();
        _cloud_detaillisteboucles = "";
        _setbouclevirtuelle_selection(true);
        starter._player._startposition = 0L;
        starter._player._firstmarkerms = -1L;
        _ts_origine = "";
        _ts_cloud = -1L;
        _ts_current = -1L;
        _cloud_ts_cloud = -1L;
        _cloud_last_sync = -1L;
        starter._sequencer._initsequences();
        Common.CallSubNew(ba, main.getObject(), "VideListeBoucles");
        Common.CallSubNew(ba, main.getObject(), "Efface_TimeLine");
        return "";
    }

    /**
     * Keeps _loops ordered by PosAms: the new entry goes before the first entry from index 1 whose
     * PosAms is not lower than its own, else at the end. Example: positions -1, 1000, 5000, 9000
     * and a new entry at 5000 give position 2, ahead of the existing 5000. Returns the index used.
     */
    public int _inserenouvelleboucle(starter._boucle newLoop, boolean activer)
            throws Exception {
        int last = _loops.getSize() - 1;
        int position = -1;
        for (int index = 1; index <= last; index++) {
            if (position == -1) {
                if (((starter._boucle) _loops.Get(index)).PosAms
                        >= newLoop.PosAms) {
                    position = index;
                }
            }
        }
        if (position == -1) {
            _loops.Add(newLoop);
            position = _loops.getSize() - 1;
        } else {
            _loops.InsertAt(position, newLoop);
        }
        // Saved with a new timestamp, making the local file newer than the cloud version.
        _sauvegardebouclesversfichier(true);
        Common.LogImpl("547579159", "InsereNouvelleBoucle : Appel de CallMajTimeLines", 0);
        _majtimelines();
        _afficheliste();
        // With activer set, the other loops are unchecked before activation.
        if (activer) {
            _uncheck_tout();
            _activeboucle(position);
        }
        return position;
    }

    // Reads a loops file: records end with "|", fields are tab-separated.
    // cible: "" or "MT" for the main list, "BT", "CLOUD", or "1".."9" for a partition.
    public String _chargefichierboucles(String cible, String dir, String fileName)
            throws Exception {
        // A missing or unreadable file leaves the target list as it was and returns "".
        if (Common.Not(File.Exists(dir, fileName))) {
            return "";
        }
        String contenu;
        try {
            contenu = File.GetText(dir, fileName);
        } catch (Exception e) {
            ba.setLastException(e);
            if (Common.LastException(getActivityBA()).IsInitialized()) {
                Common.LogImpl("546399495", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
            }
            return "";
        }
        // Each record runs up to the next "|". Text after the last one is ignored, and a file
        // without "|" yields nothing.
        int separator = contenu.indexOf("|", 0);
        String detail = "";
        int start = 0;
        for (; separator > 0; separator = contenu.indexOf("|", start)) {
            String line = contenu.substring(start, separator);
            if (line.startsWith(chaine._tag_tscloud)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                // The two option lists differ. Lists starting with "MT" give 0 only for "MT";
                // lists starting with "" give 0 for "" and 1 for "MT". So the cloud stamp, fades,
                // track info and offset are read only for "MT", while the current stamp, speed and
                // pitch are read for "" or "MT".
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    _ts_cloud = (long) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_tscurrent)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                int target = BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6",
                        "7", "8", "9");
                // For the "CLOUD" target (3), the current stamp becomes _cloud_ts_cloud, the
                // version later compared with _ts_cloud; the cloud file's own cloud-stamp record
                // is not used.
                if (target != 0 && target != 1) {
                    if (target == 3) {
                        _cloud_ts_cloud = (long) Double.parseDouble(fields[1]);
                    }
                } else {
                    _ts_current = (long) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_speed)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                int target = BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6",
                        "7", "8", "9");
                if (target == 0 || target == 1) {
                    starter._player._speed = (float) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_pitch)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                int target = BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6",
                        "7", "8", "9");
                if (target == 0 || target == 1) {
                    starter._player._pitch = (float) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_fadein)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    starter._player._fadein = (float) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_fadeout)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    starter._player._fadeout = (float) Double.parseDouble(fields[1]);
                }
            } else if (line.startsWith(chaine._tag_infoname)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    // Track name and description may be empty, and "{PIPE}" written by the saver
                    // is turned back into "|".
                    starter._player._trackinfo._name = (fields.length > 1 ? fields[1] : "").replace("{PIPE}", "|");
                }
            } else if (line.startsWith(chaine._tag_infodescription)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    starter._player._trackinfo._description = (fields.length > 1 ? fields[1] : "").replace("{PIPE}", "|");
                }
            } else if (line.startsWith(chaine._tag_offset)) {
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                if (BA.switchObjectToInt(cible, "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9") == 0) {
                    starter._player._decalage = (long) Double.parseDouble(fields[1]);
                }
            } else {
                // Any other record is an entry. Fields 0 to 5 (Lib, PosAms, PosBms, Skill, Prog,
                // Cpt) must be present, and numbers are parsed as doubles and truncated.
                Arrays.fill(new String[0], "");
                String[] fields = Regex.Split("\t", line);
                starter._boucle boucle = new starter._boucle();
                boucle.Initialize();
                boucle.Lib = fields[0];
                boucle.PosAms = (long) Double.parseDouble(fields[1]);
                boucle.PosBms = (long) Double.parseDouble(fields[2]);
                boucle.Skill = (int) Double.parseDouble(fields[3]);
                boucle.Prog = (int) Double.parseDouble(fields[4]);
                boucle.Cpt = (int) Double.parseDouble(fields[5]);
                // Records with fewer than 11 fields get default speed, pitch, repeat count and
                // skip flag.
                if (fields.length >= 11) {
                    boucle.SpeedPitchForLoop = BA.ObjectToBoolean(fields[6]);
                    boucle.Speed = (float) Double.parseDouble(fields[7]);
                    boucle.Pitch = (float) Double.parseDouble(fields[8]);
                    boucle.nbRepeat = (int) Double.parseDouble(fields[9]);
                    boucle.ZoneSkip = BA.ObjectToBoolean(fields[10]);
                } else {
                    boucle.SpeedPitchForLoop = false;
                    boucle.Speed = 1.0F;
                    boucle.Pitch = 1.0F;
                    boucle.nbRepeat = 1;
                    boucle.ZoneSkip = false;
                }
                boucle.LectureBT = true;
                boucle.VolumeBT = 1.0F;
                // A zero speed, pitch or repeat count is replaced by 1.
                if (boucle.Speed == 0.0F) {
                    boucle.Speed = 1.0F;
                }
                if (boucle.Pitch == 0.0F) {
                    boucle.Pitch = 1.0F;
                }
                if (boucle.nbRepeat == 0) {
                    boucle.nbRepeat = 1;
                }
                // Only a real loop, with PosBms above PosAms, can be a skip zone.
                if (boucle.ZoneSkip && boucle.PosBms <= boucle.PosAms) {
                    boucle.ZoneSkip = false;
                }
                switch (BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
                    case 0:
                    case 1:
                        _loops.Add(boucle);
                        break;
                    case 2:
                        _bt_listeboucles.Add(boucle);
                        break;
                    case 3:
                        _cloud_listeboucles.Add(boucle);
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        // Targets "1" to "9" (cases 4 to 12) use the digit itself as the partition
                        // index.
                        _looppartitions[(int) Double.parseDouble(cible)]
                                .Add(boucle);
                        break;
                    default:
                        break;
                }
                // One summary line per kind: " Lib" for loops, " Start" for the start marker, "
                // Mrk : Lib" for other markers.
                if (boucle.PosBms > boucle.PosAms) {
                    detail = detail + " " + boucle.Lib + "\n";
                } else if (boucle.Lib.equals(chaine._marqueur_start)) {
                    detail = detail + " Start\n";
                } else {
                    detail = detail + " Mrk : " + boucle.Lib + "\n";
                }
            }
            start = separator + 1;
        }
        // The target list is sorted once after reading, by ascending PosAms.
        switch (BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
            case 0:
            case 1:
                _loops.SortType("PosAms", true);
                break;
            case 2:
                _bt_listeboucles.SortType("PosAms", true);
                break;
            case 3:
                _cloud_listeboucles.SortType("PosAms", true);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                _looppartitions[(int) Double.parseDouble(cible)]
                        .SortType("PosAms", true);
                break;
            default:
                break;
        }
        switch (BA.switchObjectToInt(cible, "", "MT", "BT", "CLOUD", "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
            case 0:
            case 1:
                _detaillisteboucles = detail;
                break;
            case 2:
                _bt_detaillisteboucles = detail;
                break;
            case 3:
                _cloud_detaillisteboucles = detail;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                _loopdetailpartitions[(int) Double.parseDouble(cible)] = detail;
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Under a virtual span the test uses the span bounds. Otherwise any checked loop whose PosAms
     * to PosBms range contains the playhead, both ends included, counts.
     */
    public boolean _ispositiondansselection() throws Exception {
        int position = starter._player._getposition();
        if (!_bouclevirtuelleactive.equals("")) {
            return position >= _bouclevirtuelle_ps
                    && position <= _bouclevirtuelle_pe;
        }
        int last = _loops.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            if (boucle.State_BoucleSelectionnee) {
                long pos = position;
                if (pos >= boucle.PosAms && pos <= boucle.PosBms) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The BT list is rebuilt with the full-track entry first, then filled from the file if
     * present.
     */
    public String _chargebouclesbt(String fileName) throws Exception {
        _bt_listeboucles.Initialize();
        _bt_detaillisteboucles = "";
        _ajoutebouclevirtuelle_fulltrack(_bt_listeboucles);
        if (File.Exists(starter._playerstate._loopsfolder, fileName)) {
            _chargefichierboucles("BT",
                    starter._playerstate._loopsfolder, fileName);
        }
        return "";
    }

    /**
     * Returns the entry count including the full-track entry, so 1 means the file held no entries
     * or was absent.
     */
    public int _chargeboucles(String trackFileName) throws Exception {
        _reinitialise();
        _ajoutebouclevirtuelle_fulltrack(_loops);
        String loopFileName;
        // A loop file under the name from _toloopshortfilename is preferred; otherwise the full
        // name is used.
        if (File.Exists(starter._playerstate._loopsfolder,
                _toloopshortfilename(trackFileName))) {
            loopFileName = _toloopshortfilename(trackFileName);
        } else {
            loopFileName = _toloopfullfilename(trackFileName);
        }
        if (File.Exists(starter._playerstate._loopsfolder, loopFileName)) {
            // A backup copy is made only when none exists yet. A failed copy is logged and loading
            // goes on.
            if (Common.Not(File.Exists(starter._playerstate._loopsfolder, loopFileName + ".BAK"))) {
                try {
                    File.Copy(starter._playerstate._loopsfolder, loopFileName,
                            starter._playerstate._loopsfolder, loopFileName + ".BAK");
                } catch (Exception e) {
                    ba.setLastException(e);
                    if (Common.LastException(getActivityBA()).IsInitialized()) {
                        Common.LogImpl("546202902", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                    }
                }
            }
            // Origin "L" is set before parsing. _ts_cloud is reset to -1, then replaced by the
            // file's cloud-stamp record if it has one. Without a local file the origin stays "",
            // which makes _surreceptionfichierbouclescloud adopt the cloud copy.
            _ts_origine = "L";
            _ts_cloud = -1L;
            _chargefichierboucles("MT",
                    starter._playerstate._loopsfolder, loopFileName);
        }
        // The cloud copy, when connected, is compared on arrival (_surreceptionfichierbouclescloud).
        starter._cloudsync.demandeFichierBoucle(_toloopfullfilename(trackFileName));
        _refreshskipzones();
        _majindicateurcloud();
        return _loops.getSize();
    }

    /**
     * The cloud copy is read from the internal cache directory. _cloud_ts_cloud stays -1 when that
     * file has no current-stamp record.
     */
    public String _chargebouclescloud(String fileName) throws Exception {
        _cloud_listeboucles.Initialize();
        _cloud_detaillisteboucles = "";
        _cloud_ts_cloud = -1L;
        _ajoutebouclevirtuelle_fulltrack(_cloud_listeboucles);
        if (File.Exists(File.getDirInternalCache(), fileName)) {
            _chargefichierboucles("CLOUD", File.getDirInternalCache(), fileName);
        }
        return "";
    }

    public boolean _existeboucle(String lib) throws Exception {
        return _indexboucle(lib) >= 0;
    }

    /**
     * Builds the two-record header, the cloud-stamp tag with _ts_cloud and the current-stamp tag
     * with _ts_current, each ending in "|".
     */
    public String _enteteversion() throws Exception {
        return chaine._tag_tscloud + "\t" + BA.NumberToString(_ts_cloud) + "|" + chaine._tag_tscurrent + "\t"
                + BA.NumberToString(_ts_current) + "|";
    }

    /**
     * Returns true only when the flag changed. An index past the end, an entry that cannot be
     * checked, or a flag already at the wanted value gives false.
     */
    public boolean _majchk_boucle(int index, boolean checked) throws Exception {
        if (index >= _loops.getSize()) {
            return false;
        }
        starter._boucle copie = (starter._boucle) _loops.Get(index);
        if (_isboucletraitable(copie)
                && copie.State_BoucleSelectionnee != checked) {
            copie.State_BoucleSelectionnee = checked;
            _loops.Set(index, copie);
            return true;
        }
        return false;
    }

    /**
     * Sets fades only outside full-track mode with no manual selection pending, and only for a
     * user span or a valid span. Volume fades in from 0 to 1 from the pre-roll point and fades out
     * from 1 to 0 at the span end. Example: start 30000 with 2000 ms pre-roll fades in from 28000;
     * with muted pre-roll, from 30000.
     */
    public String _majfonduinselonbouclecourante() throws Exception {
        if (!_bouclevirtuelleactive.equals(chaine._bouclevirtuelleactive_fulltrack)
                && !_isselectionmanuelleencours()
                && (_bouclevirtuelleactive.equals(chaine._bouclevirtuelleactive_user)
                || _isselectionvirtuellepossible())) {
            int fadeIn = _getselectionvirtuelle_ps();
            int fadeInStart = Common.Not(_ismuteprepos())
                    ? fadeIn - _getselectionvirtuelle_ib() : fadeIn;
            starter._player._setupfade(true, 0.0F, 1.0F, fadeInStart, false);
            starter._player._setupfade2(true, 1.0F, 0.0F, _getselectionvirtuelle_pe());
        }
        return "";
    }

    public String _majindicateurcloud() throws Exception {
        if (starter._cloudactive) {
            Common.CallSubDelayed(ba, main.getObject(), "MajIndicateurCloud");
        }
        return "";
    }

    /**
     * Rewrites a loops file's header: everything up to the "|" after the current-stamp tag is
     * dropped, and a header with both stamps set to timestamp goes in front. Without that tag, or
     * without a "|" after it, the whole old text is kept behind the new header.
     * _surenvoifichierbouclesverscloud calls this for files other than the current track.
     */
    public String _majversionfichier(String fileName, long timestamp) throws Exception {
        if (File.Exists(starter._playerstate._loopsfolder, fileName)) {
            Common.LogImpl("546792707", "Maj version dans fichier " + fileName + " : " + BA.NumberToString(timestamp), 0);
            String contenu = File.GetText(starter._playerstate._loopsfolder, fileName);
            int tagIndex = contenu.indexOf(chaine._tag_tscurrent);
            int start = tagIndex >= 0 ? contenu.indexOf("|", tagIndex) + 1 : 0;
            try {
                File.WriteString(starter._playerstate._loopsfolder, fileName,
                        chaine._tag_tscloud + "\t" + BA.NumberToString(timestamp) + "|" + chaine._tag_tscurrent + "\t"
                        + BA.NumberToString(timestamp) + "|" + contenu.substring(start));
            } catch (Exception e) {
                ba.setLastException(e);
                if (Common.LastException(getActivityBA()).IsInitialized()) {
                    Common.LogImpl("546792724", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                }
            }
        } else {
            Common.LogImpl("546792727", "ERREUR Maj version dans fichier " + fileName, 0);
        }
        return "";
    }

    /**
     * Updates the metadata fields. The save stamps the file as edited and rebuilds skip zones, so
     * the skip-zone list follows a changed ZoneSkip.
     */
    public String _modifieinfosboucle(int index, String lib, int prog, int skill,
            int nbRepeat, boolean zoneSkip) throws Exception {
        if (index <= _loops.getSize() - 1) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            boucle.Lib = lib;
            boucle.Prog = prog;
            boucle.Skill = skill;
            boucle.nbRepeat = nbRepeat;
            boucle.ZoneSkip = zoneSkip;
            _loops.Set(index, boucle);
            _sauvegardebouclesversfichier(true);
            Common.LogImpl("547710221", "ModifieInfosBoucle : Appel de CallMajTimeLines", 0);
            _majtimelines();
            _afficheliste();
        }
        return "";
    }

    /**
     * Relabels and moves a marker; the save rebuilds the start and first-marker positions.
     */
    public String _modifiemarqueur(int index, String lib, int posAms)
            throws Exception {
        if (index <= _loops.getSize() - 1) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            boucle.Lib = lib;
            boucle.PosAms = posAms;
            _loops.Set(index, boucle);
            _sauvegardebouclesversfichier(true);
            _majtimelines();
            _afficheliste();
        }
        return "";
    }

    public int _getloopcount() throws Exception {
        return _loops.getSize();
    }

    /**
     * Counts every checked entry, index 0 included.
     */
    public int _countselected() throws Exception {
        int last = _loops.getSize() - 1;
        int count = 0;
        for (int index = 0; index <= last; index++) {
            if (((starter._boucle) _loops.Get(index)).State_BoucleSelectionnee) {
                count++;
            }
        }
        return count;
    }

    /**
     * Example: "song.mp3" becomes "song.mp3.loop", and a name already ending in ".loop" is
     * returned as is.
     */
    public String _toloopfullfilename(String fileName) throws Exception {
        if (fileName.endsWith(".loop")) {
            return fileName;
        }
        return fileName + ".loop";
    }

    /**
     * Any other name becomes the result of utils._extraitfic_fichier with ".loop" appended.
     */
    public String _toloopshortfilename(String fileName) throws Exception {
        if (fileName.endsWith(".loop")) {
            return fileName;
        }
        return utils._extraitfic_fichier(getActivityBA(), fileName) + ".loop";
    }

    // Returns the end of the skip zone containing the position, or -1.
    public int _findskipend(int position) throws Exception {
        // The zone is computed lazily and cached: the list is scanned only while _skipstart holds
        // -2, that is after _razskip or after leaving a zone.
        if (_skipstart == _procdebutskip_nondefini) {
            Arrays.fill(new String[0], "");
            // With exactly one checked loop, the current loop's own skip zone is left out of the
            // search.
            int excludedIndex = _countselected() == 1
                    ? _bouclecourante : -1;
            BA.IterableList list = _skipzones;
            int size = list.getSize();
            int zoneStart = 999999999;
            int zoneEnd = 999999999;
            // The first zone in list order that ends after the position becomes the candidate.
            // Later zones are compared with it and can change its bounds. 999999999 marks that no
            // candidate exists yet.
            for (int idx = 0; idx < size; idx++) {
                String zone = BA.ObjectToString(list.Get(idx));
                if (!zone.equals("")) {
                    String[] fields = Regex.Split("\t", zone);
                    int loopIndex = (int) Double.parseDouble(fields[0]);
                    int start = (int) Double.parseDouble(fields[1]);
                    int end = (int) Double.parseDouble(fields[2]);
                    if (loopIndex != excludedIndex) {
                        if (zoneEnd == 999999999) {
                            if (end <= position) {
                                continue;
                            }
                            zoneEnd = end;
                        } else if (start >= position) {
                            if (start >= zoneStart || end >= zoneStart) {
                                if (start >= zoneStart || end >= zoneEnd) {
                                    if (start >= zoneStart || end <= zoneEnd) {
                                        if (start > zoneStart && end < zoneEnd || start <= zoneStart || start >= zoneEnd || end <= zoneEnd) {
                                            continue;
                                        }
                                        zoneEnd = end;
                                        continue;
                                    }
                                    zoneEnd = end;
                                }
                            } else {
                                zoneEnd = end;
                            }
                        } else {
                            if (start >= position || end <= position) {
                                continue;
                            }
                            if (end >= zoneStart) {
                                if (end <= zoneStart || end >= zoneEnd) {
                                    if (end <= zoneEnd) {
                                        continue;
                                    }
                                    zoneEnd = end;
                                }
                            } else {
                                zoneEnd = end;
                            }
                        }
                        zoneStart = start;
                    }
                }
            }
            // With no candidate, both fields become -1, and they stay so until _razskip resets
            // them.
            if (zoneStart == 999999999) {
                _skipend = _skipstart = _procdebutskip_na;
            } else {
                _skipstart = zoneStart;
                _skipend = zoneEnd;
            }
        }
        int skipStart = _skipstart;
        // The jump target is returned only while the position is at or after the zone start and
        // before its end. Example: for a zone 10000 to 15000, position 12000 returns 15000, and
        // 8000 returns -1 and keeps the cache. 16000 returns -1 and resets the cache to -2, so the
        // next zone is searched.
        if (skipStart != _procdebutskip_na && position >= skipStart) {
            int skipEnd = _skipend;
            if (position < skipEnd) {
                return skipEnd;
            }
            _skipend = _skipstart = _procdebutskip_nondefini;
        }
        return -1;
    }

    /**
     * Mirrors _getselectionvirtuelle_ib: repeat mode reads the R setting, and any other mode reads
     * the L one.
     */
    public boolean _ismuteprepos() throws Exception {
        if (starter._sequencer._getsequencemode() == starter._sequencer._mode_repeat) {
            Common.LogImpl("545613058",
                    "REPEAT : Starter.State.LandR_MutePrepos_R=" + BA.ObjectToString(starter._playerstate._landr_muteprepos_r),
                    0);
            return starter._playerstate._landr_muteprepos_r;
        }
        Common.LogImpl("545613061",
                "LISTEN :Starter.State.LandR_MutePrepos_L=" + BA.ObjectToString(starter._playerstate._landr_muteprepos_l), 0);
        return starter._playerstate._landr_muteprepos_l;
    }

    /**
     * Puts every selection field back to its no-selection value (-1, "", speed and pitch 1),
     * clears fades and checks, and sets the volume by mode. rafraichir controls only the panel,
     * timeline and list redraw; the control panel update runs in either case.
     */
    public String _setbouclevirtuelle_selection(boolean rafraichir) throws Exception {
        _bouclecourante = -1;
        _bouclevirtuelle_ib = -1;
        _bouclevirtuelle_ps = -1;
        _bouclevirtuelle_pe = -1;
        _bouclecouranteetiquette = "";
        _bouclecourantespeedpitchforloop = false;
        _bouclecourantespeed = 1.0F;
        _bouclecourantepitch = 1.0F;
        _bouclevirtuelleactive = "";
        _bouclevirtuelle_id = -1;
        _bouclevirtuelle_if = -1;
        _resetfades();
        Common.LogImpl("548103440", "MajVolumeSelonMode dans RazBoucleSelectionnee", 0);
        starter._player._majvolumeselonmode();
        _uncheck_tout();
        // If the A-B panel was being filled in or edited, the panel leaves that mode. It moves to
        // chaine._modepanelot when _ismodepanelab(-1) holds, else to chaine._modepanelnone.
        if (starter._playerstate._modepanelab_saisieencours()
                || starter._playerstate._mainpanelmode == chaine._modepanelab_edit) {
            if (starter._playerstate._ismodepanelab(-1)) {
                starter._playerstate._setpanelmode(chaine._modepanelot);
            } else {
                starter._playerstate._mainpanelmode = chaine._modepanelnone;
            }
        }
        if (rafraichir) {
            _majpanelab();
            _majtimelines();
            _afficheliste();
        }
        _majpanelcontrolseloncontexte();
        return "";
    }

    /**
     * Disables both fade plans on the player.
     */
    public String _resetfades() throws Exception {
        starter._player._setupfade(false, 0.0F, 0.0F, 0L, false);
        starter._player._setupfade2(false, 0.0F, 0.0F, 0L);
        return "";
    }

    /**
     * Replaces the entry without re-sorting, saves with a new stamp and redraws only that row.
     */
    public String _remplaceboucle(int index, starter._boucle boucle)
            throws Exception {
        if (index <= _loops.getSize() - 1) {
            _loops.Set(index, boucle);
            _sauvegardebouclesversfichier(true);
            _majtimelines();
            _afficheuneboucle(index);
        }
        return "";
    }

    /**
     * An existing destination is deleted first. Returns true when there is no source file, false
     * when the destination cannot be deleted, else the result of utils._renamefile.
     */
    public boolean _renommefichierboucles(String ancienNom, String nouveauNom)
            throws Exception {
        String source = _toloopfullfilename(ancienNom);
        if (Common.Not(File.Exists(starter._playerstate._loopsfolder, source))) {
            return true;
        }
        String destination = _toloopfullfilename(nouveauNom);
        if (File.Exists(starter._playerstate._loopsfolder, destination)) {
            try {
                File.Delete(starter._playerstate._loopsfolder, destination);
            } catch (Exception e) {
                ba.setLastException(e);
                if (Common.LastException(getActivityBA()).IsInitialized()) {
                    Common.LogImpl("546137354", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                }
                return false;
            }
        }
        return utils._renamefile(getActivityBA(), starter._playerstate._loopsfolder,
                source, starter._playerstate._loopsfolder, destination);
    }

    /**
     * Forces _findskipend to recompute the zone on its next call.
     */
    public String _razskip() throws Exception {
        _skipend = _skipstart = _procdebutskip_nondefini;
        return "";
    }

    /**
     * Skip zones are rebuilt before anything else, even with no track loaded, in which case
     * nothing is written. A write failure is only logged.
     */
    public String _sauvegardebouclesversfichier(boolean majTimestamp) throws Exception {
        _refreshskipzones();
        if (!starter._player._getfilename().equals("")) {
            String fileName = _toloopfullfilename(starter._player._getfilename());
            // Stamping sets _ts_current above _ts_cloud, which is what makes
            // _isenvoicloudnecessaire report an upload. The same time goes into _cloud_last_sync,
            // so an unforced upload waits a full _cloud_sync_delay.
            if (majTimestamp) {
                _cloud_last_sync = DateTime.getNow();
                _ts_current = DateTime.getNow();
                _majindicateurcloud();
            }
            String contenu = _enteteversion();
            // Speed and pitch records are written only when not 1, rounded to two decimals, so
            // 0.857 becomes 0.86. Fade records are written only when not 0, rounded to one
            // decimal. The offset record is written on every save.
            if (starter._player._speed != 1.0F) {
                contenu = contenu + chaine._tag_speed + "\t"
                        + BA.NumberToString(Common.Round2(starter._player._speed,
                        2)) + "|";
            }
            if (starter._player._pitch != 1.0F) {
                contenu = contenu + chaine._tag_pitch + "\t"
                        + BA.NumberToString(Common.Round2(starter._player._pitch,
                        2)) + "|";
            }
            int index = 1;
            if (starter._player._fadein != 0.0F) {
                contenu = contenu + chaine._tag_fadein + "\t"
                        + BA.NumberToString(Common.Round2(starter._player._fadein,
                        1)) + "|";
            }
            if (starter._player._fadeout != 0.0F) {
                contenu = contenu + chaine._tag_fadeout + "\t"
                        + BA.NumberToString(Common.Round2(starter._player._fadeout,
                        1)) + "|";
            }
            // A "|" in the track name or description is written as "{PIPE}" so it cannot end the
            // record early.
            if (starter._player._trackinfo._enabled) {
                contenu = contenu + chaine._tag_infoname + "\t"
                        + starter._player._trackinfo._name.replace("|",
                        "{PIPE}") + "|";
                contenu = contenu + chaine._tag_infodescription + "\t"
                        + starter._player._trackinfo._description.replace("|",
                        "{PIPE}") + "|";
            }
            contenu = contenu + chaine._tag_offset + "\t"
                        + BA.NumberToString(Common.Round2(starter._player._decalage,
                        1)) + "|";
            // Entries are written from index 1, so the full-track entry at index 0 is not saved.
            // Labels are trimmed, and all 11 fields are written in the order the reader expects
            // for its full form.
            if (_loops.getSize() > 1) {
                int last = _loops.getSize() - 1;
                for (; index <= last; index++) {
                    starter._boucle boucle = (starter._boucle) _loops.Get(index);
                    contenu = contenu + boucle.Lib.trim() + "\t" + BA.NumberToString(boucle.PosAms) + "\t"
                            + BA.NumberToString(boucle.PosBms) + "\t" + BA.NumberToString(boucle.Skill) + "\t"
                            + BA.NumberToString(boucle.Prog) + "\t" + BA.NumberToString(boucle.Cpt) + "\t"
                            + BA.ObjectToString(boucle.SpeedPitchForLoop) + "\t" + BA.NumberToString(boucle.Speed)
                            + "\t" + BA.NumberToString(boucle.Pitch) + "\t" + BA.NumberToString(boucle.nbRepeat)
                            + "\t" + BA.ObjectToString(boucle.ZoneSkip) + "|";
                }
            }
            try {
                File.WriteString(starter._playerstate._loopsfolder, fileName, contenu);
            } catch (Exception e) {
                ba.setLastException(e);
                if (Common.LastException(getActivityBA()).IsInitialized()) {
                    Common.LogImpl("547251515", BA.ObjectToString(Common.LastException(getActivityBA())), 0);
                }
            }
        }
        return "";
    }

    /**
     * An upload needs a loaded track, a connected sync service, and a local stamp above the cloud
     * stamp. force then sends at once; otherwise the last sync time must be known and at least
     * _cloud_sync_delay old. Example: a last sync 45000 ms ago with the 60000 ms delay gives
     * false.
     */
    public boolean _isenvoicloudnecessaire(boolean force) throws Exception {
        if (Common.Not(starter._player._isloaded())) {
            return false;
        }
        if (Common.Not(starter._cloudsync.isConnected())) {
            return false;
        }
        if (_ts_current <= _ts_cloud) {
            return false;
        }
        if (force) {
            return true;
        }
        if (_cloud_last_sync == -1L) {
            return false;
        }
        return DateTime.getNow() - _cloud_last_sync
                >= _cloud_sync_delay;
    }

    public String _envoiecloudsinecessaire(boolean force) throws Exception {
        if (_isenvoicloudnecessaire(force)) {
            starter._cloudsync.envoieFichier(starter._playerstate._loopsfolder,
                    _toloopfullfilename(starter._player._getfilename()),
                    _ts_current);
            // The send time is recorded, so the next unforced upload waits another
            // _cloud_sync_delay.
            _cloud_last_sync = DateTime.getNow();
        }
        return "";
    }

    /**
     * Applies only to an entry after index 0 that is within range, so the full-track entry is not
     * changed. The current speed, pitch and their flag go into the stored entry itself, without
     * saving.
     */
    public String _majspeedpitchbouclecourante() throws Exception {
        int courante = _bouclecourante;
        if (courante > 0 && courante <= _getloopcount() - 1) {
            starter._boucle boucle = _donne_boucle(_bouclecourante);
            boucle.SpeedPitchForLoop = _bouclecourantespeedpitchforloop;
            boucle.Speed = _bouclecourantespeed;
            boucle.Pitch = _bouclecourantepitch;
            Common.CallSubNew(ba, main.getObject(), "MajAffichageBoucleSelectionnee");
        }
        return "";
    }

    public String _setbouclecouranteetiquette(String etiquette) throws Exception {
        _bouclecouranteetiquette = etiquette;
        return "";
    }

    public String _setpitchforloop(float pitch) throws Exception {
        _bouclecourantepitch = pitch;
        return "";
    }

    public String _setbouclevirtuelle_ps(int position) throws Exception {
        _bouclevirtuelle_ps = position;
        return "";
    }

    public String _setbouclevirtuelle_pe(int position) throws Exception {
        _bouclevirtuelle_pe = position;
        return "";
    }

    public String _setspeedforloop(float speed) throws Exception {
        _bouclecourantespeed = speed;
        return "";
    }

    /**
     * This flag is the value _majspeedpitchbouclecourante writes into SpeedPitchForLoop.
     */
    public String _setnepaschangerlesvaleurs_speedpitch(boolean value) throws Exception {
        _bouclecourantespeedpitchforloop = value;
        return "";
    }

    /**
     * The file is saved with a new stamp, then the selection is cleared and redrawn, since the
     * following indices have shifted.
     */
    public String _supprimeboucle(int index) throws Exception {
        if (index >= 0 && index <= _loops.getSize() - 1) {
            _loops.RemoveAt(index);
            _sauvegardebouclesversfichier(true);
            _setbouclevirtuelle_selection(true);
        }
        return "";
    }

    /**
     * For the current track, the upload stamp becomes the cloud version and _ts_current does not
     * drop below it, so a later local stamp is kept. For any other file, the stamp is written into
     * that file's header instead.
     */
    public String _surenvoifichierbouclesverscloud(String fileName, long timestamp) throws Exception {
        if (fileName.equals(_toloopfullfilename(starter._player._getfilename()))) {
            _ts_cloud = timestamp;
            _ts_current = (long) Common.Max(_ts_current, timestamp);
            _ts_origine = "C";
            _majindicateurcloud();
        } else {
            _majversionfichier(fileName, timestamp);
        }
        return "";
    }

    public String _surerreurenvoifichierbouclesverscloud(String fileName, double code) throws Exception {
        Common.LogImpl("546989313",
                "------------- SurErreurEnvoiFichierBouclesVersCloud(" + fileName + "," + BA.NumberToString(code) + ")", 0);
        _majindicateurcloud();
        return "";
    }

    /**
     * When the cloud holds no copy and the current list came from the local file, the list is
     * saved with a fresh stamp and uploaded.
     */
    public String _surreceptionfichierbouclesabsentcloud(String fileName) throws Exception {
        Common.LogImpl("546661633", "----------------- SurReceptionFichierBouclesAbsentCloud(" + fileName + ")", 0);
        if (fileName.equals(_toloopfullfilename(starter._player._getfilename()))
                && _ts_origine.equals("L")) {
            _sauvegardebouclesversfichier(true);
            starter._cloudsync.envoieFichier(starter._playerstate._loopsfolder,
                    _toloopfullfilename(starter._player._getfilename()),
                    _ts_current);
        }
        return "";
    }

    /**
     * Compares the downloaded copy with the loaded list according to origin. Origin "" adopts the
     * cloud list. Origin "L" marks the list synced when its recorded cloud stamp equals the cloud
     * file's, adopts the cloud stamp when summaries match, and takes the cloud list when its stamp
     * is newer. Otherwise it asks main to resolve the conflict; origin "C" leads to no change.
     */
    public String _surreceptionfichierbouclescloud(String fileName) throws Exception {
        if (fileName.equals(_toloopfullfilename(starter._player._getfilename()))) {
            _chargebouclescloud(fileName);
            int origine = BA.switchObjectToInt(_ts_origine,
                    "", "L", "C");
            if (origine != 0) {
                if (origine == 1) {
                    if (_ts_cloud == _cloud_ts_cloud) {
                        _ts_origine = "C";
                        _majindicateurcloud();
                    } else if (_detaillisteboucles.equals(_cloud_detaillisteboucles)) {
                        Common.LogImpl("546596135", "TMP_TS_Origine <> TS_Origine mais contenus identiques", 0);
                        _ts_origine = "C";
                        _ts_cloud = _cloud_ts_cloud;
                        _majindicateurcloud();
                    } else if (_ts_cloud < _cloud_ts_cloud) {
                        Common.LogImpl("546596144", "TS_Cloud < CLOUD_TS_Cloud", 0);
                        _actionsurconflit_gardecloud();
                    } else {
                        Common.LogImpl("546596155", "TS_Cloud > CLOUD_TS_Cloud", 0);
                        Common.CallSubDelayed(ba, main.getObject(), "TraitementChoixConflitVersion");
                    }
                }
            } else {
                Common.LogImpl("546596114", "Pas de fichier local on active le fichier cloud", 0);
                _activeboucletempcloud();
                Common.ToastMessageShow(BA.ObjectToCharSequence(chaine._getstring(getActivityBA(),
                        "cloud_RecoverFromCloud")), false);
            }
        } else {
            Common.LogImpl("546596166",
                    "Fichier diff\u00e9rent de "
                    + _toloopfullfilename(starter._player._getfilename()),
                    0);
        }
        return "";
    }

    /**
     * Clears every flag, index 0 included, then calls main's UncheckCheckAll.
     */
    public String _uncheck_tout() throws Exception {
        int last = _loops.getSize() - 1;
        for (int index = 0; index <= last; index++) {
            starter._boucle boucle = (starter._boucle) _loops.Get(index);
            if (boucle.State_BoucleSelectionnee) {
                boucle.State_BoucleSelectionnee = false;
                _loops.Set(index, boucle);
            }
        }
        Common.CallSubNew(ba, main.getObject(), "UncheckCheckAll");
        return "";
    }

    /**
     * Dispatches by upper-case sub name for calls routed through the runtime, such as the queued
     * save in _incrementloopcount. Only these two subs are handled; any other name returns
     * SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "MAJINDICATEURCLOUD")) {
            return _majindicateurcloud();
        }
        if (BA.fastSubCompare(sub, "SAUVEGARDEBOUCLESVERSFICHIER")) {
            return _sauvegardebouclesversfichier((Boolean) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Index 1 and below give -1, so index 0 is never returned.
     */
    public int _getboucleprecedente(int index) throws Exception {
        if (index > 1) {
            return index - 1;
        }
        return -1;
    }
}
