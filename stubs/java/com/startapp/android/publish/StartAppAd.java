/*
 * Stand-in for the ad service, which is not rebuilt here: only the members the app calls. It
 * shows no ad; each call is logged.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public void onResume() {
		Log.d("StartAppAd", "onResume");
	}

	public void onPause() {
		Log.d("StartAppAd", "onPause");
	}

	public void onBackPressed() {
		Log.d("StartAppAd", "onBackPressed");
	}
}
