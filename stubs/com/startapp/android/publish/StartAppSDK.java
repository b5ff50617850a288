/*
 * Stand-in for StartApp's ad SDK entry point (com.startapp.android.publish.StartAppSDK), which no
 * registry serves: init does nothing, as there is no ad network here.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String applicationId, boolean returnAds) {
	}
}
