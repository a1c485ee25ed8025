package mma.wallpaper.african.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;
import java.time.Duration;

/**
 * The host example, not a test: it does the Android system's part under Robolectric and prints
 * what the program shows. Run it with: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class MMA_Host {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(MMA_Host.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		launchFromHomeScreen();
		runWallpaper();
		openSettings();
	}

	/** The home screen asks the package manager for the app's launcher entry and starts it. */
	private void launchFromHomeScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Launcher screen " + screen.getSimpleName() + " (" + activity.getTitle() + ") shows:");
		printButtons(activity.findViewById(android.R.id.content));
	}

	/**
	 * The wallpaper picker's part: it binds the service, takes its engine and hands it a surface,
	 * shows it for three seconds, then hides it and takes it down again.
	 */
	private void runWallpaper() {
		// A device's clock holds the real time; Robolectric's starts at 1970.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		WallpaperService service = Robolectric.buildService(MMA_Wallpaper_Service.class).create().get();
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		// The system allows drawing when it hands the engine its surface.
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onSurfaceCreated(holder);
		DisplayMetrics screen = service.getResources().getDisplayMetrics();
		engine.onSurfaceChanged(holder, 0, screen.widthPixels, screen.heightPixels);
		engine.onVisibilityChanged(true);

		// What the surface received: its one canvas keeps a record of what was drawn on it.
		Canvas surface = holder.lockCanvas();
		holder.unlockCanvasAndPost(surface);
		ShadowLegacyCanvas record = Shadow.extract(surface);
		int frames = 0, rects = 0, circles = 0, lines = 0;
		String last = "";
		for (int step = 0; step < 150; step++) {
			record.resetCanvasHistory();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (!record.getDescription().isEmpty()) {
				frames++;
				last = record.getDescription();
				rects = record.getRectPaintHistoryCount();
				circles = record.getCirclePaintHistoryCount();
				lines = record.getLinePaintHistoryCount();
			}
		}
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
		service.onDestroy();

		System.out.println("Wallpaper " + screen.widthPixels + "x" + screen.heightPixels + ": " + frames + " frames in the first 3 s, then hidden.");
		System.out.println("The last frame drew " + rects + " rects (the black bar), " + circles + " circles (stars), " + lines + " lines (rain) and these bitmaps, back to front:");
		for (String draw : last.split("\n"))
			if (draw.contains(" at ("))
				System.out.println("  " + draw);
	}

	/** The wallpaper picker finds the wallpaper by its service's meta-data and opens its settings screen. */
	@SuppressWarnings("deprecation")
	private void openSettings() throws Exception {
		PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
		WallpaperInfo wallpaper = new WallpaperInfo(RuntimeEnvironment.getApplication(), packages.queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
		System.out.println("The wallpaper picker lists \"" + wallpaper.loadLabel(packages) + "\": " + wallpaper.loadDescription(packages));
		PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(
				Class.forName(wallpaper.getSettingsActivity()).asSubclass(Activity.class)).setup().get();
		System.out.println("Its settings screen (" + settings.getTitle() + ") shows:");
		printPreferences(settings.getPreferenceScreen());
	}

	@SuppressWarnings("deprecation")
	private void printPreferences(PreferenceGroup group) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			String value = preference instanceof ListPreference ? String.valueOf(((ListPreference) preference).getEntry())
					: preference instanceof CheckBoxPreference ? (((CheckBoxPreference) preference).isChecked() ? "on" : "off") : "";
			System.out.println("  " + preference.getTitle() + " (" + preference.getKey() + "): " + value);
		}
	}

	private void printButtons(View view) {
		if (view instanceof Button)
			System.out.println("  button " + view.getResources().getResourceEntryName(view.getId()) + ": \"" + ((Button) view).getText() + "\"");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}
}
