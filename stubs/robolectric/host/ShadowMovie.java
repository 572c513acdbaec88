/*
 * Stand-in for the host's GIF renderer: Robolectric has no native code behind
 * android.graphics.Movie. This shadow decodes a GIF's frames with javax.imageio, composes them
 * on the GIF's logical screen, sums the frame delays into the duration, and draws the frame of
 * the time set with Canvas.drawBitmap.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Movie.class)
public class ShadowMovie {

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	/** The time at which each frame ends, in ms from the start. */
	private final List<Integer> ends = new ArrayList<Integer>();
	private int width;
	private int height;
	private int duration;
	private int time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			Movie movie = ReflectionHelpers.callConstructor(Movie.class,
					ClassParameter.from(long.class, 1L));
			ShadowMovie shadow = Shadow.extract(movie);
			IIOMetadataNode screen = node(reader.getStreamMetadata()
					.getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
			shadow.width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
			shadow.height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
			BufferedImage composed = new BufferedImage(shadow.width, shadow.height,
					BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = composed.createGraphics();
			graphics.setBackground(new Color(0, true));
			for (int i = 0; i < reader.getNumImages(true); i++) {
				IIOMetadataNode image = (IIOMetadataNode) reader.getImageMetadata(i)
						.getAsTree("javax_imageio_gif_image_1.0");
				IIOMetadataNode descriptor = node(image, "ImageDescriptor");
				int x = Integer.parseInt(descriptor.getAttribute("imageLeftPosition"));
				int y = Integer.parseInt(descriptor.getAttribute("imageTopPosition"));
				BufferedImage frame = reader.read(i);
				graphics.drawImage(frame, x, y, null);
				Bitmap bitmap = Bitmap.createBitmap(composed.getRGB(0, 0, shadow.width,
						shadow.height, null, 0, shadow.width), shadow.width, shadow.height,
						Bitmap.Config.ARGB_8888);
				Shadows.shadowOf(bitmap).setDescription("GIF frame " + (i + 1) + " ("
						+ shadow.width + " x " + shadow.height + ")");
				shadow.frames.add(bitmap);
				IIOMetadataNode control = node(image, "GraphicControlExtension");
				if (control != null) {
					shadow.duration += 10 * Integer.parseInt(control.getAttribute("delayTime"));
					// Only the restoreToBackgroundColor disposal is carried out here; a frame
					// marked restoreToPrevious stays on the canvas under the next frame, unlike
					// the platform's GIF decoder, which puts back the picture from before that
					// frame.
					if (control.getAttribute("disposalMethod").equals("restoreToBackgroundColor")) {
						graphics.clearRect(x, y, frame.getWidth(), frame.getHeight());
					}
				}
				shadow.ends.add(shadow.duration);
			}
			return movie;
		} catch (Exception e) {
			return null;
		}
	}

	private static IIOMetadataNode node(org.w3c.dom.Node tree, String name) {
		return (IIOMetadataNode) ((IIOMetadataNode) tree).getElementsByTagName(name).item(0);
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int time) {
		this.time = time;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int i = 0;
		while (i < ends.size() - 1 && time >= ends.get(i)) {
			i++;
		}
		canvas.drawBitmap(frames.get(i), x, y, null);
	}
}
