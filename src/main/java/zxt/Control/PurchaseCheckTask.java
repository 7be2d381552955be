/*
 * Started on its own thread by ServerBridge.checkPurchase. It runs the license check synchronously
 * and reports onFailure if still unlicensed. Otherwise it calls onFinish when bc.a returns code
 * "000000", and falls back to the asynchronous bc.a with PurchaseCheckCallback when it does not.
 */
package zxt.Control;

import com.cmsc.cmmusic.common.album.k;
import com.cmsc.cmmusic.common.bc;

import javax.microedition.midlet.MIDlet;

final class PurchaseCheckTask implements Runnable {
	private final PurchaseCallback callback;

	PurchaseCheckTask(PurchaseCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		GameMIDlet.instance.checkLicense(false);
		if (!GameMIDlet.licensed) {
			callback.onFailure();
		} else {
			k result=bc.a(MIDlet.a);
			if (result != null && result.getResCode().equals("000000")) {
				callback.onFinish();
			} else {
				bc.a(MIDlet.a, new PurchaseCheckCallback(this, this.callback));
			}
		}
	}
}
