/*
 * Book data whose constructor passes the FDN, display name, initial and expired versions and
 * module name unchanged to RBSObjectData.
 */
package com.novell.emframe.fw;

public class BookData extends RBSObjectData {

	/**
	 * Constructor
	 */
	public BookData() {
		super();
	}
	/**
	 * Constructor
	 */
	public BookData(String bookFDN, String bookDisplayName, String initialVersion, String expiredVersion, String moduleDisplayName) {
		super(bookFDN, bookDisplayName, initialVersion, expiredVersion, moduleDisplayName);
	}
	
	
}
