// Stand-in for the MM billing SDK's order (mm.sms.purchasesdk.a): how many, and whether a subscription.
package mm.sms.purchasesdk.a;

public class a_2 {

	private final int count;
	private final boolean multiSubs;

	public a_2(int count, boolean multiSubs) {
		this.count = count;
		this.multiSubs = multiSubs;
	}

	public int b() {
		return count;
	}

	public boolean b_4() {
		return multiSubs;
	}
}
