/*
 * Plays CustomWallpaper engines under Robolectric against GIFs made at run time. setUp writes a 10
 * px and a 20 px GIF into the files dir, play() stores a list and interval in Settings and shows a
 * new engine, and tearDown ends it. The engine's GIF width tells which file plays, and the drawn
 * canvas text shows frames and scales. The tests cover stretching, hiding, timer changes, missing
 * files, the fallback to the bundled 60 × 40 GIF, double taps and shuffle.
 */
package com.zenbevia.tornador3d3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;

import com.zenbevia.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest extends Host {

	private final Application app = RuntimeEnvironment.getApplication();
	private WallpaperService.Engine engine;
	private File small;
	private File large;

	@Before
	public void setUp() throws Exception {
		small = gif("small.gif", 10);
		large = gif("large.gif", 20);
	}

	@After
	public void tearDown() {
		Host.end(engine);
	}

	/**
	 * Writes a blank square GIF of the given side with ImageIO; its width is the marker that the
	 * tests look for.
	 */
	static File gif(File dir, String name, int size) throws Exception {
		File file = new File(dir, name);
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "gif", file);
		return file;
	}

	private File gif(String name, int size) throws Exception {
		return gif(app.getFilesDir(), name, size);
	}

	/**
	 * Settings are written before the engine is created, because the tests expect it to play this
	 * list as soon as it is shown.
	 */
	private void play(String list, String interval) {
		Settings.getInstance().setGifList(list);
		Settings.getInstance().setInterval(interval);
		engine = Robolectric.setupService(CustomWallpaper.class).onCreateEngine();
		Host.show(engine);
	}

	/**
	 * Polls up to 300 times, sleeping 10 ms and running one main-looper task each time, so changes
	 * posted to the main thread get run; fails if the width never matches.
	 */
	private void waitForWidth(int width) throws InterruptedException {
		for (int i = 0; i < 300 && Host.gifWidth(engine) != width; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals(width, Host.gifWidth(engine));
	}

	private static String frame(int number, float scaleX, float scaleY) {
		return "GIF frame " + number + " (60 x 40) scaled by (" + scaleX + "," + scaleY + ")";
	}

	@Test
	public void playsTheGifStretchedWhileVisibleAndStopsWhenHidden() {
		// The bundled list with an interval of 0, so no timer change interferes with the frame
		// counts.
		play(Settings.getInstance().getGifList(), "0");
		DisplayMetrics metrics = app.getResources().getDisplayMetrics();
		// Stretching the 60 × 40 GIF to the screen: for example, a 320 × 480 screen gives scales
		// of 5.333 and 12.0.
		float scaleX = metrics.widthPixels / 60f;
		float scaleY = metrics.heightPixels / 40f;
		// After 150 ms, one looper task runs, and the canvas then holds frames 1 and 2.
		ShadowSystemClock.advanceBy(Duration.ofMillis(150));
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(frame(1, scaleX, scaleY) + "\n" + frame(2, scaleX, scaleY), Host.drawn(engine));

		// CustomWallpaperHelper takes the screen size from the display metrics, so they are
		// changed before onSurfaceChanged. The redraw then scales by 600/60 = 10 and 800/40 = 20.
		metrics.widthPixels = 600;
		metrics.heightPixels = 800;
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 600, 800);
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(frame(2, 600 / 60f, 800 / 40f), Host.drawn(engine));

		ReflectionHelpers.setField(engine, "mReportedVisible", false);
		engine.onVisibilityChanged(false);
		// Once hidden, nothing is left queued on the main looper and nothing more is drawn.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
		assertEquals("", Host.drawn(engine));
	}

	@Test
	public void timerTakesTheNextGifDropsMissingFilesAndFallsBackToTheDefault() throws Exception {
		// gone.gif does not exist, so it is dropped from the saved list at once, and small, the
		// first file, plays.
		play(small + ";gone.gif;" + large + ";", "300");
		assertEquals(10, Host.gifWidth(engine));
		assertEquals(small + ";" + large + ";", Settings.getInstance().getGifList());
		// 500 ms is past the 300 ms interval, yet the width is unchanged because nothing has run
		// the main looper yet.
		Thread.sleep(500);
		assertEquals("the timer reloads on the main thread alone", 10, Host.gifWidth(engine));
		waitForWidth(20);
		waitForWidth(10);
		small.delete();
		large.delete();
		// With both files deleted, the list becomes ";" and the bundled 60 px GIF plays.
		waitForWidth(60);
		assertEquals(";", Settings.getInstance().getGifList());
	}

	@Test
	public void waitAfterADoubleTapEndsOneIntervalAfterIt() throws Exception {
		// A double tap moves to large. The next timer change is expected about one 1000 ms
		// interval after the tap, not after the start, so the wait must fall between 900 and 1300
		// ms.
		play(small + ";" + large + ";", "1000");
		Thread.sleep(200);
		Host.tap(engine);
		Host.tap(engine);
		long tap = System.currentTimeMillis();
		assertEquals(20, Host.gifWidth(engine));
		waitForWidth(10);
		long wait = System.currentTimeMillis() - tap;
		// A change measured from the start, about 800 ms after the tap, would fail the lower
		// bound.
		assertTrue("changed " + wait + " ms after the tap", wait > 900 && wait < 1300);
	}

	@Test
	public void doubleTapTakesTheNextGifAndShuffleStaysInTheList() throws Exception {
		play(small + ";" + large + ";", "0");
		Host.tap(engine);
		Host.tap(engine);
		assertEquals(20, Host.gifWidth(engine));
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.settings_shuffle_key), true).commit();
		// With shuffle on, each double tap must still land on one of the two listed GIFs.
		for (int i = 0; i < 10; i++) {
			Host.tap(engine);
			Host.tap(engine);
			assertTrue(Host.gifWidth(engine) == 10 || Host.gifWidth(engine) == 20);
		}
	}

	@Test
	public void oneTapTouchOffOrIntervalZeroChangeNothing() throws Exception {
		play(small + ";" + large + ";", "0");
		// Taps 300 ms apart are no double tap. With the touch key off, a quick double tap also
		// changes nothing, so small stays.
		Host.tap(engine);
		Thread.sleep(300);
		Host.tap(engine);
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean(app.getString(R.string.settings_touch_key), false).commit();
		Host.tap(engine);
		Host.tap(engine);
		Thread.sleep(300);
		assertEquals(10, Host.gifWidth(engine));
		// With an interval of 0, the timer thread waits 20 s, and ending the engine must stop it
		// within the 1 s join.
		Thread timer = ReflectionHelpers.getField(engine, "thread");
		Host.end(engine);
		timer.join(1000);
		assertFalse("the timer's 20 s wait outlives the engine", timer.isAlive());
	}
}
