/*
 * Checks the file browser: listing storage folders, filtering by type, renaming and moving a file,
 * and refusing bad names or taken targets. Files are set up under the external root with
 * AppRun.wav, buttons are driven by view id, and each change is checked on disk and in the app's
 * state. A rename or move must carry the track's .loop file, its recent-list entry and, for the
 * open track, its title along.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import anywheresoftware.b4a.objects.streams.File;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Browse the storage, rename and move files. */
@RunWith(RobolectricTestRunner.class)
public class FilesJobTest {
	/**
	 * Read once when the test instance is built; every path below is relative to it.
	 */
	private final String root = File.getDirRootExternal();

	/**
	 * Opens the item dialog and checks the edit field holds only the part after the tab, for
	 * "root\ta.wav" that is "a.wav", then types the new name and confirms.
	 */
	private static void rename(main m, String file, String name) {
		AppRun.tapItem(main._listefichiers, file, true);
		AppRun.click(m, "dlg_bt_renomme");
		assertEquals(file.substring(file.indexOf('\t') + 1), ((EditText) AppRun.view(m, "dlg_edit_fichier")).getText().toString());
		((EditText) AppRun.view(m, "dlg_edit_fichier")).setText(name);
		AppRun.click(m, "dlg_bt_rename");
	}

	@Test
	public void browseRenameAndMoveAFile() throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(root, "a.wav", 1000));
		// An empty loops file for a.wav, so the rename can be seen to move it to b.wav.loop.
		File.WriteString(starter._playerstate._loopsfolder, "a.wav.loop", "");
		// AppRun.wav is used only to create files of these names, non-audio ones included, inside
		// two subfolders.
		for (String f : new String[] {"sub/c.MP3", "sub/notes.txt", "sub/v.mp4", "dest/x.txt"}) AppRun.wav(root, f, 10);
		AppRun.click(m, "bt_fic_tel");
		// Skipping the first row, the file a.wav comes before the folders dest and sub, and a
		// folder is written with nothing after the tab.
		assertEquals(Arrays.asList(root + "\ta.wav", root + "/dest\t", root + "/sub\t"), AppRun.values(main._listefichiers).subList(1, 4));
		AppRun.tapItem(main._listefichiers, root + "/sub\t", true);
		AppRun.click(m, "dlg_bt_ajoutfavoris");
		AppRun.click(m, "bt_fic_fic");
		// Once sub is a favorite this tab lists its media files: c.MP3 with an uppercase extension
		// and v.mp4 are shown, notes.txt is not.
		assertEquals(Arrays.asList(root + "/sub\tc.MP3", root + "/sub\tv.mp4"), AppRun.values(main._listefichiers));
		AppRun.click(m, "bt_fic_ext");
		AppRun.tapItem(main._listefichiers, root + "/sub\t", false);
		// A short tap on the folder lists a parent entry, the root with an empty name, before its
		// files.
		assertEquals(Arrays.asList(root + "\t", root + "/sub\tc.MP3", root + "/sub\tv.mp4"), AppRun.values(main._listefichiers));
		AppRun.click(m, "bt_fic_tel");

		rename(m, root + "\ta.wav", "b.wav");
		assertTrue(new java.io.File(root, "b.wav").exists() && !new java.io.File(root, "a.wav").exists());
		assertTrue(File.Exists(starter._playerstate._loopsfolder, "b.wav.loop"));
		assertEquals(root + "\tb.wav", starter._recentfiles.Get(0));
		// The open track's title follows the rename.
		assertEquals("b.wav", ((android.widget.TextView) AppRun.view(m, "lbl_titre")).getText().toString());
		AppRun.click(m, "bt_menu_ot");
		AppRun.click(m, "bt_vitesse_plus"); // the open track, renamed, keeps its loops file
		// The speed step writes 1.05 under the speed tag into b.wav.loop, so the open track now
		// saves under its new name.
		assertTrue(File.ReadString(starter._playerstate._loopsfolder, "b.wav.loop").contains(chaine._tag_speed + "\t1.05|"));
		assertTrue(!File.Exists(starter._playerstate._loopsfolder, "a.wav.loop"));
		AppRun.click(m, "bt_menu_fichiers");

		AppRun.tapItem(main._listefichiers, root + "\tb.wav", true);
		AppRun.click(m, "dlg_bt_deplace");
		AppRun.click(m, "dlgmove_btlistefichierssi");
		AppRun.tapItem(main._dlg._dlgmove_listefichierstel, root + "/dest", false);
		// The move button is shown once dest has been picked as the target.
		assertTrue(AppRun.view(m, "dlgmove_bt_move").isShown());
		AppRun.click(m, "dlgmove_bt_move");
		assertTrue(new java.io.File(root, "dest/b.wav").exists() && !new java.io.File(root, "b.wav").exists());
		// The recent entry now points at the new folder.
		assertEquals(root + "/dest\tb.wav", starter._recentfiles.Get(0));
	}

	@Test
	public void aBadOrTakenNameIsRefused() throws Exception {
		main m = AppRun.launch();
		AppRun.wav(root, "a.wav", 500);
		AppRun.wav(root, "c.wav", 500);
		AppRun.wav(root, "dest/a.wav", 500);
		AppRun.click(m, "bt_menu_fichiers");
		AppRun.click(m, "bt_fic_tel");
		// c.wav already exists in the same folder, so the rename is refused with a toast and the
		// edit field stays open for another try.
		rename(m, root + "\ta.wav", "c.wav");
		assertEquals(chaine._getstring(m.activityBA, "Main_FichierExistantDossier"), ShadowToast.getTextOfLatestToast());
		assertNotNull(AppRun.view(m, "dlg_edit_fichier"));
		((EditText) AppRun.view(m, "dlg_edit_fichier")).setText(" ");
		// A name made of one space is refused as incorrect and a.wav keeps its name.
		AppRun.click(m, "dlg_bt_rename");
		assertEquals(chaine._getstring(m.activityBA, "Main_NomDeFichierInccorect"), ShadowToast.getTextOfLatestToast());
		assertTrue(new java.io.File(root, "a.wav").exists());

		AppRun.tapItem(main._listefichiers, root + "\ta.wav", true);
		AppRun.click(m, "dlg_bt_deplace");
		// Clears the earlier toast so the assertion below can only see the move's own message.
		ShadowToast.reset();
		AppRun.click(m, "dlgmove_btlistefichierssi");
		AppRun.tapItem(main._dlg._dlgmove_listefichierstel, root + "/dest", false);
		AppRun.click(m, "dlgmove_bt_move");
		// dest already holds an a.wav, so the move is refused with the same message and the file
		// stays in the root.
		assertEquals(chaine._getstring(m.activityBA, "Main_FichierExistantDossier"), ShadowToast.getTextOfLatestToast());
		assertTrue(new java.io.File(root, "a.wav").exists());
	}
}
