// Stand-in for the MM billing SDK's splash timer: closes the splash dialog.
package javax.microedition.ui;

class q$a implements Runnable {

	final q b;

	q$a(q dialog) {
		b = dialog;
	}

	@Override
	public void run() {
		b.dismiss();
	}
}
