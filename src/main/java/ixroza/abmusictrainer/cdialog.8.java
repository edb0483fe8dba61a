package ixroza.abmusictrainer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import com.views.setting.ViewsSetting;

/**
 * Hosts three overlay dialogs. Each init method records a key in _currentkey, lays a full-screen
 * background panel over the activity, then loads its layout into that panel.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ActivityWrapper _activity = null;
	public String _currentkey = "";
	public PanelWrapper _backgroundpanel = null;
	public PanelWrapper _dlg_panel = null;
	public ButtonWrapper _dlg_bt_m1 = null;
	public ButtonWrapper _dlg_bt_m2 = null;
	public ButtonWrapper _dlg_bt_m3 = null;
	public EditTextWrapper _dlg_edit_libpitch1 = null;
	public EditTextWrapper _dlg_edit_valpitch1 = null;
	public EditTextWrapper _dlg_edit_libpitch2 = null;
	public EditTextWrapper _dlg_edit_valpitch2 = null;
	public EditTextWrapper _dlg_edit_libpitch3 = null;
	public EditTextWrapper _dlg_edit_valpitch3 = null;
	public LabelWrapper _dlg_lbl_memopitch = null;
	public PanelWrapper _dlg_fond_edit1 = null;
	public PanelWrapper _dlg_fond_edit2 = null;
	public PanelWrapper _dlg_fond_edit3 = null;
	public ButtonWrapper _dlg_free_bt_later = null;
	public ButtonWrapper _dlg_free_bt_getltl = null;
	public ButtonWrapper _dlg_free_bt_getms = null;
	public ScrollViewWrapper _dlg_free_scroll_info = null;
	public ButtonWrapper _dlgmove_bt_cancel = null;
	public ButtonWrapper _dlgmove_btlistefichierssd = null;
	public LabelWrapper _dlgmove_lbl_titre = null;
	public LabelWrapper _dlgmove_lbl_currep = null;

/**
 * Steps run in order: the help page is rendered first, because its height sets the scroll size,
 * the vertical centring and the button rows.
 */
