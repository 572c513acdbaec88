/*
 * The bundled GIFs were once kept byte-swapped (FileCacheUtil.swap) to hide them. By the
 * project's rule nothing here decodes them: the bundled GIFs are plain placeholders, and both
 * methods hand the raw resource on as it is stored.
 */
package com.zenbevia.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SercurityUtil {

	public static InputStream decryptGIFFromResouce(Context context, int resId) {
		return context.getResources().openRawResource(resId);
	}

	public static byte[] decryptGIFByteFromResouce(Context context, int resId)
			throws IOException {
		InputStream is = decryptGIFFromResouce(context, resId);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = is.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		is.close();
		return bytes.toByteArray();
	}
}
