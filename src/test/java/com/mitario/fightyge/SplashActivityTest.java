/*
 * Tests SplashActivity under Robolectric and holds helpers that MainActivityTest imports. launch
 * checks that the manifest's launcher is SplashActivity and starts it from that intent.
 * assertAdShown compares the latest dialog before and after an action to detect an interstitial.
 * timers finds the threads created by java.util.Timer, so assertTimerEndsAtDestroy can check that
 * an activity starts one and that it ends at destroy. The tests cover the Flash warning, the
 * promotion dialog, the start and app buttons, and the back menu.
 */
package com.mitario.fightyge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	// Starts the launcher activity from the package's launch intent, as Android does
	static SplashActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the launch intent names any other activity, before anything is built.
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	// After the action, once the main looper runs, a new interstitial is showing
	static void assertAdShown(Runnable action) {
		Dialog before = ShadowDialog.getLatestDialog();
		action.run();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog ad = ShadowDialog.getLatestDialog();
		// assertNotSame rejects the dialog that was already latest, and an interstitial is a plain
		// Dialog, so a new AlertDialog such as the back menu does not count.
		assertNotSame(before, ad);
		assertFalse(ad instanceof AlertDialog);
		assertTrue(ad.isShowing());
	}

	static SplashActivity launchAndIdle() {
		SplashActivity splash = launch();
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	static Set<Thread> timers() {
		Set<Thread> timers = new HashSet<>();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().startsWith("Timer-"))
				timers.add(thread);
		return timers;
	}

	// The ad refresh timer that the activity starts ends when the activity is destroyed
	static void assertTimerEndsAtDestroy(Class<? extends Activity> type) throws InterruptedException {
		Set<Thread> before = timers();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
		Set<Thread> started = timers();
		// Removing the earlier set leaves only timers started by this setup, so threads from other
		// activities stay out. Exactly one must be new.
		started.removeAll(before);
		assertEquals(1, started.size());
		controller.pause().stop().destroy();
		for (Thread timer : started) {
			// join waits at most five seconds, so a timer that is still alive fails the test
			// rather than hanging it.
			timer.join(5000);
			assertFalse(timer.isAlive());
		}
	}

	@Test
	public void launchWarnsWithoutFlashAndShowsInterstitial() {
		assertAdShown(SplashActivityTest::launch);
		assertEquals("Please install Flash Player", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void launchWithFlashDoesNotWarn() {
		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		// Registering the package makes Flash appear installed, so no warning toast is expected.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flash);
		launch();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void promotionOpensMakersApps() {
		SplashActivity splash = launch();
		// The promotion alert is already up right after launch. Its positive button must open the
		// store search for the publisher.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pub:mitario", shadowOf(splash).getNextStartedActivity().getDataString());
	}

	@Test
	public void startOpensGame() {
		SplashActivity splash = launchAndIdle();
		// Ids 1 and 2 are plain numbers the activity must assign: 1 starts the game, and 2 shows
		// an interstitial.
		splash.findViewById(1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appButtonShowsInterstitial() {
		SplashActivity splash = launchAndIdle();
		assertAdShown(() -> splash.findViewById(2).performClick());
	}

	@Test
	public void backOffersRateCancelExit() {
		SplashActivity splash = launchAndIdle();
		splash.dispatchKeyEvent(BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertArrayEquals(new CharSequence[] {"Rate", "Cancel", "Exit"}, shadowOf(dialog).getItems());
		// Item 0, Rate, opens the app's details page. Item 1, Cancel, must close the menu and show
		// an interstitial.
		shadowOf(dialog).clickOnItem(0);
		assertEquals("market://details?id=com.mitario.fightyge", shadowOf(splash).getNextStartedActivity().getDataString());
		assertAdShown(() -> shadowOf(dialog).clickOnItem(1));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void adRefreshEndsAtDestroy() throws InterruptedException {
		assertTimerEndsAtDestroy(SplashActivity.class);
	}
}
