/*
 * A Runnable that calls SoundActivity.updateProgress each time it runs.
 */
package ir.telbelio.fadak.zahra;

final class SoundUpdateTask implements Runnable {
	final SoundActivity activity;

	SoundUpdateTask(SoundActivity activity) {
		this.activity = activity;
	}


	public void run() {
		this.activity.updateProgress();
	}

}
