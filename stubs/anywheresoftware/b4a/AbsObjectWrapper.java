// Stand-in for the B4A runtime's AbsObjectWrapper: the base of the wrappers that hold one object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    /** The wrapped object (null when none). */
    public T getObject() {
        return object;
    }

    public void setObject(T o) {
        object = o;
    }

    public T getObjectOrNull() {
        return object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Makes wrapper hold value; a wrapper given as value gives up its object. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W ConvertToWrapper(W wrapper, Object value) {
        if (value instanceof AbsObjectWrapper)
            value = ((AbsObjectWrapper) value).getObjectOrNull();
        ((AbsObjectWrapper) wrapper).setObject(value);
        return wrapper;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : String.valueOf(object);
    }
}
