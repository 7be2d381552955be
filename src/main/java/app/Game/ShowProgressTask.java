/*
 * Opens a non-cancellable progress dialog with the given message unless the screen already has
 * one, in which case the new message is dropped; DismissProgressTask clears the field again.
 */
package app.Game;

import android.app.ProgressDialog;

import javax.microedition.midlet.MIDlet;

final class ShowProgressTask implements Runnable {
	final MusicStoreScreen outer;
	private final String message;

	ShowProgressTask(final MusicStoreScreen outer, final String message) {
		super();
		this.outer=outer;
		this.message = message;
	}

	@Override
	public final void run() {
		// Android builds dialogs only on a thread with a Looper, so this runnable must run on such
		// a thread.
		if (this.outer.progressDialog == null) {
			this.outer.progressDialog = new ProgressDialog(MIDlet.a);
			this.outer.progressDialog.setMessage(this.message);
			this.outer.progressDialog.setIndeterminate(false);
			this.outer.progressDialog.setCancelable(false);
			this.outer.progressDialog.show();
		}
	}
}
