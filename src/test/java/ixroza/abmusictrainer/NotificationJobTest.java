/*
 * Checks the media notification and audio focus. notif fetches notification 100 from the shadow
 * NotificationManager, and touch sends one of its buttons' PendingIntents, or its delete intent,
 * then idles so the app handles the broadcast. The first test walks play and pause, seeking,
 * moving between loops and dismissal; the second checks that focus loss pauses and that with
 * keep-playing set, play asks for no new focus.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioManager;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioManager;

/** The notification's buttons act on the player and the loops; audio focus follows playback. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {
	static Notification notif() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Gives null once the notification is removed, which the dismissal check relies on.
		return shadowOf(nm).getNotification(100);
	}

	/**
	 * Indices into the action array in the order the title check lists: Prev, rewind and forward
	 * with blank titles, Pause, Next; -1 selects the delete intent.
	 */
	static final int PREV = 0, REWIND = 1, PLAYPAUSE = 2, FORWARD = 3, NEXT = 4, DISMISS = -1;

	/** Sends the broadcast of the notification's button (or of its dismissal), as a touch would. */
	static void touch(int button) throws Exception {
		PendingIntent p = button == DISMISS ? notif().deleteIntent : notif().actions[button].actionIntent;
		p.send();
		AppRun.idle(0);
	}

	static ShadowAudioManager audio() {
		return shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
	}

	@Test
	public void notificationButtonsActOnPlayerAndLoops() throws Exception {
		java.io.File loops = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "loops/song.loop");
		loops.getParentFile().mkdirs();
		// Two loops: Verse 5000 to 8000 and Chorus 12000 to 15000.
		java.nio.file.Files.writeString(loops.toPath(), "Verse\t5000\t8000\t0\t0\t0\tfalse\t1\t1\t0\tfalse|Chorus\t12000\t15000\t0\t0\t0\tfalse\t1\t1\t0\tfalse|");
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 30000));
		// While playing, the middle action reads Pause.
		assertEquals(java.util.List.of("Prev", "", "Pause", "", "Next"), java.util.Arrays.stream(notif().actions).map(a -> a.title.toString()).toList());
		AppRun.idle(2000);
		touch(PLAYPAUSE);
		assertFalse(starter._player._getisplaying());
		assertEquals(chaine._modelecteur_play, AppRun.view(m, "bt_lecturepause").getTag());
		int p = starter._player._getposition();
		touch(FORWARD);
		assertEquals(p + 10000, starter._player._getposition());
		touch(REWIND);
		// Forward moves 10000 ms and rewind brings the paused player back exactly.
		assertEquals(p, starter._player._getposition());
		touch(NEXT);
		// From about 2000 ms, Next jumps to Verse's A at 5000 and its name shows in the label.
		assertEquals(5000, starter._player._getposition());
		assertTrue(main._lbl_tlc.getText().startsWith("Verse"));
		touch(NEXT);
		assertTrue(main._lbl_tlc.getText().startsWith("Chorus"));
		touch(PREV);
		assertTrue(main._lbl_tlc.getText().startsWith("Verse"));
		touch(PLAYPAUSE);
		assertTrue(starter._player._getisplaying());
		touch(DISMISS);
		assertTrue(m.isFinishing());
		// Dismissing finishes the activity and removes the notification.
		assertNull(notif());
		long at = starter._player._exomt._exoplayer.getPosition();
		AppRun.idle(2000); // the process has ended: nothing plays, the service is stopped
		// Two seconds on the position has not moved.
		assertEquals(at, starter._player._exomt._exoplayer.getPosition());
		assertEquals(starter.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void focusLossPausesAndKeepPlayingOtherAppsRequestsNoFocus() throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 30000));
		assertNotNull("focus requested on play", audio().getLastAudioFocusRequest());
		// Simulates the system taking focus away through the listener the app registered.
		audio().getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		AppRun.idle(0);
		assertFalse(starter._player._getisplaying());
		assertEquals(chaine._modelecteur_play, AppRun.view(m, "bt_lecturepause").getTag());
		Object lost = audio().getLastAudioFocusRequest();
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "chk_param_keep_playing_oa");
		AppRun.click(m, "bt_lecturepause");
		assertTrue(starter._player._getisplaying());
		// With keep-playing set, the last focus request is still the one from before, so play
		// asked for none.
		assertSame("no new focus request", lost, audio().getLastAudioFocusRequest());
	}
}
