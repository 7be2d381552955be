package app.Game;

/**
 * Plays one action a set number of times, or forever.
 */
public final class ActionSprite extends BaseSprite {
    public int actionIndex;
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
        byte[][] bArr = new byte[2][];
        // Each row is {actionId, currentAction, actionIndex}, matched in startActionWithTarget.
        bArr[0] = new byte[]{59, 10, 1};
        bArr[1] = new byte[]{60, 0, 2};
        this.actionTable = bArr;
        this.actionIndex = -1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.stateKind = (byte) 1;
    }

    public final void advanceAnimation() {
        // A loopCount of 0 means no playback. The sprite is switched off on every call while it is
        // 0, inactive or finished.
        if (this.loopCount == 0 || !this.active || this.finished) {
            this.active = false;
            return;
        }
        // advanceFrame returns true once the cursor passes the action's last frame.
        boolean advanceFrame = super.advanceFrame();
        if (advanceFrame) {
            this.idleTicks = 0;
        } else {
            this.idleTicks++;
        }
        if (advanceFrame) {
            // A positive count runs down. With loopCount 2 the action plays twice, then finished
            // is set and the last image stays.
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
            // -1 repeats forever. Other negative counts keep the last image after the first pass.
            if (this.loopCount == -1) {
                super.setFrame(this.currentAction);
            }
        }
    }

    /**
     * Arguments are not stored in order: i3 goes to extraParam and i4 to dataX. Values above 127
     * wrap when cast to byte.
     */
    public final void setDataRange(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.dataY = (byte) i;
        this.rangeLeft = i2;
        this.rangeRight = i5;
        this.rangeTop = i6;
        this.rangeBottom = i7;
        this.extraParam = (byte) i3;
        this.dataX = (byte) i4;
    }

    /**
     * actionId and currentAction must be set before setFrame reads the tables. loopsLeft copies
     * loopCount, so each start restarts the count.
     */
    public final void startAction(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.actionId = (byte) i;
        this.posX = i3;
        this.posY = i4;
        this.finished = false;
        this.active = true;
        this.currentAction = (byte) i2;
        this.facing = (byte) i6;
        this.frameSpeed = (byte) i7;
        this.loopCount = (byte) i5;
        this.loopsLeft = this.loopCount;
        this.lastActionId = (byte) -1;
        this.depth = (byte) 1;
        super.setFrame(this.currentAction);
        this.idleTicks = 0;
    }

    /**
     * Looks up actionIndex from the row matching actionId and currentAction. It stays -1 when no
     * row matches.
     */
    public final void startActionWithTarget(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10) {
        startAction(i, i2, i3, i4, i5, i6, i7);
        this.offsetX = i8;
        this.offsetY = i9;
        this.layer = i10;
        byte[][] bArr = this.actionTable;
        this.actionIndex = -1;
        byte b = this.actionId;
        int i11 = 0;
        while (true) {
            if (i11 < bArr.length) {
                if (bArr[i11][0] == b && bArr[i11][1] == this.currentAction) {
                    this.actionIndex = bArr[i11][2];
                    break;
                }
                i11++;
            } else {
                break;
            }
        }
    }
}
