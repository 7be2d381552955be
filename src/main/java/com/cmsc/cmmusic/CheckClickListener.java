/*
 * Handles a tap on the check button by showing a modal, non-cancelable progress dialog and then
 * starting a CheckThread, whose posted result later dismisses the dialog.
 */
package com.cmsc.cmmusic;

import android.app.ProgressDialog;
import android.view.View;

final class CheckClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	CheckClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Stored on the activity so that MessageHandler can dismiss this same dialog when the
		// worker posts its message.
		activity.progressDialog = ProgressDialog.show(activity, "正在check", "请稍候……", true, false);
		CheckThread t = new CheckThread(activity);
		new Thread(t).start();
	}
}
