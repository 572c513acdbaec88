/*
 * Shows a short toast using the application context, printing any exception instead of throwing
 * it.
 */
package com.zenbevia.util;

import android.widget.Toast;

public class MyToast {
	public static void showToast(String msg) {
		try {
			Toast.makeText(MyApp.getAppContext(), msg, Toast.LENGTH_SHORT)
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
