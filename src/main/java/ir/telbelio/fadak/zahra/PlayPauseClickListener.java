/*
 * Toggles SoundActivity between playing and paused. It flips the shared playing flag, swaps the
 * button icon to the opposite action, and then either pauses the player or resumes playback.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
	final SoundActivity activity;

	PlayPauseClickListener(SoundActivity activity) {
		this.activity = activity;
	}


	public void onClick(View v) {
		synchronized (this) {
			if (this.activity.playing) {
				this.activity.playing = false;
				this.activity.playControl.setImageResource(R.drawable.btn_play);
				this.activity.player.pause();
			} else {
				this.activity.playing = true;
				this.activity.playControl.setImageResource(R.drawable.btn_pause);
				this.activity.resumePlayback();
			}
		}
	}

}
