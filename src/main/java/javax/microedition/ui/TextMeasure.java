/*
 * Measures text for a font given by MIDP-style style bits and a size mode, wrapping an Android
 * Paint. Each width and height is the Paint's value times getScale, rounded to the nearest int.
 */
package javax.microedition.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class TextMeasure {

	private Paint paint;
	private int sizeMode;
	protected Paint.FontMetricsInt fontMetrics;

	private TextMeasure(int sizeMode) {
		this.sizeMode = sizeMode;
	}

	private TextMeasure(Paint p) {
		this.setPaint(p);
		this.sizeMode = 0;
	}

	private TextMeasure(Typeface typeface) {
		this(new Paint());
		this.paint.setTypeface(typeface);
		// Recomputed because the chained constructor read the metrics before the typeface was set.
		this.fontMetrics = this.paint.getFontMetricsInt();
	}

	public static TextMeasure createDefault() {
		return new TextMeasure(Typeface.DEFAULT);
	}

	/**
	 * style holds style bits: 1 bold, 2 italic, 4 underline. size becomes sizeMode. For example,
	 * createFont(5, 16) gives bold underlined text at 1.5× scale.
	 */
	public static TextMeasure createFont(int style, int size) {
		int typefaceStyle = 0;
		// The paint stays null until setPaint below; size is kept as a mode, not as a pixel size.
		TextMeasure font = new TextMeasure(size);
		
		if ((style & 1) != 0)
			typefaceStyle |= Typeface.BOLD;
		if ((style & 2) != 0)
			typefaceStyle |= Typeface.ITALIC;
		
		int paintFlags = 0;
		if ((style & 4) != 0)
			paintFlags |= Paint.UNDERLINE_TEXT_FLAG;
		
		final Paint fontPaint = new Paint(paintFlags);
		fontPaint.setTypeface(Typeface.create(Typeface.DEFAULT, typefaceStyle));
		font.setPaint(fontPaint);		
		return font;
	}

	private void setPaint(Paint paint) {
		this.paint = paint;
		this.fontMetrics = paint.getFontMetricsInt();
	}

	public final int measureWidth(String s) {
		float width = this.paint.measureText(s);
		// For example, a Paint width of 20.0 in mode 8 gives round(16.0) = 16.
		return Math.round(width * this.getScale());
	}

	public final int measureWidth(String s, int offset, int size) {
		// The range ends at offset + size, so size is a count of characters, not an end index.
		final float width = this.paint.measureText(s, offset, offset + size);
		return Math.round(width * this.getScale());
	}

	public final float getScale() {
		// Only modes 16 and 8 scale; any other value, including 0 from createDefault, gives 1.0.
		if (this.sizeMode == 16)
			return 1.5f;
		if (this.sizeMode == 8)
			return 0.8f;
		return 1.0f;
	}

	public final Paint getPaint() {
		return this.paint;
	}

	public final int measureChineseChar() {
		char[] charBuffer = new char[] { '\u56fd' };
		final float width = this.paint.measureText(charBuffer, 0, charBuffer.length);
		return Math.round(width * this.getScale());
	}

	public final int getTextHeight() {
		// Uses the Paint's text size, not fontMetrics, so the result is the scaled nominal size.
		float txtSize = this.paint.getTextSize();
		return Math.round(txtSize * this.getScale());
	}
}
