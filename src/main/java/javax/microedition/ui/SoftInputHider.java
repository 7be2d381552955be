/*
 * Switches the shown screen when run. The previous screen first loses its menu items and is
 * detached. The current one is attached and bound to get a fresh view, which has the soft keyboard
 * hidden from its window, is shown and takes focus. With a null current nothing is shown.
 */
package javax.microedition.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SoftInputHider implements Runnable {

	private final Displayable current, previous;
	final Display host;
	
	SoftInputHider(Display host, Displayable previous, Displayable current) {
		this.host = host;
		this.previous = previous;
		this.current = current;
	}
	
	@Override
	public final void run() {
		if (previous != null) {
			previous.setDisplay(null);
			previous.detach();
		}
		View view = null;			
		if (current != null) {
			current.setDisplay(host);
			current.bind(Display.midlet);
			view = current.getView();
		}
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) Display.midlet.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			Display.midlet.showView(view);
		}
		if (view != null)
			view.requestFocus();
	}
}
