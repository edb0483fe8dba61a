/*
 * Stores the app's help text in a table of twelve pages with twenty rows each, and builds those
 * rows into stacked labels on a panel. _process_globals must run first: it sets the page indexes
 * and page count and allocates the tables. _loadhelplanguage then reads the stored language
 * setting, and _loadhelptext parses the matching asset file into the rows. _renderpage turns one
 * page's rows into title and body labels, growing the panel's height as it goes, and records the
 * page title that _getpagetitle returns. _markhelpshown keeps marker files in internal storage so
 * it can report, once per screen, that help has not been shown yet.
 */
package ixroza.abmusictrainer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;


public class aide {

    private static aide mostCurrent = new aide();
    /**
     * There is no module instance to hand out, so every call throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * These page indexes stay 0 until _process_globals assigns them 1 to 11, so _loadhelptext and
     * _renderpage must not run before it.
     */
    public static int _page_boucles_aide = 0;
    public static int _page_boucles_l_aide = 0;
    public static int _page_boucles_r_aide = 0;
    public static int _page_fic_rec_aide = 0;
    public static int _page_fic_fav_aide = 0;
    public static int _page_fic_sto_aide = 0;
    public static int _page_fic_lib_aide = 0;
    public static int _page_ab_aide = 0;
    public static int _page_ot_aide = 0;
    public static int _page_controle_aide = 0;
    public static int _page_purchase_aide = 0;
    /**
     * Holds 12 after _process_globals and sizes both tables; _renderpage and _getpagetitle ignore
     * pages outside 0 to _pagecount-1.
     */
    public static int _pagecount = 0;
    /**
     * Each page row has 20 slots that hold raw lines beginning with {TITLE} or {BODY}, with an
     * {EOF} slot after the last loaded line; slots never loaded stay empty strings.
     */
    public static String[][] _array_aide = null;
    /**
     * A page's title is filled only when _renderpage meets its {TITLE} row, so it stays empty
     * until that page has been rendered.
     */
    public static String[] _array_titre = null;

