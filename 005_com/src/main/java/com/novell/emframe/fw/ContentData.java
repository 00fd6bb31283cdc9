/*
 * Data holder for a content item, an RBSObjectData with an added content type string.
 */
package com.novell.emframe.fw;

/**
 * Content of a collection (a book or a task) over RBSObjectData; it adds the content type
 * ("book" or "task").
 */
public class ContentData extends RBSObjectData {

	/**
	 * Starts as "" until setContentType is called.
	 */
	private String contentType = "";

	/**
	 * Constructor
	 */
	public ContentData() {
		super();
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
