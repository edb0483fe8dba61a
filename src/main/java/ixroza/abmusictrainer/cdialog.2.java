package ixroza.abmusictrainer;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;

public class cdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public ActivityWrapper activity = null;
    public String statusKey = "";
    public PanelWrapper backgroundPanel = null;
    public PanelWrapper _dlg_panel = null;
    public LabelWrapper _dlg_lbl_info = null;
    public LabelWrapper _dlg_lbl_titre = null;
    public ScrollViewWrapper _dlg_sv_versionlocale = null;
    public ScrollViewWrapper _dlg_sv_versioncloud = null;
    public LabelWrapper _dlg_lbl_versionlocale = null;
    public LabelWrapper _dlg_lbl_versioncloud = null;
    public ButtonWrapper _dlg_bt_valideconflit = null;

    // Builds the dialog that lets the user choose between the local and the cloud version.
    public String initialize(ActivityWrapper activityWrapper) throws Exception {
        initializeViews();
        this.activity = activityWrapper;
        this.statusKey = chaine.cloudStatusKey;
        this.backgroundPanel.Initialize(this.ba, "fondDLG");
        // The panel covers the whole activity and hosts the loaded layout, which the "fondDLG"
        // event prefix refers to.
        this.activity.AddView(this.backgroundPanel.getObject(), 0, 0, Common.PerXToCurrent(100.0f, this.ba), Common.PerYToCurrent(100.0f, this.ba));
        // The layout must be loaded before the landscape step, which reads the _dlg_ views' sizes.
        this.backgroundPanel.LoadLayout("dialogConflitVersion", this.ba);
        // In landscape, widen the dialog by 40% and keep it centred.
        if (Common.PerXToCurrent(100.0f, this.ba) > Common.PerYToCurrent(100.0f, this.ba)) {
            // For a 600 px wide panel, extraWidth is 240 and halfExtra is 120: left moves from x
            // to x-120 and width becomes 840.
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
        // This runs after the landscape widening, so it sees the final panel width.
        _prepositionne_dlgpanel();
        // The title is drawn 4 units larger than the body text.
        this._dlg_lbl_titre.setTextSize(getTextSize() + 4);
        LabelWrapper labelWrapper3 = this._dlg_lbl_titre;
        // -1 is 0xFFFFFFFF, opaque white.
        labelWrapper3.setTextColor(-1);
        LabelWrapper labelWrapper4 = this._dlg_lbl_titre;
        labelWrapper4.setText(BA.ObjectToCharSequence(chaine.getString(this.ba, "Cloud_Conflit")));
        this._dlg_lbl_info.setTextSize(getTextSize());
        LabelWrapper labelWrapper5 = this._dlg_lbl_info;
        StringBuilder sb = new StringBuilder();
        sb.append(chaine.getString(this.ba, "Cloud_Conflit_lib"));
        sb.append("\n");
        sb.append(chaine.getString(this.ba, "Cloud_Conflit_choisir"));
        labelWrapper5.setText(BA.ObjectToCharSequence(sb.toString()));
        ButtonWrapper buttonWrapper2 = this._dlg_bt_valideconflit;
        buttonWrapper2.setText(BA.ObjectToCharSequence(chaine.getString(this.ba, "Cloud_Conflit_choisir")));
        this._dlg_bt_valideconflit.setTextSize(getTextSize());
        ButtonWrapper buttonWrapper3 = this._dlg_bt_valideconflit;
        buttonWrapper3.setTextColor(-1);
        this._dlg_bt_valideconflit.setVisible(true);
        // The button starts disabled, and nothing in this method enables it.
        this._dlg_bt_valideconflit.setEnabled(false);
        this._dlg_bt_valideconflit.setBackground(utils._createtopbottomgradient(this.ba, theme._focuscolor, Common.DipToCurrent(4)).getObject());
        // Two side-by-side scroll views sharing the panel width, separated by a gap.
        int Width2 = this._dlg_panel.getWidth() - Common.DipToCurrent(20);
        int DipToCurrent = Common.DipToCurrent(10);
        // With an 840 px panel and 1 px per dip: Width2 is 820, each view is (820-10)/2 = 405, and
        // the cloud view starts at 10+405+10 = 425, leaving a 10 px right margin.
        int i = (int) (((double) (Width2 - DipToCurrent)) / 2.0d);
        this._dlg_sv_versionlocale.setWidth(i);
        this._dlg_sv_versionlocale.setLeft(Common.DipToCurrent(10));
        this._dlg_sv_versioncloud.setWidth(i);
        this._dlg_sv_versioncloud.setLeft(Common.DipToCurrent(10) + i + DipToCurrent);
        CSBuilder cSBuilder = new CSBuilder();
        CSBuilder Initialize = cSBuilder.Initialize();
        // The two Pop calls close Bold and Color, so the date and details that follow use the
        // label's default style.
        Initialize.Color(-1).Bold().Append(BA.ObjectToCharSequence(" Local version")).Pop().Pop();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("\n ");
        sb2.append(DateTime.Date(starter.loopList._ts_current));
        sb2.append(" ");
        sb2.append(DateTime.Time(starter.loopList._ts_current));
        cSBuilder.Append(BA.ObjectToCharSequence(sb2.toString()));
        // PopAll closes any open style before getObject reads the text.
        cSBuilder.Append(BA.ObjectToCharSequence("\n\n" + starter.loopList.localLoopDetails)).PopAll();
        CSBuilder cSBuilder2 = new CSBuilder();
        CSBuilder Initialize2 = cSBuilder2.Initialize();
        Initialize2.Color(-1).Bold().Append(BA.ObjectToCharSequence(" Cloud version")).Pop().Pop();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("\n ");
        sb3.append(DateTime.Date(starter.loopList._cloud_ts_cloud));
        sb3.append(" ");
        sb3.append(DateTime.Time(starter.loopList._cloud_ts_cloud));
        cSBuilder2.Append(BA.ObjectToCharSequence(sb3.toString()));
        cSBuilder2.Append(BA.ObjectToCharSequence("\n\n" + starter.loopList._cloud_detaillisteboucles)).PopAll();
        StringUtils stringUtils = new StringUtils();
        this._dlg_lbl_versionlocale.Initialize(this.ba, "dlg_lbl_VersionLocale");
        this._dlg_lbl_versionlocale.setTextSize(getTextSize());
        this._dlg_lbl_versionlocale.setTag("N");
        // 17 = Gravity.CENTER
        this._dlg_lbl_versionlocale.setGravity(17);
        this._dlg_lbl_versionlocale.setText(BA.ObjectToCharSequence(cSBuilder.getObject()));
        // The label starts at the scroll view's size; its real height is set once its text has
        // been measured.
        this._dlg_sv_versionlocale.getPanel().AddView(this._dlg_lbl_versionlocale.getObject(), 0, 0, this._dlg_sv_versionlocale.getWidth(), this._dlg_sv_versionlocale.getHeight());
        ScrollViewWrapper scrollViewWrapper = this._dlg_sv_versionlocale;
        // A transparent scroll view lets the inner panel's colour show.
        scrollViewWrapper.setColor(0);
        this._dlg_lbl_versioncloud.Initialize(this.ba, "dlg_lbl_VersionCloud");
        this._dlg_lbl_versioncloud.setTextSize(getTextSize());
        this._dlg_lbl_versioncloud.setTag("N");
        this._dlg_lbl_versioncloud.setGravity(17);
        this._dlg_lbl_versioncloud.setText(BA.ObjectToCharSequence(cSBuilder2.getObject()));
        this._dlg_sv_versioncloud.getPanel().AddView(this._dlg_lbl_versioncloud.getObject(), 0, 0, this._dlg_sv_versioncloud.getWidth(), this._dlg_sv_versioncloud.getHeight());
        ScrollViewWrapper scrollViewWrapper2 = this._dlg_sv_versioncloud;
        scrollViewWrapper2.setColor(0);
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
        // If the panel is already taller than 90% of the screen, this is negative, and Min below
        // becomes negative too.
        int PerYToCurrent = Common.PerYToCurrent(90.0f, this.ba) - this._dlg_panel.getHeight();
        if (Max2 > 0) {
            int Min = (int) Common.Min(Max2, PerYToCurrent);
            this._dlg_panel.setHeight(this._dlg_panel.getHeight() + Min);
            this._dlg_sv_versionlocale.setHeight(this._dlg_sv_versionlocale.getHeight() + Min);
            this._dlg_sv_versioncloud.setHeight(this._dlg_sv_versioncloud.getHeight() + Min);
            // The button moves down by the same amount the scroll views grow, so it stays below
            // them.
            this._dlg_bt_valideconflit.setTop(this._dlg_bt_valideconflit.getTop() + Min);
            PanelWrapper panelWrapper2 = this._dlg_panel;
            double top = (double) panelWrapper2.getTop();
            double d = (double) Min;
            // Moving the top up by half the growth keeps the dialog centred. For example, growing
            // by 100 moves the top up by 50.
            panelWrapper2.setTop((int) (top - (d / 2.0d)));
        }
        refreshDialogLayout();
        // Always returns an empty string.
        return "";
    }
}
