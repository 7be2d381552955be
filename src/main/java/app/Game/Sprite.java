/*
 * Drives an animated game actor. init resets stats and position for a type. setAction picks a slot
 * in the shared static tables, 24 per type, and restarts the frame walk. update moves the actor
 * each tick and switches to a requested action when the current one ends or when the request
 * outweighs it. loadTables must run before init, setAction or update, because those index static
 * tables that start as null.
 */
package app.Game;

public class Sprite extends BaseSprite {

	public static byte[] actionTable = null;

	public static short[] actionSpeed = null;

	public static byte[][] frameTable = null;

	/**
	 * Priority per action, indexed 0 to 23: a requested action interrupts only when its weight is
	 * strictly higher. For example, action 3 (70) cuts into action 0 (10), but action 3 does not
	 * cut into action 4 (80).
	 */
	private static byte[] stateWeights = { 10, 20, 1, 70, 80, 85, 85, 70, 70,
			70, 70, 70, 70, 70, 75, 75, 60, 70, 70, 80, 85, 75, 75, 75 };

	public int hp = 20;

	public int maxHp;

	public int spawnX = 0;

	public int spawnY = 0;

	public int spawnZ = 0;

	public int spawnAngle = 0;

	public int hitCount = 0;

	public int curSpeed = 0;

	public int maxSpeed = 0;

	public int pauseTicks = 0;

	public int energy = 0;

	public int maxEnergy = 0;

	public int sequence = 0;

	public int moveDir = 0;

	public short repeatCount = 0;

	public byte dx = 0;

	public byte dy = 0;

	public byte dirA = 0;

	public byte dirB = 0;

	public byte slideX = 0;

	public byte slideY = 0;

	public byte actTimer = 0;

	public byte progress = 100;

	public byte flash = 0;

	public byte shake = 0;

	public byte blink = 0;

	public byte level = 0;

	public int actIndex = 0;

	public byte weaponType = -1;

	public byte weaponLevel = -1;

	public byte zone = -1;

	public byte bonus = 0;

	public byte frameLen = 0;

	public int score = 0;

	public byte combo = 0;

	public byte baseAction;

	public int lastAction2;

	public int action;

	public int moveTicks;

	public byte stateFlag;

	public byte timer;

	public byte[] frameBuf = null;

	public short frameSet = -1;

	public boolean finished = false;

	private int tileBase;

	private int tileNext;

	public int frame;

	public int frameMax;

	public static void loadTables() {
		Sprite.actionTable = GameTables.attrTable;
		Sprite.actionSpeed = GameTables.codeTable;
		Sprite.frameTable = GameTables.frameData;
	}

	public Sprite() {
		super.stateKind = 0;
	}

	public final void setSpawn(final int speed, final int spawnX,
			final int spawnY, final int spawnAngle, final int spawnZ,
			final int weaponType) {
		this.setMaxSpeed(speed);
		this.spawnX = spawnX;
		this.spawnY = spawnY;
		this.spawnAngle = spawnAngle;
		this.spawnZ = spawnZ;
		this.weaponType = (byte) weaponType;
		// This stays -1 when weaponType is 0 or negative, because the method returns before any
		// weapon data is read or an animator is started.
		this.lastAction = -1;
		if (this.weaponType <= 0) {
			return;
		}
		this.frameBuf = new byte[5];
		for (int i = 0; i < this.frameBuf.length; ++i) {
			this.frameBuf[i] = GameTables.weaponData[this.weaponType
					* GameTables.weaponDataStride + i];
		}
		// Index 2 of the copied bytes picks the animator's action, raised by 5 below level 6; a
		// byte of 3 at level 2 gives 8. The animator starts at the current posX and posY, so set
		// the position first.
		this.lastAction = this.frameBuf[2];
		if (this.level < 6) {
			this.lastAction += 5;
		}
		(this.animation = new FrameAnimator()).start(54, this.lastAction,
				this.posX, this.posY);
	}

	public final void init(final int type, final int facing, final int level,
			final int posX, final int posY, final int progress,
			final int layer, final int weaponLevel) {
		super.layer = layer;
		this.blink = 0;
		this.shake = 0;
		super.posX = posX;
		super.posY = posY;
		this.flash = 0;
		super.healthPercent = 50;
		super.actionId = (byte) type;
		super.facing = (byte) facing;
		// Facing 0 starts with moveDir 2, so action 2 adds dx to posX; any other facing uses 0,
		// which subtracts dx.
		this.moveDir = ((facing == 0) ? 2 : 0);
		this.baseAction = this.actionId;
		this.level = (byte) level;
		this.lastAction2 = 0;
		this.action = 0;
		this.moveTicks = 0;
		this.frameLen = 0;
		this.stateFlag = 0;
		// each sprite type owns 24 action slots
		this.actIndex = this.actionId * 24 + 0;
		super.setFrame(Sprite.actionTable[this.actIndex]);
		this.hp = (this.maxHp = 30);
		super.active = true;
		this.maxEnergy = (this.curSpeed = (this.maxSpeed = 100));
		this.energy = 100;
		this.weaponLevel = (byte) weaponLevel;
		super.posX = posX;
		super.posY = posY;
		this.sequence = 0;
		this.bonus = 0;
		this.score = 0;
		this.combo = 0;
		this.repeatCount = 0;
		this.setDirection(GameTables.moveSpeeds[type]);
		this.lastAction2 = 0;
		this.progress = 100;
		super.extraParam = (byte) progress;
		this.frameLen = 0;
		super.depth = 0;
		// lineData needs an entry at actionId + 1; both values are passed on to
		// GameTables.findPair in setAction.
		this.tileBase = GameTables.lineData[this.actionId];
		this.tileNext = GameTables.lineData[this.actionId + 1];
		this.frame = 0;
		this.frameMax = 0;
		// Types 0 to 8 get zone 0, 9 to 16 get zone 1 and 17 to 24 get zone 2; a higher type keeps
		// its earlier zone, which is -1 for a new sprite.
		if (this.actionId <= 8) {
			this.zone = 0;
		} else if (this.actionId <= 16) {
			this.zone = 1;
		} else if (this.actionId <= 24) {
			this.zone = 2;
		}
	}

