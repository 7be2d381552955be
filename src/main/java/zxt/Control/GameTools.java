/*
 * Static helpers shared by the game: screen size and scale fields, asset opening through the
 * MIDlet's AssetManager, scaled image drawing, int/byte conversion, width-limited line splitting
 * and record loading. I/O failures are swallowed rather than thrown. openAsset and loadBytes
 * return null, intsToBytes returns the bytes written so far, and bytesToInts leaves zeros.
 */
package zxt.Control;

import android.content.res.AssetManager;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.ui.TextMeasure;
import javax.microedition.ui.Graphics;
import javax.microedition.ui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameTools {

	static public float screenWidth;

	static public float screenHeight;

	static public float deviceWidth;

	static public float deviceHeight;

	// Physical over logical screen size, set when the game draws through a scaled buffer.
	static public float widthScale;

	static public float heightScale;
	
	/**
	 * Built on the first drawScaled call and reused by every later call.
	 */
	static Matrix scaleMatrix;
	public static InputStream openAsset(String path) {
		InputStream in=null;
		// Only one leading slash is removed, so "/img/a.png" opens asset "img/a.png". If open
		// fails the method returns null.
		if(path.startsWith("/"))
		{
			path=path.substring(1);
		}

		AssetManager assetManager=MIDlet.a.getAssets();
		try {
			in=assetManager.open(path);
		} catch (IOException e) {
			System.out.println("getResourceAsStream in GameTools");
			e.printStackTrace();
		}

		return in;
	}
	
	public static void drawScaled(Graphics g, Image image, float scaleX, float scaleY)
	{
        // Wrapping concat in save and restore keeps the scale from affecting later drawing on the
        // same canvas.
        g.canvas.save();
        // The matrix takes the scale factors of the first call only; later calls reuse it and
        // their scaleX and scaleY have no effect.
        if(scaleMatrix==null)
        {
        	scaleMatrix=new Matrix();
        	scaleMatrix.postScale(scaleX, scaleY);
        }
		
        g.canvas.concat(scaleMatrix);
        g.drawImage(image, 0, 0, 0);
        g.canvas.restore();
	}

	
	/**
	 * Each int becomes four big-endian bytes, so {1, 256} yields the eight bytes 00 00 00 01 00 00
	 * 01 00.
	 */
	public static final byte[] intsToBytes(int[] ints)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		try
		{
			for (int i = 0; i < ints.length; i++)
			{
				dos.writeInt(ints[i]);
			}
		}
		catch (IOException ex){}
		byte[] out = bytes.toByteArray();
		try
		{
			dos.close();
			bytes.close();
		}
		catch (IOException ex){}
		return out;
	}

	public static final int[] bytesToInts(byte[] data)
	{
		DataInputStream in = null;
		// The result always has four ints and reads at most the first 16 bytes; extra bytes are
		// ignored.
		int[] ints = new int[4];

		if (data != null)
		{
			in = new DataInputStream(
					new ByteArrayInputStream(data));

			// With fewer than 16 bytes, readInt throws EOFException at the first incomplete int
			// and the rest stay 0. Null input returns {0, 0, 0, 0}.
			try
			{
				if (data != null) {
					for (int i = 0; i < ints.length; i++) {
						ints[i] = in.readInt();
					}
				}
				in.close();
			}
			catch (IOException ioerror) {
			}
		}

		return ints;
	}

	// Splits the text at '/' and wraps segments wider than the given width
	public static final String[] splitString(String source, int width, TextMeasure measure)
	{
        // Holds at most 200 lines. A 201st write throws, and the catch below stops the loop,
        // keeping the lines already produced.
        String[] result = new String[200];
        // Requires a non-empty source, since charAt(0) runs outside the try. One leading and one
        // trailing slash are dropped.
        if(source.charAt(0) =='/')
        	source = source.substring(1);
        if(source.charAt(source.length()-1)== '/')
        	source = source.substring(0, source.length()-1);

        int textLen = source.length();
        int splitIndex = source.indexOf('/');
        int subStringLength =0;
        int resultIndex = 0;
        int i = 0;
        // i marks the start of the current line and subStringLength grows one character per pass.
        // For "ab/cd" with a wide limit: at length 2 the span reaches the slash and "ab" is
        // emitted, then i jumps to 3; at length 2 again the span reaches the end, "cd" is emitted
        // and the loop breaks.
        while(i < textLen)
        {
			try{
				
				if(i+subStringLength == splitIndex)
				{

					// Too wide at a slash: the line is cut one character short, and i moves back
					// so that character starts the next line. splitIndex stays the same, so the
					// slash is still honoured later.
					if(measure.measureWidth(source, i, subStringLength) > width)
					{
						result[resultIndex++] = source.substring(i, i+subStringLength-1);
						i = i+subStringLength-1;
						subStringLength = 0;
					}
					else
					{
						result[resultIndex++] = source.substring(i, i+subStringLength);
						// Skips over the slash itself and looks for the next one. indexOf returns
						// -1 when none is left, which i+subStringLength never equals.
						i = splitIndex+1;
						splitIndex = source.indexOf('/', i);
						subStringLength =0;
					}


				}
				else
				{
					if(i+subStringLength == textLen){

						if(measure.measureWidth(source, i, subStringLength) > width)
						{
							result[resultIndex++] = source.substring(i, i+subStringLength-1);
							i = i+subStringLength-1;
							subStringLength = 0;
						}
						else
						{
							result[resultIndex++] = source.substring(i, i+subStringLength);
							break;
						}
					}
					else{
						// Mid-text overflow is handled the same way: the last character is pushed
						// to the next line. Otherwise the span grows by one.
						if(measure.measureWidth(source, i, subStringLength) > width)
						{
							result[resultIndex++] = source.substring(i, i+subStringLength-1);
							i = i+subStringLength-1;
							subStringLength = 0;
						}
						else
						{
							subStringLength++;
						}
					}

				}
			} catch (Exception e) {
				System.out.println("getStringArrayErro");
				break;
			}
        }
        // Trims the 200-slot buffer to the lines actually produced.
        String[] lines = new String[resultIndex];
        System.arraycopy(result, 0, lines, 0, resultIndex);
        return lines;
	}

	/**
	 * Returns null when getRecordSize() is 0 or any step throws.
	 */
	public static final byte[] loadBytes(String filename)
	{
		byte[] bytes = null;
		javax.microedition.rms.RecordStore file = null;
		try
		{
			file = javax.microedition.rms.RecordStore.openRecordStore(filename);
			if (file.getRecordSize() != 0)
			{
				bytes = file.getRecord();
			}
			file.closeRecordStore();
		}
		catch (Exception ex)
		{
		}
		return bytes;
	}

}
