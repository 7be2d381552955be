package app.Game;

/**
 * The static tables are indexed by actionId and stay null until initTables runs. Frame and bounds
 * calls need them set.
 */
public abstract class BaseSprite {
    /**
     * Indexed by facing: 0 keeps x offsets and 1 mirrors them.
     */
    public static byte[] facingSigns = {1, -1};
    public static short[][] frameIndexTable = null;
    public static short[][] imageXTable = null;
    public static short[][] frameStartTable = null;
    public static short[][] boundsTable = null;
    public static byte boundsStride = 4;
    public static short[][] hitTable = null;
    public static byte hitStride = 4;
    public int imageIndex = -1;
    public byte actionId = -1;
    public int frameCursor = -1;
    public int lastFrameCursor = -1;
    public int frameStart = -1;
    public int frameEnd = -1;
    public int imageX = -1;
    public int imageY = -1;
    public byte stateKind = 0;
    public int posX = 0;
    public int posY = 0;
    public byte facing = 0;
    public boolean active = true;
    public boolean visible = true;
    public int layer = -2;
    public int hitLeft = 0;
    public int hitRight = 0;
    public int hitTop = 0;
    public int hitBottom = 0;
    public int drawLeft = 0;
    public int drawRight = 0;
    public int drawTop = 0;
    public int drawBottom = 0;
    public boolean hasDrawBounds = false;
    public boolean hasHitBounds = false;
    public byte extraParam = 0;
    public byte currentAction = -1;
    public byte healthPercent = 50;
    int yOffset = 0;
    public byte depth = 0;
    public byte lastAction = -1;
    public FrameAnimator animation = null;

    /**
     * All four edges are inclusive.
     */
    private static boolean pointInRect(int i, int i2, int i3, int i4, int i5, int i6) {
        return i >= i3 && i <= i5 && i2 >= i4 && i2 <= i6;
    }

    /**
     * Entry i of a frameStartTable row is the step's start and entry i+1 its end, so i must stay
     * below the row length minus one. imageXTable holds an x and y pair at imageIndex and
     * imageIndex+1.
     */
    public final void setFrame(int i) {
        // A null row or a negative step leaves the frame unchanged.
        if (frameStartTable[this.actionId] == null || i < 0) {
            return;
        }
        this.frameCursor = frameStartTable[this.actionId][i];
        this.frameStart = frameStartTable[this.actionId][i];
        this.frameEnd = frameStartTable[this.actionId][i + 1];
        this.imageIndex = frameIndexTable[this.actionId][this.frameCursor];
        this.imageX = imageXTable[this.actionId][this.imageIndex];
        this.imageY = imageXTable[this.actionId][this.imageIndex + 1];
    }

    public int[] getDrawRect(int i, int i2) {
        this.yOffset = 0;
        // actionId 50 is drawn 10 pixels higher.
        if (this.actionId == 50) {
            this.yOffset = 10;
        }
        // Layout is {actionId, imageX, imageY, screenX, screenY, facing}.
        return new int[]{this.actionId, this.imageX, this.imageY, this.posX + i, (this.posY + i2) - this.yOffset, this.facing};
    }

    public static void initTables() {
        boundsTable = GameTables.bankOne;
        boundsStride = (byte) 4;
        hitTable = GameTables.bankTwo;
        hitStride = (byte) 4;
        imageXTable = GameTables.bankFour;
        frameIndexTable = GameTables.bankFive;
        frameStartTable = GameTables.bankSix;
    }

    public final void updateVisibility(int i, int i2, int i3, int i4) {
        // The 32-pixel margin keeps partly off-screen sprites visible. With width 480, x may run
        // from -32 to 512.
        this.visible = pointInRect(this.posX + i, this.posY + i2, -32, -32, i3 + 32, i4 + 32);
    }

    public final int[] getPointWithDepth(int i, int i2) {
        return new int[]{this.posX + i, this.posY + i2, this.depth};
    }

    /**
     * Reaching frameEnd returns true without loading an image, so the last image stays. The cursor
     * keeps climbing on later calls.
     */
    public final boolean advanceFrame() {
        this.frameCursor++;
        if (this.frameCursor >= this.frameEnd) {
            return true;
        }
        this.imageIndex = frameIndexTable[this.actionId][this.frameCursor];
        this.imageX = imageXTable[this.actionId][this.imageIndex];
        this.imageY = imageXTable[this.actionId][this.imageIndex + 1];
        return false;
    }

    public final boolean isPointInside(int i, int i2, int i3, int i4) {
        return pointInRect(this.posX + i, this.posY + i2, 0, 0, i3, i4);
    }

    public final int[] getDrawBounds() {
        return new int[]{this.drawLeft, this.drawTop, this.drawRight, this.drawBottom};
    }

    public final int[] getHitBounds() {
        return new int[]{this.hitLeft, this.hitTop, this.hitRight, this.hitBottom};
    }

    public final boolean updateBounds() {
        if (!this.active || this.actionId < 0) {
            return false;
        }
        // The rows hold 4 shorts per image. This fixed 4 is used here, not boundsStride or
        // hitStride.
        int i = this.imageIndex * 4;
        // A missing or empty row keeps the previous draw bounds.
        if (boundsTable[this.actionId] != null && boundsTable[this.actionId].length > 0) {
            short[] sArr = new short[4];
            System.arraycopy(boundsTable[this.actionId], i, sArr, 0, 4);
            // Facing 1 negates the offsets and swaps left and right, so left stays below right.
            // Offsets -8 and 12 at posX 100 give 92..112, or 88..108 when mirrored.
            if (this.facing == 0) {
                this.drawLeft = this.posX + sArr[0];
                this.drawRight = this.posX + sArr[2];
            } else {
                this.drawRight = this.posX - sArr[0];
                this.drawLeft = this.posX - sArr[2];
            }
            this.drawTop = this.posY + sArr[1];
            this.drawBottom = this.posY + sArr[3];
        }
        if (hitTable[this.actionId] != null && hitTable[this.actionId].length > 0) {
            short[] sArr2 = new short[4];
            System.arraycopy(hitTable[this.actionId], i, sArr2, 0, 4);
            if (this.facing == 0) {
                this.hitLeft = this.posX + sArr2[0];
                this.hitRight = this.posX + sArr2[2];
            } else {
                this.hitRight = this.posX - sArr2[0];
                this.hitLeft = this.posX - sArr2[2];
            }
            this.hitTop = this.posY + sArr2[1];
            this.hitBottom = this.posY + sArr2[3];
        }
        // A box of zero width or zero height counts as having no bounds.
        this.hasDrawBounds = (this.drawTop == this.drawBottom || this.drawLeft == this.drawRight) ? false : true;
        this.hasHitBounds = (this.hitLeft == this.hitRight || this.hitTop == this.hitBottom) ? false : true;
        return true;
    }
}
