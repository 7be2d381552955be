/*
 * The constructor reads five ints into id, value, amount, limit and bonus. setData reads five more
 * plus a row table, names and kind, and toArray flattens eight of the fields.
 */
package app.Game;

public final class Stats {
	public int id = 0;

	public int value = 0;

	public int amount = 0;

	public int limit = 0;

	public int[][] rows;

	public byte type = 0;

	public byte subType = 0;

	public byte variant = 0;

	public byte rank = 0;

	public int bonus = 0;

	public byte state = 0;

	public String[] names;

	public byte kind;

	public Stats(final int[] array) {
		this.id = array[0];
		this.value = array[1];
		this.amount = array[2];
		this.limit = array[3];
		this.bonus = array[4];
	}

	public final void setData(final int[] array, final int[][] rows, final String[] names, final int kind) {
		this.type = (byte) array[0];
		this.subType = (byte) array[1];
		this.variant = (byte) array[2];
		this.rank = (byte) array[3];
		this.state = (byte) array[4];
		// rows and names keep the caller's arrays, so later changes to those arrays show through
		// here.
		this.rows = rows;
		this.names = names;
		this.kind = (byte) kind;
	}

	public final int[] toArray() {
		// The order is type, id, value, amount, limit, bonus, state, kind; subType, variant, rank,
		// rows and names are left out.
		return new int[] { this.type, this.id, this.value, this.amount, this.limit, this.bonus, this.state, this.kind };
	}
}
