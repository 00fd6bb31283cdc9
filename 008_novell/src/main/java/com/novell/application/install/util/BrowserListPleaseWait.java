/*
 * Fetches the browser's listing as a please-wait action and keeps the Enumeration in a field, to
 * be read after action returns.
 */
package com.novell.application.install.util;

import java.util.Enumeration;

class BrowserListPleaseWait extends PleaseWaitAction
{
	private final Browser browser;
	Enumeration enumeration;

	BrowserListPleaseWait( Browser browser )
	{
		this.browser = browser;
	}

	public void action()
		throws Exception
	{
		if( browser.userTree != null && Util.getOStype() != 1 )
		enumeration = browser.internalList();
		else enumeration = browser.browsable.list();
	}
}
