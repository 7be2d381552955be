/*
 * Static helpers for decoding a big-endian int, searching and filling arrays, zero-padding
 * numbers, testing rectangle overlap and copying byte and int arrays to and from data streams. The
 * stream helpers go element by element through arrays the caller has already sized. A reader must
 * therefore use the same lengths and order as the writer, and a stream that ends early makes
 * DataInputStream throw EOFException.
 */
package app.Game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class DataUtil {
    /**
     * Big-endian: bytes[0] is the high byte, so {1,2,3,4} gives 0x01020304. Needs at least 4 bytes.
     */
    public static int bytesToInt(byte[] bytes) {
        return ((bytes[2] & 255) << 8) | ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | (bytes[3] & 255);
    }

    public static boolean containsByte(byte b, byte[] bytes) {
        // A null array contains nothing, so the result is false.
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                if (b == bytes[i]) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void fillInts(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            values[i] = value;
        }
    }

    /**
     * Zero-pads to width and keeps longer numbers whole. padLeft(7, 3) gives "007". For
     * negatives the zeros go before the minus sign, so -5 at width 3 is "0-5".
     */
    public static String padLeft(int value, int width) {
        String num = Integer.toString(value);
        while (num.length() < width) {
            num = "0" + num;
        }
        return num;
    }

    public static void readByteMatrix(DataInputStream dataInputStream, byte[][] rows) throws IOException {
        for (int i = 0; i < rows.length; i++) {
            readBytes(dataInputStream, rows[i]);
        }
    }

    public static void readBytes(DataInputStream dataInputStream, byte[] bytes) throws IOException {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = dataInputStream.readByte();
        }
    }

    public static void readInts(DataInputStream dataInputStream, int[] values) throws IOException {
        for (int i = 0; i < values.length; i++) {
            values[i] = dataInputStream.readInt();
        }
    }

    public static void readIntMatrix(DataInputStream dataInputStream, int[][] rows) throws IOException {
        for (int i = 0; i < rows.length; i++) {
            readInts(dataInputStream, rows[i]);
        }
    }

    public static void runGc() {
        // gc only asks the runtime to collect; yield then lets other threads run.
        Runtime.getRuntime().gc();
        Thread.yield();
    }

    public static boolean rectsOverlap(int[] a, int[] b) {
        // Each array is left, top, right, bottom, and edges are compared strictly, so rectangles
        // that only touch do not overlap: a right edge of 10 against a left edge of 10 gives
        // false.
        return a[0] < b[2] && a[2] > b[0] && a[1] < b[3] && a[3] > b[1];
    }

    public static void writeByteMatrix(DataOutputStream dataOutputStream, byte[][] rows) throws IOException {
        for (int i = 0; i < rows.length; i++) {
            writeBytes(dataOutputStream, rows[i]);
        }
    }

    public static void writeBytes(DataOutputStream dataOutputStream, byte[] bytes) throws IOException {
        for (int i = 0; i < bytes.length; i++) {
            dataOutputStream.writeByte(bytes[i]);
        }
    }

    public static void writeInts(DataOutputStream dataOutputStream, int[] values) throws IOException {
        // writeInt stores each value as four big-endian bytes, the form that readInts reads back.
        for (int i = 0; i < values.length; i++) {
            dataOutputStream.writeInt(values[i]);
        }
    }

    public static void writeIntMatrix(DataOutputStream dataOutputStream, int[][] rows) throws IOException {
        for (int i = 0; i < rows.length; i++) {
            writeInts(dataOutputStream, rows[i]);
        }
    }
}
