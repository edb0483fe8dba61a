// Stand-in for the ViewsSetting library (edit text cursor colour), written from its callers.
package com.views.setting;

import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

public class ViewsSetting {
    /** Gives the edit text a 2 dip wide cursor of that colour. */
    public static void setCursorDrawableColor(EditText edit, int color) {
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize(Math.round(2 * edit.getResources().getDisplayMetrics().density), 1);
        edit.setTextCursorDrawable(cursor);
    }
}
