/*
 * Stand-in for Google's ads SDK request (com.google.android.gms.ads.AdRequest), which no registry
 * serves: an empty request that AdView.loadAd takes.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
