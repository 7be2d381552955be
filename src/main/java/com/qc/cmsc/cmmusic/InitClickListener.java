package com.qc.cmsc.cmmusic;

import android.app.ProgressDialog;
import android.view.View;

final class InitClickListener implements View.OnClickListener {
	final MainActivity activity;

	InitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Modal, non-cancelable dialog; MainHandler dismisses it when the init result arrives with
		// what=0.
		this.activity.progressDialog = ProgressDialog.show(this.activity, "正在初始化", "请稍候……", true, false);
		// 临时线程
		new Thread(new InitThread(this.activity)).start();
	}

}
