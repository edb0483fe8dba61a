package ixroza.abmusictrainer;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

import flm.b4a.archiver.ArchiverForB4A;

/**
 * Dialog that imports .loop files from a zip the user picks. It builds its own views on top of the
 * given activity.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ActivityWrapper activity = null;
    public String LoopFileSuffix = "";
    public PanelWrapper backgroundPanel = null;
    public PanelWrapper _dlg_panel_dialog = null;
    public LabelWrapper _dlg_lbl_fichier = null;
    public PanelWrapper _dlg_panel_header_fond = null;
    public customlistview _dlg_listerep = null;
    public ButtonWrapper _dlg_bt_valideimport = null;
    public LabelWrapper _lbllistezipstatus = null;
    public main mainModule = null;
    public chaine chaineModule = null;
    public theme themeModule = null;

    // Shows the import dialog, copies the picked zip into the internal cache
    // and lists the .loop entries found at its root.
    public static class ResumableSub_AfficheDialogueImport extends BA.ResumableSub {
        int limit50;
        int step50;
        int _dy = 0;
        filehandler _fh = null;
        filehandler._loadresult _result = null;
        File.InputStreamWrapper _infile = null;
        File.OutputStreamWrapper _outfile = null;
        Map _m = null;
        ArchiverForB4A _zip = null;
        String _fic = "";
        String _aff_fic = "";
        int _i = 0;
        cdialog parent;
        ActivityWrapper _xactivity;

        public ResumableSub_AfficheDialogueImport(cdialog parent, ActivityWrapper _xactivity) {
            this.parent = parent;
            this._xactivity = _xactivity;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // The outer loop wraps the state switch in a try. An exception thrown in a state jumps
            // to the current catchState and then the switch runs on.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                parent._setup();
                                parent.activity = _xactivity;
                                parent.LoopFileSuffix = parent.chaineModule.LoopFileSuffix;
                                parent.backgroundPanel.Initialize(ba, "fondDLG");
                                // Covers the whole activity, 100%x by 100%y, so the dialog layout
                                // sits on a full-screen background panel.
                                parent.activity.AddView((View) (parent.backgroundPanel.getObject()), (int) (0), (int) (0), Common.PerXToCurrent((float) (100), ba), Common.PerYToCurrent((float) (100), ba));
                                parent.backgroundPanel.LoadLayout("DialogImport", ba);
                                parent._prepositionne_dlgpanel();
                                parent._dlg_lbl_fichier.setTextColor(Colors.White);
                                parent._dlg_lbl_fichier.setTextSize((float) (parent.getLabelTextSize()));
                                parent._dlg_lbl_fichier.setText(BA.ObjectToCharSequence(parent.chaineModule.getString(ba, "Param_Importloop_Title")));
                                parent._lbllistezipstatus.setTextSize((float) (parent.getLabelTextSize()));
                                parent._lbllistezipstatus.setTextColor(parent.themeModule.menuColor);
                                parent._dlg_bt_valideimport.setTextSize((float) (parent.getButtonTextSize()));
                                parent._dlg_bt_valideimport.setTextColor(parent.themeModule.badgeColor);
                                // The list starts below the header. For example, a header 120 px
                                // high and a dialog top of 20 px give _dy = 100.
                                _dy = (int) (parent._dlg_panel_header_fond.getHeight() - parent._dlg_panel_dialog.getTop());
                                // Leaves 50 dip free at the bottom for the import button. With a
                                // dialog 600 px high and _dy = 100 at density 1, the list gets 600
                                // - 100 - 50 = 450 px.
                                parent._dlg_listerep._asview().SetLayoutAnimated(0, 0, _dy, parent._dlg_panel_dialog.getWidth(), parent._dlg_panel_dialog.getHeight() - _dy - Common.DipToCurrent((int) (50)));
                                // The list's inner layout is resized to the size just set on its
                                // base view.
                                parent._dlg_listerep._base_resize(parent._dlg_listerep._asview().getWidth(), parent._dlg_listerep._asview().getHeight());
                                parent._dlg_listerep._asview().setColor(Colors.Red);
                                Common.CallSubNew2(ba, (Object) (parent.mainModule.getObject()), "ListeTransparente", parent._dlg_listerep);
                                parent.initListItems();
                                _fh = new filehandler();
                                _fh._initialize(ba);
                                // Waits for the file handler's "complete" event. State 47 reads
                                // its result and then returns to state 1.
                                Common.WaitFor("complete", ba, this, (_fh.getCompleteTarget()));
                                this.state = 47;
                                return;

                            case 1:
                                this.state = 12;
                                // Both branches end in state 12. A failed or missing pick only
                                // sets the failed flag, and the listing step still runs.
                                if (_result.IsInitialized && _result.Success) {
                                    this.state = 3;
                                    continue;
                                }
                                this.state = 11;
                                continue;

                            case 3:
                                this.state = 4;
                                continue;

                            case 4:
                                // catchState 8 guards the copy in state 6, so a failure to open or
                                // copy goes to the log and return in state 8.
                                this.state = 9;
                                this.catchState = 8;
                                this.state = 6;
                                continue;

                            case 6:
                                this.state = 9;
                                this.catchState = 8;
                                _infile = new File.InputStreamWrapper();
                                _infile = File.OpenInput(_result.Dir, _result.FileName);
                                _outfile = new File.OutputStreamWrapper();
                                // Always the same cache file, overwritten (append false) on each
                                // import. The listing below reads this copy, not the picked file.
                                _outfile = File.OpenOutput(File.getDirInternalCache(), "zipimport.zip", false);
                                File.Copy2(_infile.getObject(), _outfile.getObject());
                                _infile.Close();
                                _outfile.Close();
                                continue;

                            case 8:
                                this.state = 9;
                                this.catchState = 0;
                                // A copy error logs and returns without a pending wait, so nothing
                                // resumes this sub. The list and status stay as laid out.
                                Common.LogImpl("559834415", BA.ObjectToString(Common.LastException(ba)), 0);
                                return;

                            case 9:
                                this.state = 12;
                                this.catchState = 0;
                                continue;

                            case 11:
                                this.state = 12;
                                parent.setImportFailed(true);
                                continue;

                            case 12:
                                this.state = 13;
                                parent._lbllistezipstatus.setText(BA.ObjectToCharSequence(parent.chaineModule.getString(ba, "Param_Importloop_Reading")));
                                // This short sleep lets the "Reading" status text be drawn before
                                // the zip listing in state 15 runs.
                                Common.Sleep(ba, this, (int) (10));
                                this.state = 48;
                                return;

                            case 13:
                                this.state = 18;
                                this.catchState = 17;
                                this.state = 15;
                                continue;

                            case 15:
                                this.state = 18;
                                this.catchState = 17;
                                // If listing throws, _m keeps the bare Map built in state 48. That
                                // Map was never initialized, so state 18 skips the loop.
                                _m = _zip.ListZipEntries(ba, File.getDirInternalCache(), "zipimport.zip");
                                continue;

                            case 17:
                                this.state = 18;
                                this.catchState = 0;
                                // Unlike a copy error, a listing error does not end the sub. It
                                // goes on to the status check with whatever the list holds.
                                Common.LogImpl("559834433", Common.LastException(ba).getMessage(), 0);
                                continue;

                            case 18:
                                this.state = 41;
                                this.catchState = 0;
                                if (_m.IsInitialized()) {
                                    this.state = 20;
                                }
                                continue;

                            case 20:
                                this.state = 21;
                                continue;

                            case 21:
                                this.state = 40;
                                this.catchState = 39;
                                this.state = 23;
                                continue;

                            case 23:
                                this.state = 24;
                                this.catchState = 39;
                                continue;

                            case 24:
                                this.state = 37;
                                this.step50 = 1;
                                // For an empty map the limit is -1, so the loop body never runs.
                                this.limit50 = (int) (_m.getSize() - 1);
                                _i = 0;
                                this.state = 49;
                                continue;

                            case 26:
                                this.state = 27;
                                _fic = BA.ObjectToString(_m.GetKeyAt(_i));
                                _aff_fic = _fic;
                                Common.LogImpl("559834442", _fic, 0);
                                continue;

                            case 27:
                                this.state = 36;
                                // Only entries at the zip root whose name ends in ".loop" are
                                // kept. The match is case-sensitive, and entries in folders are
                                // skipped.
                                if (_fic.indexOf("/") == -1 && _fic.endsWith(".loop")) {
                                    this.state = 29;
                                }
                                continue;

                            case 29:
                                this.state = 30;
                                continue;

                            case 30:
                                this.state = 35;
                                if (_fic.lastIndexOf("/") > 0) {
                                    this.state = 32;
                                }
                                continue;

                            case 32:
                                this.state = 35;
                                _aff_fic = _fic.substring((int) (_fic.lastIndexOf("/") + 1));
                                continue;

                            case 35:
                                this.state = 36;
                                // Each row shows the display name and keeps the full entry name as
                                // its value, for the later import.
                                parent._dlg_listerep._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.createListItem(_aff_fic, parent._dlg_listerep._asview().getWidth()).getObject())), _fic);
                                continue;

                            case 36:
                                this.state = 50;
                                continue;

                            case 37:
                                this.state = 40;
                                continue;

                            case 39:
                                // An error inside the loop stops it there. Rows already added stay
                                // in the list.
                                this.state = 40;
                                this.catchState = 0;
                                Common.LogImpl("559834449", Common.LastException(ba).getMessage(), 0);
                                continue;

                            case 40:
                                this.state = 41;
                                this.catchState = 0;
                                continue;

                            case 41:
                                this.state = 46;
                                // The status is judged by the number of rows, not by the number of
                                // entries in the zip.
                                if (parent._dlg_listerep._getsize() == 0) {
                                    this.state = 43;
                                } else {
                                    this.state = 45;
                                }
                                continue;

                            case 43:
                                this.state = 46;
                                // With no rows, the status label keeps showing and this code
                                // leaves the list and the button as they were.
                                parent._lbllistezipstatus.setText(BA.ObjectToCharSequence(parent.chaineModule.getString(ba, "Param_Importloop_Noloop")));
                                continue;

                            case 45:
                                this.state = 46;
                                parent._lbllistezipstatus.setVisible(false);
                                parent._dlg_listerep._asview().setVisible(true);
                                // The button text depends on whether exactly one row or several
                                // rows were found.
                                parent._dlg_bt_valideimport.setText(BA.ObjectToCharSequence((parent._dlg_listerep._getsize() == 1 ? parent.chaineModule.getString(ba, "Param_Importloop_OneFile") : parent.chaineModule.getString(ba, "Param_Importloop_AllFile"))));
                                parent._dlg_bt_valideimport.setVisible(true);
                                continue;

                            case 46:
                                this.state = -1;
                                continue;

                            case 47:
                                this.state = 1;
                                _result = (filehandler._loadresult) result[0];
                                continue;

                            case 48:
                                this.state = 13;
                                _m = new Map();
                                _zip = new ArchiverForB4A();
                                _fic = "";
                                _aff_fic = "";
                                continue;

                            case 49:
                                // loop over the zip entries
                                this.state = 37;
                                if ((step50 > 0 && _i <= limit50) || (step50 < 0 && _i >= limit50)) {
                                    this.state = 26;
                                }
                                continue;

                            case 50:
                                this.state = 49;
                                _i = _i + step50;
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active for the current state, so the
                    // exception leaves resume.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    // Stored so that Common.LastException in the handler state returns this
                    // exception.
                    ba.setLastException(e);
                }
            }
        }
    }
}
