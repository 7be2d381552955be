package javax.microedition.ui;

import javax.microedition.midlet.MIDlet;

/**
 * The screen of a MIDlet: one Displayable is current at a time.
 */
public class Display {

	static MIDlet midlet;
	private static Display display;
	private Displayable current;

	private Display() {
	}

	// The display of this MIDlet; a new MIDlet gets a new display.
	public static Display getDisplay(MIDlet m) {
		if (display == null || midlet != m) {
			display = new Display();
			midlet = m;
		}
		return display;
	}

	public static MIDlet getHost() {
		return midlet;
	}

	/**
	 * Makes next current. The switch is posted to the main thread, where the previous screen is
	 * detached and next is bound and shown.
	 */
	public void setCurrent(Displayable next) {
		Displayable previous = current;
		current = next;
		midlet.post(new SoftInputHider(this, previous, next));
	}
}
