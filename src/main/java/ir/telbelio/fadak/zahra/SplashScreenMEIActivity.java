/*
 * Shows the splash layout full screen in portrait. It schedules a SplashDelayTask, which receives
 * this activity, to run on the main thread after the delay. The Handler is created in onCreate, so
 * it uses the main looper.
 */
package ir.telbelio.fadak.zahra;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the splash layout full screen, then runs SplashDelayTask after splashDelayMs, which is
 * 1500 ms.
 */
public class SplashScreenMEIActivity extends Activity {
	private int splashDelayMs = 1500;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The task is posted once per onCreate, so re-creating the activity schedules it again.
		new Handler().postDelayed(new SplashDelayTask(this), splashDelayMs);
	}
}
