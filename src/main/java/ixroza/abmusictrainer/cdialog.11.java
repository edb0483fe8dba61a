package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Dialog state holder: the update and set methods change the buttons and panels and store the
 * choice, and the getters return only what was last stored.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public String _selectedfile = "";
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_1 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_2 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_prog_3 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_1 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_2 = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _dlg_bt_skill_3 = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_boucle = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _dlg_edit_fichier = null;
	public String _vloop = "";
	public String _vgood = "";
	public int _currentstageprogress = 0;
	public int _currentskill = 0;
	public int _currentloop = 0;
	public boolean _skipmode = false;
	public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_detail_boucle = null;
	public anywheresoftware.b4a.objects.PanelWrapper _dlg_panel_detail_skip = null;
/**
   * Returns the selected value: vGood when no file is selected, the infinite loop value,
   * the file name text or the loop text.
   */
public String  _getselectedvalue() throws Exception{
if ((_selectedfile).equals("")) { 
if (true) return _vgood;};
// The infinite-loop value is returned only when both the loop entry is selected and vLoop is the
// infinite value; any other loop choice, or any other non-empty selection, falls through to the
// loop text below.
if ((_selectedfile).equals(chaine._vboucles) && (_vloop).equals(chaine._vboucleinfini)) { 
if (true) return chaine._vboucleinfini;
 }else if((_selectedfile).equals(chaine._vfichier)) { 
// Line breaks in the file name become spaces, so the returned value is a single line.
if (true) return _dlg_edit_fichier.getText().replace("\n"," ");
 }else {
// Every "|" in the loop text comes back as ":".
if (true) return _dlg_edit_boucle.getText().replace("|",":");
 };
return "";
}
public int  _getloopcount() throws Exception{
if (true) return _currentloop;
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
if (true) return _skipmode;
return false;
}
public String  _setskipmode(boolean _show) throws Exception{
// Exactly one detail panel ends up visible: the skip panel when _show is true, otherwise the loop
// panel, each with a 100 ms animation.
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
// This must run before any method that uses ba.
innerInitialize(_ba);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _createitempanel(String _textvalue,int _width) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
int _h = 0;
// row height: 25dip in compact layout, 30dip otherwise
_h = (int) (BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (starter._settings._compactlayout?25:30))));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// B4A raises the panel's events under the "pnlItemImport" prefix.
_p.Initialize(ba,"pnlItemImport");
_p.SetLayout((int) (0),(int) (0),_width,_h);
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setTextColor(theme._toolbarcolor);
_l.setTextSize((float) (_gettextsize()));
_l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_l.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_l.setText(BA.ObjectToCharSequence(_textvalue));
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL|anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Wrapping is allowed so the measured height below covers every wrapped line.
_l.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The label is inset 5dip from the left and is 2dip shorter than the row. For example, at density
// 1 with _width 300 and _h 30, it sits at x=5 and is 295 by 28 px.
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// fit the label, then the panel, to the measured text height
_l.setHeight((int) (utils._measuretextheight(ba,_l,_l.getText())+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_p.setHeight(_l.getHeight());
if (true) return _p;
return null;
}
public String  _updateprogressbuttons(int _stage) throws Exception{
// Colours and glyphs are reapplied on every call, whatever the stage.
_dlg_bt_prog_1.setTextColor(theme._getdefaultcolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_2.setTextColor(theme._getdefaultcolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_3.setTextColor(theme._getdefaultcolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_prog_1.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (1))));
_dlg_bt_prog_2.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (2))));
_dlg_bt_prog_3.setText(BA.ObjectToCharSequence(theme._geticonglyph(ba,(int) (3))));
// only the selected stage gets a coloured border
_dlg_bt_prog_1.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==1?theme._ripplecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
_dlg_bt_prog_2.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==2?theme._ripplecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
_dlg_bt_prog_3.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),(int)(BA.ObjectToNumber((_stage==3?theme._ripplecolor:anywheresoftware.b4a.keywords.Common.Colors.Transparent)))).getObject());
// Stage -1 disables all three progress buttons; any other value, even one outside 1 to 3, keeps
// them enabled.
_dlg_bt_prog_1.setEnabled(_stage!=-1);
_dlg_bt_prog_2.setEnabled(_stage!=-1);
_dlg_bt_prog_3.setEnabled(_stage!=-1);
// The stage is stored as given, so _getprogressstageselected can return -1 or an out-of-range
// value.
_currentstageprogress = _stage;
return "";
}
public String  _updateskillbuttons(int _skillid) throws Exception{
_dlg_bt_skill_1.setTextColor(theme._getthemecolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_skill_2.setTextColor(theme._getthemecolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
_dlg_bt_skill_3.setTextColor(theme._getthemecolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
// All three skill backgrounds are reset before the selected one is painted, so a button chosen
// earlier loses its background.
_dlg_bt_skill_1.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
_dlg_bt_skill_2.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
_dlg_bt_skill_3.setBackground(utils._creategradientwithborder(ba,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.Transparent).getObject());
// the selected skill button gets its background from main
if (_skillid==1) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_1.getObject())),theme._getthemecolor(ba,(int) (1),anywheresoftware.b4a.keywords.Common.True));
 }else if(_skillid==2) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_2.getObject())),theme._getthemecolor(ba,(int) (2),anywheresoftware.b4a.keywords.Common.True));
 }else if(_skillid==3) { 
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(main.getObject()),"View_SetFondBoucle",(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_dlg_bt_skill_3.getObject())),theme._getthemecolor(ba,(int) (3),anywheresoftware.b4a.keywords.Common.True));
 };
_dlg_bt_skill_1.setEnabled(_skillid!=-1);
_dlg_bt_skill_2.setEnabled(_skillid!=-1);
_dlg_bt_skill_3.setEnabled(_skillid!=-1);
// The id is stored as given, so _getskillselected can return -1.
_currentskill = _skillid;
return "";
}
}
