// Stand-in for androidx.core's CompoundButtonCompat, reached by name from utils._setbuttontint.
package androidx.core.widget;

public class CompoundButtonCompat {
    public static void setButtonTintList(android.widget.CompoundButton button, android.content.res.ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
