/*
 * Opens loops where a fifth spec field marks a skip zone, then samples the volume and position of
 * player 1 every 30 ms while it plays. play returns the lowest volume seen and keeps only the
 * positions heard at full volume, so positions inside a fade never count as heard. The tests cover
 * a faded jump, an instant jump with fades off, a zone played as a loop when it is the only one
 * checked, and a zone that overlaps the end of the playing loop.
 */
package ixroza.abmusictrainer;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A loop flagged zone skip is jumped over during playback, with a fade out and in. */
@RunWith(RobolectricTestRunner.class)
public class SkipZoneJobTest {
	/** Plays for the given time; returns the lowest volume of player 1 and the positions heard at full volume. */
	static float play(int ms, java.util.List<Integer> heard) throws Exception {
		float min = 1f;
		for (int t = 0; t < ms; t += 30) {
			AppRun.idle(30);
			float v = starter._player._exomt._exoplayer.getVolume();
			min = Math.min(min, v);
			if (v > 0.99f) heard.add(starter._player._getposition());
		}
		return min;
	}

	@Test
	public void playbackJumpsOverTheZoneWithAFade() throws Exception {
		SequenceJobTest.open("Z,3000,8000,1,skip", "L,9000,9500,1");
		assertTrue(starter._listeboucles._donne_boucle(1).ZoneSkip);
		java.util.List<Integer> heard = new java.util.ArrayList<>();
		assertTrue("faded", play(4500, heard) < 0.2f);
		// With the default 450 ms fade, no full-volume position may fall between 3000+450+60 and
		// 8000-450; the 60 ms margin covers two samples.
		for (int p : heard) assertFalse("heard at " + p, p > 3000 + 450 + 60 && p < 8000 - 450);
		assertTrue(starter._player._getposition() > 8000);
	}

	@Test
	public void withFadesOffTheZoneIsJumpedAtOnce() throws Exception {
		main m = SequenceJobTest.open("Z,3000,8000,1,skip", "L,9000,9500,1");
		AppRun.click(m, "bt_menu_param");
		((android.widget.EditText) AppRun.view(m, "edt_param_fade")).setText("0");
		java.util.List<Integer> heard = new java.util.ArrayList<>();
		play(4500, heard);
		// With the fade at 0 there is no fade time, so the forbidden window widens to 3100 to
		// 7500.
		for (int p : heard) assertFalse("heard at " + p, p > 3100 && p < 7500);
		assertTrue(starter._player._getposition() > 8000);
	}

	@Test
	public void aZoneIsPlayedWhenItIsTheOnlyCheckedLoop() throws Exception {
		main m = SequenceJobTest.open("Z,3000,4000,1,skip");
		SequenceJobTest.check(1);
		java.util.List<Integer> heard = new java.util.ArrayList<>();
		play(2500, heard);
		int pos = starter._player._getposition();
		// Checked alone, the zone plays as an ordinary loop between its A and B.
		assertTrue("in the zone: " + pos, pos >= 3000 && pos <= 4000);
		assertEquals("Z Listen", SequenceJobTest.header(m));
	}

	@Test
	public void aZoneCrossingTheEndOfThePlayedLoopSendsPlaybackBackToTheLoopStart() throws Exception {
		SequenceJobTest.open("L,2000,5000,1", "Z,4000,7000,1,skip");
		SequenceJobTest.check(1);
		java.util.List<Integer> heard = new java.util.ArrayList<>();
		play(2600, heard);
		int pos = starter._player._getposition();
		// L (2000 to 5000) is checked, and the zone starting at 4000 overlaps its end; after 2600
		// ms the position is back near 2000 rather than past 7000.
		assertTrue("back at the loop start: " + pos, pos >= 2000 && pos < 2500);
	}
}
