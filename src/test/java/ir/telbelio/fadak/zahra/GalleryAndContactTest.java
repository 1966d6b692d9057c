/*
 * Robolectric tests that reach the gallery and contact screens by clicking dashboard buttons and
 * starting the captured intent. The gallery test checks the adapter's twelve images, view
 * recycling, the large preview, and the border backgrounds after a selection. The contact test
 * checks the hint, the empty-message toast, the SMS intent and the toast shown when no app can
 * take it.
 */
package ir.telbelio.fadak.zahra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryAndContactTest {
	DashboardActivity dashboard;

	@Before
	public void openDashboard() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
	}

	/**
	 * Resource ID the drawable was created from, as recorded by its Robolectric shadow.
	 */
	static int resourceOf(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void gallerySelectionShowsImageAndBorders() {
		dashboard.tasavirButton.performClick();
		// Builds the gallery from the very intent the dashboard started, so the title extra
		// reaches it.
		final GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		assertEquals(dashboard.getString(R.string.tasavir), ((TextView) gallery.findViewById(R.id.page_title_gallery)).getText().toString());

		final Gallery strip = (Gallery) gallery.findViewById(R.id.gallery);
		assertEquals(12, strip.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			final ImageView item = (ImageView) strip.getAdapter().getView(i, null, strip);
			// Position i must show drawable tasavir_(i+1), looked up by name: position 0 shows
			// tasavir_1 and position 11 shows tasavir_12.
			assertEquals(gallery.getResources().getIdentifier("tasavir_" + (i + 1), "drawable", gallery.getPackageName()), resourceOf(item.getDrawable()));
		}
		final View recycled = strip.getAdapter().getView(0, null, strip);
		strip.getAdapter().getView(1, null, strip);
		// Passing a recycled view back in must reuse that same view and rebind it, here to
		// position 2's image.
		assertSame(recycled, strip.getAdapter().getView(2, recycled, strip));
		assertEquals(R.drawable.tasavir_3, resourceOf(((ImageView) recycled).getDrawable()));

		strip.setSelection(1);
		// Idling runs any work the selection queued on the main looper before the preview is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		final ImageView large = (ImageView) gallery.findViewById(R.id.selected_imageview);
		assertEquals(R.drawable.tasavir_2, resourceOf(large.getDrawable()));
		assertEquals(ImageView.ScaleType.FIT_XY, large.getScaleType());
		assertTrue(strip.getChildCount() > 1);
		for (int i = 0; i < strip.getChildCount(); i++) {
			final ImageView item = (ImageView) strip.getChildAt(i);
			// Only the selected child has the selected border; every other visible child keeps the
			// plain one.
			assertEquals(item == strip.getSelectedView() ? R.drawable.selected_image_border : R.drawable.image_border, resourceOf(item.getBackground()));
		}
	}

	@Test
	public void contactSendsSmsOrExplains() {
		dashboard.ertebatButton.performClick();
		final SendMessageActivity contact = Robolectric.buildActivity(SendMessageActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
		assertEquals(contact.getString(R.string.ertebat), ((TextView) contact.findViewById(R.id.title_send)).getText().toString());
		final EditText box = (EditText) contact.findViewById(R.id.message_txt);
		// The hint is the two ertebat strings joined by a newline.
		assertEquals(contact.getString(R.string.ertebat_text_1) + "\n" + contact.getString(R.string.ertebat_text_2), box.getHint().toString());

		contact.sendButton.performClick();
		// An empty box starts nothing and only shows the send_message_toast text.
		assertNull(shadowOf(contact).getNextStartedActivity());
		assertEquals(contact.getString(R.string.send_message_toast), ShadowToast.getTextOfLatestToast());

		box.setText("سلام");
		contact.sendButton.performClick();
		final Intent sms = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// A typed message becomes an ACTION_VIEW with the SMS MIME type, a fixed address extra and
		// the text as sms_body.
		assertEquals("30001234567890", sms.getStringExtra("address"));
		assertEquals("سلام", sms.getStringExtra("sms_body"));

		// No app on this device takes the intent, so starting it throws.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		contact.sendButton.performClick();
		// The activity handles the failure and shows the error_send_sms toast, so the click does
		// not throw.
		assertEquals(contact.getString(R.string.error_send_sms), ShadowToast.getTextOfLatestToast());
	}
}
