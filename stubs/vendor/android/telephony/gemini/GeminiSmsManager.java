// Compile-only stand-in for MTK's dual-SIM SMS manager; absent at run time.
package android.telephony.gemini;

import android.app.PendingIntent;

public class GeminiSmsManager {
	public static void sendTextMessageGemini(String destinationAddress, String scAddress, String text,
			int simId, PendingIntent sentIntent, PendingIntent deliveryIntent) {
		throw new RuntimeException("Stub!");
	}
}
