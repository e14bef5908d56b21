// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain banner with the word Ad.
// A tap opens it and leaves the app; the next resume() reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView {
	private AdListener listener = new AdListener();
	private boolean left = false;
	private AdSize size;

	public AdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.YELLOW);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				left = true;
				listener.onAdOpened();
				listener.onAdLeftApplication();
			}
		});
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		super.onMeasure(MeasureSpec.makeMeasureSpec((int) (size.width * density), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec((int) (size.height * density), MeasureSpec.EXACTLY));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdLoaded();
	}

	public void resume() {
		if (left) {
			left = false;
			listener.onAdClosed();
		}
	}

	public void pause() {}

	public void destroy() {}
}
