package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import com.views.setting.ViewsSetting;

/**
 * Dialog object for the trainer screens. It keeps every dialog view, the values typed into them
 * and the dialog state in public fields, which callers read and write directly.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _mode_portrait;
public ViewsSetting _viewssetting;
/**
 * Object fields have no initializer at their declaration and stay null until _class_globals runs.
 * Only the String fields get a value here.
 */
public anywheresoftware.b4a.objects.ActivityWrapper activity;
/**
 * Stays false until the dialog is set up. _class_globals sets it back to false, so calling that
 * again on a live dialog marks it as not set up.
 */
public boolean _initialized;
/**
 * String fields start as "" rather than null, so calling string methods on them never meets null,
 * even before _class_globals or any later assignment runs.
 */
public String _meventname = "";
public anywheresoftware.b4a.objects.PanelWrapper backgroundPanel;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_zoneskip;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_1;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_2;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_3;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_1;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_2;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_3;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_delete;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_prog;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_skill;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_header;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_dialog;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_boucle;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_fichier;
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
/**
 * Like the view wrappers, this list has no initializer here and is null until _class_globals
 * builds it.
 */
public b4a.example3.customlistview _dlg_listerep;

/**
 * Close-button handler. Its only effect is hiding the HTML pane, and its result is always the
 * empty string.
 */
public String _bthtmlferme_click() throws Exception{
_dlg_show_html(false);
return "";
}

// Gives every field of the dialog its initial value.
public String _class_globals() throws Exception{
// This is the only mode set to 1 here. _mode_ajustseek and the other numeric fields start at 0.
_mode_portrait = (int) (1);
_viewssetting = new ViewsSetting();
// Each wrapper is created empty and holds no view yet. A view has to be assigned to it before its
// properties are used.
activity = new anywheresoftware.b4a.objects.ActivityWrapper();
// Because this resets everything, a second call replaces every wrapper with a fresh empty one and
// drops the views held before.
_initialized = false;
_meventname = "";
backgroundPanel = new anywheresoftware.b4a.objects.PanelWrapper();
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
// Holds no view after this reset, whatever item was selected before.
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
_bthtmlferme = new anywheresoftware.b4a.objects.ButtonWrapper();
_webdlg = new anywheresoftware.b4a.objects.WebViewWrapper();
_lblhtmlnet = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_bt_annuler = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_non = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_bt_oui = new anywheresoftware.b4a.objects.ButtonWrapper();
_dlg_lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_lbl_titre = new anywheresoftware.b4a.objects.LabelWrapper();
_dlg_sv_versionlocale = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_dlg_sv_versioncloud = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Both values restart at 0 on every reset.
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
// New list objects replace the previous ones, so items kept in the old lists are no longer
// reachable through these fields.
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
// A new list replaces any earlier one. Entries held by the old list are lost to this field.
_dlg_listerep = new b4a.example3.customlistview();
_dlg_bt_valideimport = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbllistezipstatus = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
}
