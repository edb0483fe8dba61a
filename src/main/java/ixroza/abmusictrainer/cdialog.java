/*
 * Builds and runs the app's modal overlay dialogs on an Android activity: loop editing, file
 * details, folder move, rename, language choice, yes/no/cancel, pitch presets, purchase offer,
 * local-versus-cloud conflict, HTML help and zip import. Most show methods first call
 * _closeboucledialog, store the activity, re-initialize the shared _backgroundpanel as a
 * full-screen overlay and load a layout into it, which binds the _dlg_ view fields. They then call
 * _prepositionne_dlgpanel, which hides the overlay and places _dlg_panel, and _showpanel, which
 * fades it back in. Event handlers read those views, update starter._playerstate or call subs of
 * main by name, and most end by closing the overlay. _dialogkind is the state they share: it
 * steers placement, touch dismissal, validation and the "CANCEL" report. The import dialog runs as
 * a resumable sub that waits for a filehandler "complete" event.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import com.views.setting.ViewsSetting;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import android.view.View;
import android.graphics.Bitmap;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import flm.b4a.archiver.ArchiverForB4A;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * Static, so every instance shares one sub table; innerInitialize fills it from the first
 * instance's class and reuses it for later instances.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Set to 1 in _class_globals and compared with a 1/0 "width is less than height" flag in
 * _prepositionne_dlgpanel, so isPortrait is true only when the screen is taller than it is wide.
 */
public int _mode_portrait = 0;
public ViewsSetting viewsSetting = null;
public ActivityWrapper activity = null;
public boolean zoneSkipFlag = false;
public String currentText = "";
public PanelWrapper backgroundPanel = null;
public LabelWrapper _dlg_lbl_zoneskip = null;
public ButtonWrapper _dlg_bt_prog_1 = null;
public ButtonWrapper _dlg_bt_prog_2 = null;
public ButtonWrapper _dlg_bt_prog_3 = null;
public ButtonWrapper _dlg_bt_skill_1 = null;
public ButtonWrapper _dlg_bt_skill_2 = null;
public ButtonWrapper _dlg_bt_skill_3 = null;
public ButtonWrapper _dlg_bt_delete = null;
public LabelWrapper _dlg_lbl_prog = null;
public LabelWrapper _dlg_lbl_skill = null;
public PanelWrapper _dlg_panel = null;
public PanelWrapper _dlg_panel_header = null;
public PanelWrapper _dlg_panel_dialog = null;
public EditTextWrapper _dlg_edit_boucle = null;
public EditTextWrapper _dlg_edit_fichier = null;
/**
 * Loop label captured by showBoucleDialog; _dlg_bt_cancel_click writes it back into the edit field
 * to undo an edit that was not validated.
 */
public String libelle = "";
public String pendingText = "";
public int skillIndex = 0;
public int progIndex = 0;
/**
 * Last known repeat count. The repeat +/- handlers fall back to it when the edit text is not a
 * number, and _getloopcount returns it.
 */
public int repeatCount = 0;
public boolean zoneSkipDefault = false;
public String skillText = "";
public String progText = "";
public ConcreteViewWrapper contentView = null;
public String hintText = "";
public String labelText = "";
public String defaultText = "";
public String promptText = "";
public String infoText = "";
public String detailText = "";
public ButtonWrapper _dlgpt_bt_ajmoins1dixa = null;
public ButtonWrapper _dlgpt_bt_ajplus1dixa = null;
public ButtonWrapper _dlgpt_bt_ajmoins1sa = null;
public ButtonWrapper _dlgpt_bt_ajplus1sa = null;
public ButtonWrapper _dlg_bt_m1 = null;
public ButtonWrapper _dlg_bt_m2 = null;
public ButtonWrapper _dlg_bt_m3 = null;
public EditTextWrapper _dlg_edit_libpitch1 = null;
public EditTextWrapper _dlg_edit_valpitch1 = null;
public EditTextWrapper _dlg_edit_libpitch2 = null;
public EditTextWrapper _dlg_edit_valpitch2 = null;
public EditTextWrapper _dlg_edit_libpitch3 = null;
public EditTextWrapper _dlg_edit_valpitch3 = null;
public CompoundButtonWrapper.CheckBoxWrapper _dlg_cb_zoneskip = null;
public LabelWrapper _dlg_lbl_repeat = null;
public ButtonWrapper _dlg_bt_repeat_dec = null;
public EditTextWrapper _dlg_edit_repeat = null;
public ButtonWrapper _dlg_bt_repeat_inc = null;
public LabelWrapper _dlg_lbl_memopitch = null;
public PanelWrapper _dlg_fond_edit1 = null;
public PanelWrapper _dlg_fond_edit2 = null;
public PanelWrapper _dlg_fond_edit3 = null;
public String noteText = "";
public ButtonWrapper closeButton = null;
public WebViewWrapper webView = null;
public LabelWrapper infoLabel = null;
public ButtonWrapper _dlg_bt_annuler = null;
public ButtonWrapper _dlg_bt_non = null;
public ButtonWrapper _dlg_bt_oui = null;
public LabelWrapper _dlg_lbl_info = null;
public LabelWrapper _dlg_lbl_titre = null;
public ScrollViewWrapper _dlg_sv_versionlocale = null;
public ScrollViewWrapper _dlg_sv_versioncloud = null;
/**
 * Timestamps (DateTime.Now) of the last scroll that each version panel copied to the other. The
 * scrollchanged handlers compare against them to ignore the echo of their own mirroring.
 */
public long _tpsdernier_dlg_sv_versionlocale = 0L;
public long _tpsdernier_dlg_sv_versioncloud = 0L;
public LabelWrapper _dlg_lbl_versionlocale = null;
public LabelWrapper _dlg_lbl_versioncloud = null;
public ButtonWrapper _dlg_bt_valideconflit = null;
public ButtonWrapper _dlg_bt_renomme = null;
public ButtonWrapper _dlg_bt_rename = null;
public ButtonWrapper _dlg_bt_annule = null;
public ButtonWrapper _dlg_bt_cancel = null;
public ButtonWrapper _dlg_bt_lang_de = null;
public ButtonWrapper _dlg_bt_lang_en = null;
public ButtonWrapper _dlg_bt_lang_es = null;
public ButtonWrapper _dlg_bt_lang_fr = null;
public ButtonWrapper _dlg_bt_lang_pt = null;
public ButtonWrapper _dlg_free_bt_later = null;
public ButtonWrapper _dlg_free_bt_getltl = null;
public ButtonWrapper _dlg_free_bt_getms = null;
public ScrollViewWrapper _dlg_free_scroll_info = null;
public ButtonWrapper _dlgmove_bt_addrep = null;
public ButtonWrapper _dlgmove_bt_cancel = null;
public ButtonWrapper _dlgmove_bt_move = null;
public ButtonWrapper _dlgmove_btlistefichierssd = null;
public ButtonWrapper _dlgmove_btlistefichierssi = null;
public customlistview _dlgmove_listefichiersext = null;
public customlistview _dlgmove_listefichierstel = null;
public LabelWrapper _dlgmove_lbl_titre = null;
public LabelWrapper _dlgmove_lbl_currep = null;
public LabelWrapper _dlg_lbl_fichier = null;
public LabelWrapper _dlg_lbl_rep = null;
public LabelWrapper _dlg_lbl_size_duration = null;
public ButtonWrapper _dlg_bt_ajoutfavoris = null;
public ButtonWrapper _dlg_bt_deplace = null;
public ButtonWrapper _dlg_bt_setasbacktrack = null;
public LabelWrapper _dlg_lbl_imgtypefile = null;
public ButtonWrapper _dlg_bt_thumbrefresh = null;
public LabelWrapper _dlg_lbl_rep_mi = null;
public LabelWrapper _dlg_lbl_rep_sd = null;
public LabelWrapper _dlg_ico_ajoutfavoris = null;
public LabelWrapper _dlg_ico_setasbacktrack = null;
public LabelWrapper _dlg_ico_renomme = null;
public LabelWrapper _dlg_ico_deplace = null;
public ButtonWrapper _dlg_bt_focus = null;
public LabelWrapper _dlg_lbl_delete = null;
public B4XViewWrapper _dlg_bt_edit = null;
public B4XViewWrapper _dlg_bt_valid = null;
public PanelWrapper _dlg_panel_detail_boucle = null;
public PanelWrapper _dlg_panel_detail_skip = null;
public PanelWrapper _dlg_panel_header_fond = null;
public customlistview _dlg_listerep = null;
public ButtonWrapper _dlg_bt_valideimport = null;
public LabelWrapper _lbllistezipstatus = null;
public dateutils dateUtils = null;
public main mainModule = null;
public starter starterModule = null;
public notifreceiver notifReceiverModule = null;
public chaine chaineModule = null;
public hversion hVersionModule = null;
public aide aideModule = null;
public debug debugModule = null;
public theme themeModule = null;
public utils utilsModule = null;
public viewpos viewPosModule = null;
public httputils2service httpUtils2Service = null;
public xuiviewsutils xuiViewsUtils = null;
public b4xcollections b4xCollections = null;
public String statusKey = "";
public String dialogKey = "";
public String directoryPath = "";
public String fileName = "";
/**
 * currentPath and currentFile hold the item shown by showFileDetails. The move, rename,
 * back-track, favourite and thumbnail handlers pass them to main or to _playerstate.
 */
public String currentFile = "";
public ActivityWrapper _activity = null;
public String _dialogCaption = "";
public PanelWrapper _panelHtml = null;
public String _dialogTitle = "";
public String _dialogMessage = "";
public String _positiveText = "";
public String _negativeText = "";
public String _htmlFileName = "";
public ButtonWrapper _btHtmlClose = null;
public WebViewWrapper _wvHtml = null;
public LabelWrapper _lbHtmlWait = null;
/**
 * Kind of the dialog now built, compared against chaine constants. It picks placement in
 * _prepositionne_dlgpanel, blocks touch dismissal for the conflict dialog, and limits save and
 * "CANCEL" handling to the loop kinds.
 */
public String _dialogkind = "";
/**
 * One panel wrapper reused by every dialog: each builder calls Initialize on it again and adds it
 * to the activity, and _closeboucledialog removes it. Only one such dialog can exist at a time.
 */
public PanelWrapper _backgroundpanel = null;
public String _looplabel = "";
public String _defaultfilename = "";
public String _filepath = "";
public ViewsSetting _viewssetting;
public boolean _initialized;
public String _meventname = "";
public String _fichierselect = "";
public String _libelle = "";
public int _minbabillard;
public int _maxbabillard;
public int _mode_ajustseek;
public boolean _setinitialdlg;
public String _verifdir = "";
public String _conflitdlgreponse = "";
public anywheresoftware.b4a.objects.ConcreteViewWrapper _mlist_selecteditem;
public String _conflitdlg_index = "";
public String _dialogtitle = "";
public String _currentkey = "";
public String currentItem = "";
public String currentPath = "";
/**
 * The list view whose background the file dialog copies; _dlg_bt_thumbrefresh_click paints the
 * refreshed thumbnail back onto it.
 */
public ConcreteViewWrapper previewPanel = null;
public boolean _zoneskip = false;
/**
 * "EXT" or "TEL": the storage tab last opened in the move dialog. _dlgmove_bt_move_click uses it
 * to choose the destination, and _showmovedialog uses it to reopen the same tab.
 */
public String _activefiletab = "";
/**
 * Set to _vboucles by the loop dialog and to _vfichier by the rename dialog; _getselectedvalue
 * uses it to decide which edit field to return.
 */
public String _valuekind = "";
public String _vloop = "";
public String _vgood = "";
/**
 * _currentstageprogress, _currentskill and _zoneskip hold the last selection written by the button
 * and checkbox handlers; the matching getters return them unchanged.
 */
public int _currentstageprogress = 0;
public int _currentskill = 0;
public int _currentloop = 0;
public boolean _skipmode = false;
public boolean isPortrait = false;
public String layoutMode = "";
public String dialogType = "";
/**
 * Folders now listed in the move dialog's two tabs. Each is seeded from _playerstate the first
 * time its tab opens and kept across reopenings, so the user returns to the last folder browsed.
 */
