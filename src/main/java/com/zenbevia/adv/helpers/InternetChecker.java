/*
 * Reports connectivity from the ConnectivityManager's active network; with no active network the
 * info is null and the answer is false.
 */
package com.zenbevia.adv.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetChecker {

	/** True while the active network is connected. */
	public static boolean isConectInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
