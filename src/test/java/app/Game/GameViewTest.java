package app.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.ui.Display;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import harness.MidpTestRunner;
import zxt.Control.GameMIDlet;
import zxt.Control.GameTools;

@RunWith(MidpTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class GameViewTest {

	private GameMIDlet midlet;
	private final List<GameView> views = new ArrayList<GameView>();

	@Before
	public void launch() {
		GameView.scaledScreen = true;
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
	}

	@After
	public void stopLoops() throws Exception {
		// The launched game's own view too, reached through its GameMIDlet field.
		java.lang.reflect.Field own = GameMIDlet.class.getDeclaredField("gameView");
		own.setAccessible(true);
		views.add((GameView) own.get(midlet));
		for (GameView view : views)
			view.stop();
		// Each loop ends within a frame (a second without a surface canvas).
		for (GameView view : views)
			for (int i = 0; i < 150 && view.picCache != null; i++)
				Thread.sleep(20);
	}

	private GameView view(String qualifiers) {
		GameView.scaledScreen = true;
		RuntimeEnvironment.setQualifiers(qualifiers);
		GameView view = new GameView(midlet);
		views.add(view);
		return view;
	}

	@Test
	public void nativeSizesDrawDirectlyOthersThroughAScaledBufferAndScaleTouches() {
		String[] screens = { "w640dp-h360dp-land", "w1280dp-h720dp-land", "w2400dp-h1080dp-land" };
		int[][] logical = { { 640, 360 }, { 568, 320 }, { 640, 288 } };
		boolean[] scaled = { false, true, true };
		int[] touchY = { 288, 128, 76 }; // a touch at y 288, in logical coordinates
		for (int i = 0; i < screens.length; i++) {
			GameView view = view(screens[i]);
			assertArrayEquals(screens[i], logical[i], new int[] { GameView.screenWidth, GameView.screenHeight });
			assertEquals(screens[i], scaled[i], GameView.scaledScreen);
			assertEquals(scaled[i], view.scaledBuffer != null);
			if (scaled[i]) {
				assertEquals(logical[i][0], view.scaledBuffer.getWidth());
				assertEquals(GameTools.deviceWidth / logical[i][0], GameTools.widthScale, 1e-4);
				assertEquals(GameTools.deviceHeight / logical[i][1], GameTools.heightScale, 1e-4);
			}
			view.world.state = 7; // a text page: a touch there records its y
			view.pointerPressed(10, 288);
			assertEquals(screens[i], touchY[i], view.world.dragOffset);
		}
		// Once cleared, scaledScreen keeps later views at the stored size.
		GameView.scaledScreen = false;
		RuntimeEnvironment.setQualifiers("w1280dp-h720dp-land");
		views.add(new GameView(midlet));
		assertEquals(640, GameView.screenWidth);
		assertFalse(GameView.scaledScreen);
	}

	@Test
	public void lettersMapToDigitKeysAndPlayKeysBecomePadTaps() {
		GameView view = view("w640dp-h360dp-land");
		view.stop(); // the loop is not needed here
		view.world.state = 3; // a screen that takes no keys
		int[] letters = { 'g', 't', 'h', 'f', 'b', 'y', 'r', 'v', 'n', 'm', 53, -5, 42 };
		int[] codes = { 53, 50, 54, 52, 56, 51, 49, 55, 57, 48, 53, -5, 42 };
		int[] got = new int[letters.length];
		for (int i = 0; i < letters.length; i++) {
			view.keyPressed(letters[i]);
			got[i] = view.lastKey;
		}
		assertArrayEquals(codes, got);
		view.keyReleased('g');
		assertEquals(10000, view.lastKey);
		// On a play screen a key taps the pad instead, and its release lifts the tap.
		view.world.state = 17;
		view.keyPressed(-5);
		assertEquals(10000, view.lastKey);
		assertTrue(view.world.selectedIndex >= 0);
		view.keyReleased(-5);
		assertEquals(-1, view.world.selectedIndex);
		// Keys reach the current view through its surface, mapped to MIDP codes.
		view.world.state = 3;
		Display.getDisplay(midlet).setCurrent(view);
		ShadowLooper.idleMainLooper();
		assertNotNull(view.getView());
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_Q));
		assertEquals(49, view.lastKey);
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(-3, view.lastKey);
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(10000, view.lastKey);
	}
}
