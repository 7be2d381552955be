/*
 * Runs the SIM check off the UI thread and posts its boolean result to the activity's handler as
 * message 1.
 */
package com.qc.cmsc.cmmusic;

import android.os.Looper;
import android.os.Message;

import com.qc.cmsc.cmmusic.network.SimDispatcher;

final class CheckThread extends Thread {

	final MainActivity activity;

	CheckThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Preparing a Looper gives this worker thread its own message queue for the duration of
		// the check.
		Looper.prepare();
		super.run();
		boolean checked = SimDispatcher.check(activity);
		Message msg = new Message();
		msg.what = 1;
		// The boolean is boxed to a Boolean, which MainHandler unboxes in case 1.
		msg.obj = checked;
		this.activity.handler.sendMessage(msg);
		// the loop runs what is queued, then ends the thread
		Looper.myLooper().quitSafely();
		Looper.loop();
	}

}
