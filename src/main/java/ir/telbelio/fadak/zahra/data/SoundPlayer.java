/*
 * Wraps a MediaPlayer that each constructor loads from a file descriptor and prepares at once,
 * turning any load failure into a RuntimeException. The prepared flag records whether start can
 * run without another prepare. stop clears it, onCompletion sets it, and play reads it under the
 * same lock. The remaining methods pass straight through to the player.
 */
package ir.telbelio.fadak.zahra.data;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.FileDescriptor;
import java.io.IOException;

public class SoundPlayer implements MediaPlayer.OnCompletionListener {
	MediaPlayer player;
	boolean prepared = false;


	public SoundPlayer(AssetFileDescriptor fd) {
		this.player = new MediaPlayer();

		try {
			// The start offset and length let the player read one asset out of a larger file.
			this.player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			this.player.prepare();
			this.prepared = true;
			// The completion listener is set only after a successful prepare.
			this.player.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music, uh oh!");
		}
	}


	public SoundPlayer(FileDescriptor fd) {
		this.player = new MediaPlayer();

		try {
			this.player.setDataSource(fd);
			this.player.prepare();
			this.prepared = true;
			this.player.setOnCompletionListener(this);
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music, uh oh!");
		}
	}

	public void play() {
		// Does nothing while already playing. The caught exceptions are only printed, so a failed
		// prepare or start leaves the player silent without telling the caller.
		if (!this.player.isPlaying()) {
			try {
				synchronized (this) {
					// stop clears prepared, so after it play prepares again before start. A
					// completed player starts again from the beginning without prepare.
					if (!this.prepared) {
						this.player.prepare();
					}
					this.player.start();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}


	public void seekTo(int position) {
		this.player.seekTo(position);
	}

	public void stop() {
		// After MediaPlayer.stop, the player must be prepared again before it can start, which
		// clearing the flag records.
		this.player.stop();
		synchronized (this) {
			this.prepared = false;
		}
	}


	public void pause() {
		this.player.pause();
	}


	public boolean isPlaying() {
		return this.player.isPlaying();
	}


	public int getDuration() {
		return this.player.getDuration();
	}


	public int getPosition() {
		return this.player.getCurrentPosition();
	}


	public void release() {
		// Stops first only while playing. After release the wrapped player can no longer be used.
		if (this.player.isPlaying()) {
			stop();
		}
		this.player.release();
	}


	/**
	 * Setting the flag keeps play from calling prepare, which MediaPlayer does not allow in the
	 * completed state.
	 */
	public void onCompletion(MediaPlayer player) {
		synchronized (this) {
			this.prepared = true;
		}
	}
}
