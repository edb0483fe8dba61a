/*
 * Drives the app under Robolectric to check that a second player, carrying a backing track, stays
 * in step with the main player, shifted by the offset set in the synchro panel and kept in the
 * track's loop file. Each test launches main afresh through AppRun and writes silent WAV files
 * under the external root. It opens the song from the files panel, then long-presses the backing
 * file to pick it in the dialog. Assertions read positions, volumes and equalizer states from
 * starter's player, allowing 20 ms on positions. AppRun.idle runs the main looper so that playback
 * time passes.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.Equalizer;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A backing track in player 2, kept in step with player 1 by the offset of the synchro panel. */
@RunWith(RobolectricTestRunner.class)
public class BackingTrackJobTest {
	/**
	 * The cast fails if the named view is not a TextView.
	 */
	private static String text(main m, String name) {
		return ((TextView) AppRun.view(m, name)).getText().toString();
	}

	/** Opens song.wav (one loop), then sets bt.wav as its backing track from the file dialog. */
	private static main songWithBackingTrack() throws Exception {
		main m = AppRun.launch();
		String root = File.getDirRootExternal();
		// Written before the song is opened, so that opening it reads this loop file.
		File.WriteString(starter._playerstate._loopsfolder, "song.wav.loop", "Verse\t5000\t7000\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.wav(root, "bt.wav", 60000);
		AppRun.open(m, AppRun.wav(root, "song.wav", 60000));
		// Lets 2 s of looper time pass, so the main track is already under way when the backing
		// track is set.
		AppRun.idle(2000);
		// A long press (true) on the item whose value is folder, tab, name brings up the file
		// dialog instead of opening the file.
		AppRun.tapItem(main._listefichiers, root + "\tbt.wav", true);
		AppRun.click(m, "dlg_bt_setasbacktrack");
		return m;
	}

	@Test
	public void backingTrackFollowsTheTrackWithTheOffsetSavedWithTheLoops() throws Exception {
		main m = songWithBackingTrack();
		cplayer p = starter._player;
		assertTrue(p._exomt2._loaded);
		assertEquals("bt.wav", p._exomt2._filename);
		AppRun.idle(1000);
		// With no offset set yet, both positions must agree within 20 ms after a second of
		// playback.
		assertEquals(p._exomt._exoplayer.getPosition(), p._exomt2._exoplayer.getPosition(), 20);

		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_synchro");
		assertEquals(View.VISIBLE, main._pnlsynchro.getObject().getVisibility());
		assertEquals("0 ms", text(m, "lbl_decalage"));
		// Three presses up and one down leave 200 ms, so each press moves the offset by 100 ms (3
		// × 100 − 100 = 200).
		for (int i = 0; i < 3; i++) AppRun.click(m, "bt_decalage_plus");
		AppRun.click(m, "bt_decalage_moins");
		assertEquals("200 ms", text(m, "lbl_decalage"));
		AppRun.click(m, "bt_forward");
		AppRun.click(m, "bt_vitesse_plus"); // both at the same speed
		AppRun.idle(2000);
		// After the jump, the speed change and 2 s, player 2 must still lead by the 200 ms offset.
		assertEquals(p._exomt._exoplayer.getPosition() + 200, p._exomt2._exoplayer.getPosition(), 20);
		AppRun.click(m, "dlgsbt_bt_valid");
		assertFalse(main._pnlsynchro.getVisible());
		// Validating stores the offset in the song's loop file as the offset tag, a tab and the
		// value.
		assertTrue(File.ReadString(starter._playerstate._loopsfolder, "song.wav.loop").contains(chaine._tag_offset + "\t200"));
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "other.wav", 60000)); // another track: no backing track
		assertFalse(p._exomt2._loaded);
		// Opening another track unloads player 2 and resets the offset to 0.
		assertEquals(0, p._decalage);

