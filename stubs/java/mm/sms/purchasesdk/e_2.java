// Stand-in for the MM billing SDK's order store (mm.sms.purchasesdk): the order under way.
package mm.sms.purchasesdk;

public class e_2 {

	private static mm.sms.purchasesdk.a.a_2 order;

	public static mm.sms.purchasesdk.a.a_2 a() {
		if (order == null)
			order = new mm.sms.purchasesdk.a.a_2(1, false);
		return order;
	}
}
