/*
 * Runs a full-screen landscape game screen that holds a game view from the layout, a banner ad and
 * an interstitial ad. onCreate builds everything in order: the interstitial, then the banner and
 * its refresh timer, then the reflective game-view setup, the promotion call and the button
 * listeners. The interstitial listener shows an ad as soon as one finishes loading, so each later
 * loadAd call from the buttons or the back dialog ends in a shown ad once loading succeeds. The
 * lifecycle methods forward to the banner, and onDestroy also stops the refresh timer.
 */
package com.mitario.fightyge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity {

	/**
	 * These three are assigned only in onCreate, and the lifecycle methods below call them
	 * directly, so they rely on onCreate having finished first.
	 */
	AdView adView = null;
	InterstitialAd interstitial = null;
	Timer timer = null;

	public void onResume() {
		super.onResume();
		//管理Ad之Resume
		adView.resume();
	}

	/**
	 * The banner is paused before super.onPause, the reverse of onResume, where it resumes after
	 * super.
	 */
	public void onPause() {
		//管理Ad之Pause
		adView.pause();
		super.onPause();
	}

	public void onDestroy() {
		//管理Ad之Destroy
		adView.destroy();
		// Cancelling the timer stops it from posting further banner loads to an activity that is
		// being destroyed.
		timer.cancel();
		super.onDestroy();
	}

	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The landscape orientation is only requested when the activity is not already set to it.
		if(this.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// Setup View
		setContentView(R.layout.game);

		interstitial = new InterstitialAd(this);
		//AdMob 廣告編號 app_interestial
		interstitial.setAdUnitId(Coco2sdx.app_interestial);
		interstitial.loadAd(new AdRequest.Builder().build());
		// The listener shows the ad for every completed load, not just the first, so every loadAd
		// call in this class leads to a display.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded())
					interstitial.show();
			}
		});

		//AdMob 
		adView = new AdView(this);
		// The banner container is final so the banner listener below can change its gravity.
		final LinearLayout layout = (LinearLayout) findViewById(R.id.gamebanner);
		adView.setAdUnitId(Coco2sdx.app_banner);
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);

		adView.setAdListener(new AdListener() {
			// b1 records that the ad was opened and b2 that it sent the user out of the app; the
			// container moves to the top only when both happened before a close. The flags are
			// never reset, so after that every later close sets the gravity again.
			Boolean b1 = false, b2 = false;

			@Override
			public void onAdOpened() {
				b1 = true;
			}
			@Override
			public void onAdLeftApplication() {
				b2 = true;
			}
			@Override
			public void onAdClosed() {
				if (b1 && b2)
					layout.setGravity(Gravity.TOP);
			}
		});
		timer = new Timer();
		// Timer tasks run on a background thread, so the banner load is posted to the UI thread.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						adView.loadAd(new AdRequest.Builder().build());
					}
				});
			}
		};
		// The first banner load starts at once, and the period in milliseconds comes from the
		// refreshtime string; if that string is not an integer, parseInt throws and onCreate
		// fails.
		timer.schedule(task, 0, Integer.parseInt(getString(R.string.refreshtime)));

		// Reflective setup of the game view, class and method names are encrypted
		try {
			// Class and method names are resolved at run time from decrypted strings; any lookup
			// or invocation failure is caught below, so the activity still starts, just without
			// this setup.
			StringUtils deString = StringUtils.getInstance();
			Class<?> outerClass = Class.forName(deString.decrypt("a9d72cce6dc59586ce205169e7300cb880afcd4364c61ab4"));
			Method innerAccessor = outerClass.getDeclaredMethod(deString.decrypt("78d0c0ef376e88999ee0d2c9e8ff7022"));
			Class<?> innerClass = Class.forName(deString.decrypt("a9d72cce6dc59586ce205169e7300cb8a4bae6706b9e29041850d31edd96ca06"));
			Method booleanMethod1 = innerClass.getDeclaredMethod(deString.decrypt("3703f766bc1466d93afd4eb4c5a500a5131ad4f90f788e0a"), boolean.class);
			Method booleanMethod2 = innerClass.getDeclaredMethod(deString.decrypt("ed974e74e03d0accbdc5d81e45fe5f5018005fab133a8e77"), boolean.class);
			Method booleanMethod3 = innerClass.getDeclaredMethod(deString.decrypt("1f9c794992954d8f010155b9ae622ce972e7c23db5f84844"), boolean.class);

			// Each call fetches the accessor's result from the game view again and passes true to
			// one boolean method on it.
			booleanMethod1.invoke(innerAccessor.invoke(findViewById(R.id.gameview)),true);
			booleanMethod2.invoke(innerAccessor.invoke(findViewById(R.id.gameview)),true);
			booleanMethod3.invoke(innerAccessor.invoke(findViewById(R.id.gameview)),true);

			String base = deString.decrypt("06bb33c1de09221f3be2117d37b698b699ecc49b0e62904e");
			String path = Environment.getExternalStorageDirectory().getPath();
			String segment = deString.decrypt("471e23b1ac1f456039843314967016f7");
			String part1 = deString.decrypt("dcde79d555c05ec792b60d5fe3a8589dbf2f2f6201b7173951d2bf380796d3ac5d04c203b276e0ab07cc8ad28366a58a0203a1200708911ad9a92c0cb2a5213d11c4cab00f32420c211c5ea2378f12a59f95e86916a42457a5f1517ea44515480fbbd5f614f6dff928b5d6ceb7990229162ebcea337c373ba69abbf0504a96ee9b338f016b7cc8e176d6a9995b3312881280509035f7dfd2c3c9831ef32e443be15bb880967cca2c54cb9f56ee3fdd910cc543e853ef79ca74831022e0a49d1a57b289f5468c1f50d564e819b4401c7e0fa2dbb39c55f814123b0aedd92d56a6a27110762cf40da8ae156583eae4eed24c8f54383cb862fa7cd56407d3534de867023fa2de4c7c319a5c380ed46f832baf293470092d674c8fb0b7afe09b9786b75ca4d53632f15fb2d57772eb265e2086d471c0ffa9369d386de4f90bb65a77");
			String part2 = deString.decrypt("519174785f4ca7e2b711720c66b45144a71112fd8416ad617f48075d0c673a408d8b8b9da4e441dba60aeca3945508af717400819443b264fd00cfa057f7f007e5e63119fee15b071013d490ac1d307367bccac020cf9baa975380b6179c7390b8df5dfff4b9d41f39732ad39c332101bd94e3e77638beecf921f85f143eb47758e74d239bff90b4fc4ec6051f60885c8f5807e383681ff60949801e4093281408cc03f868f82b263ea1c9a77c41df365be0630d484bac3c87b54d654a1ca849df50ac452f140e8ae32fb8800b478ee5079e2ca43caccba4918eaf3f06a5386ec654c30e5711cf1e5abac676c2ba6c4c92ea5f3d686f7c53585f973921445800975380b6179c73900fbbd5f614f6dff928b5d6ceb7990229162ebcea337c373b107833da5d736ba0975380b6179c7390c913649f3aae068f386de4f90bb65a77");
			String part3 = deString.decrypt("7f0bb5c5a246751bd1d9443a6b1dc909e1297bef9cf083b2b041d9ce49879348a03365303a7db18c39843314967016f7");

			String mid = deString.decrypt("f7e0f2355d74a0ca");
			// The pieces are joined in a fixed order, with the storage path, mid and segment
			// inserted twice, between part1 and part2 and again between part2 and part3.
			String data = part1 + path + mid + segment + part2 + path + mid + segment + part3;

			Method dataMethod = outerClass.getDeclaredMethod(deString.decrypt("2265e68589b5ec113288ed3236d27f02432702c117e19ba3"), String.class, String.class, String.class, String.class, String.class);
			// This five-string method is invoked on the game view itself, with the decrypted base,
			// the joined data, "text/html" and two nulls.
			dataMethod.invoke(findViewById(R.id.gameview),base, data,"text/html",null,null);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// This call runs whether or not the reflective block succeeded.
		GameUtil.appPromote(this);

		startButton();
	}
	/**
	 * Each of the three buttons only starts a new interstitial load; the ad itself appears through
	 * the onAdLoaded listener set in onCreate.
	 */
	public void startButton() {
		final Button main_view_button1 = (Button) findViewById(R.id.pro);
		main_view_button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
		final Button main_view_button2 = (Button) findViewById(R.id.top);
		main_view_button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
		final Button main_view_button3 = (Button) findViewById(R.id.hot);
		main_view_button3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;

		// Only the first back press is handled here; held-key repeats and all other keys go to the
		// default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
		{
			bRet = true;
			AlertDialog.Builder aBuilder = new AlertDialog.Builder(MainActivity.this);      
			aBuilder.setMessage("Leave Game?");
			aBuilder.setIcon(R.drawable.icon);

			aBuilder.setPositiveButton("Hot", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
					dialog.dismiss();
				}   
			});

			// "Yes" finishes the activity and only then starts another interstitial load.
			aBuilder.setNegativeButton("Yes", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					finish();
					AdRequest adRequest = new AdRequest.Builder().build();
					interstitial.loadAd(adRequest);
				}   
			});

			aBuilder.setNeutralButton("No", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss(); 
				}   
			});
			// The builder's show() creates and shows its own dialog, so the result of create() is
			// never used.
			aBuilder.create();
			aBuilder.show();
		}
		else
			bRet = super.onKeyDown(keyCode, event);
		return bRet;
	}
}
