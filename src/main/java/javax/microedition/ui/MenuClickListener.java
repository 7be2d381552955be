package javax.microedition.ui;

import android.view.MenuItem;

import javax.microedition.midlet.MIDlet;

final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

	final Displayable owner;
	private Command command;
	
	public MenuClickListener(Displayable owner, Command command) {
		this.owner = owner;
		this.command = command;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		// The options menu is closed first. Returning true, which happens only when a listener is
		// set and told of the command, marks the click handled.
		MIDlet.a.closeOptionsMenu();
		boolean success = false;
		if (this.owner.listener != null) {
			this.owner.listener.commandAction(this.command, this.owner);
			success = true;
		}
		return success;
	}
}
