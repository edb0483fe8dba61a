// Stand-in for the B4A runtime's BA (event dispatch, subs by name, conversions), written from its callers.
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
    public static Context applicationContext;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static android.app.Activity currentActivity;
    /** The last exception caught by a Try, kept for the whole process. */
    private static Exception lastException;
    private static final ArrayList<Object[]> waitFors = new ArrayList<Object[]>();
    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 0x4b00;

    public final Context context;
    public final Object eventsTarget;
    public final String className;
    public BA processBA;
    public HashMap<String, Method> htSubs;
    public Object service;
    private boolean activityPaused;

    public BA(Context context, Object unused1, Object unused2, String packageName, String moduleClassName) {
        this.context = context;
        this.eventsTarget = null;
        this.className = moduleClassName;
        if (context != null)
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BA(Context context, Object unused1, Object unused2, SharedProcessBA.ModuleType type, String moduleClassName) {
        this(context, unused1, unused2, (String) null, moduleClassName);
    }

    public BA(BA parent, Object owner, HashMap<String, Method> htSubs, String className) {
        this.context = parent == null ? applicationContext : parent.context;
        this.eventsTarget = owner;
        this.htSubs = htSubs;
        this.className = className;
        this.processBA = parent == null ? null : (parent.processBA != null ? parent.processBA : parent);
    }

    public static abstract class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public static class SharedProcessBA {
        public enum ModuleType { ACTIVITY, CLASS, SERVICE, RECEIVER }
    }

    public interface IterableList {
        int getSize();
        Object Get(int index);
    }

    public interface IOnActivityResult {
        void ResultArrived(int resultCode, android.content.Intent intent);
    }

    public Class<?> getModuleClass() {
        if (eventsTarget != null)
            return eventsTarget.getClass();
        try {
            return Class.forName(className, true, BA.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public void loadHtSubs(Class<?> cls) {
        if (htSubs == null)
            htSubs = new HashMap<String, Method>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && n.length() > 1 && !htSubs.containsKey(n.substring(1).toLowerCase()))
                htSubs.put(n.substring(1).toLowerCase(), m);
        }
    }

    private Method findSub(String lowerName) {
        if (htSubs == null)
            loadHtSubs(getModuleClass());
        return htSubs.get(lowerName);
    }

    public boolean subExists(String sub) {
        return findSub(sub.toLowerCase()) != null;
    }

    public void setActivityPaused(boolean paused) {
        activityPaused = paused;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event (any case) with params; a Wait For pending for it takes the event instead. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        String name = event.toLowerCase();
        if (activityPaused && !allowDuringPause)
            return null;
        senderHolder.set(sender);
        if (resumeWaitFor(name, sender, params))
            return null;
        Method m = findSub(name);
        // throwErrorIfMissing is ignored in this stub, so a missing sub gives null; B4A's BA
        // throws when that flag is true.
        if (m == null)
            return null;
        return callMethod(m, subTarget(m), params == null ? new Object[0] : params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    /** The object an instance sub of this module runs on: the class instance, the activity, or the module's mostCurrent. */
    private Object subTarget(Method m) {
        if (Modifier.isStatic(m.getModifiers()))
            return null;
        if (eventsTarget != null)
            return eventsTarget;
        if (m.getDeclaringClass().isInstance(context))
            return context;
        return mostCurrentOf(m.getDeclaringClass());
    }

    /** The static field mostCurrent of a module class, or null when it has none or it is not set. */
    public static Object mostCurrentOf(Class<?> cls) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField("mostCurrent");
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Registers a Wait For (Common.WaitFor); an event raised on any BA of the same module or instance resumes it. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        synchronized (waitFors) {
            waitFors.add(new Object[]{this, event.toLowerCase(), rs, senderFilter});
        }
    }

    private boolean resumeWaitFor(String name, Object sender, Object[] params) {
        Object[] found = null;
        synchronized (waitFors) {
            for (Object[] w : waitFors) {
                BA b = (BA) w[0];
                boolean sameModule = b == this || b.eventsTarget == eventsTarget && String.valueOf(b.className).equals(className);
                if (sameModule && name.equals(w[1]) && (w[3] == null || w[3].equals(sender))) {
                    found = w;
                    break;
                }
            }
            if (found != null)
                waitFors.remove(found);
        }
        if (found == null)
            return false;
        final BA ba = (BA) found[0];
        final ResumableSub rs = (ResumableSub) found[2];
        final Object[] result = params == null ? new Object[0] : params;
        if (Looper.myLooper() == Looper.getMainLooper())
            resumeNow(ba, rs, result);
        else
            handler.post(new Runnable() {
                public void run() {
                    resumeNow(ba, rs, result);
                }
            });
        return true;
    }

    /** Resumes a ResumableSub; an exception escaping it is rethrown unchecked. */
    public static void resumeNow(BA ba, ResumableSub rs, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Invokes a sub with boxed arguments converted to its parameter types (an overload of the same arity if needed). */
    public static Object callMethod(Method m, Object target, Object... args) {
        if (args == null)
            args = new Object[0];
        if (m.getParameterTypes().length != args.length) {
            for (Method o : m.getDeclaringClass().getMethods())
                if (o.getName().equals(m.getName()) && o.getParameterTypes().length == args.length) {
                    m = o;
                    break;
                }
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] conv = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            conv[i] = i < types.length ? convert(args[i], types[i]) : args[i];
        try {
            m.setAccessible(true);
            return m.invoke(target, conv);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException)
                throw (RuntimeException) c;
            if (c instanceof Error)
                throw (Error) c;
            throw new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Converts a boxed value to a parameter type: numbers between kinds, wrappers to and from their objects. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Object v, Class<?> t) {
        if (t.isPrimitive()) {
            if (v instanceof AbsObjectWrapper)
                v = ((AbsObjectWrapper) v).getObjectOrNull();
            if (t == boolean.class)
                return v != null && ObjectToBoolean(v);
            if (t == char.class)
                return v == null ? '\0' : ObjectToChar(v);
            double d = v == null ? 0 : ObjectToNumber(v);
            if (t == int.class) return (int) d;
            if (t == long.class) return v instanceof Long ? (Long) v : (long) d;
            if (t == float.class) return (float) d;
            if (t == double.class) return d;
            if (t == short.class) return (short) d;
            if (t == byte.class) return (byte) d;
            return v;
        }
        if (v == null || t.isInstance(v))
            return v;
        if (AbsObjectWrapper.class.isAssignableFrom(t)) {
            try {
                AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
                w.setObject(v instanceof AbsObjectWrapper ? ((AbsObjectWrapper) v).getObjectOrNull() : v);
                return w;
            } catch (Exception e) {
                return v;
            }
        }
        if (v instanceof AbsObjectWrapper && t.isInstance(((AbsObjectWrapper) v).getObjectOrNull()))
            return ((AbsObjectWrapper) v).getObjectOrNull();
        if (t == String.class)
            return ObjectToString(v);
        if (t == Integer.class) return (int) ObjectToNumber(v);
        if (t == Long.class) return (long) ObjectToNumber(v);
        if (t == Float.class) return (float) ObjectToNumber(v);
        if (t == Double.class) return ObjectToNumber(v);
        if (t == Short.class) return (short) ObjectToNumber(v);
        if (t == Byte.class) return (byte) ObjectToNumber(v);
        if (t == Boolean.class) return ObjectToBoolean(v);
        if (t == CharSequence.class) return ObjectToCharSequence(v);
        return v;
    }

    public Object runHook(String name, Object target, Object[] args) {
        return null;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        android.util.Log.i("B4A", text);
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public static Exception getLastException() {
        return lastException;
    }

    /** Starts an activity for its result on the current activity; the listener gets the result. */
    public void startActivityForResult(IOnActivityResult listener, android.content.Intent intent) {
        int code;
        synchronized (resultListeners) {
            code = nextRequestCode++;
            resultListeners.put(code, listener);
        }
        currentActivity.startActivityForResult(intent, code);
    }

    public static void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        IOnActivityResult l;
        synchronized (resultListeners) {
            l = resultListeners.remove(requestCode);
        }
        if (l != null)
            l.ResultArrived(resultCode, data);
    }

    public static boolean fastSubCompare(String sub, String upperCaseName) {
        return sub == upperCaseName || sub.equalsIgnoreCase(upperCaseName);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (test == null ? v == null : test.equals(v))
                return i;
            if (test instanceof Number && v instanceof Number
                    && ((Number) test).doubleValue() == ((Number) v).doubleValue())
                return i;
        }
        return -1;
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Boolean)
            throw new NumberFormatException("Not a number: " + o);
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte)
            return ((Number) o).longValue();
        if (o instanceof String) {
            try {
                return Long.parseLong(((String) o).trim());
            } catch (NumberFormatException e) {
                // falls back to a decimal parse
            }
        }
        return (long) ObjectToNumber(o);
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return null;
        if (o instanceof Float)
            return NumberToString(((Float) o).floatValue());
        if (o instanceof Double)
            return NumberToString(((Double) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof AbsObjectWrapper)
            o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return ObjectToString(o);
    }

    /** Booleans, numbers (0 is false) and the strings "true"/"false"; null (a dropped CallSub) is false. */
    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        if (o instanceof Number)
            return ((Number) o).doubleValue() != 0;
        return o != null && String.valueOf(o).trim().equalsIgnoreCase("true");
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        if (o instanceof Number)
            return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String NumberToString(float value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Float.toString(value);
    }

    /** Integral values print without decimals; others in their shortest form. */
    public static String NumberToString(double value) {
        if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return Double.toString(value);
    }

    /** The public fields of a type, as "[name=value, ...]" (it serves as the type's toString). */
    public static String TypeToString(Object o, boolean clazz) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(f.getModifiers()) || Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                Object v = f.get(o);
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(v == o ? "(this)" : v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T getEnumFromString(Class<T> cls, String name) {
        return (T) Enum.valueOf((Class) cls, name);
    }
}
