// Stand-in for the B4A runtime's B4AException: the wrapper of the last exception caught.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    public String getMessage() {
        Exception e = getObject();
        if (e == null)
            return null;
        Throwable t = e;
        while (t.getCause() != null && t.getMessage() == null)
            t = t.getCause();
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }

    @Override
    public String toString() {
        return getObject() == null ? "(Exception) Not initialized" : "(" + getObject().getClass().getSimpleName() + ") " + getObject();
    }
}
