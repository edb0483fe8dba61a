/*
 * Creates loops and markers on main's A/B panel while the track plays, then checks the loops list,
 * the track's .loop file and a reload. saveLoop reads the player position as A, presses A,
 * optionally lets playback run and presses B, and saves under a name. A marker is stored with B as
 * -1, and records in the file are split by '|' with tab-separated fields, as the contains checks
 * show.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.widget.EditText;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Loops (A then B) and markers (A alone) made on main's A/B panel and named in the loop dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoopCreateJobTest {
	/** Opens the track (it starts playing) and shows main's A/B panel. */
	static main openTrack(String name) throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), name, 20000));
		AppRun.click(m, "bt_menu_ab");
		return m;
	}

	/** A at the current position, B after bMs of play (none when 0), then the loop dialog saved under that name; returns A. */
	static int saveLoop(main m, String name, int bMs) throws Exception {
		// Read just before the press, with no idle between, so the stored A matches it exactly.
		int a = starter._player._getposition();
		AppRun.click(m, "bt_ab_a");
		if (bMs > 0) {
			// B is reached by letting playback run, so the file holds B as A plus bMs.
			AppRun.idle(bMs);
			AppRun.click(m, "bt_ab_b");
		}
		AppRun.click(m, "bt_ab_save");
		((EditText) AppRun.view(m, "dlg_edit_boucle")).setText(name);
		AppRun.click(m, "dlg_bt_valid");
		return a;
	}

	@Test
	public void loopAndMarkerAreListedInPositionOrderSavedAndReadBack() throws Exception {
		main m = openTrack("song.wav");
		// Plays 11 s so Verse starts well into the track; after the rewind Intro is saved at an
		// earlier position.
		AppRun.idle(11000);
		int verse = saveLoop(m, "Verse", 2000);
		AppRun.click(m, "bt_rewind");
		int intro = saveLoop(m, "Intro", 0);
		assertTrue(intro < verse);
		// Rows are sorted by position: Intro is listed before Verse though saved after it, with
		// the first row skipped.
		assertEquals(Arrays.asList("Intro", "Verse"), AppRun.rows(main._listeboucles).subList(1, 3));
		String file = Files.readString(new java.io.File(starter._playerstate._loopsfolder, "song.wav.loop").toPath());
		// Intro, a marker, has B -1; Verse has B at A plus 2000.
		assertTrue(file, file.contains("|Intro\t" + intro + "\t-1\t") && file.contains("|Verse\t" + verse + "\t" + (verse + 2000) + "\t"));

		starter._boucle v = (starter._boucle) starter._listeboucles._loops.Get(2);
		v.Skill = 2; v.Prog = 3; v.nbRepeat = 4; v.SpeedPitchForLoop = true; v.Speed = 0.75f;
		// Index 2 is Verse; its changed fields are written back through the list.
		starter._listeboucles._remplaceboucle(2, v);
		m.finish();
		// Finishing and reopening the track rebuilds the list from the file, so the values below
		// come from disk.
		openTrack("song.wav");
		assertEquals(Arrays.asList("Intro", "Verse"), AppRun.rows(main._listeboucles).subList(1, 3));
		starter._boucle r = (starter._boucle) starter._listeboucles._loops.Get(2);
		assertEquals(Arrays.asList((long) verse, verse + 2000L, 2, 3, 4, true, 0.75f), Arrays.asList(r.PosAms, r.PosBms, r.Skill, r.Prog, r.nbRepeat, r.SpeedPitchForLoop, r.Speed));
		assertEquals(-1L, ((starter._boucle) starter._listeboucles._loops.Get(1)).PosBms);
	}

	@Test
	public void emptyOrTakenNameIsRefused() throws Exception {
		main m = openTrack("tune.wav");
		saveLoop(m, "Solo", 1000);
		// A name of one space is refused with a toast and the dialog stays, so a name can be typed
		// again.
		saveLoop(m, " ", 1000);
		assertEquals("You must input a name", ShadowToast.getTextOfLatestToast());
		((EditText) AppRun.view(m, "dlg_edit_boucle")).setText("Solo");
		AppRun.click(m, "dlg_bt_valid");
		assertEquals("This name already exists", ShadowToast.getTextOfLatestToast());
		// Besides the first entry only Solo was added.
		assertEquals(2, starter._listeboucles._loops.getSize());
	}
}
