/*
 * Holds a tile map's arrays and draws one object group from them. The constructor sets the eight
 * direction constants, then loadLayers sends each top-level slot of the input to one field by its
 * index. drawObjects reads four-short entries from objectLayer. For each entry it takes a cell
 * from tileData and a transform from row 0 of rotationTable, then draws through the caller's
 * Graphics. objectCount is set only during loading, and drawObjects trusts it as the bound for
 * objectLayer.
 */
package app.Game;

public final class TileMap {
    /**
     * Static, so one eight-int buffer is shared by all TileMap instances.
     */
    public static int[] scratchBuffer = new int[8];
    /**
     * Eight rows of eight bytes, built in the static block; drawObjects indexes only row 0, using
     * each entry's transform index.
     */
    private static final byte[][] rotationTable;
    public short[] attributes;
    public short[][] animationFrames;
    public short[][] tileLayer;
    public short[][] collisionLayer;
    public short[][] objectLayer;
    /**
     * Four shorts per cell, so cell n occupies indices 4n to 4n+3; drawObjects reads the last two.
     */
    public short[] tileData;
    public int frameCount;
    public int objectCount;
    /**
     * Count of complete four-short cells in tileData; the shift drops any remainder.
     */
    public int cellCount;
    public final byte dirUp;
    public final byte dirUpRight;
    public final byte dirRight;
    public final byte dirDownRight;
    public final byte dirDown;
    public final byte dirDownLeft;
    public final byte dirLeft;
    public final byte dirUpLeft;

    static {
        byte[][] table = new byte[8][];
        byte[] row0 = new byte[8];
        row0[1] = 1;
        row0[2] = 2;
        row0[3] = 3;
        row0[4] = 4;
        row0[5] = 5;
        row0[6] = 6;
        row0[7] = 7;
        table[0] = row0;
        byte[] row1 = new byte[8];
        row1[0] = 1;
        row1[2] = 3;
        row1[3] = 2;
        row1[4] = 6;
        row1[5] = 7;
        row1[6] = 4;
        row1[7] = 5;
        table[1] = row1;
        byte[] row2 = new byte[8];
        row2[0] = 2;
        row2[1] = 3;
        row2[3] = 1;
        row2[4] = 5;
        row2[5] = 4;
        row2[6] = 7;
        row2[7] = 6;
        table[2] = row2;
        byte[] row3 = new byte[8];
        row3[0] = 3;
        row3[1] = 2;
        row3[2] = 1;
        row3[4] = 7;
        row3[5] = 6;
        row3[6] = 5;
        row3[7] = 4;
        table[3] = row3;
        byte[] row4 = new byte[8];
        row4[0] = 4;
        row4[1] = 5;
        row4[2] = 6;
        row4[3] = 7;
        row4[5] = 1;
        row4[6] = 2;
        row4[7] = 3;
        table[4] = row4;
        byte[] row5 = new byte[8];
        row5[0] = 5;
        row5[1] = 4;
        row5[2] = 7;
        row5[3] = 6;
        row5[4] = 2;
        row5[5] = 3;
        row5[7] = 1;
        table[5] = row5;
        byte[] row6 = new byte[8];
        row6[0] = 6;
        row6[1] = 7;
        row6[2] = 4;
        row6[3] = 5;
        row6[4] = 1;
        row6[6] = 3;
        row6[7] = 2;
        table[6] = row6;
        byte[] row7 = new byte[8];
        row7[0] = 7;
        row7[1] = 6;
        row7[2] = 5;
        row7[3] = 4;
        row7[4] = 3;
        row7[5] = 2;
        row7[6] = 1;
        table[7] = row7;
        rotationTable = table;
    }

    public TileMap(short[][][] layers) {
        dirUp = 0;
        dirUpRight = 1;
        dirRight = 2;
        dirDownRight = 3;
        dirDown = 4;
        dirDownLeft = 5;
        dirLeft = 6;
        dirUpLeft = 7;
        // Loading runs after the constants are set; a null argument leaves every array field null
        // and every count 0.
        loadLayers(layers);
    }

    private void loadLayers(short[][][] layers) {
        if (layers != null) {
            int length = layers.length;
            for (int i = 0; i < length; i++) {
                short[][] layer = layers[i];
                // The slot index picks the field: 0 tileData, 1 tileLayer, 2 objectLayer, 3
                // animationFrames, 4 attributes, 5 collisionLayer. Slots past 5 are ignored, and a
                // shorter input leaves the missing fields at their defaults.
                switch (i) {
                    case 0:
                        if (layer != null && layer.length > 0) {
                            if ((tileData = layer[0]) != null) {
                                // E.g. 42 shorts give 42 >> 2 = 10 cells. A non-empty slot whose
                                // first row is null leaves tileData null and cellCount 0.
                                cellCount = tileData.length >> 2;
                            }
                            break;
                        }
                        tileData = null;
                        break;
                    case 1:
                        tileLayer = layer;
                        break;
                    case 2:
                        objectLayer = layer;
                        // A null group array leaves objectCount at 0, so drawObjects then draws
                        // nothing.
                        if (layer != null) {
                            objectCount = layer.length;
                        }
                        break;
                    case 3:
                        animationFrames = layer;
                        if (layer != null) {
                            frameCount = layer.length;
                        }
                        break;
                    case 4:
                        // Only the first row of slot 4 is kept; an empty or null slot sets
                        // attributes to null.
                        if (layer != null && layer.length > 0) {
                            attributes = layer[0];
                            break;
                        }
                        attributes = null;
                        break;
                    case 5:
                        collisionLayer = layer;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public final void drawObjects(int x, int y, int objectIndex, javax.microedition.ui.Graphics painter, javax.microedition.ui.Image[] images) {
        // Out-of-range indices draw nothing, and so does any index when objectCount is 0. The
        // chosen row itself must be non-null, or reading its length throws.
        if (objectIndex >= 0 && objectIndex < objectCount) {
            short[] objects = objectLayer[objectIndex];
            byte[] rotation = rotationTable[0];
            int pos = 0;
            int length = objects.length;
            // each entry holds four shorts: image index, transform index, x offset, y offset
            while (pos < length) {
                // The four reads sit outside the try, so a row whose length is not a multiple of
                // four throws ArrayIndexOutOfBoundsException on its last, partial entry.
                int pos1 = pos + 1;
                short imageIndex = objects[pos];
                // The image index also selects the cell: base = index * 4, so image 3 reads
                // tileData[14] and tileData[15].
                int base = imageIndex << 2;
                int pos2 = pos1 + 1;
                short rotIndex = objects[pos1];
                int pos3 = pos2 + 1;
                short dx = objects[pos2];
                pos = pos3 + 1;
                short dy = objects[pos3];
                short[] tileData = this.tileData;
                short[] tileData1 = this.tileData;
                // Offsets are relative to the caller's x and y, and shorts allow negative offsets:
                // entry {3, 0, 5, -2} at (100, 50) draws at (105, 48).
                int drawX = x + dx;
                int drawY = y + dy;
                try {
                    painter.drawRegion(images[imageIndex], this.tileData[base + 2], this.tileData[base + 3], rotation[rotIndex], drawX, drawY, 20);
                } catch (Exception e) {
                    if (images == null) {
                        System.out.println("地图图片空");
                    }
                    if (this.tileData == null) {
                        System.out.println("地图数据空");
                    }
                }
            }
        }
    }
}
