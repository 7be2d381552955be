package javax.microedition.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;

import zxt.Control.GameTools;

/**
 * A MIDP image over an Android Bitmap.
 */
public class Image {

	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	// Decodes an asset; a missing or undecodable one throws.
	public static Image createImage(String path) throws IOException {
		InputStream in = GameTools.openAsset(path);
		if (in == null)
			throw new IOException("no asset " + path);
		try {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null)
				throw new IOException("not an image: " + path);
			return new Image(bitmap);
		} finally {
			in.close();
		}
	}

	// A mutable image, white as in MIDP.
	public static Image createImage(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		return new Image(bitmap);
	}

	// A Graphics drawing into this image.
	public final Graphics getGraphics() {
		return new Graphics(new Canvas(bitmap));
	}

	public final int getWidth() {
		return bitmap.getWidth();
	}

	public final int getHeight() {
		return bitmap.getHeight();
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}
}
