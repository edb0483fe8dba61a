// Stand-in for the B4A runtime's ConcreteViewWrapper (any View), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
