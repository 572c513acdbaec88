/*
 * Unlike the other tests, it asserts nothing and does not extend Host, so statics are not reset
 * after it. Everything it reports, Robolectric's log included, goes to System.out.
 */
package com.zenbevia.tornador3d3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.service.wallpaper.WallpaperService;

import com.zenbevia.util.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The start: runs the app inside Robolectric, its host here. It shows the app's log, opens the
 * settings screen and prints its rows, then plays the wallpaper and double-taps it.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// From here on, every android.util.Log call also prints to stdout.
		ShadowLog.stream = System.out;
		Host.waitForFirstStart();
		System.out.println("== Settings screen");
		WallpaperSettingsActivity settings = Robolectric.setupActivity(WallpaperSettingsActivity.class);
		printRows(settings.getPreferenceScreen(), "");

		System.out.println("== Wallpaper");
		WallpaperService.Engine engine = Robolectric.setupService(CustomWallpaper.class).onCreateEngine();
		Host.show(engine);
		// Three times, it advances the fake clock by 100 ms and runs one queued main-looper task,
		// so the engine's posted work runs without real waiting.
		for (int i = 0; i < 3; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		System.out.println("drawn: " + Host.drawn(engine));
		System.out.println("== Double tap: the next GIF of " + Settings.getInstance().getGifList());
		// Two taps in a row make the double tap; one more looper task lets the engine draw the new
		// GIF.
		Host.tap(engine);
		Host.tap(engine);
		shadowOf(Looper.getMainLooper()).runOneTask();
		System.out.println("drawn: " + Host.drawn(engine));
		Host.end(engine);
	}

	/**
	 * Prints each row's title and summary, recursing into groups with two more spaces of indent.
	 */
	private void printRows(PreferenceGroup group, String indent) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference row = group.getPreference(i);
			System.out.println(indent + row.getTitle() + (row.getSummary() == null ? "" : ": " + row.getSummary()));
			if (row instanceof PreferenceGroup) {
				printRows((PreferenceGroup) row, indent + "  ");
			}
		}
	}
}
