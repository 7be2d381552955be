/*
 * Robolectric tests that drive GameMIDlet's GameView through key codes and touches, then read the
 * numeric state of its GameLogic world. reset sets the static flags of GameView, GameLogic,
 * GameMIDlet and SMS before each test, since statics outlive a single test in one process. start
 * builds the activity, pulls its private gameView by reflection and runs the looper's pending
 * work. Purchases finish asynchronously, so waitFor polls purchaseState before idling the looper
 * to show the outcome.
 */
package app.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Arrays;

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
import org.robolectric.shadows.ShadowToast;

import cn.game189.sms.SMS;
import harness.MidpTestRunner;
import zxt.Control.GameMIDlet;

/**
 * Landscape 480x320 at mdpi with native graphics, so render produces real pixels and touch
 * coordinates are screen pixels.
 */
@RunWith(MidpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class GameLogicTest {

	private GameMIDlet midlet;
	private GameView view;
	private GameLogic world;

	@Before
	public void reset() {
		GameView.scaledScreen = true;
		GameView.buyEnabled = true;
		GameView.modeTwo = false;
		GameLogic.layoutMode = 0;
		GameMIDlet.licensed = false;
		SMS.paid = false;
	}

	@After
	public void stop() {
		// Relies on start having run, since view is only set there.
		view.stop();
	}

	private void start() throws Exception {
		midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		// gameView is private in GameMIDlet, so it is read by reflection.
		Field own = GameMIDlet.class.getDeclaredField("gameView");
		own.setAccessible(true);
		view = (GameView) own.get(midlet);
		world = view.world;
		// Runs the work posted during setup before the test acts.
		ShadowLooper.idleMainLooper();
	}

	private void key(int code) {
		view.keyPressed(code);
		view.keyReleased(code);
	}

	private void tap(int x, int y) {
		view.pointerPressed(x, y);
		view.pointerReleased(x, y);
	}

	// Plays the level through GameView's keys: walks to the nearest enemy, turns to it, attacks.
	private void winLevel() {
		// State 17 is the level in play as these tests reach it from the menu, and 22 the win
		// checked below; 5000 steps bound a game that never ends.
		for (int i = 0; i < 5000 && world.state == 17; i++) {
			Sprite near = null;
			for (Sprite e : world.enemies)
				if (e.action != 3 && (near == null || Math.abs(e.posX - world.hero.posX) < Math.abs(near.posX - world.hero.posX)))
					near = e;
			int dx = near == null ? 100 : near.posX - world.hero.posX;
			// Walks right (-4) or left (-3) while the nearest enemy is over 45 px away or behind
			// the hero, and attacks (-5) otherwise; facing 0 is right. Example: dx = 30 with
			// facing 1 gives -4 to turn round. Enemies with action 3 are skipped, and with none
			// left dx is 100.
			int code = Math.abs(dx) > 45 || (dx > 0) != (world.hero.facing == 0) ? (dx > 0 ? -4 : -3) : -5;
			view.keyPressed(code);
			// update runs between press and release, so each key acts for exactly one step.
			world.update();
			view.keyReleased(code);
		}
		assertEquals(22, world.state);
	}

	private void waitFor(int purchaseState) throws InterruptedException {
		// 250 tries of 20 ms allow about five seconds for the purchase to settle.
		for (int i = 0; i < 250 && world.purchaseState != purchaseState; i++)
			Thread.sleep(20);
		assertEquals(purchaseState, world.purchaseState);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void menuCursorByKeysAndTouchPicksEntries() throws Exception {
		start();
		assertEquals(2, world.state);
		key(-2);
		key(98); // letter b: down
		assertEquals(2, world.cursor);
		assertEquals(Arrays.asList("开始游戏", "音乐", "游戏帮助", "关于", "退出游戏"), Arrays.asList(world.menuLabels));
		key(-1);
		key(-1);
		key(-1);
		assertEquals(4, world.cursor);
		world.layerSizes[3] = 1; // the cursor limit keeps two entries
		key(-2);
		assertEquals(0, world.cursor);
		assertEquals(2, world.menuLabels.length);
		world.layerSizes[3] = 4;
		tap(240, 115); // the first entry
		assertEquals(17, world.state);
		key(48); // 0 on the pad: back to the menu
		assertEquals(2, world.state);
		key(-1);
		key(-5);
		assertTrue(view.stopRequested);
	}

	@Test
	public void heroWalksByKeysAndPadAndWinsTheLevel() throws Exception {
		start();
		key(-5);
		assertEquals(17, world.state);
		int x = world.hero.posX;
		int y = world.hero.posY;
		view.keyPressed(-4);
		for (int i = 0; i < 8; i++)
			world.update();
		view.keyReleased(-4);
		assertTrue(world.hero.posX > x);
		view.pointerPressed(62, 218); // pad up
		for (int i = 0; i < 8; i++)
			world.update();
		view.pointerReleased(62, 218);
		assertTrue(world.hero.posY < y);
		Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		world.render(new Graphics(new Canvas(screen)));
		// The pixel 20 px above the hero's position, moved into screen terms by subtracting camX,
		// must have the hero colour.
		assertEquals(0xFF2060E0, screen.getPixel(world.hero.posX - world.camX, world.hero.posY - 20));
		winLevel();
		// After a win, stats.amount is 2, effects are pending and mission state is 4; the
		// lost-level test sees 3 instead.
		assertEquals(2, world.stats.amount);
		assertTrue(world.pendingEffects > 0);
		assertEquals(4, world.mission.state);
		key(-5); // level 2 is for sale
		assertEquals(9, world.state);
	}

	@Test
	public void levelIsLostWhenTheTimeRunsOut() throws Exception {
		start();
		key(-5);
		// 1600 updates with no input are enough for the level to be lost.
		for (int i = 0; i < 1600 && world.state == 17; i++)
			world.update();
		assertEquals(34, world.state);
		assertEquals(3, world.mission.state);
		tap(100, 100);
		assertEquals(2, world.state);
	}

	@Test
	public void helpPagesTurnByKeysAndTouch() throws Exception {
		start();
		key(51); // digit 3: the third entry
		assertEquals(7, world.state);
		assertTrue(world.textLines[0].length > 9);
		key(-2);
		assertEquals(1, world.page);
		key(-1);
		assertEquals(0, world.page);
		tap(100, 100);
		assertEquals(1, world.page);
		view.pointerPressed(100, 200);
		view.pointerDragged(100, 150); // drag up past the last page
		view.pointerReleased(100, 150);
		assertEquals(2, world.state);
		key(-2);
		key(-5);
		// Down then select from the menu opens state 8, and -7 returns to the menu.
		assertEquals(8, world.state);
		key(-7);
		assertEquals(2, world.state);
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void musicEntryOpensTheStoreOverTheGame() throws Exception {
		start();
		key(-2);
		key(-5);
		ShadowLooper.idleMainLooper();
		ViewGroup content = midlet.findViewById(android.R.id.content);
		Field owner = content.getChildAt(0).getClass().getDeclaredField("owner");
		owner.setAccessible(true);
		MusicStoreScreen store = (MusicStoreScreen) owner.get(content.getChildAt(0));
		assertTrue(store.running);
		assertEquals(view, store.previousScreen);
		// The game draws at 533x320; the store fills the real screen and takes its taps there.
		assertEquals(800, store.screenWidth);
		assertEquals(480, store.screenHeight);
		// The frame is painted by hand under the holder's lock before backButton is read for the
		// tap.
		synchronized (((SurfaceView) store.getView()).getHolder()) {
			store.paint(new Graphics(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888))));
		}
		StoreButton back = store.backButton;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			midlet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, back.x + back.width / 2, back.y + back.height / 2, 0));
		// Polls up to 100 times 50 ms for running to turn false.
		for (int i = 0; i < 100 && store.running; i++)
			Thread.sleep(50);
		ShadowLooper.idleMainLooper();
		assertFalse(store.running);
		// The game's view is again the top child of the content view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) == view.getView());
		// With hasMusic off, the menu rebuilt by the next key drops the music entry.
		GameView.hasMusic = false;
		key(-2);
		assertFalse(Arrays.asList(world.menuLabels).contains("音乐"));
	}

	@Test
	public void unpaidPurchaseByBothWaysEndsOnTheFailureScreen() throws Exception {
		start();
		for (int option = 0; option < 2; option++) {
			key(-5);
			winLevel();
			key(-5);
			ShadowLooper.idleMainLooper();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option); // SMS, then the check
			// purchaseState 2 is the failed outcome for both options; the paid test waits for 4.
			waitFor(2);
			assertEquals(6, world.state);
			AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("购买失败", shadowOf(error).getTitle());
			error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertEquals(2, world.state);
		}
	}

	@Test
	public void paidPurchaseOpensTheNextLevel() throws Exception {
		SMS.paid = true;
		start();
		key(-5);
		winLevel();
		key(-5);
		ShadowLooper.idleMainLooper();
		// The positive button confirms the purchase.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(4);
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		assertEquals(17, world.state);
		assertEquals(1, world.level);
		// The purchase is kept in the "game" preferences under "bought".
		assertTrue(midlet.getSharedPreferences("game", 0).getBoolean("bought", false));
		winLevel(); // the last level: its ring code gives the ringtone hint, then the menu
		ShadowLooper.idleMainLooper();
		assertEquals("恭喜获得彩铃奖励，可在“音乐”中设置", ShadowToast.getTextOfLatestToast());
		key(-5);
		assertEquals(2, world.state);
		assertTrue(world.stats.value > 0);
		key(-5); // a new game starts at score 0
		assertEquals(0, world.stats.value);
	}

	@Test
	public void linkEntryReportsAndOpensTheUrl() throws Exception {
		// With buying off and modeTwo on, the game starts in state 0 and one select reaches the
		// menu.
		GameView.buyEnabled = false;
		GameView.modeTwo = true;
		start();
		assertEquals(0, world.state);
		key(-5);
		key(-2);
		key(-2);
		key(-2);
		assertEquals("更多精彩游戏", world.menuLabels[world.cursor]);
		key(-5);
		Intent opened = null;
		// The intent is not started at once, so started activities are polled up to 250 times 20
		// ms.
		for (int i = 0; i < 250 && opened == null; i++, Thread.sleep(20))
			opened = shadowOf(midlet).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://wapgame.189.cn", opened.getDataString());
	}
}
