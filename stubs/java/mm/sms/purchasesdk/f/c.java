// Stand-in for the MM billing SDK's shared state (mm.sms.purchasesdk.f): its context and a saved step.
package mm.sms.purchasesdk.f;

import android.content.Context;

import javax.microedition.midlet.MIDlet;

public class c {

	private static int savedStep;

	// The SDK runs in the app's current activity.
	public static Context getContext() {
		return MIDlet.a;
	}

	public static void g(int step) {
		savedStep = step;
	}

	public static int q() {
		return savedStep;
	}

	public static void j(String chosen) {
	}
}
