package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _mode_portrait = 0;
public ActivityWrapper activity = null;
public boolean isPortrait = false;
public String layoutMode = "";
public anywheresoftware.b4a.objects.PanelWrapper backgroundPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_header = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_dialog = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_boucle = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_fichier = null;
public String dialogType = "";
public String telNumber = "";
public String fileValue = "";
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _dlg_cb_zoneskip = null;
public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_repeat = null;
public anywheresoftware.b4a.objects.WebViewWrapper webView = null;
public anywheresoftware.b4a.objects.LabelWrapper loadingLabel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_annuler = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_non = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_oui = null;
public anywheresoftware.b4a.objects.LabelWrapper _dlg_lbl_info = null;
public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_focus = null;
public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_header_fond = null;
// Colours the dialog panels and places the dialog according to the page orientation and layout mode.
public String _prepositionne_dlgpanel() throws Exception{
int _radius = 0;
backgroundPanel.setColor(theme._dividercolor);
_dlg_panel.setColor(Colors.Transparent);
// The header gradient and the dialog background share this radius: 8 dip on tablets, 5 dip
// otherwise.
_radius = (int) (BA.ObjectToNumber(Common.DipToCurrent(starter._player._istablet ? 8 : 5)));
_dlg_panel_header.setColor(theme._tooltipcolor);
_dlg_panel_header_fond.setBackground(utils._createtopbottomgradient(ba,theme._headergradientcolor,_radius).getObject());
_dlg_panel_dialog.setBackground(utils._creategradientwithstroke(ba,theme._tooltipcolor,theme._tooltipcolor,_radius,(int) (0),(int) (0)).getObject());
// The orientation is read again on every call, so repositioning follows the player's current page
// mode.
isPortrait = starter._player._mode_page==_mode_portrait;
backgroundPanel.setVisible(Common.False);
if ((isPortrait)) { 
if ((layoutMode).equals(chaine._clouddatakey)) { 
// horizontally centred, top at 60% of the left margin
int _l = (int) ((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2);
_dlg_panel.SetLayout(_l,(int) (0.6*_l),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
_dlg_panel.SetLayout((int) (((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2)),(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 };
 }else {
if ((layoutMode).equals(chaine._cloudstatuskey)) { 
_dlg_panel.SetLayout((int) (((Common.PerXToCurrent((float) (100),ba)-_dlg_panel.getWidth())/(double)2)),(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
if ((layoutMode).equals(chaine._clouddatakey)) { 
// centred in the 35% column that follows the 10% and 45% columns
int _dzp = (int) (Common.PerXToCurrent((float) (10),ba));
int _deb = (int) (Common.PerXToCurrent((float) (45),ba)+_dzp);
_deb = (int) (_deb+(Common.PerXToCurrent((float) (35),ba)-_dlg_panel.getWidth())/(double)2);
_dlg_panel.SetLayout(_deb,(int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)),_dlg_panel.getWidth(),_dlg_panel.getHeight());
 }else {
// centred in the 45% column after the 10% margin
int _dzp = (int) (Common.PerXToCurrent((float) (10),ba));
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
public String  _showdialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _texteboucle,int _vitesse,int _nombreboucle,int _nombrerepetition,boolean _withzoneskip) throws Exception{
activity = _newact;
// The fields are reset before the new values are written, so nothing from an earlier dialog
// remains.
_resetfields();
_dlg_edit_boucle.setText(BA.ObjectToCharSequence(_texteboucle));
_setspeed(_vitesse);
_setrepeatcount(_nombreboucle);
_dlg_edit_repeat.setText(BA.ObjectToCharSequence(_nombrerepetition));
_dlg_cb_zoneskip.setChecked(_withzoneskip);
_dlg_bt_focus.RequestFocus();
_refreshlayout();
return "";
}
public String  _applydialogtype(anywheresoftware.b4a.objects.ActivityWrapper _newact) throws Exception{
activity = _newact;
// "EXT" maps to 0 and "TEL" to 1; any other dialog type leaves the dialog value unchanged.
switch (BA.switchObjectToInt(dialogType,"EXT","TEL")) {
case 0:
_setdialogvalue(fileValue);
 break;
case 1:
_setdialogvalue(telNumber);
 break;
}
;
return "";
}
public String  _showtextdialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _initialvalue) throws Exception{
activity = _newact;
_setdialogtext(_initialvalue);
_dlg_bt_focus.RequestFocus();
_refreshlayout();
return "";
}
public String  _showfiledialog(anywheresoftware.b4a.objects.ActivityWrapper _newact,String _initialvalue) throws Exception{
activity = _newact;
_setfileprompt(_initialvalue);
_dlg_edit_fichier.RequestFocus();
return "";
}
public void  _complete(ixroza.abmusictrainer.filehandler._loadresult _session) throws Exception{
 }
public String  _onloopedited(Object _editcomponent) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ed = null;
String _cle = "";
String _valtexte = "";
_ed = new anywheresoftware.b4a.objects.EditTextWrapper();
_ed.setObject((android.widget.EditText)(_editcomponent));
// The edit's tag carries the property key that the player updates.
_cle = BA.ObjectToString(_ed.getTag());
_valtexte = _ed.getText();
starter._player._updatetextpropriete(_cle,_valtexte);
return "";
}
public String  _onspeededited(Object _editcomponent) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _ed = null;
float _vitesse = 0f;
String _cle = "";
_ed = new anywheresoftware.b4a.objects.EditTextWrapper();
_ed.setObject((android.widget.EditText)(_editcomponent));
_vitesse = 0f;
try {
_vitesse = (float) (Double.parseDouble(_ed.getText()));
 } 
       catch (Exception e) {
			ba.setLastException(e);
// Empty or non-numeric text falls back to speed 1 before clamping.
_vitesse = (float) (1);
 };
_cle = BA.ObjectToString(_ed.getTag());
// the speed is kept between 0.8 and 1.2
_ed.setText(BA.ObjectToCharSequence(Common.NumberFormat((float) Common.Max((float) Common.Min(_vitesse,1.2),0.8),(int) (1),(int) (3))));
// The value is parsed back from the shown text, so the player stores exactly what the field
// displays.
_vitesse = (float) (Double.parseDouble(_ed.getText()));
starter._player._updatespeedpropriete(_cle,_vitesse);
return "";
}
public String  _setfilename(String _filename) throws Exception{
_dlg_edit_fichier.setText(BA.ObjectToCharSequence(_filename));
_dlg_edit_fichier.SelectAll();
return "";
}
public String  _setlooptext(String _loop) throws Exception{
_dlg_edit_boucle.setText(BA.ObjectToCharSequence(_loop));
return "";
}
public int  _infotextsize() throws Exception{
// Tablets get 17 and other devices 16.
if (starter._player._istablet) { 
return (int) (17);
 }else {
return (int) (16);
 }
}
public int  _defaulttextsize() throws Exception{
boolean _tablet = starter._player._istablet;
return (int) (18);
}
public String  _setinfotext(String _texte) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
// The info text is applied only in the cloud account layout mode; in any other mode it is neither
// saved nor shown.
if (Common.Not((layoutMode).equals(chaine._cloudaccountkey))) { 
return "";
 };
starter._player._save_dialogue_texteinfo = _texte;
// The text size must be set before the height is measured, or the measured height would match the
// old size.
_dlg_lbl_info.setTextSize((float) (_infotextsize()));
_dlg_lbl_info.setText(BA.ObjectToCharSequence(_texte));
_su = new anywheresoftware.b4a.objects.StringUtils();
_dlg_lbl_info.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_dlg_lbl_info.getObject()),BA.ObjectToCharSequence(_dlg_lbl_info.getText())));
// buttons go below the measured text, then the panels grow to fit and the dialog is centred vertically
_dlg_bt_oui.setTop((int) (_dlg_lbl_info.getTop()+_dlg_lbl_info.getHeight()+Common.DipToCurrent((int) (10))));
_dlg_bt_non.setTop(_dlg_bt_oui.getTop());
_dlg_bt_annuler.setTop(_dlg_bt_oui.getTop());
// The dialog panel ends 5 dip below the buttons.
_dlg_panel_dialog.setHeight(_dlg_bt_oui.getTop()+_dlg_bt_oui.getHeight()+Common.DipToCurrent((int) (5)));
// Adding the dialog panel's top makes the outer panel cover everything above it as well.
_dlg_panel.setHeight(_dlg_panel_dialog.getTop()+_dlg_panel_dialog.getHeight());
// For example, a 1920 px tall screen and an 800 px panel give a top of 560.
_dlg_panel.setTop((int) (((Common.PerYToCurrent((float) (100),ba)-_dlg_panel.getHeight())/(double)2)));
return "";
}
public String  _wvhtml_pagefinished(String _url) throws Exception{
loadingLabel.setVisible(Common.False);
webView.setVisible(Common.True);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but every sub name is reported as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
