/*
 * Draws a filled, bordered button with a centred label and tests taps against the area last drawn:
 * draw records the bounds and contains checks them.
 */
package app.Game;

import javax.microedition.ui.TextMeasure;
import javax.microedition.ui.Graphics;

public final class StoreButton {
    public TextMeasure font;
    String text;
    int x;
    int y;
    int width;
    int height;
    int textOffsetY;
    
    /**
     * Bounds stay 0 and text stays null until draw sets them, so before the first draw contains
     * accepts only the point (0, 0).
     */
    public StoreButton() {
        font = TextMeasure.createFont(1, 16);
        textOffsetY = font.getTextHeight() - 6;
    }
    
    public StoreButton(final int x, final int y, final String text) {
        super();
        this.x = x;
        this.y = y;
        width = 55;
        height = 34;
        font = TextMeasure.createFont(1, 16);
        textOffsetY = font.getTextHeight() - 6;
        this.text = text;
    }
    
    /**
     * Fills the area, draws an inner border one pixel smaller and an outer one at full size, then
     * draws lines along the right and bottom edges.
     */
    static void drawFrame(final Graphics canvas, final int left, final int top, final int w, final int h) {
        canvas.setColor(39168);
        canvas.fillRect(left, top, w, h);
        canvas.setColor(8421504);
        canvas.drawRect(left, top, w - 1, h - 1);
        canvas.setColor(13421772);
        canvas.drawRect(left, top, w, h);
        canvas.setColor(4210752);
        canvas.drawLine(left + w, top, left + w, top + h);
        canvas.drawLine(left, top + h, left + w, top + h);
    }
    
    public final void draw(final Graphics canvas, final int left, final int top, final int width, final int height, final String label, final int textColor) {
        x = left;
        y = top;
        this.width = width;
        this.height = height;
        drawFrame(canvas, left, top, width, height);
        canvas.setColor(textColor);
        // The label is centred horizontally and raised by half of textOffsetY vertically; top 0,
        // height 34 and text height 20 give an offset of 14 and y 10.
        canvas.drawString(label, width / 2 + left, height / 2 + top - textOffsetY / 2, 17);
    }
    
    final boolean contains(final int px, final int py) {
        // The test is inclusive on every side, so x 10 with width 55 accepts px from 10 to 65.
        return px >= x && py >= y && px <= x + width && py <= y + height;
    }
}
