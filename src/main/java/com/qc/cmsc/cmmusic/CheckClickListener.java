/*
 * On a click, shows a progress dialog on the activity and starts the SIM check on a worker thread.
 */
package com.qc.cmsc.cmmusic;

import android.app.ProgressDialog;
import android.view.View;

final class CheckClickListener implements View.OnClickListener {
	final MainActivity activity;

	CheckClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is kept on the activity so MainHandler can dismiss it when message 1 arrives;
		// passing false for cancelable keeps it on screen until then.
		this.activity.progressDialog = ProgressDialog.show(this.activity, "正在check", "请稍候……", true, false);
		// 临时线程
		new Thread(new CheckThread(this.activity)).start();
	}
}
