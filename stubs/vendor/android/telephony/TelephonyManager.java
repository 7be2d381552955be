// Compile-only stand-in for the MTK dual-SIM TelephonyManager (adds getSubscriberIdGemini); it
// declares every member the app calls, and the real framework class is used at run time.
package android.telephony;

public class TelephonyManager {
	public static final int SIM_STATE_ABSENT = 1;
	public static final int SIM_STATE_READY = 5;
	public static final int DATA_CONNECTED = 2;

	public String getDeviceId() {
		throw new RuntimeException("Stub!");
	}

	public int getSimState() {
		throw new RuntimeException("Stub!");
	}

	public String getSubscriberId() {
		throw new RuntimeException("Stub!");
	}

	public int getDataState() {
		throw new RuntimeException("Stub!");
	}

	/** MTK: the IMSI of the given SIM slot. */
	public String getSubscriberIdGemini(int simId) {
		throw new RuntimeException("Stub!");
	}
}
