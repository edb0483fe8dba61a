/*
 * Launches main and checks what starter sets up: its notification, the English default texts and a
 * timer that advances lastblinktime. It also checks when config.cfg is first written. The second
 * test stores one key before launch and checks that the stored value is shown while missing keys
 * keep their defaults.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher starts main, which starts starter; settings, English texts, notification and timer follow. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
	@Test
	public void launchShowsMainStartsStarterAndSavesDefaultSettings() throws Exception {
		main m = AppRun.launch();
		AppRun.idle(100);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertNotNull("starter's notification", shadowOf(nm).getNotification(100));
		assertEquals("File", ((TextView) AppRun.view(m, "bt_menu_fichiers")).getText().toString());
		assertEquals("Select a file to play", ((TextView) AppRun.view(m, "lbl_titre")).getText().toString());
		long before = starter._lastblinktime;
		AppRun.idle(700);
		// 700 ms of idle time must let the timer tick at least once.
		assertTrue("timer ticks", starter._lastblinktime > before);
		java.io.File cfg = new java.io.File(File.getDirInternal(), "config.cfg");
		// Launch alone writes no config.cfg. The first setting change writes it with every
		// default, including the skip and the language that were not touched.
		assertFalse(cfg.exists());
		AppRun.click(m, "bt_menu_param");
		AppRun.click(m, "chk_param_vibrator");
		String saved = new String(java.nio.file.Files.readAllBytes(cfg.toPath()));
		assertTrue(saved, saved.contains("PARAM_VIBRATOR=true"));
		assertTrue(saved, saved.contains("PARAM_SKIP_LENGTH=10") && saved.contains("PARAM_LANGUAGE=English"));
	}

	@Test
	public void storedSettingsWinOverDefaults() throws Exception {
		// Written into the files directory, the same folder the other check reads as
		// File.getDirInternal.
		File.WriteString(RuntimeEnvironment.getApplication().getFilesDir().getPath(), "config.cfg", "PARAM_SKIP_LENGTH=5\n");
		main m = AppRun.launch();
		assertEquals("5", ((TextView) AppRun.view(m, "edt_param_skip")).getText().toString());
		assertEquals("English", starter._playerstate._getparam("PARAM_LANGUAGE"));
	}
}
