/*
 * Checks GameTables.findPair, which scans pairTable in rows of three shorts from a start row up to
 * an end row. For the first row whose first value matches the key, it returns the second value and
 * the sum of the second and third; otherwise it returns zeros.
 */
package app.Game;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GameTablesTest {

	@Test
	public void findPairTakesTheFirstMatchInTheRange() {
		// Three rows, (7, 100, 20), (8, 5, 1) and (7, 1, 1). Key 7 from row 0 gives {100, 120};
		// starting at row 1 skips to row 2 and gives {1, 2}.
		GameTables.pairTable = new short[] { 7, 100, 20, 8, 5, 1, 7, 1, 1 };
		assertArrayEquals(new short[] { 100, 120 }, GameTables.findPair(7, 0, 3));
		assertArrayEquals(new short[] { 1, 2 }, GameTables.findPair(7, 1, 3));
		assertArrayEquals(new short[] { 5, 6 }, GameTables.findPair(8, 0, 2));
		assertArrayEquals(new short[] { 0, 0 }, GameTables.findPair(8, 2, 3)); // outside the range
		assertArrayEquals(new short[] { 0, 0 }, GameTables.findPair(9, 0, 3)); // no such key
		assertArrayEquals(new short[] { 0, 0 }, GameTables.findPair(7, 2, 2)); // empty range
	}
}
