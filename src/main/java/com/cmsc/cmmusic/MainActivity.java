/*
 * Entry screen with an init button, a check button and a result view. Each button's listener
 * starts a worker thread. The worker's message comes back through handler, which dismisses
 * progressDialog and writes to resultView.
 */
package com.cmsc.cmmusic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.xuanyou.chengyaojin.R;

public class MainActivity extends Activity {
	
	Button initButton;
	Button checkButton;
	TextView resultView;
	
	/**
	 * Created while the activity is being constructed on the main thread, so the no-argument
	 * Handler binds to the main looper and handleMessage runs where views may be touched.
	 */
	MessageHandler handler = new MessageHandler(this);
	/**
	 * Assigned by whichever click listener ran last, and dismissed by the handler.
	 */
	ProgressDialog progressDialog;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.alert_dialog_text_entry);
		
		initButton = (Button)this.findViewById(R.id.initButton);
		checkButton = (Button)this.findViewById(R.id.checkButton);
		resultView  = (TextView)this.findViewById(R.id.resultView);
		
		initButton.setOnClickListener(new InitClickListener(this));
		
		checkButton.setOnClickListener(new CheckClickListener(this));
	}
}