public String  _initfreedialog() throws Exception{
_currentkey = chaine._cloudsynckey;
_backgroundpanel.Initialize(ba,"fondDLG");
// The background spans the whole activity, so the dialog sits above every other view.
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("dialogfreeversion",ba);
// An alpha of 230 out of 255 leaves the screen behind only faintly visible.
_backgroundpanel.setColor(utils._withalpha(ba,theme._dividercolor,230));
_dlg_panel.setColor(Colors.Transparent);
// centre the dialog panel horizontally
_dlg_panel.setLeft((int) ((Common.PerXToCurrent(100.0F,ba)-_dlg_panel.getWidth())/2.0));
_dlg_panel.setTop(0);
_dlg_panel.setHeight(Common.PerYToCurrent(100.0F,ba));
PanelWrapper scrollContent = new PanelWrapper();
scrollContent.Initialize(ba,"");
scrollContent.setWidth(_dlg_free_scroll_info.getWidth());
aide._renderpage(ba,scrollContent,aide._page_purchase_aide);
_dlg_free_scroll_info.getPanel().AddView(scrollContent.getObject(),0,0,scrollContent.getWidth(),scrollContent.getHeight());
// The inner panel takes the full page height so the scroll range covers the whole page.
_dlg_free_scroll_info.getPanel().setHeight(scrollContent.getHeight());
// screen height minus margins and the two rows of buttons
int availableHeight = Common.PerYToCurrent(100.0F,ba)-Common.DipToCurrent(20)-_dlg_free_bt_later.getHeight()-Common.DipToCurrent(15)-_dlg_free_bt_later.getHeight()-Common.DipToCurrent(15)-Common.DipToCurrent(20);
// A short page keeps its own height and a long one scrolls. With a 800 px screen, 50 px buttons
// and 1 px per dip, available = 800-20-50-15-50-15-20 = 630, so a 900 px page gets 630.
_dlg_free_scroll_info.setHeight((int) (Common.Min(availableHeight,scrollContent.getHeight())));
// centre the content vertically when there is enough free space
int freediv = (int) ((Common.PerYToCurrent(100.0F,ba)-_dlg_free_scroll_info.getHeight()-_dlg_free_bt_later.getHeight()*2-Common.DipToCurrent(15))/2.0);
// With the 630 px view above, freediv = (800-630-100-15)/2 = 27. That is over 15, so the top
// becomes 27. Otherwise the top from the layout is kept.
if (freediv>Common.DipToCurrent(15)) { 
_dlg_free_scroll_info.setTop(freediv);
 };
// The buttons are stacked under the scroll view, so this must follow its final top and height.
_dlg_free_bt_getltl.setTop(_dlg_free_scroll_info.getTop()+_dlg_free_scroll_info.getHeight()+Common.DipToCurrent(15));
_dlg_free_bt_getms.setTop(_dlg_free_bt_getltl.getTop());
_dlg_free_bt_later.setTop(_dlg_free_bt_getltl.getTop()+_dlg_free_bt_getltl.getHeight()+Common.DipToCurrent(15));
_dlg_free_bt_later.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Licence_MaybeLater")));
_dlg_free_bt_getltl.setText(BA.ObjectToCharSequence(starter._purchaseltltext+"\n"+chaine._getstring(ba,"string_purchaselicence_Ltl")));
_dlg_free_bt_getms.setText(BA.ObjectToCharSequence(starter._purchasemstext));
_dlg_free_bt_later.setTextSize(_dialogtextsize());
_dlg_free_bt_getltl.setTextSize(_dialogtextsize());
_dlg_free_bt_getms.setTextSize(_dialogtextsize());
_dlg_free_bt_later.setTextSize(14.0F);
_dlg_free_bt_getltl.setTextSize(14.0F);
_dlg_free_bt_getms.setTextSize(14.0F);
_dlg_free_bt_getltl.setTextColor(Colors.White);
_dlg_free_bt_getms.setTextColor(Colors.White);
_dlg_free_bt_later.setTextColor(Colors.White);
_dlg_free_bt_later.setEnabled(true);
_dlg_free_bt_getltl.setEnabled(true);
_dlg_free_bt_getms.setEnabled(true);
_applyfreedialogstyle();
return "";
}
public String  _initmemopitchdialog() throws Exception{
_currentkey = chaine._clouddatakey;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogMemoPitch",ba);
_prepositionne_dlgpanel();
// A corner radius of half the field height rounds the ends fully, with a 1 dip stroke.
_dlg_fond_edit1.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._progresscolor).getObject());
_dlg_edit_libpitch1.setColor(Colors.Transparent);
_dlg_edit_libpitch1.setTextColor(theme._toolbarcolor);
_dlg_edit_valpitch1.setColor(Colors.Transparent);
_dlg_edit_valpitch1.setTextColor(theme._toolbarcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch1.getObject(),theme._chipcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch1.getObject(),theme._chipcolor);
_dlg_fond_edit2.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._progresscolor).getObject());
_dlg_edit_libpitch2.setColor(Colors.Transparent);
_dlg_edit_libpitch2.setTextColor(theme._toolbarcolor);
_dlg_edit_valpitch2.setColor(Colors.Transparent);
_dlg_edit_valpitch2.setTextColor(theme._toolbarcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch2.getObject(),theme._chipcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch2.getObject(),theme._chipcolor);
_dlg_fond_edit3.setBackground(utils._creategradientwithstroke(ba,Colors.Transparent,Colors.Transparent,(int) (_dlg_fond_edit1.getHeight()/2.0),Common.DipToCurrent(1),theme._progresscolor).getObject());
_dlg_edit_libpitch3.setColor(Colors.Transparent);
_dlg_edit_libpitch3.setTextColor(theme._toolbarcolor);
_dlg_edit_valpitch3.setColor(Colors.Transparent);
_dlg_edit_valpitch3.setTextColor(theme._toolbarcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_libpitch3.getObject(),theme._chipcolor);
ViewsSetting.setCursorDrawableColor(_dlg_edit_valpitch3.getObject(),theme._chipcolor);
_dlg_lbl_memopitch.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_MemoPitch_Lib")));
_dlg_lbl_memopitch.setTextColor(Colors.White);
_dlg_panel.setColor(theme._tooltipcolor);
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
 * _filepath is only used as a prefix test, and only when an SD card path is set.
 */
public String  _initmovedialog(String _filepath) throws Exception{
_currentkey = chaine._recentfilesfilename;
_backgroundpanel.Initialize(ba,"fondDLG");
_activity.AddView(_backgroundpanel.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.PerYToCurrent(100.0F,ba));
_backgroundpanel.LoadLayout("DialogMove",ba);
_prepositionne_dlgpanel();
// The title is 4 larger than the dialog text size, and the folder label is half that size.
_dlgmove_lbl_titre.setTextSize(_dialogtextsize()+4);
_dlgmove_lbl_titre.setTextColor(Colors.White);
_dlgmove_lbl_titre.setText(BA.ObjectToCharSequence("Move to ..."));
_dlgmove_lbl_currep.setTextSize((float) (_dialogtextsize()/2.0));
_dlgmove_lbl_currep.setTextColor(Colors.White);
_dlgmove_lbl_currep.setText(BA.ObjectToCharSequence(""));
_dlgmove_bt_cancel.setTextSize(_dialogtextsize());
_dlgmove_bt_cancel.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Main_Cancel")));
_dlgmove_bt_cancel.setText(BA.ObjectToCharSequence(chaine._getstring(ba,"Dlg_Boucle_Save")));
// An empty SD path would match every file by startsWith. It is excluded here and again before the
// prefix test, so a missing card hides its button and always falls back to the internal list.
if (starter._playerstate._sdcardpath.equals("")) { 
_dlgmove_btlistefichierssd.setVisible(false);};
// open the list for the storage the file is on: SD card or internal
if (!starter._playerstate._sdcardpath.equals("") && _filepath.startsWith(starter._playerstate._sdcardpath)) { 
_dlgmove_btlistefichierssd_click();}
else {
_dlgmove_btlistefichierssi_click();};
return "";
}
}