public String phoneFolder = "";
public String externalFolder = "";
public anywheresoftware.b4a.objects.LabelWrapper loadingLabel = null;
public String LoopFileSuffix = "";
public String _choixref_repsource = "";
public String _choixref_repdestination = "";
public String _current_mem = "";
public String _dlg_value = "";
public String _dlg_context = "";
public String _zone_t1 = "";

    // Creates the BA context on first use, then runs the class globals (by reflection in shell mode).
    private void innerInitialize(BA ba) throws Exception {
        // The BA context is created once per instance; later calls skip this and only rerun the
        // globals below, which resets every field.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "ixroza.abmusictrainer.cdialog");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise the BA raises
        // the "class_globals" event, which it dispatches to _class_globals through htSubs.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cdialog.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Called by both version-label click handlers. It turns on the validate button, which both
     * conflict builders leave disabled until one version is chosen. The button text is a fixed
     * French sentence, not a chaine string.
     */
    public String enableConflictValidateButton() throws Exception {
        _dlg_bt_valideconflit.setEnabled(true);
        _dlg_bt_valideconflit.setTextColor(Colors.White);
        _dlg_bt_valideconflit.setText(BA.ObjectToCharSequence("Continuer avec la version s\u00e9lectionn\u00e9e"));
        return "";
    }

    /**
     * Loads the loop layout first, because only after LoadLayout are the edit, button and checkbox
     * fields bound to real views. It then fills them from the loop record.
     */
    public String showBoucleDialog(ActivityWrapper wrapper, starter._boucle boucle) throws Exception {
        _closeboucledialog(false);
        _activity = wrapper;
        _loadboucledialog();
        // Stored before display so that Cancel in edit mode can restore the label.
        libelle = boucle.Lib;
        _dlg_edit_boucle.setText(BA.ObjectToCharSequence(libelle));
        // The update methods also record the selection in _currentskill and _currentstageprogress
        // and enable or disable their buttons (-1 disables all three).
        _updateskillbuttons(boucle.Skill);
        _updateprogressbuttons(boucle.Prog);
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(Integer.valueOf(boucle.nbRepeat)));
        // Seeds the fallback that the repeat +/- handlers use when the field holds non-numeric
        // text.
        repeatCount = boucle.nbRepeat;
        // zoneSkipDefault and _zoneskip both take the loop's value. _getskipmode reads _zoneskip,
        // and the checkbox handler overwrites it later.
        boolean zoneSkip = zoneSkipDefault = boucle.ZoneSkip;
        _zoneskip = zoneSkip;
        _dlg_cb_zoneskip.setChecked(zoneSkip);
        // Focus goes to a button rather than the label field, which _loadboucledialog has just
        // disabled through _dlgedit_modeaff.
        _dlg_bt_focus.RequestFocus();
        _showpanel();
        return "";
    }

    // Builds the dialog that lets the user choose between the local and the cloud version.
    public String initialize(ActivityWrapper activityWrapper) throws Exception {
        // Builds the same conflict dialog as showConflictDialog, with white title and button text
        // and a gradient button background. Its landscape widening touches fewer views.
        _closeboucledialog(false);
        this._activity = activityWrapper;
        this._dialogkind = chaine.dialogKindConflict;
        this._backgroundpanel.Initialize(this.ba, "fondDLG");
        this._activity.AddView(this._backgroundpanel.getObject(), 0, 0, Common.PerXToCurrent(100.0f, this.ba), Common.PerYToCurrent(100.0f, this.ba));
        this._backgroundpanel.LoadLayout("dialogConflitVersion", this.ba);
        // In landscape, widen the dialog by 40% and keep it centred.
        if (Common.PerXToCurrent(100.0f, this.ba) > Common.PerYToCurrent(100.0f, this.ba)) {
            // Worked example: a 600 px panel gives extraWidth 240 and halfExtra 120. The panel
            // moves 120 left and grows to 840, the title and info labels grow by 240, and the
            // button moves 120 right so it stays centred.
            int extraWidth = (int) (this._dlg_panel.getWidth() * 0.4d);
            double halfExtra = extraWidth / 2.0d;
            PanelWrapper panelWrapper = this._dlg_panel;
            panelWrapper.setLeft((int) (panelWrapper.getLeft() - halfExtra));
            this._dlg_panel.setWidth(this._dlg_panel.getWidth() + extraWidth);
            LabelWrapper labelWrapper = this._dlg_lbl_titre;
            labelWrapper.setWidth(labelWrapper.getWidth() + extraWidth);
            LabelWrapper labelWrapper2 = this._dlg_lbl_info;
            labelWrapper2.setWidth(labelWrapper2.getWidth() + extraWidth);
            ButtonWrapper buttonWrapper = this._dlg_bt_valideconflit;
            buttonWrapper.setLeft((int) (buttonWrapper.getLeft() + halfExtra));
        }
        // Runs after the widening, so the centring in _prepositionne_dlgpanel uses the final
        // width; in landscape the conflict kind is centred on the whole screen.
        _prepositionne_dlgpanel();
        this._dlg_lbl_titre.setTextSize(_gettextsize() + 4);
        LabelWrapper labelWrapper3 = this._dlg_lbl_titre;
        labelWrapper3.setTextColor(Colors.White);
        LabelWrapper labelWrapper4 = this._dlg_lbl_titre;
        labelWrapper4.setText(BA.ObjectToCharSequence(chaine._getstring(this.ba, "Cloud_Conflit")));
        this._dlg_lbl_info.setTextSize(_gettextsize());
        LabelWrapper labelWrapper5 = this._dlg_lbl_info;
        StringBuilder sb = new StringBuilder();
        sb.append(chaine._getstring(this.ba, "Cloud_Conflit_lib"));
        sb.append("\n");
        sb.append(chaine._getstring(this.ba, "Cloud_Conflit_choisir"));
        labelWrapper5.setText(BA.ObjectToCharSequence(sb.toString()));
        ButtonWrapper buttonWrapper2 = this._dlg_bt_valideconflit;
        buttonWrapper2.setText(BA.ObjectToCharSequence(chaine._getstring(this.ba, "Cloud_Conflit_choisir")));
        this._dlg_bt_valideconflit.setTextSize(_gettextsize());
        ButtonWrapper buttonWrapper3 = this._dlg_bt_valideconflit;
        buttonWrapper3.setTextColor(Colors.White);
        this._dlg_bt_valideconflit.setVisible(true);
        // Stays disabled until enableConflictValidateButton runs after a tap on one of the two
        // version labels.
        this._dlg_bt_valideconflit.setEnabled(false);
        this._dlg_bt_valideconflit.setBackground(utils._createshadedgradient(this.ba, theme._focuscolor, Common.DipToCurrent(4)).getObject());
        // Two side-by-side scroll views sharing the panel width, separated by a gap.
        int Width2 = this._dlg_panel.getWidth() - Common.DipToCurrent(20);
        int DipToCurrent = Common.DipToCurrent(10);
        // Worked example at 1 px per dip with an 840 px panel: Width2 = 820, the gap is 10 and
        // each block is (820 - 10) / 2 = 405. The local block starts at 10 and the cloud block at
        // 10 + 405 + 10 = 425, which leaves a 10 px right margin.
        int i = (int) (((double) (Width2 - DipToCurrent)) / 2.0d);
        this._dlg_sv_versionlocale.setWidth(i);
        this._dlg_sv_versionlocale.setLeft(Common.DipToCurrent(10));
        this._dlg_sv_versioncloud.setWidth(i);
        this._dlg_sv_versioncloud.setLeft(Common.DipToCurrent(10) + i + DipToCurrent);
        CSBuilder cSBuilder = new CSBuilder();
        CSBuilder Initialize = cSBuilder.Initialize();
        // Color and Bold are each pushed once, so the two Pops end both styles. The date and the
        // detail text that follow use the label's own style, and PopAll closes what is left.
        Initialize.Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Local version")).Pop().Pop();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("\n ");
        // The local side shows _ts_current from starter._listeboucles, formatted by DateTime.Date
        // and DateTime.Time in the device's formats; the cloud side below uses _cloud_ts_cloud.
        sb2.append(DateTime.Date(starter._listeboucles._ts_current));
        sb2.append(" ");
        sb2.append(DateTime.Time(starter._listeboucles._ts_current));
        cSBuilder.Append(BA.ObjectToCharSequence(sb2.toString()));
        cSBuilder.Append(BA.ObjectToCharSequence("\n\n" + starter._listeboucles._detaillisteboucles)).PopAll();
        CSBuilder cSBuilder2 = new CSBuilder();
        CSBuilder Initialize2 = cSBuilder2.Initialize();
        Initialize2.Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Cloud version")).Pop().Pop();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("\n ");
        sb3.append(DateTime.Date(starter._listeboucles._cloud_ts_cloud));
        sb3.append(" ");
        sb3.append(DateTime.Time(starter._listeboucles._cloud_ts_cloud));
        cSBuilder2.Append(BA.ObjectToCharSequence(sb3.toString()));
        cSBuilder2.Append(BA.ObjectToCharSequence("\n\n" + starter._listeboucles._cloud_detaillisteboucles)).PopAll();
        StringUtils stringUtils = new StringUtils();
        this._dlg_lbl_versionlocale.Initialize(this.ba, "dlg_lbl_VersionLocale");
        this._dlg_lbl_versionlocale.setTextSize(_gettextsize());
        // The tag marks selection: "N" is not chosen and the click handlers set "O".
        // _dlg_bt_valideconflit_click reads these tags to pick which version to keep.
        this._dlg_lbl_versionlocale.setTag("N");
        this._dlg_lbl_versionlocale.setGravity(Gravity.CENTER);
        this._dlg_lbl_versionlocale.setText(BA.ObjectToCharSequence(cSBuilder.getObject()));
        // The label first takes the scroll view's size; its height is then replaced by the taller
        // measured text so both columns scroll by the same amount.
        this._dlg_sv_versionlocale.getPanel().AddView(this._dlg_lbl_versionlocale.getObject(), 0, 0, this._dlg_sv_versionlocale.getWidth(), this._dlg_sv_versionlocale.getHeight());
        ScrollViewWrapper scrollViewWrapper = this._dlg_sv_versionlocale;
        scrollViewWrapper.setColor(Colors.Transparent);
        this._dlg_lbl_versioncloud.Initialize(this.ba, "dlg_lbl_VersionCloud");
        this._dlg_lbl_versioncloud.setTextSize(_gettextsize());
        this._dlg_lbl_versioncloud.setTag("N");
        this._dlg_lbl_versioncloud.setGravity(Gravity.CENTER);
        this._dlg_lbl_versioncloud.setText(BA.ObjectToCharSequence(cSBuilder2.getObject()));
        this._dlg_sv_versioncloud.getPanel().AddView(this._dlg_lbl_versioncloud.getObject(), 0, 0, this._dlg_sv_versioncloud.getWidth(), this._dlg_sv_versioncloud.getHeight());
        ScrollViewWrapper scrollViewWrapper2 = this._dlg_sv_versioncloud;
        scrollViewWrapper2.setColor(Colors.Transparent);
        PanelWrapper panel = this._dlg_sv_versioncloud.getPanel();
        panel.setColor(-10329502);
        PanelWrapper panel2 = this._dlg_sv_versionlocale.getPanel();
        panel2.setColor(-10329502);
        // Both labels take the height of the taller text.
        int Max = (int) Common.Max(stringUtils.MeasureMultilineTextHeight(this._dlg_lbl_versionlocale.getObject(), BA.ObjectToCharSequence(this._dlg_lbl_versionlocale.getText())), stringUtils.MeasureMultilineTextHeight(this._dlg_lbl_versioncloud.getObject(), BA.ObjectToCharSequence(this._dlg_lbl_versioncloud.getText())));
        this._dlg_lbl_versionlocale.setHeight(Max);
        this._dlg_sv_versionlocale.getPanel().setHeight(Max);
        this._dlg_lbl_versioncloud.setHeight(Max);
        this._dlg_sv_versioncloud.getPanel().setHeight(Max);
        // Grow the dialog to fit the text, up to 90% of the screen height.
        int Max2 = (int) Common.Max(0, Max - this._dlg_sv_versionlocale.getHeight());
        // If the panel is already taller than 90% of the screen, this is negative, and the growth
        // below stays 0.
        int PerYToCurrent = Common.PerYToCurrent(90.0f, this.ba) - this._dlg_panel.getHeight();
        if (Max2 > 0) {
            // Worked example: text 500 px, scroll view 300 px, so Max2 = 200. With a 400 px panel
            // on a 1000 px screen, 900 - 400 = 500 px are left, so the panel, both scroll views
            // and the button all move or grow by 200. If only 120 px were left, growth would be
            // 120 and the remaining text would scroll.
            int Min = (int) Common.Max(0, Common.Min(Max2, PerYToCurrent));
            this._dlg_panel.setHeight(this._dlg_panel.getHeight() + Min);
            this._dlg_sv_versionlocale.setHeight(this._dlg_sv_versionlocale.getHeight() + Min);
            this._dlg_sv_versioncloud.setHeight(this._dlg_sv_versioncloud.getHeight() + Min);
            this._dlg_bt_valideconflit.setTop(this._dlg_bt_valideconflit.getTop() + Min);
            PanelWrapper panelWrapper2 = this._dlg_panel;
            double top = (double) panelWrapper2.getTop();
            double d = (double) Min;
            // Moving the top up by half the growth keeps the panel's centre where it was.
            panelWrapper2.setTop((int) (top - (d / 2.0d)));
        }
        _showpanel();
        return "";
    }
	
	/**
	 * Same conflict dialog as initialize, but in landscape it also widens the dialog body and
	 * header panels, and its text uses the theme's title and action colours.
	 */
	public String showConflictDialog(ActivityWrapper _activity) throws Exception{
		_closeboucledialog(false);
		this._activity = _activity;
		_dialogkind = chaine.dialogKindConflict;
		
		_backgroundpanel.Initialize(ba, "fondDLG"); //Fond
		_activity.AddView(_backgroundpanel.getObject(), 0,0,Common.PerXToCurrent(100,ba),Common.PerYToCurrent(100,ba));
		_backgroundpanel.LoadLayout("dialogConflitVersion",ba);
		
		if (Common.PerXToCurrent(100,ba)>Common.PerYToCurrent(100,ba)){ //Ecran plus large que haut
			//Elargir le panel et ses labels de 40%, decaler le bouton de la moitie
			int delta = (int)(0.4 * _dlg_panel.getWidth());
			_dlg_panel.setWidth(_dlg_panel.getWidth() + delta);
			_dlg_panel_dialog.setWidth(_dlg_panel.getWidth());
			_dlg_panel_header.setWidth(_dlg_panel.getWidth());
			_dlg_panel_header_fond.setWidth(_dlg_panel.getWidth());
			_dlg_lbl_titre.setWidth(_dlg_lbl_titre.getWidth() + delta);
			_dlg_lbl_info.setWidth(_dlg_lbl_info.getWidth() + delta);
			// Only the button moves by half the extra width; the panel itself is re-centred by
			// _prepositionne_dlgpanel from its new width.
			_dlg_bt_valideconflit.setLeft((int)(_dlg_bt_valideconflit.getLeft() + delta/2.0));
		}
		_prepositionne_dlgpanel();
		_dlg_lbl_titre.setTextSize(_gettextsize() + 4);
		_dlg_lbl_titre.setTextColor(theme._titlecolor);
		_dlg_lbl_titre.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Cloud_Conflit")));
		_dlg_lbl_info.setTextSize(_gettextsize());
		_dlg_lbl_info.setTextColor(theme._actiontextcolor);
		_dlg_lbl_info.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Cloud_Conflit_lib") + "\n" + chaine._getstring(ba,"Cloud_Conflit_choisir")));
		_dlg_bt_valideconflit.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Cloud_Conflit_choisir")));
		_dlg_bt_valideconflit.setTextSize(_gettextsize()); 
		_dlg_bt_valideconflit.setTextColor(theme._actiontextcolor);
		
		_dlg_bt_valideconflit.setVisible(true);
		// Disabled until a version label is tapped; see enableConflictValidateButton.
		_dlg_bt_valideconflit.setEnabled(false);
		

		
		//Largeur des 2 blocs cote a cote, marge de 10dp de chaque cote et 10dp entre les 2
		int zone_ecran = _dlg_panel.getWidth() - Common.DipToCurrent(20);
		int inter_zone = Common.DipToCurrent(10);
		int zone_saisie = (int)(( zone_ecran - inter_zone) / 2.0);
		
		//Aligne les 2 blocs a gauche et a droite
		_dlg_sv_versionlocale.setWidth(zone_saisie);
		_dlg_sv_versionlocale.setLeft(Common.DipToCurrent(10));
		
		_dlg_sv_versioncloud.setWidth(zone_saisie);
		_dlg_sv_versioncloud.setLeft(Common.DipToCurrent(10) + zone_saisie + inter_zone);
		
		CSBuilder _text =new CSBuilder();
		
		_text.Initialize().Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Local version")).Pop().Pop();
		// The local block shows the local timestamp and _detaillisteboucles; the cloud block below
		// shows the cloud timestamp and _cloud_detaillisteboucles. These two blocks are the only
		// comparison the user sees before choosing.
		_text.Append(BA.ObjectToCharSequence(
			"\n " + DateTime.Date(starter._listeboucles._ts_current) + " " + DateTime.Time(starter._listeboucles._ts_current)));
		_text.Append(BA.ObjectToCharSequence(
			 "\n\n" + starter._listeboucles._detaillisteboucles)).PopAll();

		CSBuilder _text2 =new CSBuilder();
		_text2.Initialize().Color(Colors.White).Bold().Append(BA.ObjectToCharSequence(" Cloud version")).Pop().Pop();
		_text2.Append(BA.ObjectToCharSequence( 
			"\n " + DateTime.Date(starter._listeboucles._cloud_ts_cloud) + " " + DateTime.Time(starter._listeboucles._cloud_ts_cloud)));
		_text2.Append(BA.ObjectToCharSequence(
			 "\n\n" + starter._listeboucles._cloud_detaillisteboucles)).PopAll();
		
		StringUtils su=new StringUtils();
		
		//Creer un label dans chacun des 2 scrollviews
		_dlg_lbl_versionlocale.Initialize(ba,"dlg_lbl_VersionLocale");
		_dlg_lbl_versionlocale.setTextSize(_gettextsize());
		// "N" means not selected; the click handlers switch the chosen label to "O" and the other
		// back to "N".
		_dlg_lbl_versionlocale.setTag("N");
		_dlg_lbl_versionlocale.setGravity(Gravity.CENTER);
		_dlg_lbl_versionlocale.setText(BA.ObjectToCharSequence(_text.getObject()));
		_dlg_sv_versionlocale.getPanel().AddView(_dlg_lbl_versionlocale.getObject(),
						0,0,_dlg_sv_versionlocale.getWidth(),_dlg_sv_versionlocale.getHeight());
		_dlg_sv_versionlocale.setColor(Colors.Transparent);
	
		_dlg_lbl_versioncloud.Initialize(ba,"dlg_lbl_VersionCloud");
		_dlg_lbl_versioncloud.setTextSize(_gettextsize());
		_dlg_lbl_versioncloud.setTag("N");
		_dlg_lbl_versioncloud.setGravity(Gravity.CENTER);
		_dlg_lbl_versioncloud.setText(BA.ObjectToCharSequence(_text2.getObject()));
		_dlg_sv_versioncloud.getPanel().AddView(_dlg_lbl_versioncloud.getObject(),
			0,0, _dlg_sv_versioncloud.getWidth(),_dlg_sv_versioncloud.getHeight());
		_dlg_sv_versioncloud.setColor(Colors.Transparent);
		_dlg_sv_versioncloud.getPanel().setColor(0xFF626262);  //gris
		_dlg_sv_versionlocale.getPanel().setColor(0xFF626262);  //gris

		//Calcule Max de hauteur des 2 labels
		int _max =(int) (Common.Max(
				su.MeasureMultilineTextHeight(_dlg_lbl_versionlocale.getObject(), BA.ObjectToCharSequence(_dlg_lbl_versionlocale.getText())),
				su.MeasureMultilineTextHeight(_dlg_lbl_versioncloud.getObject(), BA.ObjectToCharSequence(_dlg_lbl_versioncloud.getText())))); 

		//Ajuster la hauteur des labels et des panels
		_dlg_lbl_versionlocale.setHeight(_max);
		_dlg_sv_versionlocale.getPanel().setHeight(_max);
		_dlg_lbl_versioncloud.setHeight(_max);
		_dlg_sv_versioncloud.getPanel().setHeight(_max);

		//Ajuste le panel a la taille du label avec les 2 scrollview
		int diff = (int) Common.Max(0,_max -_dlg_sv_versionlocale.getHeight());
		
		//Limite Panel sur 90%
		int restant = Common.PerYToCurrent(90,ba) - _dlg_panel.getHeight();
		if (diff>0){ //Hauteur scrollview < hauteur label : agrandir dans la limite restante
			int _agrandir = (int) Common.Max(0, Common.Min(diff, restant));
			 _dlg_panel.setHeight(_dlg_panel.getHeight() + _agrandir);
			 _dlg_panel_dialog.setHeight(_dlg_panel_dialog.getHeight() + _agrandir);
			 _dlg_sv_versionlocale.setHeight(_dlg_sv_versionlocale.getHeight() + _agrandir);
			 _dlg_sv_versioncloud.setHeight(_dlg_sv_versioncloud.getHeight() + _agrandir);
			 _dlg_bt_valideconflit.setTop(_dlg_bt_valideconflit.getTop() + _agrandir);
			 _dlg_panel.setTop((int)(_dlg_panel.getTop()- _agrandir/2.0)); //Recentrage en hauteur
		}

		_showpanel();

		return "";
	}
	
	
	/**
	 * Each boolean enables one action button, and _existfavoris chooses between remove and
	 * disabled when adding is not offered. _fond is the list view whose background is shown, and
	 * _rep and _fichier are kept for the action handlers.
	 */
	public String showFileDetails(ActivityWrapper _activity, 	ConcreteViewWrapper _fond,
	String _rep, String _fichier, boolean _bt_ajoutfavoris, boolean _existfavoris, boolean _bt_renomme, boolean _bt_deplace, boolean _bt_setasbacktrack ) throws Exception{
		
		_closeboucledialog(false);
		this._activity = _activity;
		currentPath = _rep;
		currentFile = _fichier;
		previewPanel = _fond;
		
		_loadfichierdialog();
		_dlg_lbl_rep_sd.setTop(_dlg_lbl_rep_mi.getTop()); //Replacer icone SD au bon endroit
		
		// A path under the external folder shows the SD-card icon; any other path shows the
		// internal-storage icon.
		if (_rep.startsWith(starter._playerstate._externalfolder)){
			_dlg_lbl_rep_sd.setVisible(true);
		} else {
			_dlg_lbl_rep_mi.setVisible(true);
		}
		
		if (_fichier.equals(""))
		{	//Fichier vide donc c'est un répertoire
			_dlg_lbl_rep.setText(BA.ObjectToCharSequence(utils._shortenpath(ba,_rep)));
			_dlg_lbl_fichier.setText(BA.ObjectToCharSequence(_dlg_lbl_rep.getText())); //Pour répertoire texte identique
		}
		else
		{
			_dlg_lbl_rep.setText(BA.ObjectToCharSequence(utils._shortenpath(ba,_rep)));
			_dlg_lbl_fichier.setText(BA.ObjectToCharSequence(_fichier));
		}

		// The dialog's image takes the background of the list view that opened it, so it shows the
		// same thumbnail or type icon.
		_dlg_lbl_imgtypefile.setBackground(_fond.getBackground());
		
		// The thumbnail refresh button shows only when utils classifies the path as video.
		_dlg_bt_thumbrefresh.setVisible(utils._getfiletypefrompath(ba,_fichier).equals(chaine._typefile_video));
		
		if (_fichier.equals("")==false)
		{ //Ficher connu, on ajoute Date fichier + durée en cache + taille en Mb
			long f_dateFichier = File.LastModified(_rep, _fichier);
			String carac1=DateTime.Date(f_dateFichier) + " " + DateTime.Time(f_dateFichier) + "\n";
			
			String statlabel[] = new String[2];
			// main supplies the cache folder and cache file name for this file. When present, that
			// file holds a duration in milliseconds as text, and "null" or empty text means no
			// duration is cached.
			statlabel[0] = BA.ObjectToString(Common.CallSubNew2(ba,main.getObject(),"Thumbs_DonneRepCache",_fichier)); //Cache Repertoire
			statlabel[1] = BA.ObjectToString(Common.CallSubNew2(ba,main.getObject(),"DonneFicCache_Inf",_fichier)); //Cache NomCache
			if (File.Exists(statlabel[0], statlabel[1])){
				String d = File.ReadString(statlabel[0], statlabel[1]);
				if (d.equals("null") == false && d.equals("") == false){
					// Worked example: cached text "183000.0" is parsed as a double, truncated to
					// 183000 and formatted by main's TempsMsVersChaine. " - " is then appended
					// before the size.
					carac1 = carac1 + BA.ObjectToString(Common.CallSubNew3(ba,main.getObject(),"TempsMsVersChaine",(int)(long)Double.parseDouble(d),false)) + " - ";
				}
			}
			double filesize=File.Size(_rep, _fichier);
			// Size uses 1,000,000 bytes per Mb with at least 1 integer digit and at most 2
			// decimals: 2,500,000 bytes gives "2.5 Mb".
			carac1 = carac1 + Common.NumberFormat((filesize/1000000.0),1,2) + " Mb";
			_dlg_lbl_size_duration.setText(BA.ObjectToCharSequence(carac1));
		}
		
		//Gestion des boutons de la fenetre
		//Bouton favoris : ajout, suppression ou désactivé
		if (_bt_ajoutfavoris)
		{
			_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_AddFav")));
			// _dlg_bt_ajoutfavoris_click reads this tag: "ADD" adds the item and any other value
			// removes it.
			_dlg_bt_ajoutfavoris.setTag("ADD"); //Pour ajout
		}
		else
		{
			if (_existfavoris)
			{
				_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_RemFav")));
				_dlg_bt_ajoutfavoris.setTag("REM"); //Pour suppression
			}
			else
			{
				_dlg_bt_ajoutfavoris.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_AddFav")));
				_dlg_bt_ajoutfavoris.setEnabled(false);
				_dlg_bt_ajoutfavoris.setTextColor(theme._disabledcolor);
				_dlg_ico_ajoutfavoris.setTextColor(theme._disabledcolor);
			}
		}
		
		// Each action button gets its text whatever its flag; a false flag disables it and greys
		// its text, and its icon where one is set.
		_dlg_bt_renomme.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_RenFile")));
		if (_bt_renomme==false) {
			_dlg_bt_renomme.setEnabled(false);
			_dlg_bt_renomme.setTextColor(theme._disabledcolor);
			_dlg_ico_renomme.setTextColor(theme._disabledcolor);
		}
		
		_dlg_bt_deplace.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_MoveFile")));
		if (_bt_deplace==false) {
			_dlg_bt_deplace.setEnabled(false);
			_dlg_bt_deplace.setTextColor(theme._disabledcolor);
		}
		
		_dlg_bt_setasbacktrack.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_SetAsBackingTrack")));
		if (_bt_setasbacktrack==false) {
			_dlg_bt_setasbacktrack.setEnabled(false);
			_dlg_bt_setasbacktrack.setTextColor(theme._disabledcolor);
			_dlg_ico_setasbacktrack.setTextColor(theme._disabledcolor);
		}

		_showpanel();

		return ""; 
	}

    public String _showlanguedialog(ActivityWrapper activity) throws Exception {
        // _closeboucledialog runs before _activity is replaced, so it still sees the previous dialog's
        // state and only one dialog is ever attached.
        _closeboucledialog(false);
        _activity = activity;
        // _buildlanguedialog records the kind, loads the layout, positions and shows it in one
        // step.
        _buildlanguedialog();
        return "";
    }

    // Shows an HTML page from the assets folder in a full-screen panel.
    public String _showHtmlDialog(ActivityWrapper activity, String htmlFileName) throws Exception {
        // The HTML page uses its own _panelHtml, not _backgroundpanel. _closeboucledialog does not
        // remove it; _bthtmlferme_click hides it and clears _dialogkind.
        _closeboucledialog(false);
        _activity = activity;
        _dialogkind = chaine._dialogue_aide;
        _htmlFileName = htmlFileName;
        // An empty event name means the panel raises no events to this class.
        _panelHtml.Initialize(ba, "");
        _panelHtml.setColor(Colors.White);
        activity.AddView(_panelHtml.getObject(),
                0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        _panelHtml.BringToFront();
        // The "WvHTML" event prefix routes the page-loaded event to _wvhtml_pagefinished, which
        // hides the waiting icon.
        _wvHtml.Initialize(ba, "WvHTML");
        _wvHtml.setVisible(true);
        _wvHtml.setJavaScriptEnabled(false);
        _wvHtml.setZoomEnabled(false);
        _panelHtml.AddView(_wvHtml.getObject(),
                0, 0,
                _panelHtml.getWidth(),
                _panelHtml.getHeight());
        // Close button, top right corner
        _btHtmlClose.Initialize(ba, "BtHTMLFerme");
        _btHtmlClose.setTextSize(20.0F);
        _btHtmlClose.setColor(Colors.Transparent);
        _btHtmlClose.setTextColor(Colors.Black);
        _btHtmlClose.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btHtmlClose.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(58829))));
        _btHtmlClose.setPadding(new int[]{0, 0, 0, 0});
        _btHtmlClose.setEnabled(true);
        // Worked example: a 30 dip square placed 40 dip from the right edge leaves a 10 dip right
        // margin, 10 dip below the top.
        _panelHtml.AddView(_btHtmlClose.getObject(),
                Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(40), Common.DipToCurrent(10),
                Common.DipToCurrent(30), Common.DipToCurrent(30));
        // Icon shown in the middle of the panel while the page loads
        _lbHtmlWait.Initialize(ba, "");
        _lbHtmlWait.setTextSize(16.0F);
        _lbHtmlWait.setTextColor(Colors.DarkGray);
        _lbHtmlWait.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbHtmlWait.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59531))));
        // The 20 dip waiting label is moved back by half its size from the screen centre, so its
        // middle sits on the centre.
        _panelHtml.AddView(_lbHtmlWait.getObject(),
                Common.PerXToCurrent(50.0F, ba) - Common.DipToCurrent(10),
                Common.PerYToCurrent(50.0F, ba) - Common.DipToCurrent(10), Common.DipToCurrent(20),
                Common.DipToCurrent(20));
        // The page loads asynchronously from the assets folder; this method returns before
        // _wvhtml_pagefinished fires.
        _wvHtml.LoadUrl(B4XViewWrapper.XUI.FileUri(File.getDirAssets(), _htmlFileName));
        return "";
    }

    public void _showImportDialog(ActivityWrapper activity) throws Exception {
        // resume runs state 0 at once, building the layout up to the wait for the file pick; this
        // method returns while that wait is pending.
        new ResumableSub_AfficheDialogueImport(this, activity).resume(ba, null);
    }

    public String _showMessageDialog(ActivityWrapper activity,
            String title, String message, String positiveText, String negativeText) throws Exception {
        _closeboucledialog(false);
        _activity = activity;
        _dialogTitle = title;
        _dialogMessage = message;
        _positiveText = positiveText;
        _negativeText = negativeText;
        // _showyesnodialog sets the info text again after its own layout is loaded, so the dialog
        // shows that later text.
        _setinfotext(message);
        _showyesnodialog(activity, _dialogTitle, _dialogMessage, _positiveText, _negativeText, "", "", "", "");
        return "";
    }
