package ixroza.abmusictrainer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Click handlers for the shared dialog views. Most actions are passed to main by sub name through
 * CallSubNew, so each name string must match a sub in main exactly.
 */
public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String currentItem = "";
    public EditTextWrapper _dlg_edit_boucle = null;
    public int repeatCount = 0;
    public String currentPath = "";
    public String backgroundPanel2 = "";
    public ConcreteViewWrapper previewPanel = null;

    public EditTextWrapper _dlg_edit_valpitch1 = null;
    public EditTextWrapper _dlg_edit_valpitch2 = null;
    public EditTextWrapper _dlg_edit_valpitch3 = null;
    public EditTextWrapper _dlg_edit_repeat = null;

    public LabelWrapper _dlg_lbl_versionlocale = null;
    public LabelWrapper _dlg_lbl_versioncloud = null;
    public LabelWrapper _dlg_lbl_imgtypefile = null;

    public String _dlg_bt_deplace_click() throws Exception{
        Common.CallSubNew3(ba, main.getObject(), "Menu_Move", currentPath, backgroundPanel2);
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_edit_click() throws Exception{
        _dlgedit_modemodif();
        // Puts the cursor at the end of the text with nothing selected.
        _dlg_edit_boucle.SetSelection(_dlg_edit_boucle.getText().length(), (int) (0));
        // The keyboard is only requested when focus was actually taken. The delayed call lets the
        // current click finish first.
        if (_dlg_edit_boucle.RequestFocus() == true) {
            Common.CallSubDelayed2(ba, main.getObject(), "AfficheClavier",
                    (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _dlg_edit_boucle.getObject()));
        };
        return "";
    }

    public String _dlg_bt_lang_de_click() throws Exception{
        ButtonWrapper _prefs = new ButtonWrapper();
        // The clicked button's caption is sent as the language value, so changing the caption
        // changes what ChangeLangue receives.
        _prefs = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_prefs.getText()));
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_lang_en_click() throws Exception{
        ButtonWrapper _prefs = new ButtonWrapper();
        _prefs = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_prefs.getText()));
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_lang_es_click() throws Exception{
        ButtonWrapper _prefs = new ButtonWrapper();
        _prefs = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_prefs.getText()));
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_lang_fr_click() throws Exception{
        ButtonWrapper _prefs = new ButtonWrapper();
        _prefs = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_prefs.getText()));
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_lang_pt_click() throws Exception{
        ButtonWrapper _prefs = new ButtonWrapper();
        _prefs = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) Common.Sender(ba));
        Common.CallSubNew2(ba, main.getObject(), "ChangeLangue", (Object)(_prefs.getText()));
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_later_click() throws Exception{
        closeDialog(true);
        return "";
    }

    public String _dlg_bt_m1_click() throws Exception{
        adjustPitch(_dlg_edit_valpitch1);
        return "";
    }

    public String _dlg_bt_m2_click() throws Exception{
        adjustPitch(_dlg_edit_valpitch2);
        return "";
    }

    public String _dlg_bt_m3_click() throws Exception{
        adjustPitch(_dlg_edit_valpitch3);
        return "";
    }

    /**
     * The dialog is closed before the stored callback runs. An empty stored name means there is no
     * callback.
     */
    public String _dlg_bt_non_click() throws Exception{
        closeDialog(false);
        if (starter.playerState._save_dialogue_mainprocnon.equals("") == false) {
            Common.CallSubNew(ba, main.getObject(), starter.playerState._save_dialogue_mainprocnon);
        };
        return "";
    }

    public String _dlg_bt_ok_click() throws Exception{
        closeDialog(true);
        return "";
    }

    public String _dlg_bt_oui_click() throws Exception{
        Common.LogImpl("564552961","dlg_bt_oui_Click",0);
        closeDialog(false);
        // An empty stored name means no follow-up sub is called.
        if (starter.playerState._save_dialogue_mainprocoui.equals("") == false) {
            Common.CallSubNew(ba, main.getObject(), starter.playerState._save_dialogue_mainprocoui);
        };
        return "";
    }

    public String _dlg_bt_prog_1_click() throws Exception{
        setProgress((int) (1));
        starter.playerState._vib_touch();
        // Every choice is saved at once, with no separate confirm step.
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_prog_2_click() throws Exception{
        setProgress((int) (2));
        starter.playerState._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_prog_3_click() throws Exception{
        setProgress((int) (3));
        starter.playerState._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_purchase_click() throws Exception{
        closeDialog(true);
        return "";
    }

    public String _dlg_bt_rename_click() throws Exception{
        Common.CallSubNew(ba, main.getObject(), "MasqueClavier");
        // The dialog closes only when the rename reports success. Otherwise it stays open with the
        // entered name.
        if (BA.ObjectToBoolean(Common.CallSubNew(ba, main.getObject(), "RenameFic_TRT"))) {
            closeDialog(false);
        };
        return "";
    }

    public String _dlg_bt_renomme_click() throws Exception{
        closeDialog(false);
        // Unlike move and set-as-backtrack, the dialog closes before the rename menu is opened.
        Common.CallSubNew3(ba, main.getObject(), "Menu_Rename", currentPath, backgroundPanel2);
        return "";
    }

    public String _dlg_bt_repeat_dec_click() throws Exception{
        int _char = 0;
        // The text is parsed as a double and then truncated, so "3.7" becomes 3. Text that is
        // empty or not a number throws NumberFormatException.
        _char = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        // This only steps down while the value is above 1. A value already at 0 or below is
        // written back unchanged.
        if (_char > 1) {
            _char = (int) (_char-1);
        };
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(_char));
        // repeatCount is read back from the field after the rewrite, so it always equals the
        // displayed value.
        repeatCount = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_repeat_inc_click() throws Exception{
        int _char = 0;
        _char = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        // This only steps up while the value is below 99, which caps the count at 99. A larger
        // value typed in stays as it is.
        if (_char < 99) {
            _char = (int) (_char+1);
        };
        _dlg_edit_repeat.setText(BA.ObjectToCharSequence(_char));
        repeatCount = (int) (Double.parseDouble(_dlg_edit_repeat.getText()));
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_review_click() throws Exception{
        Common.CallSubNew(ba, main.getObject(), "LeaveReview");
        closeDialog(true);
        return "";
    }

    public String _dlg_bt_setasbacktrack_click() throws Exception{
        Common.CallSubNew3(ba, main.getObject(), "Menu_SetAsBT", currentPath, backgroundPanel2);
        closeDialog(false);
        return "";
    }

    public String _dlg_bt_skill_1_click() throws Exception{
        setSkill((int) (1));
        starter.playerState._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_skill_2_click() throws Exception{
        setSkill((int) (2));
        starter.playerState._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_skill_3_click() throws Exception{
        setSkill((int) (3));
        starter.playerState._vib_touch();
        Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object)("VALID"));
        return "";
    }

    public String _dlg_bt_thumbrefresh_click() throws Exception {
        Common.CallSubNew3(ba, main.getObject(), "RetrievMediaInfos", currentPath, backgroundPanel2);
        String thumbsRepCache = BA.ObjectToString(Common.CallSubNew2(ba, main.getObject(), "Thumbs_DonneRepCache", (Object) backgroundPanel2));
        String _PrefsCache = BA.ObjectToString(Common.CallSubNew2(ba, main.getObject(), "DonneFicCache_Thumbs", (Object) (backgroundPanel2)));

        File ff = Common.File;

        // The label's bitmap is replaced only when the cached thumbnail file exists.
        // LoadBitmapResize keeps the aspect ratio within a thumbSize square.
        if (File.Exists(thumbsRepCache, _PrefsCache)) {
            B4XViewWrapper.XUI ff2 = new B4XViewWrapper.XUI();
            B4XViewWrapper.B4XBitmapWrapper bmp = new B4XViewWrapper.B4XBitmapWrapper();
            bmp = ff2.LoadBitmapResize(thumbsRepCache, _PrefsCache, starter.playerState.thumbSize, starter.playerState.thumbSize, true);

            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dlg_lbl_imgtypefile.getObject())).SetBitmap((Bitmap) (bmp.getObject()));
        }

        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), previewPanel.getObject())).SetBitmap(
                ((Bitmap) (((B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _dlg_lbl_imgtypefile.getObject())).GetBitmap().getObject() ) )
        );
        previewPanel.Invalidate();

        return "";
    }

    public String _dlg_bt_valid_click() throws Exception {

        // Case 0 has no break and falls through to case 1, so a loop file extension and a loop
        // keyword are saved the same way. Any other currentItem does nothing.
        switch (BA.switchObjectToInt(currentItem,chaine.loopFileExtension, chaine.loopFileKeyword)) {
            case 0: {
            }
            case 1: {
                if (BA.ObjectToBoolean(Common.CallSubNew2(ba, main.getObject(), "SauveModifBoucle", (Object) ("VALID")))) {
                    starter.playerState._vib_ok();
                    // The dialog only leaves edit mode after a successful save. On failure it
                    // stays editable so the input can be corrected.
                    _dlgedit_modeaff();
                } else {
                    starter.playerState._vib_err();
                }
                ;
                break;
            }
        };
        return "";
    }

    public String _dlg_bt_valideconflit_click() throws Exception{
        // When both tags are "O", the local version wins. When neither is "O", the dialog just
        // closes.
        if (_dlg_lbl_versionlocale.getTag().equals("O")) {
            starter.loopList._actionsurconflit_gardelocal();
        }
        else if (_dlg_lbl_versioncloud.getTag().equals("O")) {
            starter.loopList._actionsurconflit_gardecloud();
        };
        closeDialog(false);
        return "";
    }

}
