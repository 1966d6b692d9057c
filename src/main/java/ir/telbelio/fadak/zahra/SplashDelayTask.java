/*
 * Runnable bound to one splash activity: when run, it opens the dashboard with that activity as
 * context and then finishes the splash.
 */
package ir.telbelio.fadak.zahra;

import android.content.Intent;

final class SplashDelayTask implements Runnable {
	final SplashScreenMEIActivity activity;


	SplashDelayTask(SplashScreenMEIActivity activity) {
		this.activity = activity;
	}


	/**
	 * The dashboard starts first, then the splash finishes, so Back does not return to it.
	 */
	public void run() {
		Intent intent = new Intent(this.activity, DashboardActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

}