/**
 * Builds the dialogs as views on a full-screen background panel added to the given activity, and
 * keeps the dialog texts and handler sub names in starter._playerstate.
 */

    // Shows a dialog with up to three buttons (yes / no / cancel); a button whose text is empty is hidden.
    public String _showyesnodialog(ActivityWrapper _parent,
            String _titre, String _info, String _texteoui, String _textenon, String _texteannuler,
            String _procoui, String _procnon, String _procannuler) throws Exception {
        // Every show method calls _closeboucledialog before _activity is replaced.
        _closeboucledialog(false);
        _activity = _parent;
        _dialogkind = chaine.dialogKindYesNo;
        // Texts and handler sub names are kept in starter._playerstate; the yes, no and cancel
        // click handlers read the names from there to know which main sub to call.
        starter._playerstate._save_dialogue_textetitre = _titre;
        starter._playerstate._save_dialogue_texteinfo = _info;
        starter._playerstate._save_dialogue_texteoui = _texteoui;
        starter._playerstate._save_dialogue_textenon = _textenon;
        starter._playerstate._save_dialogue_texteannuler = _texteannuler;
        starter._playerstate._save_dialogue_mainprocoui = _procoui;
        starter._playerstate._save_dialogue_mainprocnon = _procnon;
        starter._playerstate._save_dialogue_mainprocannuler = _procannuler;
        _backgroundpanel.Initialize(ba, "fondDLG");
        _activity.AddView(_backgroundpanel.getObject(),
                0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        _backgroundpanel.LoadLayout("dialogONC", ba);
        _prepositionne_dlgpanel();
        double _size = _gettextsize();
        // Title is 1.4 times the base size: 18 × 1.4 = 25.2.
        _dlg_lbl_titre.setTextSize((float) (_size * 1.4));
        _dlg_lbl_titre.setText(BA.ObjectToCharSequence(_titre));
        // This size is overridden by _setinfotext, which sets 16 or 17 depending on the large-text
        // setting.
        _dlg_lbl_info.setTextSize(_gettextsize());
        _dlg_bt_oui.setText(BA.ObjectToCharSequence(_texteoui));
        _dlg_bt_non.setText(BA.ObjectToCharSequence(_textenon));
        _dlg_bt_annuler.setText(BA.ObjectToCharSequence(_texteannuler));
        _dlg_bt_oui.setTextSize(_gettextsize());
        _dlg_bt_non.setTextSize(_gettextsize());
        _dlg_bt_annuler.setTextSize(_gettextsize());
        _dlg_bt_oui.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _dlg_bt_non.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _dlg_bt_annuler.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        _dlg_lbl_titre.setTextColor(Colors.White);
        _dlg_lbl_info.setTextColor(theme._textcolor);
        _dlg_bt_oui.setTextColor(theme._buttontextcolor);
        _dlg_bt_non.setTextColor(theme._buttontextcolor);
        _dlg_bt_annuler.setTextColor(theme._buttontextcolor);
        // An empty text hides its button, and the hidden button is skipped in the width and
        // position steps below.
        _dlg_bt_annuler.setVisible(!_texteannuler.equals(""));
        _dlg_bt_non.setVisible(!_textenon.equals(""));
        _dlg_bt_oui.setVisible(!_texteoui.equals(""));
        // Centres the title and info labels horizontally inside _dlg_panel using their layout
        // widths.
        _dlg_lbl_titre.setLeft((int) ((double) (_dlg_panel.getWidth() - _dlg_lbl_titre.getWidth()) / 2.0));
        _dlg_lbl_info.setLeft((int) ((double) (_dlg_panel.getWidth() - _dlg_lbl_info.getWidth()) / 2.0));
        int _visiblecount = (int) (BA.ObjectToNumber(_dlg_bt_oui.getVisible() ? 1 : 0)
                + BA.ObjectToNumber(_dlg_bt_non.getVisible() ? 1 : 0)
                + BA.ObjectToNumber(_dlg_bt_annuler.getVisible() ? 1 : 0));
        int _margin = Common.DipToCurrent(10);
        int _buttonwidth;
        // share the dialog width between the visible buttons; a single button keeps its width and is centred
        if (_visiblecount == 3) {
            _buttonwidth = (int) ((double) (_dlg_panel_dialog.getWidth() - _margin * 4) / 3.0);
        } else if (_visiblecount != 2) {
            _buttonwidth = _dlg_bt_oui.getWidth();
            _margin = (int) ((double) (_dlg_panel_dialog.getWidth() - _buttonwidth) / 2.0);
        } else {
            _buttonwidth = (int) ((double) (_dlg_panel_dialog.getWidth() - _margin * 3) / 2.0);
        }
        int _left;
        // Order from left to right is cancel, no, yes; _left advances past each visible button and
        // its margin, so hidden buttons leave no gap.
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
        // Run after the buttons are laid out: it measures the message, moves the button row under
        // it and resizes and re-centres the panel.
        _setinfotext(_info);
        _showpanel();
        return "";
    }

    public String _showmemopitchdialog(ActivityWrapper _parent) throws Exception {
        _closeboucledialog(false);
        _activity = _parent;
        // _initmemopitchdialog loads and positions the layout and fills the fields from
        // _playerstate; only the final fade-in is done here.
        _initmemopitchdialog();
        _showpanel();
        return "";
    }

    public String _showloopdialog(ActivityWrapper _parent, starter._boucle _boucle) throws Exception {
        _closeboucledialog(false);
        _activity = _parent;
        // Only the label is filled. The skill, stage and repeat views keep their layout state, and
        // _currentskill, _currentstageprogress and repeatCount keep what earlier calls stored.
        _loadboucledialog();_setlooptext(_looplabel = _boucle.Lib);
        _showpanel();
        return "";
    }

    // Asks for a file name: the name is taken from the file path when one is given, else the default name.
    public String _showfilenamedialog(ActivityWrapper _parent, String _defaultname, String _path) throws Exception {
        _closeboucledialog(false);
        _activity = _parent;
        _defaultfilename = _defaultname;
        _filepath = _path;
        // The rename layout sets _valuekind to _vfichier, so _getselectedvalue then returns this
        // edit field's text with line breaks turned into spaces.
        _buildfilenamedialog(BA.ObjectToString(!_path.equals("")
                ? utils._extraitfic_fichier(ba, _path) : _defaultname));
        // Focus goes to the name field, whose whole text _setfilename has selected, so typing
        // replaces it.
        _dlg_edit_fichier.RequestFocus();
        _showpanel();
        return "";
    }

    public String _opendialogpanel(ActivityWrapper _parent) throws Exception {
        _closeboucledialog(false);
        _activity = _parent;
        // Closes any open dialog and records the activity; no layout is loaded.
        _clearstate();
        return "";
    }

    public String _showpanel() throws Exception {
        // _prepositionne_dlgpanel hides the overlay while it places the panel; this 150 ms fade-in
        // is what makes the dialog appear.
        _backgroundpanel.SetVisibleAnimated(150, true);
        return "";
    }

    // Builds one row of the loop list: an icon on the left and the loop label beside it.
    public PanelWrapper _bt_itemlisteboucle(int _index, starter._boucle _boucle, int _width) throws Exception {
        // Row height comes from main, so these rows match the main loop list's line height.
        int _rowheight = (int) BA.ObjectToNumber(Common.CallSubNew(ba, main.getObject(), "HauteurLigneListeBoucles"));
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.Initialize(ba, "");
        _pnl.SetLayout(0, 0, _width, _rowheight);
        _pnl.setColor(Colors.Transparent);
        _pnl.setTag(false);
        int _special;
        // BA.switchObjectToInt returns 0 for a match with the listed value and -1 otherwise, so
        // "!= 0" means "not equal". _special is 0 only for a loop that is not the start marker and
        // whose PosBms is not -1; the start marker, or any loop with PosBms -1, is special.
        if (BA.switchObjectToInt(_boucle.Lib, chaine._marqueur_start) != 0 && _boucle.PosBms != -1L) {
            _special = 0;
        } else {
            _special = 1;
        }
        LabelWrapper _lbltext = new LabelWrapper();
        _lbltext.Initialize(ba, "");
        _lbltext.setTextSize(_gettextsize());
        if (_special != 0) {
            // Here a label other than the start marker means PosBms is -1; the row then shows its
            // own label (the full track its text in the language) in the list colour.
            if (BA.switchObjectToInt(_boucle.Lib, chaine._marqueur_start) != 0) {
                _lbltext.setText(BA.ObjectToCharSequence(_boucle.Lib.equals(chaine._bouclevirtuelle_fulltrack) ? chaine._getstring(ba, "Main_Boucle_FullTrack") : _boucle.Lib));
                _lbltext.setTextColor(theme._listtextcolor);
            } else {
                _lbltext.setText(BA.ObjectToCharSequence(chaine._getstring(ba, "Dlg_Position_StartMrk")));
                // light gray
                _lbltext.setTextColor(-3355444);
            }
        } else {
            // A regular row shows its label unless that label is the full-track marker, which
            // shows an empty label; the current loop is drawn in the selected colour.
            if (BA.switchObjectToInt(_boucle.Lib, chaine._bouclevirtuelle_fulltrack) != 0) {
                _lbltext.setText(BA.ObjectToCharSequence(_boucle.Lib));
            } else {
                _lbltext.setText(BA.ObjectToCharSequence(""));
            }
            if (_index == starter._listeboucles._bouclecourante) {
                _lbltext.setTextColor(theme._selectedtextcolor);
            } else {
                _lbltext.setTextColor(theme._listtextcolor);
            }
        }
        _lbltext.setPadding(new int[]{0, 0, 0, 0});
        _lbltext.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        _lbltext.setSingleLine(true);
        LabelWrapper _lblicon = new LabelWrapper();
        _lblicon.Initialize(ba, "");
        _lblicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lblicon.setTextSize(24);
        _lblicon.setPadding(new int[]{0, 0, 0, 0});
        _lblicon.setGravity(Gravity.CENTER);
        // Icons: special rows use two fixed icon glyphs (one for the start marker, one for the
        // rest); regular rows use the skill's glyph and colour from theme, and a full-track row
        // uses a third fixed glyph.
        if (_special != 0) {
            if (BA.switchObjectToInt(_boucle.Lib, chaine._marqueur_start) != 0) {
                _lblicon.setTextColor(theme._iconcolor);
                _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(58719)));
            } else {
                _lblicon.setTextColor(theme._iconcolor);
                _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(57401)));
            }
        } else if (BA.switchObjectToInt(_boucle.Lib, chaine._bouclevirtuelle_fulltrack) != 0) {
            _lblicon.setText(BA.ObjectToCharSequence(theme._geticonchar(ba, _boucle.Skill)));
            _lblicon.setTextColor(theme._getthemecolor(ba, _boucle.Skill, true));
        } else {
            _lblicon.setTextColor(theme._iconcolor);
            _lblicon.setText(BA.ObjectToCharSequence(Common.Chr(57408)));
        }
        int _labelheight = Common.DipToCurrent(30);
        int _textleft = Common.DipToCurrent(40);
        int _textwidth = _width - Common.DipToCurrent(40);
        // Worked example at 1 px per dip: a 50 px row with 30 px labels gives a top of (50 - 30) /
        // 2 = 10. Both labels are centred vertically, the icon at 5 and the text from 40 to the
        // row's width.
        int _top = (int) ((double) (_rowheight - _labelheight) / 2.0);
        _pnl.AddView(_lbltext.getObject(), _textleft, _top, _textwidth, _labelheight);
        _pnl.AddView(_lblicon.getObject(), Common.DipToCurrent(5), _top, Common.DipToCurrent(30), _labelheight);
        return _pnl;
    }


