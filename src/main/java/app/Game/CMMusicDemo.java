/*
 * Activity with one button per music SDK call, each wired in onCreate to a listener. Some
 * listeners call the SDK at once with fixed arguments; others first ask for a musicId through
 * showInputDialog, whose confirmed text reaches a StringCallback. Long calls can bracket their
 * work with showProgressDialog and onQueryFinished, both of which post to the UI thread so they
 * can be called from worker threads. The fields are package-private so the helper classes handed
 * this activity can reach them.
 */
package app.Game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.xuanyou.chengyaojin.R;

/**
 * The music SDK demo: one button per SDK call; results come back through handler or the
 * callbacks' own dialogs.
 */
public class CMMusicDemo extends Activity {
    /**
     * Created together with the activity, so it already exists before onCreate wires any button.
     */
    final ResultHandler handler = new ResultHandler(this, (byte) 0);
    ProgressDialog progressDialog;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires super.onCreate to be called before the layout is set up.
        super.onCreate(savedInstanceState);
        // The layout must be set first, otherwise every findViewById below returns null and
        // setOnClickListener throws.
        setContentView(R.layout.cmmusic_demo);
        // Each listener gets the activity so it can open dialogs and pass it to the SDK calls.
        findViewById(R.id.demoInit).setOnClickListener(new MusicDemoClickListener(this));
        findViewById(R.id.demoQueryMenu).setOnClickListener(new QueryMenuListener(this));
        findViewById(R.id.demoMusicFile).setOnClickListener(new MusicFileClickListener(this));
        findViewById(R.id.demoMusicInfo).setOnClickListener(new MusicInfoClickListener(this));
        findViewById(R.id.demoMusicLookup).setOnClickListener(new MusicLookupClickListener(this));
        findViewById(R.id.demoMusicQuery).setOnClickListener(new MusicQueryClickListener(this));
        findViewById(R.id.demoSinger).setOnClickListener(new SingerIdClickListener(this));
        findViewById(R.id.demoPhoneNum).setOnClickListener(new PhoneNumClickListener(this));
        findViewById(R.id.demoProductInfo).setOnClickListener(new ProductInfoClickListener(this));
        findViewById(R.id.demoProductQuery).setOnClickListener(new ProductQueryClickListener(this));
        findViewById(R.id.demoProfile).setOnClickListener(new ProfileQueryClickListener(this));
        findViewById(R.id.demoPersonRing).setOnClickListener(new PersonRingQueryClickListener(this));
        findViewById(R.id.demoFullSongQuery).setOnClickListener(new FullSongQueryClickListener(this));
        // The prompt for this button is built inline, while the other prompting buttons keep it in
        // their own listener class.
        findViewById(R.id.demoFullSongDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputDialog("musicId", new FullSongDownloadCallback(CMMusicDemo.this));
            }
        });
        findViewById(R.id.demoOrder).setOnClickListener(new OrderClickListener(this));
        findViewById(R.id.demoOrder2).setOnClickListener(new OrderRingClickListener(this));
        findViewById(R.id.demoOpenMember).setOnClickListener(new OpenMemberClickListener(this));
        findViewById(R.id.demoCancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.demoDownload).setOnClickListener(new DownloadClickListener(this));
        findViewById(R.id.demoOpenRingback).setOnClickListener(new OpenRingbackClickListener(this));
        findViewById(R.id.demoBuyRingback).setOnClickListener(new BuyRingbackClickListener(this));
        findViewById(R.id.demoVibrateRing).setOnClickListener(new VibrateRingUrlClickListener(this));
        findViewById(R.id.demoDeletePersonRing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No prompt here: the ID is fixed, the same one OrderRingClickListener sends.
                com.cmsc.cmmusic.common.as.c(CMMusicDemo.this, "60078701600", new DeleteResultCallback(CMMusicDemo.this));
            }
        });
        findViewById(R.id.demoHidden).setOnClickListener(new HiddenApiClickListener(this));
        findViewById(R.id.demoHidden2).setOnClickListener(new HiddenApiClickListener2(this));
        findViewById(R.id.demoHiddenAlt).setOnClickListener(new HiddenApiAltClickListener(this));
    }

    /** Shows the progress dialog from any thread; onQueryFinished closes it. */
    void showProgressDialog(String message) {
        // runOnUiThread runs at once when already on the UI thread and otherwise posts, so showing
        // the dialog never touches views from a worker thread.
        runOnUiThread(new ShowProgressRunnable(this, message));
    }

    void onQueryFinished() {
        // Posted the same way as the show, so a show and a dismiss sent from one worker thread run
        // in that order.
        runOnUiThread(new DismissProgressRunnable(this));
    }

    /** Asks for a text; the confirmed text goes to callback. */
    void showInputDialog(String title, StringCallback callback) {
        // A fresh EditText for each dialog; InputDialogClickListener reads it only when the user
        // confirms. The null negative listener just lets the dialog close.
        EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle(title).setView(input)
                .setPositiveButton("确认", new InputDialogClickListener(this, input, callback))
                .setNegativeButton("取消", null).show();
    }
}
