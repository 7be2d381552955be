/*
 * Result hooks that the SMS and purchase-check code invoke, possibly from worker threads.
 */
package zxt.Control;

public interface PurchaseCallback {
	public void onSuccess();
	public void onFailure();
	public void onError();
	public void onFinish();
}
