package com.zenbevia.tornador3d3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zenbevia.util.Settings;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, which Robolectric does not do: waits for MyApp's first start, shows, taps
 * and ends a wallpaper engine and reads what it drew. Tests extend it to wait for the first
 * start and to reset the app's statics after each test.
 */
public class Host {

	@Before
	public void startApp() throws InterruptedException {
		waitForFirstStart();
	}

	/** The app's statics outlive a test: reset before the next test's app starts. */
	@After
	public void resetStatics() {
		ReflectionHelpers.setStaticField(Settings.class, "instance", null);
		ReflectionHelpers.setStaticField(GIFManager.class, "instance", null);
		ReflectionHelpers.setStaticField(GIFManager.class, "currentIndex", -1);
		ReflectionHelpers.setStaticField(GIFManager.class, "mNeedChange", false);
	}

	/** Waits for MyApp's first start to write its files and list. */
	public static void waitForFirstStart() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 250 && !PreferenceManager.getDefaultSharedPreferences(app)
				.contains(app.getString(R.string.settings_set_gif_image_key_old_api)); i++) {
			Thread.sleep(20);
		}
	}

	public static void show(WallpaperService.Engine engine) {
		ReflectionHelpers.setField(engine, "mReportedVisible", true);
		ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
		engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 480, 800);
		engine.onVisibilityChanged(true);
	}

	public static void end(WallpaperService.Engine engine) {
		ReflectionHelpers.setField(engine, "mReportedVisible", false);
		engine.onVisibilityChanged(false);
		engine.onDestroy();
	}

	public static void tap(WallpaperService.Engine engine) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** The width of the GIF that the engine plays. */
	public static int gifWidth(WallpaperService.Engine engine) {
		return ReflectionHelpers.getField(engine, "mAnimGIFWidth");
	}

	/** What the engine's canvas has drawn since the last call. */
	public static String drawn(WallpaperService.Engine engine) {
		SurfaceHolder holder = engine.getSurfaceHolder();
		Canvas canvas = holder.lockCanvas();
		holder.unlockCanvasAndPost(canvas);
		String drawn = shadowOf(canvas).getDescription();
		shadowOf(canvas).resetCanvasHistory();
		return drawn;
	}
}
