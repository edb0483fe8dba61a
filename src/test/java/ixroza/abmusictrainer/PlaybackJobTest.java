/*
 * Drives play/pause, forward and rewind from main's buttons on a 30 s WAV. It checks that the
 * player position, the tag of the play/pause button and the title of the notification's play/pause
 * action change together. openPlaying launches main, opens a track and asserts that it plays.
 * Tests that need a fixed position pause first, so that idle time no longer moves it.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Play, pause, rewind and forward from main's controls; the icon and the notification follow. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackJobTest {
	static int pos() throws Exception {
		return starter._player._getposition();
	}

	/** Title of the notification's play/pause button. */
	static String notifButton() {
		// Notification 100 is the one starter posts; the index of the play/pause action is taken
		// from NotificationJobTest.
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getNotification(100).actions[NotificationJobTest.PLAYPAUSE].title.toString();
	}

	static main openPlaying(int ms) throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", ms));
		assertTrue("a track opened plays", starter._player._getisplaying());
		return m;
	}

	@Test
	public void playPauseAndSeekMoveThePositionAndTheIconsFollow() throws Exception {
		main m = openPlaying(30000);
		AppRun.idle(1100);
		// Playback advances with Robolectric's idle clock: 1100 ms of idle moves about 1100 ms,
		// and the label shows whole seconds, so it reads 0:01 of 0:30.
		assertEquals(1100, pos(), 30);
		assertEquals("0:01 / 0:30", ((TextView) AppRun.view(m, "lbl_position")).getText().toString());
		// While playing, the button carries the pause mode tag, the action a tap would take.
		assertEquals(chaine._modelecteur_pause, AppRun.view(m, "bt_lecturepause").getTag());
		assertEquals("Pause", notifButton());
		AppRun.click(m, "bt_lecturepause");
		int paused = pos();
		AppRun.idle(1000);
		// Once paused, idle time leaves the position exactly unchanged.
		assertEquals(paused, pos());
		assertEquals(chaine._modelecteur_play, AppRun.view(m, "bt_lecturepause").getTag());
		assertEquals("Play", notifButton());
		AppRun.click(m, "bt_forward");
		// With the default skip of 10 s, forward adds exactly 10000 and rewind takes it back to
		// the paused position.
		assertEquals(paused + 10000, pos());
		AppRun.click(m, "bt_rewind");
		assertEquals(paused, pos());
		AppRun.click(m, "bt_lecturepause");
		AppRun.idle(500);
		assertEquals(paused + 500, pos(), 30);
		assertEquals("Pause", notifButton());
	}

	@Test
	public void forwardPastTheEndIsDroppedAndRewindStopsAtTheStart() throws Exception {
		main m = openPlaying(30000);
		AppRun.click(m, "bt_lecturepause");
		starter._player._setposition(25000, false);
		AppRun.click(m, "bt_forward");
		// From 25000 in a 30000 ms track, +10000 would pass the end, so the forward is dropped
		// rather than clamped.
		assertEquals(25000, pos());
		starter._player._setposition(3000, false);
		AppRun.click(m, "bt_rewind");
		// From 3000, a 10 s rewind would go below zero and stops at the start instead.
		assertTrue(pos() <= 1);
	}

	@Test
	public void skipLengthSettingIsUsed() throws Exception {
		main m = openPlaying(30000);
		AppRun.click(m, "bt_lecturepause");
		AppRun.click(m, "bt_menu_param");
		((TextView) AppRun.view(m, "edt_param_skip")).setText("2");
		int before = pos();
		AppRun.click(m, "bt_forward");
		assertEquals(before + 2000, pos());
	}
}
