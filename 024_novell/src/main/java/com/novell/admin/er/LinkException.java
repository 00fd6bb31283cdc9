/*
 * Checked exception that can also carry the link involved, as addLink does for a duplicate.
 */
package com.novell.admin.er;

class LinkException extends Exception {
	Links.Link link;
	LinkException(String s){
		super(s);
		this.link = null;
	}
	LinkException(String s, Links.Link link){
		super(s);
		this.link = link;
	}
}
