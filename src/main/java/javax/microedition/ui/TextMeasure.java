package javax.microedition.ui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Measures text with a Paint and scales widths and height by a factor chosen by sizeMode.
 */
public final class TextMeasure {

	private Paint paint;
	private int sizeMode;
	protected Paint.FontMetricsInt fontMetrics;

	private TextMeasure(int testFlag) {
		this.sizeMode = testFlag;
	}

	private TextMeasure(Paint p) {
		this.setPaint(p);
		this.sizeMode = 0;
	}

	private TextMeasure(Typeface typeface) {
		this(new Paint());
		this.paint.setTypeface(typeface);
		this.fontMetrics = this.paint.getFontMetricsInt();
	}

	public static TextMeasure createDefault() {
		return new TextMeasure(Typeface.DEFAULT);
	}

	/**
	 * size holds style bits: 1 bold, 2 italic, 4 underline. type becomes sizeMode. For example,
	 * createFont(5, 16) gives bold underlined text at 1.5× scale.
	 */
	public static TextMeasure createFont(int size, int type) {
		int token1 = 0;
		TextMeasure textTTL = new TextMeasure(type);
		
		final Typeface def = Typeface.DEFAULT;
		if ((size & 1) != 0)
			token1 |= Typeface.BOLD;
		if ((size & 2) != 0)
			token1 |= Typeface.ITALIC;
		
		int token2 = 0;
		if ((size & 4) != 0)
			token2 |= Paint.UNDERLINE_TEXT_FLAG;
		
		Typeface typeface1 = Typeface.create(def, token1);		
		final Paint paint2 = new Paint(token2);
		paint2.setTypeface(typeface1);
		textTTL.setPaint(paint2);		
		return textTTL;
	}

	private void setPaint(Paint paint) {
		this.paint = paint;
		// fontMetrics comes straight from the Paint and is not scaled by getScale.
		this.fontMetrics = paint.getFontMetricsInt();
	}

	public final int measureWidth(String s) {
		float fontSize = this.paint.measureText(s);
		// A 20-pixel measurement with sizeMode 8 returns round(16.0) = 16.
		return Math.round(fontSize * this.getScale());
	}

	public final int measureWidth(String s, int offset, int size) {
		final float fontSize = this.paint.measureText(s, offset, offset + size);
		return Math.round(fontSize * this.getScale());
	}

	/**
	 * Only 16 and 8 change the scale. Every other mode, including 0 from the Paint constructor,
	 * gives 1.
	 */
	public final float getScale() {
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
		// The width of a single CJK character serves as the sample width.
		char[] charBuffer = new char[] { '\u56fd' };
		final float float1 = this.paint.measureText(charBuffer, 0, charBuffer.length);
		return Math.round(float1 * this.getScale());
	}

	public final int getTextHeight() {
		float txtSize = this.paint.getTextSize();
		return Math.round(txtSize * this.getScale());
	}
}
