/*
 * Saves the seek bar's value as the text font size on each touch, then asks the text adapter to
 * redraw its rows so they read the new size from the shared preferences.
 */
package ir.telbelio.fadak.zahra;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import ir.telbelio.fadak.zahra.data.ShowTextAdapter;

final class FontSizeTouchListener implements View.OnTouchListener {
	final ShowTextActivity activity;

	final ShowTextAdapter adapter;

	FontSizeTouchListener(ShowTextActivity activity, ShowTextAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}


	public boolean onTouch(View v, MotionEvent event) {
		SeekBar bar = (SeekBar) v;

		this.activity.preferencesEditor = this.activity.preferences.edit();
		// The stored size is the progress plus the minimum font dimension, so progress 0 gives the
		// minimum. It is saved as a string, which ShowTextAdapter parses back.
		this.activity.preferencesEditor.putString("font_size", String.valueOf(bar.getProgress() + (int) this.activity.getResources().getDimension(R.dimen.font_size_min)));
		this.activity.preferencesEditor.commit();
		this.adapter.refresh();

		// Returning false lets the SeekBar handle the touch itself.
		return false;
	}

}
