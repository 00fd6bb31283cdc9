/*
 * Overrides the four parameter methods of HttpServletRequestWrapper so the wrapped request's
 * parameters are never reached; every other call still goes through to the wrapped request.
 */
package com.novell.nps.utils;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request without its parameters: a module that was not named by the request's module
 * parameter gets the request this way, so it does not act on form data meant for another module.
 * Everything else comes from the wrapped request.
 */
public class ParameterFilteredRequest extends HttpServletRequestWrapper
{
    public ParameterFilteredRequest(HttpServletRequest request)
    {
        super(request);
    }

    public String getParameter(String name)
    {
        return null;
    }

    public String[] getParameterValues(String name)
    {
        return null;
    }

    public Enumeration getParameterNames()
    {
        // An empty enumeration rather than null, so loops over the names run zero times.
        return Collections.enumeration(Collections.EMPTY_LIST);
    }

    public Map getParameterMap()
    {
        // The shared empty map is immutable; a caller that tries to put into it gets
        // UnsupportedOperationException.
        return Collections.EMPTY_MAP;
    }
}
