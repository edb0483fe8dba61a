/*
 * Drives the app through the AppRun helpers to check the favorites and recent-files tabs, reading
 * each list as entries of folder and file name joined by a tab. The first test relaunches main
 * twice to show both lists survive a new launch and that a removed favorite stays removed. The
 * second test fills the recent list directly on the player state past its limit and reads back the
 * list file it writes to internal storage.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Favorites and recent files, listed in the REC/FAV tabs and kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesRecentJobTest {
	/**
	 * Clicks the tab button named by its view id, then returns the values behind main's file list,
	 * so each assertion sees the list as that tab drew it.
	 */
	private static List<Object> tab(main m, String tab) {
		AppRun.click(m, tab);
		return AppRun.values(main._listefichiers);
	}

	@Test
	public void favoritesAndRecentFilesAreListedAndKeptAcrossRestarts() throws Exception {
		String root = File.getDirRootExternal();
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(root, "a.wav", 1000));
		AppRun.open(m, AppRun.wav(root, "b.wav", 1000));
		String a = root + "\ta.wav", b = root + "\tb.wav";
		// Tapping b with the flag set brings up the item dialog holding the favorites button
		// clicked next.
		AppRun.tapItem(main._listefichiers, b, true);
		AppRun.click(m, "dlg_bt_ajoutfavoris");
		assertEquals(Arrays.asList(b), tab(m, "bt_fic_fav"));
		// The file opened last comes first.
		assertEquals(Arrays.asList(b, a), tab(m, "bt_fic_rec"));

		m = AppRun.launch();
		AppRun.click(m, "bt_menu_fichiers");
		assertEquals(Arrays.asList(b, a), tab(m, "bt_fic_rec"));
		assertEquals(Arrays.asList(b), tab(m, "bt_fic_fav"));
		AppRun.tapItem(main._listefichiers, b, true);
		// For a file already in favorites the same button carries the remove text, so the next
		// click takes b out.
		assertEquals(chaine._getstring(m.activityBA, "Menu_RemFav"), ((TextView) AppRun.view(m, "dlg_bt_ajoutfavoris")).getText().toString());
		AppRun.click(m, "dlg_bt_ajoutfavoris");
		// The favorites tab is still showing, so removing its only entry empties the list at once.
		assertEquals(Arrays.asList(), AppRun.values(main._listefichiers));

		m = AppRun.launch();
		AppRun.click(m, "bt_menu_fichiers");
		assertEquals(Arrays.asList(), tab(m, "bt_fic_fav"));
	}

	@Test
	public void recentListKeepsItsLimitAndMovesAReopenedFileToTheTop() throws Exception {
		AppRun.launch();
		cstate s = starter._playerstate;
		// Adds one entry more than the limit, f0 up to f(max), all in /d.
		for (int i = 0; i <= starter._maxrecentfiles; i++) s._addrecentfile("/d", "f" + i + ".wav");
		// Same name from another folder: the assertions show it takes the place of /d f5 instead
		// of pushing f1 out, so with the limit at 20, as "/d\tf20.wav" second implies, the list is
		// /e f5, f20 down to f6, then f4 down to f1.
		s._addrecentfile("/e", "f5.wav");
		// Reads the stored recent list and turns each entry into a string.
		List<String> l = File.ReadList(File.getDirInternal(), s._fic_recentfiles).getObject().stream().map(Object::toString).collect(java.util.stream.Collectors.toList());
		assertEquals(starter._maxrecentfiles, l.size());
		assertEquals("/e\tf5.wav", l.get(0));
		assertEquals("/d\tf20.wav", l.get(1));
		assertEquals("/d\tf1.wav", l.get(l.size() - 1));
	}
}
