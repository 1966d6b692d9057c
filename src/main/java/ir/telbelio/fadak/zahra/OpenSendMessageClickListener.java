/*
 * Opens SendMessageActivity from the dashboard with no extras. The message is typed and sent there
 * through SendSmsClickListener.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;

final class OpenSendMessageClickListener implements View.OnClickListener {
	final DashboardActivity activity;


	OpenSendMessageClickListener(DashboardActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		activity.startActivity(new Intent(activity, SendMessageActivity.class));
	}

}
