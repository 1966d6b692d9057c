/*
 * Opens SoundActivity from the dashboard with no extras, building the intent from the application
 * context.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class OpenSoundClickListener implements View.OnClickListener {
	final DashboardActivity activity;


	OpenSoundClickListener(DashboardActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(), SoundActivity.class));
	}

}