public String _bthtmlferme_click() throws Exception{
// Hides the HTML panel and clears _dialogkind; the panel stays attached to the activity.
_dlg_show_html(false);
return "";
}

// Gives every field of the dialog its initial value.
public String _class_globals() throws Exception{
// Compared in _prepositionne_dlgpanel with 1 when the screen is taller than wide, 0 otherwise.
_mode_portrait = (int) (1);
_viewssetting = new ViewsSetting();
// A placeholder wrapper; every show method replaces it with the caller's activity before any view
// is added.
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_initialized = false;
_meventname = "";
// Fresh wrappers for the dialog views. Each builder's Initialize or LoadLayout then attaches real
// views to the wrappers that layout uses.
_backgroundpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_lbl_zoneskip = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_prog_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_prog_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_prog_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_skill_1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_skill_2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_skill_3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_delete = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_prog = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_skill = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_panel_header = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_panel_dialog = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_edit_boucle = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_fichier = new anywheresoftware.b4a.objects.EditTextWrapper();
_fichierselect = "";
_libelle = "";
_minbabillard = (int) (0);
_maxbabillard = (int) (0);
_mode_ajustseek = (int) (0);
_setinitialdlg = false;
_verifdir = "";
_conflitdlgreponse = "";
_mlist_selecteditem = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_conflitdlg_index = "";
_choixref_repsource = "";
_choixref_repdestination = "";
_current_mem = "";
_dlg_value = "";
_dlg_context = "";
_dlgpt_bt_ajmoins1dixa = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgpt_bt_ajplus1dixa = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgpt_bt_ajmoins1sa = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgpt_bt_ajplus1sa = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_m1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_m2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_m3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_edit_libpitch1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_valpitch1 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_libpitch2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_valpitch2 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_libpitch3 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_edit_valpitch3 = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_cb_zoneskip = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_dlg_lbl_repeat = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_repeat_dec = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_edit_repeat = new anywheresoftware.b4a.objects.EditTextWrapper();
_dlg_bt_repeat_inc = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_memopitch = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_fond_edit1 = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_fond_edit2 = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_fond_edit3 = new anywheresoftware.b4a.objects.PanelWrapper();
_zone_t1 = "";
_btHtmlClose = new anywheresoftware.b4a.objects.ButtonWrapper();
_wvHtml = new anywheresoftware.b4a.objects.WebViewWrapper();
_panelHtml = new anywheresoftware.b4a.objects.PanelWrapper();
_lbHtmlWait = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_annuler = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_non = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_oui = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_titre = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_sv_versionlocale = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_dlg_sv_versioncloud = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_tpsdernier_dlg_sv_versionlocale = (long) (0);
_tpsdernier_dlg_sv_versioncloud = (long) (0);
_dlg_lbl_versionlocale = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_versioncloud = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_valideconflit = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_renomme = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_rename = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_annule = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_lang_de = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_lang_en = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_lang_es = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_lang_fr = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_lang_pt = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_free_bt_later = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_free_bt_getltl = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_free_bt_getms = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_free_scroll_info = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_dlgmove_bt_addrep = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgmove_bt_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgmove_bt_move = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgmove_btlistefichierssd = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgmove_btlistefichierssi = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlgmove_listefichiersext = new b4a.example3.customlistview();
_dlgmove_listefichierstel = new b4a.example3.customlistview();
_dlgmove_lbl_titre = new anywheresoftware.b4a.objects.LabelWrapper();
_dlgmove_lbl_currep = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_fichier = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_rep = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_size_duration = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_ajoutfavoris = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_deplace = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_setasbacktrack = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_imgtypefile = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_thumbrefresh = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_rep_mi = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_rep_sd = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_ico_ajoutfavoris = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_ico_setasbacktrack = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_ico_renomme = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_ico_deplace = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_focus = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_delete = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_edit = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dlg_bt_valid = new anywheresoftware.b4a.objects.B4XViewWrapper();
_dlg_panel_detail_boucle = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_panel_detail_skip = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_panel_header_fond = new anywheresoftware.b4a.objects.PanelWrapper();
_dlg_listerep = new b4a.example3.customlistview();
_dlg_bt_valideimport = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbllistezipstatus = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Builds the loop and file dialogs over the activity; the _dlg_ views are filled in by LoadLayout
 * from the layout's views of the same names, so they stay null until a dialog is loaded.
 */
// Builds the loop dialog on a full-screen background panel
public String  _loadboucledialog() throws Exception{
// Setting the loop kind lets _dlg_bt_valid_click save, and lets _closeboucledialog(true) send
// "CANCEL"; _valuekind tells _getselectedvalue to return the loop label.
_dialogkind = chaine.dialogKindLoop;
_valuekind = chaine._vboucles;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_backgroundpanel.LoadLayout("DialogBoucle",ba);
_prepositionne_dlgpanel();
// The skip-section panel sits exactly where the loop details are, so _setskipmode can swap the two
// by fading one out and the other in.
_dlg_panel_detail_skip.setLeft(_dlg_panel_detail_boucle.getLeft());
// Worked example: a 400 px panel with a 48 px edit button at 10 px margin puts the edit button at
// 342. Cancel takes the same spot, a 48 px valid button sits at 294, and the label field stretches
// from its own left up to 294.
_dlg_bt_edit.setLeft((int) (_dlg_panel.getWidth()-_dlg_bt_edit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_dlg_bt_cancel.setLeft(_dlg_bt_edit.getLeft());
_dlg_bt_cancel.setTop(_dlg_bt_edit.getTop());
_dlg_bt_valid.setLeft((int) (_dlg_bt_cancel.getLeft()-_dlg_bt_valid.getWidth()));
_dlg_bt_valid.setTop(_dlg_bt_edit.getTop());
_dlg_edit_boucle.setWidth((int) (_dlg_bt_valid.getLeft()-_dlg_edit_boucle.getLeft()));
_dlg_edit_boucle.setTextSize((float) (_gettextsize()));
_dlg_edit_boucle.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
// Opens in display mode: the label field is disabled and only the edit button is visible;
// _dlg_bt_edit_click switches to edit mode.
_dlgedit_modeaff();
_dlg_lbl_skill.setTextSize((float) (_gettextsize()));
_dlg_lbl_prog.setTextSize((float) (_gettextsize()));
_dlg_cb_zoneskip.setTextSize((float) (_gettextsize()));
_dlg_lbl_repeat.setTextSize((float) (_gettextsize()));
_dlg_lbl_zoneskip.setTextSize((float) (_gettextsize()));
_dlg_lbl_delete.setTextSize((float) (_gettextsize()));
_dlg_lbl_skill.setTextColor(theme._focuscolor);
_dlg_lbl_prog.setTextColor(theme._focuscolor);
_dlg_lbl_repeat.setTextColor(theme._focuscolor);
_dlg_cb_zoneskip.setTextColor(theme._focuscolor);
// Gives the skip checkbox's mark the disabled colour when off and the accent colour when on.
utils._setbuttontint(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_cb_zoneskip.getObject()))),theme._disabledcolor,theme._accentcolor);
_dlg_lbl_zoneskip.setTextColor(theme._focuscolor);
_dlg_bt_repeat_dec.setTextColor(theme._focuscolor);
_dlg_bt_repeat_inc.setTextColor(theme._focuscolor);
_dlg_edit_repeat.setTextColor(theme._focuscolor);
_dlg_bt_delete.setTextColor(theme._errorcolor);
_dlg_bt_edit.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_bt_valid.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_bt_cancel.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_skill.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_Boucle_Skill")));
_dlg_lbl_prog.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_Boucle_Prog")));
_dlg_lbl_zoneskip.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_LibSkipSection")));
_dlg_cb_zoneskip.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_SetAsSkipSection")));
// The label tells the user to long-press to delete; only _dlg_bt_delete_longclick and
// _dlg_lbl_delete_longclick act on it.
_dlg_lbl_delete.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Main_AppuiLongPourDEL")));
_dlg_bt_delete.setEnabled(true);
_dlg_lbl_delete.setTextColor(theme._focuscolor);
return "";
}
// Builds the file dialog on a full-screen background panel
public String  _loadfichierdialog() throws Exception{
_dialogkind = chaine.dialogKindFile;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_backgroundpanel.LoadLayout("DialogFichier",ba);
_prepositionne_dlgpanel();
_dlg_lbl_fichier.setTextSize((float) (_gettextsize()));
_dlg_lbl_rep.setTextSize((float) (_gettextsize()*0.7));
_dlg_lbl_size_duration.setTextSize((float) (_gettextsize()*0.85));
_dlg_bt_ajoutfavoris.setTextSize((float) (_gettextsize()));
_dlg_bt_renomme.setTextSize((float) (_gettextsize()));
_dlg_bt_deplace.setTextSize((float) (_gettextsize()));
_dlg_bt_setasbacktrack.setTextSize((float) (_gettextsize()));
_dlg_lbl_imgtypefile.setTextSize((float) (_gettextsize()));
_dlg_lbl_fichier.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_rep.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_size_duration.setTextColor(theme._focuscolor);
_dlg_lbl_imgtypefile.setTextColor(theme._focuscolor);
_dlg_bt_ajoutfavoris.setTextColor(theme._actiontextcolor);
_dlg_bt_renomme.setTextColor(theme._actiontextcolor);
_dlg_bt_deplace.setTextColor(theme._actiontextcolor);
_dlg_bt_setasbacktrack.setTextColor(theme._actiontextcolor);
_dlg_bt_thumbrefresh.setTextColor(theme._actiontextcolor);
_dlg_ico_ajoutfavoris.setTextColor(theme._actiontextcolor);
_dlg_ico_setasbacktrack.setTextColor(theme._actiontextcolor);
_dlg_ico_renomme.setTextColor(theme._actiontextcolor);
_dlg_ico_deplace.setTextColor(theme._actiontextcolor);
return "";
}
/**
 * Hosts three overlay dialogs. Each init method records its kind in _dialogkind, lays a full-screen
 * background panel over the activity, then loads its layout into that panel.
 */

