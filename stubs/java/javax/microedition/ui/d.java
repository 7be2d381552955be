// Stand-in for the MM billing SDK's dialog page: a size and its sub-pages by key.
package javax.microedition.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class d {

	private final int width;
	private final int height;
	private final HashMap pages = new HashMap();
	private final ArrayList keys = new ArrayList();

	public d(int width, int height, d... subPages) {
		this.width = width;
		this.height = height;
		for (int i = 0; i < subPages.length; i++) {
			keys.add("page" + i);
			pages.put("page" + i, subPages[i]);
		}
	}

	public HashMap b_5() {
		return pages;
	}

	public ArrayList a_7() {
		return keys;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
