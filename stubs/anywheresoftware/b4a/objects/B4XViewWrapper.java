// Stand-in for the B4A runtime's B4XViewWrapper (any view, the XUI way) with its XUI and B4XBitmapWrapper, written from their callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {

    private View view() {
        return (View) getObject();
    }

    public void AddView(View v, int left, int top, int width, int height) {
        PanelWrapper.addView((ViewGroup) view(), v, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(((ViewGroup) view()).getChildAt(index));
        return w;
    }

    public int getLeft() {
        return ViewWrapper.left(view());
    }

    public void setLeft(int left) {
        ViewWrapper.layout(view(), left, ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP);
    }

    public int getTop() {
        return ViewWrapper.top(view());
    }

    public void setTop(int top) {
        ViewWrapper.layout(view(), ViewWrapper.KEEP, top, ViewWrapper.KEEP, ViewWrapper.KEEP);
    }

    public int getWidth() {
        return ViewWrapper.size(view(), true);
    }

    public void setWidth(int width) {
        ViewWrapper.layout(view(), ViewWrapper.KEEP, ViewWrapper.KEEP, width, ViewWrapper.KEEP);
    }

    public int getHeight() {
        return ViewWrapper.size(view(), false);
    }

    public void setHeight(int height) {
        ViewWrapper.layout(view(), ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP, height);
    }

    public void SetLayoutAnimated(int ms, int left, int top, int width, int height) {
        ViewWrapper.layoutAnimated(view(), ms, left, top, width, height);
    }

    public void setVisible(boolean visible) {
        ViewWrapper.visible(view(), visible);
    }

    public void SetVisibleAnimated(int ms, boolean visible) {
        ViewWrapper.visibleAnimated(view(), ms, visible);
    }

    public void setColor(int color) {
        ViewWrapper.color(view(), color);
    }

    public void setTag(Object tag) {
        view().setTag(tag);
    }

    public Object getTag() {
        return view().getTag();
    }

    public void setText(CharSequence text) {
        ((TextView) view()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) view()).setTextColor(color);
    }

    /** vertical: TOP, CENTER or BOTTOM; horizontal: LEFT, CENTER or RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) view()).setGravity(v | h);
    }

    /** An ImageView shows the bitmap; any other view gets it as background. */
    public void SetBitmap(Bitmap bmp) {
        View v = view();
        if (v instanceof ImageView)
            ((ImageView) v).setImageBitmap(bmp);
        else
            v.setBackground(new BitmapDrawable(v.getResources(), bmp));
    }

    public B4XBitmapWrapper GetBitmap() {
        View v = view();
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
        B4XBitmapWrapper b = new B4XBitmapWrapper();
        if (d instanceof BitmapDrawable)
            b.setObject(((BitmapDrawable) d).getBitmap());
        return b;
    }

    /** The height of a scroll view's inner panel. */
    public int getScrollViewContentHeight() {
        return ViewWrapper.size(ScrollViewWrapper.innerPanel((ScrollView) view()), false);
    }

    public void setScrollViewContentHeight(int height) {
        View p = ScrollViewWrapper.innerPanel((ScrollView) view());
        ViewWrapper.layout(p, ViewWrapper.KEEP, ViewWrapper.KEEP, ViewWrapper.KEEP, height);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class XUI {
        public static String FileUri(String dir, String fileName) {
            if (dir.equals(File.getDirAssets()))
                return "file:///android_asset/" + fileName;
            return android.net.Uri.fromFile(new java.io.File(dir, fileName)).toString();
        }

        public boolean getIsB4J() {
            return false;
        }

        public B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        /** The bitmap scaled to fit width x height (keeping its ratio when asked). */
        public B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepRatio)
                throws java.io.IOException {
            CanvasWrapper.BitmapWrapper bmp = Common.LoadBitmap(dir, fileName).Resize(width, height, keepRatio);
            B4XBitmapWrapper b = new B4XBitmapWrapper();
            b.setObject(bmp.getObject());
            return b;
        }
    }
}
