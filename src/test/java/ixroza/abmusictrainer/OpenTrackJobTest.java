/*
 * Opens tracks through the files panel under Robolectric and checks what loading one changes: the
 * player's duration, the duration and title labels, the loops list built from the track's loops
 * file, and the order of entries in lastfics.cfg. Fixture files are written into the app's files
 * directory before AppRun.launch, so the app finds them when it starts. A second test reads back a
 * track info record with an empty description. A third taps a recent entry whose file does not
 * exist and expects it to be refused.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A track chosen in the files panel is loaded: duration, title, its loops, recent files. */
@RunWith(RobolectricTestRunner.class)
public class OpenTrackJobTest {
	/**
	 * Gathers the text of every TextView under v, depth first, one per line, so a check can search
	 * a whole list item without knowing its layout.
	 */
	static String texts(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup g)
			for (int i = 0; i < g.getChildCount(); i++) s += texts(g.getChildAt(i));
		return s;
	}

	static void write(String name, String text) throws java.io.IOException {
		// Paths are relative to the app's files directory; parent folders are created first so a
		// name such as "loops/song.loop" works on a fresh run.
		java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
		f.getParentFile().mkdirs();
		java.nio.file.Files.writeString(f.toPath(), text);
	}

	@Test
	public void openTrackShowsItsLengthTitleLoopsAndTopsRecentFiles() throws Exception {
		java.io.File track = AppRun.wav(android.os.Environment.getExternalStorageDirectory() + "/music", "song.wav", 3000);
		AppRun.wav(track.getParent(), "other.wav", 1000);
		write("lastfics.cfg", track.getParent() + "\tother.wav\n");
		// One loop record of tab-separated fields closed by a pipe: Intro with A at 500 ms and B
		// at 1500 ms, the same field order that SequenceJobTest.open writes.
		write("loops/song.loop", "Intro\t500\t1500\t1\t2\t0\tfalse\t1\t1\t0\tfalse|");
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_fichiers");
		AppRun.click(m, "bt_fic_tel");
		// The folder entry, whose key ends in a tab, is tapped first to list its files, then the
		// file entry inside it.
		AppRun.tapItem(main._listefichiers, track.getParent() + "\t", false);
		AppRun.tapItem(main._listefichiers, track.getParent() + "\t" + track.getName(), false);
		AppRun.idle(0);
		// The 30 ms tolerance allows for the WAV length read back from the generated file.
		assertEquals(3000, starter._player._getduration(), 30);
		assertEquals("0:03", ((TextView) AppRun.view(m, "lbl_duree")).getText().toString());
		assertEquals("song.wav", ((TextView) AppRun.view(m, "lbl_titre")).getText().toString());
		// One stored loop gives two list items, because item 0 is the full track
		// (SpeedPitchJobTest taps item 0 as the full track).
		assertEquals(2, main._listeboucles._getsize());
		assertTrue(texts((View) main._listeboucles._asview().getObject()).contains("Intro"));
		// The opened track moves to the top of lastfics.cfg, ahead of the entry written before
		// launch, which stays second.
		assertEquals(java.util.List.of(track.getParent() + "\tsong.wav", track.getParent() + "\tother.wav"),
				File.ReadList(File.getDirInternal(), "lastfics.cfg").getObject());
		AppRun.click(m, "bt_fic_rec");
		AppRun.tapItem(main._listefichiers, track.getParent() + "\tother.wav", false);
		assertEquals("a second track has its own length and loops", 1000, starter._player._getduration(), 30);
		assertEquals(1, main._listeboucles._getsize());
	}

	@Test
	public void trackInfoWithAnEmptyDescriptionIsReadBack() throws Exception {
		// The info records come before the loop data, and the description value is empty; it must
		// read back as "", and the list still counts two items.
		LoopPlayJobTest.openWithLoops("info.wav", chaine._tag_infoname + "\tA{PIPE}B|" + chaine._tag_infodescription + "\t|" + LoopEditJobTest.RIFF);
		assertEquals(2, main._listeboucles._getsize());
		assertEquals("", starter._player._trackinfo._description);
	}

	@Test
	public void missingRecentFileIsRefused() throws Exception {
		write("lastfics.cfg", android.os.Environment.getExternalStorageDirectory() + "\tgone.wav\n");
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_fichiers");
		AppRun.click(m, "bt_fic_rec");
		AppRun.tapItem(main._listefichiers, File.getDirRootExternal() + "\tgone.wav", false);
		// A refused entry leaves no track loaded, keeps the placeholder title and shows a toast.
		assertFalse(starter._player._isloaded());
		assertEquals("Select a file to play", ((TextView) AppRun.view(m, "lbl_titre")).getText().toString());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}
}