public String  _initfreedialog() throws Exception{
// This dialog does not call _prepositionne_dlgpanel; it sets its own overlay colour and makes the
// panel fill the screen height.
_dialogkind = chaine.dialogKindFreeVersion;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("dialogfreeversion",ba);
// An alpha of 230 out of 255 gives a mostly opaque overlay.
_backgroundpanel.setColor(utils._withalpha(ba,theme._overlaycolor,230));
_dlg_panel.setColor(Colors.Transparent);
// centre the dialog panel horizontally
_dlg_panel.setLeft((int) ((Common.PerXToCurrent(100.0F,ba)-_dlg_panel.getWidth())/2.0));
_dlg_panel.setTop(0);
_dlg_panel.setHeight(Common.PerYToCurrent(100.0F,ba));
PanelWrapper scrollContent = new PanelWrapper();
scrollContent.Initialize(ba,"");
scrollContent.setWidth(_dlg_free_scroll_info.getWidth());
// aide._renderpage fills scrollContent; its resulting height sets the height of the scroll view's
// inner panel.
aide._renderpage(ba,scrollContent,aide._page_purchase_aide);
_dlg_free_scroll_info.getPanel().AddView(scrollContent.getObject(),0,0,scrollContent.getWidth(),scrollContent.getHeight());
_dlg_free_scroll_info.getPanel().setHeight(scrollContent.getHeight());
// screen height minus margins and the two rows of buttons
int availableHeight = Common.PerYToCurrent(100.0F,ba)-Common.DipToCurrent(20)-_dlg_free_bt_later.getHeight()-Common.DipToCurrent(15)-_dlg_free_bt_later.getHeight()-Common.DipToCurrent(15)-Common.DipToCurrent(20);
// Worked example: an 800 px screen with 50 px buttons leaves 800 - 20 - 50 - 15 - 50 - 15 - 20 =
// 630. Content 900 px tall gets a 630 px scroll view and scrolls; content 400 px tall gets 400.
_dlg_free_scroll_info.setHeight((int) (Common.Min(availableHeight,scrollContent.getHeight())));
// centre the content vertically when there is enough free space
int freediv = (int) ((Common.PerYToCurrent(100.0F,ba)-_dlg_free_scroll_info.getHeight()-_dlg_free_bt_later.getHeight()*2-Common.DipToCurrent(15))/2.0);
// Worked example: with a 400 px scroll view, (800 - 400 - 100 - 15) / 2 = 142, which is above 15
// dip, so the text starts at 142. With 630 the result is 27, still above 15 dip. When the result
// is 15 dip or less, the layout's top is kept.
if (freediv>Common.DipToCurrent(15)) { 
_dlg_free_scroll_info.setTop(freediv);
 };
// Both purchase buttons share a row 15 dip under the text, and the "later" button sits 15 dip
// below that row.
_dlg_free_bt_getltl.setTop(_dlg_free_scroll_info.getTop()+_dlg_free_scroll_info.getHeight()+Common.DipToCurrent(15));
_dlg_free_bt_getms.setTop(_dlg_free_bt_getltl.getTop());
_dlg_free_bt_later.setTop(_dlg_free_bt_getltl.getTop()+_dlg_free_bt_getltl.getHeight()+Common.DipToCurrent(15));
_dlg_free_bt_later.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Licence_MaybeLater")));
// With no price known, each button shows its words alone.
_dlg_free_bt_getltl.setText(BA.ObjectToCharSequence((starter._purchaseltltext.equals("") ? "" : starter._purchaseltltext+"\n")+chaine._getstring(ba,"string_purchaselicence_Ltl")));
_dlg_free_bt_getms.setText(BA.ObjectToCharSequence(starter._purchasemstext.equals("") ? chaine._getstring(ba,"string_purchaselicence_Sub") : starter._purchasemstext));
_dlg_free_bt_later.setTextSize(_gettextsize());
_dlg_free_bt_getltl.setTextSize(_gettextsize());
_dlg_free_bt_getms.setTextSize(_gettextsize());
// These fixed sizes are applied last, so the buttons end at 14, not the base size set just above.
_dlg_free_bt_later.setTextSize(14.0F);
_dlg_free_bt_getltl.setTextSize(14.0F);
_dlg_free_bt_getms.setTextSize(14.0F);
_dlg_free_bt_getltl.setTextColor(Colors.White);
_dlg_free_bt_getms.setTextColor(Colors.White);
_dlg_free_bt_later.setTextColor(Colors.White);
_dlg_free_bt_later.setEnabled(true);
_dlg_free_bt_getltl.setEnabled(true);
_dlg_free_bt_getms.setEnabled(true);
_showpanel();
return "";
}
public String  _initmemopitchdialog() throws Exception{
_dialogkind = chaine.dialogKindMemoPitch;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogMemoPitch",ba);
_prepositionne_dlgpanel();
// Each edit row gets a transparent rounded outline. The radius is half of _dlg_fond_edit1's height
// and is reused for all three rows.
_dlg_fond_edit1.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._editbordercolor).getObject());
_dlg_edit_libpitch1.setColor(Colors.Transparent);
_dlg_edit_libpitch1.setTextColor(theme._contenttextcolor);
_dlg_edit_valpitch1.setColor(Colors.Transparent);
_dlg_edit_valpitch1.setTextColor(theme._contenttextcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch1.getObject(),theme._cursorcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch1.getObject(),theme._cursorcolor);
_dlg_fond_edit2.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._editbordercolor).getObject());
_dlg_edit_libpitch2.setColor(Colors.Transparent);
_dlg_edit_libpitch2.setTextColor(theme._contenttextcolor);
_dlg_edit_valpitch2.setColor(Colors.Transparent);
_dlg_edit_valpitch2.setTextColor(theme._contenttextcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch2.getObject(),theme._cursorcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch2.getObject(),theme._cursorcolor);
_dlg_fond_edit3.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._editbordercolor).getObject());
_dlg_edit_libpitch3.setColor(Colors.Transparent);
_dlg_edit_libpitch3.setTextColor(theme._contenttextcolor);
_dlg_edit_valpitch3.setColor(Colors.Transparent);
_dlg_edit_valpitch3.setTextColor(theme._contenttextcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch3.getObject(),theme._cursorcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch3.getObject(),theme._cursorcolor);
_dlg_lbl_memopitch.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_MemoPitch_Lib")));
_dlg_lbl_memopitch.setTextColor(Colors.White);
_dlg_panel.setColor(theme._dialogcolor);
_dlg_bt_m1.setTextColor(Colors.White);
_dlg_bt_m2.setTextColor(Colors.White);
_dlg_bt_m3.setTextColor(Colors.White);
// each edit field carries the key of the parameter it edits in its tag
_dlg_edit_libpitch1.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_LIB1")));
_dlg_edit_libpitch1.setTag("PARAM_PITCH_LIB1");
_dlg_edit_libpitch2.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_LIB2")));
_dlg_edit_libpitch2.setTag("PARAM_PITCH_LIB2");
_dlg_edit_libpitch3.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_LIB3")));
_dlg_edit_libpitch3.setTag("PARAM_PITCH_LIB3");
_dlg_edit_valpitch1.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_VAL1")));
_dlg_edit_valpitch1.setTag("PARAM_PITCH_VAL1");
_dlg_edit_valpitch2.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_VAL2")));
_dlg_edit_valpitch2.setTag("PARAM_PITCH_VAL2");
_dlg_edit_valpitch3.setText(BA.ObjectToCharSequence(starter._playerstate._getparam("PARAM_PITCH_VAL3")));
_dlg_edit_valpitch3.setTag("PARAM_PITCH_VAL3");
return "";
}
/**
 * The path only chooses the first tab: the SD tab if the path is under the external folder, the
 * phone tab otherwise.
 */
