// Stand-in for the B4A runtime's List: a wrapper of java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList<Object>());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public void Set(int index, Object item) {
        getObject().set(index, item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    /** Sorts numbers by value and other items as strings. */
    public void Sort(boolean ascending) {
        sort(new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return compareValues(a, b);
            }
        }, ascending);
    }

    /** Sorts items by the value of their public field of that name. */
    public void SortType(final String fieldName, boolean ascending) {
        sort(new Comparator<Object>() {
            public int compare(Object a, Object b) {
                try {
                    return compareValues(a.getClass().getField(fieldName).get(a), b.getClass().getField(fieldName).get(b));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }, ascending);
    }

    private void sort(Comparator<Object> c, boolean ascending) {
        Collections.sort(getObject(), ascending ? c : Collections.reverseOrder(c));
    }

    private static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number)
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
