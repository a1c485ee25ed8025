/*
 * Start-screen activity with three buttons from the main layout, all routed to a single click
 * handler. onClick compares the clicked view by identity with each stored button. The rate button
 * opens a web page whose address is built from this app's package name, and the see-more button
 * opens a fixed search page. The select button launches the system wallpaper picker through
 * ACTION_SET_WALLPAPER.
 */
package mma.wallpaper.african.lite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class MMA_Activity extends Activity implements View.OnClickListener {

	private Button seeMoreButton;

	private Button rateButton;

	private Button selectButton;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById, otherwise the lookups find no views.
		setContentView(R.layout.main);

		seeMoreButton = (Button) findViewById(R.id.seemore_button);
		seeMoreButton.setOnClickListener(this);

		rateButton = (Button) findViewById(R.id.rate_button);
		rateButton.setOnClickListener(this);

		selectButton = (Button) findViewById(R.id.select_button);
		selectButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Identity comparison works because the fields hold the exact views registered with this
		// listener; any other view falls through with no action.
		if (v == rateButton) {
			// Open the market page to rate this app.
			Uri uri = Uri
					.parse("http://market.android.com/details?id="
							+ getApplicationContext().getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == seeMoreButton) {
			// An activity to view more wallpaper.
			Uri uri = Uri
					.parse("https://market.android.com/search?q=example-studio&c=apps");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		} else if (v == selectButton) {
			Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
            startActivity(intent);
		}
	}
}
