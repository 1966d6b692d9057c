/*
 * Sends the typed message to the system SMS composer through an ACTION_VIEW intent with a fixed
 * recipient. An empty input only shows a short toast.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class SendSmsClickListener implements View.OnClickListener {
	final SendMessageActivity activity;


	SendSmsClickListener(SendMessageActivity activity) {
		this.activity = activity;
	}


	public void onClick(View view) {
		try {
			if (this.activity.messageInput.getText().length() > 0) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.putExtra("address", "30001234567890");
				intent.putExtra("sms_body", this.activity.messageInput.getText().toString());
				// This MIME type targets the messaging app, and the address and sms_body extras
				// fill in the recipient and text there.
				intent.setType("vnd.android-dir/mms-sms");
				this.activity.startActivity(intent);
			} else {
				Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.send_message_toast), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// Any failure, for example an ActivityNotFoundException when no app handles the
			// intent, gives a long toast instead of a crash.
			Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.error_send_sms), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

}
