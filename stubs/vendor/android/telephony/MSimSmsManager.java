// Compile-only stand-in for Qualcomm's dual-SIM SMS manager; absent at run time.
package android.telephony;

import android.app.PendingIntent;

public class MSimSmsManager {
	public static MSimSmsManager getDefault() {
		throw new RuntimeException("Stub!");
	}

	public void sendTextMessage(String destinationAddress, String scAddress, String text,
			PendingIntent sentIntent, PendingIntent deliveryIntent, int subscription) {
		throw new RuntimeException("Stub!");
	}
}
