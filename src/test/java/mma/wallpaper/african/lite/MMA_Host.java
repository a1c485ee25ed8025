package mma.wallpaper.african.lite;

import android.app.Activity;
import android.content.Intent;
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

	private void printButtons(View view) {
		if (view instanceof Button)
			System.out.println("  button " + view.getResources().getResourceEntryName(view.getId()) + ": \"" + ((Button) view).getText() + "\"");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}
}
