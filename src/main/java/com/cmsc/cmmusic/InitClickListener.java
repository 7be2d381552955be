/*
 * Handles a tap on the init button by showing a modal, non-cancelable progress dialog and then
 * starting an InitThread, whose posted result later dismisses the dialog.
 */
package com.cmsc.cmmusic;

import android.app.ProgressDialog;
import android.view.View;

final class InitClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	InitClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Replaces any dialog reference left by the other button, so the handler dismisses the one
		// shown last.
		activity.progressDialog = ProgressDialog.show(activity, "正在初始化", "请稍候……", true, false);
		InitThread t = new InitThread(activity);
		new Thread(t).start();
	}
}