public String  _initmovedialog(String _filepath) throws Exception{
_dialogkind = chaine.dialogKindMove;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogMove",ba);
_prepositionne_dlgpanel();
_dlgmove_lbl_titre.setTextSize(_gettextsize()+4);
_dlgmove_lbl_titre.setTextColor(Colors.White);
// The title and the move button text come from a fixed English string and from the
// "Dlg_Boucle_Save" string.
_dlgmove_lbl_titre.setText(BA.ObjectToCharSequence("Move to ..."));
// Half the base size: 18 / 2 = 9.
_dlgmove_lbl_currep.setTextSize((float) (_gettextsize()/2.0));
_dlgmove_lbl_currep.setTextColor(Colors.White);
_dlgmove_lbl_currep.setText(BA.ObjectToCharSequence(""));
_dlgmove_bt_cancel.setTextSize(_gettextsize());
_dlgmove_bt_cancel.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Main_Cancel")));
_dlgmove_bt_move.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_Boucle_Save")));
// With no external folder the SD tab is hidden, and the condition below then opens the phone tab.
if (starter._playerstate._externalfolder.equals("")) { 
_dlgmove_btlistefichierssd.setVisible(false);};
// open the list for the storage the file is on: SD card or internal
if (!starter._playerstate._externalfolder.equals("") && _filepath.startsWith(starter._playerstate._externalfolder)) { 
// Calling the tab handler directly sets _activefiletab, highlights the tab and fills its folder
// list. _initmovedialog does not fade the overlay in; _showmovedialog does.
_dlgmove_btlistefichierssd_click();}
else {
_dlgmove_btlistefichierssi_click();};
return "";
}



    public String _dlg_bt_deplace_click() throws Exception{
        // The file dialog closes first, so that closing does not take the move dialog away.
        _closeboucledialog(false);
        // main receives the folder and file stored by showFileDetails.
        Common.CallSubNew3(ba, main.getObject(), "Menu_Move", currentPath, currentFile);
        return "";
    }

    public String _dlg_bt_edit_click() throws Exception{
        _dlgedit_modemodif();
        // Moves the cursor to the end of the label, so typing appends to it.
        _dlg_edit_boucle.SetSelection(_dlg_edit_boucle.getText().length(), (int) (0));
        if (_dlg_edit_boucle.RequestFocus() == true) {
            // The keyboard is requested only if the field took focus. CallSubDelayed2 runs main's
            // AfficheClavier after this click event returns.
            Common.CallSubDelayed2(ba, main.getObject(), "AfficheClavier",
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _dlg_edit_boucle.getObject()));
        };
        return "";
    }

    /**
     * The five language handlers do the same thing: they send the tapped button's text, as set by
     * the DialogLangue layout, to main's ChangeLangue, then close.
     */
    public String _dlg_bt_lang_de_click() throws Exception{
        ButtonWrapper _bt = new ButtonWrapper();
        // The button is taken from Common.Sender rather than the field, so the text sent is the
        // one on the button that raised the event.
        _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_bt.getText()));
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_lang_en_click() throws Exception{
        ButtonWrapper _bt = new ButtonWrapper();
        _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_bt.getText()));
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_lang_es_click() throws Exception{
        ButtonWrapper _bt = new ButtonWrapper();
        _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_bt.getText()));
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_lang_fr_click() throws Exception{
        ButtonWrapper _bt = new ButtonWrapper();
        _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_bt.getText()));
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_lang_pt_click() throws Exception{
        ButtonWrapper _bt = new ButtonWrapper();
        _bt = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_bt.getText()));
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_later_click() throws Exception{
        // True only matters for the loop kinds, where _closeboucledialog then reports "CANCEL" to
        // main.
        _closeboucledialog(true);
        return "";
    }

    public String _dlg_bt_m1_click() throws Exception{
        // Each M button applies the value of its own row: clamp, store, send to main, close.
        _applypitchinput(_dlg_edit_valpitch1);
        return "";
    }

    public String _dlg_bt_m2_click() throws Exception{
        _applypitchinput(_dlg_edit_valpitch2);
        return "";
    }

    public String _dlg_bt_m3_click() throws Exception{
        _applypitchinput(_dlg_edit_valpitch3);
        return "";
    }

    public String _dlg_bt_non_click() throws Exception{
        // The dialog closes before the stored main sub runs, so that sub can open a new dialog on
        // the shared overlay without it being removed. The yes and cancel handlers use the same
        // order.
        _closeboucledialog(false);
        if (starter._playerstate._save_dialogue_mainprocnon.equals("") == false) {
            Common.CallSubNew(ba, main.getObject(), starter._playerstate._save_dialogue_mainprocnon);
        };
        return "";
    }

    public String _dlg_bt_ok_click() throws Exception{
        _closeboucledialog(true);
        return "";
    }

    public String _dlg_bt_oui_click() throws Exception{
        Common.LogImpl("564552961","dlg_bt_oui_Click",0);
        _closeboucledialog(false);
        if (starter._playerstate._save_dialogue_mainprocoui.equals("") == false) {
            Common.CallSubNew(ba, main.getObject(), starter._playerstate._save_dialogue_mainprocoui);
        };
        return "";
    }

    public String _dlg_bt_prog_1_click() throws Exception{
        // Records stage 1 in _currentstageprogress and redraws the borders before main's
        // SauveModifBoucle is asked to save with "VALID"; the other stage and skill buttons differ
        // only in their number.
        _updateprogressbuttons((int) (1));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_prog_2_click() throws Exception{
        _updateprogressbuttons((int) (2));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_prog_3_click() throws Exception{
        _updateprogressbuttons((int) (3));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_purchase_click() throws Exception{
        _closeboucledialog(true);
        return "";
    }

    public String _dlg_bt_rename_click() throws Exception{
        Common.CallSubNew(ba, main.getObject(), "MasqueClavier");
        // main's RenameFic_TRT decides success. On false the dialog stays open so the name can be
        // corrected.
        if (BA.ObjectToBoolean(Common.CallSubNew(ba, main.getObject(), "RenameFic_TRT"))) {
            _closeboucledialog(false);
        };
        return "";
    }

    public String _dlg_bt_renomme_click() throws Exception{
        _closeboucledialog(false);
        // As for move, the dialog closes before the rename menu is opened.
        Common.CallSubNew3(ba, main.getObject(), "Menu_Rename", currentPath, currentFile);
        return "";
    }

    public String _dlg_bt_repeat_dec_click() throws Exception{
        int _count = 0;
        // The text is parsed as a double and then truncated, so "3.7" becomes 3. Text that is
        // empty or not a number is replaced by the last count.
        _count = Common.IsNumber(_dlg_edit_repeat.getText()) ? (int) (Double.parseDouble(_dlg_edit_repeat.getText())) : repeatCount;
        // Floor of 1: "5" becomes 4 and "1" stays 1.
        if (_count > 1) {
            _count = (int) (_count-1);
        };
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(_count));
        // The count is parsed back from the text just written, so repeatCount always matches what
        // the field shows.
        repeatCount = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_repeat_inc_click() throws Exception{
        int _count = 0;
        _count = Common.IsNumber(_dlg_edit_repeat.getText()) ? (int) (Double.parseDouble(_dlg_edit_repeat.getText())) : repeatCount;
        // Cap of 99: "7" becomes 8 and "99" stays 99. With text "abc" and repeatCount 4, the
        // fallback gives 4 and the field becomes 5.
        if (_count < 99) {
            _count = (int) (_count+1);
        };
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(_count));
        repeatCount = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_review_click() throws Exception{
        Common.CallSubNew(ba, main.getObject(), "LeaveReview");
        _closeboucledialog(true);
        return "";
    }

    public String _dlg_bt_setasbacktrack_click() throws Exception{
        // main's Menu_SetAsBT runs while the file dialog is still attached; the dialog closes
        // after it returns.
        Common.CallSubNew3(ba, main.getObject(), "Menu_SetAsBT", currentPath, currentFile);
        _closeboucledialog(false);
        return "";
    }

    public String _dlg_bt_skill_1_click() throws Exception{
        _updateskillbuttons((int) (1));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_skill_2_click() throws Exception{
        _updateskillbuttons((int) (2));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_skill_3_click() throws Exception{
        _updateskillbuttons((int) (3));
        starter._playerstate._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_thumbrefresh_click() throws Exception {
        Common.CallSubNew3(ba, main.getObject(), "RetrievMediaInfos", currentPath, currentFile);
        // After main refreshes the media information, the thumbnail's cache folder and file name
        // are asked of main again so the new file is read.
        String thumbsRepCache = BA.ObjectToString(Common.CallSubNew2(ba, main.getObject(), "Thumbs_DonneRepCache", (Object) currentFile));
        String thumbFileName = BA.ObjectToString(Common.CallSubNew2(ba, main.getObject(), "DonneFicCache_Thumbs", (Object) (currentFile)));

        if (File.Exists(thumbsRepCache, thumbFileName)) {
            B4XViewWrapper.XUI xui = new B4XViewWrapper.XUI();
            B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
            // The thumbnail is scaled to fit a thumbSize square with its aspect ratio kept (the
            // last argument is true).
            bmp = xui.LoadBitmapResize(thumbsRepCache, thumbFileName, starter._playerstate.thumbSize, starter._playerstate.thumbSize, true);

            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dlg_lbl_imgtypefile.getObject())).SetBitmap((Bitmap) (bmp.getObject()));
        }

        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), previewPanel.getObject())).SetBitmap(
                ((Bitmap) (((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dlg_lbl_imgtypefile.getObject())).GetBitmap().getObject() ) )
        );
        previewPanel.Invalidate();

        return "";
    }

    public String _dlg_bt_valid_click() throws Exception {

        // Case 0 has no break and falls through to case 1, so both loop kinds are
        // saved the same way. Any other _dialogkind does nothing.
        switch (BA.switchObjectToInt(_dialogkind,chaine.dialogKindLoop, chaine.loopFileKeyword)) {
            case 0: {
            }
            case 1: {
                // On a successful save: OK vibration and back to display mode. On failure: error
                // vibration, and edit mode stays so the label can be corrected.
                if (BA.ObjectToBoolean(Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object) ("VALID")))) {
                    starter._playerstate._vib_ok();
                    _dlgedit_modeaff();
                } else {
                    starter._playerstate._vib_err();
                }
                ;
                break;
            }
        };
        return "";
    }

    public String _dlg_bt_valideconflit_click() throws Exception{
        // Tags are "O" for the chosen version. With neither chosen the dialog just closes, but the
        // validate button stays disabled until one is.
        if (_dlg_lbl_versionlocale.getTag().equals("O")) {
            starter._listeboucles._actionsurconflit_gardelocal();
        }
        else if (_dlg_lbl_versioncloud.getTag().equals("O")) {
            starter._listeboucles._actionsurconflit_gardecloud();
        };
        _closeboucledialog(false);
        return "";
    }






