// Stand-in for the B4X NB6 notification builder: builds a real android.app.Notification with Notification.Builder (channel, icons, broadcast actions).
package ixroza.abmusictrainer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

public class nb6 {
    private Context ctx;
    private Notification.Builder builder;
    private Icon smallIcon;
    private int iconResource;
    private final ArrayList<Notification.Action> actions = new ArrayList<Notification.Action>();

    /** Makes (or reuses) the channel; importance is "MIN", "LOW", "HIGH" or anything else for the default level. */
    public String _initialize(BA ba, String channelId, String channelName, String importance) {
        ctx = BA.applicationContext;
        int level = "MIN".equals(importance) ? NotificationManager.IMPORTANCE_MIN
                : "LOW".equals(importance) ? NotificationManager.IMPORTANCE_LOW
                : "HIGH".equals(importance) ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(new NotificationChannel(channelId, channelName, level));
        builder = new Notification.Builder(ctx, channelId);
        return "";
    }

    private static Bitmap bitmap(CanvasWrapper.BitmapWrapper b) {
        return b == null ? null : b.getObjectOrNull();
    }

    public String _largeicon(CanvasWrapper.BitmapWrapper icon) {
        builder.setLargeIcon(bitmap(icon));
        return "";
    }

    public String _smallicon(CanvasWrapper.BitmapWrapper icon) {
        Bitmap b = bitmap(icon);
        smallIcon = b == null ? null : Icon.createWithBitmap(b);
        return "";
    }

    /** A drawable resource of the app, the small icon when no bitmap is given. */
    public String _iconresource(String name) {
        iconResource = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        return "";
    }

    /** "PUBLIC", "SECRET" or anything else for private. */
    public String _lockscreenvisibility(String visibility) {
        builder.setVisibility("PUBLIC".equals(visibility) ? Notification.VISIBILITY_PUBLIC
                : "SECRET".equals(visibility) ? Notification.VISIBILITY_SECRET : Notification.VISIBILITY_PRIVATE);
        return "";
    }

    @SuppressWarnings("deprecation")
    public String _setdefaults(boolean sound, boolean light, boolean vibrate) {
        builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (light ? Notification.DEFAULT_LIGHTS : 0)
                | (vibrate ? Notification.DEFAULT_VIBRATE : 0));
        return "";
    }

    public String _ongoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return "";
    }

    /** A broadcast of the given action to the receiver class. */
    private PendingIntent broadcast(Object receiverClass, String action) {
        Intent i = new Intent(ctx, (Class<?>) receiverClass).setAction(action);
        return PendingIntent.getBroadcast(ctx, action.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Dismissing the notification sends the action to the receiver. */
    public String _deleteaction(Object receiverClass, String action) {
        builder.setDeleteIntent(broadcast(receiverClass, action));
        return "";
    }

    /** Starts a new set of button actions. */
    public String _prepareactions() {
        actions.clear();
        return "";
    }

    /** A button whose touch sends the action to the receiver. */
    public String _addbuttonaction(CanvasWrapper.BitmapWrapper icon, String title, Object receiverClass, String action) {
        Bitmap b = bitmap(icon);
        actions.add(new Notification.Action.Builder(b == null ? null : Icon.createWithBitmap(b), title, broadcast(receiverClass, action)).build());
        return "";
    }

    /** Touching the notification opens the activity class (the tag, "" here, is not used). */
    public NotificationWrapper _build(String title, String content, String tag, Object activityClass) {
        Intent open = new Intent(ctx, (Class<?>) activityClass);
        builder.setContentTitle(title).setContentText(content)
                .setContentIntent(PendingIntent.getActivity(ctx, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setActions(actions.toArray(new Notification.Action[0]));
        if (smallIcon != null)
            builder.setSmallIcon(smallIcon);
        else
            builder.setSmallIcon(iconResource);
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(builder.build());
        return n;
    }
}
