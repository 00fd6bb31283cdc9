/*
 * Lets a request carry its own provider of servlet addresses. The provider may rewrite a full-page
 * request, writes web application information to the page output, and returns the normal,
 * full-page and custom-content servlet references for a request and session.
 */
package com.novell.nps.gadgetManager;

import com.novell.nps.sessionManager.PortalSession;

import java.io.BufferedWriter;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Optional provider, put on a request (attribute "ServletManager"), that names the servlets the
 * portal's pages call back; without one GadgetManager uses its own servlet references.
 */
public interface RequestServletManager
{
    public void overrideFullpageRequest(HttpServletRequest req);

    public void writeWebAppInfo(HttpServletRequest req, PortalSession session, BufferedWriter out) throws IOException;

    public String getNormalServletReference(HttpServletRequest req, PortalSession session);

    public String getFullPageServletReference(HttpServletRequest req, PortalSession session);

    public String getCustomContentServletReference(HttpServletRequest req, PortalSession session);
}
