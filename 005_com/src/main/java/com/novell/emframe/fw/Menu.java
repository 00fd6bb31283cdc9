/*
 * A menu item that also keeps child MenuItem entries in insertion order; getItems returns that
 * same list.
 */
package com.novell.emframe.fw;

import java.util.ArrayList;
import java.util.List;

public class Menu extends MenuItem {

	// ArrayList of type MenuItem
	ArrayList items = new ArrayList();

	public List getItems() {
		return items;
	}

	public Menu(String text, String id) {
		super(text, id);
	}

	public void add(MenuItem item) {
		items.add(item);
	}
}
