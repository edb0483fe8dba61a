// Stand-in for the B4A runtime's CompoundButtonWrapper and its CheckBoxWrapper, written from their callers.
package anywheresoftware.b4a.objects;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
    public void setChecked(boolean checked) {
        getObject().setChecked(checked);
    }

    public boolean getChecked() {
        return getObject().isChecked();
    }

    public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
        public void Initialize(BA ba, String eventName) {
            init(ba, new CheckBox(ba.context), eventName);
        }
    }
}
