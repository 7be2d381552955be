/*
 * Stores one string per slot as a gzip-compressed file in the app's data directory, named
 * "/data/data/" plus the package name plus cmsc0.si for slot 0 or cmsc1.si for slot 1. writeConfig
 * encodes the text as UTF-8 and compresses it. readConfig decompresses the same file and keeps
 * only its final line, so a multi-line value comes back as its last line. Both methods log I/O
 * exceptions under the tag SDK_LW_CMM instead of passing them on. The file itself is the only
 * state shared between calls.
 */
package com.qc.cmsc.cmmusic.network;

import android.content.Context;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ConfigStore {
	
	// Returns the last line of the gzip-compressed config file, or "-1" when the file does not exist.
	public static String readConfig(Context context, int type){
        String ss = null;
        File file = null;
        // The path is built here for the existence check and again when the reader is opened; both
        // must match the names writeConfig writes to.
        if(type == 0)
            file = new File((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc0.si").toString());
        if(type == 1)
            file = new File((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc1.si").toString());
        if(!file.exists())
        	return "-1";
        
        BufferedReader bufferedreader = null;
        try
        {
            String s2;
        	
            // Set to empty before opening, so an existing file with no lines, or one whose gzip
            // header cannot be read, gives "" rather than "-1".
            ss = "";
            if(type == 0)
                bufferedreader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc0.si").toString())), "UTF-8"));
            if(type == 1)
                bufferedreader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc1.si").toString())), "UTF-8"));
            // Each line overwrites ss; for example, decompressed text "a\nb\n" yields "b".
            while((s2 = bufferedreader.readLine()) != null) 
                ss = s2;
            
            return ss;
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
        	Log.e("SDK_LW_CMM", unsupportedencodingexception.getMessage(), unsupportedencodingexception);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
        	Log.e("SDK_LW_CMM", filenotfoundexception.getMessage(), filenotfoundexception);
        }
        catch(IOException ioexception)
        {
        	Log.e("SDK_LW_CMM", ioexception.getMessage(), ioexception);
        }finally {
			// Runs on the normal return and on every caught error; closing the reader also closes
			// the gzip and file streams beneath it.
			if(bufferedreader != null)
				try {
					bufferedreader.close();
				} catch (IOException e) {
					Log.e("SDK_LW_CMM", e.getMessage(), e);
				}
		}
        
        // Reached only after a caught exception: gives the last line read before the failure, or
        // "" if none was read.
        return ss;
    }

    // Writes the string gzip-compressed into the config file selected by type.
    public static void writeConfig(Context context, String s, int type)
    {
        BufferedOutputStream bufferedoutputstream = null;
        BufferedReader bufferedreader = null;
        try
        {
            // The string is turned into UTF-8 bytes and read back through a UTF-8 reader, so the
            // loop below sees the same characters s holds.
            byte abyte0[] = s.getBytes("UTF-8");
            ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
            bufferedreader = new BufferedReader(new InputStreamReader(bytearrayinputstream, "UTF-8"));
            if(type == 0)
            {
                // FileOutputStream truncates an existing file, so each call replaces the whole
                // slot rather than appending.
                bufferedoutputstream = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc0.si").toString())));
            }
            if(type == 1)
            {
                bufferedoutputstream = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream((new StringBuilder("/data/data/")).append(context.getPackageName()).append("/cmsc1.si").toString())));
            }
            int c;
            // Each char is encoded on its own; for example, 'é' becomes its two UTF-8 bytes before
            // passing through the buffer into gzip.
            while((c = bufferedreader.read()) != -1)
                bufferedoutputstream.write(String.valueOf((char) c).getBytes("UTF-8"));
        }
        catch(UnsupportedEncodingException unsupportedencodingexception)
        {
        	Log.e("SDK_LW_CMM", unsupportedencodingexception.getMessage(), unsupportedencodingexception);
        }
        catch(FileNotFoundException filenotfoundexception)
        {
        	Log.e("SDK_LW_CMM", filenotfoundexception.getMessage(), filenotfoundexception);
        }
        catch(IOException ioexception)
        {
        	Log.e("SDK_LW_CMM", ioexception.getMessage(), ioexception);
        }
        finally{
        	try {
        		if(bufferedreader != null)
        			bufferedreader.close();
        		// Closing the buffered stream flushes it and finishes the gzip trailer; until then
        		// the file is not a complete gzip stream that readConfig can read.
        		if(bufferedoutputstream != null)
        			bufferedoutputstream.close();
        	} catch (IOException e) {
        		Log.e("SDK_LW_CMM", e.getMessage(), e);
        	}
        }
    }

}
