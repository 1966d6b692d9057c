/*
 * Keeps GalleryActivity's selected position in step with the gallery's selection, then has the
 * activity highlight that item and show its image.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final GalleryActivity activity;


	GalleryItemSelectedListener(GalleryActivity activity) {
		this.activity = activity;
	}


	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.selectedPosition = position;
		// Both calls read the field that was just set, not the argument.
		activity.highlightSelected(activity.selectedPosition);
		activity.showImage(activity.selectedPosition);
	}

	public void onNothingSelected(AdapterView parent) {
	}

}
