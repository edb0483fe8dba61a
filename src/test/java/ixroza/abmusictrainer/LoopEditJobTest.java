/*
 * Edits loops through the loop dialog opened by a long tap on a row, and checks each change in
 * both the list and the track's .loop file. Tests start from the helpers of the play and create
 * tests and read the file after each step, since the dialog saves as its buttons are pressed. From
 * the assertions, a record holds name, A, B, skill and progress first, the repeat count second to
 * last and zone skip last.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long press opens the loop dialog; its name, skill, progress, repeats, zone skip, fine adjust of A and delete reach the list and the loops file. */
@RunWith(RobolectricTestRunner.class)
public class LoopEditJobTest {
	/**
	 * Riff plays from 2000 to 4000 ms with a repeat count of 1 and zone skip off.
	 */
	static final String RIFF = "Riff\t2000\t4000\t0\t0\t0\tfalse\t1\t1\t1\tfalse|";

	static String loopsFile(String track) throws Exception {
		return Files.readString(new java.io.File(starter._playerstate._loopsfolder, track + ".loop").toPath());
	}

	@Test
	public void loopIsEditedAdjustedAndAnotherDeleted() throws Exception {
		main m = LoopPlayJobTest.openWithLoops("edit.wav", RIFF + "Outro\t8000\t10000\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.tapItem(main._listeboucles, 1, false);
		// A short tap selects Riff, then the long tap opens its dialog.
		AppRun.tapItem(main._listeboucles, 1, true);
		assertEquals("Riff", ((TextView) AppRun.view(m, "dlg_edit_boucle")).getText().toString());
		// The name field takes a new name only after the edit button; valid then saves it.
		AppRun.click(m, "dlg_bt_edit");
		((EditText) AppRun.view(m, "dlg_edit_boucle")).setText("Chorus");
		AppRun.click(m, "dlg_bt_valid");
		AppRun.click(m, "dlg_bt_skill_2");
		AppRun.click(m, "dlg_bt_prog_3");
		AppRun.click(m, "dlg_bt_repeat_inc");
		AppRun.click(m, "dlg_bt_repeat_inc");
		// Repeats go 1, 2, 3, then back to 2.
		AppRun.click(m, "dlg_bt_repeat_dec");
		AppRun.click(m, "dlgpt_bt_ajplus1sa");
		// A moves up 1 s then down a tenth: 2000 + 1000 - 100 = 2900, as asserted below.
		AppRun.click(m, "dlgpt_bt_ajmoins1dixa");
		AppRun.click(m, "dlg_cb_zoneskip");
		assertEquals(Arrays.asList("Chorus", "Outro"), AppRun.rows(main._listeboucles).subList(1, 3));
		assertTrue(loopsFile("edit.wav"), loopsFile("edit.wav").contains("|Chorus\t2900\t4000\t2\t3\t0\tfalse\t1\t1\t2\ttrue|"));

		AppRun.tapItem(main._listeboucles, 2, true);
		// Delete acts on a long click, and the idle lets the list refresh.
		AppRun.view(m, "dlg_bt_delete").performLongClick();
		AppRun.idle(0);
		assertEquals(Arrays.asList("Chorus"), AppRun.rows(main._listeboucles).subList(1, 2));
		// Only the first row and Chorus remain.
		assertEquals(2, main._listeboucles._getsize());
		assertFalse(loopsFile("edit.wav").contains("Outro"));
	}

	@Test
	public void adjustKeepsAAtOrAboveZeroAndBelowB() throws Exception {
		main m = LoopPlayJobTest.openWithLoops("short.wav", "Lick\t500\t1200\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.tapItem(main._listeboucles, 1, true);
		AppRun.click(m, "dlgpt_bt_ajmoins1sa");
		AppRun.click(m, "dlgpt_bt_ajplus1sa");
		AppRun.click(m, "dlgpt_bt_ajplus1sa");
		// From 500 the minus step clamps A to 0, the first plus step gives 1000, and the second
		// would pass B at 1200, so A stays at 1000.
		assertTrue(loopsFile("short.wav"), loopsFile("short.wav").contains("|Lick\t1000\t1200\t"));
	}

	@Test
	public void adjustWhileEnteringANewLoopMovesItsA() throws Exception {
		main m = LoopCreateJobTest.openTrack("new.wav");
		int a = starter._player._getposition();
		AppRun.click(m, "bt_ab_a");
		AppRun.idle(3000);
		AppRun.click(m, "bt_ab_b");
		AppRun.click(m, "bt_ab_save");
		// Adjusting while the new loop's dialog is open moves the A about to be saved: a + 100,
		// with B still at a + 3000.
		AppRun.click(m, "dlgpt_bt_ajplus1dixa");
		AppRun.click(m, "dlg_bt_valid");
		assertTrue(loopsFile("new.wav"), loopsFile("new.wav").contains("\t" + (a + 100) + "\t" + (a + 3000) + "\t"));
	}

	@Test
	public void zoneSkipOfAnEarlierDialogIsNotCarriedToTheNextLoop() throws Exception {
		main m = LoopPlayJobTest.openWithLoops("skip.wav", RIFF + "Gap\t6000\t7000\t0\t0\t0\tfalse\t1\t1\t1\ttrue|");
		AppRun.tapItem(main._listeboucles, 2, true);
		AppRun.tapItem(main._listeboucles, 1, true);
		AppRun.click(m, "dlg_bt_skill_1");
		// Gap had zone skip on, yet Riff's record keeps it off after a change in its own dialog.
		assertTrue(loopsFile("skip.wav"), loopsFile("skip.wav").contains("|Riff\t2000\t4000\t1\t0\t0\tfalse\t1\t1\t1\tfalse|"));
	}

	@Test
	public void aClearedRepeatFieldStepsFromTheLastCount() throws Exception {
		main m = LoopPlayJobTest.openWithLoops("rep.wav", RIFF);
		AppRun.tapItem(main._listeboucles, 1, true);
		EditText repeat = (EditText) AppRun.view(m, "dlg_edit_repeat");
		repeat.setText("");
		AppRun.click(m, "dlg_bt_repeat_inc");
		// With the field emptied the step starts from the last stored count 1, giving 2 instead of
		// 1.
		assertEquals("2", repeat.getText().toString());
		assertTrue(loopsFile("rep.wav"), loopsFile("rep.wav").contains("|Riff\t2000\t4000\t0\t0\t0\tfalse\t1\t1\t2\tfalse|"));
	}

	@Test
	public void cancelPutsBackTheLoopNameForTheNextSave() throws Exception {
		main m = LoopPlayJobTest.openWithLoops("cancel.wav", RIFF + "Outro\t8000\t10000\t0\t0\t0\tfalse\t1\t1\t1\tfalse|");
		AppRun.tapItem(main._listeboucles, 1, true);
		AppRun.click(m, "dlg_bt_edit");
		EditText name = (EditText) AppRun.view(m, "dlg_edit_boucle");
		name.setText("Outro");
		AppRun.click(m, "dlg_bt_valid"); // refused: the name exists
		AppRun.click(m, "dlg_bt_cancel");
		// Cancel puts Riff back in the field after the refused rename.
		assertEquals("Riff", name.getText().toString());
		AppRun.click(m, "dlg_bt_skill_2");
		// The next save writes Riff's record with skill 2 under the name Riff, so the refused
		// Outro name was not kept.
		assertTrue(loopsFile("cancel.wav"), loopsFile("cancel.wav").contains("|Riff\t2000\t4000\t2\t"));
	}
}
