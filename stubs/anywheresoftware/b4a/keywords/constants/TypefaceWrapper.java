// Stand-in for the B4A runtime's TypefaceWrapper: the standard typefaces and the icon fonts from the assets, written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final Typeface DEFAULT = Typeface.DEFAULT;
    public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
    private static Typeface materialIcons, fontAwesome;

    /** The icon font read from the asset b4x_materialicons.ttf. */
    public static Typeface getMATERIALICONS() {
        if (materialIcons == null)
            materialIcons = Typeface.createFromAsset(BA.applicationContext.getAssets(), "b4x_materialicons.ttf");
        return materialIcons;
    }

    /** The icon font read from the asset b4x_fontawesome.ttf. */
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null)
            fontAwesome = Typeface.createFromAsset(BA.applicationContext.getAssets(), "b4x_fontawesome.ttf");
        return fontAwesome;
    }
}
