// Stand-in for the B4A Phone library: SDK level, stream volumes on AudioManager, screen orientation, the content chooser, wake locks and the vibrator.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public static int GetVolume(int stream) {
        return audio().getStreamVolume(stream);
    }

    public static int GetMaxVolume(int stream) {
        return audio().getStreamMaxVolume(stream);
    }

    public static void SetVolume(int stream, int volume, boolean showUi) {
        audio().setStreamVolume(stream, volume, showUi ? AudioManager.FLAG_SHOW_UI : 0);
    }

    /** orientation: ActivityInfo's values (-1 free, 0 landscape, 1 portrait), applied to the current activity. */
    public static void SetScreenOrientation(BA ba, int orientation) {
        if (BA.currentActivity != null)
            BA.currentActivity.setRequestedOrientation(orientation);
    }

    /** Lets the user pick a document; raises <event>_result(success, dir, fileName) on the BA given to Show. */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName.toLowerCase();
        }

        /** dir is ContentDir with the uri as the file name, or for a file:// uri its folder and name. */
        public void Show(final BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            final String event = eventName + "_result";
            ba.startActivityForResult(new BA.IOnActivityResult() {
                public void ResultArrived(int resultCode, Intent data) {
                    Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                    if (uri == null)
                        ba.raiseEvent(ContentChooser.this, event, false, "", "");
                    else if ("file".equals(uri.getScheme())) {
                        java.io.File f = new java.io.File(uri.getPath());
                        ba.raiseEvent(ContentChooser.this, event, true, f.getParent(), f.getName());
                    } else
                        ba.raiseEvent(ContentChooser.this, event, true, File.CONTENT, uri.toString());
                }
            }, Intent.createChooser(pick, title));
        }
    }

    /** Wake locks: a partial one keeps the CPU for the player, KeepAlive keeps the screen on. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock partial, screen;

        private static PowerManager power() {
            return (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
        }

        public static void PartialLock(BA ba) {
            if (partial == null)
                partial = power().newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "abmt:partial");
            if (!partial.isHeld())
                partial.acquire();
        }

        public static void ReleasePartialLock() {
            if (partial != null && partial.isHeld())
                partial.release();
        }

        @SuppressWarnings("deprecation")
        public static void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            screen = power().newWakeLock((brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK)
                    | PowerManager.ON_AFTER_RELEASE, "abmt:screen");
            screen.acquire();
        }

        public static void ReleaseKeepAlive() {
            if (screen != null && screen.isHeld())
                screen.release();
        }
    }

    public static class PhoneVibrate {
        public static void Vibrate(BA ba, int ms) {
            Vibrator v = (Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
