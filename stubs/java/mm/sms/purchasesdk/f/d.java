// Stand-in for the MM billing SDK's logger (mm.sms.purchasesdk.f).
package mm.sms.purchasesdk.f;

import android.util.Log;

public class d {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
