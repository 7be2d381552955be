package app.Game;

import static org.junit.Assert.assertEquals;

import javax.microedition.ui.Graphics;
import javax.microedition.ui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import harness.MidpTestRunner;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileMapTest {

	private static Image image(int left, int right) {
		Image image = Image.createImage(4, 4);
		Graphics g = image.getGraphics();
		g.setColor(left);
		g.fillRect(0, 0, 2, 4);
		g.setColor(right);
		g.fillRect(2, 0, 2, 4);
		return image;
	}

	@Test
	public void drawsEachEntryAsItsTileRegionAtItsOffset() {
		// Tile 0 is a 2x2 region, tile 1 the whole 4x4; entries: image, transform, dx, dy.
		short[][][] layers = { { { 0, 0, 2, 2, 0, 0, 4, 4 } }, null, { { 0, 0, 1, 1, 9, 0, 0, 0, 1, 2, 10, 10 } } };
		TileMap map = new TileMap(layers);
		assertEquals(2, map.cellCount);
		assertEquals(1, map.objectCount);
		Image target = Image.createImage(20, 20);
		Image[] tiles = { image(0xFF0000, 0xFF0000), image(0x00FF00, 0x0000FF) };
		map.drawObjects(5, 0, 0, target.getGraphics(), tiles);
		map.drawObjects(0, 0, 1, target.getGraphics(), tiles); // no such object row: nothing
		android.graphics.Bitmap pixels = target.getBitmap();
		assertEquals(0xFFFF0000, pixels.getPixel(6, 1));
		assertEquals(0xFFFF0000, pixels.getPixel(7, 2));
		assertEquals(0xFFFFFFFF, pixels.getPixel(8, 1)); // past the 2x2 region
		assertEquals(0xFFFFFFFF, pixels.getPixel(5, 0)); // the bad image 9 is skipped
		assertEquals(0xFF0000FF, pixels.getPixel(15, 10)); // mirrored: blue comes left
		assertEquals(0xFF00FF00, pixels.getPixel(18, 13));
	}
}
