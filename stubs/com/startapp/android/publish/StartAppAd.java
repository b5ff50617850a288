/*
 * Stand-in for StartApp's interstitial ad (com.startapp.android.publish.StartAppAd), which no
 * registry serves: it shows no ad and only counts what the app asks of it.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public int loads, shows, backPresses;

	public StartAppAd(Context context) {
	}

	public void loadAd() {
		loads++;
	}

	public boolean showAd() {
		shows++;
		return false;
	}

	/**
	 * The SDK shows an exit ad here; this only counts.
	 */
	public void onBackPressed() {
		backPresses++;
	}
}
