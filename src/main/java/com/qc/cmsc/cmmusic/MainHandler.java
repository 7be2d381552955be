/*
 * Handles worker results on the main thread: message 0 carries the init text and message 1 a
 * boolean check result, and each one closes the progress dialog and shows its value.
 */
package com.qc.cmsc.cmmusic;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:

			this.activity.progressDialog.dismiss();
			String text = (String) msg.obj;
			this.activity.resultView.setText(text);
			break;
		case 1:
			this.activity.progressDialog.dismiss();
			// obj must be a non-null Boolean here, or the cast and unboxing throw.
			boolean checked = (Boolean) msg.obj;
			this.activity.resultView.setText("check： " + checked);
			break;

		// Any other code is ignored, and the progress dialog stays open.
		default:
			break;
		}
	}
}
