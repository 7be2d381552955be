/*
 * Runs the SIM check off the UI thread and posts the boolean result to the activity's handler as a
 * message with what set to 1, which MessageHandler then shows as text.
 */
package com.cmsc.cmmusic;

import android.os.Looper;
import android.os.Message;

import com.cmsc.cmmusic.sdk.SimInitializer;

final class CheckThread extends Thread {
	
	
	final MainActivity activity;

	CheckThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Gives this thread a Looper; the myLooper call below returns null without it.
		Looper.prepare();
		super.run();
		boolean b = SimInitializer.checkInit(activity);
		Message message = new Message();
		message.what = 1;
		message.obj = b;
		activity.handler.sendMessage(message);
		// the loop runs what is queued, then ends the thread
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
