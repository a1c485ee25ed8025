/*
 * Each test creates the service at a set hour, gives the engine a 320 by 470 portrait surface and
 * makes it visible. It then advances the main looper and checks what the surface recorded and the
 * state of the simulation. Settings reach the engine through the shared preferences the service
 * names, and a change takes effect on the next frame, not on commit. The private fields
 * mElapsed_time and mSimulator are read by reflection, so these tests depend on those names.
 */
package mma.wallpaper.african.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

/** The wallpaper's jobs, through the engine as the service creates it and the system drives it. */
@RunWith(RobolectricTestRunner.class)
public class MMA_Wallpaper_ServiceTest {

	/**
	 * showWallpaperAt sets these four fields and run reads them, so every test must call
	 * showWallpaperAt first.
	 */
	MMA_Wallpaper_Service.MMA_Engine engine;
	SurfaceHolder holder;
	MMA_Wallpaper_Sim sim;
	ShadowLegacyCanvas surface;

	/** Today at the given local time, as a device's clock would hold it. */
	static long at(int hour, int minute) {
		// Calendar uses the default time zone, so the hour given is local time, as the sky's phase
		// check sees it.
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.JUNE, 1, hour, minute, 0);
		return day.getTimeInMillis();
	}

	/** Does the system's part: creates the service and its engine, hands over a surface and shows it. */
	void showWallpaperAt(int hour) {
		// The clock is set before the service starts, so the frames that follow see this hour.
		SystemClock.setCurrentTimeMillis(at(hour, 0));
		MMA_Wallpaper_Service service = Robolectric.buildService(MMA_Wallpaper_Service.class).create().get();
		engine = (MMA_Wallpaper_Service.MMA_Engine) service.onCreateEngine();
		holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		// Sets the flag the system sets when it allows drawing, before the surface callbacks that
		// start frames.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onSurfaceCreated(holder);
		// 320 by 470 is portrait, which is why frames in these tests draw the black bar.
		engine.onSurfaceChanged(holder, 0, 320, 470);
		engine.onVisibilityChanged(true);
		sim = ReflectionHelpers.getField(engine, "mSimulator");
		// Locking and posting once only gets hold of the surface's canvas. Its shadow records
		// every later draw, and run reads that record.
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		surface = Shadow.extract(canvas);
	}

	/** Runs the main looper for the given time and returns what the surface received meanwhile. */
	String run(long millis) {
		// The record is cleared first, so the description holds only this call's frames, and an
		// empty string means no frame was drawn.
		surface.resetCanvasHistory();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		return surface.getDescription();
	}

	@Test
	public void framesAreDrawnWhileVisibleAndStopWhenHiddenOrDestroyed() {
		showWallpaperAt(13);
		// Each frame hands the simulation the 20 ms since the one before, from the first on.
		run(20);
		// The first frame already gets 20 ms, not zero.
		assertEquals(20L, (long) ReflectionHelpers.getField(engine, "mElapsed_time"));
		// The stars come one a frame, all hundred after two seconds.
		run(2500);
		// One frame each 20 ms, each with the black bar of portrait and the stars.
		run(200);
		// 200 ms at one frame per 20 ms gives 10 frames: 10 rects, one bar per frame, and 10 * 100
		// = 1000 circles, all stars per frame.
		assertEquals(10, surface.getRectPaintHistoryCount());
		assertEquals(1000, surface.getCirclePaintHistoryCount());

		engine.onVisibilityChanged(false);
		// While hidden no frame is drawn, so the record stays empty.
		assertEquals("", run(1000));
		engine.onVisibilityChanged(true);
		assertNotEquals("", run(20));
		// The first frame after showing again gets 20 ms, not the hidden second, so the time base
		// starts over on visibility.
		assertEquals(20L, (long) ReflectionHelpers.getField(engine, "mElapsed_time"));
		engine.onSurfaceDestroyed(holder);
		assertEquals("", run(1000));
		// The engine is shown again and then destroyed; after that the looper must still draw
		// nothing.
		engine.onVisibilityChanged(true);
		engine.onDestroy();
		assertEquals("", run(1000));
	}

	@Test
	public void launcherOffsetsMoveTheLayersEased() {
		showWallpaperAt(13);
		run(1000);
		// With no launcher offset yet, the eased offset rests at the middle, 0.5.
		assertEquals(0.5f, sim.xOffset_Soft, 0f);

		// Target 1 from 0.5: one frame moves 0.05 to 0.55, and a second later the offset sits
		// exactly on 1.
		engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, 0, 0);
		run(20);
		assertEquals(0.55f, sim.xOffset_Soft, 1e-6f);
		run(1000);
		assertEquals(1f, sim.xOffset_Soft, 0f);
		// At offset 1 each layer's left edge is moved left by its full x_offset_width.
		assertEquals(-(int) sim.sky.x_offset_width, sim.sky.layer_size.left);
		assertEquals(-(int) sim.foreground.x_offset_width, sim.foreground.layer_size.left);
		assertEquals(-(int) sim.front_left.x_offset_width, sim.front_left.layer_size.left);
	}

	@Test
	public void aTouchStartsParticlesAtTheTouchPoint() {
		showWallpaperAt(13);
		run(100);
		// A touch at (100,200) makes the next frame draw particles at (100,200) and a few pixels
		// from it.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0));
		String frame = run(20);
		assertTrue(frame.contains(" at (103,201)"));
		assertTrue(frame.contains(" at (103,197)"));
		assertTrue(frame.contains(" at (100,200)"));
	}

	@Test
	public void theDayPhaseFollowsTheClockAndTheSkyFadesTowardIt() {
		showWallpaperAt(13);
		run(3000);
		// At 13 h, after 3 s, the fade is done and the drawn pair equals the day pair, indices 2
		// and 3.
		Gradient_Sky_Color sky = sim.sky.color_Manager;
		assertTrue(sky.if_day && sky.if_ready);
		assertEquals(sky.color_array[2], sky.color_to_draw[0]);
		assertEquals(sky.color_array[3], sky.color_to_draw[1]);
		// By day the sun stands high and the moon is gone above the screen.
		assertEquals(sim.gestirne.sun_pos.y_3, sim.gestirne.sun_pos.y, 0f);
		assertEquals(sim.gestirne.moon_pos.y_2, sim.gestirne.moon_pos.y, 0f);

		// Past the sunset setting (21 h) evening comes, and the colours fade toward it.
		SystemClock.setCurrentTimeMillis(at(21, 30));
		run(40);
		assertTrue(sky.if_evening && !sky.if_ready);
		assertNotEquals(sky.color_array[2], sky.color_to_draw[0]);
		assertNotEquals(sky.color_array[4], sky.color_to_draw[0]);
		run(3000);
		assertEquals(sky.color_array[4], sky.color_to_draw[0]);
		assertEquals(sky.color_array[5], sky.color_to_draw[1]);
		assertEquals(sim.gestirne.sun_pos.y_1, sim.gestirne.sun_pos.y, 0f);
		assertEquals(sim.gestirne.moon_pos.y_1, sim.gestirne.moon_pos.y, 0f);
	}

	@Test
	public void rotationRebuildsTheSceneForTheNewSize() {
		showWallpaperAt(13);
		run(100);
		// Switching to landscape swaps the sizes to 470 by 320, and the next frame rebuilds the
		// scene. The sky's width is 470 + 470 / 100 * 10 = 470 + 4 * 10 = 510, because 470 / 100
		// is integer division.
		RuntimeEnvironment.setQualifiers("+land");
		run(20);
		assertEquals(2, sim.orientation);
		assertEquals(470, sim.display_size.width());
		assertEquals(320, sim.sky.layer_size.height());
		assertEquals(470 + 470 / 100 * 10, sim.sky.layer_size.width());
		assertEquals(320, sim.foreground.layer_size.bottom);
		// Rain falls to the new bottom.
		assertEquals(320f, sim.regen.tropfen[0].die_y, 0f);
		// Landscape has no black bar.
		run(100);
		assertEquals(0, surface.getRectPaintHistoryCount());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void aChangeOnTheSettingsScreenReachesTheEngineOnItsNextFrame() {
		showWallpaperAt(13);
		run(100);
		// The settings screen writes the same shared preferences. show_birds stays true until
		// run(20) draws a frame.
		PreferenceActivity settings = Robolectric.setupActivity(MMA_Wallpaper_Settings.class);
		((ListPreference) settings.findPreference("p_s_align")).setValue("3");
		((CheckBoxPreference) settings.findPreference("b_show_birds")).setChecked(false);
		assertTrue(sim.show_birds);
		String frame = run(20);
		assertFalse(sim.show_birds);
		// After the frame no 23 x 11 bitmap is drawn, and align mode 3 has set the offset to 1.
		assertFalse(frame.contains("23 x 11"));
		assertEquals(1f, sim.xOffset, 0f);
	}

	SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(MMA_Wallpaper_Service.SHARED_PREFS_NAME, 0).edit();
	}

	@Test
	public void alignModesSweepOrPinTheSceneOrFollowTheHomeScreen() {
		showWallpaperAt(13);
		run(100);
		// In mode 1 the launcher's 0.9 is not taken: one frame later the offset is 0.01. Mode 2
		// holds it at 0. Mode 0 resets it to 0.5 on the next frame.
		settings().putString("p_s_align", "1").commit();
		run(20);
		engine.onOffsetsChanged(0.9f, 0f, 0.25f, 0f, 0, 0);
		run(20);
		assertEquals(0.01f, sim.xOffset, 1e-6f);
		settings().putString("p_s_align", "2").commit();
		run(20);
		assertEquals(0f, sim.xOffset, 0f);
		settings().putString("p_s_align", "0").commit();
		run(20);
		assertEquals(0.5f, sim.xOffset, 0f);
		engine.onOffsetsChanged(0.9f, 0f, 0.25f, 0f, 0, 0);
		// In mode 0 an offset from the launcher is taken at once, without waiting for a frame.
		assertEquals(0.9f, sim.xOffset, 0f);
	}

	@Test
	public void everyPictureTheSettingsOfferLoadsAndAnUnchangedOneIsKept() {
		showWallpaperAt(13);
		run(100);
		Ebene foreground = sim.foreground;
		// Turning fog off does not rebuild the foreground; the same Ebene object stays.
		settings().putBoolean("b_show_fog", false).commit();
		run(20);
		assertSame(foreground, sim.foreground);

		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Each scene value goes to all three scene keys, and the foreground and both front layers
		// must load a picture. The foreground path is "foreground/foreground" plus the value.
		for (String scene : res.getStringArray(R.array.scene_values)) {
			settings().putString("p_s_scene", scene).putString("p_s_scene_left", scene).putString("p_s_scene_right", scene).commit();
			run(20);
			assertEquals("foreground/foreground" + scene, sim.foreground.sprite_path);
			assertNotNull(sim.foreground.sprite);
			assertNotNull(sim.front_left.sprite);
			assertNotNull(sim.front_right.sprite);
		}
		for (String particles : res.getStringArray(R.array.scene_particle_values)) {
			settings().putString("p_s_particles", particles).commit();
			run(20);
			assertNotNull(sim.p_emitter.particle_sprite);
		}
		// Every moon style must give a new bitmap object.
		for (String moon : res.getStringArray(R.array.scene_moon_values)) {
			Bitmap before = sim.gestirne.moon;
			settings().putString("p_s_moonstyle", moon).commit();
			run(20);
			assertNotSame(before, sim.gestirne.moon);
		}
		for (String sky : res.getStringArray(R.array.scene_skypic_values)) {
			Object before = sim.sky.background_dr_sky_bitmap;
			settings().putString("p_s_skypic", sky).commit();
			run(20);
			// Only "_0" is expected to keep the current bitmap object; every other sky value must
			// replace it.
			assertEquals(sky.equals("_0"), before == sim.sky.background_dr_sky_bitmap);
		}
	}

	@Test
	public void showSwitchesRainStyleAndCloudSpeed() {
		showWallpaperAt(13);
		run(3000);
		// Rain draws lines. With the drop style, frames are still drawn but with no lines, and
		// tropfen_scheibe runs instead.
		settings().putBoolean("b_show_rain", true).commit();
		run(500);
		assertTrue(surface.getLinePaintHistoryCount() > 0);
		settings().putString("p_s_rain_style", "drop").commit();
		assertFalse(run(500).isEmpty());
		assertEquals(0, surface.getLinePaintHistoryCount());
		assertTrue(sim.tropfen_scheibe.go);

		// A cloud speed of 0 stops the clouds and sets the rain's cloud speed to 0 as well.
		settings().putString("p_s_cloud_speed", "0").commit();
		run(20);
		assertEquals(0f, sim.clouds.clouds[0].speed, 0f);
		assertEquals(0f, sim.regen.cloud_speed, 0f);

		// Every show switch goes off in one commit. The touch then starts no visible particles,
		// and the 3 s run lets the scene settle.
		SharedPreferences.Editor off = settings().putBoolean("b_show_rain", false);
		for (String show : new String[] {"b_show_foreground", "b_show_birds", "b_show_particle", "b_show_stars",
				"b_show_clouds", "b_show_sun_moon", "b_show_fog"})
			off.putBoolean(show, false);
		off.commit();
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0));
		run(3000);
		// Only the sky is left, its two copies side by side, over the black bar.
		String frame = run(20);
		// A limit of -1 keeps empty trailing pieces, so pieces minus one counts every " at ("
		// bitmap draw: here 2.
		assertEquals(2, frame.split(" at \\(", -1).length - 1);
		assertEquals(0, surface.getCirclePaintHistoryCount());
		assertEquals(0, surface.getLinePaintHistoryCount());
	}

	@Test
	public void dayTimesDaytimeModeAndColourFilter() {
		showWallpaperAt(13);
		run(3000);
		Gradient_Sky_Color sky = sim.sky.color_Manager;
		// Sunrise 5 and sunset 19 start morning and evening. Day and night begin an hour after
		// each, all stored in seconds.
		settings().putString("p_s_sunrise_time", "5").putString("p_s_sunset_time", "19").commit();
		run(20);
		assertArrayEquals(new int[] {5 * 3600, 6 * 3600, 19 * 3600, 20 * 3600},
				new int[] {sky.s_morning, sky.s_day, sky.s_evening, sky.s_night});

		// A fixed mode turns automatic off, and after 3 s the colours have faded to the night
		// pair, index 7 second.
		settings().putString("p_s_daytime_art_intervall", "night").commit();
		run(3000);
		assertFalse(sky.automatic);
		assertTrue(sky.if_night && sky.if_ready);
		assertEquals(sky.color_array[7], sky.color_to_draw[1]);
		// An unknown mode leaves the phase as it was.
		settings().putString("p_s_daytime_art_intervall", "noon").commit();
		run(20);
		assertTrue(sky.if_night && !sky.automatic);

		// Turning the colour filter off clears the sky layer's color_filter flag on the next
		// frame.
		settings().putBoolean("b_show_colorfilter", false).commit();
		run(20);
		assertFalse(sim.sky.color_filter);
	}
}
