/*
 * Adds one command to a menu when run. The id comes from the owner's counter, so a screen's items
 * get 0, 1, 2 and so on. The item is stored on the command so setDisplay can later remove it by
 * id.
 */
package javax.microedition.ui;

import android.view.Menu;
import android.view.MenuItem;

final class MenuItemAdder implements Runnable {

	final Displayable owner;
	private final Menu menu;
	private final Command command;
	
	MenuItemAdder(Displayable owner, Menu menu, Command command) {
		this.owner = owner;
		this.menu = menu;
		this.command = command;
	}
	
	@Override
	public final void run() {
		int id = owner.nextItemId++;
		MenuItem item = menu.add(0, id, command.getPriority(), command.getLabel());
		item.setOnMenuItemClickListener(new MenuClickListener(owner, command));
		command.setMenuItem(item);
		command.updateMenuItem();
	}
}
