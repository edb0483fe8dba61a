/*
 * Checks lyrics read from an .lrc file with the track's base name in the same folder: main's panel
 * shows the line whose timestamp was passed last, and clyrics is called directly to check how
 * timestamps are parsed. Lines with a malformed tag or none are skipped.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import anywheresoftware.b4a.objects.streams.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lyrics panel follows the playback through <track>.lrc. */
@RunWith(RobolectricTestRunner.class)
public class LyricsJobTest {
	private final String root = File.getDirRootExternal();

	private static String lyrics(main m) {
		return ((TextView) AppRun.view(m, "lbl_lyrics")).getText().toString();
	}

	@Test
	public void lyricsFollowThePlayback() throws Exception {
		// The [ar:] tag line is not shown, and the <b> markup is dropped from the displayed text.
		File.WriteString(root, "song.lrc", "[ar:Someone]\n[00:00.50]First <b>line</b>\n[00:02.00]Second line\n");
		main m = AppRun.launch();
		AppRun.open(m, AppRun.wav(root, "song.wav", 4000));
		AppRun.idle(1000);
		// At about 1000 ms the line from 500 ms is shown.
		assertEquals("First line", lyrics(m));
		AppRun.idle(1500);
		assertEquals("Second line", lyrics(m));

		AppRun.open(m, AppRun.wav(root, "plain.wav", 1000));
		// A track without an .lrc file shows the no-lyrics text.
		assertEquals(chaine._getstring(m.activityBA, "nolyrics"), lyrics(m));
	}

	@Test
	public void linesAreFoundByTimeAndOddTagsAreSkipped() throws Exception {
		AppRun.launch();
		clyrics l = starter._lyrics;
		File.WriteString(root, "t.lrc", "[00:01.00]one\n[0:02.00]short minute\n[xx:03.00]bad\nno tag\n[00:05.10]five\n[100:00.00]late");
		// The .lrc is found for t.mp3 by its base name, whatever the track's extension.
		l._loadlyrics("", root, "t.mp3");
		l._getlyricat(500);
		// Before the first timestamp at 1000 ms there is no text.
		assertEquals("", l._currenttext);
		l._getlyricat(1500);
		assertEquals("one", l._currenttext);
		l._getlyricat(4000);
		// At 4000 ms "one" is still shown, so the one-digit minute and the "xx" lines were
		// skipped.
		assertEquals("one", l._currenttext);
		l._getlyricat(5200);
		assertEquals("five", l._currenttext);
		l._getlyricat(6100000);
		// 6100000 ms is 101:40, past [100:00.00] at 6000000, so a three-digit minute is read.
		assertEquals("late", l._currenttext);
	}

	@Test
	public void timestampsWithoutOrWithThreeDigitFractionsAreRead() throws Exception {
		AppRun.launch();
		clyrics l = starter._lyrics;
		// "[00:01]" has no fraction, "[00:02.250]" a three-digit one, and the last line's tag is
		// never closed.
		File.WriteString(root, "f.lrc", "[00:01]one\n[00:0x.00]bad\n[00:02.250]two\n[00:03.5");
		assertEquals(true, l._loadlyrics("", root, "f.mp3"));
		l._getlyricat(1500);
		assertEquals("one", l._currenttext);
		l._getlyricat(2240);
		assertEquals("one", l._currenttext);
		l._getlyricat(2260);
		// 2240 still shows "one" and 2260 shows "two", so ".250" is read as 250 ms.
		assertEquals("two", l._currenttext);
	}
}