public String _dlg_bt_valideimport_click() throws Exception{
Map fichimport = new Map();
ArchiverForB4A zip = new ArchiverForB4A();
try {
// If listing fails, fichimport stays a new Map that was never initialized, so the loop below is
// skipped and the toast reports 0.
fichimport = zip.ListZipEntries(ba,Common.File.getDirInternalCache(),"zipimport.zip");
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
Common.LogImpl("559965449",Common.LastException(ba).getMessage(),0);
 };
int totfich = 0;
if (fichimport.IsInitialized()) { 
try {
int step1 = 1;
int limit1 = (int) (fichimport.getSize()-1);
int i = (int) (0) ;
// Worked example: entries "a.loop", "b.loop", "dir/c.loop" and "readme.txt" unpack only the first
// two, into _playerstate's loops folder; if each call returns 1, the toast shows 2.
for (;i <= limit1 ;i = i + step1 ) {
final String fich = BA.ObjectToString(fichimport.GetKeyAt(i));
// only top-level .loop entries of the archive are imported
if ((fich).indexOf("/") == -1 && fich.endsWith(".loop")) { 
try {
totfich = (int) (totfich+zip.UnZipFiles(ba,Common.File.getDirInternalCache(),"zipimport.zip",starter._playerstate._loopsfolder,new String[]{fich},""));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
// A failed entry is logged and the loop goes on with the next one.
Common.LogImpl("559965461",BA.ObjectToString(Common.LastException(ba)),0);
 };
 };
 } 
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
Common.LogImpl("559965466",Common.LastException(ba).getMessage(),0);
 };
 };
_closeboucledialog(false);
Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(totfich)+chaine._getstring(ba,"Param_Importloop_Result")),true);
// The loop list is reloaded so the imported files appear.
starter._playerstate._loadloops();
return "";
}
public String _dlg_cb_zoneskip_checkedchange(boolean checked) throws Exception{
_zoneskip = checked;
// Swaps between the loop details and skip-section panels before main saves the change with
// "VALID".
_setskipmode(checked);
Common.CallSubNew2(ba,(Object)(main.getObject()),"SauveModifBoucle",(Object)("VALID"));
return "";
}
public String _dlg_edit_libpitch1_focuschanged(boolean hasfocus) throws Exception{
// Saving happens only when focus leaves the field, so each edit is stored once under the key held
// in the field's tag.
if (Common.Not(hasfocus)) { 
_onpitchlabeledited(Common.Sender(ba));};
return "";
}
public String _dlg_edit_libpitch2_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_onpitchlabeledited(Common.Sender(ba));};
return "";
}
public String _dlg_edit_libpitch3_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_onpitchlabeledited(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch1_focuschanged(boolean hasfocus) throws Exception{
// On focus loss the value is clamped, written back into the field and stored under its tag's key.
if (Common.Not(hasfocus)) { 
_onpitchvalueedited(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch2_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_onpitchvalueedited(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch3_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_onpitchvalueedited(Common.Sender(ba));};
return "";
}
public String _dlg_free_bt_getltl_click() throws Exception{
// CallSubDelayed runs main's purchase handler after this event returns, which is after the dialog
// has closed.
Common.CallSubDelayed(ba,(Object)(main.getObject()),"bt_param_infos_GetLTL_Click");
_closeboucledialog(false);
return "";
}
public String _dlg_free_bt_getms_click() throws Exception{
Common.CallSubDelayed(ba,(Object)(main.getObject()),"bt_param_infos_GetMS_Click");
_closeboucledialog(false);
return "";
}
public String _dlg_free_bt_later_click() throws Exception{
_closeboucledialog(false);
return "";
}
public String _dlg_free_bt_review_click() throws Exception{
Common.CallSubDelayed(ba,(Object)(main.getObject()),"btAccueilReview_Click");
_closeboucledialog(false);
return "";
}
public String _dlg_free_info_click() throws Exception{
return "";
}
public String _dlg_lbl_delete_longclick() throws Exception{
// A long press on the delete hint label acts the same as one on the delete button.
_dlg_bt_delete_longclick();
return "";
}
public String _dlg_lbl_supportdev_click() throws Exception{
return "";
}
public String _dlg_lbl_versioncloud_click() throws Exception{
// Marks the cloud side as chosen, highlights its panel, turns the local side back to grey and "N",
// and enables the validate button; the local handler below is its mirror.
_dlg_lbl_versioncloud.setTag((Object)("O"));
_dlg_sv_versioncloud.getPanel().setColor(theme._selectedversioncolor);
_dlg_lbl_versionlocale.setTag((Object)("N"));
_dlg_sv_versionlocale.getPanel().setColor((int) (0xff626262));
enableConflictValidateButton();
return "";
}
public String _dlg_lbl_versionlocale_click() throws Exception{
_dlg_lbl_versionlocale.setTag((Object)("O"));
_dlg_sv_versionlocale.getPanel().setColor(theme._selectedversioncolor);
_dlg_lbl_versioncloud.setTag((Object)("N"));
_dlg_sv_versioncloud.getPanel().setColor((int) (0xff626262));
enableConflictValidateButton();
return "";
}
public String _dlg_sv_versioncloud_scrollchanged(int y) throws Exception{
// ignore the echo of a scroll just mirrored from the other panel
if (Common.DateTime.getNow()-_tpsdernier_dlg_sv_versionlocale<50) { 
if (true) return "";
 }else {
_tpsdernier_dlg_sv_versioncloud = Common.DateTime.getNow();
_dlg_sv_versionlocale.setScrollPosition(_dlg_sv_versioncloud.getScrollPosition());
 };
return "";
}
public String _dlg_sv_versionlocale_scrollchanged(int y) throws Exception{
// ignore the echo of a scroll just mirrored from the other panel
if (Common.DateTime.getNow()-_tpsdernier_dlg_sv_versioncloud<50) { 
if (true) return "";
 }else {
_tpsdernier_dlg_sv_versionlocale = Common.DateTime.getNow();
_dlg_sv_versioncloud.setScrollPosition(_dlg_sv_versionlocale.getScrollPosition());
 };
return "";
}
public String _dlgedit_modeaff() throws Exception{
// Display mode: the label field is disabled and transparent with white text. Valid and cancel fade
// out over 500 ms and the edit button fades in over 1000 ms.
_dlg_edit_boucle.setColor(Common.Colors.Transparent);
_dlg_edit_boucle.setTextColor(Common.Colors.White);
ViewsSetting.setCursorDrawableColor(_dlg_edit_boucle.getObject(),theme._cursorcolor);
_dlg_edit_boucle.setEnabled(false);
_dlg_bt_cancel.SetVisibleAnimated((int) (500),false);
_dlg_bt_valid.SetVisibleAnimated((int) (500),false);
_dlg_bt_edit.SetVisibleAnimated((int) (1000),true);
return "";
}
public String _dlgedit_modemodif() throws Exception{
// Edit mode is the reverse: the field is enabled, edit fades out, and cancel and valid fade in.
_dlg_edit_boucle.setEnabled(true);
_dlg_bt_edit.SetVisibleAnimated((int) (500),false);
_dlg_bt_cancel.SetVisibleAnimated((int) (1000),true);
_dlg_bt_valid.SetVisibleAnimated((int) (1000),true);
return "";
}
public String _dlgmove_bt_addrep_click() throws Exception{
return "";
}
public String _dlgmove_bt_cancel_click() throws Exception{
_closeboucledialog(false);
return "";
}
public String _dlgmove_bt_move_click() throws Exception{
// main moves the file into the folder shown by the active tab; the dialog stays open when it refuses.
if (BA.ObjectToBoolean(Common.CallSubNew2(ba, main.getObject(), "MoveFic_TRT", _activefiletab.equals("EXT") ? externalFolder : phoneFolder))) _closeboucledialog(false);
return "";
}
public String _dlgmove_btlistefichierssd_click() throws Exception{
// main's MajBoutonOngletHorizontal marks the SD tab active and the phone tab inactive, then only
// the SD list is shown. The phone handler below is the mirror.
_activefiletab = "EXT";
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssi),(Object)(false));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssd),(Object)(true));
_dlgmove_listefichierstel._asview().setVisible(false);
_dlgmove_listefichiersext._asview().setVisible(true);
// The first visit starts at _playerstate's external folder; later visits reopen the last folder
// browsed.
if (externalFolder.equals("")) externalFolder = starter._playerstate._externalfolder;
_dlgmove_listerep(_dlgmove_listefichiersext, externalFolder);
return "";
}
public String _dlgmove_btlistefichierssi_click() throws Exception{
_activefiletab = "TEL";
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssi),(Object)(true));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssd),(Object)(false));
_dlgmove_listefichierstel._asview().setVisible(true);
_dlgmove_listefichiersext._asview().setVisible(false);
if (phoneFolder.equals("")) phoneFolder = starter._playerstate._phonefolder;
_dlgmove_listerep(_dlgmove_listefichierstel, phoneFolder);
return "";
}
public String _dlgmove_listefichiersext_itemclick(int Position,Object Value) throws Exception{
// Value is the path stored with the row by _dlgmove_listerep, so a tap enters that folder, or its
// parent for "..".
externalFolder = BA.ObjectToString(Value);
_dlgmove_listerep(_dlgmove_listefichiersext, externalFolder);
return "";
}
public String _dlgmove_listefichierstel_itemclick(int Position,Object Value) throws Exception{
phoneFolder = BA.ObjectToString(Value);
_dlgmove_listerep(_dlgmove_listefichierstel, phoneFolder);
return "";
}
// Lists a folder in a move list: its parent, then its sub-folders; the folder shown is where the file goes.
public String _dlgmove_listerep(customlistview _liste, String _rep) throws Exception{
_dlgmove_lbl_currep.setText(BA.ObjectToCharSequence(_rep));
_liste._clear();
anywheresoftware.b4a.objects.collections.List _l = File.ListFiles(_rep);
// An unreadable folder gives an uninitialized list, which is replaced by an empty one so only ".."
// can be shown.
if (_l.IsInitialized()) _l.Sort(true); else _l.Initialize();
// Worked example: "/storage/emulated/0" gets a ".." row leading to "/storage/emulated", while
// "/storage" has its only "/" at index 0 and gets none.
if (_rep.lastIndexOf("/") > 0) _l.InsertAt(0, "..");
for (int _i = 0; _i < _l.getSize(); _i++) {
String _f = BA.ObjectToString(_l.Get(_i));
// Plain files are skipped; only ".." and sub-folders become rows, shown in brackets.
if (!_f.equals("..") && !new java.io.File(_rep, _f).isDirectory()) continue;
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba, "");
_lbl.setText(BA.ObjectToCharSequence(_f.equals("..") ? ".." : "[" + _f + "]"));
_lbl.setHeight(Common.DipToCurrent(40));
// Worked example: in "/sdcard/Music", the row "[Rock]" carries "/sdcard/Music/Rock".
_liste._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject()), (Object) (_f.equals("..") ? _rep.substring(0, _rep.lastIndexOf("/")) : _rep + "/" + _f));
}
return "";
}
public String _dlgpt_bt_ajmoins1dixa_click() throws Exception{
// The four point-A buttons send -100, -1000, +100 and +1000 to main's CurMark_AjustePointA, each
// with a touch vibration.
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)(-100));
starter._playerstate._vib_touch();
return "";
}
public String _dlgpt_bt_ajmoins1sa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)(-1000));
starter._playerstate._vib_touch();
return "";
}
public String _dlgpt_bt_ajplus1dixa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)((int) (100)));
starter._playerstate._vib_touch();
return "";
}
public String _dlgpt_bt_ajplus1sa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)((int) (1000)));
starter._playerstate._vib_touch();
return "";
}
public String _dlgsbt_bt_cancel_click() throws Exception{
// The cancel and valid handlers of this button pair both only close.
_closeboucledialog(false);
return "";
}
public String _dlgsbt_bt_valid_click() throws Exception{
_closeboucledialog(false);
return "";
}
public String _applypitchinput(EditTextWrapper source) throws Exception{
// The value is clamped and rewritten first, so the parse reads the clamped text: "1.5" becomes
// "1.2" and 1.2 is sent to main's MajPitch.
_onpitchvalueedited(source.getObject());
float val = (float)(Double.parseDouble(source.getText()));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajPitch",(Object)(val),(Object)(anywheresoftware.b4a.keywords.Common.True));
_closeboucledialog(false);
return "";
}
public String _closeboucledialog(boolean _cancel) throws Exception{
// With no background panel there is nothing to close, and _dialogkind is left unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(_backgroundpanel.IsInitialized())) { 
if (true) return "";};
if (_dlg_panel.IsInitialized()) { 
// The panel fade-out is started, but the views are removed right after it, so the overlay goes
// away without waiting 200 ms.
_dlg_panel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);};
_backgroundpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_backgroundpanel.RemoveAllViews();
_backgroundpanel.RemoveView();
// Only the two loop kinds have a cancel report; every other kind just closes.
switch (BA.switchObjectToInt(_dialogkind,chaine.dialogKindLoop,chaine.loopFileKeyword)) {
case 0: 
case 1: {
// Only a dismissal with _cancel true reports "CANCEL" to main.
if (_cancel) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"SauveModifBoucle",(Object)("CANCEL"));};
 break; }
}
;
return "";
}
public String _showboucleandmore() throws Exception{
// Asks main to show the keyboard, after this call returns, only if the label field took focus.
if (_dlg_edit_boucle.RequestFocus()) { 
Common.CallSubDelayed2(ba,(Object)(main.getObject()),"AfficheClavier",(Object)((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _dlg_edit_boucle.getObject())));
 };
return "";
}
public String _fonddlg_touch(int Action,float x,float y) throws Exception{
// a touch released outside the dialog panel closes it
if (Action==1) { 
// Action 1 is a touch release. Bounds are inclusive. A dialog whose kind is dialogKindConflict cannot
// be dismissed this way.
if (anywheresoftware.b4a.keywords.Common.Not(x>=_dlg_panel.getLeft() && x<=_dlg_panel.getLeft()+_dlg_panel.getWidth() && y>=_dlg_panel.getTop() && y<=_dlg_panel.getTop()+_dlg_panel.getHeight()) && anywheresoftware.b4a.keywords.Common.Not(_dialogkind.equals(chaine.dialogKindConflict))) { 
_closeboucledialog(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
// Builds the language dialog: each button sends its text to main's ChangeLangue.
public String _buildlanguedialog() throws Exception{
_dialogkind = chaine._dialogue_langue;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogLangue",ba);
_prepositionne_dlgpanel();
_showpanel();
return "";
}
// Builds the rename dialog with the name in its edit field.
public String _buildfilenamedialog(String _name) throws Exception{
_dialogkind = chaine._dialogue_renommer;
_valuekind = chaine._vfichier;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogRenommer",ba);
_prepositionne_dlgpanel();
_dlg_bt_rename.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Menu_RenFile")));
_setfilename(_name);
return "";
}
public String _dlg_show_html(boolean _show) throws Exception{
// Only hiding clears _dialogkind; showing leaves it as set.
_panelHtml.setVisible(_show);
if (_show==false) { _dialogkind = ""; };
return "";
}
// Long press on delete: main removes the loop being edited, then the dialog closes.
public String _dlg_bt_delete_longclick() throws Exception{
// main deletes the loop first; the dialog then closes with cancel false, so no "CANCEL" follows
// the "DELETE".
Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object) ("DELETE"));
_closeboucledialog(false);
return "";
}
public String _dlg_bt_ajoutfavoris_click() throws Exception{
if (_dlg_bt_ajoutfavoris.getTag().equals("ADD")) {
starter._playerstate._addfavorite(currentPath, currentFile);
} else {
starter._playerstate._removefavorite(currentPath, currentFile);
};
// Favourites are saved and main's file list is redrawn before the dialog closes.
starter._playerstate._savefavorites();
Common.CallSubNew(ba, main.getObject(), "AfficheFichiers");
_closeboucledialog(false);
return "";
}
public String _dlg_bt_annuler_click() throws Exception{
_closeboucledialog(false);
if (starter._playerstate._save_dialogue_mainprocannuler.equals("") == false) {
Common.CallSubNew(ba, main.getObject(), starter._playerstate._save_dialogue_mainprocannuler);
};
return "";
}
public String _dlg_bt_cancel_click() throws Exception{
// Restores the label captured by showBoucleDialog and returns to display mode; nothing is saved.
_dlg_edit_boucle.setText(BA.ObjectToCharSequence(libelle));
_dlgedit_modeaff();
return "";
}
// Before a zip is picked: list and import button hidden, status shown, dialog shown.
public String initListItems() throws Exception{
_dlg_listerep._asview().setVisible(false);
_lbllistezipstatus.setVisible(true);
_dlg_bt_valideimport.setVisible(false);
_showpanel();
return "";
}
// A failed pick drops the cached zip, so no entry of an earlier import is listed.
public String setImportFailed(boolean _failed) throws Exception{
if (_failed) { File.Delete(File.getDirInternalCache(), "zipimport.zip"); };
return "";
}
/**
   * Returns the selected value: vGood when no file is selected, the infinite loop value,
   * the file name text or the loop text.
   */
public String  _getselectedvalue() throws Exception{
// Worked examples: with no value kind it returns _vgood. For the rename dialog "my\nsong" returns
// "my song". For the loop dialog "A|B" returns "A:B". The infinite-loop marker is returned only
// when the kind is loops and _vloop holds that marker.
if ((_valuekind).equals("")) { 
if (true) return _vgood;};
if ((_valuekind).equals(chaine._vboucles) && (_vloop).equals(chaine._vboucleinfini)) { 
if (true) return chaine._vboucleinfini;
 }else if((_valuekind).equals(chaine._vfichier)) { 
if (true) return _dlg_edit_fichier.getText().replace("\n"," ");
 }else {
if (true) return _dlg_edit_boucle.getText().replace("|",":");
 };
return "";
}
public int  _getloopcount() throws Exception{
// Each getter returns the value last stored by its handler or update method.
if (true) return repeatCount;
return 0;
}
public int  _getprogressstageselected() throws Exception{
if (true) return _currentstageprogress;
return 0;
}
public int  _getskillselected() throws Exception{
if (true) return _currentskill;
return 0;
}
public boolean  _getskipmode() throws Exception{
if (true) return _zoneskip;
return false;
}
public String  _setskipmode(boolean _show) throws Exception{
// True shows the skip-section panel and hides the loop details; false does the reverse, each as a
// 100 ms fade.
if (_show) { 
_dlg_panel_detail_boucle.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
_dlg_panel_detail_skip.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
 }else {
_dlg_panel_detail_boucle.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
_dlg_panel_detail_skip.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
// Entry point that creates the BA context and resets every field through _class_globals.
innerInitialize(_ba);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _textvalue,int _width) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _h = 0;
// row height: 25dip in compact layout, 30dip otherwise
_h = (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (starter._playerstate._compactlayout?25:30))));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"pnlItemImport");
_p.SetLayout((int) (0),(int) (0),_width,_h);
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTextColor(theme._contenttextcolor);
_l.setTextSize((float) (_gettextsize()));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_l.setText(BA.ObjectToCharSequence(_textvalue));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_l.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The label sits 5 dip in from the left and starts 2 dip shorter than the row, before its height
// is replaced by the measured one.
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// fit the label, then the panel, to the measured text height
_l.setHeight((int) (utils._measuretextheight(ba,_l,_l.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_p.setHeight(_l.getHeight());
if (true) return _p;
return null;
}
public String  _updateprogressbuttons(int _stage) throws Exception{
// Each stage button always shows its own accent colour and glyph; only the border marks the
// choice.
_dlg_bt_prog_1.setTextColor(theme._getaccentcolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_2.setTextColor(theme._getaccentcolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_3.setTextColor(theme._getaccentcolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_1.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (1))));
_dlg_bt_prog_2.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (2))));
_dlg_bt_prog_3.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (3))));
// only the selected stage gets a coloured border
_dlg_bt_prog_1.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==1?theme._selectedstagecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
_dlg_bt_prog_2.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==2?theme._selectedstagecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
_dlg_bt_prog_3.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==3?theme._selectedstagecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
// Stage -1 disables all three buttons. A value outside 1 to 3 other than -1 leaves them enabled
// with no border.
_dlg_bt_prog_1.setEnabled(_stage!=-1);
_dlg_bt_prog_2.setEnabled(_stage!=-1);
_dlg_bt_prog_3.setEnabled(_stage!=-1);
_currentstageprogress = _stage;
return "";
}
public String  _updateskillbuttons(int _skillid) throws Exception{
_dlg_bt_skill_1.setTextColor(theme._getthemecolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_skill_2.setTextColor(theme._getthemecolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_skill_3.setTextColor(theme._getthemecolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
// All skill borders are cleared first, so only the selected button gets main's background below.
_dlg_bt_skill_1.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
_dlg_bt_skill_2.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
_dlg_bt_skill_3.setBackground(utils._creategradientwithstroke(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
// the selected skill button gets its background from main
if (_skillid==1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_1.getObject())),theme._getthemecolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
 }else if(_skillid==2) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_2.getObject())),theme._getthemecolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
 }else if(_skillid==3) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_3.getObject())),theme._getthemecolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
 };
