// Stand-in for the B4XImageView library class (compiled into the app package by B4A): an image view filling a base panel, written from its callers.
package ixroza.abmusictrainer;

import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview {
    private ImageView image;

    /** The view raises no events, so callback and event name are not kept. */
    public String _initialize(BA ba, Object callback, String eventName) {
        return "";
    }

    /** Puts the image view in base, following the props ResizeMode, BackgroundColor, CornersRadius and Round. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        image = new ImageView(b.getContext());
        b.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String mode = String.valueOf(prop(props, "ResizeMode", "FIT"));
        image.setScaleType(mode.equals("FILL") ? ImageView.ScaleType.FIT_XY
                : mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
                : mode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(((Number) prop(props, "BackgroundColor", 0)).intValue());
        bg.setCornerRadius(((Number) prop(props, "CornersRadius", 0)).floatValue() * b.getResources().getDisplayMetrics().density);
        b.setBackground(bg);
        if (Boolean.TRUE.equals(prop(props, "Round", false))) {
            b.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            b.setClipToOutline(true);
        }
        return "";
    }

    private static Object prop(Map props, String key, Object def) {
        return props.ContainsKey(key) ? props.Get(key) : def;
    }
}
