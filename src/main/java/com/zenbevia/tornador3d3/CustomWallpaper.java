/*
 * Plays an animated GIF taken from GIFManager as a live wallpaper, scaled and placed by
 * CustomWallpaperHelper. init() loads the movie and its geometry, and animGIF() draws one frame
 * and re-posts itself on the shared handler while the engine is visible. A thread started in the
 * constructor reloads on a timer, and a double tap also reloads. Each reload raises GIFManager's
 * need-change flag only around init() and resets the frame clock.
 */
package com.zenbevia.tornador3d3;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.zenbevia.util.CustomDebug;
import com.zenbevia.util.Settings;

import java.io.IOException;

public class CustomWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		// If the engine constructor throws IOException, this returns null instead of an engine.
		try {
			return new AnimGIFEngine();
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * This handler is static, so one handler on the looper of the thread that loads this class
	 * serves every engine.
	 */
	static final Handler mAnimGIFHandler = new Handler();

	class AnimGIFEngine extends Engine {
		static final int MAX_DURATION = 200;

		private Runnable mAnimGIFRunnable;
		private Movie mAnimGIF;

		private int mAnimGIFDuration;
		private int mAnimGIFWidth;
		private int mAnimGIFHeight;

		// mWhen is the frame time. It is equal to the time in the frame from the beginning of the gif.
		// mStart is the time when the gif begins
		private int mWhen;
		private long mStart;
		
		private PointF mScale;
		private Point mPos;
		private String mImageScale = "Stretch to screen";

		private CustomWallpaperHelper customWallpaperHelper;

		public AnimGIFEngine() throws IOException {
			// Log values
			CustomDebug.showLogD();
			GIFManager.getInstance().setNeedChange(true);
			init();
			GIFManager.getInstance().setNeedChange(false);
			enableChange = true;
			mChangeBackgroundRunnable = new Runnable() {

				@Override
				public void run() {
					// The loop ends once onDestroy clears enableChange and interrupts the sleep,
					// and the interval is re-read on every pass.
					while (enableChange) {
						m_interval = Settings.getInstance().getInterval();
						CustomDebug.showLogE("m_interval: " + m_interval);
						try {
							// The thread keeps waiting while less than m_interval has passed since
							// timelastChange, which a double tap also resets. For example, with a
							// 60000 ms interval and a tap 10000 ms in, the wake finds 50000 ms
							// elapsed and sleeps the 10000 ms left.
							if (m_interval != 0) {
								Thread.sleep(m_interval);
								deltaFromLastChange = System.currentTimeMillis() - timelastChange;
								while (deltaFromLastChange < m_interval) {
									Thread.sleep(m_interval - deltaFromLastChange);
									deltaFromLastChange = System.currentTimeMillis() - timelastChange;
								}
							} else {
								// Check each 20 seconds
								Thread.sleep(20000);
							}

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// With a zero interval, or while hidden, no reload happens and the wait
						// starts over. The reload runs on the handler's thread, which draws the
						// frames.
						if (isVisible() && m_interval != 0) {
							timelastChange = System.currentTimeMillis();
							mAnimGIFHandler.post(new Runnable() {
								public void run() {
									GIFManager.getInstance().setNeedChange(true);
									init();
									GIFManager.getInstance().setNeedChange(false);
									animGIF();
								}
							});
						}
					}
				}
			};
			thread = new Thread(mChangeBackgroundRunnable);
			thread.start();
		}

		private void init() {
			customWallpaperHelper = new CustomWallpaperHelper(getApplicationContext(), getResources());

			GIFManager.getInstance().initNewGIF();
			mAnimGIF = GIFManager.getInstance().getMovie();
			mAnimGIFDuration = GIFManager.getInstance().getDuration();
			mAnimGIFWidth = mAnimGIF.width();
			mAnimGIFHeight = mAnimGIF.height();

			mScale = customWallpaperHelper.getCanvasScale(mImageScale, mAnimGIFWidth, mAnimGIFHeight);
			mPos = customWallpaperHelper.getImagePos(mScale, mAnimGIFWidth, mAnimGIFHeight);

			// Zero marks the clock as not started, so the next frame-time update stamps the
			// current uptime.
			mStart = 0;

			// Setup Runnable
			mAnimGIFRunnable = new Runnable() {
				public void run() {
					animGIF();
				}
			};

		}

		@Override
		public void onDestroy() {
			// Removes the runnable object threads
			CustomDebug.showLogD();
			mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);
			enableChange = false;
			thread.interrupt();
			super.onDestroy();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			CustomDebug.showLogD(String.valueOf(visible));
			super.onVisibilityChanged(visible);
			// When the wallpaper becomes hidden, only the pending frame is dropped, and animGIF
			// itself stops re-posting while the wallpaper is not visible.
			if (visible) {
				init();
				animGIF();
			} else {
				mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);
			}
		}

		boolean firstTouch = false;

		@Override
		public void onTouchEvent(MotionEvent event) {
			// A double tap loads the next GIF
			if (Settings.getInstance().getEnableTouch() && event.getAction() == MotionEvent.ACTION_DOWN) {
				CustomDebug.showLogD();
				// A second ACTION_DOWN within 200 ms counts as a double tap. Taps at 1000 and 1150
				// ms reload the GIF, while a tap at 1300 ms only starts a new first tap.
				if (firstTouch && (System.currentTimeMillis() - time) <= MAX_DURATION) {
					// do some thing on double touch
					timelastChange = System.currentTimeMillis();
					Log.e("** DOUBLE TAP**", " second tap ");
					firstTouch = false;
					// Pending frames are removed before init() replaces the runnable, so the old
					// runnable's loop stops.
					mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);
					GIFManager.getInstance().setNeedChange(true);
					init();
					GIFManager.getInstance().setNeedChange(false);
					animGIF();
				} else {
					firstTouch = true;
					time = System.currentTimeMillis();
					Log.e("** SINGLE  TAP**", " First Tap time  " + time);
				}
			}

			
			super.onTouchEvent(event);
		}
		long time;
		long timelastChange;
		long deltaFromLastChange;
		private boolean enableChange;
		private int m_interval;
		private Runnable mChangeBackgroundRunnable;
		Thread thread;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			// Get a new scale and reposition
			customWallpaperHelper = new CustomWallpaperHelper(getApplicationContext(), getResources());
			mScale = customWallpaperHelper.getCanvasScale(mImageScale, mAnimGIFWidth, mAnimGIFHeight);
			mPos = customWallpaperHelper.getImagePos(mScale, mAnimGIFWidth, mAnimGIFHeight);
		}

		// Update the mWhen time. To play the animation on no rhythm
		void updateAnimGIFFrameTime() {
			if (mStart == 0) { // First time
				mStart = SystemClock.uptimeMillis();
			}
			long now = SystemClock.uptimeMillis();
			// Elapsed time wraps into the GIF's length: a 1500 ms GIF at 3700 ms elapsed is at 700
			// ms. A zero duration makes this remainder throw ArithmeticException.
			mWhen = (int) ((now - mStart) % mAnimGIFDuration);
		}

		void drawAnimGIFFrame(Canvas canvas) {
			mAnimGIF.setTime(mWhen);
			// The scale holds only until restore, so mPos is in scaled units.
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.scale(mScale.x, mScale.y);
			mAnimGIF.draw(canvas, mPos.x, mPos.y);
			canvas.restore();
		}

		// Loops to display frames of the gif
		void animGIF() {
			Canvas movieCanvas = null;
			SurfaceHolder holder = getSurfaceHolder();
			try {
				movieCanvas = holder.lockCanvas();
				// lockCanvas may give null when no surface is ready, and in that case nothing is
				// drawn or unlocked.
				if (movieCanvas != null) {
					updateAnimGIFFrameTime();
					drawAnimGIFFrame(movieCanvas);
				}
			} finally {
				if (movieCanvas != null) {
					holder.unlockCanvasAndPost(movieCanvas);
				}
			}
			// Reset the callback and setup the next callback to loop
			mAnimGIFHandler.removeCallbacks(mAnimGIFRunnable);
			if (isVisible()) {
				mAnimGIFHandler.post(mAnimGIFRunnable);
			}
		}
	}
}
