/*
 * Launches GameMIDlet so its setup runs, then stops the game view's loop, so nothing else updates
 * sprites during a test. The tests then check how HeroSprite and Sprite switch actions by update
 * and setAction, how they move, and how their hit and draw bounds follow image and facing.
 */
package app.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import harness.MidpTestRunner;
import zxt.Control.GameMIDlet;

@RunWith(MidpTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class SpriteTest {

	private GameView view;

	@Before
	public void loadTables() throws Exception {
		GameView.scaledScreen = true;
		GameView.buyEnabled = true;
		GameMIDlet midlet = Robolectric.buildActivity(GameMIDlet.class).setup().get();
		java.lang.reflect.Field own = GameMIDlet.class.getDeclaredField("gameView");
		own.setAccessible(true);
		view = (GameView) own.get(midlet);
		view.stop();
	}

	/**
	 * A walk starts at once from idle and moves 6 per later update, 100 to 106. Idle cuts the
	 * walk, but attack 7 holds against the walk for two updates. Once action 3 is set,
	 * setAction(0) leaves it at 3.
	 */
	@Test
	public void heroActionsChangeByWeight() {
		HeroSprite hero = new HeroSprite();
		hero.initPosition(100, 250);
		assertEquals(1, hero.hasSprite);
		hero.moveDir = 2;
		hero.update(2); // the walk starts at once from idle, without a step
		assertEquals(2, hero.action);
		assertEquals(100, hero.posX);
		hero.update(2);
		assertEquals(106, hero.posX);
		hero.update(0); // idle outweighs the walk
		assertEquals(0, hero.action);
		hero.update(7);
		assertEquals(7, hero.action);
		assertFalse(hero.isDone()); // the attack has a hit row
		hero.update(2); // the walk cannot cut the attack
		assertEquals(7, hero.action);
		assertTrue(hero.matchesFrame(hero.frameCursor - hero.frameStart + 1));
		hero.update(2);
		hero.update(2);
		assertEquals(2, hero.action);
		hero.setAction(3);
		hero.setAction(0); // dead stays dead
		assertEquals(3, hero.action);
		assertEquals(4, hero.getDrawRect(0, 0)[1]);
	}

	/**
	 * An enemy turns to walking only on the third update. Action 4 pushes it 10 further over three
	 * updates and ends in idle.
	 */
	@Test
	public void enemyWalksAfterIdleAndIsKnockedBack() {
		Sprite enemy = new Sprite();
		enemy.init(1, 1, 0, 300, 250, 0, 0, 0);
		assertEquals(0, enemy.moveDir);
		enemy.update(2);
		assertEquals(0, enemy.action); // the walk waits for the idle frames
		enemy.update(2);
		enemy.update(2);
		assertEquals(2, enemy.action);
		enemy.setAction(1); // an empty slot falls back to idle
		assertEquals(0, enemy.action);
		int x = enemy.posX;
		enemy.setAction(4);
		enemy.update(0);
		enemy.update(0);
		enemy.update(0);
		assertEquals(x + 10, enemy.posX);
		assertEquals(0, enemy.action);
		enemy.setSpawn(100, 300, 250, 0, 0, 2);
		assertEquals(6, enemy.animation.mode);
		assertEquals(54, enemy.animation.actionId);
	}

	/**
	 * At x 100 with image 4, the hit box runs 6 to 34 right of x, over 106 to 134, and overlaps
	 * b's drawn box at 120 to 140. With facing 1 it mirrors to 100 - 34 to 100 - 6, which is 66 to
	 * 94, and no longer reaches b. An inactive sprite reports no bounds.
	 */
	@Test
	public void boundsFollowImageAndFacing() {
		Sprite a = new Sprite();
		a.init(1, 0, 0, 100, 250, 0, 0, 0);
		a.imageIndex = 4; // the strike
		assertTrue(a.updateBounds());
		assertArrayEquals(new int[] { 106, 220, 134, 242 }, a.getHitBounds());
		assertArrayEquals(new int[] { 90, 212, 110, 250 }, a.getDrawBounds());
		Sprite b = new Sprite();
		b.init(1, 0, 0, 130, 250, 0, 0, 0);
		b.updateBounds();
		assertFalse(b.hasHitBounds);
		assertTrue(DataUtil.rectsOverlap(a.getHitBounds(), b.getDrawBounds()));
		a.facing = 1;
		a.updateBounds();
		assertArrayEquals(new int[] { 66, 220, 94, 242 }, a.getHitBounds());
		assertFalse(DataUtil.rectsOverlap(a.getHitBounds(), b.getDrawBounds()));
		a.active = false;
		assertFalse(a.updateBounds());
	}
}
