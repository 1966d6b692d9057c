/*
 * Robolectric tests of the track player screen, opened with the intent the dashboard's navaha
 * button starts. They check the asset track list and seek bar range, and play/pause with bar
 * progress over simulated time. They also check wrap-around next and previous, which swap in a new
 * SoundPlayer, seeking that works only while playing, and the play state after leaving and after a
 * track ends.
 */
package ir.telbelio.fadak.zahra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.SoundPlayer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	ActivityController<SoundActivity> controller;
	SoundActivity sound;
	SeekBar bar;

	@Before
	public void openFromDashboard() {
		// Every track reports 5000 ms, which becomes both the player duration and the seek bar
		// maximum.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		dashboard.navahaButton.performClick();
		controller = Robolectric.buildActivity(SoundActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
		sound = controller.get();
		bar = (SeekBar) sound.findViewById(R.id.change_music_seekbar);
	}

	/**
	 * Advances the main looper's simulated clock by ms, running every task that falls due, which
	 * includes the bar updates.
	 */
	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	int playImage() {
		return shadowOf(((ImageView) sound.findViewById(R.id.play_btn)).getDrawable()).getCreatedFromResId();
	}

	void touchBar() {
		// Calls the bar's touch listener directly with an ACTION_DOWN at time 0, then idles so any
		// work it posts runs.
		shadowOf(bar).getOnTouchListener().onTouch(bar, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void opensWithTracksFromAssets() {
		assertEquals(sound.getString(R.string.navaha), ((TextView) sound.findViewById(R.id.sound_title)).getText().toString());
		// Three tracks, in this order, with the first one loaded.
		assertEquals(Arrays.asList("navaye_1.wav", "navaye_2.wav", "navaye_3.wav"), sound.fileNames);
		assertEquals(0, sound.currentIndex);
		assertEquals(5000, sound.player.getDuration());
		assertEquals(5000, bar.getMax());
	}

	@Test
	public void playPauseMovesBarWhilePlaying() {
		sound.playControl.performClick();
		assertTrue(sound.playing);
		assertTrue(sound.player.isPlaying());
		assertEquals(R.drawable.btn_pause, playImage());
		idle(1000);
		// Progress follows the player position: one second of simulated time moves it to 1000, two
		// seconds to 2000.
		assertEquals(1000, bar.getProgress());
		idle(1000);
		assertEquals(2000, bar.getProgress());

		sound.playControl.performClick();
		assertFalse(sound.playing);
		assertFalse(sound.player.isPlaying());
		assertEquals(R.drawable.btn_play, playImage());
	}

	@Test
	public void nextAndPreviousWrapAndKeepPlaying() {
		final ImageView next = (ImageView) sound.findViewById(R.id.next_btn), prev = (ImageView) sound.findViewById(R.id.prev_btn);
		SoundPlayer before = sound.player;
		prev.performClick();
		// Previous from index 0 wraps to 2, the last of three, and the new player stays stopped
		// because nothing was playing.
		assertEquals(2, sound.currentIndex);
		assertNotSame(before, sound.player);
		assertFalse(sound.player.isPlaying());
		next.performClick();
		assertEquals(0, sound.currentIndex);

		sound.playControl.performClick();
		before = sound.player;
		next.performClick();
		assertEquals(1, sound.currentIndex);
		assertNotSame(before, sound.player);
		// Switching tracks while playing keeps the new player playing and keeps the pause image.
		assertTrue(sound.player.isPlaying());
		assertEquals(R.drawable.btn_pause, playImage());
	}

	@Test
	public void barSeeksOnlyWhilePlaying() {
		bar.setProgress(2000);
		touchBar();
		// Touching the bar while stopped leaves the position at 0, even though progress is 2000.
		assertEquals(0, sound.player.getPosition());

		sound.playControl.performClick();
		bar.setProgress(3000);
		touchBar();
		assertEquals(3000, sound.player.getPosition());
	}

	@Test
	public void leavingPausesAndAnEndedTrackShowsPlay() {
		sound.playControl.performClick();
		controller.pause();
		assertFalse(sound.playing);
		assertFalse(sound.player.isPlaying());

		controller.resume();
		sound.playControl.performClick();
		// 6000 ms passes the 5000 ms length, so the track ends and the button goes back to the
		// play image.
		idle(6000);
		assertFalse(sound.player.isPlaying());
		assertEquals(R.drawable.btn_play, playImage());
	}
}
