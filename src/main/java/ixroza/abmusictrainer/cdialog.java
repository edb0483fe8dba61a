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

/**
 * One class holds the views and state for several dialogs, so many of these fields are unused by
 * any one dialog. As a BA.SubDelegator it can also take sub calls dispatched by name.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
/**
 * This static map is shared by every instance and filled only once, by the first instance that
 * initializes.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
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
public String libelle = "";
public String pendingText = "";
public int skillIndex = 0;
public int progIndex = 0;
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

    // Creates the BA context on first use, then runs the class globals (by reflection in shell mode).
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "ixroza.abmusictrainer.cdialog");
            // The first instance passes a null map into the BA constructor, then loads the subs
            // and stores them here. Later instances reuse the same map without scanning the class
            // again.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is called directly by reflection. Otherwise it is raised
        // as the "class_globals" event; either way the fields get their initial values.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", cdialog.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Enabling the button and turning its text white marks it as active. The label is replaced
     * here, so any text set while it was disabled is lost. It returns an empty string, as the
     * other subs do.
     */
    public String enableConflictValidateButton() throws Exception {
        _dlg_bt_valideconflit.setEnabled(true);
        _dlg_bt_valideconflit.setTextColor(Colors.White);
        _dlg_bt_valideconflit.setText(BA.ObjectToCharSequence("Continuer avec la version s\u00e9lectionn\u00e9e"));
        return "";
    }

    public String showBoucleDialog(ActivityWrapper wrapper, starter._boucle boucle) throws Exception {
        // Earlier state is cleared before the new activity is stored and the layout is built.
        resetDialog();
        activity = wrapper;
        // The views are filled only after this call, so it has to come before the setters below.
        buildDialogLayout();
        // libelle keeps the name as it was loaded, apart from whatever the user later types in the
        // edit field.
        String lib = libelle = boucle.Lib;
        _dlg_edit_boucle.setText(BA.ObjectToCharSequence(lib));
        setSkill(boucle.Skill);
        setProg(boucle.Prog);
        // The repeat field and repeatCount are both set from nbRepeat. Keep them together so the
        // field and the counter start out equal.
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(Integer.valueOf(boucle.nbRepeat)));
        repeatCount = boucle.nbRepeat;
        // zoneSkipDefault keeps the loaded value, and the checkbox shows the same value as its
        // starting state.
        boolean zoneSkip = zoneSkipDefault = boucle.ZoneSkip;
        _dlg_cb_zoneskip.setChecked(zoneSkip);
        // Focus goes to this button before the dialog appears, so no edit field has it at first.
        _dlg_bt_focus.RequestFocus();
        // This is called last, so the dialog only appears once every field holds the loop's
        // values.
        showDialog();
        return "";
    }
}
