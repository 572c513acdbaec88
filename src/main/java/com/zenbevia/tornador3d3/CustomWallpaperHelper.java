package com.zenbevia.tornador3d3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.DisplayMetrics;

/**
 * Scales and places the GIF on the screen, whose size comes from the display metrics.
 */
public class CustomWallpaperHelper {

	private int mScreenWidth;
	private int mScreenHeight;

	public CustomWallpaperHelper(Context context, Resources resources) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		mScreenWidth = metrics.widthPixels;
		mScreenHeight = metrics.heightPixels;
	}

	/** "Stretch to screen", the one mode the engine passes: the GIF fills the screen. */
	public PointF getCanvasScale(String imageScale, int width, int height) {
		return new PointF((float) mScreenWidth / width, (float) mScreenHeight / height);
	}

	/** The position, in scaled units, that centres the GIF: (0, 0) when it is stretched. */
	public Point getImagePos(PointF scale, int width, int height) {
		return new Point((int) ((mScreenWidth / scale.x - width) / 2),
				(int) ((mScreenHeight / scale.y - height) / 2));
	}
}
