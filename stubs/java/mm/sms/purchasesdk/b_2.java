// Stand-in for the MM billing SDK's purchase request (mm.sms.purchasesdk): its result code and message.
package mm.sms.purchasesdk;

public class b_2 {

	private int code;
	private String message;

	public void a(int code) {
		this.code = code;
	}

	public void a(String message) {
		this.message = message;
	}
}
