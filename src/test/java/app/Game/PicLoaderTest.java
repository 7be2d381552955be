package app.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import javax.microedition.ui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import harness.MidpTestRunner;
import zxt.Control.GameMIDlet;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PicLoaderTest {

	@Test
	public void picturesAreStripsOfSquareFrames() throws Exception {
		GameView.scaledScreen = true;
		GameMIDlet midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		java.lang.reflect.Field own = GameMIDlet.class.getDeclaredField("gameView");
		own.setAccessible(true);
		GameView view = (GameView) own.get(midlet);
		view.stop();
		assertFalse(view.isPicMissing(39)); // the game's sets are cached
		assertTrue(view.isPicMissing(4));
		Image[] hero = GameLogic.loadPicSet("/data/pic/39.data");
		assertEquals(7, hero.length);
		assertEquals(40, hero[6].c());
		assertEquals(40, hero[6].b());
		assertEquals(0xFF2060E0, hero[0].getBitmap().getPixel(20, 20));
		assertEquals(0, hero[0].getBitmap().getPixel(2, 2)); // cut frames stay transparent
		assertEquals(0xFFD03030, GameLogic.loadPicFrame("/data/pic/01.data", 4).getBitmap().getPixel(35, 20));
		assertEquals(0, GameLogic.loadPicFrame("/data/pic/01.data", 0).getBitmap().getPixel(35, 20));
		Image[] backdrop = GameLogic.loadPicSet("/data/pic/60.data");
		assertEquals(1, backdrop.length);
		assertEquals(480, backdrop[0].c());
		try {
			GameLogic.loadPicSet("/data/pic/99.data");
			fail();
		} catch (IOException expected) {
		}
	}
}