// Skill -1 disables all three buttons, as in _updateprogressbuttons.
_dlg_bt_skill_1.setEnabled(_skillid!=-1);
_dlg_bt_skill_2.setEnabled(_skillid!=-1);
_dlg_bt_skill_3.setEnabled(_skillid!=-1);
_currentskill = _skillid;
return "";
}
// Colours the dialog panels and places the dialog according to the page orientation and layout mode.
public String _prepositionne_dlgpanel() throws Exception{
int _radius = 0;
_backgroundpanel.setColor(theme._overlaycolor);
_dlg_panel.setColor(Colors.Transparent);
// The corner radius is 8 dip when large text is on, 5 dip otherwise.
_radius = (int) (BA.ObjectToNumber(Common.DipToCurrent(starter._playerstate._uselargetext ? 8 : 5)));
_dlg_panel_header.setColor(theme._dialogcolor);
_dlg_panel_header_fond.setBackground(utils._createshadedgradient(ba,theme._headergradientcolor,_radius).getObject());
_dlg_panel_dialog.setBackground(utils._creategradientwithstroke(ba,theme._dialogcolor,theme._dialogcolor,_radius,(int) (0),(int) (0)).getObject());
// The orientation is read again on every call, so repositioning follows the screen's current one.
isPortrait = (Common.PerXToCurrent((float) (100),ba)<Common.PerYToCurrent((float) (100),ba) ? 1 : 0)==_mode_portrait;
// Hidden while placed; the caller's _showpanel fades it in.
_backgroundpanel.setVisible(Common.False);
if ((isPortrait)) { 
if ((_dialogkind).equals(chaine.dialogKindMemoPitch)) { 
// horizontally centred, top at 60% of the left margin
int _l = (int) ((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2);
// Worked example: a 1080 px wide screen with a 900 px panel gives left 90 and top 54.
_dlg_panel.SetLayout(_l,(int) (0.6*_l),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
_dlg_panel.SetLayout((int) (((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2)),(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 };
 }else {
if ((_dialogkind).equals(chaine.dialogKindConflict)) { 
_dlg_panel.SetLayout((int) (((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2)),(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
if ((_dialogkind).equals(chaine.dialogKindMemoPitch)) { 
// centred in the 35% column that follows the 10% and 45% columns
int _dzp = (int) (Common.PerXToCurrent((float) (10),ba));
int _deb = (int) (Common.PerXToCurrent((float) (45),ba)+_dzp);
// Worked example on a 2000 px wide screen: 45% is 900 and 10% is 200, so the start is 1100. The
// 35% column is 700 wide and a 600 px panel adds 50, giving 1150.
_deb = (int) (_deb+(Common.PerXToCurrent((float) (35),ba)-_dlg_panel.getWidth())/(double)2);
_dlg_panel.SetLayout(_deb,(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
// centred in the 45% column after the 10% margin
int _dzp = (int) (Common.PerXToCurrent((float) (10),ba));
// Worked example on a 2000 px screen: the margin is 200 and a 600 px panel in the 900 px column
// adds 150, so the left edge is 350.
int _deb = (int) (_dzp+(Common.PerXToCurrent((float) (45),ba)-_dlg_panel.getWidth())/(double)2);
_dlg_panel.SetLayout(_deb,(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 };
 };
 };
return "";
}
public String  _clearstate() throws Exception{
return "";
}
public String  _showdialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _texteboucle,int _skill,int _progress,int _nombrerepetition,boolean _withzoneskip) throws Exception{
// The activity is set before closing; _closeboucledialog does not use it.
_activity = _newact;
_closeboucledialog(false);_loadboucledialog();
_dlg_edit_boucle.setText(BA.ObjectToCharSequence(_texteboucle));
_updateskillbuttons(_skill);
_updateprogressbuttons(_progress);
// The count is shown, but only the repeat handlers update repeatCount from the field.
_dlg_edit_repeat.setText(BA.ObjectToCharSequence(_nombrerepetition));
_dlg_cb_zoneskip.setChecked(_withzoneskip);
_dlg_bt_focus.RequestFocus();
_showpanel();
return "";
}
public String  _showmovedialog(anywheresoftware.b4a.objects.ActivityWrapper _newact) throws Exception{
_activity = _newact;
// "EXT" maps to 0 and "TEL" to 1; any other tab only shows the panel.
switch (BA.switchObjectToInt(_activefiletab,"EXT","TEL")) {
case 0:
_initmovedialog(externalFolder);
 break;
case 1:
_initmovedialog(phoneFolder);
 break;
}
;
_showpanel();
return "";
}
public String  _showtextdialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _initialvalue) throws Exception{
_activity = _newact;
// Fills the loop layout with the given text only; the label field stays disabled until edit mode.
_loadboucledialog();_setlooptext(_initialvalue);
_dlg_bt_focus.RequestFocus();
_showpanel();
return "";
}
public String  _showfiledialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _initialvalue) throws Exception{
_activity = _newact;
// Builds the rename layout with the given name selected and gives it focus.
_buildfilenamedialog(_initialvalue);
_dlg_edit_fichier.RequestFocus();
return "";
}
public void  _complete(ixroza.abmusictrainer.filehandler._loadresult _session) throws Exception{
 }
public String  _onpitchlabeledited(Object _editcomponent) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ed = null;
String _cle = "";
String _valtexte = "";
_ed = new anywheresoftware.b4a.objects.EditTextWrapper();
// The sender is an EditText from the pitch layout; its tag holds the parameter key set in
// _initmemopitchdialog.
_ed.setObject((android.widget.EditText)(_editcomponent));
_cle = BA.ObjectToString(_ed.getTag());
_valtexte = _ed.getText();
// The label is stored as typed, with no trimming or checks.
starter._playerstate._setparam(_cle,_valtexte);
return "";
}
public String  _onpitchvalueedited(Object _editcomponent) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ed = null;
float _pitch = 0f;
String _cle = "";
_ed = new anywheresoftware.b4a.objects.EditTextWrapper();
_ed.setObject((android.widget.EditText)(_editcomponent));
_pitch = 0f;
try {
_pitch = (float) (Double.parseDouble(_ed.getText()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Empty or non-numeric text falls back to pitch 1 before clamping.
_pitch = (float) (1);
 };
_cle = BA.ObjectToString(_ed.getTag());
// the pitch is kept between 0.8 and 1.2
_ed.setText(BA.ObjectToCharSequence(Common.NumberFormat((float) Common.Max((float) Common.Min(_pitch,1.2),0.8),(int) (1),(int) (3))));
// The stored number is parsed from the clamped text, so the parameter and the field always agree.
_pitch = (float) (Double.parseDouble(_ed.getText()));
starter._playerstate._setparam(_cle,_pitch);
return "";
}
public String  _setfilename(String _filename) throws Exception{
_dlg_edit_fichier.setText(BA.ObjectToCharSequence(_filename));
// Selecting the whole name lets the first keystroke replace it.
_dlg_edit_fichier.SelectAll();
return "";
}
public String  _setlooptext(String _loop) throws Exception{
_dlg_edit_boucle.setText(BA.ObjectToCharSequence(_loop));
return "";
}
public int  _infotextsize() throws Exception{
if (starter._playerstate._uselargetext) { 
return (int) (17);
 }else {
return (int) (16);
 }
}
public int  _gettextsize() throws Exception{
// Base text size for every dialog; the sizes above are multiples or offsets of 18.
return (int) (18);
}
public String  _setinfotext(String _texte) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
// Only the yes/no dialog has this layout; for any other kind it returns without touching views.
if (Common.Not((_dialogkind).equals(chaine.dialogKindYesNo))) { 
return "";
 };
starter._playerstate._save_dialogue_texteinfo = _texte;
_dlg_lbl_info.setTextSize((float) (_infotextsize()));
_dlg_lbl_info.setText(BA.ObjectToCharSequence(_texte));
_su = new anywheresoftware.b4a.objects.StringUtils();
_dlg_lbl_info.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_dlg_lbl_info.getObject()),BA.ObjectToCharSequence(_dlg_lbl_info.getText())));
// buttons go below the measured text, then the panels grow to fit and the dialog is centred vertically
_dlg_bt_oui.setTop((int) (_dlg_lbl_info.getTop()+_dlg_lbl_info.getHeight()+Common.DipToCurrent((int) (10))));
_dlg_bt_non.setTop(_dlg_bt_oui.getTop());
_dlg_bt_annuler.setTop(_dlg_bt_oui.getTop());
_dlg_panel_dialog.setHeight(_dlg_bt_oui.getTop()+_dlg_bt_oui.getHeight()+Common.DipToCurrent((int) (5)));
_dlg_panel.setHeight(_dlg_panel_dialog.getTop()+_dlg_panel_dialog.getHeight());
_dlg_panel.setTop((int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)));
return "";
}
public String  _wvhtml_pagefinished(String _url) throws Exception{
// Hides the waiting icon once the page has loaded.
_lbHtmlWait.setVisible(Common.False);
_wvHtml.setVisible(Common.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Keeps the sender for Common.Sender, then returns SubNotFound so the BA dispatches the sub
// through its own method table.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

    // Shows the import dialog, copies the picked zip into the internal cache
    // and lists the .loop entries found at its root.
    public static class ResumableSub_AfficheDialogueImport extends BA.ResumableSub {
        /**
         * Locals of the sub live in fields so they survive each return to the caller during the
         * waits. state holds the next step, and catchState is where an exception in a try block
         * resumes.
         */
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
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                // Builds the import overlay like a file dialog, sizes the entry
                                // list under the header, and shows only the status label through
                                // initListItems.
                                parent._closeboucledialog(false);
                                parent._activity = _xactivity;
                                parent._dialogkind = parent.chaineModule.dialogKindFile;
                                parent._backgroundpanel.Initialize(ba, "fondDLG");
                                parent._activity.AddView((View) (parent._backgroundpanel.getObject()), (int) (0), (int) (0), Common.PerXToCurrent((float) (100), ba), Common.PerYToCurrent((float) (100), ba));
                                parent._backgroundpanel.LoadLayout("DialogImport", ba);
                                parent._prepositionne_dlgpanel();
                                parent._dlg_lbl_fichier.setTextColor(Colors.White);
                                parent._dlg_lbl_fichier.setTextSize((float) (parent._gettextsize()));
                                parent._dlg_lbl_fichier.setText(BA.ObjectToCharSequence(parent.chaineModule._getstring(ba, "Param_Importloop_Title")));
                                parent._lbllistezipstatus.setTextSize((float) (parent._gettextsize()));
                                parent._lbllistezipstatus.setTextColor(parent.themeModule._statustextcolor);
                                parent._dlg_bt_valideimport.setTextSize((float) (parent._gettextsize()));
                                parent._dlg_bt_valideimport.setTextColor(parent.themeModule._actiontextcolor);
                                // Worked example: a 60 px header background with the dialog body
                                // at top 40 gives _dy = 20. The list starts 20 px into the body
                                // and leaves 50 dip at the bottom for the import button.
                                _dy = (int) (parent._dlg_panel_header_fond.getHeight() - parent._dlg_panel_dialog.getTop());
                                parent._dlg_listerep._asview().SetLayoutAnimated(0, 0, _dy, parent._dlg_panel_dialog.getWidth(), parent._dlg_panel_dialog.getHeight() - _dy - Common.DipToCurrent((int) (50)));
                                parent._dlg_listerep._base_resize(parent._dlg_listerep._asview().getWidth(), parent._dlg_listerep._asview().getHeight());
                                parent._dlg_listerep._asview().setColor(Colors.Red);
                                Common.CallSubNew2(ba, (Object) (parent.mainModule.getObject()), "ListeTransparente", parent._dlg_listerep);
                                parent.initListItems();
                                _fh = new filehandler();
                                _fh._initialize(ba);
                                // Waits for the filehandler's "complete" event; resume is called
                                // again with its arguments and continues at state 47, which stores
                                // the result.
                                Common.WaitFor("complete", ba, this, (_fh.getCompleteTarget()));
                                this.state = 47;
                                return;

                            case 1:
                                this.state = 12;
                                // Only an initialized and successful result is copied; any other
                                // result goes to state 11, which deletes any cached zip.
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
                                this.state = 9;
                                // A copy error jumps to state 8 because catchState is 8 while the
                                // streams are used.
                                this.catchState = 8;
                                this.state = 6;
                                continue;

                            case 6:
                                this.state = 9;
                                this.catchState = 8;
                                _infile = new File.InputStreamWrapper();
                                _infile = File.OpenInput(_result.Dir, _result.FileName);
                                _outfile = new File.OutputStreamWrapper();
                                // Opened without append, so a zip from an earlier import is
                                // overwritten.
                                _outfile = File.OpenOutput(File.getDirInternalCache(), "zipimport.zip", false);
                                File.Copy2(_infile.getObject(), _outfile.getObject());
                                _infile.Close();
                                _outfile.Close();
                                continue;

                            case 8:
                                this.state = 9;
                                this.catchState = 0;
                                // A copy error logs, closes what was opened and returns without a
                                // pending wait, so nothing resumes this sub. The list and status
                                // stay as laid out.
                                Common.LogImpl("559834415", BA.ObjectToString(Common.LastException(ba)), 0);
                                if (_infile != null && _infile.IsInitialized()) _infile.Close();
                                if (_outfile != null && _outfile.IsInitialized()) _outfile.Close();
                                return;

                            case 9:
                                this.state = 12;
                                this.catchState = 0;
                                continue;

                            case 11:
                                this.state = 12;
                                // After a failed pick, reading still runs on; with the cached zip
                                // deleted no entry is found and the status ends as
                                // "Param_Importloop_Noloop".
                                parent.setImportFailed(true);
                                continue;

                            case 12:
                                this.state = 13;
                                parent._lbllistezipstatus.setText(BA.ObjectToCharSequence(parent.chaineModule._getstring(ba, "Param_Importloop_Reading")));
                                // The 10 ms sleep lets the "reading" status be drawn before the
                                // archive is read.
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
                                // A listing error lands in state 17; _m then stays the new,
                                // uninitialized Map, the entry loop is skipped and the empty list
                                // leads to the no-loop status.
                                _m = _zip.ListZipEntries(ba, File.getDirInternalCache(), "zipimport.zip");
                                continue;

                            case 17:
                                this.state = 18;
                                this.catchState = 0;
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
                                // As in _dlg_bt_valideimport_click, only entries at the archive
                                // root ending in ".loop" are listed.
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
                                // Each row shows the entry name through _createitempanel and
                                // carries that name as its value.
                                parent._dlg_listerep._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._createitempanel(_aff_fic, parent._dlg_listerep._asview().getWidth()).getObject())), _fic);
                                continue;

                            case 36:
                                this.state = 50;
                                continue;

                            case 37:
                                this.state = 40;
                                continue;

                            case 39:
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
                                if (parent._dlg_listerep._getsize() == 0) {
                                    this.state = 43;
                                } else {
                                    this.state = 45;
                                }
                                continue;

                            case 43:
                                this.state = 46;
                                parent._lbllistezipstatus.setText(BA.ObjectToCharSequence(parent.chaineModule._getstring(ba, "Param_Importloop_Noloop")));
                                continue;

                            case 45:
                                this.state = 46;
                                parent._lbllistezipstatus.setVisible(false);
                                parent._dlg_listerep._asview().setVisible(true);
                                // The import button text is singular for one entry and plural
                                // otherwise.
                                parent._dlg_bt_valideimport.setText(BA.ObjectToCharSequence((parent._dlg_listerep._getsize() == 1 ? parent.chaineModule._getstring(ba, "Param_Importloop_OneFile") : parent.chaineModule._getstring(ba, "Param_Importloop_AllFile"))));
                                parent._dlg_bt_valideimport.setVisible(true);
                                continue;

                            case 46:
                                this.state = -1;
                                continue;

                            case 47:
                                this.state = 1;
                                // result[0] is the filehandler._loadresult sent with the
                                // "complete" event.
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
                                // With step 1 the loop runs for _i from 0 to size - 1; an empty
                                // map gives a limit of -1 and no turns.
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
                    // Outside any try block (catchState 0) the exception goes to the caller;
                    // inside one, resume continues at the catch state with the exception stored
                    // for LastException.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
