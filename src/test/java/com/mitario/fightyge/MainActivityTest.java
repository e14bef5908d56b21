/*
 * Drives MainActivity under Robolectric with helpers imported from SplashActivityTest. Each test
 * starts from a freshly set-up activity with the main looper drained, then checks the banner ad,
 * the interstitials behind the pro, top and hot buttons, the back dialog, the banner's move to the
 * top and the end of the refresh timer at destroy.
 */
package com.mitario.fightyge;

import static com.mitario.fightyge.SplashActivityTest.BACK;
import static com.mitario.fightyge.SplashActivityTest.assertAdShown;
import static com.mitario.fightyge.SplashActivityTest.assertTimerEndsAtDestroy;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity game;
	LinearLayout banner;

	@Before
	public void open() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
		banner = game.findViewById(R.id.gamebanner);
		// Idling runs any work posted during setup before a test acts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerStandsAndButtonsShowInterstitials() {
		assertTrue(banner.getChildAt(0) instanceof AdView);
		for (int id : new int[] {R.id.pro, R.id.top, R.id.hot})
			assertAdShown(() -> game.findViewById(id).performClick());
	}

	@Test
	public void backOffersHotNoYes() {
		// The positive button must show an interstitial, the neutral one only closes the dialog,
		// and only the negative one finishes the activity.
		game.dispatchKeyEvent(BACK);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertAdShown(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		game.dispatchKeyEvent(BACK);
		AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
		no.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(no.isShowing());
		assertFalse(game.isFinishing());
		game.dispatchKeyEvent(BACK);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void bannerMovesToTopOnlyAfterItWasOpened() {
		controller.pause().resume();
		// The mask keeps only the vertical bits, so horizontal gravity flags do not affect the
		// check.
		assertEquals(Gravity.BOTTOM, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// A click marks the AdView as left, so the next resume reports it closed; only after that
		// is the banner expected at the top.
		banner.getChildAt(0).performClick();
		controller.pause().resume();
		assertEquals(Gravity.TOP, banner.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
	}

	@Test
	public void adRefreshEndsAtDestroy() throws InterruptedException {
		assertTimerEndsAtDestroy(MainActivity.class);
	}
}
