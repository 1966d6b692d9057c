/*
 * Passes every touch on the progress bar to SoundActivity.seekFromBar and returns false, so the
 * bar still handles the event itself.
 */
package ir.telbelio.fadak.zahra;

import android.view.MotionEvent;
import android.view.View;

final class SoundTouchListener implements View.OnTouchListener {
	final SoundActivity activity;

	SoundTouchListener(SoundActivity activity) {
		this.activity = activity;
	}


	public boolean onTouch(View v, MotionEvent event) {
		this.activity.seekFromBar(v);

		return false;
	}

}
