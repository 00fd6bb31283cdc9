/*
 * Immutable pair of a category id, kept in the id field inherited from InfoLight, and the name
 * displayed for it.
 */
package com.novell.emframe.fw.util.infos;

/**
 * A task category of the navigation: its id and the name shown for it.
 */
public class CategoryInfo extends InfoLight {
	private String displayName;

	public CategoryInfo(String id, String displayName) {
		this.id = id;
		this.displayName = displayName;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}
}
