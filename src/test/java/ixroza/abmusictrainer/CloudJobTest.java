/*
 * Checks how loop files are shared through the cloud in the paid version. A system property points
 * the storage bucket at a temporary folder, so cloud copies are plain files under
 * bucket/user/local-user. Before each test the full-version purchase is faked and the property
 * set; after it, both are undone. Tests seed local loop files in the app's files/loops folder and
 * cloud copies in the user folder, each built by loopsFile with a cloud stamp, a current stamp and
 * one loop. They then turn the cloud switch on in the settings and open a track, checking which
 * copy wins: an upload, a silent download or the conflict dialog.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.widget.TextView;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Loop files shared through the cloud (the storage replacement's bucket is a folder of the test) in the paid version. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	java.io.File bucket, user, loops;

	@Before
	public void paidVersion() throws Exception {
		bucket = new java.io.File(tmp.getRoot(), "bucket"); // a new folder: the replacement sets it up
		// Cleared in unpaid, so no later test class runs against this bucket.
		System.setProperty("abmt.storage.dir", bucket.getPath());
		user = new java.io.File(bucket, "user/local-user");
		loops = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "loops");
		BillingClientWrapper.SetPurchasedForTest("abmt_fullversion", true);
	}

	@After
	public void unpaid() {
		BillingClientWrapper.SetPurchasedForTest("abmt_fullversion", false);
		System.clearProperty("abmt.storage.dir");
	}

	/**
	 * Records are separated by '|' and fields by tabs. For example, loopsFile(0, 1000, "Verse")
	 * yields the tscloud tag, tab, 0, '|', the tscurrent tag, tab, 1000, '|', then
	 * "Verse\t1000\t3000\t0\t0\t0|".
	 */
	static String loopsFile(long tsCloud, long tsCurrent, String lib) {
		return chaine._tag_tscloud + "\t" + tsCloud + "|" + chaine._tag_tscurrent + "\t" + tsCurrent + "|" + lib + "\t1000\t3000\t0\t0\t0|";
	}

	static void write(java.io.File dir, String name, String text) throws Exception {
		dir.mkdirs();
		Files.writeString(new java.io.File(dir, name).toPath(), text);
	}

	static String read(java.io.File dir, String name) throws Exception {
		return Files.readString(new java.io.File(dir, name).toPath());
	}

	/**
	 * The 100 ms of looper time lets the work started by the checkbox reach its dialog or its
	 * upload.
	 */
	static void enableCloud(main m) {
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "chk_param_cloud");
		AppRun.idle(100);
	}

	static String text(main m, String view) {
		return ((TextView) AppRun.view(m, view)).getText().toString();
	}

	@Test
	public void localLoopsGoUpThenAChangedFileFollows() throws Exception {
		write(loops, "song.wav.loop", loopsFile(0, 1000, "Verse"));
		write(loops, "intro.wav.loop", loopsFile(0, 1000, "Intro"));
		main m = AppRun.launch();
		enableCloud(m);
		// With local loops and an empty user folder, turning the switch on first asks for an
		// initial synchronisation, and the info text must quote the continue label.
		assertEquals(main._gs("Cloud_InitialSynchro_Titre"), text(m, "dlg_lbl_titre"));
		assertTrue(text(m, "dlg_lbl_info").contains("'" + main._gs("Cloud_InitialSynchro_Continue") + "'"));
		AppRun.click(m, "dlg_bt_oui");
		AppRun.idle(100);
		// After confirming, each local file is copied unchanged to the user folder, and CNX_OK is
		// written there.
		assertEquals(read(loops, "song.wav.loop"), read(user, "song.wav.loop"));
		assertEquals(read(loops, "intro.wav.loop"), read(user, "intro.wav.loop"));
		assertTrue(new java.io.File(user, "CNX_OK").isFile());
		assertEquals(main._gs("Cloud_SynchroTermineeOk"), ShadowToast.getTextOfLatestToast());

		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 20000));
		AppRun.tapItem(main._listeboucles, 1, true);
		((TextView) AppRun.view(m, "dlg_edit_boucle")).setText("Chorus");
		AppRun.click(m, "dlg_bt_valid");
		// The test lets 61 s of looper time pass before checking that the rename reached the cloud
		// copy.
		AppRun.idle(61000);
		assertTrue(read(user, "song.wav.loop").contains("Chorus"));
	}

	/** Opens song.wav after the cloud switch was turned on, the app restarted in between when asked. */
	main openWithCloud(boolean restart) throws Exception {
		main m = AppRun.launch();
		enableCloud(m);
		// The second launch goes through AppRun.newProcess, so nothing the first one left in
		// static fields carries over.
		if (restart) m = AppRun.launch();
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 20000));
		AppRun.idle(100);
		return m;
	}

	String firstLoop() {
		// The seeded loop shows up at index 1 of the loaded list. A list with no loops still has
		// size 1, as the marker test shows.
		return ((starter._boucle) starter._listeboucles._loops.Get(1)).Lib;
	}

	@Test
	public void afterARestartOpeningATrackFetchesItsCloudLoops() throws Exception {
		// With the marker already in the user folder, enabling the cloud asks nothing.
		write(user, "CNX_OK", "CNX_OK");
		write(user, "song.wav.loop", loopsFile(1000, 1000, "Bridge"));
		openWithCloud(true);
		assertEquals("Bridge", firstLoop());
		assertEquals(main._gs("cloud_RecoverFromCloud"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutTheServerMarkerNothingIsShared() throws Exception {
		write(user, "song.wav.loop", loopsFile(1000, 1000, "Bridge"));
		main m = AppRun.launch();
		// Without the bucket-level marker, no dialog is built, so the view lookup returns null,
		// and the list keeps only its single entry.
		new java.io.File(bucket, "CNX_OK").delete();
		enableCloud(m);
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 20000));
		AppRun.idle(100);
		assertNull(AppRun.view(m, "dlg_lbl_titre"));
		assertEquals(1, starter._listeboucles._loops.getSize());
	}

	@Test
	public void aMissingCloudCopyIsSentFromTheLocalFile() throws Exception {
		write(user, "CNX_OK", "CNX_OK");
		// No cloud copy exists, so opening the track uploads the local one.
		write(loops, "song.wav.loop", loopsFile(1000, 1000, "Verse"));
		openWithCloud(false);
		assertTrue(read(user, "song.wav.loop").contains("Verse"));
	}

	@Test
	public void aNewerCloudCopyIsTakenWithoutAsking() throws Exception {
		write(user, "CNX_OK", "CNX_OK");
		// The cloud stamps (2000) are later than the local ones (1000), so the cloud loops replace
		// the local ones with no dialog.
		write(user, "song.wav.loop", loopsFile(2000, 2000, "Bridge"));
		write(loops, "song.wav.loop", loopsFile(1000, 1000, "Verse"));
		main m = openWithCloud(false);
		assertNull(AppRun.view(m, "dlg_lbl_titre"));
		assertEquals("Bridge", firstLoop());
	}

	/** The loops differ and the cloud copy is older than the version last shared from here: the user picks one in dialogConflitVersion. */
	main conflict() throws Exception {
		write(user, "CNX_OK", "CNX_OK");
		write(user, "song.wav.loop", loopsFile(1000, 1000, "Bridge"));
		// The local copy was last shared at 2000 and changed at 3000, while the cloud copy is only
		// at 1000, so the user is asked.
		write(loops, "song.wav.loop", loopsFile(2000, 3000, "Verse"));
		main m = openWithCloud(false);
		assertEquals(main._gs("Cloud_Conflit"), text(m, "dlg_lbl_titre"));
		return m;
	}

	@Test
	public void conflictKeepsTheCloudVersion() throws Exception {
		main m = conflict();
		main._dlg._dlg_lbl_versioncloud.getObject().performClick();
		// Choosing the cloud label, then validating, loads Bridge and overwrites the local file.
		AppRun.click(m, "dlg_bt_valideconflit");
		assertEquals("Bridge", firstLoop());
		assertTrue(read(loops, "song.wav.loop").contains("Bridge"));
	}

	@Test
	public void conflictVersionsShowTheirWholeText() throws Exception {
		conflict();
		for (anywheresoftware.b4a.objects.LabelWrapper l : java.util.List.of(main._dlg._dlg_lbl_versionlocale, main._dlg._dlg_lbl_versioncloud))
			assertTrue(l.getHeight() >= new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(l.getObject(), l.getText()));
	}

	@Test
	public void conflictKeepsTheLocalVersion() throws Exception {
		main m = conflict();
		main._dlg._dlg_lbl_versionlocale.getObject().performClick();
		AppRun.click(m, "dlg_bt_valideconflit");
		// Keeping the local copy leaves Verse loaded, and after 100 ms it is written over the
		// cloud copy.
		AppRun.idle(100);
		assertEquals("Verse", firstLoop());
		assertTrue(read(user, "song.wav.loop").contains("Verse"));
	}
}
