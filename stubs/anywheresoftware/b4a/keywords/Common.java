// Stand-in for the B4A runtime's Common keywords (CallSub, Sleep/WaitFor, conversions, units, logs), written from its callers.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Unlike B4A, whose CallSubDelayed starts the target activity or service when it is not running,
 * the delayed calls here only post to the main looper; an activity with no live instance then gets
 * no call, as callSub returns null for it.
 */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = metrics().density;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Regex Regex = new Regex();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final B4AApplication Application = new B4AApplication();

    private static DisplayMetrics metrics() {
        return BA.applicationContext != null ? BA.applicationContext.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    private static DisplayMetrics metrics(BA ba) {
        return ba != null && ba.context != null ? ba.context.getResources().getDisplayMetrics() : metrics();
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * metrics().density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (metrics(ba).widthPixels * percent / 100f);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (metrics(ba).heightPixels * percent / 100f);
    }

    /**
     * The id and color arguments are ignored here, and every line goes to logcat at info level; in
     * B4A the color set by LogColor also colors that line in the IDE's log.
     */
    public static void LogImpl(String id, String text, int color) {
        android.util.Log.i("B4A", text == null ? "null" : text);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) {
        return callSub(ba, target, sub);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg1) {
        return callSub(ba, target, sub, arg1);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        postCallSub(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg1) {
        postCallSub(ba, target, sub, arg1);
    }

    public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        postCallSub(ba, target, sub, arg1, arg2);
    }

    private static void postCallSub(final BA ba, final Object target, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(ba, target, sub, args);
            }
        });
    }

    /**
     * Calls sub on a module (its Class) or a class instance and returns the sub's result; null when
     * the sub does not exist or the target is an activity with no live instance.
     */
    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        try {
            if (target instanceof Class) {
                Class<?> cls = (Class<?>) target;
                Object current = BA.mostCurrentOf(cls);
                if (current == null && android.app.Activity.class.isAssignableFrom(cls))
                    return null;
                Method m = findSub(cls, sub, args.length);
                if (m == null)
                    return null;
                return BA.callMethod(m, Modifier.isStatic(m.getModifiers()) ? null : current, args);
            }
            if (target == null)
                return null;
            if (target instanceof BA.SubDelegator) {
                Object r = ((BA.SubDelegator) target).callSub(sub.toUpperCase(), null, args);
                if (r != BA.SubDelegator.SubNotFound)
                    return r;
            }
            Method m = findSub(target.getClass(), sub, args.length);
            return m == null ? null : BA.callMethod(m, target, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Method findSub(Class<?> cls, String sub, int arity) {
        String name = "_" + sub.toLowerCase();
        Method any = null;
        for (Method m : cls.getMethods()) {
            if (m.getName().toLowerCase().equals(name)) {
                if (m.getParameterTypes().length == arity)
                    return m;
                any = m;
            }
        }
        return any;
    }

    /** Resumes rs on the main looper after ms milliseconds. */
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resumeNow(ba, rs, null);
            }
        }, Math.max(0, ms));
    }

    /** Resumes rs with the event's parameters the next time event is raised on ba (by senderFilter when not null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(BA.getLastException());
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
            boolean groupingUsed) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    public static double Round2(double number, int decimalPlaces) {
        return new java.math.BigDecimal(Double.toString(number)).setScale(decimalPlaces, java.math.RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName).getObject();
        Bitmap bmp;
        try {
            bmp = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bmp == null)
            throw new java.io.IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(bmp);
        return w;
    }

    /** True when the text reads as a number. */
    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Ends the process as far as it runs here: the current activity finishes, the app's services stop, and its players and all work queued on the main looper (timers, delayed subs) end with it. */
    public static void ExitApplication() {
        // B4A's ExitApplication ends the process; this stub does not, so the process, its static
        // fields and the application context stay alive after the call.
        BA.LogInfo("ExitApplication");
        if (BA.currentActivity != null)
            BA.currentActivity.finish();
        android.content.Context c = BA.applicationContext;
        try {
            for (android.content.pm.ServiceInfo s : c.getPackageManager().getPackageInfo(c.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services)
                c.stopService(new android.content.Intent().setClassName(c, s.name));
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            BA.LogInfo("ExitApplication: " + e);
        }
        anywheresoftware.b4a.objects.SimpleExoPlayerWrapper.stopAll();
        BA.handler.removeCallbacksAndMessages(null);
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
