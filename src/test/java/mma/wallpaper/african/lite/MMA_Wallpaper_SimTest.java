/*
 * Exercises the simulation without an engine: how the eased offset steps toward the launcher's
 * offset, and how touches fill a fixed pool of particle slots.
 */
package mma.wallpaper.african.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MMA_Wallpaper_SimTest {

	private final MMA_Wallpaper_Sim sim = new MMA_Wallpaper_Sim(RuntimeEnvironment.getApplication());

	@Test
	public void theOffsetEasesFasterWhenFarAndLandsExactlyOnTheTarget() {
		// Target 1: from 0.4 one step adds 0.06 to give 0.46; from 0.75 it adds 0.03; from 0.97 it
		// adds 0.01; from 0.995 it lands exactly on 1.
		sim.Set_Offset(1f, 0f);
		sim.xOffset_Soft = 0.4f;
		sim.Update_Offset();
		assertEquals(0.46f, sim.xOffset_Soft, 1e-6f);
		// Near the target the step is 0.01, whatever the step before it was.
		sim.xOffset_Soft = 0.97f;
		sim.Update_Offset();
		assertEquals(0.98f, sim.xOffset_Soft, 1e-6f);
		sim.xOffset_Soft = 0.75f;
		sim.Update_Offset();
		assertEquals(0.78f, sim.xOffset_Soft, 1e-6f);
		sim.xOffset_Soft = 0.995f;
		sim.Update_Offset();
		assertEquals(1f, sim.xOffset_Soft, 0f);

		// From 1 back to target 0 the step is 0.06 downward, so the easing works both ways.
		sim.Set_Offset(0f, 0f);
		sim.Update_Offset();
		assertEquals(0.94f, sim.xOffset_Soft, 1e-6f);
	}

	@Test
	public void touchesCycleThroughAllParticleSlots() {
		// Each touch takes three slots, so 100 touches fill slots 0 to 299, and the last touch, at
		// x 99, is in slot 299.
		for (int touch = 0; touch < 100; touch++)
			sim.Set_Touch(touch, 10f);
		assertTrue(sim.p_emitter.particles[299].run);
		assertEquals(99f, sim.p_emitter.particles[299].x, 0f);
		// The 101st touch takes the first slots again.
		sim.Set_Touch(5f, 5f);
		assertEquals(5f, sim.p_emitter.particles[2].x, 0f);
	}
}
