/*
 * Checks the settings panel against config.cfg in the internal folder, and against a second
 * AppRun.launch in the same test that reads back what the first one wrote. ini takes the expected
 * texts from the language files in the assets, so the checks follow their contents; helpText joins
 * the TextViews of pnl_aide in order. The tests cover saving and restoring settings, switching the
 * language of menus, version history and help, pausing in the background, and the defaults used
 * when config.cfg holds only some keys or an unknown language.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings kept across restarts, language switch, help pages and version history. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {
	private static String config() throws Exception {
		return new String(Files.readAllBytes(new File(Common.File.getDirInternal(), "config.cfg").toPath()), "UTF-8");
	}

	private static String text(main m, String name) {
		return ((TextView) AppRun.view(m, name)).getText().toString();
	}

	/** Reads a key of a language file as the user sees it. */
	private static String ini(String lang, String key) throws Exception {
		// Lines are split on "\n" only, so a "\r" ending would stay in the value. The first line
		// starting with key= gives everything after the "=", and a missing key fails the test with
		// the key as its message.
		for (String l : Common.File.ReadString(Common.File.getDirAssets(), lang + ".ini").split("\n"))
			if (l.startsWith(key + "=")) return l.substring(key.length() + 1);
		throw new AssertionError(key);
	}

	private static String helpText(main m) {
		StringBuilder b = new StringBuilder();
		ViewGroup p = (ViewGroup) AppRun.view(m, "pnl_aide");
		// Every child of pnl_aide is cast to TextView, so another kind of view there would throw
		// ClassCastException.
		for (int i = 0; i < p.getChildCount(); i++) b.append(((TextView) p.getChildAt(i)).getText()).append('\n');
		return b.toString();
	}

	@Test
	public void settingsPanelChangesAreKeptAcrossRestarts() throws Exception {
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		((EditText) AppRun.view(m, "edt_param_skip")).setText("5");
		((EditText) AppRun.view(m, "edt_param_fade")).setText("200");
		// Each click toggles one checkbox from its default; the states expected after the restart
		// follow from that.
		AppRun.click(m, "chk_param_screen_alw_on");
		AppRun.click(m, "chk_param_keep_playing_bg");
		AppRun.click(m, "chk_param_keep_playing_oa");
		AppRun.click(m, "chk_param_vibrator");
		assertTrue(starter._playerstate._vibrator_actif);
		// The change is already in config.cfg before any other action.
		assertTrue(config().contains("PARAM_SKIP_LENGTH=5"));
		((EditText) AppRun.view(m, "edt_param_skip")).setText(""); // emptied: the settings stay
		((EditText) AppRun.view(m, "edt_param_fade")).setText("");
		AppRun.click(m, "bt_forward");

		m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		assertEquals("5", text(m, "edt_param_skip"));
		assertEquals("200", text(m, "edt_param_fade"));
		assertFalse(((CheckBox) AppRun.view(m, "chk_param_screen_alw_on")).isChecked());
		assertFalse(((CheckBox) AppRun.view(m, "chk_param_keep_playing_bg")).isChecked());
		assertTrue(((CheckBox) AppRun.view(m, "chk_param_keep_playing_oa")).isChecked());
		assertTrue(starter._playerstate._vibrator_actif);
		// A skip setting of 5 seconds gives 5000 ms.
		assertEquals(5000, starter._playerstate._getskiplength());
	}

	@Test
	public void languageButtonsSwitchTextsHelpAndHistory() throws Exception {
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "bt_param_langue");
		AppRun.click(m, "dlg_bt_lang_fr");
		assertEquals(ini("fr", "main_fichier"), text(m, "bt_menu_fichiers"));
		assertEquals(ini("fr", "param_skip_length"), text(m, "lbl_param_skip"));
		assertTrue(text(m, "lbl_param_version").contains("Paramètre ajouté : durée du fondu audio."));
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_menu_aide");
		assertTrue(helpText(m), helpText(m).startsWith("Boucles\nTouchez une boucle pour la jouer"));
		String page = helpText(m);
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_menu_aide");
		// Opening help again from the loops panel gives the same page.
		assertEquals(page, helpText(m));

		m = AppRun.launch();
		// The language chosen before the restart is still applied.
		assertEquals(ini("fr", "main_fichier"), text(m, "bt_menu_fichiers"));
		AppRun.click(m, "bt_param_langue");
		AppRun.click(m, "dlg_bt_lang_en");
		assertEquals("File", text(m, "bt_menu_fichiers"));
		assertEquals("Speed 100%", text(m, "lbl_vitesse"));
		assertTrue(text(m, "lbl_param_version").startsWith("Version 5.4.2"));
		// The English history contains no French text.
		assertFalse(text(m, "lbl_param_version").contains("Paramètre"));
		AppRun.click(m, "bt_menu_boucles");
		AppRun.click(m, "bt_menu_aide");
		assertTrue(helpText(m), helpText(m).startsWith("Loops\nTap a loop to play it"));
	}

	@Test
	public void playbackPausesInTheBackgroundUnlessTheSettingKeepsIt() throws Exception {
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(Common.File.getDirRootExternal(), "bg.wav", 60000));
		AppRun.controller.pause();
		// Keep-playing-in-background is on by default, so pausing the activity keeps the player
		// going; clicking the checkbox turns it off, and the next pause stops playback.
		assertTrue(starter._player._getisplaying()); // on by default
		AppRun.controller.resume();
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "chk_param_keep_playing_bg");
		AppRun.controller.pause();
		assertFalse(starter._player._getisplaying());
	}

	/** Stored values win over the defaults, missing keys get theirs; a skip of 0 means 10 s; an unknown language keeps English. */
	@Test
	public void storedSettingsWinMissingTakeDefaultsUnknownLanguageStaysEnglish() throws Exception {
		// Only two keys are stored: a skip of 0 and a language with no language file.
		Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "config.cfg").toPath(), "PARAM_SKIP_LENGTH=0\nPARAM_LANGUAGE=Klingon\n".getBytes());
		main m = AppRun.launch();
		AppRun.click(m, "bt_menu_param");
		assertEquals("0", text(m, "edt_param_skip"));
		// A stored skip of 0 is shown as is but used as 10000 ms.
		assertEquals(10000, starter._playerstate._getskiplength());
		// The missing fade key takes its default, 450.
		assertEquals("450", text(m, "edt_param_fade"));
		assertEquals("App language : Klingon", text(m, "bt_param_langue"));
		// 30 characters cover "Version 5.4.2" (13), four newlines and "Version 5.4.0" (13), so the
		// history stays in English.
		assertEquals("Version 5.4.2\n\n\n\nVersion 5.4.0", text(m, "lbl_param_version").substring(0, 30));
		AppRun.click(m, "bt_menu_aide");
		// There is no help text for the unknown language, so the help panel holds no text.
		assertEquals("", helpText(m));
	}
}