    /**
     * Returns true only on the first call for a given help name, and it writes the marker file in
     * the same call. Modes 6 and 7 share one name, so showing either one marks both. Modes that
     * match nothing all share the marker ".hlp".
     */
    public static boolean _markhelpshown(BA ba, int _p) throws Exception {
        String _nomFic = "";
        // The case number is the position of the first listed mode that equals _p, and no match
        // falls to default.
        switch (BA.switchObjectToInt(_p, chaine._modepanelmain, chaine._modepanelboucles_liste,
                chaine._modepanelboucles_listen, chaine._modepanelboucles_repeat, chaine._modepanelfichiers_rec,
                chaine._modepanelfichiers_fav, chaine._modepanelfichiers_tel, chaine._modepanelfichiers_ext,
                chaine._modepanelfichiers_fic)) {
            case 0:
                _nomFic = "Page_OT_Aide";
                break;
            case 1:
                _nomFic = "Page_Boucles_Aide";
                break;
            case 2:
                _nomFic = "Page_Boucles_L_Aide";
                break;
            case 3:
                _nomFic = "Page_Boucles_R_Aide";
                break;
            case 4:
                _nomFic = "Page_Fic_Rec_Aide";
                break;
            case 5:
                _nomFic = "Page_Fic_Fav_Aide";
                break;
            case 6:
            case 7:
                _nomFic = "Page_Fic_Sto_Aide";
                break;
            case 8:
                _nomFic = "Page_Fic_Lib_Aide";
                break;
            default:
                _nomFic = "";
        }
        // a marker file records that the help of this page was already shown once
        if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), _nomFic+".hlp")== false) {
            // Because the marker is written before returning true, a later call for the same page
            // finds the file and returns false.
            anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(), _nomFic+".hlp", "OK");
            return true;
        } 
        else {
            return false;
        }
    }

    /**
     * Appends a body label below the panel's current contents. The label is placed at y equal to
     * the panel's height, and the panel then grows by the label's height. For example, a 1dip
     * panel with a 60px label puts the label at y=1, and the panel ends at 61.
     */
    public static String _addbodylabel(BA ba, anywheresoftware.b4a.objects.PanelWrapper _p, String _s, int _c) throws Exception {
        anywheresoftware.b4a.objects.LabelWrapper _l = null;
        _l = new anywheresoftware.b4a.objects.LabelWrapper();
        _l.Initialize(ba,"");
        _l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
        _l.setGravity((int)(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
        _l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(15),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(5),0});
        _l.setTextColor(_c);
        _l.setTextSize((float) (_getbodytextsize(ba)));
        _l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
        _l.setText(BA.ObjectToCharSequence(_s));
        _l.setWidth(_p.getWidth());
        _l.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(400));
        //need to check width before setting height
        _l.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent(5)+new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_s))));
        // Using the current panel height as the top is what stacks the labels in call order.
        _p.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (_p.getHeight()),_p.getWidth(),_l.getHeight());
        _p.setHeight((int) (_p.getHeight()+_l.getHeight()));
        return "";
    }

    /**
     * Works like _addbodylabel but uses bold text and the title size, and sets the height to the
     * measured text with no extra margin.
     */
    public static String _addtitlelabel(BA ba, anywheresoftware.b4a.objects.PanelWrapper _p, String _s, int _c) throws Exception {
        anywheresoftware.b4a.objects.LabelWrapper _l = null;
        _l = new anywheresoftware.b4a.objects.LabelWrapper();
        _l.Initialize(ba,"");
        _l.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
        _l.setGravity((int)(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
        _l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(15),0,anywheresoftware.b4a.keywords.Common.DipToCurrent(5),0});
        _l.setTextColor(_c);
        _l.setTextSize((float) (_gettitletextsize(ba)));
        _l.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
        _l.setText(BA.ObjectToCharSequence(_s));
        _l.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(400));
        _l.setWidth(_p.getWidth());
        //need to check the width before calculating, since the height depends on the width
        _l.setHeight((int) (new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_s))));
        _p.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (_p.getHeight()),_p.getWidth(),_l.getHeight());
        _p.setHeight((int) (_p.getHeight()+_l.getHeight()));
        return "";
    }

    /**
     * Reads <lang>.hlp from the assets and splits it into lines. A line starting with {Array picks
     * the target page and restarts at row 0. An unknown {Array marker sets page -1, so its lines
     * are skipped until the next known marker. Lines that come before any marker go to page 0.
     * Each stored line writes {EOF} into the next slot, so a page can hold at most 19 lines.
     */
    public static String _loadhelptext(BA ba, String _lang) throws Exception {
        String _s = "";
        String[] _sarray = null;
        int _rowindex = 0;
        int _currentpage = 0;
        _s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_lang+".hlp");
        _rowindex = 0;
        _sarray = anywheresoftware.b4a.keywords.Common.Regex.Split("\n",_s);
        _currentpage = 0;
        for (String _myrow : _sarray) {
            if (_myrow.startsWith("{Array")) {
                //Array identifier
                if (_myrow.startsWith("{Array_Boucles_Aide}")) {
                    _currentpage = _page_boucles_aide;
                }
                else if (_myrow.startsWith("{Array_Boucles_L_Aide}")) {
                    _currentpage = _page_boucles_l_aide;
                }
                else if (_myrow.startsWith("{Array_Boucles_R_Aide}")) {
                    _currentpage = _page_boucles_r_aide;
                }
                else if (_myrow.startsWith("{Array_Fic_Rec_Aide}")) {
                    _currentpage = _page_fic_rec_aide;
                }
                else if (_myrow.startsWith("{Array_Fic_Fav_Aide}")) {
                    _currentpage = _page_fic_fav_aide;
                }
                else if (_myrow.startsWith("{Array_Fic_Sto_Aide}")) {
                    _currentpage = _page_fic_sto_aide;
                }
                else if (_myrow.startsWith("{Array_Fic_Lib_Aide}")) {
                    _currentpage = _page_fic_lib_aide;
                }
                else if (_myrow.startsWith("{Array_AB_Aide}")) {
                    _currentpage = _page_ab_aide;
                }
                else if (_myrow.startsWith("{Array_OT_Aide}")) {
                    _currentpage = _page_ot_aide;
                }
                else if (_myrow.startsWith("{Array_Controle_Aide}")) {
                    _currentpage = _page_controle_aide;
                }
                else if (_myrow.startsWith("{Array_Purchase_Aide}")) {
                    _currentpage = _page_purchase_aide;
                }
                else {
                    _currentpage = -1;
                }
                // Restarting at row 0 makes a reloaded page overwrite its rows from the top, and
                // the new {EOF} hides any longer old content.
                _rowindex = 0;
            }
            else if (_currentpage >= 0) {
                // A literal backslash followed by n becomes a real line break, so "A\nB" in the
                // file shows as two lines in one label.
                _array_aide[_currentpage][_rowindex] = _myrow.replace("\\n","\n");
                _rowindex++;
                _array_aide[_currentpage][_rowindex] = "{EOF}";

            }
        }
        
        return "";
    }

    /**
     * Resets the panel to 1dip and sets its colour, then adds the title and then the body below
     * it, both in the same text colour; an empty title or body adds no label.
     */
    public static String _addhelpsection(BA ba, anywheresoftware.b4a.objects.PanelWrapper _onepanel, String _title, String _body, int _color, int _titlebodycolor) throws Exception {
        _onepanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
        _onepanel.setColor(_color);
        if ((_title).equals("") == false) {
            _addtitlelabel(ba,_onepanel,_title,_titlebodycolor);
        }
        if ((_body).equals("") == false) {
            _addbodylabel(ba,_onepanel,_body,_titlebodycolor);
        }
        return "";
    }

    /**
     * Rebuilds page _p on _panel from a height of 1dip, with labels stacking downward. The colour
     * is set before the range check, so an out-of-range page still gets a background but no
     * labels. Rows that begin with neither {TITLE}, {BODY} nor {EOF}, such as empty ones, are
     * skipped.
     */
    public static String _renderpage(BA ba, anywheresoftware.b4a.objects.PanelWrapper _panel, int _p) throws Exception {
        int _backcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
        int _c = 0;
        int _i = 0;
        String _s = "";
        String _title = "";
        String _body = "";
        _panel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(1));
        _backcolor = theme._helpbackcolor;
        _c = theme._contenttextcolor;
        // The purchase page keeps a transparent background instead of the help background colour.
        if (_p==_page_purchase_aide) {
            _backcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
        }
        _panel.setColor(_backcolor);
        if (_p<0 || _p>_pagecount-1) {
            return "";
        }
        else {
            for (_i = 0; _i <= 19; _i++) {
                _s = _array_aide[_p][_i];
                // {GOOGLE} is removed wherever it appears in the row before the prefix checks.
                if (_s.contains("{GOOGLE}")) {
                    _s = _s.replace("{GOOGLE}","");
                }
                if (_s.startsWith("{TITLE}")) {
                    // {TITLE} is 7 characters, so substring(8) also drops the next character;
                    // "{TITLE} Loops" gives "Loops". If a page has several title rows, the last
                    // one stays in the table.
                    _array_titre[_p] = _s.substring(8);
                    _title = _array_titre[_p];
                    _addtitlelabel(ba,_panel,_title,_c);
                }
                else if (_s.startsWith("{BODY}")) {
                    // {BODY} is 6 characters, so substring(7) drops the separator after it as
                    // well.
                    _body = _s.substring(7);
                    _addbodylabel(ba,_panel,_body,_c);
                }
                else if (_s.startsWith("{EOF}")) {
                    return "";
                }
            }
        }
        return "";
    }

    public static String _getpagetitle(BA ba, int _p) throws Exception {
        if (_p<0 || _p>_pagecount-1) {
            return "";
        }
        else {
            // Returns the title stored by the last _renderpage call for this page, and an empty
            // string before any render.
            return _array_titre[_p];
        }
    }

    /**
     * Maps the PARAM_LANGUAGE value to an asset code. Any other value loads nothing, so the table
     * keeps whatever it held before.
     */
    public static String _loadhelplanguage(BA ba) throws Exception {
        switch (BA.switchObjectToInt(BA.ObjectToString(starter._playerstate._getparam("PARAM_LANGUAGE")),"English","Français","Deutsch","Español","Português")) {
            case 0:
                _loadhelptext(ba,"en");
                break;
            case 1:
                _loadhelptext(ba,"fr");
                break;
            case 2:
                _loadhelptext(ba,"de");
                break;
            case 3:
                _loadhelptext(ba,"es");
                break;
            case 4:
                _loadhelptext(ba,"pt");
                break;
        }
        return "";
    }

    public static String _process_globals() throws Exception {
        _page_boucles_aide = (int) (1);
        _page_boucles_l_aide = (int) (2);
        _page_boucles_r_aide = (int) (3);
        _page_fic_rec_aide = (int) (4);
        _page_fic_fav_aide = (int) (5);
        _page_fic_sto_aide = (int) (6);
        _page_fic_lib_aide = (int) (7);
        _page_ab_aide = (int) (8);
        _page_ot_aide = (int) (9);
        _page_controle_aide = (int) (10);
        _page_purchase_aide = (int) (11);
        _pagecount = (int) (12);
        // Fills every slot with an empty string, so a page that is never loaded renders no labels.
        _array_aide = new String[_pagecount][];
        {
            int d0 = _array_aide.length;
            for (int i0 = 0;i0 < d0;i0++) {
                _array_aide[i0] = new String[(int) (20)];
                java.util.Arrays.fill(_array_aide[i0],"");
            }
        }
        _array_titre = new String[_pagecount];
        java.util.Arrays.fill(_array_titre,"");
        return "";
    }

    /**
     * Returns 15 when large text is on and 13 otherwise; _addbodylabel passes it to setTextSize.
     */
    public static int _getbodytextsize(BA ba) throws Exception {
        if (starter._playerstate._uselargetext==true) {
            return 15;
        }
        else {
            return 13;
        }
    }

    /**
     * Returns the same values as the body size, so bold text and layout are all that set titles
     * apart.
     */
    public static int _gettitletextsize(BA ba) throws Exception {
        if (starter._playerstate._uselargetext==true) {
            return 15;
        }
        else {
            return 13;
        }
    }
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public notifreceiver _notifreceiver = null;
    public chaine _chaine = null;
    public hversion _hversion = null;
    public debug _debug = null;
    public theme _theme = null;
    public utils _utils = null;
    public viewpos _viewpos = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;
}
