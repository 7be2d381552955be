package app.Game;

public final class HeroSprite extends Sprite {
    /**
     * Both tables are indexed by action and have 24 entries, so action must be 0..23.
     */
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
        byte[] bArr = new byte[24];
        bArr[0] = 1;
        bArr[1] = 1;
        bArr[11] = 1;
        bArr[12] = 1;
        bArr[13] = 1;
        sideTable = bArr;
        byte[] bArr2 = new byte[24];
        bArr2[0] = 1;
        bArr2[1] = 1;
        bArr2[5] = 5;
        bArr2[6] = 5;
        bArr2[7] = 2;
        bArr2[8] = 3;
        bArr2[9] = 4;
        bArr2[10] = 1;
        // Negative entries mean a countdown with no repeats; setAction flips the sign.
        bArr2[11] = -2;
        bArr2[12] = -3;
        bArr2[13] = -4;
        bArr2[20] = 5;
        repeatTable = bArr2;
    }

    public HeroSprite() {
        this.stateKind = (byte) -1;
        setDirection(10);
        this.lastAction = (byte) -1;
    }

    public final void initPosition(int i, int i2) {
        super.init(0, 0, 0, i, i2, 0, -1, -1);
        this.flagState = sideTable[this.action];
        // 1 only when both the bankSeven row for this action and image row 39 exist.
        this.hasSprite = (byte) ((GameTables.bankSeven[this.actionId] == null || imageXTable[39] == null) ? 0 : 1);
    }

    @Override
    public final void setAction(int i) {
        super.setAction(i);
        // Action 3 always clears flagState, whatever sideTable holds.
        this.flagState = this.action == 3 ? (byte) 0 : sideTable[this.action];
        this.repeatTimes = repeatTable[this.action];
        this.countdown = this.repeatTimes;
        // An entry of -3 gives countdown 3 and repeatTimes 0. An entry of 5 sets both to 5.
        if (this.countdown < 0) {
            this.countdown = (byte) (this.countdown * (-1));
            this.repeatTimes = (byte) 0;
        }
    }

    public final void setPaletteIndex(int i) {
        this.paletteIndex = i;
        // Only 0..3 change the palette; other values are just stored. Every fifth entry of the
        // static bankThree row 39 becomes i+7.
        if (i >= 0 && i <= 3) {
            short s = (short) (i + 7);
            for (int i2 = 0; i2 < GameTables.bankThree[39].length; i2 += 5) {
                GameTables.bankThree[39][i2] = s;
            }
        }
    }

    @Override
    public final void update(int i) {
        // While flagState is 1, input 2 calls setAction directly and skips the parent update.
        if (i == 2 && this.flagState == 1) {
            setAction(i);
        } else {
            super.update(i);
        }
    }

    @Override
    public final int[] getDrawRect(int i, int i2) {
        int[] iArr = new int[6];
        // Action 3 draws a fixed image: imageIndex 14, using entries 4 and 5 of image row 39.
        if (this.action == 3) {
            this.imageIndex = 14;
            iArr = new int[]{39, imageXTable[39][4], imageXTable[39][5], this.posX + (GameTables.bankSeven[this.actionId][this.imageIndex * 2] * facingSigns[this.facing]) + i, this.posY + GameTables.bankSeven[this.actionId][(this.imageIndex * 2) + 1] + i2, this.facing};
        } else {
            int i3 = frameIndexTable[39][this.frameCursor];
            iArr[0] = 39;
            iArr[1] = imageXTable[39][i3];
            iArr[2] = imageXTable[39][i3 + 1];
            // bankSeven holds x,y offset pairs per image. facingSigns mirrors the x offset.
            iArr[3] = this.posX + (GameTables.bankSeven[this.actionId][this.imageIndex * 2] * facingSigns[this.facing]) + i;
            iArr[4] = this.posY + GameTables.bankSeven[this.actionId][(this.imageIndex * 2) + 1] + i2;
            iArr[5] = this.facing;
        }
        return iArr;
    }
}
