/*
 * Maps the three cn.game189.sms.f callbacks onto a PurchaseCallback: a to onSuccess, b to
 * onFailure and c to onError.
 */
package zxt.Control;

final class SmsCallbackAdapter implements
		cn.game189.sms.f {
	final SmsSendTask task;
	private final PurchaseCallback callback;

	SmsCallbackAdapter(SmsSendTask task, PurchaseCallback callback) {
		this.task = task;
		this.callback = callback;
	}

	public final void a() {
		this.callback.onSuccess();
	}

	public final void b() {
		this.callback.onFailure();
	}

	public final void c() {
		this.callback.onError();
	}
}
