/*
 * Receives worker results on the main thread and switches on what: 0 carries a String from
 * InitThread and 1 a Boolean from CheckThread. Both cases dismiss the progress dialog and write to
 * resultView, and other values are ignored.
 */
package com.cmsc.cmmusic;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	
	final MainActivity activity;
	
	MessageHandler(MainActivity activity) {
		super();
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch(msg.what) {
		case 0 : 
			activity.progressDialog.dismiss();
			String showMsg = (String)msg.obj;
			activity.resultView.setText(showMsg);
			break;
		case 1 : 
			activity.progressDialog.dismiss();
			// Unboxes the Boolean that CheckThread stored in obj.
			boolean result = (Boolean)msg.obj;
			activity.resultView.setText("check： " +result );
		}
	}
}
