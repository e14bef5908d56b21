/*
 * Starts the app as Android would, here under Robolectric's native graphics on an 800 by 480 dp
 * landscape screen. It taps the splash screen's view 1 to reach the game and saves each screen as
 * a PNG. open builds whatever activity an intent names, drains the main looper and draws the decor
 * view into a bitmap.
 */
package com.mitario.fightyge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts the app as Android does, here under Robolectric: mvn test -Dtest=Start
// Pictures of the splash and game screens go to target/screens/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {

	@Test
	public void start() throws Exception {
		String app = RuntimeEnvironment.getApplication().getPackageName();
		Activity splash = open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(app), "splash");
		splash.findViewById(1).performClick();
		// The intent fired by the click decides the second activity, so the game screen is reached
		// as a user would reach it.
		open(shadowOf(splash).getNextStartedActivity(), "game");
	}

	static Activity open(Intent intent, String name) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.getWindow().getDecorView();
		// Idling first lets layout and posted work finish, so the bitmap gets the decor view's
		// laid-out size and content.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}
}