		// A new launch clears static state through AppRun.newProcess, so the 200 ms shown next can
		// only come from the saved loop file.
		m = AppRun.launch(); // the offset comes back with the track's loops
		AppRun.open(m, new java.io.File(File.getDirRootExternal(), "song.wav"));
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_synchro");
		assertEquals("200 ms", text(m, "lbl_decalage"));
	}

	@Test
	public void repeatPhasesAreHeardOnTheBackingTrackWithItsGain() throws Exception {
		main m = songWithBackingTrack();
		cplayer p = starter._player;
		// Outside a repeat phase, player 1 is heard at full volume and player 2 is muted.
		assertEquals(1f, p._exomt._exoplayer.getVolume(), 0f);
		assertEquals(0f, p._exomt2._exoplayer.getVolume(), 0f);
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_synchro");
		AppRun.click(m, "bt_gain2_plus");
		AppRun.click(m, "bt_gain2_plus");
		// After two presses, the gain label ends in " 1". Player 2's equalizer is on, while player
		// 1's stays off until its own gain is lowered.
		assertTrue(text(m, "lbl_gain").endsWith(" 1"));
		assertTrue(equalizerOn(p._exomt2));
		assertFalse(equalizerOn(p._exomt));
		AppRun.click(m, "bt_gain_moins");
		assertTrue(equalizerOn(p._exomt));
		AppRun.click(m, "dlgsbt_bt_valid");

		AppRun.tapItem(main._listeboucles, 1, false);
		AppRun.click(m, "bt_landr"); // Listen then Repeat on the loop
		// Waits at most 40 steps of 100 ms (4 s) for the sequencer to reach repeat mode, then one
		// more second.
		for (int i = 0; i < 40 && starter._sequencer._getsequencemode() != starter._sequencer._mode_repeat; i++) AppRun.idle(100);
		AppRun.idle(1000);
		// In the repeat phase the volumes swap: player 1 is muted, and player 2 plays at full
		// volume with its equalizer still on.
		assertEquals(0f, p._exomt._exoplayer.getVolume(), 0f);
		assertEquals(1f, p._exomt2._exoplayer.getVolume(), 0f);
		assertTrue(equalizerOn(p._exomt2));
		AppRun.click(m, "bt_synchro");
		AppRun.click(m, "bt_decalage_plus"); // the track heard is the backing track: the main one moves
		// This song had no offset, so one press gives 100 ms of lead to player 2.
		assertEquals(p._exomt._exoplayer.getPosition() + 100, p._exomt2._exoplayer.getPosition(), 20);
		AppRun.click(m, "bt_gain2_moins");
		AppRun.click(m, "bt_gain2_moins"); // a gain of 0 leaves the sound as it is
		assertFalse(equalizerOn(p._exomt2));
	}

	@Test
	public void aBackingTrackSetWhilePausedStartsInStepWithTheOffset() throws Exception {
		main m = AppRun.launch();
		String root = File.getDirRootExternal();
		// A loop file holding only the offset tag and 300, so the saved offset is 300 ms with no
		// loops.
		File.WriteString(starter._playerstate._loopsfolder, "song.wav.loop", chaine._tag_offset + "\t300|");
		AppRun.wav(root, "bt.wav", 60000);
		AppRun.open(m, AppRun.wav(root, "song.wav", 60000));
		AppRun.idle(1000);
		// Pausing before the backing track is set means the next play starts both players; after a
		// second, player 2 must lead by 300 ms.
		AppRun.click(m, "bt_lecturepause");
		AppRun.tapItem(main._listefichiers, root + "\tbt.wav", true);
		AppRun.click(m, "dlg_bt_setasbacktrack");
		AppRun.click(m, "bt_lecturepause");
		AppRun.idle(1000);
		cplayer p = starter._player;
		assertEquals(p._exomt._exoplayer.getPosition() + 300, p._exomt2._exoplayer.getPosition(), 20);
	}

	/**
	 * The cast assumes the wrapper holds an Android Equalizer.
	 */
	private static boolean equalizerOn(cexoplayer player) {
		return ((Equalizer) player._equalizer.getObject()).getEnabled();
	}

	@Test
	public void aFileGoneBeforeItIsSetLeavesNoBackingTrack() throws Exception {
		main m = AppRun.launch();
		String root = File.getDirRootExternal();
		java.io.File bt = AppRun.wav(root, "bt.wav", 60000);
		AppRun.open(m, AppRun.wav(root, "song.wav", 60000));
		AppRun.tapItem(main._listefichiers, root + "\tbt.wav", true);
		// The file disappears after the dialog opens but before the choice is confirmed. Setting
		// it must then leave player 2 unloaded and player 1 at full volume.
		bt.delete();
		AppRun.click(m, "dlg_bt_setasbacktrack");
		assertFalse(starter._player._exomt2._loaded);
		assertEquals(1f, starter._player._exomt._exoplayer.getVolume(), 0f);
	}
}
