// Stand-in for the B4A runtime's ActivityWrapper: the activity's content panel (AddView, LoadLayout), written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    /** Makes a panel the content view of the activity ba.context. */
    @Override
    public void Initialize(BA ba, String eventName) {
        FrameLayout content = new FrameLayout(ba.context);
        ((Activity) ba.context).setContentView(content);
        init(ba, content, eventName);
    }
}
