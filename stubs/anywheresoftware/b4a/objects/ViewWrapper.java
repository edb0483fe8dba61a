// Stand-in for the B4A runtime's ViewWrapper: the base of the view wrappers (position, size, visibility, colours, events), written from its callers.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Views sit in FrameLayouts: Left/Top are the layout margins, Width/Height the layout size (the real bounds once laid out), as B4A's absolute layout. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Holds view and wires the events of eventName whose subs exist. */
    protected void init(BA ba, T view, String eventName) {
        setObject(view);
        wireEvents(ba, view, eventName);
    }

    /** Sets a listener for each event whose sub <eventName>_<event> exists on ba's module. */
    public static void wireEvents(final BA ba, final View v, String eventName) {
        if (eventName == null || eventName.length() == 0)
            return;
        final String ev = eventName.toLowerCase(java.util.Locale.ROOT);
        if (ba.subExists(ev + "_click"))
            v.setOnClickListener(x -> ba.raiseEvent(v, ev + "_click"));
        if (ba.subExists(ev + "_longclick"))
            v.setOnLongClickListener(x -> {
                ba.raiseEvent(v, ev + "_longclick");
                return true;
            });
        if (ba.subExists(ev + "_touch"))
            v.setOnTouchListener((x, e) -> {
                ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
                return true;
            });
        if (ba.subExists(ev + "_focuschanged"))
            v.setOnFocusChangeListener((x, hasFocus) -> ba.raiseEvent(v, ev + "_focuschanged", hasFocus));
        if (v instanceof CompoundButton && ba.subExists(ev + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener((x, checked) -> ba.raiseEvent(v, ev + "_checkedchange", checked));
        if (v instanceof EditText && ba.subExists(ev + "_textchanged"))
            ((EditText) v).addTextChangedListener(new TextWatcher() {
                String old = "";

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    old = s.toString();
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ba.raiseEvent(v, ev + "_textchanged", old, s.toString());
                }
            });
        if (v instanceof ScrollView && ba.subExists(ev + "_scrollchanged"))
            v.setOnScrollChangeListener((x, sx, sy, ox, oy) -> ba.raiseEvent(v, ev + "_scrollchanged", sy));
        if (v instanceof WebView)
            ((WebView) v).setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    ba.raiseEvent(v, ev + "_pagefinished", url);
                }
            });
    }

    // ----- position and size, shared with B4XViewWrapper -----

    /** True while the view's real bounds are current: laid out, no layout pending (e.g. after a change of its params). */
    private static boolean placed(View v) {
        return v.isLaidOut() && !v.isLayoutRequested();
    }

    static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return placed(v) || !(p instanceof ViewGroup.MarginLayoutParams) ? v.getLeft() : ((ViewGroup.MarginLayoutParams) p).leftMargin;
    }

    static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return placed(v) || !(p instanceof ViewGroup.MarginLayoutParams) ? v.getTop() : ((ViewGroup.MarginLayoutParams) p).topMargin;
    }

    /** The real size once laid out, else the layout size; for match_parent before layout, the parent's less the margins. */
    static int size(View v, boolean width) {
        if (placed(v))
            return width ? v.getWidth() : v.getHeight();
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? p.width : p.height;
        if (s >= 0)
            return s;
        if (s != ViewGroup.LayoutParams.MATCH_PARENT)
            return width ? v.getWidth() : v.getHeight();
        int m = 0;
        if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) p;
            m = width ? mp.leftMargin + mp.rightMargin : mp.topMargin + mp.bottomMargin;
        }
        if (v.getParent() instanceof View)
            return size((View) v.getParent(), width) - m;
        DisplayMetrics dm = v.getResources().getDisplayMetrics();
        return (width ? dm.widthPixels : dm.heightPixels) - m;
    }

    static ViewGroup.MarginLayoutParams params(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof ViewGroup.MarginLayoutParams)
            return (ViewGroup.MarginLayoutParams) p;
        return p == null ? new FrameLayout.LayoutParams(v.getWidth(), v.getHeight()) : new FrameLayout.LayoutParams(p);
    }

    /** Value that leaves a side of the layout as it is. */
    static final int KEEP = Integer.MIN_VALUE;

    /** Sets the given sides; a view that moves keeps its current size (a match_parent one would shrink). */
    static void layout(View v, int left, int top, int width, int height) {
        ViewGroup.MarginLayoutParams p = params(v);
        if (left != KEEP && p.width == ViewGroup.LayoutParams.MATCH_PARENT)
            p.width = size(v, true);
        if (top != KEEP && p.height == ViewGroup.LayoutParams.MATCH_PARENT)
            p.height = size(v, false);
        if (left != KEEP)
            p.leftMargin = left;
        if (top != KEEP)
            p.topMargin = top;
        if (width != KEEP)
            p.width = width;
        if (height != KEEP)
            p.height = height;
        v.setLayoutParams(p);
    }

    static void layoutAnimated(final View v, int ms, final int l, final int t, final int w, final int h) {
        if (ms <= 0) {
            layout(v, l, t, w, h);
            return;
        }
        final int l0 = left(v), t0 = top(v), w0 = size(v, true), h0 = size(v, false);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f).setDuration(ms);
        a.addUpdateListener(an -> {
            float f = an.getAnimatedFraction();
            layout(v, Math.round(l0 + (l - l0) * f), Math.round(t0 + (t - t0) * f), Math.round(w0 + (w - w0) * f),
                    Math.round(h0 + (h - h0) * f));
        });
        a.start();
    }

    static void visible(View v, boolean visible) {
        v.animate().cancel();
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in or out over ms; it is hidden at the end of a fade out. */
    static void visibleAnimated(final View v, int ms, boolean visible) {
        if (ms <= 0) {
            visible(v, visible);
            return;
        }
        v.animate().cancel();
        if (visible) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setAlpha(0f);
                v.setVisibility(View.VISIBLE);
            }
            v.animate().alpha(1f).setDuration(ms).start();
        } else {
            v.animate().alpha(0f).setDuration(ms).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            }).start();
        }
    }

    /** A gradient background keeps its shape and takes the colour; any other is replaced. */
    static void color(View v, int color) {
        Drawable d = v.getBackground();
        if (d instanceof GradientDrawable) {
            ((GradientDrawable) d.mutate()).setColor(color);
        } else
            v.setBackground(new ColorDrawable(color));
    }

    // ----- members -----

    public int getLeft() {
        return left(getObject());
    }

    public void setLeft(int left) {
        layout(getObject(), left, KEEP, KEEP, KEEP);
    }

    public int getTop() {
        return top(getObject());
    }

    public void setTop(int top) {
        layout(getObject(), KEEP, top, KEEP, KEEP);
    }

    public int getWidth() {
        return size(getObject(), true);
    }

    public void setWidth(int width) {
        layout(getObject(), KEEP, KEEP, width, KEEP);
    }

    public int getHeight() {
        return size(getObject(), false);
    }

    public void setHeight(int height) {
        layout(getObject(), KEEP, KEEP, KEEP, height);
    }

    public void SetLayout(int left, int top, int width, int height) {
        layout(getObject(), left, top, width, height);
    }

    public void setVisible(boolean visible) {
        visible(getObject(), visible);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void SetVisibleAnimated(int ms, boolean visible) {
        visibleAnimated(getObject(), ms, visible);
    }

    public void setColor(int color) {
        color(getObject(), color);
    }

    public void setBackground(Drawable d) {
        getObject().setBackground(d);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public Object getParent() {
        return getObject().getParent();
    }
}
