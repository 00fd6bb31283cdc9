/*
 * Checks, as a please-wait action, whether the browser's browsable is authenticated and keeps the
 * answer in a field.
 */
package com.novell.application.install.util;

class BrowserTreeMouseListenerPleaseWait extends PleaseWaitAction
{
	private final Browser browser;
	boolean authenticated;

	BrowserTreeMouseListenerPleaseWait( Browser browser )
	{
		this.browser = browser;
	}

	public void action()
		throws Exception
	{
		authenticated = browser.browsable.isAuthenticated();
	}
}