	public final boolean isDone() {
		return this.frame >= this.frameMax;
	}

	public void setAction(int action) {
		if (this.curSpeed < 0) {
			this.curSpeed = -1;
		}
		// While the current action is 3, requests only reset actTimer, so this method never leaves
		// action 3.
		if (this.action == 3) {
			this.actTimer = 0;
			return;
		}
		// For example, type 2 with action 5 gives slot 53. A -1 in actionTable falls back to
		// action 0, which is slot 48.
		this.actIndex = (short) (this.actionId * 24 + action);
		if (Sprite.actionTable[this.actIndex] == -1) {
			action = 0;
			this.actIndex = (short) (this.actionId * 24 + action);
		}
		this.lastAction2 = this.action;
		this.action = (byte) action;
		if (this.lastAction2 == this.action) {
			++this.repeatCount;
		} else {
			this.repeatCount = 0;
		}
		this.setFrame(Sprite.actionTable[this.actIndex]);
		this.sequence = 0;
		this.frameLen = 0;
		this.frameSet = -1;
		// A negative actionSpeed entry leaves frameLen at 0, so update applies no per-frame step
		// for this action.
		this.frameSet = Sprite.actionSpeed[this.actIndex];
		if (this.frameSet >= 0) {
			this.frameLen = (byte) Sprite.frameTable[this.frameSet].length;
		}
		this.actTimer = 0;
		// maxSpeed must not be 0, or this throws ArithmeticException; curSpeed 40 with maxSpeed
		// 100 gives progress 40.
		this.progress = (byte) (this.curSpeed * 100 / this.maxSpeed);
		final short[] pair = GameTables.findPair(Sprite.actionTable[this.actIndex], this.tileBase, this.tileNext);
		this.frame = pair[0];
		this.frameMax = pair[1];
	}

	public void update(final int action) {
		applyMovement: {
			// In action 2, moveDir 0 subtracts dx from posX, 1 subtracts dy from posY, 2 adds dx
			// and 3 adds dy.
			if (this.action == 2) {
				switch (this.moveDir) {
				case 0: {
					final BaseSprite baseSprite = this;
					baseSprite.posX -= this.dx;
					break;
				}
				case 1: {
					final BaseSprite baseSprite2 = this;
					baseSprite2.posY -= this.dy;
					break;
				}
				case 2: {
					final BaseSprite baseSprite3 = this;
					baseSprite3.posX += this.dx;
					break;
				}
				case 3: {
					final BaseSprite baseSprite4 = this;
					baseSprite4.posY += this.dy;
					break;
				}
				}
			} else {
				// Other actions add the frameTable offset for the current sequence step, signed by
				// facing, until sequence reaches frameLen; with no offsets the labelled break also
				// skips the animator sync.
				if (this.frameLen == 0) {
					break applyMovement;
				}
				if (this.sequence < this.frameLen) {
					final BaseSprite baseSprite5 = this;
					baseSprite5.posX += facingSigns[super.facing]
							* Sprite.frameTable[this.frameSet][this.sequence];
					// Action 6 also subtracts slideX against the facing and adds slideY to posY.
					if (this.action == 6) {
						final BaseSprite baseSprite6 = this;
						baseSprite6.posX -= facingSigns[super.facing]
								* this.slideX;
						final BaseSprite baseSprite7 = this;
						baseSprite7.posY += this.slideY;
					}
				}
			}
			if (this.animation != null) {
				this.animation.posX = super.posX;
				this.animation.posY = super.posY;
			}
		}
		--this.timer;
		++this.sequence;
		this.finished = super.advanceFrame();
		// The requested action replaces the current one when advanceFrame returns true or when its
		// weight is strictly higher.
		if (this.finished || Sprite.stateWeights[action] > Sprite.stateWeights[this.action]) {
			this.setAction(action);
		}
		if (this.animation != null) {
			this.animation.update();
		}
	}

	public final void setOffset(final int dx, final int dy) {
		this.dx = (byte) dx;
		this.dy = (byte) dy;
	}

	/**
	 * number is one-based. indexTable holds 7 entries per frame.
	 */
	public final boolean matchesFrame(final int number) {
		// For example, frame 3 reads indexTable[21], and number 5 matches when that entry is 4.
		return number - 1 == GameTables.indexTable[this.frame * 7];
	}

	public final void setMaxSpeed(final int speed) {
		this.maxSpeed = speed;
		this.curSpeed = speed;
	}

	public final void setMaxEnergy(final int energy) {
		this.maxEnergy = energy;
		this.energy = energy;
	}

	public final void setDirection(final int direction) {
		// dirB is always dirA minus 2; direction 5 gives dx 5 and dy 3.
		this.dirB = (byte) ((this.dirA = (byte) direction) - 2);
		this.setOffset(this.dirA, this.dirB);
	}

	/**
	 * Returns 0 when x is under 100 from posX horizontally, otherwise -1.
	 */
	public final byte checkRange(final int x) {
		// The distance test is strict: with posX 200, x 250 returns 0 and x 300 returns -1.
		if ((x > super.posX) ? (x - super.posX < 100)
				: (super.posX - x < 100)) {
			return 0;
		}
		return -1;
	}
}
