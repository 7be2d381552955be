// Compile-only stand-in for Qualcomm's dual-SIM telephony service ("phone_msim"); absent at run time.
package android.telephony;

public class MSimTelephonyManager {
	public String getSubscriberId(int subscription) {
		throw new RuntimeException("Stub!");
	}

	public boolean isSubActive(int subscription) {
		throw new RuntimeException("Stub!");
	}

	public int getPreferredDataSubscription() {
		throw new RuntimeException("Stub!");
	}
}
