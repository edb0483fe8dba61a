// Stand-in for the B4A runtime's DateTime keywords (current time, date and time formatting).
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;

public class DateTime {
    /** Wall clock when the class was loaded, less the device's clock then: Now advances with the device's clock. */
    private static final long BOOT = System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime();

    public static long getNow() {
        return BOOT + android.os.SystemClock.elapsedRealtime();
    }

    /** The date in B4A's default format, MM/dd/yyyy. */
    public static String Date(long ticks) {
        return new SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(ticks));
    }

    /** The time in B4A's default format, HH:mm:ss. */
    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(new java.util.Date(ticks));
    }
}
