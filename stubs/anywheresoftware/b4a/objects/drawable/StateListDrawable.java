// Stand-in for the B4A runtime's StateListDrawable wrapper (the code only creates it), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
}
