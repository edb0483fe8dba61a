package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds the loop and file dialogs over the activity; the _dlg_ views are filled in by LoadLayout
 * from the layout's views of the same names, so they stay null until a dialog is loaded.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public String _dialogtitle = "";
public anywheresoftware.b4a.objects.PanelWrapper _backgroundpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_zoneskip = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_delete = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_prog = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_skill = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_boucle = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _dlg_cb_zoneskip = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_repeat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_repeat_dec = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_repeat = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_repeat_inc = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_renomme = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_cancel = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_fichier = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_rep = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_size_duration = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_ajoutfavoris = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_deplace = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_setasbacktrack = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_imgtypefile = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_thumbrefresh = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_ico_ajoutfavoris = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_ico_setasbacktrack = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_ico_renomme = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_ico_deplace = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_delete = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dlg_bt_edit = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _dlg_bt_valid = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_detail_boucle = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_detail_skip = null;
// Builds the loop dialog on a full-screen background panel
public String  _loadboucledialog() throws Exception{
_dialogtitle = chaine.LoopFileExtension;
// Events from this panel go to subs prefixed fondDLG. Each call makes a new panel and adds it to
// the activity.
_backgroundpanel.Initialize(ba,"fondDLG");
// Covers the whole activity, from 0,0 to 100%x by 100%y.
_activity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// Must run before any _dlg_ view below is touched, since those views come from this layout.
_backgroundpanel.LoadLayout("DialogBoucle",ba);
_prepositionne_dlgpanel();
_dlg_panel_detail_skip.setLeft(_dlg_panel_detail_boucle.getLeft());
// Right-aligns the edit button in the dialog panel with a 10dip margin; with a 600px panel, a
// 120px button and 10dip being 20px, left is 460.
_dlg_bt_edit.setLeft((int) (_dlg_panel.getWidth()-_dlg_bt_edit.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The cancel button takes exactly the edit button's position.
_dlg_bt_cancel.setLeft(_dlg_bt_edit.getLeft());
_dlg_bt_cancel.setTop(_dlg_bt_edit.getTop());
// The valid button sits directly left of cancel, on the same row.
_dlg_bt_valid.setLeft((int) (_dlg_bt_cancel.getLeft()-_dlg_bt_valid.getWidth()));
_dlg_bt_valid.setTop(_dlg_bt_edit.getTop());
// Stretches the edit field up to the valid button, so it must run after the valid button is
// placed.
_dlg_edit_boucle.setWidth((int) (_dlg_bt_valid.getLeft()-_dlg_edit_boucle.getLeft()));
_dlg_edit_boucle.setTextSize((float) (_gettextsize()));
_dlg_edit_boucle.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_dlgedit_modeaff();
_dlg_lbl_skill.setTextSize((float) (_gettextsize()));
_dlg_lbl_prog.setTextSize((float) (_gettextsize()));
_dlg_cb_zoneskip.setTextSize((float) (_gettextsize()));
_dlg_lbl_repeat.setTextSize((float) (_gettextsize()));
_dlg_lbl_zoneskip.setTextSize((float) (_gettextsize()));
_dlg_lbl_delete.setTextSize((float) (_gettextsize()));
_dlg_lbl_skill.setTextColor(theme.FocusColor);
_dlg_lbl_prog.setTextColor(theme.FocusColor);
_dlg_lbl_repeat.setTextColor(theme.FocusColor);
_dlg_cb_zoneskip.setTextColor(theme.FocusColor);
utils.setButtonTint(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_cb_zoneskip.getObject()))),theme.ScrollBarColor,theme.AccentColor);
_dlg_lbl_zoneskip.setTextColor(theme.FocusColor);
_dlg_bt_repeat_dec.setTextColor(theme.FocusColor);
_dlg_bt_repeat_inc.setTextColor(theme.FocusColor);
_dlg_edit_repeat.setTextColor(theme.FocusColor);
_dlg_bt_delete.setTextColor(theme.ErrorColor);
_dlg_bt_edit.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_bt_valid.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_bt_cancel.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_skill.setText(BA.ObjectToCharSequence(chaine.GetString(ba,"Dlg_Boucle_Skill")));
_dlg_lbl_prog.setText(BA.ObjectToCharSequence(chaine.GetString(ba,"Dlg_Boucle_Prog")));
_dlg_lbl_zoneskip.setText(BA.ObjectToCharSequence(chaine.GetString(ba,"Dlg_LibSkipSection")));
_dlg_cb_zoneskip.setText(BA.ObjectToCharSequence(chaine.GetString(ba,"Dlg_SetAsSkipSection")));
_dlg_lbl_delete.setText(BA.ObjectToCharSequence(chaine.GetString(ba,"Main_AppuiLongPourDEL")));
// The delete button is enabled again on every load.
_dlg_bt_delete.setEnabled(true);
_dlg_lbl_delete.setTextColor(theme.FocusColor);
return "";
}
// Builds the file dialog on a full-screen background panel
public String  _loadfichierdialog() throws Exception{
_dialogtitle = chaine.LoopFileSuffix;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView((android.view.View)(_backgroundpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_backgroundpanel.LoadLayout("DialogFichier",ba);
_prepositionne_dlgpanel();
_dlg_lbl_fichier.setTextSize((float) (_gettextsize()));
// The folder label uses 0.7 of the base text size, so a base of 20 gives 14.
_dlg_lbl_rep.setTextSize((float) (_gettextsize()*0.7));
// The size and duration label uses 0.85 of the base text size, so a base of 20 gives 17.
_dlg_lbl_size_duration.setTextSize((float) (_gettextsize()*0.85));
_dlg_bt_ajoutfavoris.setTextSize((float) (_gettextsize()));
_dlg_bt_renomme.setTextSize((float) (_gettextsize()));
_dlg_bt_deplace.setTextSize((float) (_gettextsize()));
_dlg_bt_setasbacktrack.setTextSize((float) (_gettextsize()));
_dlg_lbl_imgtypefile.setTextSize((float) (_gettextsize()));
_dlg_lbl_fichier.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_rep.setTextColor(anywheresoftware.b4a.keywords.constants.Colors.White);
_dlg_lbl_size_duration.setTextColor(theme.FocusColor);
_dlg_lbl_imgtypefile.setTextColor(theme.FocusColor);
_dlg_bt_ajoutfavoris.setTextColor(theme.BadgeColor);
_dlg_bt_renomme.setTextColor(theme.BadgeColor);
_dlg_bt_deplace.setTextColor(theme.BadgeColor);
_dlg_bt_setasbacktrack.setTextColor(theme.BadgeColor);
_dlg_bt_thumbrefresh.setTextColor(theme.BadgeColor);
_dlg_ico_ajoutfavoris.setTextColor(theme.BadgeColor);
_dlg_ico_setasbacktrack.setTextColor(theme.BadgeColor);
_dlg_ico_renomme.setTextColor(theme.BadgeColor);
_dlg_ico_deplace.setTextColor(theme.BadgeColor);
return "";
}
}
