package javax.microedition.ui;

import android.view.MenuItem;

/**
 * A command shown as an item of the options menu.
 */
public class Command {

	private final String label;
	private final int priority;
	private MenuItem menuItem;

	public Command(String label, int priority) {
		this.label = label;
		this.priority = priority;
	}

	public final MenuItem getMenuItem() {
		return menuItem;
	}

	public final int getPriority() {
		return priority;
	}

	public final String getLabel() {
		return label;
	}

	public final void setMenuItem(MenuItem item) {
		menuItem = item;
	}

	// Shows the label on the menu item.
	public final void updateMenuItem() {
		if (menuItem != null)
			menuItem.setTitle(label);
	}
}
