// Stand-in for Firebase Analytics' B4A wrapper: there is no analytics service here, so nothing is sent.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
        BA.LogInfo("Analytics: no service, events are not sent");
    }
}
