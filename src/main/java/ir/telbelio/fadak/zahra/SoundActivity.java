/*
 * Plays audio files in order, with wrap-around and optional shuffle. The files come from the app's
 * assets (source type 0) or the public Music folder (type 1). initialize lists and filters the
 * files, then builds a SoundPlayer for currentIndex. The next, previous and play/pause listeners
 * receive this activity and work through changeTrack, reloadPlayer and resumePlayback. While
 * playing, updateProgress moves the seek bar once a second through SoundUpdateTask. onCreate
 * always uses type 0. The handler's pending task must be dropped before the player is released.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.telbelio.fadak.zahra.data.SoundPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SoundActivity extends Activity {

	/**
	 * fileNames and displayNames are parallel lists: index i of each refers to the same file.
	 */
	List<String> fileNames, displayNames;
	File musicDir, picturesDir;
	AssetManager assets;
	SoundPlayer player;
	/**
	 * currentIndex selects the entry in fileNames that createPlayer opens. sourceType is 0 for
	 * assets and 1 for the Music folder.
	 */
	int currentIndex, sourceType;
	Random random;
	boolean shuffle, playing;
	ImageView playButton, playControl;
	private static final String[] AUDIO_EXTENSIONS = {".mp3", ".mid", ".wav", ".ogg", ".mp4", ".amr"};
	private ImageView nextButton, prevButton;
	private SeekBar progressBar;
	private final Handler handler = new Handler();

	private void initialize(int sourceType) {
		playButton = (ImageView) findViewById(R.id.play_btn);
		playControl = (ImageView) findViewById(R.id.play_btn);
		this.fileNames = new ArrayList<>();
		this.displayNames = new ArrayList<>();
		assets = getAssets();
		currentIndex = 0;
		shuffle = false;
		playing = false;
		random = new Random();
		this.sourceType = sourceType;
		// listFiles must run before createPlayer, because for type 1 it sets musicDir, which
		// createPlayer reads.
		collectFiles(listFiles());
		reloadPlayer();
	}

	void seekFromBar(View v) {
		// Seeking happens only while playing. The bar's max is the player's duration, so progress
		// is in the player's position units.
		if(this.player.isPlaying())
			this.player.seekTo(((SeekBar)v).getProgress());
	}

	private void collectFiles(final String[] fileNames) {
		if(fileNames != null)
			for(int i = 0;i < fileNames.length;i++)
				if(isAudioFile(fileNames[i])) {
					this.fileNames.add(fileNames[i]);
					// The last four characters are dropped, which suits every listed extension:
					// "song.mp3" shows as "song".
					this.displayNames.add(fileNames[i].substring(0, fileNames[i].length() - 4));
				}
	}

	private boolean isAudioFile(final String fileName) {
		boolean hasAudioExtension = false;

		// The match is a substring test, not an ending test, so "a.mp3.txt" also counts as audio.
		for(int i = 0;i < AUDIO_EXTENSIONS.length && !hasAudioExtension;i++)
			if(fileName.contains(AUDIO_EXTENSIONS[i]))
				hasAudioExtension = true;

		return hasAudioExtension;
	}

	/**
	 * Returns null when opening fails or the type is neither 0 nor 1. resumePlayback checks for
	 * null before playing.
	 */
	private SoundPlayer createPlayer(final int sourceType) {
		SoundPlayer mp = null;

		switch(sourceType) {
		case 0:
			try {
				final AssetFileDescriptor afd = assets.openFd(this.fileNames.get(currentIndex));
				mp = new SoundPlayer(afd);
			} catch(final IOException e) {
				e.printStackTrace();
			}

			break;
		case 1:
			try {
				final FileDescriptor fd = new FileInputStream(new File(musicDir, this.fileNames.get(currentIndex))).getFD();
				mp = new SoundPlayer(fd);
			} catch(final IOException e) {
				e.printStackTrace();
			}
		}

		return mp;
	}

	private String[] listFiles() {
		if(sourceType == 0)
			try {
				return getAssets().list("");
			} catch(IOException e) {
				e.printStackTrace();
			}
		else if(sourceType == 1) {
			final String state = Environment.getExternalStorageState();

			// A read-only mount is accepted because files are only read.
			if(Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
				picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
				return musicDir.list();
			}
		}

		return null;
	}

	final void reloadPlayer() {
		// The old player is released before a new one replaces it. With no files, player keeps its
		// released instance.
		if(this.player != null)
			this.player.release();

		if(this.fileNames.size() > 0)
			this.player = createPlayer(this.sourceType);
	}

	final void changeTrack(int direction) {
		// Direction 0 steps back and direction 1 steps forward, each wrapping at the ends. Any
		// other value leaves the index alone unless shuffle is on.
		if(direction == 0) {
			this.currentIndex--;
			if(this.currentIndex < 0)
				this.currentIndex = this.fileNames.size() - 1;
		}
		else if(direction == 1) {
			this.currentIndex++;
			if(this.currentIndex > this.fileNames.size() - 1)
				this.currentIndex = 0;
		}

		if(this.shuffle) {
			// Shuffle replaces the stepped index with a random one, moved forward if it equals the
			// current index. With 5 files, a current index of 2 and a draw of 2, the result is 3.
			int nextIndex = random.nextInt(this.fileNames.size());

			while(nextIndex == currentIndex) {
				nextIndex++;
				if(nextIndex > this.fileNames.size() - 1)
					nextIndex = 0;
			}

			this.currentIndex = nextIndex;
		}
	}

	final void resumePlayback() {
		// Playback resumes only when playing is set and a player exists. If play throws, the
		// player is paused instead.
		if(this.playing && this.player != null)
			try {
				this.player.play();
				updateProgress();
			} catch(final IllegalStateException e) {
				this.player.pause();
			}
	}
	
	public void updateProgress() {
		this.progressBar.setProgress(player.getPosition());

		if (player.isPlaying()) {
			// Each run posts the next one 1000 ms later, for as long as the player reports it is
			// playing.
			handler.postDelayed(new SoundUpdateTask(this), 1000);
		}
		else {
			// Once playback has stopped, the loop ends, the play icon is restored and the bar
			// shows the final position.
			player.pause();
			playControl.setImageResource(R.drawable.btn_play);
	        this.progressBar.setProgress(player.getPosition());
		}
	}
	
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.sound);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Typeface font = Typeface.createFromAsset( getAssets(), "font/" + "mitra.ttf" );
        final TextView titleView = (TextView) findViewById(R.id.sound_title);
        titleView.setTypeface(font);
        titleView.setText(getString(R.string.navaha));
        this.playControl = (ImageView) findViewById(R.id.play_btn);
        this.nextButton = (ImageView) findViewById(R.id.next_btn);
        this.prevButton = (ImageView) findViewById(R.id.prev_btn);
        this.progressBar = (SeekBar) findViewById(R.id.change_music_seekbar);
        // initialize must run before setMax, because it creates the player whose duration sets the
        // bar's range.
        initialize(0);
        this.progressBar.setMax(player.getDuration());

        this.progressBar.setOnTouchListener(new SoundTouchListener(this));
        
        this.playControl.setOnClickListener(new PlayPauseClickListener(this));
        this.nextButton.setOnClickListener(new NextTrackClickListener(this));
        this.prevButton.setOnClickListener(new PreviousTrackClickListener(this));
	}
	
	@Override
    public void onPause() {
		super.onPause();
		player.pause();
		// Clearing playing keeps resumePlayback from restarting the track until playing is set
		// again.
		this.playing = false;
	}
	
	@Override
    public void onResume() {
		super.onResume();
	}

	/**
	 * Drops the pending progress update, which would read the released player, then releases it.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		player.release();
	}
}
