/*
 * Holds a sprite's position, facing and current animation frame, read from static tables that
 * initTables fills and every sprite shares, so initTables must run before setFrame, advanceFrame
 * or updateBounds. Each table has one row per actionId. frameStartTable gives the cursor range of
 * an animation step, frameIndexTable maps a cursor to an image index, and imageXTable gives that
 * image's x and y. setFrame starts a step, advanceFrame moves through it, and updateBounds turns
 * per-image offsets into world rectangles mirrored by facing.
 */
package app.Game;

public abstract class BaseSprite {
    /**
     * Indexed by facing: 0 gives 1 and 1 gives -1, and HeroSprite uses it to mirror x offsets.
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

    private static boolean pointInRect(int x, int y, int left, int top, int right, int bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * Entry step of a frameStartTable row is the step's start and entry step+1 its end, so step must
     * stay below the row length minus one. imageXTable holds an x and y pair at imageIndex and
     * imageIndex+1.
     */
    public final void setFrame(int step) {
        // A null row or a negative step returns with every frame field unchanged. For a row {0, 3,
        // 5} and step 1, cursor and start become 3 and end becomes 5.
        if (frameStartTable[this.actionId] == null || step < 0) {
            return;
        }
        this.frameCursor = frameStartTable[this.actionId][step];
        this.frameStart = frameStartTable[this.actionId][step];
        this.frameEnd = frameStartTable[this.actionId][step + 1];
        this.imageIndex = frameIndexTable[this.actionId][this.frameCursor];
        this.imageX = imageXTable[this.actionId][this.imageIndex];
        this.imageY = imageXTable[this.actionId][this.imageIndex + 1];
    }

    public int[] getDrawRect(int offsetX, int offsetY) {
        this.yOffset = 0;
        if (this.actionId == 50) {
            this.yOffset = 10;
        }
        // Returns actionId, image x and y, screen x and y, and facing. For actionId 50, posY 100
        // and offsetY 5, the screen y is 95.
        return new int[]{this.actionId, this.imageX, this.imageY, this.posX + offsetX, (this.posY + offsetY) - this.yOffset, this.facing};
    }

    public static void initTables() {
        boundsTable = GameTables.bankOne;
        boundsStride = 4;
        hitTable = GameTables.bankTwo;
        hitStride = 4;
        imageXTable = GameTables.bankFour;
        frameIndexTable = GameTables.bankFive;
        frameStartTable = GameTables.bankSix;
    }

    public final void updateVisibility(int offsetX, int offsetY, int width, int height) {
        // The screen rectangle is widened by 32 on each side and its edges are inclusive, so at
        // width 240 any x from -32 to 272 counts as visible.
        this.visible = pointInRect(this.posX + offsetX, this.posY + offsetY, -32, -32, width + 32, height + 32);
    }

    public final int[] getPointWithDepth(int offsetX, int offsetY) {
        return new int[]{this.posX + offsetX, this.posY + offsetY, this.depth};
    }

    public final boolean advanceFrame() {
        this.frameCursor++;
        // With start 3 and end 5, the first call shows cursor 4 and the second returns true. The
        // cursor then stays at frameEnd and the image stays unchanged until setFrame is called
        // again.
        if (this.frameCursor >= this.frameEnd) {
            return true;
        }
        this.imageIndex = frameIndexTable[this.actionId][this.frameCursor];
        this.imageX = imageXTable[this.actionId][this.imageIndex];
        this.imageY = imageXTable[this.actionId][this.imageIndex + 1];
        return false;
    }

    public final boolean isPointInside(int offsetX, int offsetY, int width, int height) {
        return pointInRect(this.posX + offsetX, this.posY + offsetY, 0, 0, width, height);
    }

    public final int[] getDrawBounds() {
        return new int[]{this.drawLeft, this.drawTop, this.drawRight, this.drawBottom};
    }

    public final int[] getHitBounds() {
        // The values are ordered left, top, right, bottom, the layout DataUtil.rectsOverlap reads.
        return new int[]{this.hitLeft, this.hitTop, this.hitRight, this.hitBottom};
    }

    public final boolean updateBounds() {
        // Returns false with no change while the sprite is inactive or before an actionId is set.
        if (!this.active || this.actionId < 0) {
            return false;
        }
        // Both tables hold four shorts per image index, read as left, top, right and bottom
        // offsets from the position.
        int start = this.imageIndex * 4;
        // A null or empty row leaves the previous draw rectangle in place, and the flags below are
        // still recomputed from it.
        if (boundsTable[this.actionId] != null && boundsTable[this.actionId].length > 0) {
            short[] bounds = new short[4];
            System.arraycopy(boundsTable[this.actionId], start, bounds, 0, 4);
            // Any facing other than 0 mirrors the x offsets about posX. For posX 100 and offsets
            // -5 and 10, facing 0 gives 95 to 110 and facing 1 gives 90 to 105.
            if (this.facing == 0) {
                this.drawLeft = this.posX + bounds[0];
                this.drawRight = this.posX + bounds[2];
            } else {
                this.drawRight = this.posX - bounds[0];
                this.drawLeft = this.posX - bounds[2];
            }
            this.drawTop = this.posY + bounds[1];
            this.drawBottom = this.posY + bounds[3];
        }
        if (hitTable[this.actionId] != null && hitTable[this.actionId].length > 0) {
            short[] hit = new short[4];
            System.arraycopy(hitTable[this.actionId], start, hit, 0, 4);
            if (this.facing == 0) {
                this.hitLeft = this.posX + hit[0];
                this.hitRight = this.posX + hit[2];
            } else {
                this.hitRight = this.posX - hit[0];
                this.hitLeft = this.posX - hit[2];
            }
            this.hitTop = this.posY + hit[1];
            this.hitBottom = this.posY + hit[3];
        }
        // A rectangle of zero width or zero height counts as absent.
        this.hasDrawBounds = !(this.drawTop == this.drawBottom || this.drawLeft == this.drawRight);
        this.hasHitBounds = !(this.hitLeft == this.hitRight || this.hitTop == this.hitBottom);
        return true;
    }
}
