/*
 * Shows a full-screen landscape start screen with a background and two buttons at fixed positions:
 * one opens MainActivity and the other requests an interstitial. It checks through Coco2sdx
 * whether Flash is installed, warning with a toast when it is not, and then calls GameData. Its ad
 * setup matches the game screen: an interstitial shown whenever one loads, and a banner centred in
 * a full-screen vertical layout and reloaded by a timer.
 */
package com.mitario.fightyge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity{


	AdView adView = null;
	InterstitialAd interstitial = null;
	Timer timer = null;

	public void onResume() {
		super.onResume();
		//管理Ad之Resume
		adView.resume();
	}

	/**
	 * The banner is paused before super.onPause, the reverse of onResume.
	 */
	public void onPause() {
		//管理Ad之Pause
		adView.pause();
		super.onPause();
	}

	public void onDestroy() {
		//管理Ad之Destroy
		adView.destroy();
		// Cancelling the timer stops banner reloads from being posted after the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		if(this.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// The screen is built in code, not from a layout resource, so AbsoluteLayout can place the
		// buttons at pixel coordinates.
		AbsoluteLayout abslayout = new AbsoluteLayout(this);
		abslayout.setBackgroundResource(R.drawable.background);
		setContentView(abslayout);

		// 將Button顯示到螢幕上
		Button btn1 = new Button(this);
		btn1.setId(1);
		btn1.setBackgroundResource(R.drawable.start);

		AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 210, 60);
		abslayout.addView(btn1, lp1);

		// 將Button顯示到螢幕上
		Button btn2 = new Button(this);
		btn2.setId(2);
		btn2.setBackgroundResource(R.drawable.app);

		AbsoluteLayout.LayoutParams lp2 = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.WRAP_CONTENT,
				AbsoluteLayout.LayoutParams.WRAP_CONTENT, 500, 60);
		abslayout.addView(btn2, lp2);

		// 設置Button1的觸控事件
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 建立Intent物件
				Intent intent = new Intent();
				// This screen is not finished here, so it stays on the back stack under
				// MainActivity.
				intent.setClass(SplashActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});

		// 設置Button2的觸控事件
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdRequest adRequest = new AdRequest.Builder().build();
				interstitial.loadAd(adRequest);
			}
		});

		Coco2sdx coco2sdx = new Coco2sdx();
		// A missing Flash install only produces a toast; setup continues either way.
		if(!coco2sdx.TestFlashInstalled(SplashActivity.this)){
			Toast.makeText(SplashActivity.this, "Please install Flash Player", Toast.LENGTH_SHORT).show();
		}

		// GameData runs whether or not the Flash check passed.
		coco2sdx.GameData(SplashActivity.this);

		interstitial = new InterstitialAd(this);
		//AdMob 廣告編號 app_interestial
		interstitial.setAdUnitId(Coco2sdx.app_interestial);
		interstitial.loadAd(new AdRequest.Builder().build());
		// The listener shows every interstitial that finishes loading, including the ones
		// requested later by button 2 and the exit dialog.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitial.isLoaded())
					interstitial.show();
			}
		});


		//AdMob 
		adView = new AdView(this);
		LinearLayout layout = new LinearLayout(this);
		// The container fills the whole screen and centres its content, so the banner appears in
		// the middle, above the buttons added earlier.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.VERTICAL);
		abslayout.addView(layout, params);

		adView.setAdUnitId(Coco2sdx.app_banner);
		adView.setAdSize(AdSize.BANNER);
		layout.addView(adView);


		adView.setAdListener(new AdListener() {
			// The banner container moves to the top only after the ad was both opened and left the
			// app; the flags are never cleared.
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
		// As on the game screen, the first banner load is immediate and refreshtime sets the
		// period in milliseconds.
		timer.schedule(task, 0, Integer.parseInt(getString(R.string.refreshtime)));

		GameUtil.appPromote(this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;

		// Only the first back press opens the dialog; repeats and other keys go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) 
		{
			bRet = true;

			CharSequence[] items = {"Rate","Cancel","Exit"};       
			AlertDialog.Builder exitBuilder = new AlertDialog.Builder(SplashActivity.this).setIcon(R.drawable.icon).setTitle("Leave Game?");   
			// The list starts with "Rate" checked, and onClick runs on each tap: Rate keeps the
			// dialog open, Cancel starts an interstitial load and closes it, and Exit ends the
			// process at once.
			exitBuilder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int item)
				{
					if(item == 0){
						GameUtil.appRate(SplashActivity.this);
					}
					if(item == 1){
						AdRequest adRequest = new AdRequest.Builder().build();
						interstitial.loadAd(adRequest);
						dialog.dismiss();
					}
					if(item == 2){
						System.exit(0);
					}
				}
			});
			exitBuilder.show();
		}
		else
			bRet = super.onKeyDown(keyCode, event);

		return bRet;
	}

}
