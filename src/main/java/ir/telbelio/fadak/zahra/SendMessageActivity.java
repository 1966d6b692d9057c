/*
 * Builds the message screen. It sets the title in the mitra font and gives the message box the
 * BNazanin font and a two-line hint. The send button's handler gets this activity, whose
 * messageInput field is package-visible.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class SendMessageActivity extends Activity {
	EditText messageInput;
	ImageView sendButton;

	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.send2);
        
        final Typeface font = Typeface.createFromAsset( getAssets(), "font/" + "mitra.ttf" );
        final TextView titleView = (TextView) findViewById(R.id.title_send);
        titleView.setTypeface(font);
        titleView.setText(getString(R.string.ertebat));
        messageInput = (EditText) findViewById(R.id.message_txt);
        sendButton   = (ImageView) findViewById(R.id.send_btn);
        final Typeface font2 = Typeface.createFromAsset( getAssets(), "font/" + "BNazanin.ttf" );
        messageInput.setTypeface(font2);
        // The two hint strings are joined with a newline, so the empty box shows them as two
        // lines.
        messageInput.setHint(getString(R.string.ertebat_text_1) + "\n" + getString(R.string.ertebat_text_2));
        
        // Sending is left to SendSmsClickListener, given this activity.
        sendButton.setOnClickListener(new SendSmsClickListener(this));
	}
}
