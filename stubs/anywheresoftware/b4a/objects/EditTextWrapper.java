// Stand-in for the B4A runtime's EditTextWrapper (an EditText), written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    public void SetSelection(int start, int length) {
        getObject().setSelection(start, start + length);
    }

    public void SelectAll() {
        getObject().selectAll();
    }
}
