/*
 * Checks importing loops files from a ZIP picked through the system chooser. zip writes an archive
 * at the external root, and pick launches the app, opens the import from settings and answers the
 * chooser either with that file's Uri or with a cancel. Only entries at the top level whose names
 * end in .loop are listed and copied into the loops folder; the button text and the toast count
 * follow how many there are.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Loops imported from a ZIP picked through the settings panel. */
@RunWith(RobolectricTestRunner.class)
public class ImportJobTest {
	/**
	 * Rewrites loops.zip on each call, with each entry holding "loop " plus its own name, for
	 * example "loop intro.loop", which the first test reads back.
	 */
	private static File zip(String... entries) throws Exception {
		File f = new File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), "loops.zip");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			for (String e : entries) {
				z.putNextEntry(new ZipEntry(e));
				z.write(("loop " + e).getBytes());
				z.closeEntry();
			}
		}
		return f;
	}

	/** Opens the import dialog from the settings panel and answers the content chooser as Android would (null: cancelled). */
	private static main pick(File zip) {
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "bt_param_import");
		// The import button starts an activity for a result; that request is taken here and
		// checked to be a chooser.
		ShadowActivity.IntentForResult chooser = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		if (zip == null)
			shadowOf(m).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		else
			shadowOf(m).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
		// Lets the app handle the result and read the ZIP before the dialog is checked.
		AppRun.idle(100);
		return m;
	}

	private static String text(main m, String name) {
		return ((TextView) AppRun.view(m, name)).getText().toString();
	}

	@Test
	public void importsTopLevelLoopEntriesOfThePickedZip() throws Exception {
		main m = pick(zip("intro.loop", "solo.loop", "old/verse.loop", "readme.txt"));
		// Of four entries only intro.loop and solo.loop count: old/verse.loop sits in a folder and
		// readme.txt has another extension.
		assertEquals(2, main._dlg._dlg_listerep._getsize());
		assertEquals("Import all files", text(m, "dlg_bt_valideimport"));
		AppRun.click(m, "dlg_bt_valideimport");
		assertEquals("2 imported files", ShadowToast.getTextOfLatestToast());
		File loops = new File(starter._playerstate._loopsfolder);
		assertEquals("loop intro.loop", new String(java.nio.file.Files.readAllBytes(new File(loops, "intro.loop").toPath())));
		assertTrue(new File(loops, "solo.loop").exists());
		assertFalse(new File(loops, "old/verse.loop").exists());
		// The loaded loops are keyed by name without the .loop extension.
		assertTrue(starter._loops.ContainsKey("intro") && starter._loops.ContainsKey("solo"));
		// The dialog closes after the import.
		assertNull(AppRun.view(m, "dlg_bt_valideimport"));
	}

	@Test
	public void aSingleLoopEntryIsImportedAsOneFile() throws Exception {
		main m = pick(zip("intro.loop", "notes.txt"));
		// With one loop entry the button uses the singular wording.
		assertEquals("Import this file", text(m, "dlg_bt_valideimport"));
		AppRun.click(m, "dlg_bt_valideimport");
		assertEquals("1 imported files", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aZipWithoutTopLevelLoopsSaysSo() throws Exception {
		main m = pick(zip("old/verse.loop", "readme.txt"));
		assertEquals(0, main._dlg._dlg_listerep._getsize());
		assertTrue(text(m, "lbllistezipstatus").startsWith("There is no 'loop' file"));
		// With nothing to import the button is hidden, not just disabled.
		assertEquals(View.GONE, AppRun.view(m, "dlg_bt_valideimport").getVisibility());
	}

	@Test
	public void aCancelledPickListsNothingFromAnEarlierZip() throws Exception {
		// An earlier pick fills the list with intro.loop; the cancelled pick on a new launch must
		// list none of it.
		pick(zip("intro.loop"));
		main m = pick(null);
		assertEquals(0, main._dlg._dlg_listerep._getsize());
		assertTrue(text(m, "lbllistezipstatus").startsWith("There is no 'loop' file"));
	}
}
