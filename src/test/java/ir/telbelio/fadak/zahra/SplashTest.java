/*
 * Checks that the manifest's launcher entry is the splash and that the splash finishes and opens
 * the dashboard exactly 1500 ms after it is created. It also checks that the dashboard built from
 * that intent plays its music.
 */
package ir.telbelio.fadak.zahra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as a launcher does: the MAIN/LAUNCHER activity, then the dashboard it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Before
	public void giveTrackLengths() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
	}

	@Test
	public void launcherShowsSplashThenOpensDashboard() {
		final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolves the launcher intent through the package manager, as a home screen would.
		final ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(SplashScreenMEIActivity.class.getName(), info.activityInfo.name);

		final long created = SystemClock.uptimeMillis();
		final SplashScreenMEIActivity splash = Robolectric.buildActivity(SplashScreenMEIActivity.class, launcher).setup().get();
		// Idles to 1499 ms after creation, minus the time setup already used, so the splash is
		// still open one millisecond before its deadline.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1499 - SystemClock.uptimeMillis()));
		assertFalse(splash.isFinishing());

		// One more millisecond reaches 1500 ms, when the splash must be finishing and must have
		// started the dashboard.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertTrue(splash.isFinishing());
		final Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

		final ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup();
		// The dashboard built from that intent starts its music during setup.
		assertTrue(dashboard.get().player.isPlaying());
	}
}
