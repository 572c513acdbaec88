/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: only the member the app calls.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {

	public static void init(Activity activity, String devId, String appId, boolean returnAds) {
		Log.d("StartAppSDK", "init " + devId + " " + appId);
	}
}
