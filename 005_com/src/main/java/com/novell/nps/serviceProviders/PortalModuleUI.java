/*
 * Interface for module installers that produce, for each request, the XML of their own page.
 */
package com.novell.nps.serviceProviders;

import javax.servlet.http.HttpServletRequest;

/**
 * A module installer that has a page of its own: PortalModule shows the XML it returns through
 * the module stylesheet.
 */
public interface PortalModuleUI
{
	public String getData(HttpServletRequest request);
}
