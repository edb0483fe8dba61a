// Stand-in for the B4A runtime's LayoutBuilder (the designer scripts' auto scale), written from its callers.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    /** A view of a loaded layout, by name in the map the designer scripts get. */
    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /**
     * Scales position, size and text of each view by 1 + rate * (screen / reference - 1), the reference being a
     * 320 x 480 dip screen: a larger screen gets larger views, rate 0 none.
     */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double screen = (dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480);
        double f = 1 + scaleRate * (screen - 1);
        for (ViewWrapperAndAnchor va : views.values()) {
            View v = va.view;
            ViewGroup.LayoutParams p = v.getLayoutParams();
            if (p instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
                mp.leftMargin = (int) Math.round(mp.leftMargin * f);
                mp.topMargin = (int) Math.round(mp.topMargin * f);
            }
            if (p != null) {
                if (p.width >= 0)
                    p.width = (int) Math.round(p.width * f);
                if (p.height >= 0)
                    p.height = (int) Math.round(p.height * f);
                v.setLayoutParams(p);
            }
            if (v instanceof TextView)
                ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) v).getTextSize() * f));
        }
    }
}
