/*
 * Base for screens whose MIDP-style commands appear as items in the host's options menu.
 * setDisplay detaches a screen by removing its commands' items and attaches one by queuing a
 * MenuItemAdder per command through the host's post. MenuItemAdder takes item ids from nextItemId.
 */
package javax.microedition.ui;

import android.view.Menu;
import android.view.View;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

public abstract class Displayable {

	private Display display;
	private Vector commands;
	int nextItemId;
	protected CommandListener listener;

	public Displayable() {
		commands = new Vector();
	}

	public final void setDisplay(Display display) {
		// Removal goes by the id MenuItemAdder stored on each command's menu item, so those adders
		// must have run first.
		if(this.display != null){
			for (Enumeration enumeration = commands.elements(); enumeration.hasMoreElements();) {
				Command command = (Command) enumeration.nextElement();
				Menu m = Display.getHost().getMenu();
				if(m != null)
					m.removeItem(command.getMenuItem().getItemId());
			}
		}
		this.display = display;
		if(display != null)
			addCommandsToMenu();
	}
	
	public abstract void bind(MIDlet midlet);
	
	public abstract View getView();
	
	public abstract void detach();
	

	public final void addCommandsToMenu() {
		for (Enumeration enumeration = commands.elements(); enumeration.hasMoreElements();)
		{
			Command command = (Command) enumeration.nextElement();
			Menu m = Display.getHost().getMenu();
			// Items are added later by the posted task, not here; nothing is queued while the host
			// has no menu.
			if (m != null)
				Display.getHost().post(new MenuItemAdder(this, m, command));
		}
	}
}
