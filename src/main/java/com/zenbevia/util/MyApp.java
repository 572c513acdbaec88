/*
 * Application class that keeps the application context for static access and, on a background
 * thread, moves the three bundled storm GIFs to their current cache names. For each index it
 * deletes the old-named file, writes the new one from the raw resource if it is absent, and
 * collects the newly written paths. It saves that path list to Settings only when at least one
 * file was written.
 */
package com.zenbevia.util;

import android.app.Application;
import android.content.Context;

import com.zenbevia.tornador3d3.R;

public class MyApp extends Application {

	private static Context context;
	/**
	 * resId, filenameCacheOld and filenameCache are read with the same index, so they must keep
	 * the same length and order.
	 */
	static int[] resId = { R.raw.storm1, R.raw.storm2, R.raw.storm3 };

	// Tên file Cache cũ, sẽ bị xóa
	public static String[] filenameCacheOld = { "storm1.gif", "storm2.gif",
			"storm3.gif" };
	// Tên file Cache hiện tại
	public static String[] filenameCache = { "storm1_1.gif", "storm2_1.gif",
			"storm3_1.gif" };

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the thread starts, so Settings and FileCacheUtil get a non-null context from
		// getAppContext.
		context = getApplicationContext();

		new Thread(new Runnable() {

			@Override
			public void run() {
				String listFile = "";
				for (int i = 0; i < resId.length; i++) {
					if (FileCacheUtil.isCacheImageExist(context,
							filenameCacheOld[i])) {
						FileCacheUtil.deleteOldImageCache(context,
								filenameCacheOld[i]);
					}
					if (!FileCacheUtil.isCacheImageExist(context,
							filenameCache[i])) {
						CustomDebug.showLogE("Not Exist: "
								+ FileCacheUtil.getCacheImagePath(context,
										filenameCache[i]));
						FileCacheUtil.writeCache(context, resId[i],
								filenameCache[i]);
						listFile += FileCacheUtil.getCacheImagePath(context,
								filenameCache[i]) + ";";

					} else {
						CustomDebug.showLogE("Exist: "
								+ FileCacheUtil.getCacheImagePath(context,
										filenameCache[i]));
					}
				}

				if (!listFile.equals("")) {
					Settings.getInstance().setGifList(listFile);
					// Thêm vào giữ liệu cho KEY Preferences cho API cũ
					Settings.getInstance().setDefaultListBackground_OLD_API();
				}

			}
		}).start();
	}

	public static Context getAppContext() {
		return context;
	}
}
