/*
 * Builds the home screen in code: a sound-toggle row above a square of icon buttons sized from the
 * display height, with a looping background track while the screen is visible. onCreate computes
 * unit, creates the eight ImageViews, lays them out and creates the MediaPlayer, then attaches one
 * click listener per button, each given this activity. playMusic gates all playback in the
 * lifecycle methods. soundOn, shared with SoundToggleListener, records whether the track should be
 * audible. onStart and onResume start the track, onPause pauses it and onDestroy releases it.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DashboardActivity extends Activity {

	/**
	 * screenSize is the side, in pixels, of the square icon area. unit is one 67th of it, and
	 * every button size and margin in buildLayout is a whole or half multiple of unit.
	 */
	int screenSize = 0, unit, screenWidth;
	boolean soundOn = true;
	ImageView soundButton, backgroundButton, khotbehButton, sharhButton,
			navahaButton, tasavirButton, aboutButton, ertebatButton;
	LinearLayout rootLayout;
	MediaPlayer player;
	boolean playMusic = true;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		final int screenHeight = display.getHeight();
		// Icon area is 857 of a 1012-unit design height, scaled to the screen height
		screenSize = screenHeight * 100 / 1012 * 857 / 100;
		// Integer division runs left to right. An 800-pixel-high display gives 800*100/1012 = 79,
		// then 79*857/100 = 677, so unit = 677/67 = 10. If screenSize is under 67, unit is 0 and
		// every button gets zero size.
		unit = screenSize / 67;

		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundResource(R.drawable.dashboard_background);

		// createButtons must run before buildLayout, which adds those views, and both must run
		// before setContentView shows rootLayout.
		createButtons();

		buildLayout();

		setContentView(rootLayout);

		// The player is prepared from a raw resource and set to loop, so the track repeats until
		// paused or released.
		player = MediaPlayer.create(this, R.raw.motiei_1);
		player.setLooping(true);

		// Each listener keeps this activity so it can reach its fields. SoundToggleListener uses
		// player and soundButton, which already exist at this point.
		soundButton.setOnClickListener(new SoundToggleListener(this));
		backgroundButton.setOnClickListener(new BackgroundClickListener(this));
		khotbehButton.setOnClickListener(new KhotbehClickListener(this));
		sharhButton.setOnClickListener(new OpenShowListClickListener(this));
		navahaButton.setOnClickListener(new OpenSoundClickListener(this));
		tasavirButton.setOnClickListener(new OpenGalleryClickListener(this));
		aboutButton.setOnClickListener(new OpenShowTextClickListener(this));
		ertebatButton
				.setOnClickListener(new OpenSendMessageClickListener(this));
	}

	public void createButtons() {
		soundButton = new ImageView(this);
		backgroundButton = new ImageView(this);
		khotbehButton = new ImageView(this);
		sharhButton = new ImageView(this);
		navahaButton = new ImageView(this);
		tasavirButton = new ImageView(this);
		aboutButton = new ImageView(this);
		ertebatButton = new ImageView(this);

		soundButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		backgroundButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		khotbehButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		sharhButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		navahaButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tasavirButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		aboutButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		ertebatButton.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		soundButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backgroundButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		khotbehButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		sharhButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		navahaButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		tasavirButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		aboutButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ertebatButton.setScaleType(ImageView.ScaleType.FIT_CENTER);

		// Ids 1 to 8 give each button a distinct id within the layout.
		soundButton.setId(1);
		backgroundButton.setId(2);
		khotbehButton.setId(3);
		sharhButton.setId(4);
		navahaButton.setId(5);
		tasavirButton.setId(6);
		aboutButton.setId(7);
		ertebatButton.setId(8);

		soundButton.setImageResource(R.drawable.btn_sound_on);
		backgroundButton.setImageResource(R.drawable.btn_icon_background);
		khotbehButton.setImageResource(R.drawable.btn_khotbeh);
		sharhButton.setImageResource(R.drawable.btn_sharh);
		navahaButton.setImageResource(R.drawable.btn_navaha);
		tasavirButton.setImageResource(R.drawable.btn_tasavir);
		aboutButton.setImageResource(R.drawable.btn_about);
		ertebatButton.setImageResource(R.drawable.btn_ertebat);
	}

	public void buildLayout() {
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		final LinearLayout soundHolder = new LinearLayout(this);
		soundHolder.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0, .155f));
		soundHolder.setGravity(Gravity.RIGHT);
		// The sound button is 8 units tall. The holder's RIGHT gravity is what pushes it to the
		// right edge.
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, 8 * unit);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		soundHolder.addView(soundButton, buttonParams);

		final LinearLayout iconButtonsHolder = new LinearLayout(this);
		iconButtonsHolder.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 0, .857f));
		final RelativeLayout iconButtonsSubHolder = new RelativeLayout(this);
		iconButtonsSubHolder
				.setLayoutParams(new RelativeLayout.LayoutParams(
						iconButtonsHolder.getWidth(), iconButtonsHolder
								.getHeight()));

		// Margins place each view from the top-left of the square. The background icon is 28 by 37
		// units at (10, 3). The six small icons are 11 by 11, at (7, 0), (2, 11), (2, 22.5), (7.5,
		// 33.5), (18.5, 38) and (29.5, 33.5). Half units use unit / 2, which rounds down: with
		// unit 9 it adds 4.
		buttonParams = new RelativeLayout.LayoutParams(28 * unit, 37 * unit);
		buttonParams.setMargins(10 * unit, 3 * unit, 0, 0);
		iconButtonsSubHolder.addView(backgroundButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(7 * unit, 0, 0, 0);
		iconButtonsSubHolder.addView(khotbehButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(2 * unit, 11 * unit, 0, 0);
		iconButtonsSubHolder.addView(sharhButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(2 * unit, 22 * unit + unit / 2, 0, 0);
		iconButtonsSubHolder.addView(navahaButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(7 * unit + unit / 2, 33 * unit + unit / 2, 0, 0);
		iconButtonsSubHolder.addView(tasavirButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(18 * unit + unit / 2, 38 * unit, 0, 0);
		iconButtonsSubHolder.addView(aboutButton, buttonParams);
		buttonParams = new RelativeLayout.LayoutParams(11 * unit, 11 * unit);
		buttonParams.setMargins(29 * unit + unit / 2, 33 * unit + unit / 2, 0, 0);
		iconButtonsSubHolder.addView(ertebatButton, buttonParams);

		// The sub-holder becomes a screenSize square centred in its row. Passing these params to
		// addView replaces the ones set on it earlier.
		final RelativeLayout.LayoutParams iconHolderParams = new RelativeLayout.LayoutParams(
				screenSize, screenSize);
		iconHolderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		iconButtonsHolder.addView(iconButtonsSubHolder, iconHolderParams);

		rootLayout.addView(soundHolder);
		rootLayout.addView(iconButtonsHolder);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing follows the same playMusic gate as onStart and onResume, so playback stays off
		// throughout when playMusic is false.
		if (playMusic)
			player.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playMusic) {
			// When soundOn is false the track is paused again, so a muted track stays silent after
			// returning to the screen.
			if (soundOn)
				try {
					player.start();
				} catch (final IllegalStateException e) {
					// If start throws, the player is paused and soundOn is cleared, so later
					// resumes pause instead of retrying start.
					player.pause();
					soundOn = false;
				}
			else
				player.pause();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart starts the track whether or not soundOn is set. onResume, which always follows
		// onStart, pauses it again when soundOn is false.
		if (playMusic)
			try {
				player.start();
			} catch (final IllegalStateException e) {
				player.pause();
				soundOn = false;
			}
	}

	/**
	 * Releases the music player with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.release();
	}
}
