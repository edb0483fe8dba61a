// Stand-in for the B4A runtime's NotificationWrapper: builds a real android.app.Notification (with its channel) and posts it through NotificationManager.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private int importance = NotificationManager.IMPORTANCE_DEFAULT;
    private String icon = "icon";
    private boolean autoCancel, light = true, sound = true, vibrate = true;

    /** importance: NotificationManager's levels (1 min, 2 low, 3 default, 4 high). */
    public void Initialize2(int importance) {
        this.importance = importance;
    }

    /** Name of a drawable resource of the app. */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    /** Builds the notification; touching it opens the activity class given. */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activityClass) {
        Context ctx = BA.applicationContext;
        String channelId = "notifications_" + importance;
        NotificationChannel channel = new NotificationChannel(channelId, ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()), importance);
        channel.enableLights(light);
        channel.enableVibration(vibrate);
        if (!sound)
            channel.setSound(null, null);
        manager().createNotificationChannel(channel);
        Notification.Builder b = new Notification.Builder(ctx, channelId)
                .setSmallIcon(ctx.getResources().getIdentifier(icon, "drawable", ctx.getPackageName()))
                .setContentTitle(title).setContentText(body).setAutoCancel(autoCancel);
        if (activityClass instanceof Class)
            b.setContentIntent(PendingIntent.getActivity(ctx, 0, new Intent(ctx, (Class<?>) activityClass),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        setObject(b.build());
    }

    public void Notify(int id) {
        manager().notify(id, getObject());
    }

    public void Cancel(int id) {
        manager().cancel(id);
    }

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
