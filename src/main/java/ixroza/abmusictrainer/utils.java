/*
 * Static helper functions for the app's views, files and text, all taking the app's BA context as
 * their first argument. They build gradient drawables and colour state lists, split and rebuild
 * ARGB colours, resize and reposition views to fit an area or a bitmap, measure text, parse file
 * paths, rename files, and format values for display. Apart from the view, drawable or string
 * passed in, the only shared state they read is the static globals of the starter, theme and
 * chaine modules. _disablebutton and _restorebuttonstate both rely on the button's Tag holding its
 * normal text colour as a number, so that Tag must be set before either is called. Several helpers
 * catch exceptions, record them as the last exception, log them, and return a fallback value
 * instead of throwing.
 */
package ixroza.abmusictrainer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class utils {
    /**
     * Single instance kept for the code module; every helper below is static, so none of them read
     * it.
     */
    private static utils mostCurrent = new utils();
    public Common __c = null;

    /**
     * A code module has no underlying object to return, so asking for one always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * References to the app's other modules; they start null, and the helpers here reach those
     * modules through their static members instead.
     */
    public dateutils _dateutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;
    public main _main = null;
    public starter _starter = null;
    public notifreceiver _notifreceiver = null;
    public chaine _chaine = null;
    public hversion _hversion = null;
    public aide _aide = null;
    public debug _debug = null;
    public theme _theme = null;
    public viewpos _viewpos = null;

    /**
     * No process-wide globals are declared for this module, so there is nothing to initialise.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    // Disables the button and dims the text colour stored in its Tag (lowers the alpha channel).
    public static String _disablebutton(BA ba, ButtonWrapper _btn) throws Exception {
        _btn.setEnabled(false);
        // 0xC0000000 is a negative int, so the double arithmetic adds 0x40000000, which equals the
        // wrapped int subtraction for an opaque colour: a Tag of 0xFF336699 gives 0x3F336699. The
        // Tag must hold a number, because ObjectToNumber converts it.
        _btn.setTextColor((int) (BA.ObjectToNumber(_btn.getTag()) - 0xC0000000));
        return "";
    }

    public static String _removebuttonshadow(BA ba, ButtonWrapper _btn) throws Exception {
        JavaObject _jo;
        // Elevation and state list animators only exist from API 21, so older devices keep the
        // button as it is.
        if (starter._sdkversion >= 21) {
            _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _btn.getObject());
            try {
                // Clearing the state list animator as well keeps a press from animating the
                // elevation back up; a failure of either call is logged and ignored.
                _jo.RunMethod("setElevation", new Object[]{0.0f});
                _jo.RunMethod("setStateListAnimator", new Object[]{Common.Null});
            } catch (Exception e) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                if (Common.LastException(ba).IsInitialized()) {
                    Common.LogImpl("571434249", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
        }
        return "";
    }

    public static String _extraitfic_extension(BA ba, String _filepath) throws Exception {
        // The dot is searched over the whole path, and a dot at position 0 is ignored, so "a.mp3"
        // gives "mp3" while ".mp3" and "song" both give "".
        int _dotpos = _filepath.lastIndexOf(".");
        if (_dotpos > 0) {
            return _filepath.substring(_dotpos + 1);
        }
        return "";
    }

    public static String _extraitfic_fichier(BA ba, String _filepath) throws Exception {
        // Counterpart of the extension helper with the same dot rule: "song.mp3" gives "song",
        // while ".mp3" and "song" come back unchanged.
        int _dotpos = _filepath.lastIndexOf(".");
        if (_dotpos > 0) {
            return _filepath.substring(0, _dotpos);
        }
        return _filepath;
    }

    public static float _fittextsize(BA ba, ConcreteViewWrapper _view, String _text, TypefaceWrapper _typeface,
            int _maxwidth, float _startsize) throws Exception {
        CanvasWrapper _canvas;
        float _currentsize;
        // The canvas is only used for measuring, but it is built over the view, so a view that has
        // not been laid out returns the start size untouched.
        if (_view.getHeight() <= 0 || _view.getWidth() <= 0) {
            return _startsize;
        }
        _canvas = new CanvasWrapper();
        _canvas.Initialize(_view.getObject());
        try {
            // Probe measurement at size 5: if measuring fails, for instance on a bad typeface, the
            // error is logged and the start size is returned.
            _canvas.MeasureStringWidth(_text, _typeface.getObject(), 5f);
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            if (Common.LastException(ba).IsInitialized()) {
                Common.LogImpl("572220685", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            return _startsize;
        }
        // Grow from 5 until the text reaches the maximum width (capped at 99)
        _currentsize = 5f;
        // Grows in whole steps. If the text is 199 px wide at size 19 and 210 px at size 20 with a
        // maximum of 200, the loop stops at 20; text already wider than the maximum at size 5 does
        // not grow at all.
        while (_canvas.MeasureStringWidth(_text, _typeface.getObject(), _currentsize) < _maxwidth
                && _currentsize < 99) {
            _currentsize = _currentsize + 1;
        }
        // Reaching 99 means even a large size never filled the width, so the caller's start size
        // is used instead.
        if (_currentsize >= 99) {
            _currentsize = _startsize;
        } else {
            // Shrink in small steps until it fits
            while (_canvas.MeasureStringWidth(_text, _typeface.getObject(), _currentsize) > _maxwidth) {
                _currentsize = (float) (_currentsize - 0.1);
            }
        }
        return _currentsize;
    }

    public static GradientDrawable _creategradientdrawable(BA ba, String _orientation, int _color1, int _color2,
            int _radius) throws Exception {
        int[] _colors = {_color1, _color2};
        GradientDrawable _gd = new GradientDrawable();
        // The orientation string must be the name of a GradientDrawable.Orientation constant, such
        // as "TOP_BOTTOM"; the radius is in pixels.
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                _orientation), _colors);
        _gd.setCornerRadius(_radius);
        return _gd;
    }

    // Vertical gradient from the colour to the same colour with its alpha lowered by 0xAA.
    public static GradientDrawable _createshadedgradient(BA ba, int _color, int _radius) throws Exception {
        // Int subtraction lowers only the alpha of an opaque colour: 0xFF336699 becomes
        // 0x55336699, so the bottom end is partly transparent.
        int[] _colors = {_color, _color - 0xAA000000};
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _colors);
        _gd.setCornerRadius(_radius);
        return _gd;
    }

    public static GradientDrawable _createthemegradient(BA ba, boolean _highlighted, boolean _reversed)
            throws Exception {
        int[] _colors = new int[2];
        if (_highlighted) {
            // Colours come from the theme module's current globals, so the gradient follows
            // whatever theme is set when this is called.
            _colors[0] = theme._highlightcolor;
        } else {
            _colors[0] = theme._basecolor;
        }
        // Same alpha reduction as the shaded gradient, 0xFF in the theme colour becoming 0x55.
        _colors[1] = _colors[0] - 0xAA000000;
        GradientDrawable _gd = new GradientDrawable();
        if (_reversed) {
            // Reversed puts the full colour at the bottom and the faded one at the top.
            _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                    "BOTTOM_TOP"), _colors);
        } else {
            _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                    "TOP_BOTTOM"), _colors);
        }
        // Fixed corner radius of 6 dip, converted to pixels for the current screen density.
        _gd.setCornerRadius(Common.DipToCurrent(6));
        return _gd;
    }

    public static GradientDrawable _creategradientfromcolors(BA ba, String _orientation, int[] _colors, int _radius)
            throws Exception {
        // The colours array is used as given, from the first colour to the last, along the named
        // orientation.
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                _orientation), _colors);
        _gd.setCornerRadius(_radius);
        return _gd;
    }

    public static GradientDrawable _creategradientwithstroke(BA ba, int _startcolor, int _endcolor, int _radius,
            int _strokewidth, int _strokecolor) throws Exception {
        int[] _colors = {_startcolor, _endcolor};
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _colors);
        _gd.setCornerRadius(_radius);
        // The stroke is added through reflection after the fill and radius are set; width is in
        // pixels.
        _setdrawablestroke(ba, _gd, _strokewidth, _strokecolor);
        return _gd;
    }

    public static GradientDrawable _creategradientwithstrokecolors(BA ba, int[] _colors, int _radius,
            int _strokewidth, int _strokecolor) throws Exception {
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _colors);
        _gd.setCornerRadius(_radius);
        // Same as the two-colour version, but with any colours array running top to bottom.
        _setdrawablestroke(ba, _gd, _strokewidth, _strokecolor);
        return _gd;
    }

    public static Object _createcolorstatelist(BA ba, int _checkedcolor, int _uncheckedcolor) throws Exception {
        // Each state set holds one state attribute; a ColorStateList uses the colour of the first
        // set that matches, so a checked view gets the checked colour before the enabled rule is
        // tried.
        int[][] _states = new int[2][];
        for (int _i = 0; _i < 2; _i++) {
            _states[_i] = new int[1];
        }
        _states[0][0] = android.R.attr.state_checked;
        _states[1][0] = android.R.attr.state_enabled;
        JavaObject _jo = new JavaObject();
        _jo.InitializeNewInstance("android.content.res.ColorStateList",
                new Object[]{_states, new int[]{_checkedcolor, _uncheckedcolor}});
        // Returns the raw ColorStateList rather than a wrapper, ready for reflection calls that
        // expect one.
        return _jo.getObject();
    }

    // Moves the direct children of the panel horizontally by the given offset.
    public static String _offsetchildrenleft(BA ba, PanelWrapper _panel, int _offset) throws Exception {
        // The recursive list also holds grandchildren, whose positions are relative to their own
        // parents.
        BA.IterableList _allviews = _panel.GetAllViewsRecursive();
        int _size = _allviews.getSize();
        for (int _i = 0; _i < _size; _i++) {
            ConcreteViewWrapper _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new ConcreteViewWrapper(), (View) _allviews.Get(_i));
            // Only views whose parent is the panel itself are moved; nested views then follow
            // their parent, whereas moving them too would shift them twice.
            if (_view.getParent().equals(_panel.getObject())) {
                _view.setLeft(_view.getLeft() + _offset);
            }
        }
        return "";
    }

    public static int _withalpha(BA ba, int _color, int _alpha) throws Exception {
        // Keeps red, green and blue and replaces the alpha: 0xFF336699 with alpha 128 gives
        // 0x80336699. Alpha should be in 0 to 255.
        int[] _argb = _splitargb(ba, _color);
        return Colors.ARGB(_alpha, _argb[1], _argb[2], _argb[3]);
    }

    public static int[] _splitargb(BA ba, int _color) throws Exception {
        int[] _result = new int[4];
        // An unsigned shift is needed for the alpha byte, since a set top bit makes the int
        // negative; 0xFF336699 splits into [255, 51, 102, 153] in the order alpha, red, green,
        // blue.
        _result[0] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff000000), 24);
        _result[1] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff0000), 16);
        _result[2] = Bit.UnsignedShiftRight(Bit.And(_color, 0xff00), 8);
        _result[3] = Bit.And(_color, 0xff);
        return _result;
    }

    public static String _setbuttontint(BA ba, ConcreteViewWrapper _button, int _disabledcolor, int _enabledcolor)
            throws Exception {
        int[][] _states = new int[2][];
        for (int _i = 0; _i < 2; _i++) {
            _states[_i] = new int[1];
        }
        _states[0][0] = android.R.attr.state_enabled;
        // A negative state attribute matches views that lack that state. Enabled views get
        // _enabledcolor and disabled ones get _disabledcolor.
        _states[1][0] = -android.R.attr.state_enabled;
        JavaObject _jo = new JavaObject();
        _jo.InitializeNewInstance("android.content.res.ColorStateList",
                new Object[]{_states, new int[]{_enabledcolor, _disabledcolor}});
        JavaObject _js = new JavaObject();
        // The AndroidX helper takes a compound button, so the view passed in must be one, such as
        // a check box or radio button.
        _js.InitializeStatic("androidx.core.widget.CompoundButtonCompat");
        _js.RunMethod("setButtonTintList", new Object[]{_button.getObject(), _jo.getObject()});
        return "";
    }

    /**
     * Accepts a method name and ignores it, returning an empty string.
     */
    public static String _noop(BA ba, String _methodname) throws Exception {
        return "";
    }

    public static String _setlabelhighlighted(BA ba, LabelWrapper _label, String _text) throws Exception {
        // The starting colour is applied before the text changes, so the new text first shows in
        // it and then animates to the second colour over 300 ms.
        _label.setTextColor(16753920);
        _label.setText(BA.ObjectToCharSequence(_text));
        _label.SetTextColorAnimated(300, -23296);
        return "";
    }

    public static String _scaleviewstofit(BA ba, PanelWrapper _panel, int _unused1, int _unused2,
            int _availablewidth, int _availableheight) throws Exception {
        float _scalex;
        float _scaley;
        float _scale;
        BA.IterableList _allviews;
        ConcreteViewWrapper _view;
        LabelWrapper _lbl;
        ButtonWrapper _btn;
        // Scale factors use the panel's size before it is resized below.
        _scalex = (float) (_availablewidth / (double) _panel.getWidth());
        _scaley = (float) (_availableheight / (double) _panel.getHeight());
        // The smaller factor keeps everything inside the available area, and growth is capped at
        // 1.3: a 400 by 300 panel given 600 by 600 gets factors 1.5 and 2, so the scale is 1.3.
        _scale = (float) Common.Min(1.3, Common.Min(_scalex, _scaley));
        _allviews = _panel.GetAllViewsRecursive();
        int _size = _allviews.getSize();
        for (int _i = 0; _i < _size; _i++) {
            _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                    (View) _allviews.Get(_i));
            // Every descendant is scaled by the same factor; its position is relative to its own
            // parent, so nested layouts keep their proportions.
            _view.SetLayout((int) (_view.getLeft() * _scale), (int) (_view.getTop() * _scale),
                    (int) (_view.getWidth() * _scale), (int) (_view.getHeight() * _scale));
            // Text grows by only 90% of the view scale; Android buttons and edit texts are text
            // views too, so they match here.
            if (_view.getObjectOrNull() instanceof TextView) {
                _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _view.getObject());
                _lbl.setTextSize((float) (_lbl.getTextSize() * (_scale * 0.9)));
            } else if (_view.getObjectOrNull() instanceof Button) {
                _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
                        (Button) _view.getObject());
                _btn.setTextSize((float) (_btn.getTextSize() * (_scale * 0.9)));
            }
        }
        // The panel itself is resized last, after its contents, from its unchanged original size.
        _panel.setWidth((int) (_panel.getWidth() * _scale));
        _panel.setHeight((int) (_panel.getHeight() * _scale));
        return "";
    }

    /**
     * Undoes _disablebutton: the button is enabled again, and the Tag colour is reapplied only
     * when asked; otherwise the dimmed colour stays.
     */
    public static String _restorebuttonstate(BA ba, ButtonWrapper _btn, boolean _useoriginalcolor) throws Exception {
        _btn.setEnabled(true);
        if (_useoriginalcolor) {
            _btn.setTextColor((int) BA.ObjectToNumber(_btn.getTag()));
        }
        return "";
    }

    public static float _measuretextheight(BA ba, LabelWrapper _label, String _text) throws Exception {
        // Uses the label's font, size and width to wrap the text, so the label should already have
        // its final width.
        return new StringUtils().MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_text));
    }

    // Width of the text with a space added on each side.
    public static int _measuretextwidth(BA ba, LabelWrapper _label, String _text) throws Exception {
        CanvasWrapper _canvas = new CanvasWrapper();
        _canvas.Initialize(_label.getObject());
        // The result is truncated to whole pixels.
        return (int) _canvas.MeasureStringWidth(" " + _text + " ", _label.getTypeface(), _label.getTextSize());
    }

    // Logs the call stack below this method; it finds its own frame by its name "log_stacktrace".
    public static String _log_stacktrace(BA ba) throws Exception {
        List _lines = new List();
        JavaObject _jo = new JavaObject();
        _lines.Initialize();
        // Each stack frame is read through reflection and turned into a "class: method" line.
        Object[] _trace = (Object[]) _jo.InitializeStatic("java.lang.Thread")
                .RunMethodJO("currentThread", (Object[]) Common.Null)
                .RunMethod("getStackTrace", (Object[]) Common.Null);
        for (int _i = 0; _i < _trace.length; _i++) {
            JavaObject _frame = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _trace[_i]);
            _lines.Add(BA.ObjectToString(_frame.RunMethod("getClassName", (Object[]) Common.Null)) + ": "
                    + BA.ObjectToString(_frame.RunMethod("getMethodName", (Object[]) Common.Null)));
        }
        Common.LogImpl("572089614", "****************", 0);
        int _size = _lines.getSize();
        boolean _found = false;
        // Frames up to and including the first line that contains "log_stacktrace" are skipped,
        // which leaves out the getStackTrace and reflection frames; every frame after that is
        // printed. If no frame matches, nothing appears between the two separator lines.
        for (int _i = 0; _i < _size; _i++) {
            String _line = BA.ObjectToString(_lines.Get(_i));
            if (_found) {
                Common.LogImpl("572089618", _line, 0);
            } else if (_line.contains("log_stacktrace")) {
                _found = true;
            }
        }
        Common.LogImpl("572089623", "****************", 0);
        return "";
    }

    public static String _setdrawablestroke(BA ba, GradientDrawable _gd, int _strokewidth, int _strokecolor)
            throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _gd.getObject());
        // Wraps the drawable so its setStroke(width, color) can be called by reflection; width is
        // in pixels.
        _jo.RunMethod("setStroke", new Object[]{_strokewidth, _strokecolor});
        return "";
    }

    public static String _fitbitmaptoview(BA ba, B4XViewWrapper _view, String _dir, String _file) throws Exception {
        CanvasWrapper.BitmapWrapper _bmp;
        double _ratioviewformat;
        double _ratiobitmapformat;
        int _nouveauheight;
        double _differencevertical;
        int _newwidth;
        double _differencehorizontal;
        // The whole bitmap is loaded at its full size just to read its proportions and then show
        // it.
        _bmp = Common.LoadBitmap(_dir, _file);
        _ratiobitmapformat = _bmp.getWidth() / (double) _bmp.getHeight();
        _ratioviewformat = _view.getWidth() / (double) _view.getHeight();
        // A bitmap wider in proportion than the view keeps the view's width and loses height. A
        // 200 by 100 bitmap in a 300 by 300 view gives height 150 and moves the top down 75, so
        // the image stays centred.
        if (_ratiobitmapformat > _ratioviewformat) {
            _nouveauheight = (int) ((_bmp.getHeight() / (double) _bmp.getWidth()) * _view.getWidth());
            _differencevertical = _view.getHeight() - _nouveauheight;
            _view.setHeight(_nouveauheight);
            _view.setTop(_view.getTop() + (int) (_differencevertical / 2.0));
        } else {
            // Otherwise the height is kept and the width shrinks, with the left edge moved right
            // by half the difference.
            _newwidth = (int) ((_bmp.getWidth() / (double) _bmp.getHeight()) * _view.getHeight());
            _differencehorizontal = _view.getWidth() - _newwidth;
            _view.setWidth(_newwidth);
            _view.setLeft(_view.getLeft() + (int) (_differencehorizontal / 2.0));
        }
        // The view keeps its new size, so a second call finds matching proportions and takes the
        // width branch with no change.
        _view.SetBitmap(_bmp.getObject());
        return "";
    }

    public static boolean _renamefile(BA ba, String _fromdir, String _fromname, String _todir, String _toname)
            throws Exception {
        JavaObject _source = new JavaObject();
        JavaObject _target = new JavaObject();
        _source.InitializeNewInstance("java.io.File", new Object[]{_fromdir, _fromname});
        _target.InitializeNewInstance("java.io.File", new Object[]{_todir, _toname});
        // File.renameTo reports failure by returning false rather than by throwing; exceptions
        // from the reflection calls still reach the caller.
        return BA.ObjectToBoolean(_source.RunMethod("renameTo", new Object[]{_target.getObject()}));
    }

    public static boolean _renamefilesafe(BA ba, String _fromdir, String _fromname, String _todir, String _toname)
            throws Exception {
        JavaObject _source = new JavaObject();
        JavaObject _target = new JavaObject();
        boolean _result = false;
        // Each step has its own handler, so any failure is logged under a distinct tag and yields
        // false instead of an exception.
        try {
            _source.InitializeNewInstance("java.io.File", new Object[]{_fromdir, _fromname});
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            if (Common.LastException(ba).IsInitialized()) {
                Common.LogImpl("570451206", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            return false;
        }
        try {
            _target.InitializeNewInstance("java.io.File", new Object[]{_todir, _toname});
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            if (Common.LastException(ba).IsInitialized()) {
                Common.LogImpl("570451212", BA.ObjectToString(Common.LastException(ba)), 0);
            }
            return false;
        }
        try {
            // If the rename call itself throws, _result keeps its initial false.
            _result = BA.ObjectToBoolean(_source.RunMethod("renameTo", new Object[]{_target.getObject()}));
        } catch (Exception e) {
            (ba.processBA == null ? ba : ba.processBA).setLastException(e);
            if (Common.LastException(ba).IsInitialized()) {
                Common.LogImpl("570451219", BA.ObjectToString(Common.LastException(ba)), 0);
            }
        }
        return _result;
    }

    // Replaces punctuation and special characters with spaces.
    public static String _removespecialchars(BA ba, String _text) throws Exception {
        // The matcher runs over the original text, while String.replace swaps every literal copy
        // of the matched character: "a.b,c" becomes "a b c". A repeated character is simply
        // replaced again with no effect.
        Regex.MatcherWrapper _matcher = Regex.Matcher("[.,+*;\\\\#%&{}<>*?/$!':@\"]", _text);
        while (_matcher.Find()) {
            _text = _text.replace(_matcher.getMatch(), " ");
        }
        return _text;
    }

    // Strips the known storage root folders from the start of a path.
    public static String _shortenpath(BA ba, String _path) throws Exception {
        // The phone folder is tried before the external folder; both come from the shared player
        // state in the starter module.
        if (_path.startsWith(starter._playerstate._phonefolder)) {
            // The root plus a slash is removed, so "root/Music/a.mp3" becomes "Music/a.mp3", while
            // a path equal to the root itself comes back unchanged.
            return _path.replace(starter._playerstate._phonefolder + "/", "");
        }
        if (_path.startsWith(starter._playerstate._externalfolder)) {
            return _path.replace(starter._playerstate._externalfolder + "/", "");
        }
        return _path;
    }

    public static String _setviewrotation(BA ba, ConcreteViewWrapper _view, float _degrees) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
        // The boxed float in the array lets reflection find setRotation(float); rotation is in
        // degrees around the view's pivot.
        _jo.RunMethod("setRotation", new Object[]{_degrees});
        return "";
    }

    public static String _setviewalpha(BA ba, B4XViewWrapper _view, float _alpha) throws Exception {
        JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _view.getObject());
        // Alpha runs from 0 for fully transparent to 1 for fully opaque.
        _jo.RunMethod("setAlpha", new Object[]{_alpha});
        return "";
    }

    public static String _settextviewsalpha(BA ba, PanelWrapper _panel, float _alpha) throws Exception {
        BA.IterableList _allviews = _panel.GetAllViewsRecursive();
        int _size = _allviews.getSize();
        for (int _i = 0; _i < _size; _i++) {
            ConcreteViewWrapper _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new ConcreteViewWrapper(), (View) _allviews.Get(_i));
            // Only text views among all descendants are faded, including buttons and edit texts,
            // which extend TextView; other views keep their alpha.
            if (_view.getObjectOrNull() instanceof TextView) {
                _setviewalpha(ba,
                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _view.getObject()),
                        _alpha);
            }
        }
        return "";
    }

    public static String _formatdecibels(BA ba, float _db) throws Exception {
        // Zero, including negative zero, is shown without a sign.
        if (_db == 0) {
            return "0.0 dB";
        }
        if (_db > 0) {
            // Exactly one decimal with no grouping: 3.5 gives "+3.5 dB" and -2 gives "-2.0 dB",
            // the minus coming from the number itself.
            return "+" + Common.NumberFormat2(_db, 1, 1, 1, false) + " dB";
        }
        return Common.NumberFormat2(_db, 1, 1, 1, false) + " dB";
    }

    public static long _millissince(BA ba, long _t0) throws Exception {
        // Elapsed milliseconds since a timestamp taken earlier from DateTime.Now.
        return DateTime.getNow() - _t0;
    }

    public static String _getextension(BA ba, String _filename) throws Exception {
        int _dotpos = _filename.lastIndexOf(".");
        // Unlike _extraitfic_extension, a dot at position 0 counts, so ".mp3" gives "mp3"; no dot
        // at all gives "".
        if (_dotpos == -1) {
            return "";
        }
        return _filename.substring(_dotpos + 1);
    }

    public static String _getfilename(BA ba, String _path) throws Exception {
        int _slashpos = _path.lastIndexOf("/");
        // "Music/a.mp3" gives "a.mp3"; a path without a slash is already a bare name.
        if (_slashpos == -1) {
            return _path;
        }
        return _path.substring(_slashpos + 1);
    }

    public static String _getparentpath(BA ba, String _path) throws Exception {
        int _slashpos = _path.lastIndexOf("/");
        if (_slashpos == -1) {
            return "";
        }
        // The trailing slash is kept, so "Music/a.mp3" gives "Music/" and a bare name gives "".
        return _path.substring(0, _slashpos + 1);
    }

    public static String _getfiletypefrompath(BA ba, String _path) throws Exception {
        // Uses _getextension, so a name that starts with a dot still gets a type.
        return _getfiletypefromextension(ba, _getextension(ba, _path));
    }

    public static String _getfiletypefromname(BA ba, String _filename) throws Exception {
        int _dotpos = _filename.lastIndexOf(".");
        // A dot at position 0 is ignored here, so ".mp3" has no type.
        if (_dotpos > 0) {
            return _getfiletypefromextension(ba, _filename.substring(_dotpos + 1));
        }
        return "";
    }

    public static String _getfiletypefromextension(BA ba, String _ext) throws Exception {
        // The match ignores case, since the extension is upper-cased first; the switch gets the
        // index of the matching value, or -1 for any other extension, which falls to the default
        // and returns "".
        switch (BA.switchObjectToInt(_ext.toUpperCase(), "MP3", "WMA", "M4A", "WAV", "AVI", "MP4", "MPG", "WMV",
                "WEBM")) {
            case 0:
            case 1:
            case 2:
            case 3:
                return chaine._typefile_audio;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return chaine._typefile_video;
            default:
                return "";
        }
    }

    // Current time in hundredths of a second, keeping only the last four digits.
    public static String _gettimestampcentis(BA ba) throws Exception {
        // Milliseconds are cut to hundredths, and only the last four digits are kept, so the value
        // wraps every 100 seconds: 1234567 ms gives 123456, then 3456, returned as "3456 cts : ".
        long _centis = (long) (DateTime.getNow() / 10.0);
        return BA.NumberToString(_centis - (long) (_centis / 10000.0) * 10000L) + " cts : ";
    }
}
