/*
 * Builds a 60 s track whose loops are written straight into its loops file, checks some of them
 * and records the header label over time to see which loop and phase plays. play samples lbl_tlc
 * every 30 ms of idle time and keeps each change once, so its list gives the order of loops and
 * phases, not their lengths. The tests cover per-loop repeat counts, the Listen/Repeat mode with a
 * backing track, next and previous from main and from the notification, and the limit on checkable
 * loops in the free version. SkipZoneJobTest reuses open, header and check.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Checked loops play in sequence, each its repeat count; Listen/Repeat phases; next/previous. */
@RunWith(RobolectricTestRunner.class)
public class SequenceJobTest {
	/** Opens seq.wav (60 s) with loops "name,A,B,repeats" written to its loops file, loops panel shown. */
	static main open(String... loops) throws Exception {
		main m = AppRun.launch();
		String s = "";
		for (String l : loops) {
			String[] f = l.split(",");
			// Fields that are not given are fixed; a fifth part of any value sets the last field
			// to true, which SkipZoneJobTest uses with "skip". Example: "L1,2000,3000,2" gives
			// "L1\t2000\t3000\t0\t0\t0\tfalse\t1\t1\t2\tfalse|".
			s += f[0] + "\t" + f[1] + "\t" + f[2] + "\t0\t0\t0\tfalse\t1\t1\t" + f[3] + "\t" + (f.length > 4) + "|";
		}
		// Written before the track is opened, so that opening it loads these loops.
		File.WriteString(starter._playerstate._loopsfolder, "seq.wav.loop", s);
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "seq.wav", 60000));
		AppRun.click(m, "bt_menu_boucles");
		// Makes sure playback runs, whatever state opening the track left it in.
		if (!starter._player._isplaying) AppRun.click(m, "bt_lecturepause");
		return m;
	}

	static String header(main m) {
		return ((TextView) AppRun.view(m, "lbl_tlc")).getText().toString().trim();
	}

	/** The headers shown while playing for the given time, each once in a row. */
	static List<String> play(main m, int ms) {
		List<String> seen = new ArrayList<>();
		// With 30 ms steps, a 1000 ms loop spans about 33 samples, so no phase is missed.
		for (int t = 0; t < ms; t += 30) {
			AppRun.idle(30);
			// A header equal to the previous sample is skipped, but one seen again after a
			// different header is added again, which shows a wrap back to the first loop.
			if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(header(m))) seen.add(header(m));
		}
		return seen;
	}

	static CheckBox box(int index) {
		View v = (View) main._listeboucles._getrawlistitem(index).Panel.getObject();
		while (!(v instanceof CheckBox)) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
		return (CheckBox) v;
	}

	static void check(int index) {
		box(index).performClick();
		// Idling after the click lets its events run before the next step reads the state.
		AppRun.idle(0);
	}

	/** Taps a button of starter's notification. */
	static void notification(String title) throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		for (Notification.Action a : shadowOf(nm).getNotification(100).actions)
			if (a.title.toString().equals(title)) a.actionIntent.send();
		AppRun.idle(0);
	}

	@Test
	public void checkedLoopsPlayInOrderEachItsRepeatCount() throws Exception {
		// List item 0 is the full track, so check(1) and check(3) select L1 and L3.
		main m = open("L1,2000,3000,2", "L2,5000,6000,1", "L3,8000,9000,1");
		check(1);
		check(3);
		// L1 plays twice for 1000 ms each and L3 once, so 3500 ms reach the wrap back to L1. A
		// loop with one repeat shows no count.
		assertEquals(List.of("L1 Listen 1/2", "L1 Listen 2/2", "L3 Listen", "L1 Listen 1/2"), play(m, 3500));
		AppRun.click(m, "bt_next");
		assertEquals("L3 Listen", header(m));
		// Next from L1 jumps to L3's A point at 8000, within 50 ms.
		assertEquals(8000, starter._player._getposition(), 50);
		notification("Prev");
		assertEquals("L1 Listen 1/2", header(m));
	}

	@Test
	public void listenThenRepeatPhasesWithTheSettingsCountsAndPreRollOnTheBackingTrack() throws Exception {
		// Written before launch: 2 repeats for the Repeat phase and a 1 s pre-roll, as the later
		// assertions show.
		java.nio.file.Files.writeString(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "config.cfg").toPath(),
				"PARAM_LANDR_NBREPEAT_R=2\nPARAM_LANDR_PREPOS_REP=1\n");
		main m = open("L1,2000,3000,3", "L2,5000,6000,1");
		AppRun.wav(File.getDirRootExternal(), "bt.wav", 60000);
		AppRun.click(m, "bt_menu_fichiers");
		AppRun.click(m, "bt_fic_tel");
		AppRun.tapItem(main._listefichiers, File.getDirRootExternal() + "\tbt.wav", true);
		// After the tap on bt.wav, this dialog button makes it the backing track rather than the
		// played one.
		AppRun.click(m, "dlg_bt_setasbacktrack");
		AppRun.click(m, "bt_menu_boucles");
		check(1);
		AppRun.click(m, "bt_landr");
		assertEquals("Listen/Repeat mode enabled", ((TextView) AppRun.view(m, "bt_landr")).getText().toString());
		// The three listens come from L1's own count and the two repeats from the settings; 3100
		// ms covers three 1000 ms listens and the start of the first repeat.
		assertEquals(List.of("L1 Listen 1/3", "L1 Listen 2/3", "L1 Listen 3/3", "L1 Repeat 1/2"), play(m, 3100));
		int pos = starter._player._getposition();
		// A at 2000 minus the 1 s pre-roll gives 1000; the short play time since then keeps the
		// position under 1300.
		assertTrue("repeat starts one second before A: " + pos, pos > 1000 && pos < 1300);
		// During Repeat the main player is silent and the backing player is heard.
		assertEquals(0f, starter._player._exomt._exoplayer.getVolume(), 0f);
		assertTrue("the backing track fades in", starter._player._exomt2._exoplayer.getVolume() > 0f);
		// After two repeats the cycle returns to Listen 1/3 and the volumes swap back.
		assertEquals(List.of("L1 Repeat 1/2", "L1 Repeat 2/2", "L1 Listen 1/3"), play(m, 4200));
		assertEquals(0f, starter._player._exomt2._exoplayer.getVolume(), 0f);
		assertTrue("the main track is heard again", starter._player._exomt._exoplayer.getVolume() > 0f);
		AppRun.click(m, "bt_landr");
		// With the mode switched off, only Listen phases follow.
		assertEquals(List.of("L1 Listen 1/3"), play(m, 500));
	}

	@Test
	public void nextAndPreviousFromMainAndTheNotificationMoveBetweenLoops() throws Exception {
		// No loop is checked here, so next and previous step through all loops. M has B of -1, and
		// two presses are needed to go from L1 to L2, so M takes one of those steps.
		main m = open("L1,2000,3000,1", "M,4000,-1,1", "L2,5000,6000,1", "L3,8000,9000,1");
		AppRun.click(m, "bt_next");
		assertEquals("L1 Listen", header(m));
		AppRun.click(m, "bt_next");
		AppRun.click(m, "bt_next");
		assertEquals("L2 Listen", header(m));
		notification("Next");
		assertEquals("L3 Listen", header(m));
		assertEquals(8000, starter._player._getposition(), 50);
		notification("Prev");
		assertEquals("L2 Listen", header(m));
		AppRun.click(m, "bt_prev");
		AppRun.click(m, "bt_prev");
		assertEquals("L1 Listen", header(m));
	}

	@Test
	public void theFreeVersionLeavesLoopsBeyondTheAllowedIndexOutOfCheckAllAndOfSequences() throws Exception {
		String[] loops = new String[8];
		// Eight loops of 500 ms, one per second: A1 runs from 1000 to 1500 and A8 from 8000 to
		// 8500.
		for (int i = 0; i < 8; i++) loops[i] = "A" + (i + 1) + "," + (1000 + 1000 * i) + "," + (1500 + 1000 * i) + ",1";
		main m = open(loops);
		AppRun.click(m, "chk_tout");
		// Check all leaves A7 and A8 unchecked; only A1 to A6 are checked.
		for (int i = 1; i <= 8; i++) assertEquals("A" + i, i <= 6, box(i).isChecked());
		check(8);
		assertTrue(box(8).isChecked());
		// A8 can still be checked by hand, but the sequence plays A1 to A6 and wraps to A1 without
		// it.
		assertEquals(List.of("A1 Listen", "A2 Listen", "A3 Listen", "A4 Listen", "A5 Listen", "A6 Listen", "A1 Listen"),
				play(m, 3600).subList(0, 7));
	}
}
