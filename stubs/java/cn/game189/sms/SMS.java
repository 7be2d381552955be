// Stand-in for the 189 SMS billing SDK (cn.game189.sms.SMS): no SMS is sent and nothing is
// charged, so it answers unpaid. Only code in src/test may set paid.
package cn.game189.sms;

import android.app.Activity;

public final class SMS {

	/** Set only by tests: the charge then goes through. */
	public static boolean paid = false;

	private SMS() {
	}

	/**
	 * Asks for the charge of productId; reports through the callback and returns whether the
	 * product is paid.
	 */
	public static boolean a(String productId, Activity activity, f callback, String channelId, String feeText,
			String successText) {
		if (!paid) {
			callback.b();
			return false;
		}
		callback.a();
		return true;
	}
}
