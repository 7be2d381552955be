package javax.microedition.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * MIDP drawing on an Android Canvas. Anchors: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16,
 * BOTTOM 32, BASELINE 64; anchor 0 is TOP|LEFT.
 */
public class Graphics {

	public Canvas canvas;
	private final Paint paint = new Paint();
	private final Matrix matrix = new Matrix();

	public Graphics(Canvas canvas) {
		this.canvas = canvas;
	}

	public final void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	// Colour as 0xRRGGBB, drawn opaque.
	public final void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	// Fills w x h pixels.
	public final void fillRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	// Outline covering (w+1) x (h+1) pixels, as in MIDP.
	public final void drawRect(int x, int y, int w, int h) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + w + 0.5f, y + h + 0.5f, paint);
	}

	// Line through both end pixels.
	public final void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, paint);
		paint.setStrokeCap(Paint.Cap.BUTT);
	}

	// Text in the font's typeface and style, sized as the font measures it.
	public final void setFont(TextMeasure font) {
		Paint fontPaint = font.getPaint();
		paint.setTypeface(fontPaint.getTypeface());
		paint.setUnderlineText(fontPaint.isUnderlineText());
		paint.setTextSize(fontPaint.getTextSize() * font.getScale());
	}

	public final void drawString(String text, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		if ((anchor & 1) != 0)
			x -= Math.round(paint.measureText(text) / 2);
		else if ((anchor & 8) != 0)
			x -= Math.round(paint.measureText(text));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baseline = y;
		if ((anchor & 32) != 0)
			baseline = y - metrics.descent;
		else if ((anchor & 2) != 0)
			baseline = y - (metrics.ascent + metrics.descent) / 2;
		else if ((anchor & 64) == 0)
			baseline = y - metrics.ascent;
		canvas.drawText(text, x, baseline, paint);
	}

	public final void drawImage(Image image, int x, int y, int anchor) {
		canvas.drawBitmap(image.getBitmap(), left(x, image.getWidth(), anchor), top(y, image.getHeight(), anchor), null);
	}

	/**
	 * Draws the w x h region at the image's top-left, turned by a MIDP transform (0 none,
	 * 1 mirror+rot180, 2 mirror, 3 rot180, 4 mirror+rot270, 5 rot90, 6 rot270, 7 mirror+rot90),
	 * anchored by its turned size.
	 */
	public final void drawRegion(Image image, int w, int h, int transform, int x, int y, int anchor) {
		boolean turned = transform >= 4;
		int tw = turned ? h : w;
		int th = turned ? w : h;
		// Each transform as the map (sx, sy) -> (u, v) of the region onto its turned box.
		float[][] maps = {
				{ 1, 0, 0, 0, 1, 0 }, { 1, 0, 0, 0, -1, h }, { -1, 0, w, 0, 1, 0 }, { -1, 0, w, 0, -1, h },
				{ 0, 1, 0, 1, 0, 0 }, { 0, -1, h, 1, 0, 0 }, { 0, 1, 0, -1, 0, w }, { 0, -1, h, -1, 0, w } };
		float[] map = maps[transform];
		matrix.setValues(new float[] { map[0], map[1], map[2], map[3], map[4], map[5], 0, 0, 1 });
		canvas.save();
		canvas.translate(left(x, tw, anchor), top(y, th, anchor));
		canvas.concat(matrix);
		canvas.clipRect(0, 0, w, h);
		canvas.drawBitmap(image.getBitmap(), 0, 0, null);
		canvas.restore();
	}

	private static int left(int x, int w, int anchor) {
		if ((anchor & 1) != 0)
			return x - w / 2;
		if ((anchor & 8) != 0)
			return x - w;
		return x;
	}

	private static int top(int y, int h, int anchor) {
		if ((anchor & 2) != 0)
			return y - h / 2;
		if ((anchor & 32) != 0)
			return y - h;
		return y;
	}
}
