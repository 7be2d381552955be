/*
 * Callback handed to bc.a by PurchaseCheckTask. A response with code "000000" maps to onSuccess,
 * any other code to onFailure, and a null response to onError.
 */
package zxt.Control;

import com.cmsc.cmmusic.common.album.BaseRsp;
import com.cmsc.cmmusic.common.k;

final class PurchaseCheckCallback implements k {
	final PurchaseCheckTask checker;
	private final PurchaseCallback callback;

	PurchaseCheckCallback(PurchaseCheckTask purchaseChecker, PurchaseCallback purchaseCallback) {
		this.checker = purchaseChecker;
		this.callback = purchaseCallback;
	}

	public final void a(BaseRsp result) {
		if (result != null) {
			if (result.getResCode().equals("000000")) {
				this.callback.onSuccess();
			} else {
				this.callback.onFailure();
			}
		} else {
			this.callback.onError();
		}
	}
}
