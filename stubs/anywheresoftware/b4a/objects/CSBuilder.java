// Stand-in for the B4A runtime's CSBuilder: builds styled text with spans opened by Color/Bold/Typeface and closed by Pop, written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayDeque;

public class CSBuilder {
    private SpannableStringBuilder text;
    /** Open spans with the position where each starts. */
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    public CSBuilder Initialize() {
        text = new SpannableStringBuilder();
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.push(new Object[]{span, text.length()});
        return this;
    }

    public CSBuilder Color(int color) {
        return push(new ForegroundColorSpan(color));
    }

    public CSBuilder Bold() {
        return push(new StyleSpan(Typeface.BOLD));
    }

    public CSBuilder Typeface(Typeface typeface) {
        return push(new TypefaceSpan(typeface));
    }

    public CSBuilder Append(CharSequence s) {
        text.append(s);
        return this;
    }

    /** Closes the last opened style: it covers the text appended since. */
    public CSBuilder Pop() {
        Object[] o = open.pop();
        text.setSpan(o[0], (Integer) o[1], text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CSBuilder PopAll() {
        while (!open.isEmpty())
            Pop();
        return this;
    }

    public Object getObject() {
        return text;
    }
}
