/*
 * Click handler that shows a modal progress dialog on the demo activity and records the start
 * time. It then runs a QueryThread on a new thread so the query stays off the UI thread.
 */
package app.Game;

import android.app.ProgressDialog;
import android.view.View;

final class MusicDemoClickListener
    implements android.view.View.OnClickListener
{
	final CMMusicDemo demo;
	@Override
	public void onClick(View v)
    {
    	demo.progressDialog = ProgressDialog.show(demo, null, "\u8bF7\u7A0D\u5019\u2026\u2026", true, false);
    	demo.startTime = System.currentTimeMillis();
        new Thread(new QueryThread(demo)).start();
    }

    MusicDemoClickListener(CMMusicDemo instance)
    {
        super();
        demo = instance;
    }
}
