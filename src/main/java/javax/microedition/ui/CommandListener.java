package javax.microedition.ui;

/**
 * Set on a Displayable; told of each of its commands that the menu clicks.
 */
public interface CommandListener {
	void commandAction(Command command, Displayable displayable);
}
