// Stand-in for the B4A runtime's B4AClass: the base of the app's classes, which hold their own BA.
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        /** The class's own BA: it serves in activities and in the service alike. */
        public BA getActivityBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
