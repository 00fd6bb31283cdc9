/*
 * Data holder for a category in role-based services. It keeps RBSObjectData's fields and adds a
 * description.
 */
package com.novell.emframe.fw;

/**
 * Category-specific type over RBSObjectData; it adds the category's description.
 */
public class CategoryData extends RBSObjectData {

	/**
	 * Starts as "" so the no-argument constructor leaves no null description; the setter can still
	 * store null.
	 */
	private String categoryDesc = "";

	/**
	 * Constructor
	 */
	public CategoryData() {
		super();
	}

	/**
	 * Constructor
	 */
	public CategoryData(String categoryFDN, String categoryDisplayName, String categoryDesc, String moduleDisplayName) {
		// The two middle RBSObjectData arguments are always empty strings for a category.
		super(categoryFDN, categoryDisplayName, "", "", moduleDisplayName);
		this.categoryDesc = categoryDesc;
	}

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}
}
