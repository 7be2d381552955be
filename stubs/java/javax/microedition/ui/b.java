// Stand-in for the MM billing SDK's dialog controller: keeps the handlers, request and order, and
// opens and closes its dialogs.
package javax.microedition.ui;

import android.content.Context;
import android.os.Handler;

public class b {

	private final Context context;
	private Handler handler;
	private Handler resultHandler;
	private mm.sms.purchasesdk.b_2 request;
	private mm.sms.purchasesdk.a.a_2 order;
	private c shown;

	public b(Context context) {
		this.context = context;
	}

	void c(Handler handler) {
		this.handler = handler;
	}

	void b(Handler handler) {
		resultHandler = handler;
	}

	void d(mm.sms.purchasesdk.b_2 request) {
		this.request = request;
	}

	void a(mm.sms.purchasesdk.a.a_2 order) {
		this.order = order;
	}

	// The splash for a request of this code.
	void c(int code) {
		show(new q(context, page(), this));
	}

	// The order confirm dialog.
	void e() {
		show(new g(context, page(), this));
	}

	// The saving dialog.
	void f() {
		show(new n(context, page(), this));
	}

	void h() {
		show(new k(context, page(), this));
	}

	void i() {
		close();
	}

	void g() {
		close();
	}

	void m() {
		close();
	}

	// Forgets the order.
	void j() {
		order = null;
	}

	// Forgets the request.
	void k() {
		request = null;
	}

	private static d page() {
		return new d(320, 120, new d(320, 120));
	}

	private void show(c dialog) {
		close();
		dialog.a_5 = handler;
		dialog.b_5 = resultHandler;
		dialog.a_6 = request;
		dialog.b_6 = order;
		shown = dialog;
		dialog.show();
	}

	private void close() {
		if (shown != null)
			shown.dismiss();
		shown = null;
	}
}
