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
     * Bounds stay 0 until draw() runs, so contains() matches only (0,0) before then.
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
     * Fills the rectangle, then draws two outlines and a right and bottom edge line that reach one
     * pixel past it.
     */
    static void drawFrame(final Graphics canvas, final int n, final int n2, final int n3, final int n4) {
        canvas.setColor(39168);
        canvas.fillRect(n, n2, n3, n4);
        canvas.setColor(8421504);
        canvas.drawRect(n, n2, n3 - 1, n4 - 1);
        canvas.setColor(13421772);
        canvas.drawRect(n, n2, n3, n4);
        canvas.setColor(4210752);
        canvas.drawLine(n + n3, n2, n + n3, n2 + n4);
        canvas.drawLine(n, n2 + n4, n + n3, n2 + n4);
    }
    
    /**
     * Stores the drawn bounds, which contains() then tests. The text is centred, raised by half of
     * textOffsetY.
     */
    public final void draw(final Graphics canvas, final int n, final int n2, final int width, final int height, final String s, final int n3) {
        x = n;
        y = n2;
        this.width = width;
        this.height = height;
        drawFrame(canvas, n, n2, width, height);
        canvas.setColor(n3);
        canvas.drawString(s, width / 2 + n, height / 2 + n2 - textOffsetY / 2, 17);
    }
    
    /**
     * All four edges are inclusive.
     */
    final boolean contains(final int n, final int n2) {
        return n >= x && n2 >= y && n <= x + width && n2 <= y + height;
    }
}
