package mma.wallpaper.african.lite;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen that the wallpaper picker opens. It edits the preferences that the engine
 * listens to, so a change shows on the engine's next frame.
 */
public class MMA_Wallpaper_Settings extends PreferenceActivity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MMA_Wallpaper_Service.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
