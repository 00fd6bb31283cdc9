/*
 * Holds one menu entry, the text shown and its id, both fixed at construction.
 */
package com.novell.emframe.fw;

/**
 * One entry of a menu of the tag library: the text shown and the id handed to the menu's action
 * handler. Menu is an item that holds other items.
 */
public class MenuItem {

	private String text;
	private String id;

	public MenuItem(String text, String id) {
		this.text = text;
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public String getId() {
		return id;
	}
}
