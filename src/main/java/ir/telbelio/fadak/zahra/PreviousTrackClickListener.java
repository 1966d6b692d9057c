/*
 * Same as NextTrackClickListener but with changeTrack(0). The icon follows the current playing
 * flag, then the activity changes track, reloads the player and resumes playback.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;

final class PreviousTrackClickListener implements View.OnClickListener {
	final SoundActivity activity;


	PreviousTrackClickListener(SoundActivity activity) {
		this.activity = activity;
	}


	public void onClick(View v) {
		if (this.activity.playing) {
			this.activity.playControl.setImageResource(R.drawable.btn_pause);
		} else {
			this.activity.playControl.setImageResource(R.drawable.btn_play);
		}
		this.activity.changeTrack(0);
		this.activity.reloadPlayer();
		this.activity.resumePlayback();
	}

}
