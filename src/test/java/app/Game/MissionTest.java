package app.Game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MissionTest {

	// Rows: a timer of 3 checks, two kills of type 1, and a zero-target row carrying ring code 20.
	private static final short[] ROWS = { 4, 0, 3, 0, 0, 1, 1, 2, 1, 0, 1, 20, 0, 1, 0 };

	@Test
	public void winsWhenEveryRowIsMetAndLosesWhenTheTimerRunsOut() {
		Mission won = new Mission();
		won.load(ROWS, 0, 3, 0);
		assertEquals(20, won.ringCode);
		assertEquals(-1, won.musicCode);
		won.finish(); // not active yet: stays 0
		assertEquals(0, won.getState());
		won.activate();
		won.finish();
		assertEquals(2, won.state);
		assertEquals(0, won.consume(1, 1));
		assertEquals(2, won.getState()); // one kill short
		assertEquals(0, won.consume(1, 1));
		assertEquals(1, won.consume(1, 1)); // full
		assertEquals(1, won.consume(1, 2)); // no such row
		assertEquals(4, won.getState());
		assertEquals(4, won.getState());

		Mission lost = new Mission();
		lost.load(ROWS, 0, 2, 0);
		lost.activate();
		lost.finish();
		assertEquals(2, lost.getState());
		assertEquals(2, lost.getState());
		assertEquals(3, lost.getState());
	}
}
