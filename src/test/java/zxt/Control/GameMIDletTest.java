package zxt.Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.lang.reflect.Method;

import javax.microedition.midlet.MIDlet;
import javax.microedition.ui.Graphics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import app.Game.GameView;
import harness.MidpTestRunner;

@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameMIDletTest {

	private GameMIDlet midlet;

	@Before
	public void launch() {
		GameView.scaledScreen = true;
		GameTools.scaleMatrix = null;
		ShadowProcess.clearKilledProcesses();
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
	}

	@After
	public void stopLoop() throws Exception {
		midlet.gameView.stop();
		waitFor(() -> midlet.gameView.picCache == null);
	}

	interface Check {
		boolean ok() throws Exception;
	}

	// Polls for up to 5 s: with no surface canvas under Robolectric a frame lasts a second.
	static void waitFor(Check check) throws Exception {
		for (int i = 0; i < 250 && !check.ok(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(check.ok());
	}

	@Test
	public void startShowsGameViewRunsItsLoopAndDrawsThroughTheScaledBuffer() throws Exception {
		GameView view = midlet.gameView;
		assertSame(midlet, MIDlet.a);
		ViewGroup content = midlet.findViewById(android.R.id.content);
		assertSame(view.getView(), content.getChildAt(0));
		assertTrue(view.getView().hasFocus());
		// The loop runs frame after frame: update, then redraw.
		final long first = frameStart(view);
		waitFor(() -> frameStart(view) > first);
		// 800x480 is off the native range: logical 533x320, drawn scaled to the whole screen.
		assertEquals(533, GameView.screenWidth);
		assertEquals(320, GameView.screenHeight);
		assertEquals(800f / 533, GameTools.widthScale, 1e-4);
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		Method paint = GameView.class.getDeclaredMethod("paint", Graphics.class);
		paint.setAccessible(true);
		paint.invoke(view, new Graphics(new Canvas(screen)));
		assertEquals(0xFF, screen.getPixel(799, 479) >>> 24);
	}

	@Test
	public void backAsksBeforeExitAndStopEndsTheLoop() throws Exception {
		AlertDialog ask = back();
		assertEquals("要退出游戏吗？", org.robolectric.Shadows.shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(ask.isShowing());
		assertFalse(midlet.isFinishing());
		back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(midlet.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// stop: the loop ends after its frame, drops the pictures and calls exitGame.
		ShadowProcess.clearKilledProcesses();
		midlet.gameView.stop();
		waitFor(() -> midlet.gameView.picCache == null);
		waitFor(() -> ShadowProcess.wasKilled(Process.myPid()));
	}

	private static long frameStart(GameView view) throws Exception {
		java.lang.reflect.Field field = GameView.class.getDeclaredField("frameStartMillis");
		field.setAccessible(true);
		return field.getLong(view);
	}

	private AlertDialog back() {
		ShadowAlertDialog.reset();
		midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		return ask;
	}
}
