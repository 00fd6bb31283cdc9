package com.novell.emframe.dev;

/** FatalPageException should be thrown anytime a plugin finds itself
 * in an error which can not be recovered from. For example, a plugin
 * which operates of <code>User</code> objects is linked from a page
 * operating on <code>cn=jsample,cn=users,o=example</code> when there is more
 * than one <code>User</code> selected.
 */
public class FatalPageException extends PageException {

	private static final long serialVersionUID = 1L;

	/**
	 * The header and body are passed to PageException unchanged.
	 */
	public FatalPageException(String header, String body){
		super(header, body);
	}
}
