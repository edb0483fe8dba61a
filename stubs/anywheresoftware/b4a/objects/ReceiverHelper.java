// Stand-in for the B4A runtime's ReceiverHelper: holds the BroadcastReceiver of a receiver module (notifreceiver).
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
    public final BroadcastReceiver receiver;

    public ReceiverHelper(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }
}
