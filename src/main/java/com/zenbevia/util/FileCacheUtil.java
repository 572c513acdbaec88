/*
 * Manages GIF files in the app's private files directory. writeCache fills one from a raw
 * resource, and the other helpers build a file name's absolute path, test for it, delete it, or
 * list the paths for every name in MyApp.filenameCache. The static result and inputStream fields
 * carry data from writeCache into swap.
 */
package com.zenbevia.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class FileCacheUtil {
	public static byte[] result = null;
	public static InputStream inputStream = null;

	/**
	 * Reads all available bytes of inputStream into result and swaps each adjacent pair, stopping
	 * before the last four bytes: with 10 bytes, pairs 0–1, 2–3 and 4–5 swap while bytes 6–9 stay.
	 */
	private static void swap() {
		// đảo từng cặp byte của dữ liệu đọc được
		try {
			result = new byte[inputStream.available()];
			inputStream.read(result);
			byte temp = 0;
			for (int i = 0; i < result.length - 4; i += 2) {
				temp = result[i];
				result[i] = result[i + 1];
				result[i + 1] = temp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file's content comes from SercurityUtil.decryptGIFByteFromResouce for the same resource
	 * id; errors are only printed.
	 */
	public static void writeCache(Context context, int rawDrawableId,
			String filename) {
		try {
			inputStream = context.getResources().openRawResource(rawDrawableId);
			swap();
			inputStream.close();
			FileOutputStream fos = context.openFileOutput(filename,
					Context.MODE_PRIVATE);
			fos.write(SercurityUtil.decryptGIFByteFromResouce(context,
					rawDrawableId));
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String getCacheImagePath(Context context, String filename) {
		String path = context.getFilesDir().getAbsolutePath() + File.separator
				+ filename;
		return path;
	}
	
	public static boolean isCacheImageExist(Context context, String filename) {
		String path = getCacheImagePath(context, filename);
		File f = new File(path);
		return f.exists();
	}
	
	/**
	 * Returns true whenever the file existed, without checking what delete() returned.
	 */
	public static boolean deleteOldImageCache(Context context, String filename) {
		String path = getCacheImagePath(context, filename);
		boolean result = false;
		File f = new File(path);
		if (f.exists()) {
			result = true;
			f.delete();
			CustomDebug.showLogE("Delete old file: " + path);
		}
		return result;
	}
	
	public static ArrayList<String> getListCacheFile(Context context) {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < MyApp.filenameCache.length; i++) {
			result.add(FileCacheUtil.getCacheImagePath(context,
					MyApp.filenameCache[i]));
		}
		return result;
	}
}
