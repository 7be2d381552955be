/*
 * A Sprite whose images come from image row 39, while its per-image x and y offsets come from
 * GameTables.bankSeven for the current actionId. setAction also loads a side flag and a repeat
 * count from two 24-entry tables indexed by action. update lets input 2 switch straight to action
 * 2 while that flag is set.
 */
package app.Game;

public final class HeroSprite extends Sprite {
    private static final byte[] repeatTable;
    private static byte[] sideTable;
    public byte countdown;
    public byte repeatTimes;
    public byte flagState = 0;
    public int paletteIndex = 0;
    public int spareA = 0;
    public int spareB = 0;
    public byte hasSprite = 0;

    static {
        // Entries not set here stay 0, so only actions 0, 1, 11, 12 and 13 set flagState to 1.
        sideTable = new byte[24];
        sideTable[0] = 1;
        sideTable[1] = 1;
        sideTable[11] = 1;
        sideTable[12] = 1;
        sideTable[13] = 1;
        repeatTable = new byte[24];
        repeatTable[0] = 1;
        repeatTable[1] = 1;
        repeatTable[5] = 5;
        repeatTable[6] = 5;
        repeatTable[7] = 2;
        repeatTable[8] = 3;
        repeatTable[9] = 4;
        repeatTable[10] = 1;
        // A negative entry means a countdown with no repeats: setAction turns -3 into countdown 3
        // and repeatTimes 0.
        repeatTable[11] = -2;
        repeatTable[12] = -3;
        repeatTable[13] = -4;
        repeatTable[20] = 5;
    }

    public HeroSprite() {
        this.stateKind = -1;
        setDirection(10);
        this.lastAction = -1;
    }

    public final void initPosition(int x, int y) {
        super.init(0, 0, 0, x, y, 0, -1, -1);
        this.flagState = sideTable[this.action];
        // This is 1 only when bankSeven has a row for this actionId and imageXTable has row 39.
        this.hasSprite = (byte) ((GameTables.bankSeven[this.actionId] == null || imageXTable[39] == null) ? 0 : 1);
    }

    @Override
    public final void setAction(int action) {
        super.setAction(action);
        this.flagState = this.action == 3 ? (byte) 0 : sideTable[this.action];
        // For action 5, both repeatTimes and countdown become 5.
        this.repeatTimes = repeatTable[this.action];
        this.countdown = this.repeatTimes;
        if (this.countdown < 0) {
            this.countdown = (byte) (this.countdown * (-1));
            this.repeatTimes = 0;
        }
    }

    public final void setPaletteIndex(int index) {
        this.paletteIndex = index;
        // Only 0..3 change the palette; other values are just stored. Every fifth entry of the
        // static bankThree row 39 becomes index+7.
        if (index >= 0 && index <= 3) {
            for (int i = 0; i < GameTables.bankThree[39].length; i += 5) {
                GameTables.bankThree[39][i] = (short) (index + 7);
            }
        }
    }

    @Override
    public final void update(int input) {
        // Input 2 while flagState is 1 bypasses Sprite.update, and setAction(2) then sets
        // flagState to sideTable[2], which is 0.
        if (input == 2 && this.flagState == 1) {
            setAction(input);
        } else {
            super.update(input);
        }
    }

    @Override
    public final int[] getDrawRect(int offsetX, int offsetY) {
        int[] rect = new int[6];
        // Action 3 shows a fixed image: imageIndex is overwritten with 14, and the x and y come
        // from entries 4 and 5 of row 39.
        if (this.action == 3) {
            this.imageIndex = 14;
            rect = new int[]{39, imageXTable[39][4], imageXTable[39][5], this.posX + (GameTables.bankSeven[this.actionId][this.imageIndex * 2] * facingSigns[this.facing]) + offsetX, this.posY + GameTables.bankSeven[this.actionId][(this.imageIndex * 2) + 1] + offsetY, this.facing};
        } else {
            int image = frameIndexTable[39][this.frameCursor];
            rect[0] = 39;
            rect[1] = imageXTable[39][image];
            rect[2] = imageXTable[39][image + 1];
            // bankSeven holds an x and y offset per image index, and the x is multiplied by
            // facingSigns. An offset of 6 at posX 50 and offsetX 0 lands at 56 when facing is 0
            // and at 44 when facing is 1.
            rect[3] = this.posX + (GameTables.bankSeven[this.actionId][this.imageIndex * 2] * facingSigns[this.facing]) + offsetX;
            rect[4] = this.posY + GameTables.bankSeven[this.actionId][(this.imageIndex * 2) + 1] + offsetY;
            rect[5] = this.facing;
        }
        return rect;
    }
}
