// Stand-in for the xCustomListView library (b4a.example3.customlistview): a scrolling list of panels raising <event>_itemclick and _itemlongclick, written from its callers.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class customlistview {
    /** An item: the panel holding the added view, its top in the list and its value. */
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public Object Value;
        public int Offset;
    }

    private BA ba;
    private String eventName;
    private final ArrayList<_clvitem> items = new ArrayList<>();
    /** The view the list fills (from the layout). */
    private final B4XViewWrapper listBase = new B4XViewWrapper();
    /** The scroll view; its content height is the items' total height. */
    public B4XViewWrapper _sv = new B4XViewWrapper();

    public String _initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        return "";
    }

    /** Fills base (a panel of the layout) with the scroll view. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) base;
        listBase.setObject(b);
        ScrollView sv = new ScrollView(b.getContext());
        b.addView(sv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        _sv.setObject(sv);
        _sv.setScrollViewContentHeight(0);
        return "";
    }

    public B4XViewWrapper _asview() {
        return listBase;
    }

    /** The list takes the new size; items take its width. */
    public String _base_resize(double width, double height) {
        _sv.SetLayoutAnimated(0, 0, 0, (int) width, (int) height);
        for (_clvitem it : items)
            it.Panel.setWidth((int) width);
        return "";
    }

    public int _getdividersize() {
        return Common.DipToCurrent(2);
    }

    /** Adds item (a view sized by its own height) at the bottom, with value for the item click. */
    public String _add(B4XViewWrapper item, Object value) {
        View v = (View) item.getObject();
        int width = listBase.getWidth();
        int height = item.getHeight();
        B4XViewWrapper panel = new B4XViewWrapper();
        final FrameLayout p = new FrameLayout(v.getContext());
        panel.setObject(p);
        panel.AddView(v, 0, 0, width, height);
        _clvitem it = new _clvitem();
        it.Panel = panel;
        it.Value = value;
        it.Offset = _sv.getScrollViewContentHeight();
        items.add(it);
        AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                ((ScrollView) _sv.getObject()).getChildAt(0)).AddView(p, 0, it.Offset, width, height);
        _sv.setScrollViewContentHeight(it.Offset + height + _getdividersize());
        p.setOnClickListener(x -> raiseItem(p, "_itemclick"));
        p.setOnLongClickListener(x -> { raiseItem(p, "_itemlongclick"); return true; });
        return "";
    }

    private void raiseItem(View p, String event) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).Panel.getObject() == p)
                ba.raiseEvent(this, eventName + event, i, items.get(i).Value);
    }

    /** Removes every item. */
    public String _clear() {
        ((ViewGroup) ((ScrollView) _sv.getObject()).getChildAt(0)).removeAllViews();
        items.clear();
        _sv.setScrollViewContentHeight(0);
        return "";
    }

    /** Scrolls the list so that the item is at the top. */
    public String _jumptoitem(int index) {
        ((ScrollView) _sv.getObject()).scrollTo(0, items.get(index).Offset);
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int index) {
        return items.get(index);
    }
}
