/*
 * Abstract holder of bounds, offsets, size, a Graphics and a TextMeasure for subclasses; it
 * declares no methods.
 */
package app.Game;

import javax.microedition.ui.TextMeasure;
import javax.microedition.ui.Graphics;

public abstract class Widget {
	int left;
	int top;
	int right;
	int bottom;
	public int offsetX;
	public int offsetY;
	int width;
	int height;
	Graphics graphics;
	TextMeasure font;
}
