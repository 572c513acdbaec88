/*
 * Checks MyApp's first and later starts. Host waits for the first start before each test. The
 * first test compares each cached GIF's size with its raw resource and checks the saved path list
 * and the old-API choice. The second plants an old-named file and a custom list, reruns onCreate
 * and polls the log for its existence checks.
 */
package com.zenbevia.tornador3d3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.preference.PreferenceManager;

import com.zenbevia.util.FileCacheUtil;
import com.zenbevia.util.MyApp;
import com.zenbevia.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends Host {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartWritesTheBundledGifsAndSavesTheirList() throws Exception {
		// The raw resources in the same order as MyApp.filenameCache, so index i pairs each cache
		// file with its source.
		int[] raw = { R.raw.storm1, R.raw.storm2, R.raw.storm3 };
		String list = "";
		for (int i = 0; i < MyApp.filenameCache.length; i++) {
			File file = new File(FileCacheUtil.getCacheImagePath(app, MyApp.filenameCache[i]));
			assertEquals(app.getResources().openRawResource(raw[i]).readAllBytes().length,
					file.length());
			list += file.getPath() + ";";
		}
		assertEquals(list, Settings.getInstance().getGifList());
		assertEquals("0|1|2|3|4", PreferenceManager.getDefaultSharedPreferences(app).getString(
				app.getString(R.string.settings_set_gif_image_key_old_api), null));
	}

	@Test
	public void laterStartDeletesOldFilesWritesNothingAndKeepsTheList() throws Exception {
		// A file under an old cache name, which the later start is expected to delete.
		File old = new File(FileCacheUtil.getCacheImagePath(app, MyApp.filenameCacheOld[0]));
		old.createNewFile();
		Settings.getInstance().setGifList("mine.gif;");
		ShadowLog.clear();
		app.onCreate();
		// Polls up to 250 times at 20 ms each, about 5 s, until three "Exist: " log lines appear,
		// giving onCreate's file checks time to finish.
		for (int i = 0; i < 250 && ShadowLog.getLogs().stream()
				.filter(log -> log.msg.startsWith("Exist: ")).count() < 3; i++) {
			Thread.sleep(20);
		}
		assertFalse(old.exists());
		// No "Not Exist: " line means no cached GIF was missing, so nothing was rewritten; the
		// list set above survives.
		assertEquals(0, ShadowLog.getLogs().stream()
				.filter(log -> log.msg.startsWith("Not Exist: ")).count());
		assertEquals("mine.gif;", Settings.getInstance().getGifList());
	}
}
