/*
 * Plays loops from the loops list and follows the player's position and output volume as simulated
 * time passes. openWithLoops writes a track's loops file before opening it so the list is built
 * from those records, and volume reads the level the player outputs. Row 0 is the full-track
 * entry, and tapping it ends the looping.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A loop tapped in the loops list plays between A and B with its fades; the full-track entry ends the looping. */
@RunWith(RobolectricTestRunner.class)
public class LoopPlayJobTest {
	/** Launches the app, gives the track a loops file holding the given records, opens it and shows the loops list. */
	static main openWithLoops(String track, String records) throws Exception {
		main m = AppRun.launch();
		// Written before the track opens so its records are in place when it loads.
		File.WriteString(starter._playerstate._loopsfolder, track + ".loop", records);
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), track, 20000));
		AppRun.click(m, "bt_menu_boucles");
		return m;
	}

	/** The volume the stand-in player outputs. */
	static float volume() {
		return starter._player._exomt._exoplayer.getVolume();
	}

	@Test
	public void loopPlaysBetweenAAndBWithFadesUntilFullTrack() throws Exception {
		main m = openWithLoops("riff.wav", LoopEditJobTest.RIFF);
		assertEquals(main._gs("Main_Boucle_FullTrack"), AppRun.rows(main._listeboucles).get(0));
		AppRun.tapItem(main._listeboucles, 1, false);
		// Tapping Riff seeks to A at 2000 ms, within 50 ms.
		assertEquals(2000, starter._player._getposition(), 50);
		assertTrue(starter._player._getisplaying());
		AppRun.idle(200);
		// 200 ms into the loop the fade-in is under way.
		assertTrue(volume() > 0f && volume() < 1f);
		AppRun.idle(1000);
		assertEquals(1f, volume(), 0f);
		AppRun.idle(600);
		// At about 1800 ms into a 2000 ms loop the fade-out has brought the volume below half.
		assertTrue(volume() < 0.5f);
		for (int i = 0; i < 10; i++) {
			AppRun.idle(500);
			int p = starter._player._getposition();
			// For five seconds the position stays between A and B, with 100 ms of slack past B.
			assertTrue("" + p, p >= 2000 && p <= 4100);
		}
		AppRun.tapItem(main._listeboucles, 0, false);
		AppRun.idle(3000);
		assertTrue(starter._player._getposition() > 5000);
		// With the full track chosen, play runs past B at full volume.
		assertEquals(1f, volume(), 0f);
	}

	@Test
	public void fadeLastsTheSettingsFadeLength() throws Exception {
		main m = openWithLoops("hook.wav", "Hook\t2000\t6000\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.click(m, "bt_menu_param");
		((android.widget.EditText) AppRun.view(m, "edt_param_fade")).setText("1000");
		AppRun.tapItem(main._listeboucles, 1, false);
		AppRun.idle(500);
		// With a 1000 ms fade, halfway through it the volume is about 0.5, within 0.1.
		assertEquals(0.5f, volume(), 0.1f);
		AppRun.idle(600);
		assertEquals(1f, volume(), 0f);
	}

	@Test
	public void aMarkerTappedWhileALoopPlaysPlaysOnFromTheMarker() throws Exception {
		openWithLoops("mark.wav", LoopEditJobTest.RIFF + "Solo\t8000\t-1\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.tapItem(main._listeboucles, 1, false);
		AppRun.idle(3000);
		AppRun.tapItem(main._listeboucles, 2, false);
		AppRun.idle(3000);
		// Riff is playing when the marker at 8000 is tapped; 3000 ms later the position is about
		// 11000, so play goes on from the marker instead of looping.
		assertEquals(11000, starter._player._getposition(), 100);
	}
}
