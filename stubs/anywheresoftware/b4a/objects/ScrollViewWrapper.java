// Stand-in for the B4A runtime's ScrollViewWrapper: a vertical ScrollView holding one inner panel, written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {

    /** The panel that scrolls; its Height is the scrollable height. */
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject(innerPanel(getObject()));
        return p;
    }

    public void setScrollPosition(int y) {
        getObject().scrollTo(0, y);
    }

    public int getScrollPosition() {
        return getObject().getScrollY();
    }

    /** The scroll view's child, made when it has none (a scroll view from a layout comes empty). */
    static ViewGroup innerPanel(ScrollView sv) {
        if (sv.getChildCount() > 0)
            return (ViewGroup) sv.getChildAt(0);
        InnerPanel p = new InnerPanel(sv.getContext());
        sv.addView(p, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return p;
    }

    /** A panel whose set height holds inside the scroll view (which would measure it by its content). */
    static final class InnerPanel extends FrameLayout {
        InnerPanel(Context c) {
            super(c);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            ViewGroup.LayoutParams p = getLayoutParams();
            if (p != null && p.height >= 0)
                heightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
