// Stand-in for the MM billing SDK's purchase flow state (mm.sms.purchasesdk.c): the step n and its history.
package mm.sms.purchasesdk.c;

import java.util.ArrayList;

public class a_2 {

	// The step the purchase dialogs are at.
	public static int n;
	public static boolean confirmed;
	public static final ArrayList steps = new ArrayList();

	// The user confirmed the order.
	public static void b_4() {
		confirmed = true;
	}

	// Records the step left, with the action chosen there.
	public static void d() {
		steps.add(n + ":" + mm.sms.purchasesdk.f.c.action);
	}
}
