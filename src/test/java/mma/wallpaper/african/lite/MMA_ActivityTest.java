/*
 * Checks what each launcher-screen button starts. Two buttons open store pages with VIEW intents
 * for exact URLs, and the third opens the system wallpaper picker.
 */
package mma.wallpaper.african.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MMA_ActivityTest {

	/**
	 * Each click gets a fresh activity, so the started intent belongs to this button alone. If
	 * nothing was started, the intent is null and the asserts fail.
	 */
	private Intent click(int buttonId) {
		MMA_Activity activity = Robolectric.setupActivity(MMA_Activity.class);
		activity.findViewById(buttonId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		Intent intent = click(R.id.rate_button);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://market.android.com/details?id=mma.wallpaper.african.lite", intent.getDataString());
	}

	@Test
	public void seeMoreOpensTheStoreSearch() {
		Intent intent = click(R.id.seemore_button);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://market.android.com/search?q=example-studio&c=apps", intent.getDataString());
	}

	@Test
	public void selectOpensTheWallpaperPicker() {
		assertEquals(Intent.ACTION_SET_WALLPAPER, click(R.id.select_button).getAction());
	}
}
