/*
 * Checks playback speed and pitch through the PlaybackParameters of the main player after taps on
 * main's controls, on loop items and in the pitch presets dialog. Each tap changes speed by 0.05
 * and pitch by 0.01, as the expected values show. A loop whose own-values flag is true uses its
 * stored speed and pitch while it is active; other loops and the full track use the track's
 * values. Those values are kept in the track's loops file and restored when it is reopened. The
 * presets dialog limits the values it accepts and saves them to config.cfg.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.media3.common.PlaybackParameters;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Speed and pitch from main's controls, a loop's own values, and the pitch presets dialog. */
@RunWith(RobolectricTestRunner.class)
public class SpeedPitchJobTest {
	private static PlaybackParameters params(int player) {
		// 1 selects exomt; any other number selects exomt2.
		cexoplayer p = player == 1 ? starter._player._exomt : starter._player._exomt2;
		return p._exoplayer.player.getPlaybackParameters();
	}

	@Test
	public void controlsChangeSpeedAndPitchOfThePlayingTrack() throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 60000));
		AppRun.click(m, "bt_menu_ot");
		AppRun.click(m, "bt_vitesse_plus");
		AppRun.click(m, "bt_vitesse_plus");
		AppRun.click(m, "bt_tonalite_moins");
		// Two speed taps go from 1.00 to 1.10, and one pitch tap goes from 1.00 to 0.99.
		assertEquals(1.10f, params(1).speed, 0.001f);
		assertEquals(0.99f, params(1).pitch, 0.001f);
		assertTrue(((TextView) AppRun.view(m, "lbl_vitesse")).getText().toString().contains("110%"));
		assertTrue(((TextView) AppRun.view(m, "lbl_tonalite")).getText().toString().contains("0.99"));
		assertTrue(starter._player._getisplaying()); // an opened track starts playing
		int before = starter._player._getposition();
		AppRun.idle(10000);
		// At a speed of 1.10, 10000 ms of idle time moves the position by 11000 ms.
		assertEquals(before + 11000, starter._player._getposition(), 20);
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "other.wav", 60000)); // another track: normal speed
		// Opening another track starts it at speed 1 and pitch 1.
		assertEquals(1f, params(1).speed, 0f);
		assertEquals(1f, params(1).pitch, 0f);
	}

	@Test
	public void aLoopOwnSpeedAndPitchApplyWhileActiveThenTheTrackOnes() throws Exception {
		main m = AppRun.launch();
		java.io.File track = AppRun.wav(File.getDirRootExternal(), "song.wav", 60000);
		File.WriteString(starter._playerstate._loopsfolder, "song.wav.loop",
				"Own\t1000\t5000\t0\t0\t0\ttrue\t0.8\t1.1\t1\tfalse|Plain\t6000\t9000\t0\t0\t0\tfalse\t0.5\t0.9\t1\tfalse|");
		AppRun.open(m, track);
		AppRun.click(m, "bt_menu_ot");
		AppRun.click(m, "bt_vitesse_plus"); // the track's: 1.05
		AppRun.tapItem(main._listeboucles, 1, false);
		assertSpeedPitch(0.8f, 1.1f);
		// While Own is active the tap changes the loop's speed from 0.8 to 0.85 and leaves the
		// track's 1.05 as it was.
		AppRun.click(m, "bt_vitesse_plus"); // the loop's: 0.85
		assertSpeedPitch(0.85f, 1.1f);
		AppRun.tapItem(main._listeboucles, 2, false); // no values of its own: the track's
		assertSpeedPitch(1.05f, 1f);
		// Checking the box copies the values now playing (1.05 and 1) into the loop, then the
		// pitch tap raises the loop's pitch to 1.01.
		AppRun.click(m, "chk_speedpitchloop"); // now its own, from the ones playing
		AppRun.click(m, "bt_tonalite_plus");
		assertSpeedPitch(1.05f, 1.01f);
		AppRun.tapItem(main._listeboucles, 0, false); // full track
		assertSpeedPitch(1.05f, 1f);

		// Reopening reads both loops back with the values they were changed to.
		AppRun.open(m, track); // the loops file kept each one's values
		AppRun.tapItem(main._listeboucles, 1, false);
		assertSpeedPitch(0.85f, 1.1f);
		AppRun.tapItem(main._listeboucles, 2, false);
		assertSpeedPitch(1.05f, 1.01f);
		AppRun.click(m, "chk_speedpitchloop"); // back to the track's
		// Unchecking returns to the track's 1.05, and the minus tap brings it to 1.
		AppRun.click(m, "bt_vitesse_moins");
		assertSpeedPitch(1f, 1f);
	}

	@Test
	public void theTrackSpeedAndPitchAreKeptInItsLoopsFileAndShownOnReopen() throws Exception {
		main m = AppRun.launch();
		java.io.File track = AppRun.wav(File.getDirRootExternal(), "song.wav", 60000);
		AppRun.open(m, track);
		AppRun.click(m, "bt_menu_ot");
		AppRun.click(m, "bt_vitesse_moins");
		AppRun.click(m, "bt_tonalite_plus");
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "other.wav", 60000));
		AppRun.open(m, track);
		// One minus tap and one plus tap gave 0.95 and 1.01. They were saved with the track and
		// are restored after another track was opened in between.
		assertSpeedPitch(0.95f, 1.01f);
		assertTrue(((TextView) AppRun.view(m, "lbl_vitesse")).getText().toString().endsWith(" 95%"));
		assertTrue(((TextView) AppRun.view(m, "lbl_tonalite")).getText().toString().endsWith(" 1.01"));
	}

	private static void assertSpeedPitch(float speed, float pitch) {
		assertEquals(speed, params(1).speed, 0.001f);
		assertEquals(pitch, params(1).pitch, 0.001f);
	}

	@Test
	public void pitchPresetsAreKeptInSettingsWithinTheDialogRange() throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 60000));
		AppRun.click(m, "bt_memopitch");
		// The idle lets the dialog appear before its fields are looked up.
		AppRun.idle(200);
		EditText lib1 = (EditText) AppRun.view(m, "dlg_edit_libpitch1");
		assertTrue(lib1.isShown());
		assertEquals("Pitch 1", lib1.getText().toString());
		lib1.setText("Low");
		// Calling the focus listener directly with false acts as losing focus, which is when an
		// entry is checked.
		lib1.getOnFocusChangeListener().onFocusChange(lib1, false);
		EditText val1 = (EditText) AppRun.view(m, "dlg_edit_valpitch1");
		val1.setText("0.5");
		val1.getOnFocusChangeListener().onFocusChange(val1, false);
		// 0.5 is below the dialog's lowest value and becomes 0.8.
		assertEquals("0.8", val1.getText().toString());
		EditText val3 = (EditText) AppRun.view(m, "dlg_edit_valpitch3");
		val3.setText("x");
		val3.getOnFocusChangeListener().onFocusChange(val3, false);
		// An entry that is not a number becomes 1.
		assertEquals("1", val3.getText().toString());
		((EditText) AppRun.view(m, "dlg_edit_valpitch2")).setText("1.5");
		AppRun.click(m, "dlg_bt_m2");
		AppRun.idle(500);
		// The preset button applies 1.5 limited to 1.2 and closes the dialog, so its fields are
		// gone.
		assertEquals(null, AppRun.view(m, "dlg_edit_valpitch2")); // the dialog closed
		assertEquals(1.2f, params(1).pitch, 0.001f);

		m = AppRun.launch(); // the presets are read back from config.cfg
		AppRun.click(m, "bt_memopitch");
		assertEquals("Low", ((EditText) AppRun.view(m, "dlg_edit_libpitch1")).getText().toString());
		assertEquals("0.8", ((EditText) AppRun.view(m, "dlg_edit_valpitch1")).getText().toString());
		// The label and the limited values come back from config.cfg after a new launch.
		assertEquals("1.2", ((EditText) AppRun.view(m, "dlg_edit_valpitch2")).getText().toString());
	}
}
