// Stand-in for the MM billing SDK's purchase flow state (mm.sms.purchasesdk.c): the step n.
package mm.sms.purchasesdk.c;

public class a_2 {

	// The step the purchase dialogs are at.
	public static int n;

	// The user confirmed the order; no order is sent.
	public static void b_4() {
	}

	// The step is left; nothing is recorded.
	public static void d() {
	}
}
