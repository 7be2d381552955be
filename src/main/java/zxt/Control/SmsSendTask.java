/*
 * Worker run by ServerBridge.sendSms. It passes product id, activity, channel id, fee text, an
 * SmsCallbackAdapter and a fixed message to SMS.a.
 */
package zxt.Control;

import android.app.Activity;

import cn.game189.sms.SMS;

final class SmsSendTask implements Runnable {
		private final String productId;
		private final Activity activity;
		private final String channelId;
		private final String feeText;
		private final PurchaseCallback callback;
	
		SmsSendTask(String productId, Activity activity, String channelId, String feeText, PurchaseCallback callback) {
			this.productId = productId;
			this.activity = activity;
			this.channelId = channelId;
			this.feeText = feeText;
			this.callback = callback;
		}
	
		public final void run() {
            // onFinish fires only when SMS.a returns true; success, failure and error reach the
            // callback through the adapter instead.
            if (SMS.a(this.productId, this.activity,
                    new SmsCallbackAdapter(this, this.callback), this.channelId, this.feeText, "发送成功!")) {
                this.callback.onFinish();
            }
        }
	}
