/*
 * Drives a sprite through looped frame animations on top of BaseSprite's frame tables. startAction
 * or startActionWithTarget sets the action, position and loop count, then loads the first frame.
 * advanceAnimation is then called once per tick and restarts the cycle until the loops run out.
 * After that the sprite is marked finished, and on the next call inactive. startActionWithTarget
 * also looks up actionIndex in actionTable.
 */
package app.Game;

public final class ActionSprite extends BaseSprite {
    public int actionIndex;
    /**
     * Each row is an actionId, an action step and the actionIndex that startActionWithTarget
     * assigns when the first two both match, so actionId 59 with step 10 gives 1.
     */
    public byte[][] actionTable;
    public int offsetX;
    public int offsetY;
    public byte dataX = 0;
    public byte dataY = 0;
    public byte loopsLeft = 0;
    public byte loopCount = 0;
    public int rangeLeft = 0;
    public int rangeRight = 0;
    public int rangeTop = 0;
    public int rangeBottom = 0;
    public boolean finished = false;
    public byte frameSpeed = 0;
    public byte lastActionId = -1;
    public int pauseTicks = 0;
    public int spareValue = 0;
    public short flags = 0;
    public int idleTicks = 0;

    public ActionSprite() {
        this.actionTable = new byte[][]{{59, 10, 1}, {60, 0, 2}};
        this.actionIndex = -1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.stateKind = 1;
    }

    public final void advanceAnimation() {
        // A loopCount of 0 never plays, and a finished sprite is turned inactive here, one tick
        // after its last cycle ends.
        if (this.loopCount == 0 || !this.active || this.finished) {
            this.active = false;
            return;
        }
        boolean advanceFrame = super.advanceFrame();
        // idleTicks counts the ticks since the last cycle ended and goes back to 0 at each cycle
        // end.
        if (advanceFrame) {
            this.idleTicks = 0;
        } else {
            this.idleTicks++;
        }
        if (advanceFrame) {
            // With loops of 2, loopsLeft drops from 2 to 1 at the first cycle end and the cycle
            // restarts, then drops to 0 at the second and the sprite finishes. loops is cast to
            // byte, so 255 becomes -1.
            if (this.loopCount > 0) {
                this.loopsLeft = (byte) (this.loopsLeft - 1);
                if (this.loopsLeft == 0) {
                    this.finished = true;
                    return;
                } else {
                    super.setFrame(this.currentAction);
                    return;
                }
            }
            // A count of -1 restarts forever; any other negative count neither restarts nor
            // finishes.
            if (this.loopCount == -1) {
                super.setFrame(this.currentAction);
            }
        }
    }

    /**
     * The arguments are not in field order: the third goes to extraParam and the fourth to dataX.
     * Values above 127 wrap when cast to byte.
     */
    public final void setDataRange(int dataY, int rangeLeft, int extraParam, int dataX, int rangeRight, int rangeTop, int rangeBottom) {
        this.dataY = (byte) dataY;
        this.rangeLeft = rangeLeft;
        this.rangeRight = rangeRight;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
        this.extraParam = (byte) extraParam;
        this.dataX = (byte) dataX;
    }

    public final void startAction(int actionId, int action, int x, int y, int loops, int facing, int speed) {
        this.actionId = (byte) actionId;
        this.posX = x;
        this.posY = y;
        this.finished = false;
        this.active = true;
        this.currentAction = (byte) action;
        this.facing = (byte) facing;
        this.frameSpeed = (byte) speed;
        this.loopCount = (byte) loops;
        this.loopsLeft = this.loopCount;
        this.lastActionId = -1;
        this.depth = 1;
        // This runs after actionId and currentAction are set, because setFrame uses them as the
        // table row and step.
        super.setFrame(this.currentAction);
        this.idleTicks = 0;
    }

    public final void startActionWithTarget(int actionId, int action, int x, int y, int loops, int facing, int speed, int offsetX, int offsetY, int layer) {
        startAction(actionId, action, x, y, loops, facing, speed);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.layer = layer;
        this.actionIndex = -1;
        // The first matching row wins; with no match actionIndex stays -1.
        int row = 0;
        while (true) {
            if (row < this.actionTable.length) {
                if (this.actionTable[row][0] == this.actionId && this.actionTable[row][1] == this.currentAction) {
                    this.actionIndex = this.actionTable[row][2];
                    break;
                }
                row++;
            } else {
                break;
            }
        }
    }
}
