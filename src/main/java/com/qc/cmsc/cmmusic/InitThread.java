/*
 * Runs SimDispatcher.init on a worker thread, joins the returned code and desc entries into two
 * lines of text, and sends them to the activity's handler as message 0 for display.
 */
package com.qc.cmsc.cmmusic;

import android.os.Looper;
import android.os.Message;

import com.qc.cmsc.cmmusic.network.SimDispatcher;

import java.util.Hashtable;

final class InitThread extends Thread {
	final MainActivity activity;

	InitThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Looper.prepare();
		super.run();
		Hashtable<String, String> result = SimDispatcher.init(this.activity);
		// A Hashtable returns null for a missing key, and the concatenation below then prints the
		// word null.
		String code = result.get("code");
		String desc = result.get("desc");
		Message msg = new Message();
		msg.what = 0;
		// For example, code 0 and desc ok become the two lines "code: 0" and "desc: ok", separated
		// by CRLF.
		msg.obj = "code: " + code + "\r\n" + "desc: " + desc;
		this.activity.handler.sendMessage(msg);
		// the loop runs what is queued, then ends the thread
		Looper.myLooper().quitSafely();
		Looper.loop();

	}
}
