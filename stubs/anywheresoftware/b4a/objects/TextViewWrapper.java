// Stand-in for the B4A runtime's TextViewWrapper: text, size, colour and typeface of labels, buttons and edit texts, written from its callers.
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    /** In scaled pixels (sp), as B4A's TextSize. */
    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public float getTextSize() {
        T v = getObject();
        return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public void SetTextColorAnimated(int ms, int color) {
        final T v = getObject();
        ValueAnimator a = ValueAnimator.ofObject(new ArgbEvaluator(), v.getCurrentTextColor(), color).setDuration(ms);
        a.addUpdateListener(an -> v.setTextColor((Integer) an.getAnimatedValue()));
        a.start();
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return getObject().getTypeface();
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }
}
