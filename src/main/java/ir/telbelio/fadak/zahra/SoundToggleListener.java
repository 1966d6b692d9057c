/*
 * Toggles the dashboard's background track when the sound button is clicked. It uses the shared
 * soundOn flag to choose between pausing and starting, and swaps the button image to match.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	final DashboardActivity dashboard;

	SoundToggleListener(DashboardActivity dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(View v) {
		// Pausing rather than stopping keeps the playback position, so the track resumes where it
		// left off.
		if(dashboard.soundOn) {
			dashboard.player.pause();
			dashboard.soundOn = false;
			dashboard.soundButton.setImageResource(R.drawable.btn_sound_off);
		}
		else {
			try {
				dashboard.player.start();
			}
			catch(IllegalStateException e) {
				dashboard.player.pause();
			}
			dashboard.soundOn = true;
			dashboard.soundButton.setImageResource(R.drawable.btn_sound_on);
		}
	}
}
