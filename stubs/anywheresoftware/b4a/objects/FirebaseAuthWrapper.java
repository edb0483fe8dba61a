// Stand-in for Firebase Auth's B4A wrapper: no sign-in service; the current user's id comes from the system property abmt.auth.uid.
package anywheresoftware.b4a.objects;

public class FirebaseAuthWrapper {
    public FirebaseUserWrapper getCurrentUser() {
        return new FirebaseUserWrapper(System.getProperty("abmt.auth.uid", "local-user"));
    }

    public static class FirebaseUserWrapper {
        private final String uid;

        FirebaseUserWrapper(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
}
