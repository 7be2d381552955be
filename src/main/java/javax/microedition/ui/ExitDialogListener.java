/*
 * Positive button of the back-key exit dialog: calls finish on MIDlet.a, then kills the app's own
 * process.
 */
package javax.microedition.ui;

import android.content.DialogInterface;
import android.os.Process;

import javax.microedition.midlet.MIDlet;

final class ExitDialogListener implements DialogInterface.OnClickListener {

	final GameSurface surface;
	
	ExitDialogListener(GameSurface surface){
		this.surface = surface;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MIDlet.a.finish();
		Process.killProcess(Process.myPid());
	}
}
