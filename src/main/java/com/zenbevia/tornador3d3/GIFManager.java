/*
 * Selects and decodes the animated GIF the wallpaper shows, keeping all state in static fields
 * behind a lazily created singleton. initNewGIF reads the semicolon-separated path list from
 * Settings, drops paths whose files no longer exist, and picks the next or a random entry to
 * decode. When the list is empty or decoding fails, it falls back to a bundled resource. Decoded
 * movies are cached by path, or by "default" for the bundled one, so returning to a GIF skips
 * decoding. No work happens until setNeedChange(true) has been called.
 */
package com.zenbevia.tornador3d3;

import android.graphics.Movie;

import com.zenbevia.util.CustomDebug;
import com.zenbevia.util.MyApp;
import com.zenbevia.util.SercurityUtil;
import com.zenbevia.util.Settings;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class GIFManager {

	private static GIFManager instance;

	private static Movie mAnimGIF;
	private static int mAnimGIFDuration;
	private static int mNumberGIFs;

	/**
	 * Starts at -1 so the first sequential pick becomes index 0.
	 */
	private static int currentIndex = -1;

	/**
	 * Gate for initNewGIF; only the fallback path clears it, so after a custom GIF loads, each
	 * later call picks again.
	 */
	private static boolean mNeedChange = false;

	private static HashMap<String, Movie> mapMovie = new HashMap<String, Movie>();

	private static ArrayList<String> GIFList = new ArrayList<String>();

	private static String GifFileNames;

	private GIFManager() {
		initNewGIF();
	}

	public static GIFManager getInstance() {
		if (instance == null) {
			instance = new GIFManager();
		}
		return instance;
	}

	private void initNewGIFDefault() {
		if (mapMovie.containsKey("default")) {
			mAnimGIF = mapMovie.get("default");
			mAnimGIFDuration = mAnimGIF.duration();
			// A reported duration of 0 is replaced by 500 so callers always get a nonzero loop
			// length.
			if (mAnimGIFDuration == 0) {
				mAnimGIFDuration = 500;
			}
		} else {
			try {
				InputStream is = SercurityUtil.decryptGIFFromResouce(
						MyApp.getAppContext(), R.raw.storm1);
				if (is == null) {
					throw new IOException("ERROR IN initNewGIFDefault");
				}
				try {
					mAnimGIF = Movie.decodeStream(is);
					mAnimGIFDuration = mAnimGIF.duration();
					if (mAnimGIFDuration == 0) {
						mAnimGIFDuration = 500;
					}
					mapMovie.put("default", mAnimGIF);
				} finally {
					is.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	private void initNewGIFCustom() throws Exception {
		InputStream is = null;
		if (mapMovie.containsKey(GIFList.get(currentIndex))) {
			mAnimGIF = mapMovie.get(GIFList.get(currentIndex));
			mAnimGIFDuration = mAnimGIF.duration();
			if (mAnimGIFDuration == 0) {
				mAnimGIFDuration = 500;
			}
		} else {
			File file = new File(GIFList.get(currentIndex));
			CustomDebug.showLogD(GIFList.get(currentIndex));
			is = new BufferedInputStream(new FileInputStream(file), 1024);
			// The buffered wrapper supports mark and reset, and the mark is set at the start
			// within its 1024-byte buffer before decoding.
			is.mark(1024);
			try {
				mAnimGIF = Movie.decodeStream(is);
				mAnimGIFDuration = mAnimGIF.duration();
				if (mAnimGIFDuration == 0) {
					mAnimGIFDuration = 500;
				}
				mapMovie.put(GIFList.get(currentIndex), mAnimGIF);
			} catch (Exception exception) {
				throw exception;
			} finally {
				is.close();
			}
		}
	}

	public Movie getMovie() {
		if (mAnimGIF == null) {
			initNewGIF();
		}
		return mAnimGIF;
	}

	public int getDuration() {
		if (mAnimGIF == null) {
			initNewGIF();
		}
		return mAnimGIFDuration;
	}

	public void setNeedChange(boolean needChange) {
		mNeedChange = needChange;
	}

	public void initNewGIF() {
		if (!mNeedChange) {
			return;
		}
		GifFileNames = Settings.getInstance().getGifList();
		GIFList.clear();
		String files[] = GifFileNames.split(";");
		for (String file : files) {
			if (new File(file).exists()) {
				GIFList.add(file);
			} else {
				// Removes the missing path together with its trailing separator; the trimmed
				// string is written back to Settings so later reads skip it.
				GifFileNames = GifFileNames.replace(file + ";", "");
			}
		}
		Settings.getInstance().setGifList(GifFileNames);
		mNumberGIFs = GIFList.size();
		if (GIFList.size() == 0) {
			// default
			initNewGIFDefault();

			setNeedChange(false);
			return;
		}
		if (Settings.getInstance().getIsShuffle()) {
			// Shuffle may land on the same index as the previous pick.
			currentIndex = new Random().nextInt(mNumberGIFs);
			CustomDebug.showLogD("radom: " + currentIndex);
		} else {
			// Example: with 3 files and the index at 2, it becomes 3 and wraps to 0.
			currentIndex++;
			if (currentIndex >= mNumberGIFs) {
				currentIndex = 0;
			}
		}

		// Any failure on the custom file, including a path that cannot be opened, falls back to
		// the bundled GIF.
		try {
			// custom
			initNewGIFCustom();
		} catch (Exception ex) {
			ex.printStackTrace();
			// default
			initNewGIFDefault();
		}

	}
}
