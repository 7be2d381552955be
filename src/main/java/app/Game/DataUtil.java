package app.Game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataUtil {
    /**
     * Big-endian: bArr[0] is the high byte, so {1,2,3,4} gives 0x01020304. Needs at least 4 bytes.
     */
    public static int bytesToInt(byte[] bArr) {
        return ((bArr[2] & 255) << 8) | ((bArr[0] & 255) << 24) | ((bArr[1] & 255) << 16) | (bArr[3] & 255);
    }

    /**
     * A null array counts as not containing the byte.
     */
    public static boolean containsByte(byte b, byte[] bArr) {
        if (bArr != null) {
            for (int i = 0; i < bArr.length; i++) {
                if (b == bArr[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void fillInts(int[] iArr, int i) {
        for (int i2 = 0; i2 < iArr.length; i2++) {
            iArr[i2] = i;
        }
    }

    /**
     * Zero-pads to width i2 and keeps longer numbers whole. padLeft(7, 3) gives "007". For
     * negatives the zeros go before the minus sign, so -5 at width 3 is "0-5".
     */
    public static String padLeft(int i, int i2) {
        String num = Integer.toString(i);
        while (num.length() < i2) {
            num = "0" + num;
        }
        return num;
    }

    /**
     * Every row must already be allocated. The row lengths decide how many bytes are read.
     * readByte throws EOFException if the stream ends early.
     */
    public static void readByteMatrix(DataInputStream dataInputStream, byte[][] bArr) throws IOException {
        for (int i = 0; i < bArr.length; i++) {
            readBytes(dataInputStream, bArr[i]);
        }
    }

    public static void readBytes(DataInputStream dataInputStream, byte[] bArr) throws IOException {
        for (int i = 0; i < bArr.length; i++) {
            bArr[i] = dataInputStream.readByte();
        }
    }

    /**
     * Each readInt takes 4 big-endian bytes.
     */
    public static void readInts(DataInputStream dataInputStream, int[] iArr) throws IOException {
        for (int i = 0; i < iArr.length; i++) {
            iArr[i] = dataInputStream.readInt();
        }
    }

    public static void readIntMatrix(DataInputStream dataInputStream, int[][] iArr) throws IOException {
        for (int i = 0; i < iArr.length; i++) {
            readInts(dataInputStream, iArr[i]);
        }
    }

    /**
     * gc is only a request to the runtime. yield gives other threads a turn.
     */
    public static void runGc() {
        Runtime.getRuntime().gc();
        Thread.yield();
    }

    /**
     * Rects are {left, top, right, bottom}. Edges that only touch do not overlap: {0,0,10,10} and
     * {10,0,20,10} give false.
     */
    public static boolean rectsOverlap(int[] iArr, int[] iArr2) {
        return iArr[0] < iArr2[2] && iArr[2] > iArr2[0] && iArr[1] < iArr2[3] && iArr[3] > iArr2[1];
    }

    /**
     * Rows are written back to back with no lengths, so the reader must size its arrays the same
     * way.
     */
    public static void writeByteMatrix(DataOutputStream dataOutputStream, byte[][] bArr) throws IOException {
        for (int i = 0; i < bArr.length; i++) {
            writeBytes(dataOutputStream, bArr[i]);
        }
    }

    public static void writeBytes(DataOutputStream dataOutputStream, byte[] bArr) throws IOException {
        for (int i = 0; i < bArr.length; i++) {
            dataOutputStream.writeByte(bArr[i]);
        }
    }

    public static void writeInts(DataOutputStream dataOutputStream, int[] iArr) throws IOException {
        for (int i = 0; i < iArr.length; i++) {
            dataOutputStream.writeInt(iArr[i]);
        }
    }

    public static void writeIntMatrix(DataOutputStream dataOutputStream, int[][] iArr) throws IOException {
        for (int i = 0; i < iArr.length; i++) {
            writeInts(dataOutputStream, iArr[i]);
        }
    }
}
