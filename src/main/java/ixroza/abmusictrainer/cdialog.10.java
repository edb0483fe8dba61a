package ixroza.abmusictrainer;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

import com.views.setting.ViewsSetting;

import flm.b4a.archiver.ArchiverForB4A;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{


public String _loopkind = "";
public PanelWrapper _backgroundpanel = null;
public PanelWrapper _dlg_panel = null;
public EditTextWrapper _dlg_edit_boucle = null;

public boolean _zoneskip = false;
public String _activefiletab = "";
public ScrollViewWrapper _dlg_sv_versionlocale = null;
public ScrollViewWrapper _dlg_sv_versioncloud = null;
public long _tpsdernier_dlg_sv_versionlocale = 0L;
public long _tpsdernier_dlg_sv_versioncloud = 0L;
public LabelWrapper _dlg_lbl_versionlocale = null;
public LabelWrapper _dlg_lbl_versioncloud = null;

public ButtonWrapper _dlg_bt_cancel = null;
public ButtonWrapper _dlgmove_btlistefichierssd = null;
public ButtonWrapper _dlgmove_btlistefichierssi = null;
public customlistview _dlgmove_listefichiersext = null;
public customlistview _dlgmove_listefichierstel = null;
public B4XViewWrapper _dlg_bt_edit = null;
public B4XViewWrapper _dlg_bt_valid = null;

public String _dlg_bt_valideimport_click() throws Exception{
Map fichimport = new Map();
ArchiverForB4A zip = new ArchiverForB4A();
try {
// If listing fails, fichimport keeps the uninitialized Map. The import loop is then skipped and
// the toast reports 0.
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
// An empty archive gives a limit of -1, so the loop does not run.
int limit1 = (int) (fichimport.getSize()-1);
int i = (int) (0) ;
for (;i <= limit1 ;i = i + step1 ) {
final String fich = BA.ObjectToString(fichimport.GetKeyAt(i));
// only top-level .loop entries of the archive are imported
if ((fich).indexOf("/") == -1 && fich.endsWith(".loop")) { 
// Each entry has its own try, so one failed entry does not stop the rest. Only the counts returned
// by successful extractions are summed.
try {
totfich = (int) (totfich+zip.UnZipFiles(ba,Common.File.getDirInternalCache(),"zipimport.zip",starter.playerState._loopfolder,new String[]{fich},""));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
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
// The dialog closes, the count is shown and the loops are reloaded even when nothing was imported.
_closeboucledialog(false);
Common.ToastMessageShow(BA.ObjectToCharSequence(BA.NumberToString(totfich)+chaine._getstring(ba,"Param_Importloop_Result")),true);
starter.playerState._reloadloops();
return "";
}
public String _dlg_cb_zoneskip_checkedchange(boolean checked) throws Exception{
_zoneskip = checked;
_applyzoneskip(checked);
// A zone-skip change is saved at once as "VALID", without waiting for the validate button.
Common.CallSubNew2(ba,(Object)(main.getObject()),"SauveModifBoucle",(Object)("VALID"));
return "";
}
public String _dlg_edit_libpitch1_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applylibpitch(Common.Sender(ba));};
return "";
}
public String _dlg_edit_libpitch2_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applylibpitch(Common.Sender(ba));};
return "";
}
public String _dlg_edit_libpitch3_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applylibpitch(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch1_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applyvalpitch(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch2_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applyvalpitch(Common.Sender(ba));};
return "";
}
public String _dlg_edit_valpitch3_focuschanged(boolean hasfocus) throws Exception{
if (Common.Not(hasfocus)) { 
_applyvalpitch(Common.Sender(ba));};
return "";
}
public String _dlg_free_bt_getltl_click() throws Exception{
// The call to main is queued, so the dialog is already closed when main's handler runs.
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
_dlg_bt_delete_longclick();
return "";
}
public String _dlg_lbl_supportdev_click() throws Exception{
return "";
}
public String _dlg_lbl_versioncloud_click() throws Exception{
// Both tags and both colors are set before the refresh, so exactly one of the pair carries "O".
_dlg_lbl_versioncloud.setTag((Object)("O"));
_dlg_sv_versioncloud.getPanel().setColor(theme.shadowColor);
_dlg_lbl_versionlocale.setTag((Object)("N"));
_dlg_sv_versionlocale.getPanel().setColor((int) (0xff626262));
_refreshversionpanels();
return "";
}
public String _dlg_lbl_versionlocale_click() throws Exception{
_dlg_lbl_versionlocale.setTag((Object)("O"));
_dlg_sv_versionlocale.getPanel().setColor(theme.shadowColor);
_dlg_lbl_versioncloud.setTag((Object)("N"));
_dlg_sv_versioncloud.getPanel().setColor((int) (0xff626262));
_refreshversionpanels();
return "";
}
public String _dlg_sv_versioncloud_scrollchanged(int y) throws Exception{
// ignore the echo of a scroll just mirrored from the other panel
if (Common.DateTime.getNow()-_tpsdernier_dlg_sv_versionlocale<50) { 
if (true) return "";
 }else {
// The stamp is taken before the scroll is copied, so the other panel's handler sees a fresh time
// and drops the echo.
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
// The stamp is taken before copying, for the same reason as on the cloud side.
_tpsdernier_dlg_sv_versionlocale = Common.DateTime.getNow();
_dlg_sv_versioncloud.setScrollPosition(_dlg_sv_versionlocale.getScrollPosition());
 };
return "";
}
public String _dlgedit_modeaff() throws Exception{
_dlg_edit_boucle.setColor(Common.Colors.Transparent);
_dlg_edit_boucle.setTextColor(Common.Colors.White);
ViewsSetting.setCursorDrawableColor(_dlg_edit_boucle.getObject(),theme.chipColor);
_dlg_edit_boucle.setEnabled(false);
// Hiding fades over 500 ms and showing over 1000 ms, so the appearing buttons are still fading in
// as the others vanish.
_dlg_bt_cancel.SetVisibleAnimated((int) (500),false);
_dlg_bt_valid.SetVisibleAnimated((int) (500),false);
_dlg_bt_edit.SetVisibleAnimated((int) (1000),true);
return "";
}
public String _dlgedit_modemodif() throws Exception{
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
return "";
}
public String _dlgmove_bt_move_click() throws Exception{
return "";
}
public String _dlgmove_btlistefichierssd_click() throws Exception{
// The tab name, the two button states and the visible list are switched together, so they stay in
// step.
_activefiletab = "EXT";
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssi),(Object)(false));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssd),(Object)(true));
_dlgmove_listefichierstel._asview().setVisible(false);
_dlgmove_listefichiersext._asview().setVisible(true);
return "";
}
public String _dlgmove_btlistefichierssi_click() throws Exception{
_activefiletab = "TEL";
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssi),(Object)(true));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajBoutonOngletHorizontal",(Object)(_dlgmove_btlistefichierssd),(Object)(false));
_dlgmove_listefichierstel._asview().setVisible(true);
_dlgmove_listefichiersext._asview().setVisible(false);
return "";
}
public String _dlgmove_listefichiersext_itemclick(int Position,Object Value) throws Exception{
return "";
}
public String _dlgmove_listefichierstel_itemclick(int Position,Object Value) throws Exception{
return "";
}
public String _dlgpt_bt_ajmoins1dixa_click() throws Exception{
// The sign gives the direction, and 100 or 1000 is the step size passed to main.
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)(-100));
starter.playerState._vib_touch();
return "";
}
public String _dlgpt_bt_ajmoins1sa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)(-1000));
starter.playerState._vib_touch();
return "";
}
public String _dlgpt_bt_ajplus1dixa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)((int) (100)));
starter.playerState._vib_touch();
return "";
}
public String _dlgpt_bt_ajplus1sa_click() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"CurMark_AjustePointA",(Object)((int) (1000)));
starter.playerState._vib_touch();
return "";
}
public String _dlgsbt_bt_cancel_click() throws Exception{
_closeboucledialog(false);
return "";
}
public String _dlgsbt_bt_valid_click() throws Exception{
_closeboucledialog(false);
return "";
}
public String _applypitchinput(EditTextWrapper source) throws Exception{
_applyvalpitch(source.getObject());
// Text that is not a number throws here, after the value was applied but before MajPitch and the
// close.
float val = (float)(Double.parseDouble(source.getText()));
Common.CallSubNew3(ba,(Object)(main.getObject()),"MajPitch",(Object)(val),(Object)(anywheresoftware.b4a.keywords.Common.True));
_closeboucledialog(false);
return "";
}
public String _closeboucledialog(boolean hide) throws Exception{
// With no background panel there is nothing to close, and _loopkind is left unchanged.
if (anywheresoftware.b4a.keywords.Common.Not(_backgroundpanel.IsInitialized())) { 
if (true) return "";};
// The inner panel is checked on its own, since it may be uninitialized while the background
// exists.
if (_dlg_panel.IsInitialized()) { 
_dlg_panel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);};
_backgroundpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
_backgroundpanel.RemoveAllViews();
_backgroundpanel.RemoveView();
// Only the two loop kinds map to cases 0 and 1. Any other kind returns -1 and sends nothing.
switch (BA.switchObjectToInt(_loopkind,chaine.loopFileExtension,chaine.loopFileKeyword)) {
case 0: 
case 1: {
// Only a dismissal with hide true reports "CANCEL" to main.
if (hide) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"SauveModifBoucle",(Object)("CANCEL"));};
 break; }
}
;
// Clearing the kind means a later close will not send "CANCEL" again until a new kind is set.
_loopkind = "";
return "";
}
public String _showboucleandmore() throws Exception{
// The keyboard is requested only if the edit field actually took focus. The request is queued
// until after the current event.
if (_dlg_edit_boucle.RequestFocus()) { 
Common.CallSubDelayed2(ba,(Object)(main.getObject()),"AfficheClavier",(Object)((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _dlg_edit_boucle.getObject())));
 };
return "";
}
public String _fonddlg_touch(int Action,float x,float y) throws Exception{
// a touch released outside the dialog panel closes it
if (Action==1) { 
// Action 1 is a touch release. Bounds are inclusive. A dialog whose kind is cloudStatusKey cannot
// be dismissed this way.
if (anywheresoftware.b4a.keywords.Common.Not(x>=_dlg_panel.getLeft() && x<=_dlg_panel.getLeft()+_dlg_panel.getWidth() && y>=_dlg_panel.getTop() && y<=_dlg_panel.getTop()+_dlg_panel.getHeight()) && anywheresoftware.b4a.keywords.Common.Not(_loopkind.equals(chaine.cloudStatusKey))) { 
_closeboucledialog(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
}
