/*
 * Runs SDK initialization off the UI thread, formats the code and desc entries of the returned
 * table as two CRLF-separated lines, and posts that text with what set to 0 for MessageHandler to
 * display.
 */
package com.cmsc.cmmusic;

import android.os.Looper;
import android.os.Message;

import com.cmsc.cmmusic.sdk.SimInitializer;

import java.util.Hashtable;

final class InitThread extends Thread {
	
	
	final MainActivity activity;

	InitThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		
		Looper.prepare();
		
		super.run();
		Hashtable<String, String> meta = SimInitializer.initSdk(activity);
		
		// A missing key gives null, which the string concatenation below prints as the word null.
		String code = meta.get("code");
		String desc = meta.get("desc");
		
		Message message = new Message();
		message.what= 0;
		message.obj = "code: " + code + "\r\n" + "desc: " + desc;
		activity.handler.sendMessage(message);
		
		// the loop runs what is queued, then ends the thread
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
