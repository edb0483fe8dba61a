/*
 * Checks the free version against a billing client whose purchase state each test sets with
 * SetPurchasedForTest and which is set back to unpaid after every test. Unpaid, ticking cloud is
 * refused with a toast and opens a purchase dialog whose two buttons billing refuses; ticking all
 * of nine loops ticks only six. With the full-version product reported purchased, all nine tick,
 * cloud stays ticked and no purchase dialog appears.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.CheckBox;
import anywheresoftware.b4a.objects.BillingClientWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The free version's purchase dialog, a purchase billing refuses, and the loop limit that only a purchase lifts. */
@RunWith(RobolectricTestRunner.class)
public class FreeVersionJobTest {
	@After
	public void unpaid() {
		// Keeps a purchase set by one test from reaching the next.
		BillingClientWrapper.SetPurchasedForTest("abmt_fullversion", false);
	}

	/** Launches with a track of nine loops open and ticks "all" in the loops panel; gives how many loop boxes are ticked. */
	static int tickAllOfNineLoops(main m) throws Exception {
		String loops = "";
		// Nine records, each with A at i seconds and B half a second later, for example
		// "L3\t3000\t3500\t0\t0\t0|".
		for (int i = 1; i <= 9; i++) loops += "L" + i + "\t" + i * 1000 + "\t" + (i * 1000 + 500) + "\t0\t0\t0|";
		java.io.File dir = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "loops");
		dir.mkdirs();
		// Written under the app's files folder as "song.wav.loop" before the track is opened.
		Files.writeString(new java.io.File(dir, "song.wav.loop").toPath(), loops);
		AppRun.open(m, AppRun.wav(File.getDirRootExternal(), "song.wav", 20000));
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "chk_tout");
		int ticked = 0;
		// Sums the ticked boxes found in every row's panel of the loops list.
		for (int i = 0; i < main._listeboucles._getsize(); i++)
			ticked += ticked((android.view.View) main._listeboucles._getrawlistitem(i).Panel.getObject());
		return ticked;
	}

	/**
	 * Walks the view tree: a CheckBox counts 1 when checked, a ViewGroup sums its children, and
	 * any other view counts 0.
	 */
	static int ticked(android.view.View v) {
		if (v instanceof CheckBox) return ((CheckBox) v).isChecked() ? 1 : 0;
		int n = 0;
		if (v instanceof ViewGroup)
			for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) n += ticked(((ViewGroup) v).getChildAt(c));
		return n;
	}

	@Test
	public void purchaseIsRefusedAndTheFreeLimitsStay() throws Exception {
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		// Each pass ticks cloud again because the refused purchase closes the dialog, as the null
		// view at the end of the pass shows.
		for (String button : new String[] {"dlg_free_bt_getltl", "dlg_free_bt_getms"}) {
			AppRun.click(m, "chk_param_cloud");
			assertFalse(((CheckBox) AppRun.view(m, "chk_param_cloud")).isChecked());
			assertEquals(main._gs("Cloud_Enable_PasDispo"), ShadowToast.getTextOfLatestToast());
			assertEquals(main._gs("String_PurchaseLicence_Ltl"), ((android.widget.TextView) AppRun.view(m, "dlg_free_bt_getltl")).getText().toString());
			assertEquals(main._gs("String_PurchaseLicence_Sub"), ((android.widget.TextView) AppRun.view(m, "dlg_free_bt_getms")).getText().toString());
			AppRun.click(m, button);
			assertEquals(main._gs("InAppPurchase_Inactif"), ShadowToast.getTextOfLatestToast());
			assertNull(AppRun.view(m, button));
		}
		// No unlock key was stored by the refused purchases.
		assertEquals("", starter._unlockkey);
		// Six of the nine: the free limit.
		assertEquals(6, tickAllOfNineLoops(m));
	}

	@Test
	public void aPurchaseBillingReportsLiftsTheLimits() throws Exception {
		// Set before launch so the app finds the purchase when it starts.
		BillingClientWrapper.SetPurchasedForTest("abmt_fullversion", true);
		main m = AppRun.launch();
		assertEquals(9, tickAllOfNineLoops(m));
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "chk_param_cloud");
		assertTrue(((CheckBox) AppRun.view(m, "chk_param_cloud")).isChecked());
		assertNull(AppRun.view(m, "dlg_free_bt_getltl"));
	}
}
