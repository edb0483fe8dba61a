// Stand-in for the B4A runtime's PanelWrapper: a FrameLayout whose children are placed by left/top/width/height, and LoadLayout, written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.List;

public class PanelWrapper extends ViewWrapper<ViewGroup> {

    public void Initialize(BA ba, String eventName) {
        init(ba, new FrameLayout(ba.context), eventName);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        addView(getObject(), view, left, top, width, height);
    }

    static void addView(ViewGroup parent, View view, int left, int top, int width, int height) {
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
        p.leftMargin = left;
        p.topMargin = top;
        parent.addView(view, p);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    /** Every view under the panel, depth first. */
    public BA.IterableList GetAllViewsRecursive() {
        List l = new List();
        l.Initialize();
        addAll(getObject(), l);
        return l;
    }

    private static void addAll(ViewGroup g, List l) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View v = g.getChildAt(i);
            l.Add(v);
            if (v instanceof ViewGroup)
                addAll((ViewGroup) v, l);
        }
    }

    /**
     * Inflates res/layout/<name in lower case>.xml into the panel. Each view with an android:id named N is put in the
     * field _n of the loading module (a class field of a custom-view type gets that class, made on the view), its events
     * go to the subs _n_<event>, then designerscripts.LS_<name>.LS_general runs when it exists.
     */
    public LayoutValues LoadLayout(String name, BA ba) throws Exception {
        // Unlike B4A, whose LoadLayout reads a designer .bal file from the assets, this stub
        // inflates an Android layout resource, so a layout exists here only as res/layout XML.
        ViewGroup parent = getObject();
        Context ctx = parent.getContext();
        String lname = name.toLowerCase(Locale.ROOT);
        int id = ctx.getResources().getIdentifier(lname, "layout", ctx.getPackageName());
        if (id == 0)
            throw new RuntimeException("Layout not found: " + name);
        int before = parent.getChildCount();
        LayoutInflater.from(ctx).inflate(id, parent, true);
        ArrayList<View> named = new ArrayList<>();
        for (int i = before; i < parent.getChildCount(); i++)
            collectNamed(parent.getChildAt(i), named);
        Class<?> module = ba.getModuleClass();
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        for (View v : named) {
            String vn = ctx.getResources().getResourceEntryName(v.getId()).toLowerCase(Locale.ROOT);
            views.put(vn, new LayoutBuilder.ViewWrapperAndAnchor(v));
            bind(ba, module, vn, v);
        }
        LayoutValues lv = new LayoutValues(size(parent, true), size(parent, false), ctx.getResources().getDisplayMetrics().density);
        runScript(ba, module, lname, parent, lv, views);
        return lv;
    }

    private static void collectNamed(View v, ArrayList<View> out) {
        if (v.getId() != View.NO_ID)
            out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collectNamed(((ViewGroup) v).getChildAt(i), out);
    }

    /** The object whose instance fields and subs the module uses: class instance, activity or mostCurrent. */
    private static Object owner(BA ba, Class<?> module) {
        if (ba.eventsTarget != null)
            return ba.eventsTarget;
        return module.isInstance(ba.context) ? ba.context : BA.mostCurrentOf(module);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(BA ba, Class<?> module, String name, View v) throws Exception {
        Field f = null;
        try {
            f = module.getField("_" + name);
        } catch (NoSuchFieldException e) {
            // a view without field still raises its events
        }
        Object owner = f == null || Modifier.isStatic(f.getModifiers()) ? null : owner(ba, module);
        Class<?> t = f == null ? Object.class : f.getType();
        Method create = method(t, "_designercreateview");
        if (create != null) {
            Object cv = t.getDeclaredConstructor().newInstance();
            Method init = method(t, "_initialize");
            if (init.getParameterTypes().length == 2)
                invoke(init, cv, ba, name);
            else
                invoke(init, cv, ba, owner != null ? owner : module, name);
            LabelWrapper lbl = new LabelWrapper();
            lbl.setObject(new TextView(v.getContext()));
            invoke(create, cv, v, lbl, Common.createMap(new Object[0]));
            set(f, owner, cv);
            return;
        }
        ViewWrapper.wireEvents(ba, v, name);
        if (f != null && AbsObjectWrapper.class.isAssignableFrom(t)) {
            AbsObjectWrapper w = (AbsObjectWrapper) t.getDeclaredConstructor().newInstance();
            w.setObject(v);
            set(f, owner, w);
        }
    }

    private static void set(Field f, Object owner, Object value) throws IllegalAccessException {
        if (owner != null || Modifier.isStatic(f.getModifiers()))
            f.set(owner, value);
    }

    private static Method method(Class<?> t, String name) {
        for (Method m : t.getMethods())
            if (m.getName().equals(name))
                return m;
        return null;
    }

    private static Object invoke(Method m, Object target, Object... args) throws Exception {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** Runs designerscripts.LS_<layout>.LS_general in either of its two forms, when the class exists. */
    private static void runScript(BA ba, Class<?> module, String lname, View parent, LayoutValues lv,
            LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
        String pkg = module.getName().substring(0, module.getName().lastIndexOf('.') + 1);
        Class<?> script;
        try {
            script = Class.forName(pkg + "designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            return;
        }
        for (Method m : script.getMethods()) {
            if (!m.getName().equals("LS_general"))
                continue;
            if (m.getParameterTypes().length == 4)
                invoke(m, null, views, lv.Width, lv.Height, lv.Scale);
            else
                invoke(m, null, ba, parent, lv, new HashMap<String, Object>(), views, lv.Width, lv.Height, lv.Scale);
        }
    }
}
