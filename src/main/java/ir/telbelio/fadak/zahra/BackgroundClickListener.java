/*
 * Click handler for the dashboard's large background icon. Its onClick body is empty, so a tap
 * there has no effect.
 */
package ir.telbelio.fadak.zahra;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {
	final DashboardActivity activity;

	BackgroundClickListener(final DashboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
	}
}
