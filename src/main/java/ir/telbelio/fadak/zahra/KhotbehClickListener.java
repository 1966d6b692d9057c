/*
 * Opens ShowListActivity for a fixed id array. The khotbe string is passed as both the "title" and
 * "type" extras.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class KhotbehClickListener implements View.OnClickListener {
	final DashboardActivity activity;

	KhotbehClickListener(final DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// ShowListActivity reads "ids" and "title". The array {5, 3, 4} is passed in that order.
		activity.startActivity(new Intent(activity, ShowListActivity.class).putExtra("ids", new int[]{5, 3, 4}).putExtra("title", activity.getString(R.string.khotbe)).putExtra("type", activity.getString(R.string.khotbe)));
	}
}
