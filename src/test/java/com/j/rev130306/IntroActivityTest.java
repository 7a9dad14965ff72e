/*
 * Checks under Robolectric that the launcher intent resolves to IntroActivity, which shows the app
 * name, then starts Rev01Activity and finishes itself after a delay on the main looper. Time is
 * moved with ShadowLooper.idleMainLooper, so the two idle steps in the first test bracket that
 * delay from both sides. The second test checks that pressing back before the delay runs out
 * leaves nothing started.
 */
package com.j.rev130306;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// 런처에서 인트로, 1.5초 뒤 장 목록
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	/**
	 * Builds the same intent the home launcher would use, so the first test also confirms the
	 * manifest makes IntroActivity the launch entry.
	 */
	private Intent launcher() {
		Context context = RuntimeEnvironment.getApplication();
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	@Test
	public void launcherShowsTheIntroThenTheGrid() {
		Intent launch = launcher();
		assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		ViewGroup content = intro.findViewById(android.R.id.content);
		// The first content child must be a TextView holding app_name; the cast fails the test if
		// the layout root changes type.
		assertEquals(intro.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());

		// 1400 ms is just under the delay, so nothing may have started yet and the intro must
		// still be alive.
		ShadowLooper.idleMainLooper(1400, MILLISECONDS);
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertFalse(intro.isFinishing());

		// Another 100 ms makes 1500 ms in total, at which point the grid must have been started
		// and the intro finished.
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(Rev01Activity.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		// Launches the started intent itself to confirm the grid screen inflates with its
		// topgridview.
		Rev01Activity grid = Robolectric.buildActivity(Rev01Activity.class, next).setup().get();
		assertNotNull(grid.findViewById(R.id.topgridview));
	}

	@Test
	public void backDuringTheIntroStartsNothing() {
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher()).setup().get();
		intro.onBackPressed();
		// 2000 ms is well past the delay, so a null result shows that back stops the pending start
		// rather than only postponing it.
		ShadowLooper.idleMainLooper(2000, MILLISECONDS);
		assertNull(shadowOf(intro).getNextStartedActivity());
	}
}
