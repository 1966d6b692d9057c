/*
 * Calls changeTrack(1) on SoundActivity, reloads its player and resumes playback.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;

final class NextTrackClickListener implements View.OnClickListener {
	final SoundActivity activity;

	NextTrackClickListener(SoundActivity activity) {
		this.activity = activity;
	}


	public void onClick(View v) {
		// The icon follows the playing flag as it was before the change, and this listener never
		// alters that flag.
		if (this.activity.playing) {
			this.activity.playControl.setImageResource(R.drawable.btn_pause);
		} else {
			this.activity.playControl.setImageResource(R.drawable.btn_play);
		}
		this.activity.changeTrack(1);
		this.activity.reloadPlayer();
		this.activity.resumePlayback();
	}

}
