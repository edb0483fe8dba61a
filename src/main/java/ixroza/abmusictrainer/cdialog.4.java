package ixroza.abmusictrainer;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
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

    public String _showDialog(ActivityWrapper activity) throws Exception {
        // _closeDialog runs before _activity is replaced, so it still sees the previous dialog's
        // state and only one dialog is ever attached.
        _closeDialog();
        _activity = activity;
        _buildDialog();
        return "";
    }

    // Shows an HTML page from the assets folder in a full-screen panel.
    public String _showHtmlDialog(ActivityWrapper activity, String htmlFileName) throws Exception {
        _closeDialog();
        _activity = activity;
        _dialogCaption = chaine._htmlCaption;
        _htmlFileName = htmlFileName;
        _panelHtml.Initialize(ba, "");
        _panelHtml.setColor(Colors.White);
        activity.AddView(_panelHtml.getObject(),
                0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        // The panel is added last to the activity, and this keeps it above every existing view.
        _panelHtml.BringToFront();
        _wvHtml.Initialize(ba, "WvHTML");
        _wvHtml.setVisible(true);
        _wvHtml.setJavaScriptEnabled(false);
        _wvHtml.setZoomEnabled(false);
        // The panel was already added at full screen, so its width and height are known here and
        // the WebView fills it.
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
        // The left edge is 100%x minus 40dip, and the 30dip button leaves a 10dip margin on the
        // right and on the top.
        _panelHtml.AddView(_btHtmlClose.getObject(),
                Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(40), Common.DipToCurrent(10),
                Common.DipToCurrent(30), Common.DipToCurrent(30));
        // Icon shown in the middle of the panel while the page loads
        _lbHtmlWait.Initialize(ba, "");
        _lbHtmlWait.setTextSize(16.0F);
        _lbHtmlWait.setTextColor(Colors.DarkGray);
        _lbHtmlWait.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lbHtmlWait.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59531))));
        // Offsetting by 10dip, half the 20dip size, centres the icon on the screen.
        _panelHtml.AddView(_lbHtmlWait.getObject(),
                Common.PerXToCurrent(50.0F, ba) - Common.DipToCurrent(10),
                Common.PerYToCurrent(50.0F, ba) - Common.DipToCurrent(10), Common.DipToCurrent(20),
                Common.DipToCurrent(20));
        _wvHtml.LoadUrl(B4XViewWrapper.XUI.FileUri(File.getDirAssets(), _htmlFileName));
        return "";
    }

    public void _showImportDialog(ActivityWrapper activity) throws Exception {
        // This returns as soon as the resumable sub reaches its first wait, before the import
        // dialog finishes.
        new ResumableSub_AfficheDialogueImport(this, activity).resume(ba, null);
    }

    public String _showMessageDialog(ActivityWrapper activity,
            String title, String message, String positiveText, String negativeText) throws Exception {
        _closeDialog();
        _activity = activity;
        _dialogTitle = title;
        _dialogMessage = message;
        _positiveText = positiveText;
        _negativeText = negativeText;
        // The message is measured before the dialog is built.
        _measureMessage(message);
        _buildMessageDialog();
        return "";
    }
}
