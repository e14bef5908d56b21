// Stand-in for the Google Mobile Ads SDK, which no registry here serves: callbacks that do nothing by default.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdLoaded() {}
	public void onAdOpened() {}
	public void onAdLeftApplication() {}
	public void onAdClosed() {}
}
