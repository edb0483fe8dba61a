package ixroza.abmusictrainer;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Builds the dialogs as views on a full-screen background panel added to the given activity, and
 * keeps the dialog texts and handler sub names in starter._appstate.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ActivityWrapper _activity = null;
    public String _dialogkind = "";
    public PanelWrapper _backgroundpanel = null;
    public PanelWrapper _dlg_panel = null;
    public PanelWrapper _dlg_panel_dialog = null;
    public EditTextWrapper _dlg_edit_fichier = null;
    public String _looplabel = "";
    public String _defaultfilename = "";
    public String _filepath = "";
    public ButtonWrapper _dlg_bt_annuler = null;
    public ButtonWrapper _dlg_bt_non = null;
    public ButtonWrapper _dlg_bt_oui = null;
    public LabelWrapper _dlg_lbl_info = null;
    public LabelWrapper _dlg_lbl_titre = null;

    // Shows a dialog with up to three buttons (yes / no / cancel); a button whose text is empty is hidden.
    public String _showyesnodialog(ActivityWrapper _parent,
            String _titre, String _info, String _texteoui, String _textenon, String _texteannuler,
            String _procoui, String _procnon, String _procannuler) throws Exception {
        // Every show method calls _closepreviousdialog before _activity is replaced.
        _closepreviousdialog();
        _activity = _parent;
        _dialogkind = chaine._yesnodialogkind;
        starter._appstate._save_dialogue_textetitre = _titre;
        starter._appstate._save_dialogue_texteinfo = _info;
        starter._appstate._save_dialogue_texteoui = _texteoui;
        starter._appstate._save_dialogue_textenon = _textenon;
        starter._appstate._save_dialogue_texteannuler = _texteannuler;
        starter._appstate._save_dialogue_mainprocoui = _procoui;
        starter._appstate._save_dialogue_mainprocnon = _procnon;
        starter._appstate._save_dialogue_mainprocannuler = _procannuler;
        _backgroundpanel.Initialize(ba, "fondDLG");
        // The background panel covers the whole activity, 100% of width and height.
        _activity.AddView(_backgroundpanel.getObject(),
                0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        // LoadLayout binds the _dlg_ views used below, so none of them may be touched before this
        // line.
        _backgroundpanel.LoadLayout("dialogONC", ba);
        _prepositionne_dlgpanel();
        double _size = _dialogtextsize();
        // The title is 1.4 times the dialog text size, e.g. 18 gives 25.2.
        _dlg_lbl_titre.setTextSize((float) (_size * 1.4));
        _dlg_lbl_titre.setText(BA.ObjectToCharSequence(_titre));
        _dlg_lbl_info.setTextSize(_dialogtextsize());
        _dlg_bt_oui.setText(BA.ObjectToCharSequence(_texteoui));
        _dlg_bt_non.setText(BA.ObjectToCharSequence(_textenon));
        _dlg_bt_annuler.setText(BA.ObjectToCharSequence(_texteannuler));
        _dlg_bt_oui.setTextSize(_dialogtextsize());
        _dlg_bt_non.setTextSize(_dialogtextsize());
        _dlg_bt_annuler.setTextSize(_dialogtextsize());
        _dlg_bt_oui.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _dlg_bt_non.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _dlg_bt_annuler.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        // white
        _dlg_lbl_titre.setTextColor(-1);
        _dlg_lbl_info.setTextColor(theme._textcolor);
        _dlg_bt_oui.setTextColor(theme._buttontextcolor);
        _dlg_bt_non.setTextColor(theme._buttontextcolor);
        _dlg_bt_annuler.setTextColor(theme._buttontextcolor);
        // Texts must not be null, since equals is called on them; an empty string hides its
        // button.
        _dlg_bt_annuler.setVisible(!_texteannuler.equals(""));
        _dlg_bt_non.setVisible(!_textenon.equals(""));
        _dlg_bt_oui.setVisible(!_texteoui.equals(""));
        // Labels are centred in _dlg_panel, e.g. (300 - 200) / 2 = 50, while the buttons are laid
        // out against _dlg_panel_dialog.
        _dlg_lbl_titre.setLeft((int) ((double) (_dlg_panel.getWidth() - _dlg_lbl_titre.getWidth()) / 2.0));
        _dlg_lbl_info.setLeft((int) ((double) (_dlg_panel.getWidth() - _dlg_lbl_info.getWidth()) / 2.0));
        int _visiblecount = (int) (BA.ObjectToNumber(_dlg_bt_oui.getVisible() ? 1 : 0)
                + BA.ObjectToNumber(_dlg_bt_non.getVisible() ? 1 : 0)
                + BA.ObjectToNumber(_dlg_bt_annuler.getVisible() ? 1 : 0));
        int _margin = Common.DipToCurrent(10);
        int _buttonwidth;
        // share the dialog width between the visible buttons; a single button keeps its width and is centred
        if (_visiblecount == 3) {
            // Two outer margins and two gaps are shared out, e.g. width 400 and margin 10 give
            // (400 - 40) / 3 = 120.
            _buttonwidth = (int) ((double) (_dlg_panel_dialog.getWidth() - _margin * 4) / 3.0);
        } else if (_visiblecount != 2) {
            // Reached with zero or one visible button: the yes button's width is used whichever
            // button is visible, and the margin becomes the centring offset.
            _buttonwidth = _dlg_bt_oui.getWidth();
            _margin = (int) ((double) (_dlg_panel_dialog.getWidth() - _buttonwidth) / 2.0);
        } else {
            // One outer margin on each side and one gap, e.g. (400 - 30) / 2 = 185.
            _buttonwidth = (int) ((double) (_dlg_panel_dialog.getWidth() - _margin * 3) / 2.0);
        }
        int _left;
        // Buttons go left to right as cancel, no, yes; _left moves on by one width plus one margin
        // per placed button.
        if (_dlg_bt_annuler.getVisible()) {
            _dlg_bt_annuler.setWidth(_buttonwidth);
            _dlg_bt_annuler.setLeft(_margin);
            _left = _margin + _buttonwidth + _margin;
        } else {
            _left = _margin;
        }
        if (_dlg_bt_non.getVisible()) {
            _dlg_bt_non.setWidth(_buttonwidth);
            _dlg_bt_non.setLeft(_left);
            _left = _left + _buttonwidth + _margin;
        }
        if (_dlg_bt_oui.getVisible()) {
            _dlg_bt_oui.setWidth(_buttonwidth);
            _dlg_bt_oui.setLeft(_left);
        }
        _setinfotext(_info);
        _showpanel();
        return "";
    }

    public String _showgenericdialog(ActivityWrapper _parent) throws Exception {
        _closepreviousdialog();
        _activity = _parent;
        _buildgenericdialog();
        _showpanel();
        return "";
    }

    public String _showloopdialog(ActivityWrapper _parent, starter._boucle _boucle) throws Exception {
        _closepreviousdialog();
        _activity = _parent;
        // _looplabel is stored before the dialog is built with it.
        _buildloopdialog(_looplabel = _boucle.Lib);
        _showpanel();
        return "";
    }

    // Asks for a file name: the name is taken from the file path when one is given, else the default name.
    public String _showfilenamedialog(ActivityWrapper _parent, String _defaultname, String _path) throws Exception {
        _closepreviousdialog();
        _activity = _parent;
        _defaultfilename = _defaultname;
        _filepath = _path;
        // The path must not be null; a non-empty path takes precedence over the default name.
        _buildfilenamedialog(BA.ObjectToString(!_path.equals("")
                ? utils._extraitfic_fichier(ba, _path) : _defaultname));
        _dlg_edit_fichier.RequestFocus();
        _showpanel();
        return "";
    }

    /**
     * Unlike the show methods, this does not call _showpanel, so the panel is not made visible
     * here.
     */
    public String _opendialogpanel(ActivityWrapper _parent) throws Exception {
        _closepreviousdialog();
        _activity = _parent;
        _builddialogpanel();
        return "";
    }

    public String _showpanel() throws Exception {
        // Fades the background panel in over 150 ms.
        _backgroundpanel.SetVisibleAnimated(150, true);
        return "";
    }

    // Builds one row of the loop list: an icon on the left and the loop label beside it.
    public PanelWrapper _bt_itemlisteboucle(int _index, starter._boucle _boucle, int _width) throws Exception {
        // The row height comes from the sub named HauteurLigneListeBoucles in main, so that name
        // must stay in step with main.
        int _rowheight = (int) BA.ObjectToNumber(Common.CallSubNew(ba, main.getObject(), "HauteurLigneListeBoucles"));
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.Initialize(ba, "");
        _pnl.SetLayout(0, 0, _width, _rowheight);
        // transparent
        _pnl.setColor(0);
        _pnl.setTag(false);
        int _special;
        // switchObjectToInt gives 0 only when Lib equals the start-marker label, so a row is
        // special when it is the start marker or its PosBms is -1.
        if (BA.switchObjectToInt(_boucle.Lib, chaine._startmarkerlabel) != 0 && _boucle.PosBms != -1L) {
            _special = 0;
        } else {
            _special = 1;
        }
        LabelWrapper _lbltext = new LabelWrapper();
        _lbltext.Initialize(ba, "");
        _lbltext.setTextSize(_dialogtextsize());
        if (_special != 0) {
            // Here a label other than the start marker means PosBms is -1; the row then shows its
            // own label in the list colour.
            if (BA.switchObjectToInt(_boucle.Lib, chaine._startmarkerlabel) != 0) {
                _lbltext.setText(BA.ObjectToCharSequence(_boucle.Lib));
                _lbltext.setTextColor(theme._listtextcolor);
            } else {
                _lbltext.setText(BA.ObjectToCharSequence(chaine._translate(ba, "Dlg_Position_StartMrk")));
                // light gray
                _lbltext.setTextColor(-3355444);
            }
        } else {
            // A loop whose label equals the empty-loop label shows blank text, and its icon is not
            // derived from Skill.
            if (BA.switchObjectToInt(_boucle.Lib, chaine._emptylooplabel) != 0) {
                _lbltext.setText(BA.ObjectToCharSequence(_boucle.Lib));
            } else {
                _lbltext.setText(BA.ObjectToCharSequence(""));
            }
            if (_index == starter._loopstate._selectedindex) {
                _lbltext.setTextColor(theme._selectedtextcolor);
            } else {
                _lbltext.setTextColor(theme._listtextcolor);
            }
        }
        _lbltext.setPadding(new int[]{0, 0, 0, 0});
        // CENTER_VERTICAL | LEFT
        _lbltext.setGravity(19);
        _lbltext.setSingleLine(true);
        LabelWrapper _lblicon = new LabelWrapper();
        _lblicon.Initialize(ba, "");
        _lblicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblicon.setTextSize((float) BA.ObjectToNumber(24));
        _lblicon.setPadding(new int[]{0, 0, 0, 0});
        // CENTER
        _lblicon.setGravity(17);
        if (_special != 0) {
            if (BA.switchObjectToInt(_boucle.Lib, chaine._startmarkerlabel) != 0) {
                _lblicon.setTextColor(theme._iconcolor);
                _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(58719)));
            } else {
                _lblicon.setTextColor(theme._iconcolor);
                _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(57401)));
            }
        } else if (BA.switchObjectToInt(_boucle.Lib, chaine._emptylooplabel) != 0) {
            _lblicon.setText(BA.ObjectToCharSequence(theme._skillicon(ba, _boucle.Skill)));
            _lblicon.setTextColor(theme._skillcolor(ba, _boucle.Skill, true));
        } else {
            _lblicon.setTextColor(theme._iconcolor);
            _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(57408)));
        }
        int _labelheight;
        if (starter._appstate._largescreen) {
            _labelheight = Common.DipToCurrent(30);
        } else {
            _labelheight = Common.DipToCurrent(30);
        }
        View _textview = _lbltext.getObject();
        // The icon spans 5 to 35 dip, leaving a 5 dip gap before the text at 40 dip.
        int _textleft = Common.DipToCurrent(40);
        int _textwidth = _width - Common.DipToCurrent(40);
        // Centres the labels vertically in the row, e.g. (50 - 30) / 2 = 10.
        int _top = (int) ((double) (_rowheight - _labelheight) / 2.0);
        _pnl.AddView(_textview, _textleft, _top, _textwidth, _labelheight);
        _pnl.AddView(_lblicon.getObject(), Common.DipToCurrent(5), _top, Common.DipToCurrent(30), _labelheight);
        return _pnl;
    }
}
