/*
 * Checks the sky colour helper on its own: which day phase a time of day selects, and how the
 * drawn colours step toward the chosen phase's colours until they match and the ready flag is set.
 */
package mma.wallpaper.african.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Gradient_Sky_ColorTest {

	/**
	 * Sets the time as seconds since midnight (6:30 gives 6 * 3600 + 30 * 60 = 23400) and lets
	 * CheckTime pick a phase. It reports the first flag found set, so a state with no flag set
	 * reads "none".
	 */
	private static String phaseAt(Gradient_Sky_Color sky, int hour, int minute) {
		sky.s_current = hour * 3600 + minute * 60;
		sky.CheckTime();
		return sky.if_morning ? "morning" : sky.if_day ? "day" : sky.if_evening ? "evening" : sky.if_night ? "night" : "none";
	}

	@Test
	public void phasesFollowTheDayTimesAndNightWrapsPastMidnight() {
		Gradient_Sky_Color sky = new Gradient_Sky_Color();
		// The asserts below show the arguments as starts in hours: morning at 6, day at 7, evening
		// at 21 and night at 22.
		sky.Init_Day_Times(6, 7, 21, 22);
		// 3:00 is before the morning start, so it still counts as the night that began the evening
		// before.
		assertEquals("night", phaseAt(sky, 3, 0));
		assertEquals("morning", phaseAt(sky, 6, 30));
		assertEquals("day", phaseAt(sky, 12, 0));
		assertEquals("evening", phaseAt(sky, 21, 30));
		assertEquals("night", phaseAt(sky, 23, 0));

		// A phase chosen in the settings stays whatever the clock says.
		sky.automatic = false;
		// Noon would be day, but the phase found last, night at 23:00, is kept.
		assertEquals("night", phaseAt(sky, 12, 0));
	}

	@Test
	public void theFadeMovesEachChannelByTenAtMostAndEndsOnTheTarget() {
		Gradient_Sky_Color sky = new Gradient_Sky_Color();
		// The fade starts from the first colour pair in the table; indices 6 and 7 are the night
		// pair it heads for.
		sky.color_to_draw = new int[] {sky.color_array[0], sky.color_array[1]};
		sky.SetNight();
		sky.Update_Color();
		int first = sky.color_to_draw[0], target = sky.color_array[6];
		// One step lowers red and alpha by exactly 10 each.
		assertEquals(Color.red(sky.color_array[0]) - 10, Color.red(first));
		assertEquals(Color.alpha(sky.color_array[0]) - 10, Color.alpha(first));
		// Red has the farthest way, 252 to 28: 23 steps in all, the last one shorter.
		for (int step = 2; step < 23; step++)
			sky.Update_Color();
		// After 22 steps red is still short of its target; the 23rd step closes the gap and sets
		// if_ready.
		assertFalse(sky.if_ready);
		sky.Update_Color();
		assertTrue(sky.if_ready);
		assertArrayEquals(new int[] {target, sky.color_array[7]}, sky.color_to_draw);
	}
}
