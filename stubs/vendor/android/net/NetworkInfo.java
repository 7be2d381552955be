// Compile-only stand-in for the MTK NetworkInfo (adds getSimId); it declares every member the app
// calls, and the real framework class is used at run time.
package android.net;

public class NetworkInfo {
	public enum State {
		CONNECTING, CONNECTED, SUSPENDED, DISCONNECTING, DISCONNECTED, UNKNOWN
	}

	public State getState() {
		throw new RuntimeException("Stub!");
	}

	public String getExtraInfo() {
		throw new RuntimeException("Stub!");
	}

	public boolean isAvailable() {
		throw new RuntimeException("Stub!");
	}

	public boolean isConnected() {
		throw new RuntimeException("Stub!");
	}

	/** MTK: the SIM slot this mobile network runs on. */
	public int getSimId() {
		throw new RuntimeException("Stub!");
	}
}
