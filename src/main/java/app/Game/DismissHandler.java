/*
 * For every message it receives, redraws the MusicStoreScreen and then dismisses the loading
 * dialog if one is set; the message's contents are not read.
 */
package app.Game;

import android.os.Handler;
import android.os.Message;

final class DismissHandler extends Handler {
	final MusicStoreScreen outer;

	/**
	 * The no-argument Handler constructor binds to the calling thread's Looper, so this must be
	 * built on a thread that has one.
	 */
	private DismissHandler(final MusicStoreScreen musicStoreScreen) {
		super();
		this.outer = musicStoreScreen;
	}

	DismissHandler(final MusicStoreScreen musicStoreScreen, final byte unused) {
		this(musicStoreScreen);
	}

	@Override
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		this.outer.refreshScreen();
		if (this.outer.loadingDialog != null) {
			this.outer.loadingDialog.dismiss();
		}
	}
}
