// Stand-in for the B4A runtime's CanvasWrapper (text measuring) and its BitmapWrapper, written from their callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    private View target;

    /** A canvas for the view; here it serves to measure text at the view's density. */
    public void Initialize(View view) {
        target = view;
    }

    /** Width in pixels of text drawn with typeface at size (in the units of a label's TextSize). */
    public float MeasureStringWidth(String text, Typeface typeface, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(size * target.getResources().getDisplayMetrics().scaledDensity);
        return p.measureText(text);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** A copy scaled to width x height, or to fit inside it keeping the ratio. */
        public BitmapWrapper Resize(float width, float height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float s = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * s;
                height = b.getHeight() * s;
            }
            BitmapWrapper r = new BitmapWrapper();
            r.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
            return r;
        }
    }
}
