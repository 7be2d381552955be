/*
 * Holds mission rows of five shorts each: index 4 is a counter that consume raises toward the
 * limit at index 2, and index 3 is the outcome used once the counter reaches that limit. load
 * fills the rows and derives musicCode and ringCode. The state moves from 0 to 1 through activate
 * and from 1 to 2 through finish. getState then settles state 2 into 3 or 4, so the calls must
 * come in that order before getState decides anything.
 */
package app.Game;

// Each mission entry occupies five shorts in data.
public final class Mission {
	public int cursorX = 0;

	public int cursorY = 0;

	public int ready = 0;

	public short[] data;

	public String title = "";

	public int lastMs = 0;

	public byte count;

	public byte state = 0;

	public int segLen = 0;

	public byte musicCode = -1;

	public byte ringCode = -1;

	/**
	 * Returns 0 if some row of kind has index 4 at or above index 2, otherwise 1.
	 */
	public final byte findIndex(final byte kind) {
		for (int i = 0; i < this.data.length; i += 5) {
			if (this.data[i] == kind && this.data[i + 2] <= this.data[i + 4]) {
				return 0;
			}
		}
		return 1;
	}

	public final void setCursor(final int x, final int y) {
		this.cursorX = x;
		this.cursorY = y;
	}

	/**
	 * Copies rows rows starting at row first. When several rows match, the last one sets musicCode
	 * or ringCode.
	 */
	public final void load(final short[] array, final int first, final int rows, final int segLen) {
		this.state = 0;
		this.count = (byte) rows;
		// The source array needs at least (first + rows) * 5 shorts; for example, first 2 with
		// rows 3 copies array[10..24]. count is a byte, so rows above 127 wrap.
		this.data = new short[rows * 5];
		this.segLen = segLen;
		final int start = first * 5;
		this.musicCode = -1;
		this.ringCode = -1;
		for (int i = 0; i < this.data.length; ++i) {
			this.data[i] = array[start + i];
		}
		for (int j = 0; j < this.data.length; j += 5) {
			if (this.data[j] == 7) {
				this.musicCode = (byte) this.data[j + 1];
			} else if (this.data[j] == 1 && this.data[j + 1] >= 15) {
				this.ringCode = (byte) this.data[j + 1];
			}
		}
		this.ready = 0;
	}

	public final byte[] getCodes() {
		return new byte[] { this.musicCode, this.ringCode };
	}

	public final byte getState() {
		// Each call made while ready is set lowers index 2 of every kind-4 row it reaches. Rows
		// are checked in order: outcome -1 leaves the state at 2, 0 makes it 3, and any other
		// value moves on. For example, a single row {1, 15, 3, 1, 3} passes and the state becomes
		// 4.
		if (this.state == 2) {
			for (int i = 0; i < this.count; ++i) {
				if (this.data[i * 5] == 4 && this.ready > 0) {
					--this.data[i * 5 + 2];
				}
				byte outcome;
				if (this.data[i * 5 + 4] >= this.data[i * 5 + 2]) {
					outcome = (byte) this.data[i * 5 + 3];
				} else if (this.data[i * 5] == 4 && this.data[i * 5 + 3] == 0) {
					outcome = 1;
				} else {
					outcome = -1;
				}
				switch (outcome) {
				case -1: {
					return this.state;
				}
				case 0: {
					this.state = 3;
					return this.state;
				}
				default: {
					break;
				}
				}
			}
			this.state = 4;
		}
		return this.state;
	}

	public final byte consume(final int kind, final int code) {
		// Only the first matching row still below its limit is raised. For example, with row {1,
		// 15, 2, 0, 1}, consume(1, 15) lifts index 4 to 2 and returns 0; a second call returns 1.
		for (int i = 0; i < this.data.length; i += 5) {
			if (this.data[i] == kind && this.data[i + 1] == code && this.data[i + 4] < this.data[i + 2]) {
				++this.data[i + 4];
				return 0;
			}
		}
		return 1;
	}

	public final void activate() {
		if (this.state == 0) {
			this.state = 1;
		}
	}

	public final void finish() {
		if (this.state == 1) {
			this.state = 2;
		}
		this.ready = 1;
	}
}
