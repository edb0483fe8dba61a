// Stand-in for the JavaObject library: reflection on any object or class, and interface events through java.lang.reflect.Proxy.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static final Class<?>[][] BOXES = {{boolean.class, Boolean.class}, {char.class, Character.class},
            {byte.class, Byte.class}, {short.class, Short.class}, {int.class, Integer.class}, {long.class, Long.class},
            {float.class, Float.class}, {double.class, Double.class}};

    /** Wraps the module's context. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context != null ? ba.context : BA.applicationContext);
        return this;
    }

    /** Wraps the class itself, so that RunMethod calls its static methods. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (int strict = 1; strict >= 0; strict--)
            for (Constructor<?> c : classForName(className).getConstructors())
                if (fits(c.getParameterTypes(), a, strict == 1)) {
                    try {
                        setObject(c.newInstance(convertAll(c.getParameterTypes(), a)));
                    } catch (InvocationTargetException e) {
                        throw unwrap(e);
                    }
                    return this;
                }
        throw new NoSuchMethodException(className + " constructor");
    }

    /** Class of a name in which a nested class may be written with a dot ("a.B.C" for a.B$C). */
    static Class<?> classForName(String name) throws ClassNotFoundException {
        ClassLoader cl = BA.class.getClassLoader();
        String n = name;
        while (true) {
            try {
                return Class.forName(n, true, cl);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = null;
        if (o instanceof Class)
            m = findMethod((Class<?>) o, name, a, true);
        if (m == null)
            m = findMethod(o.getClass(), name, a, false);
        if (m == null)
            throw new NoSuchMethodException(o.getClass().getName() + "." + name);
        try {
            accessible(m);
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o, convertAll(m.getParameterTypes(), a));
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    public Object GetField(String name) throws Exception {
        Object o = getObject();
        boolean stat = o instanceof Class;
        for (Class<?> c = stat ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                accessible(f);
                return f.get(Modifier.isStatic(f.getModifiers()) ? null : o);
            } catch (NoSuchFieldException e) {
                // looks in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(name));
        return jo;
    }

    /**
     * An instance of the interface whose every call raises prefix_event(methodName, args) on ba and
     * returns the sub's result, or defaultReturn when the sub gives none.
     */
    public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultReturn)
            throws ClassNotFoundException {
        final Class<?> iface = classForName(interfaceName);
        final String event = eventPrefix.toLowerCase() + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader() != null ? iface.getClassLoader() : BA.class.getClassLoader(),
                new Class<?>[]{iface}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getDeclaringClass() == Object.class) {
                            if (method.getName().equals("equals"))
                                return proxy == args[0];
                            if (method.getName().equals("hashCode"))
                                return System.identityHashCode(proxy);
                            return iface.getName() + " event " + event;
                        }
                        Object r = ba.raiseEvent(proxy, event, method.getName(), args == null ? new Object[0] : args);
                        if (r == null)
                            r = defaultReturn;
                        Class<?> rt = method.getReturnType();
                        return rt == void.class ? null : BA.convert(r, rt);
                    }
                });
    }

    private static Method findMethod(Class<?> cls, String name, Object[] a, boolean staticOnly) {
        for (int strict = 1; strict >= 0; strict--)
            for (Method m : cls.getMethods())
                if (m.getName().equals(name) && (!staticOnly || Modifier.isStatic(m.getModifiers()))
                        && fits(m.getParameterTypes(), a, strict == 1))
                    return m;
        return null;
    }

    /** Whether args suit the parameter types: exactly (boxed types) when strict, else any number for a number. */
    private static boolean fits(Class<?>[] types, Object[] args, boolean strict) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Object v = args[i];
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (v == null)
                    return false;
                if (box(t) == v.getClass())
                    continue;
                if (strict || !(v instanceof Number) || t == boolean.class || t == char.class)
                    return false;
            } else if (v != null && !t.isInstance(v)) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> primitive) {
        for (Class<?>[] b : BOXES)
            if (b[0] == primitive)
                return b[1];
        return primitive;
    }

    private static Object[] convertAll(Class<?>[] types, Object[] args) {
        Object[] r = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            r[i] = BA.convert(args[i], types[i]);
        return r;
    }

    private static void accessible(Member m) {
        try {
            if (m instanceof Method)
                ((Method) m).setAccessible(true);
            else
                ((Field) m).setAccessible(true);
        } catch (RuntimeException e) {
            // public members of public types need no access change
        }
    }

    private static Exception unwrap(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof Exception)
            return (Exception) c;
        throw (Error) c;
    }
}
