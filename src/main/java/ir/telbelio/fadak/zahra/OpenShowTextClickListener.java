/*
 * Opens ShowTextActivity from the application context, passing -2 in the resource extra and no id
 * extra.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class OpenShowTextClickListener implements View.OnClickListener {
	final DashboardActivity activity;


	OpenShowTextClickListener(DashboardActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(), ShowTextActivity.class).putExtra("resource", -2));
	}

}
