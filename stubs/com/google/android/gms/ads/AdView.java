/*
 * Stand-in for Google's ads SDK banner (com.google.android.gms.ads.AdView), which no registry
 * serves: a plain, empty View that the layouts hold as google_ad_banner. It reaches no ad network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
