/*
 * Robolectric tests of the dashboard screen, each run against a fully set-up DashboardActivity.
 * They check the button order, images and unit-based sizes, the looping background music across
 * lifecycle steps, the sound toggle, and the intent and extras each icon button starts. Images are
 * compared by the resource ID a drawable was created from.
 */
package ir.telbelio.fadak.zahra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	ActivityController<DashboardActivity> controller;
	DashboardActivity dashboard;

	@Before
	public void openDashboard() {
		// Gives every media source a 5000 ms duration and no preparation delay, so
		// ShadowMediaPlayer can prepare the dashboard's music before setup runs.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		controller = Robolectric.buildActivity(DashboardActivity.class).setup();
		dashboard = controller.get();
	}

	/**
	 * Returns the drawable resource ID recorded by the Robolectric shadow, so images are compared
	 * by resource rather than by pixels.
	 */
	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void layoutHoldsEightButtonsAndMusicLoops() {
		final ViewGroup root = dashboard.rootLayout;
		// The root's first child holds the sound button as its own first child; the icon row sits
		// inside the root's second child.
		assertSame(dashboard.soundButton, ((ViewGroup) root.getChildAt(0)).getChildAt(0));
		assertEquals(R.drawable.btn_sound_on, imageOf(dashboard.soundButton));
		final ViewGroup icons = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
		final ImageView[] buttons = {dashboard.backgroundButton, dashboard.khotbehButton, dashboard.sharhButton,
				dashboard.navahaButton, dashboard.tasavirButton, dashboard.aboutButton, dashboard.ertebatButton};
		final int[] images = {R.drawable.btn_icon_background, R.drawable.btn_khotbeh, R.drawable.btn_sharh,
				R.drawable.btn_navaha, R.drawable.btn_tasavir, R.drawable.btn_about, R.drawable.btn_ertebat};
		// Exactly seven icons, in the same order as the two arrays above, so index i of each array
		// describes child i.
		assertEquals(7, icons.getChildCount());
		for (int i = 0; i < buttons.length; i++) {
			assertSame(buttons[i], icons.getChildAt(i));
			assertEquals(images[i], imageOf(buttons[i]));
		}
		final RelativeLayout.LayoutParams khotbeh = (RelativeLayout.LayoutParams) dashboard.khotbehButton.getLayoutParams();
		assertTrue(dashboard.unit > 0);
		// Sizes are multiples of the computed unit: with a unit of 10 px, the sermon button is 110
		// px wide with a 70 px left margin.
		assertEquals(11 * dashboard.unit, khotbeh.width);
		assertEquals(7 * dashboard.unit, khotbeh.leftMargin);
		assertEquals(dashboard.screenSize, icons.getLayoutParams().width);

		assertTrue(dashboard.player.isLooping());
		assertTrue(dashboard.player.isPlaying());
		// Pausing the activity pauses the music and resuming restarts it; the full teardown must
		// leave the player released, in the END state.
		controller.pause();
		assertFalse(dashboard.player.isPlaying());
		controller.resume();
		assertTrue(dashboard.player.isPlaying());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(dashboard.player).getState());
	}

	@Test
	public void soundButtonTogglesMusicAndStaysOffOnReturn() {
		dashboard.soundButton.performClick();
		assertFalse(dashboard.player.isPlaying());
		assertEquals(R.drawable.btn_sound_off, imageOf(dashboard.soundButton));

		// A whole stop, restart and resume cycle after muting must not restart the music, so the
		// off state outlives onResume.
		controller.pause().stop().restart().resume();
		assertFalse(dashboard.player.isPlaying());

		dashboard.soundButton.performClick();
		assertTrue(dashboard.player.isPlaying());
		assertEquals(R.drawable.btn_sound_on, imageOf(dashboard.soundButton));
	}

	Intent clickAndNext(ImageView button, Class<?> screen) {
		button.performClick();
		// getNextStartedActivity pops the intent from the shadow's queue, so each call sees only
		// what its own click started.
		final Intent intent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Intent intent = clickAndNext(dashboard.khotbehButton, ShowListActivity.class);
		// The sermon list gets ids 5, 3, 4 in this order; its title and type extras are both the
		// khotbe string.
		assertArrayEquals(new int[]{5, 3, 4}, intent.getIntArrayExtra("ids"));
		assertEquals(dashboard.getString(R.string.khotbe), intent.getStringExtra("title"));
		assertEquals(dashboard.getString(R.string.khotbe), intent.getStringExtra("type"));

		intent = clickAndNext(dashboard.sharhButton, ShowListActivity.class);
		assertEquals(56, intent.getIntArrayExtra("ids").length);
		assertEquals(dashboard.getString(R.string.sharh), intent.getStringExtra("title"));
		assertEquals(dashboard.getString(R.string.sharh), intent.getStringExtra("type"));

		clickAndNext(dashboard.navahaButton, SoundActivity.class);
		intent = clickAndNext(dashboard.tasavirButton, GalleryActivity.class);
		assertEquals(dashboard.getString(R.string.tasavir), intent.getStringExtra("title"));
		// About opens the text screen with resource extra -2; the default of 0 would show if the
		// extra were missing.
		assertEquals(-2, clickAndNext(dashboard.aboutButton, ShowTextActivity.class).getIntExtra("resource", 0));
		clickAndNext(dashboard.ertebatButton, SendMessageActivity.class);
	}
}
