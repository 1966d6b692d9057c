/*
 * Opens GalleryActivity from the dashboard, passing the tasavir string resource as the title
 * extra.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class OpenGalleryClickListener implements View.OnClickListener {
	final DashboardActivity activity;


	OpenGalleryClickListener(DashboardActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		activity.startActivity(new Intent(activity, GalleryActivity.class).putExtra("title", activity.getString(R.string.tasavir)));
	}

}
