/*
 * Closes the screen's progress dialog if one is up. With vipState 0 it then toasts any pending
 * statusMessage; with vipState 1 it resets the flag and calls bc.a with a VipOpenListener.
 */
package app.Game;

import android.widget.Toast;

import javax.microedition.midlet.MIDlet;

final class DismissProgressTask implements Runnable {
	final MusicStoreScreen outer;

	DismissProgressTask(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	@Override
	public final void run() {
		if (this.outer.progressDialog != null) {
			this.outer.progressDialog.dismiss();
			// ShowProgressTask only builds a dialog while this field is null, so clearing it lets
			// the next request open a fresh one.
			this.outer.progressDialog = null;
			if (this.outer.vipState == 0) {
				if (this.outer.statusMessage != null) {
					Toast.makeText(MIDlet.a,
							this.outer.statusMessage, Toast.LENGTH_SHORT).show();
				}
			} else if (this.outer.vipState == 1) {
				this.outer.vipState = 0;
				com.cmsc.cmmusic.common.bc.a(MIDlet.a, new VipOpenListener(this));
			}
			this.outer.statusMessage = null;
		}
	}
}
