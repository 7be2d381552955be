/*
 * Builds a screen with two buttons and a result text view. Each button shows a progress dialog and
 * starts a worker thread, and the worker reports back through the shared handler, which closes the
 * dialog and sets the text.
 */
package com.qc.cmsc.cmmusic;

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
     * Set by whichever listener was clicked last and dismissed by MainHandler. It is
     * package-private so those classes can reach it.
     */
    ProgressDialog progressDialog;

    /**
     * Created along with the instance, before onCreate runs, so the handler binds to the
     * constructing thread's looper and worker messages are handled there.
     */
    MainHandler handler = new MainHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_text_entry);
        initButton = (Button) findViewById(R.id.initButton);
        checkButton = (Button) findViewById(R.id.checkButton);
        resultView = (TextView) findViewById(R.id.resultView);
        initButton.setOnClickListener(new InitClickListener(this));
        checkButton.setOnClickListener(new CheckClickListener(this));
    }
}
