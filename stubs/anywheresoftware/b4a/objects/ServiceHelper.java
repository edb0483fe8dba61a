// Stand-in for the B4A runtime's ServiceHelper (a service's foreground state) and StarterHelper (starting the starter service), written from starter.java.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare once per process: the notification channels are made where notifications are built. */
    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

        /** Starts the service named by the intent (the receiver's own intent travels as the extra b4a_internal_intent). */
        public static Object startServiceFromReceiver(Context context, Intent intent, boolean starter, Class<?> baClass) {
            return context.startService(intent);
        }

        /** The service is created before any start command arrives here, so the start runs at once. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayouts.add(r);
        }

        public static void removeWaitForLayout() {
            if (!waitForLayouts.isEmpty())
                waitForLayouts.remove(0);
        }

        /** Runs the starts that waited for the service's creation; the service stays. */
        public static boolean runWaitForLayouts() {
            for (Runnable r : new ArrayList<Runnable>(waitForLayouts))
                r.run();
            return true;
        }

        /** The intent that started the service: the one a receiver forwarded, else the start intent itself. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
            else
                iw.setObject(intent);
            return iw;
        }
    }
}
