/*
 * Extends the servlet request with parameters that can be set, access to the wrapped request and
 * to the gadget instance's response, parameter lookups that take an extra flag, and multipart
 * parsing by a class named by the caller.
 */
package com.novell.nps.sessionManager;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A request as the portal hands it to gadgets and tasks: a servlet request whose parameters can
 * be set, that knows the request it wraps and the response of the gadget instance.
 * DefaultPortalRequest implements it.
 */
public interface PortalRequest extends HttpServletRequest
{
    public void setParameter(String param, String value);
    public HttpServletRequest getRealRequest();
    public PortalResponseWrapper getInstanceResponseWrapper();
    public HttpServletResponse getInstanceResponse();
    public String getParameter(String name, boolean ignoredParam);
    public Enumeration getParameterNames(boolean allowParamAccess);
    public String[] getParameterValues(String name, boolean ignoredParam);
    public void parseMultipartRequest(String className);
}
